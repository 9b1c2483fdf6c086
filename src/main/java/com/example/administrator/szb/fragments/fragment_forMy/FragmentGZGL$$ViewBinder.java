/*
 * Connects FragmentGZGL's RecyclerView field for ButterKnife: bind finds the required view with id
 * wdgl_fragment in the source and casts it, and unbind sets the field back to null.
 */
package com.example.administrator.szb.fragments.fragment_forMy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szb.R;

public class FragmentGZGL$$ViewBinder<T extends FragmentGZGL> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.wdgl_fragment, "field 'wdglFragment'");
    target.wdglFragment = (RecyclerView) finder.castView(view, R.id.wdgl_fragment, "field 'wdglFragment'");
  }

  @Override
  public void unbind(T target) {
    target.wdglFragment = null;
  }
}
