/*
 * Binds YWXQActivity_save_bgzr's views for ButterKnife. bind looks up each required view by id,
 * casts it into the matching target field, and attaches debounced click listeners to the back
 * image and the save button, both of which route to onViewClicked. unbind clears every field it
 * set.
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

public class YWXQActivity_save_bgzr$$ViewBinder<T extends com.example.administrator.szb.activity.myyewu.YWXQActivity_save_bgzr> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout lacks the id, so every
    // one of these ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.ywxq_no_image_fh, "field 'ywxqNoImageFh' and method 'onViewClicked'");
    target.ywxqNoImageFh = finder.castView(view, R.id.ywxq_no_image_fh, "field 'ywxqNoImageFh'");
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so one tap
    // calls onViewClicked only once.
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

  @Override public void unbind(T target) {
    // Nulling the fields drops the view references the activity held once it is unbound.
    target.ywxqNoImageFh = null;
    target.ywxqNoTextTitle = null;
    target.ywxqNoRecyclerview = null;
    target.ywxqNoEditXgms = null;
    target.ywxqNoTextZs = null;
    target.ywxqNoXgms = null;
    target.ywxqNoButtonBc = null;
  }
}
