/*
 * Binds MyZXActivity's four views from the inflated layout into its fields and routes clicks on
 * the two image views to onViewClicked. unbind clears the same four fields.
 */
package com.example.administrator.szb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyZXActivity$$ViewBinder<T extends MyZXActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so the layout must contain all four ids. The
    // description string only feeds that error message.
    view = finder.findRequiredView(source, R.id.my_zx_fh, "field 'myZxFh' and method 'onViewClicked'");
    target.myZxFh = finder.castView(view, R.id.my_zx_fh, "field 'myZxFh'");
    // The debouncing listener drops repeat taps that arrive in quick succession, so a double tap
    // cannot call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_zx_bj, "field 'myZxBj' and method 'onViewClicked'");
    target.myZxBj = finder.castView(view, R.id.my_zx_bj, "field 'myZxBj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_zx_recyclerview, "field 'myZxRecyclerview'");
    target.myZxRecyclerview = finder.castView(view, R.id.my_zx_recyclerview, "field 'myZxRecyclerview'");
    view = finder.findRequiredView(source, R.id.zx_swiptrefreshlayout, "field 'zxSwiptrefreshlayout'");
    target.zxSwiptrefreshlayout = finder.castView(view, R.id.zx_swiptrefreshlayout, "field 'zxSwiptrefreshlayout'");
  }

  /**
   * Nulls exactly the fields bind set, so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.myZxFh = null;
    target.myZxBj = null;
    target.myZxRecyclerview = null;
    target.zxSwiptrefreshlayout = null;
  }
}
