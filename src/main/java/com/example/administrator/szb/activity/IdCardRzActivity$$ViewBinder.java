/*
 * Connects the identity-card verification screen's views to its fields for ButterKnife. bind looks
 * up each view by its resource id in the given source, casts it to the field's declared type and
 * stores it on the target. For six of those views it also installs a click listener that forwards
 * to the target's single onViewClicked handler. unbind clears the same sixteen fields, so the
 * target stops holding the views.
 */
package com.example.administrator.szb.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szb.R;

public class IdCardRzActivity$$ViewBinder<T extends com.example.administrator.szb.activity.IdCardRzActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent from the inflated
   * layout, so every id here must exist in the content view that was set before bind runs. The
   * description names the field, and the method where there is one, only for that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView2, "field 'imageView2' and method 'onViewClicked'");
    target.imageView2 = finder.castView(view, R.id.imageView2, "field 'imageView2'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // dispatched, so a quick double tap on a photo slot is delivered once. The clicked view is
    // passed on, and onViewClicked switches on its id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView6, "field 'textView6'");
    target.textView6 = finder.castView(view, R.id.textView6, "field 'textView6'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    // Fields declared as plain View need no cast, so the found view is assigned directly; view2,
    // space14 and space15 are handled the same way.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.textView20, "field 'textView20'");
    target.textView20 = finder.castView(view, R.id.textView20, "field 'textView20'");
    view = finder.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.textView22, "field 'textView22'");
    target.textView22 = finder.castView(view, R.id.textView22, "field 'textView22'");
    view = finder.findRequiredView(source, R.id.textView23, "field 'textView23'");
    target.textView23 = finder.castView(view, R.id.textView23, "field 'textView23'");
    view = finder.findRequiredView(source, R.id.textView24, "field 'textView24' and method 'onViewClicked'");
    target.textView24 = finder.castView(view, R.id.textView24, "field 'textView24'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.space14, "field 'space14'");
    target.space14 = view;
    view = finder.findRequiredView(source, R.id.imageView7, "field 'imageView7' and method 'onViewClicked'");
    target.imageView7 = finder.castView(view, R.id.imageView7, "field 'imageView7'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.space15, "field 'space15'");
    target.space15 = view;
    view = finder.findRequiredView(source, R.id.imageView15, "field 'imageView15' and method 'onViewClicked'");
    target.imageView15 = finder.castView(view, R.id.imageView15, "field 'imageView15'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow goes through the same handler as the photo slots and the submit button, and
    // is told apart only by its id.
    view = finder.findRequiredView(source, R.id.id_card_fh, "field 'idCardFh' and method 'onViewClicked'");
    target.idCardFh = finder.castView(view, R.id.id_card_fh, "field 'idCardFh'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.guideline, "field 'guideline'");
    target.guideline = finder.castView(view, R.id.guideline, "field 'guideline'");
  }

  /**
   * Nulling the fields releases the views from the target; this must cover the same fields bind
   * sets, or a view bound in bind would stay reachable through the target.
   */
  @Override public void unbind(T target) {
    target.imageView2 = null;
    target.textView6 = null;
    target.editText = null;
    target.view = null;
    target.textView20 = null;
    target.view2 = null;
    target.textView22 = null;
    target.textView23 = null;
    target.textView24 = null;
    target.space14 = null;
    target.imageView7 = null;
    target.space15 = null;
    target.imageView15 = null;
    target.button = null;
    target.idCardFh = null;
    target.guideline = null;
  }
}
