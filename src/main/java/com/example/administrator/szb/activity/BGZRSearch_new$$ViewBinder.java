/*
 * Generated ButterKnife binder for the search activity: bind looks up four views by resource id in
 * the given source and stores them, cast, into the activity's fields, and unbind clears those
 * fields again.
 */
package com.example.administrator.szb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.example.administrator.szb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BGZRSearch_new$$ViewBinder<T extends BGZRSearch_new> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a layout without any one of these ids makes binding
   * fail; the quoted text names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bgzr_new_recyclerview_title, "field 'bgzrNewRecyclerviewTitle'");
    target.bgzrNewRecyclerviewTitle = finder.castView(view, R.id.bgzr_new_recyclerview_title, "field 'bgzrNewRecyclerviewTitle'");
    view = finder.findRequiredView(source, R.id.info_search, "field 'infoSearch'");
    target.infoSearch = finder.castView(view, R.id.info_search, "field 'infoSearch'");
    view = finder.findRequiredView(source, R.id.bgrz_new_recyclerview, "field 'bgrzNewRecyclerview'");
    target.bgrzNewRecyclerview = finder.castView(view, R.id.bgrz_new_recyclerview, "field 'bgrzNewRecyclerview'");
    view = finder.findRequiredView(source, R.id.bgrz_new_swipeRefreshlayout, "field 'bgrzNewSwipeRefreshlayout'");
    target.bgrzNewSwipeRefreshlayout = finder.castView(view, R.id.bgrz_new_swipeRefreshlayout, "field 'bgrzNewSwipeRefreshlayout'");
  }

  /**
   * Nulling all four fields lets the views be released once the target is unbound.
   */
  @Override public void unbind(T target) {
    target.bgzrNewRecyclerviewTitle = null;
    target.infoSearch = null;
    target.bgrzNewRecyclerview = null;
    target.bgrzNewSwipeRefreshlayout = null;
  }
}
