/*
 * Binds the single WebView of JSWebViewActivity's layout to its webviewJs field, failing if the id
 * is absent or is not a WebView, and clears the field again in unbind.
 */
package com.example.administrator.szb.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.example.administrator.szb.R;

public class JSWebViewActivity$$ViewBinder<T extends JSWebViewActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_js, "field 'webviewJs'");
    target.webviewJs = finder.castView(view, R.id.webview_js, "field 'webviewJs'");
  }

  public void unbind(T target) {
    target.webviewJs = null;
  }
}
