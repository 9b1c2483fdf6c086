/*
 * Wires the login screen's layout views into the activity's fields and routes their taps to it.
 * bind looks up eleven required views by id, casts each one to its field's declared type, stores
 * it on the target and attaches a debounced click listener. unbind clears the same eleven fields.
 * Ten of the listeners call the activity's onViewClicked(View) with the tapped view. The back
 * image instead calls the no-argument onViewClicked() overload. bind has to run before the
 * activity reads any of these fields, so the activity binds right after setting its content view.
 */
package com.example.administrator.szb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class LoginNewActivity$$ViewBinder<T extends LoginNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so if the layout lacks one of these ids, binding fails
   * with the given description naming the field and method instead of leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view variable is reused throughout. Each block finds the view, casts it, assigns
    // it and attaches its listener before the next lookup overwrites the variable.
    view = finder.findRequiredView(source, R.id.login_password, "field 'loginPassword' and method 'onViewClicked'");
    // castView checks the found view against the field's declared type: TextView here, and
    // EditText, Button or ImageView further down.
    target.loginPassword = (TextView) finder.castView(view, R.id.login_password, "field 'loginPassword'");
    // DebouncingOnClickListener ignores any tap that arrives before the main thread has handled
    // the previous one, so a quick double tap, for example on the login button, fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view is passed along so the activity can choose its action by switching on the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_yzm, "field 'loginYzm' and method 'onViewClicked'");
    target.loginYzm = (TextView) finder.castView(view, R.id.login_yzm, "field 'loginYzm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_password_view, "field 'loginPasswordView' and method 'onViewClicked'");
    target.loginPasswordView = (TextView) finder.castView(view, R.id.login_password_view, "field 'loginPasswordView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_yzm_view, "field 'loginYzmView' and method 'onViewClicked'");
    target.loginYzmView = (TextView) finder.castView(view, R.id.login_yzm_view, "field 'loginYzmView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_phoneNum, "field 'loginPhoneNum' and method 'onViewClicked'");
    // The phone field gets a click listener too. The activity's switch has no case for this id, so
    // its click reaches the handler and changes nothing there.
    target.loginPhoneNum = (EditText) finder.castView(view, R.id.login_phoneNum, "field 'loginPhoneNum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_get_password, "field 'loginGetPassword' and method 'onViewClicked'");
    target.loginGetPassword = (EditText) finder.castView(view, R.id.login_get_password, "field 'loginGetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_login, "field 'buttonLogin' and method 'onViewClicked'");
    target.buttonLogin = (Button) finder.castView(view, R.id.button_login, "field 'buttonLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_register, "field 'loginRegister' and method 'onViewClicked'");
    target.loginRegister = (TextView) finder.castView(view, R.id.login_register, "field 'loginRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_forget_password, "field 'loginForgetPassword' and method 'onViewClicked'");
    target.loginForgetPassword = (TextView) finder.castView(view, R.id.login_forget_password, "field 'loginForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_get_yzm, "field 'loginGetYzm' and method 'onViewClicked'");
    target.loginGetYzm = (TextView) finder.castView(view, R.id.login_get_yzm, "field 'loginGetYzm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_back, "field 'loginBack' and method 'onViewClicked'");
    target.loginBack = (ImageView) finder.castView(view, R.id.login_back, "field 'loginBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this listener calls the parameterless overload, which sends the back image to the
        // home screen without going through the id switch.
        target.onViewClicked();
      }
    });
  }

  /**
   * Only the fields are nulled here. The click listeners stay attached to the views and still
   * capture the target.
   */
  @Override public void unbind(T target) {
    target.loginPassword = null;
    target.loginYzm = null;
    target.loginPasswordView = null;
    target.loginYzmView = null;
    target.loginPhoneNum = null;
    target.loginGetPassword = null;
    target.buttonLogin = null;
    target.loginRegister = null;
    target.loginForgetPassword = null;
    target.loginGetYzm = null;
    target.loginBack = null;
  }
}
