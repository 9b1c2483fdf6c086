/*
 * Binds FragmentMessage's annotated fields to their views for ButterKnife and routes clicks on
 * three of them to onViewClicked. bind looks up each required view in source, which fails if the
 * layout lacks it, casts it to the field type and assigns it. Click listeners are debouncing, so a
 * second click arriving right after the first is ignored. unbind clears the same five fields,
 * which FragmentMessage's response handlers test for null.
 */
package com.example.administrator.szb.fragments.fragment_forTab;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class FragmentMessage$$ViewBinder<T extends com.example.administrator.szb.fragments.fragment_forTab.FragmentMessage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wd_search, "field 'wdSearch' and method 'onViewClicked'");
    target.wdSearch = finder.castView(view, R.id.wd_search, "field 'wdSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wd_fb, "field 'wdFb' and method 'onViewClicked'");
    target.wdFb = finder.castView(view, R.id.wd_fb, "field 'wdFb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wd_tablayout, "field 'wdTablayout'");
    target.wdTablayout = finder.castView(view, R.id.wd_tablayout, "field 'wdTablayout'");
    view = finder.findRequiredView(source, R.id.wd_viewPage, "field 'wdViewPage'");
    target.wdViewPage = finder.castView(view, R.id.wd_viewPage, "field 'wdViewPage'");
    view = finder.findRequiredView(source, R.id.wd_view_fb, "field 'wdViewFb' and method 'onViewClicked'");
    // The field's type is View, so the view is assigned without a cast.
    target.wdViewFb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.wdSearch = null;
    target.wdFb = null;
    target.wdTablayout = null;
    target.wdViewPage = null;
    target.wdViewFb = null;
  }
}
