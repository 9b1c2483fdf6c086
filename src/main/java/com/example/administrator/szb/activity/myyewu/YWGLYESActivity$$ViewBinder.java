/*
 * Binds YWGLYESActivity's list and delete button to views in its inflated layout, failing if
 * either id is missing. Delete-button taps go to onViewClicked, and unbind clears both references.
 */
package com.example.administrator.szb.activity.myyewu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class YWGLYESActivity$$ViewBinder<T extends com.example.administrator.szb.activity.myyewu.YWGLYESActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ywgl_yes_recyclerview, "field 'ywglYesRecyclerview'");
    target.ywglYesRecyclerview = finder.castView(view, R.id.ywgl_yes_recyclerview, "field 'ywglYesRecyclerview'");
    view = finder.findRequiredView(source, R.id.ywgl_yes_button_del, "field 'ywglYesButtonDel' and method 'onViewClicked'");
    target.ywglYesButtonDel = finder.castView(view, R.id.ywgl_yes_button_del, "field 'ywglYesButtonDel'");
    // DebouncingOnClickListener filters rapid repeat taps, so a burst of taps on the delete button
    // gives a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ywglYesRecyclerview = null;
    target.ywglYesButtonDel = null;
  }
}
