/*
 * Connects SZActivity's settings views to its fields. bind finds each of ten ids in the source and
 * casts the view into the matching field on the target. For the eight tappable rows and buttons,
 * it also attaches a listener that forwards the tap to onViewClicked, which picks the action by
 * view id. unbind sets all ten fields back to null.
 */
package com.example.administrator.szb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class SZActivity$$ViewBinder<T extends com.example.administrator.szb.activity.SZActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, so removing any of these views from the
    // layout makes binding fail when the screen opens; the quoted description only names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.sz_image_fh, "field 'szImageFh' and method 'onViewClicked'");
    target.szImageFh = finder.castView(view, R.id.sz_image_fh, "field 'szImageFh'");
    // Each listener is a DebouncingOnClickListener, which ignores further clicks until the main
    // thread has run its reset, so a rapid double tap on any row triggers its action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sz_text_xgmm, "field 'szTextXgmm' and method 'onViewClicked'");
    target.szTextXgmm = finder.castView(view, R.id.sz_text_xgmm, "field 'szTextXgmm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // szLlQchc and szLlBbgx are bound as LinearLayouts, so the whole row is the tap target;
    // castView fails if the layout's view does not match the field's type.
    view = finder.findRequiredView(source, R.id.sz_ll_qchc, "field 'szLlQchc' and method 'onViewClicked'");
    target.szLlQchc = finder.castView(view, R.id.sz_ll_qchc, "field 'szLlQchc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sz_text_yjfk, "field 'szTextYjfk' and method 'onViewClicked'");
    target.szTextYjfk = finder.castView(view, R.id.sz_text_yjfk, "field 'szTextYjfk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sz_ll_bbgx, "field 'szLlBbgx' and method 'onViewClicked'");
    target.szLlBbgx = finder.castView(view, R.id.sz_ll_bbgx, "field 'szLlBbgx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sz_text_xy, "field 'szTextXy' and method 'onViewClicked'");
    target.szTextXy = finder.castView(view, R.id.sz_text_xy, "field 'szTextXy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sz_text_lxwm, "field 'szTextLxwm' and method 'onViewClicked'");
    target.szTextLxwm = finder.castView(view, R.id.sz_text_lxwm, "field 'szTextLxwm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout button forwards to the same onViewClicked as every other row; only the id of p0
    // tells them apart.
    view = finder.findRequiredView(source, R.id.sz_button_tczh, "field 'szButtonTczh' and method 'onViewClicked'");
    target.szButtonTczh = finder.castView(view, R.id.sz_button_tczh, "field 'szButtonTczh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cache-size label and the version label are display-only and get no listener.
    view = finder.findRequiredView(source, R.id.sz_text_cache, "field 'szTextCache'");
    target.szTextCache = finder.castView(view, R.id.sz_text_cache, "field 'szTextCache'");
    view = finder.findRequiredView(source, R.id.textView16, "field 'textView16'");
    target.textView16 = finder.castView(view, R.id.textView16, "field 'textView16'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above is nulled here in the same order, so any field added to bind needs a
    // matching line here.
    target.szImageFh = null;
    target.szTextXgmm = null;
    target.szLlQchc = null;
    target.szTextYjfk = null;
    target.szLlBbgx = null;
    target.szTextXy = null;
    target.szTextLxwm = null;
    target.szButtonTczh = null;
    target.szTextCache = null;
    target.textView16 = null;
  }
}
