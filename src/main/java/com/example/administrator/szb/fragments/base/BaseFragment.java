package com.example.administrator.szb.fragments.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Thin support-Fragment base that keeps the host activity, which subclasses pass as the HTTP tag.
 */
public class BaseFragment extends Fragment {
    protected Activity activity;
    /**
     * Empty root for subclasses that do not inflate their own layout. Kept, so repeated calls give
     * the same view.
     */
    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = new FrameLayout(inflater.getContext());
        }
        return rootView;
    }
}
