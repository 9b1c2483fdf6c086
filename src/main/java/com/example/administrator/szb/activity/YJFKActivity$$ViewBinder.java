/*
 * Looks up YJFKActivity's text box, the row around it and the submit button in the given source
 * and stores them in the activity's fields. Clicks on the row and on the button go through
 * debouncing listeners to the same onViewClicked method, which tells them apart by view id. unbind
 * nulls all three fields.
 */
package com.example.administrator.szb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class YJFKActivity$$ViewBinder<T extends YJFKActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The edit text is only stored; it gets no click listener here.
    view = finder.findRequiredView(source, R.id.yjfk_edit_jy, "field 'yjfkEditJy'");
    target.yjfkEditJy = finder.castView(view, R.id.yjfk_edit_jy, "field 'yjfkEditJy'");
    view = finder.findRequiredView(source, R.id.yjfk_ll_jy, "field 'yjfkLlJy' and method 'onViewClicked'");
    target.yjfkLlJy = finder.castView(view, R.id.yjfk_ll_jy, "field 'yjfkLlJy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.yjfk_button_tj, "field 'yjfkButtonTj' and method 'onViewClicked'");
    target.yjfkButtonTj = finder.castView(view, R.id.yjfk_button_tj, "field 'yjfkButtonTj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the references so the activity stops holding the bound views.
    target.yjfkEditJy = null;
    target.yjfkLlJy = null;
    target.yjfkButtonTj = null;
  }
}
