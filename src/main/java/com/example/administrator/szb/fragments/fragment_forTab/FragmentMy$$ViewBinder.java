/*
 * Wires FragmentMy to its layout. bind looks up each of the fragment's view fields by resource id
 * in source, casts the view to the field's type and stores it on the target. For eleven of those
 * views it also attaches a click listener that forwards to target.onViewClicked. unbind clears the
 * same twenty-four fields, which lets the fragment's null checks tell when its views are gone.
 * bind must run after the layout is inflated, because every lookup is required to succeed.
 */
package com.example.administrator.szb.fragments.fragment_forTab;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over T, so the same binder fills these fields on FragmentMy or any subclass of it.
 */
public class FragmentMy$$ViewBinder<T extends FragmentMy> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how views are located in source. findRequiredView throws if the id is absent,
   * and the quoted field description goes into the message. castView throws if the view is not of
   * the field's type. A layout that lacks an id, or uses another widget type, therefore fails here
   * at bind time rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener has to be attached right after
    // its cast and before the next findRequiredView overwrites view.
    View view;
    view = finder.findRequiredView(source, R.id.yh_image_icon, "field 'yhImageIcon' and method 'onViewClicked'");
    target.yhImageIcon = finder.castView(view, R.id.yh_image_icon, "field 'yhImageIcon'");
    // DebouncingOnClickListener ignores further taps until it re-enables itself on the main
    // thread, so a quick double tap on a row opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view to the same method, which tells the views apart
        // by getId(). The listener captures target and does not read the field, so clearing the
        // field does not affect it.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler get only the lookup and the cast.
    view = finder.findRequiredView(source, R.id.my_yh_username, "field 'myYhUsername'");
    target.myYhUsername = finder.castView(view, R.id.my_yh_username, "field 'myYhUsername'");
    view = finder.findRequiredView(source, R.id.my_text_js, "field 'myTextJs'");
    target.myTextJs = finder.castView(view, R.id.my_text_js, "field 'myTextJs'");
    view = finder.findRequiredView(source, R.id.my_unlogin_fb, "field 'myUnloginFb' and method 'onViewClicked'");
    target.myUnloginFb = finder.castView(view, R.id.my_unlogin_fb, "field 'myUnloginFb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_unlogin_title, "field 'myUnloginTitle'");
    target.myUnloginTitle = finder.castView(view, R.id.my_unlogin_title, "field 'myUnloginTitle'");
    view = finder.findRequiredView(source, R.id.my_unlogin_toolbar, "field 'myUnloginToolbar'");
    target.myUnloginToolbar = finder.castView(view, R.id.my_unlogin_toolbar, "field 'myUnloginToolbar'");
    view = finder.findRequiredView(source, R.id.my_unlogin_collapsingtoolbarlayout, "field 'myUnloginCollapsingtoolbarlayout'");
    target.myUnloginCollapsingtoolbarlayout = finder.castView(view, R.id.my_unlogin_collapsingtoolbarlayout, "field 'myUnloginCollapsingtoolbarlayout'");
    view = finder.findRequiredView(source, R.id.my_unlogin_appbarlayout, "field 'myUnloginAppbarlayout'");
    target.myUnloginAppbarlayout = finder.castView(view, R.id.my_unlogin_appbarlayout, "field 'myUnloginAppbarlayout'");
    view = finder.findRequiredView(source, R.id.my_wdwt_num, "field 'myWdwtNum'");
    target.myWdwtNum = finder.castView(view, R.id.my_wdwt_num, "field 'myWdwtNum'");
    view = finder.findRequiredView(source, R.id.my_ll_wdwt, "field 'myLlWdwt' and method 'onViewClicked'");
    target.myLlWdwt = finder.castView(view, R.id.my_ll_wdwt, "field 'myLlWdwt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_wdhd_num, "field 'myWdhdNum'");
    target.myWdhdNum = finder.castView(view, R.id.my_wdhd_num, "field 'myWdhdNum'");
    view = finder.findRequiredView(source, R.id.my_ll_wdhd, "field 'myLlWdhd' and method 'onViewClicked'");
    target.myLlWdhd = finder.castView(view, R.id.my_ll_wdhd, "field 'myLlWdhd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_wdgz_num, "field 'myWdgzNum'");
    target.myWdgzNum = finder.castView(view, R.id.my_wdgz_num, "field 'myWdgzNum'");
    view = finder.findRequiredView(source, R.id.my_ll_wdgz, "field 'myLlWdgz' and method 'onViewClicked'");
    target.myLlWdgz = finder.castView(view, R.id.my_ll_wdgz, "field 'myLlWdgz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_gzwd_num, "field 'myGzwdNum'");
    target.myGzwdNum = finder.castView(view, R.id.my_gzwd_num, "field 'myGzwdNum'");
    view = finder.findRequiredView(source, R.id.my_ll_gzwd, "field 'myLlGzwd' and method 'onViewClicked'");
    target.myLlGzwd = finder.castView(view, R.id.my_ll_gzwd, "field 'myLlGzwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The relativeLayout view is bound but gets no listener, so taps on it never reach
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'relativeLayout'");
    target.relativeLayout = finder.castView(view, R.id.relativeLayout, "field 'relativeLayout'");
    view = finder.findRequiredView(source, R.id.my_ll_wdxm, "field 'myLlWdxm' and method 'onViewClicked'");
    target.myLlWdxm = finder.castView(view, R.id.my_ll_wdxm, "field 'myLlWdxm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_ll_wdsc, "field 'myLlWdsc' and method 'onViewClicked'");
    target.myLlWdsc = finder.castView(view, R.id.my_ll_wdsc, "field 'myLlWdsc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_ll_xxsc, "field 'myLlXxsc' and method 'onViewClicked'");
    target.myLlXxsc = finder.castView(view, R.id.my_ll_xxsc, "field 'myLlXxsc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_ll_gywm, "field 'myLlGywm' and method 'onViewClicked'");
    target.myLlGywm = finder.castView(view, R.id.my_ll_gywm, "field 'myLlGywm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_ll_sz, "field 'myLlSz' and method 'onViewClicked'");
    target.myLlSz = finder.castView(view, R.id.my_ll_sz, "field 'myLlSz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener here either; the fragment only switches this view's visibility.
    view = finder.findRequiredView(source, R.id.my_framelayout, "field 'myFramelayout'");
    target.myFramelayout = finder.castView(view, R.id.my_framelayout, "field 'myFramelayout'");
    // The field name differs from the id. Only the R id decides which view is found; the field
    // name appears only in error messages.
    view = finder.findRequiredView(source, R.id.fragment_my_swipelayout, "field 'fragmentMineSwiperefreshLayout'");
    target.fragmentMineSwiperefreshLayout = finder.castView(view, R.id.fragment_my_swipelayout, "field 'fragmentMineSwiperefreshLayout'");
  }

  /**
   * Only the fields are nulled; the click listeners stay on the views. Afterwards any FragmentMy
   * code that reads these fields sees null, and the response callbacks test for exactly that.
   */
  @Override public void unbind(T target) {
    target.yhImageIcon = null;
    target.myYhUsername = null;
    target.myTextJs = null;
    target.myUnloginFb = null;
    target.myUnloginTitle = null;
    target.myUnloginToolbar = null;
    target.myUnloginCollapsingtoolbarlayout = null;
    target.myUnloginAppbarlayout = null;
    target.myWdwtNum = null;
    target.myLlWdwt = null;
    target.myWdhdNum = null;
    target.myLlWdhd = null;
    target.myWdgzNum = null;
    target.myLlWdgz = null;
    target.myGzwdNum = null;
    target.myLlGzwd = null;
    target.relativeLayout = null;
    target.myLlWdxm = null;
    target.myLlWdsc = null;
    target.myLlXxsc = null;
    target.myLlGywm = null;
    target.myLlSz = null;
    target.myFramelayout = null;
    target.fragmentMineSwiperefreshLayout = null;
  }
}
