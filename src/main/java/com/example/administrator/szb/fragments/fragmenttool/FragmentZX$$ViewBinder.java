/*
 * Fills the two view fields of a FragmentZX from its inflated layout and clears them again. bind
 * looks up each view by id and casts it to the field's type; unbind nulls both fields so the
 * fragment stops holding views after they are destroyed.
 */
package com.example.administrator.szb.fragments.fragmenttool;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentZX$$ViewBinder<T extends com.example.administrator.szb.fragments.fragmenttool.FragmentZX> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without this id makes binding fail with the quoted
    // field name in the message instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.zx_recyclerview, "field 'zxRecyclerview'");
    target.zxRecyclerview = finder.castView(view, R.id.zx_recyclerview, "field 'zxRecyclerview'");
    view = finder.findRequiredView(source, R.id.zx_fragment_swiperefreshlayout, "field 'zxFragmentSwiperefreshlayout'");
    target.zxFragmentSwiperefreshlayout = finder.castView(view, R.id.zx_fragment_swiperefreshlayout, "field 'zxFragmentSwiperefreshlayout'");
  }

  @Override
  public void unbind(T target) {
    target.zxRecyclerview = null;
    target.zxFragmentSwiperefreshlayout = null;
  }
}
