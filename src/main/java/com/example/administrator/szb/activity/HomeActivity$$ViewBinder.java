/*
 * Connects HomeActivity's view fields to the views in its layout for ButterKnife. bind looks up
 * each view by id in the source, casts it to the field's type and stores it on the target, and
 * gives the four bottom-bar containers click listeners that all forward to one onViewClicked.
 * unbind clears the same fields, so the activity stops holding those views once binding ends.
 */
package com.example.administrator.szb.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source, so a layout missing any of these
   * ids stops binding at that view and leaves later fields unset. The quoted descriptions appear
   * only in those error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.bll_1, "field 'bll1' and method 'onViewClicked'");
    target.bll1 = finder.castView(view, R.id.bll_1, "field 'bll1'");
    // The four tab listeners all call the same onViewClicked, which tells the tabs apart by view
    // id. DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a fast double tap does not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bll_2, "field 'bll2' and method 'onViewClicked'");
    target.bll2 = finder.castView(view, R.id.bll_2, "field 'bll2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bll_3, "field 'bll3' and method 'onViewClicked'");
    target.bll3 = finder.castView(view, R.id.bll_3, "field 'bll3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bll_4, "field 'bll4' and method 'onViewClicked'");
    target.bll4 = finder.castView(view, R.id.bll_4, "field 'bll4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are bound without listeners; homepop gets its click handler in
    // HomeActivity.initEvent instead.
    view = finder.findRequiredView(source, R.id.iv_home, "field 'ivHome'");
    target.ivHome = finder.castView(view, R.id.iv_home, "field 'ivHome'");
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome'");
    target.tvHome = finder.castView(view, R.id.tv_home, "field 'tvHome'");
    view = finder.findRequiredView(source, R.id.iv_message, "field 'ivMessage'");
    target.ivMessage = finder.castView(view, R.id.iv_message, "field 'ivMessage'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.iv_zx, "field 'ivZx'");
    target.ivZx = finder.castView(view, R.id.iv_zx, "field 'ivZx'");
    view = finder.findRequiredView(source, R.id.tv_zx, "field 'tvZx'");
    target.tvZx = finder.castView(view, R.id.tv_zx, "field 'tvZx'");
    view = finder.findRequiredView(source, R.id.iv_my, "field 'ivMy'");
    target.ivMy = finder.castView(view, R.id.iv_my, "field 'ivMy'");
    view = finder.findRequiredView(source, R.id.tv_my, "field 'tvMy'");
    target.tvMy = finder.castView(view, R.id.tv_my, "field 'tvMy'");
    view = finder.findRequiredView(source, R.id.homepop, "field 'homepop'");
    target.homepop = finder.castView(view, R.id.homepop, "field 'homepop'");
  }

  /**
   * Nulls exactly the fields bind assigned. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.content = null;
    target.bll1 = null;
    target.bll2 = null;
    target.bll3 = null;
    target.bll4 = null;
    target.ivHome = null;
    target.tvHome = null;
    target.ivMessage = null;
    target.tvMessage = null;
    target.ivZx = null;
    target.tvZx = null;
    target.ivMy = null;
    target.tvMy = null;
    target.homepop = null;
  }
}
