/*
 * Looks up each of the five views that CJYWXQActivity declares with @Bind, casts it to its field's
 * type and assigns it, and unbind nulls the same five fields.
 */
package com.example.administrator.szb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szb.R;

public class CJYWXQActivity$$ViewBinder<T extends CJYWXQActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the quoted field description in its message, when the id is
    // missing from the source, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ywxq_no_recyclerview, "field 'ywxqNoRecyclerview'");
    target.ywxqNoRecyclerview = finder.castView(view, R.id.ywxq_no_recyclerview, "field 'ywxqNoRecyclerview'");
    view = finder.findRequiredView(source, R.id.ywxq_no_edit_xgms, "field 'ywxqNoEditXgms'");
    target.ywxqNoEditXgms = finder.castView(view, R.id.ywxq_no_edit_xgms, "field 'ywxqNoEditXgms'");
    view = finder.findRequiredView(source, R.id.ywxq_no_text_zs, "field 'ywxqNoTextZs'");
    target.ywxqNoTextZs = finder.castView(view, R.id.ywxq_no_text_zs, "field 'ywxqNoTextZs'");
    view = finder.findRequiredView(source, R.id.ywxq_no_xgms, "field 'ywxqNoXgms'");
    target.ywxqNoXgms = finder.castView(view, R.id.ywxq_no_xgms, "field 'ywxqNoXgms'");
    view = finder.findRequiredView(source, R.id.ywxq_no_button_bc, "field 'ywxqNoButtonBc'");
    target.ywxqNoButtonBc = finder.castView(view, R.id.ywxq_no_button_bc, "field 'ywxqNoButtonBc'");
  }

  /**
   * After unbind the target sees null in these fields, so it must not use them again until it is
   * bound once more.
   */
  @Override public void unbind(T target) {
    target.ywxqNoRecyclerview = null;
    target.ywxqNoEditXgms = null;
    target.ywxqNoTextZs = null;
    target.ywxqNoXgms = null;
    target.ywxqNoButtonBc = null;
  }
}
