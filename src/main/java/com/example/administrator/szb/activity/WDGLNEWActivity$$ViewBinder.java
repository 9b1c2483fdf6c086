/*
 * Connects the layout of WDGLNEWActivity to its fields. bind looks up each required view by id,
 * casts it to the field's type and stores it in the activity, and gives wdgl_qx and wdgl_sc a
 * click listener that forwards to onViewClicked. unbind nulls the same eight fields. bind can only
 * find views once the activity's layout has been set.
 */
package com.example.administrator.szb.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class WDGLNEWActivity$$ViewBinder<T extends WDGLNEWActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, and for the two clickable views also the method, in
    // the error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.wdgl_wtcdwx, "field 'wdglWtcdwx'");
    target.wdglWtcdwx = finder.castView(view, R.id.wdgl_wtcdwx, "field 'wdglWtcdwx'");
    view = finder.findRequiredView(source, R.id.wdgl_wsddwt, "field 'wdglWsddwt'");
    target.wdglWsddwt = finder.castView(view, R.id.wdgl_wsddwt, "field 'wdglWsddwt'");
    view = finder.findRequiredView(source, R.id.wdgl_whddwt, "field 'wdglWhddwt'");
    target.wdglWhddwt = finder.castView(view, R.id.wdgl_whddwt, "field 'wdglWhddwt'");
    view = finder.findRequiredView(source, R.id.my_answer_radiogroup, "field 'myAnswerRadiogroup'");
    target.myAnswerRadiogroup = finder.castView(view, R.id.my_answer_radiogroup, "field 'myAnswerRadiogroup'");
    view = finder.findRequiredView(source, R.id.wdgl_framLayout_content, "field 'wdglFramLayoutContent'");
    target.wdglFramLayoutContent = finder.castView(view, R.id.wdgl_framLayout_content, "field 'wdglFramLayoutContent'");
    view = finder.findRequiredView(source, R.id.wdgl_qx, "field 'wdglQx' and method 'onViewClicked'");
    target.wdglQx = finder.castView(view, R.id.wdgl_qx, "field 'wdglQx'");
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wdgl_sc, "field 'wdglSc' and method 'onViewClicked'");
    target.wdglSc = finder.castView(view, R.id.wdgl_sc, "field 'wdglSc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.wdgl_ll, "field 'wdglLl'");
    target.wdglLl = finder.castView(view, R.id.wdgl_ll, "field 'wdglLl'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field drops the activity's references to the views after unbind.
    target.wdglWtcdwx = null;
    target.wdglWsddwt = null;
    target.wdglWhddwt = null;
    target.myAnswerRadiogroup = null;
    target.wdglFramLayoutContent = null;
    target.wdglQx = null;
    target.wdglSc = null;
    target.wdglLl = null;
  }
}
