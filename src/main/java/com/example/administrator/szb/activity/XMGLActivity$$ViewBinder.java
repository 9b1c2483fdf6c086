/*
 * Binds XMGLActivity's radio group by id into its field and clears it on unbind. No listener is
 * attached here; the activity sets its own checked-change listener after binding.
 */
package com.example.administrator.szb.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.example.administrator.szb.R;

public class XMGLActivity$$ViewBinder<T extends XMGLActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xmgl_radiogroup_xm, "field 'xmglRadiogroupXm'");
    target.xmglRadiogroupXm = finder.castView(view, R.id.xmgl_radiogroup_xm, "field 'xmglRadiogroupXm'");
  }

  @Override
  public void unbind(T target) {
    target.xmglRadiogroupXm = null;
  }
}
