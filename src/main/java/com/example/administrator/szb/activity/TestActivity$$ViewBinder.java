/*
 * Binds TestActivity's required text_web view into its textWeb field, and unbind sets that field
 * back to null.
 */
package com.example.administrator.szb.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.example.administrator.szb.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_web, "field 'textWeb'");
    target.textWeb = finder.castView(view, R.id.text_web, "field 'textWeb'");
  }

  @Override public void unbind(T target) {
    target.textWeb = null;
  }
}
