/*
 * Connects the views of YWXQActivity_save to its fields and its click handler. bind looks up seven
 * views in the given source, casts each one into the matching target field, and sends clicks on
 * the image and the button to onViewClicked. unbind clears the same seven fields.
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

public class YWXQActivity_save$$ViewBinder<T extends YWXQActivity_save> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error that names this description when the id is not in the
    // source, so the layout must contain every bound view.
    view = finder.findRequiredView(source, R.id.ywxq_no_image_fh, "field 'ywxqNoImageFh' and method 'onViewClicked'");
    target.ywxqNoImageFh = finder.castView(view, R.id.ywxq_no_image_fh, "field 'ywxqNoImageFh'");
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being dispatched, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // This button and the image above are the only two views given a listener, which matches the
    // two ids that onViewClicked switches on.
    view = finder.findRequiredView(source, R.id.ywxq_no_button_bc, "field 'ywxqNoButtonBc' and method 'onViewClicked'");
    target.ywxqNoButtonBc = finder.castView(view, R.id.ywxq_no_button_bc, "field 'ywxqNoButtonBc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set, so the target keeps no view references. The click listeners
   * stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.ywxqNoImageFh = null;
    target.ywxqNoTextTitle = null;
    target.ywxqNoRecyclerview = null;
    target.ywxqNoEditXgms = null;
    target.ywxqNoTextZs = null;
    target.ywxqNoXgms = null;
    target.ywxqNoButtonBc = null;
  }
}
