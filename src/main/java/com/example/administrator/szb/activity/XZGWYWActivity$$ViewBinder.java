/*
 * Wires the business-selection screen's views to its fields with ButterKnife. bind looks up the
 * recycler view and the next-step button by id, casts them into the activity's fields, and sends
 * debounced button clicks to onViewClicked. unbind nulls both fields so the activity no longer
 * holds the views.
 */
package com.example.administrator.szb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class XZGWYWActivity$$ViewBinder<T extends com.example.administrator.szb.activity.XZGWYWActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xzgwyw_recyclerview_yw, "field 'xzgwywRecyclerviewYw'");
    target.xzgwywRecyclerviewYw = finder.castView(view, R.id.xzgwyw_recyclerview_yw, "field 'xzgwywRecyclerviewYw'");
    // One lookup serves both the field and the click handler, so a missing button view fails here
    // with a message naming both.
    view = finder.findRequiredView(source, R.id.xzgwyw_button_xyb, "field 'xzgwywButtonXyb' and method 'onViewClicked'");
    target.xzgwywButtonXyb = finder.castView(view, R.id.xzgwyw_button_xyb, "field 'xzgwywButtonXyb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.xzgwywRecyclerviewYw = null;
    target.xzgwywButtonXyb = null;
  }
}
