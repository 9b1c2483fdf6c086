/*
 * Binds MyXMActivity's RecyclerView and SwipeRefreshLayout fields to the views with those ids
 * found in source. findRequiredView fails the bind when a view is absent, and castView converts
 * each view to the field's type. unbind sets both fields back to null.
 */
package com.example.administrator.szb.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szb.R;

public class MyXMActivity$$ViewBinder<T extends com.example.administrator.szb.activity.MyXMActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_xm_recyclerview, "field 'myXmRecyclerview'");
    target.myXmRecyclerview = finder.castView(view, R.id.my_xm_recyclerview, "field 'myXmRecyclerview'");
    view = finder.findRequiredView(source, R.id.myxm_swiperefreshlayout, "field 'myxmSwiperefreshlayout'");
    target.myxmSwiperefreshlayout = finder.castView(view, R.id.myxm_swiperefreshlayout, "field 'myxmSwiperefreshlayout'");
  }

  @Override public void unbind(T target) {
    target.myXmRecyclerview = null;
    target.myxmSwiperefreshlayout = null;
  }
}
