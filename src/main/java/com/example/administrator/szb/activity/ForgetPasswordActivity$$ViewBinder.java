/*
 * Wires the password-reset screen's views into the activity's fields after its layout is inflated.
 * It also sends clicks on the submit button, the code-request text and the title back area to the
 * activity's one onViewClicked handler. bind looks up each id in the source as a required view,
 * casts it to the field's declared type and assigns it. unbind clears the same eight fields so the
 * activity no longer holds those views.
 */
package com.example.administrator.szb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the source, so
    // every one of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.forgetpassword_phoneNumber, "field 'forgetpasswordPhoneNumber'");
    target.forgetpasswordPhoneNumber = finder.castView(view, R.id.forgetpassword_phoneNumber, "field 'forgetpasswordPhoneNumber'");
    view = finder.findRequiredView(source, R.id.forgetpassword_input_yzm, "field 'forgetpasswordInputYzm'");
    target.forgetpasswordInputYzm = finder.castView(view, R.id.forgetpassword_input_yzm, "field 'forgetpasswordInputYzm'");
    view = finder.findRequiredView(source, R.id.forgetpassword_input_password, "field 'forgetpasswordInputPassword'");
    target.forgetpasswordInputPassword = finder.castView(view, R.id.forgetpassword_input_password, "field 'forgetpasswordInputPassword'");
    view = finder.findRequiredView(source, R.id.forgetpassword_input_surePassword, "field 'forgetpasswordInputSurePassword'");
    target.forgetpasswordInputSurePassword = finder.castView(view, R.id.forgetpassword_input_surePassword, "field 'forgetpasswordInputSurePassword'");
    view = finder.findRequiredView(source, R.id.forgetpassword_button_submit, "field 'forgetpasswordButtonSubmit' and method 'onViewClicked'");
    target.forgetpasswordButtonSubmit = finder.castView(view, R.id.forgetpassword_button_submit, "field 'forgetpasswordButtonSubmit'");
    // The debouncing listener ignores further clicks until the pending one has been delivered, so
    // a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forgetpassword_getYzm, "field 'forgetpasswordGetYzm' and method 'onViewClicked'");
    target.forgetpasswordGetYzm = finder.castView(view, R.id.forgetpassword_getYzm, "field 'forgetpasswordGetYzm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bar_title, "field 'bar_title'");
    target.bar_title = finder.castView(view, R.id.bar_title, "field 'bar_title'");
    // The view with id titleBack is stored in the field named forgetpasswordImageview, and its
    // clicks go to the same shared handler as the other two.
    view = finder.findRequiredView(source, R.id.titleBack, "field 'forgetpasswordImageview' and method 'onViewClicked'");
    target.forgetpasswordImageview = finder.castView(view, R.id.titleBack, "field 'forgetpasswordImageview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields bind assigned; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.forgetpasswordPhoneNumber = null;
    target.forgetpasswordInputYzm = null;
    target.forgetpasswordInputPassword = null;
    target.forgetpasswordInputSurePassword = null;
    target.forgetpasswordButtonSubmit = null;
    target.forgetpasswordGetYzm = null;
    target.bar_title = null;
    target.forgetpasswordImageview = null;
  }
}
