package com.example.administrator.szb.activity.base;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * MVP presenter root. The host base (MVPBaseActivity, MVPBaseFragmentActivity, MVPBaseFragment)
 * attaches the view and the host activity right after createPresenter, so subclass constructors
 * only take the view.
 */
public abstract class BasePresenter<V> {
    /**
     * Host screen, used by the presenters as context and as the HTTP cancel tag.
     */
    protected Activity activity;
    /**
     * Weak, so a presenter kept by a pending request does not hold a finished screen.
     */
    protected WeakReference<V> mViewRef;

    public void attachView(V view, Activity activity) {
        this.activity = activity;
        mViewRef = new WeakReference<V>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }
}
