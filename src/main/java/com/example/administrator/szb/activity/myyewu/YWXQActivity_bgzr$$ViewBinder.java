/*
 * Binds the seven annotated views of YWXQActivity_bgzr to its fields and wires the back image and
 * the save button to its onViewClicked handler, while unbind clears those fields again. Each view
 * is looked up by id in the source, cast to its field's type and stored on the target before the
 * local view variable is reused for the next lookup.
 */
package com.example.administrator.szb.activity.myyewu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class YWXQActivity_bgzr$$ViewBinder<T extends YWXQActivity_bgzr> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is absent, so every one
    // of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ywxq_no_image_fh, "field 'ywxqNoImageFh' and method 'onViewClicked'");
    target.ywxqNoImageFh = finder.castView(view, R.id.ywxq_no_image_fh, "field 'ywxqNoImageFh'");
    // Clicks go through DebouncingOnClickListener, which suppresses rapid repeat clicks, so
    // onViewClicked receives the view once and tells the two sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ywxq_no_text_title, "field 'ywxqNoTextTitle'");
    target.ywxqNoTextTitle = finder.castView(view, R.id.ywxq_no_text_title, "field 'ywxqNoTextTitle'");
    view = finder.findRequiredView(source, R.id.ywxq_no_recyclerview, "field 'ywxqNoRecyclerview'");
    target.ywxqNoRecyclerview = finder.castView(view, R.id.ywxq_no_recyclerview, "field 'ywxqNoRecyclerview'");
    view = finder.findRequiredView(source, R.id.ywxq_no_edit_xgms, "field 'ywxqNoEditXgms'");
    target.ywxqNoEditXgms = finder.castView(view, R.id.ywxq_no_edit_xgms, "field 'ywxqNoEditXgms'");
    view = finder.findRequiredView(source, R.id.ywxq_no_text_zs, "field 'ywxqNoTextZs'");
    target.ywxqNoTextZs = finder.castView(view, R.id.ywxq_no_text_zs, "field 'ywxqNoTextZs'");
    view = finder.findRequiredView(source, R.id.ywxq_no_xgms, "field 'ywxqNoXgms'");
    target.ywxqNoXgms = finder.castView(view, R.id.ywxq_no_xgms, "field 'ywxqNoXgms'");
    view = finder.findRequiredView(source, R.id.ywxq_no_button_bc, "field 'ywxqNoButtonBc' and method 'onViewClicked'");
    target.ywxqNoButtonBc = finder.castView(view, R.id.ywxq_no_button_bc, "field 'ywxqNoButtonBc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity no longer references its views; the click listeners
   * set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ywxqNoImageFh = null;
    target.ywxqNoTextTitle = null;
    target.ywxqNoRecyclerview = null;
    target.ywxqNoEditXgms = null;
    target.ywxqNoTextZs = null;
    target.ywxqNoXgms = null;
    target.ywxqNoButtonBc = null;
  }
}
