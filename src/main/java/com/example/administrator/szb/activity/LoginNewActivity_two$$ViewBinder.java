/*
 * Connects the login screen's layout views to the activity's fields and its click handler. bind
 * finds each view by id in source, casts it to the type of the matching field and stores it on
 * target. Five of these views also get a click listener that forwards to target.onViewClicked.
 * unbind clears the same fourteen fields so the activity no longer holds the views.
 * LoginNewActivity_two triggers binding in onCreate right after setContentView, so every id below
 * must exist in that layout.
 */
package com.example.administrator.szb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

/**
 * T is bounded by the activity type so each field can be assigned directly, which means none of
 * those fields may be private.
 */
public class LoginNewActivity_two$$ViewBinder<T extends LoginNewActivity_two>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each click listener is attached immediately
        // after its own lookup, before view is reassigned to the next one.
        View view;
        // findRequiredView fails with an error that includes the quoted description when the id is
        // not found in source, so binding stops at the first missing view. castView then casts to
        // the field's declared type, here RadioButton.
        view = finder.findRequiredView(source, R.id.login_password_login, "field 'loginPasswordLogin'");
        target.loginPasswordLogin = finder.castView(view, R.id.login_password_login, "field 'loginPasswordLogin'");
        view = finder.findRequiredView(source, R.id.login_rg, "field 'loginRg'");
        target.loginRg = finder.castView(view, R.id.login_rg, "field 'loginRg'");
        view = finder.findRequiredView(source, R.id.login_ll_password, "field 'loginLlPassword'");
        target.loginLlPassword = finder.castView(view, R.id.login_ll_password, "field 'loginLlPassword'");
        view = finder.findRequiredView(source, R.id.login_ll_yzm, "field 'loginLlYzm'");
        target.loginLlYzm = finder.castView(view, R.id.login_ll_yzm, "field 'loginLlYzm'");
        view = finder.findRequiredView(source, R.id.login_image_back, "field 'loginImageBack' and method 'onViewClicked'");
        target.loginImageBack = finder.castView(view, R.id.login_image_back, "field 'loginImageBack'");
        // DebouncingOnClickListener drops a repeat click that arrives in quick succession, so a
        // double tap calls onViewClicked once. All five listeners call that same method, which
        // tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.login_yzm_login, "field 'loginYzmLogin'");
        target.loginYzmLogin = finder.castView(view, R.id.login_yzm_login, "field 'loginYzmLogin'");
        view = finder.findRequiredView(source, R.id.login_edit_pass, "field 'loginEditPass'");
        target.loginEditPass = finder.castView(view, R.id.login_edit_pass, "field 'loginEditPass'");
        view = finder.findRequiredView(source, R.id.login_edit_password, "field 'loginEditPassword'");
        target.loginEditPassword = finder.castView(view, R.id.login_edit_password, "field 'loginEditPassword'");
        view = finder.findRequiredView(source, R.id.login_text_wjmm, "field 'loginTextWjmm' and method 'onViewClicked'");
        target.loginTextWjmm = finder.castView(view, R.id.login_text_wjmm, "field 'loginTextWjmm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.login_edit_yzm, "field 'loginEditYzm'");
        target.loginEditYzm = finder.castView(view, R.id.login_edit_yzm, "field 'loginEditYzm'");
        view = finder.findRequiredView(source, R.id.login_text_yzm, "field 'loginTextYzm' and method 'onViewClicked'");
        target.loginTextYzm = finder.castView(view, R.id.login_text_yzm, "field 'loginTextYzm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.login_button_login, "field 'loginButtonLogin' and method 'onViewClicked'");
        target.loginButtonLogin = finder.castView(view, R.id.login_button_login, "field 'loginButtonLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.login_button_register, "field 'loginButtonRegister' and method 'onViewClicked'");
        target.loginButtonRegister = finder.castView(view, R.id.login_button_register, "field 'loginButtonRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The scroll view must be bound before onCreate returns, because onCreate and the keyboard
        // callback both post scroll calls to it.
        view = finder.findRequiredView(source, R.id.login_sv_for_edit, "field 'loginSvForEdit'");
        target.loginSvForEdit = finder.castView(view, R.id.login_sv_for_edit, "field 'loginSvForEdit'");
    }

    @Override
    public void unbind(T target) {
        target.loginPasswordLogin = null;
        target.loginRg = null;
        target.loginLlPassword = null;
        target.loginLlYzm = null;
        target.loginImageBack = null;
        target.loginYzmLogin = null;
        target.loginEditPass = null;
        target.loginEditPassword = null;
        target.loginTextWjmm = null;
        target.loginEditYzm = null;
        target.loginTextYzm = null;
        target.loginButtonLogin = null;
        target.loginButtonRegister = null;
        target.loginSvForEdit = null;
    }
}
