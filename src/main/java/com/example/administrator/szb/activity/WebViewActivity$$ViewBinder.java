/*
 * Connects WebViewActivity to its layout through ButterKnife. bind looks up the required view with
 * id webview_webview and casts it into the target's webviewWebview field, and unbind sets that
 * field back to null.
 */
package com.example.administrator.szb.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.example.administrator.szb.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_webview, "field 'webviewWebview'");
    target.webviewWebview = finder.castView(view, R.id.webview_webview, "field 'webviewWebview'");
  }

  @Override public void unbind(T target) {
    target.webviewWebview = null;
  }
}
