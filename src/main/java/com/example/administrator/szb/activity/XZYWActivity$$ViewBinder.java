/*
 * Looks up XZYWActivity's back image, business grid and next button in the given source and stores
 * them in the activity's fields. Clicks on the back image and the next button go through
 * debouncing listeners to the same onViewClicked method, which tells them apart by view id. unbind
 * nulls the three fields again.
 */
package com.example.administrator.szb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class XZYWActivity$$ViewBinder<T extends XZYWActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView needs the view to exist in the inflated layout; the description string
    // names the field and method that need it.
    view = finder.findRequiredView(source, R.id.xzyw_image_fh, "field 'xzywImageFh' and method 'onViewClicked'");
    target.xzywImageFh = finder.castView(view, R.id.xzyw_image_fh, "field 'xzywImageFh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xzyw_recyclerview_yw, "field 'xzywRecyclerviewYw'");
    target.xzywRecyclerviewYw = finder.castView(view, R.id.xzyw_recyclerview_yw, "field 'xzywRecyclerviewYw'");
    view = finder.findRequiredView(source, R.id.xzyw_button_xyb, "field 'xzywButtonXyb' and method 'onViewClicked'");
    target.xzywButtonXyb = finder.castView(view, R.id.xzyw_button_xyb, "field 'xzywButtonXyb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After these resets the activity no longer refers to the views it was bound to.
    target.xzywImageFh = null;
    target.xzywRecyclerviewYw = null;
    target.xzywButtonXyb = null;
  }
}
