/*
 * Looks up seven views of a YWXQActivity in the given source, casts each one to the type of its
 * field and stores it on the target. It also sends clicks on three of them (the ImageView, the
 * LinearLayout and the Button) to the target's onViewClicked. bind must run before the activity
 * reads any of these fields. unbind later sets every field back to null but leaves the click
 * listeners on the views.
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

public class YWXQActivity$$ViewBinder<T extends com.example.administrator.szb.activity.myyewu.YWXQActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is not in the source, so a
    // layout missing any of these ids fails at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.ywxq_no_image_fh, "field 'ywxqNoImageFh' and method 'onViewClicked'");
    target.ywxqNoImageFh = (ImageView) finder.castView(view, R.id.ywxq_no_image_fh, "field 'ywxqNoImageFh'");
    // The debouncing listener ignores a click that comes while an earlier one is still pending, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are only looked up and cast; a view of another class makes
    // castView throw here, naming the field.
    view = finder.findRequiredView(source, R.id.ywxq_no_text_title, "field 'ywxqNoTextTitle'");
    target.ywxqNoTextTitle = (TextView) finder.castView(view, R.id.ywxq_no_text_title, "field 'ywxqNoTextTitle'");
    view = finder.findRequiredView(source, R.id.ywxq_no_recyclerview, "field 'ywxqNoRecyclerview'");
    target.ywxqNoRecyclerview = (RecyclerView) finder.castView(view, R.id.ywxq_no_recyclerview, "field 'ywxqNoRecyclerview'");
    view = finder.findRequiredView(source, R.id.ywxq_no_edit_xgms, "field 'ywxqNoEditXgms'");
    target.ywxqNoEditXgms = (EditText) finder.castView(view, R.id.ywxq_no_edit_xgms, "field 'ywxqNoEditXgms'");
    view = finder.findRequiredView(source, R.id.ywxq_no_text_zs, "field 'ywxqNoTextZs'");
    target.ywxqNoTextZs = (TextView) finder.castView(view, R.id.ywxq_no_text_zs, "field 'ywxqNoTextZs'");
    view = finder.findRequiredView(source, R.id.ywxq_no_xgms, "field 'ywxqNoXgms' and method 'onViewClicked'");
    target.ywxqNoXgms = (LinearLayout) finder.castView(view, R.id.ywxq_no_xgms, "field 'ywxqNoXgms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ywxq_no_button_bc, "field 'ywxqNoButtonBc' and method 'onViewClicked'");
    target.ywxqNoButtonBc = (Button) finder.castView(view, R.id.ywxq_no_button_bc, "field 'ywxqNoButtonBc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views until the views
   * themselves are released.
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
