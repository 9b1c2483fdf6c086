/*
 * Looks up the recycler view, the refresh layout and a plain view by id in MessageActivity's
 * layout and stores them in the activity's fields. bind fills all three fields and unbind clears
 * the same three.
 */
package com.example.administrator.szb.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szb.R;

public class MessageActivity$$ViewBinder<T extends com.example.administrator.szb.activity.MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout. The quoted field description
    // identifies the field in that failure.
    view = finder.findRequiredView(source, R.id.message_recyclerview, "field 'messageRecyclerview'");
    // castView converts the found View to the declared type of messageRecyclerview.
    target.messageRecyclerview = finder.castView(view, R.id.message_recyclerview, "field 'messageRecyclerview'");
    view = finder.findRequiredView(source, R.id.message_swiperefreshlayout, "field 'messageSwiperefreshlayout'");
    target.messageSwiperefreshlayout = finder.castView(view, R.id.message_swiperefreshlayout, "field 'messageSwiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.message_view_show, "field 'messageViewShow'");
    // This field is a plain View, so it is assigned without a cast.
    target.messageViewShow = view;
  }

  @Override
  public void unbind(T target) {
    target.messageRecyclerview = null;
    target.messageSwiperefreshlayout = null;
    target.messageViewShow = null;
  }
}
