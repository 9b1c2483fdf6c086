package com.example.administrator.szb.fragments.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.util.IosDiaolog;

/**
 * MVP fragment root, with the same template as MVPBaseActivity. Subclasses inflate in their own
 * onCreateView; onViewCreated then runs initView(view), initEvent and initData in that order. The
 * presenter is created in onCreate with the host activity, so it is ready when initData runs.
 */
public abstract class MVPBaseFragment<V, T extends BasePresenter<V>> extends Fragment {
    protected Activity activity;
    protected Context context;
    protected IosDiaolog iosDiaolog;
    protected T mPresenter;

    protected abstract T createPresenter();

    protected abstract void initView(View view);

    protected abstract void initEvent();

    protected abstract void initData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        context = getActivity();
        iosDiaolog = new IosDiaolog(activity);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attachView((V) this, activity);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initEvent();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        iosDiaolog.hide();
    }
}
