/*
 * Binds LoginActivity's toolbar, its two selector text views and the frame that holds the login
 * fragments, and routes taps on both selector views to onViewClicked. unbind nulls the four fields
 * it set.
 */
package com.example.administrator.szb.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    // Each clickable view gets its own debouncing listener, but both call the same onViewClicked,
    // which switches on the view id.
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onViewClicked'");
    target.tvUser = finder.castView(view, R.id.tv_user, "field 'tvUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jrgwuser, "field 'tvJrgwuser' and method 'onViewClicked'");
    target.tvJrgwuser = finder.castView(view, R.id.tv_jrgwuser, "field 'tvJrgwuser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This frame is the container that LoginActivity adds its fragments into, so the id must be
    // present in activity_login.
    view = finder.findRequiredView(source, R.id.login_model_content, "field 'loginModelContent'");
    target.loginModelContent = finder.castView(view, R.id.login_model_content, "field 'loginModelContent'");
  }

  public void unbind(T target) {
    target.toolBar = null;
    target.tvUser = null;
    target.tvJrgwuser = null;
    target.loginModelContent = null;
  }
}
