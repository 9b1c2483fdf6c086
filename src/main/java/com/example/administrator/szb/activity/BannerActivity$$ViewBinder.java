/*
 * Binds BannerActivity's textWeb field to the banner_webview view found in the given source,
 * failing if that view is absent, and clears the field again on unbind.
 */
package com.example.administrator.szb.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.example.administrator.szb.R;

public class BannerActivity$$ViewBinder<T extends BannerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_webview, "field 'textWeb'");
    target.textWeb = finder.castView(view, R.id.banner_webview, "field 'textWeb'");
  }

  @Override public void unbind(T target) {
    target.textWeb = null;
  }
}
