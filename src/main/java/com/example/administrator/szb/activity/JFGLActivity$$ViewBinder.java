/*
 * Wires the points-history screen's views into JFGLActivity's fields and routes clicks on its back
 * icon and its explanation text to onViewClicked. bind looks up each view by id in the given
 * source, casts it to the field's type and stores it. unbind nulls the same six fields so the
 * activity stops holding the views. The description strings passed to findRequiredView and
 * castView name the field and method, and they appear in the error when a required view is missing
 * or has the wrong type.
 */
package com.example.administrator.szb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JFGLActivity$$ViewBinder<T extends com.example.administrator.szb.activity.JFGLActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView77, "field 'textView77'");
    target.textView77 = finder.castView(view, R.id.textView77, "field 'textView77'");
    view = finder.findRequiredView(source, R.id.my_jfgl_bsfh, "field 'myJfglBsfh' and method 'onViewClicked'");
    target.myJfglBsfh = finder.castView(view, R.id.my_jfgl_bsfh, "field 'myJfglBsfh'");
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_jfgl_jfsm, "field 'myJfglJfsm' and method 'onViewClicked'");
    target.myJfglJfsm = finder.castView(view, R.id.my_jfgl_jfsm, "field 'myJfglJfsm'");
    // Both clickable views share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jfgl_recyclerview, "field 'jfglRecyclerview'");
    target.jfglRecyclerview = finder.castView(view, R.id.jfgl_recyclerview, "field 'jfglRecyclerview'");
    view = finder.findRequiredView(source, R.id.jfgl_fs_text, "field 'jfglFsText'");
    target.jfglFsText = finder.castView(view, R.id.jfgl_fs_text, "field 'jfglFsText'");
    view = finder.findRequiredView(source, R.id.jfgl_smart, "field 'jfglSmart'");
    target.jfglSmart = finder.castView(view, R.id.jfgl_smart, "field 'jfglSmart'");
  }

  /**
   * Clears every field that bind assigned; after this the activity must not touch those views.
   */
  @Override public void unbind(T target) {
    target.textView77 = null;
    target.myJfglBsfh = null;
    target.myJfglJfsm = null;
    target.jfglRecyclerview = null;
    target.jfglFsText = null;
    target.jfglSmart = null;
  }
}
