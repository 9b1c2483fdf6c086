package com.example.administrator.szb.activity.base;

import android.support.v4.app.FragmentTransaction;

/**
 * MVP base for screens that host support fragments (the home tabs, favourites, search and the
 * like). Same life cycle as MVPBaseActivity, which it extends: the presenter is created in
 * onCreate, and setContentView runs setBarColor, initView, initEvent and initData in that order.
 * Fragments cast getActivity() to these screens, so this is a FragmentActivity through
 * TakePhotoActivity.
 */
public abstract class MVPBaseFragmentActivity<V, T extends BasePresenter<V>> extends MVPBaseActivity<V, T> {

    /**
     * A new transaction each call. Callers add, show and hide, then commitAllowingStateLoss.
     */
    protected FragmentTransaction getFragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
    }
}
