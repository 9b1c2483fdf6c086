/*
 * Connects RegisterActivity_info's annotated view fields to the views in its layout and routes
 * clicks on three of them to the activity's onViewClicked. bind looks up each view by resource id,
 * casts it to the field's type and assigns it. unbind clears the same eight fields. bind must run
 * before the activity touches any of these fields.
 */
package com.example.administrator.szb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class RegisterActivity_info$$ViewBinder<T extends RegisterActivity_info> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener is attached right after its
    // view's lookup, while view still refers to that view.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // string names the field and method in that failure.
    view = finder.findRequiredView(source, R.id.register_image_back, "field 'registerImageBack' and method 'onViewClicked'");
    target.registerImageBack = finder.castView(view, R.id.register_image_back, "field 'registerImageBack'");
    // DebouncingOnClickListener ignores repeat clicks until the main thread has handled the first
    // one, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_edit_pass, "field 'registerEditPass'");
    target.registerEditPass = finder.castView(view, R.id.register_edit_pass, "field 'registerEditPass'");
    view = finder.findRequiredView(source, R.id.register_edit_yzm, "field 'registerEditYzm'");
    target.registerEditYzm = finder.castView(view, R.id.register_edit_yzm, "field 'registerEditYzm'");
    view = finder.findRequiredView(source, R.id.register_text_yzm, "field 'registerTextYzm' and method 'onViewClicked'");
    target.registerTextYzm = finder.castView(view, R.id.register_text_yzm, "field 'registerTextYzm'");
    // registerTextYzm shares onViewClicked with the other clickable views, and the method tells
    // them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_new_edit_password, "field 'registerNewEditPassword'");
    target.registerNewEditPassword = finder.castView(view, R.id.register_new_edit_password, "field 'registerNewEditPassword'");
    view = finder.findRequiredView(source, R.id.register_edit_password, "field 'registerEditPassword'");
    target.registerEditPassword = finder.castView(view, R.id.register_edit_password, "field 'registerEditPassword'");
    view = finder.findRequiredView(source, R.id.register_button_register, "field 'registerButtonRegister' and method 'onViewClicked'");
    target.registerButtonRegister = finder.castView(view, R.id.register_button_register, "field 'registerButtonRegister'");
    // The register button uses the same debounced routing, so a double tap does not run the
    // register path twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_sv_for_edit, "field 'registerSvForEdit'");
    target.registerSvForEdit = finder.castView(view, R.id.register_sv_for_edit, "field 'registerSvForEdit'");
  }

  /**
   * Nulls every field assigned in bind so the activity stops referencing the views, while the
   * listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.registerImageBack = null;
    target.registerEditPass = null;
    target.registerEditYzm = null;
    target.registerTextYzm = null;
    target.registerNewEditPassword = null;
    target.registerEditPassword = null;
    target.registerButtonRegister = null;
    target.registerSvForEdit = null;
  }
}
