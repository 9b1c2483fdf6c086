/*
 * Binds the six views of the password-change screen into fields of an XGMMActivity and sends every
 * click on them to its onViewClicked method. unbind clears those fields. bind looks up each view
 * by resource id through the Finder, casts it into the matching field of the target, then attaches
 * a click listener. All six listeners forward to the same method, so the activity picks the action
 * by view id.
 */
package com.example.administrator.szb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class XGMMActivity$$ViewBinder<T extends XGMMActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup. It holds the view just found, so the listener set below
    // it lands on that same view.
    View view;
    // findRequiredView fails when the id is missing from the layout, rather than leaving the field
    // null; the description string is what it reports in that case.
    view = finder.findRequiredView(source, R.id.xgmm_image_fh, "field 'xgmmImageFh' and method 'onViewClicked'");
    target.xgmmImageFh = finder.castView(view, R.id.xgmm_image_fh, "field 'xgmmImageFh'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first is
    // handled, so a double tap on the back image or the confirm button acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four edit texts get a listener too. Their ids reach onViewClicked but match no case in
    // its switch.
    view = finder.findRequiredView(source, R.id.xgmm_edit_sjh, "field 'xgmmEditSjh' and method 'onViewClicked'");
    target.xgmmEditSjh = finder.castView(view, R.id.xgmm_edit_sjh, "field 'xgmmEditSjh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xgmm_edit_jmm, "field 'xgmmEditJmm' and method 'onViewClicked'");
    target.xgmmEditJmm = finder.castView(view, R.id.xgmm_edit_jmm, "field 'xgmmEditJmm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xgmm_edit_xmm, "field 'xgmmEditXmm' and method 'onViewClicked'");
    target.xgmmEditXmm = finder.castView(view, R.id.xgmm_edit_xmm, "field 'xgmmEditXmm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xgmm_edit_qrxmm, "field 'xgmmEditQrxmm' and method 'onViewClicked'");
    target.xgmmEditQrxmm = finder.castView(view, R.id.xgmm_edit_qrxmm, "field 'xgmmEditQrxmm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xgmm_button_qrxg, "field 'xgmmButtonQrxg' and method 'onViewClicked'");
    target.xgmmButtonQrxg = finder.castView(view, R.id.xgmm_button_qrxg, "field 'xgmmButtonQrxg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views.
    target.xgmmImageFh = null;
    target.xgmmEditSjh = null;
    target.xgmmEditJmm = null;
    target.xgmmEditXmm = null;
    target.xgmmEditQrxmm = null;
    target.xgmmButtonQrxg = null;
  }
}
