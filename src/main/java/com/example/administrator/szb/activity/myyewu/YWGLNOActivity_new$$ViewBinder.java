/*
 * Binds views for YWGLNOActivity_new using Butter Knife. bind looks up four required views in the
 * source by id, casts each one and stores it in the matching field on the target. It also gives
 * the submit button a debouncing click listener that calls target.onViewClicked. unbind sets the
 * same four fields back to null.
 */
package com.example.administrator.szb.activity.myyewu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class YWGLNOActivity_new$$ViewBinder<T extends YWGLNOActivity_new> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ywgl_no_new_recyclerview, "field 'ywglNoNewRecyclerview'");
    target.ywglNoNewRecyclerview = finder.castView(view, R.id.ywgl_no_new_recyclerview, "field 'ywglNoNewRecyclerview'");
    // The description names both the field and onViewClicked, so an error for a missing button
    // mentions both uses of this id.
    view = finder.findRequiredView(source, R.id.ywgl_no_new_button_tj, "field 'ywglNoNewButtonTj' and method 'onViewClicked'");
    target.ywglNoNewButtonTj = finder.castView(view, R.id.ywgl_no_new_button_tj, "field 'ywglNoNewButtonTj'");
    // DebouncingOnClickListener drops taps that arrive before the previous click has been handled,
    // so a fast double tap sends one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ywgl_no_text_show, "field 'ywglNoTextShow'");
    target.ywglNoTextShow = finder.castView(view, R.id.ywgl_no_text_show, "field 'ywglNoTextShow'");
    view = finder.findRequiredView(source, R.id.ywgl_no_text_show_ll, "field 'ywgl_no_text_show_ll'");
    target.ywgl_no_text_show_ll = finder.castView(view, R.id.ywgl_no_text_show_ll, "field 'ywgl_no_text_show_ll'");
  }

  /**
   * Clearing the fields means the target holds no view references once it is torn down.
   */
  @Override
  public void unbind(T target) {
    target.ywglNoNewRecyclerview = null;
    target.ywglNoNewButtonTj = null;
    target.ywglNoTextShow = null;
    target.ywgl_no_text_show_ll = null;
  }
}
