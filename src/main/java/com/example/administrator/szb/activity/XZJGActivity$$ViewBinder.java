/*
 * Wires the institution-selection screen's views to its fields with ButterKnife. bind looks up the
 * recycler view and the submit button by id, casts them into the activity's fields, and sends
 * debounced submit clicks to onViewClicked. unbind nulls both fields so the activity no longer
 * holds the views.
 */
package com.example.administrator.szb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class XZJGActivity$$ViewBinder<T extends com.example.administrator.szb.activity.XZJGActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xzjg_recyclerview, "field 'xzjgRecyclerview'");
    target.xzjgRecyclerview = finder.castView(view, R.id.xzjg_recyclerview, "field 'xzjgRecyclerview'");
    // One lookup serves both the field and the click handler, so a missing submit view fails here
    // with a message naming both.
    view = finder.findRequiredView(source, R.id.xzjg_button_tj, "field 'xzjgButtonTj' and method 'onViewClicked'");
    target.xzjgButtonTj = finder.castView(view, R.id.xzjg_button_tj, "field 'xzjgButtonTj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.xzjgRecyclerview = null;
    target.xzjgButtonTj = null;
  }
}
