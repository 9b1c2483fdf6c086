/*
 * Binds the gzxy_webview view into GZXYActivity's gzxyWebview field for ButterKnife, and sets that
 * field back to null on unbind.
 */
package com.example.administrator.szb.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.example.administrator.szb.R;

public class GZXYActivity$$ViewBinder<T extends GZXYActivity>
    implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T t, Object obj)
    {
        // findRequiredView fails with the quoted field description when the layout lacks this id.
        View view = (View) finder.findRequiredView(obj, R.id.gzxy_webview, "field 'gzxyWebview'");
        t.gzxyWebview = (WebView)finder.castView(view, R.id.gzxy_webview, "field 'gzxyWebview'");
    }

    @Override
    public void unbind(T t)
    {
        t.gzxyWebview = null;
    }
}
