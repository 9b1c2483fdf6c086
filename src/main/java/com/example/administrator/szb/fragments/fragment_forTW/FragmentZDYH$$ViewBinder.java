/*
 * Copies the fragment's loading layout and its list view out of the inflated layout into the
 * fragment's fields, and sets both fields back to null on unbind.
 */
package com.example.administrator.szb.fragments.fragment_forTW;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.example.administrator.szb.R;

public class FragmentZDYH$$ViewBinder<T extends com.example.administrator.szb.fragments.fragment_forTW.FragmentZDYH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Both views are looked up as required, so a layout that lacks either ID fails at bind
        // time instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.zdyh_framelayout_load, "field 'zdyhFramelayoutLoad'");
        target.zdyhFramelayoutLoad = finder.castView(view, R.id.zdyh_framelayout_load, "field 'zdyhFramelayoutLoad'");
        view = finder.findRequiredView(source, R.id.zdyh_recyclerview, "field 'zdyhRecyclerview'");
        target.zdyhRecyclerview = finder.castView(view, R.id.zdyh_recyclerview, "field 'zdyhRecyclerview'");
    }

    /**
     * The fragment's network callbacks check these fields for null to tell that the view is gone.
     */
    @Override public void unbind(T target) {
        target.zdyhFramelayoutLoad = null;
        target.zdyhRecyclerview = null;
    }
}
