/*
 * Assigns the follow-management screen's two radio buttons, their radio group and the fragment
 * container to the activity's fields. It does this by looking up each required id in the source
 * and casting it to the field's type. No click listeners are set here; the activity adds its own
 * checked-change listener after binding. unbind nulls the same four fields.
 */
package com.example.administrator.szb.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.example.administrator.szb.R;

public class GZGLActivity$$ViewBinder<T extends GZGLActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this description, so the layout must contain
    // all four ids.
    view = finder.findRequiredView(source, R.id.gzgl_wdgz, "field 'gzglWdgz'");
    target.gzglWdgz = finder.castView(view, R.id.gzgl_wdgz, "field 'gzglWdgz'");
    view = finder.findRequiredView(source, R.id.gzgl_gzwd, "field 'gzglGzwd'");
    target.gzglGzwd = finder.castView(view, R.id.gzgl_gzwd, "field 'gzglGzwd'");
    view = finder.findRequiredView(source, R.id.gzgl_radiogroup, "field 'gzglRadiogroup'");
    target.gzglRadiogroup = finder.castView(view, R.id.gzgl_radiogroup, "field 'gzglRadiogroup'");
    view = finder.findRequiredView(source, R.id.gzgl_content, "field 'gzglContent'");
    target.gzglContent = finder.castView(view, R.id.gzgl_content, "field 'gzglContent'");
  }

  @Override public void unbind(T target) {
    target.gzglWdgz = null;
    target.gzglGzwd = null;
    target.gzglRadiogroup = null;
    target.gzglContent = null;
  }
}
