/*
 * Binds the target fragment's wdglFragment field to the required view with id wdgl_fragment in the
 * source, so a missing view fails at bind time, and clears the field to null on unbind.
 */
package com.example.administrator.szb.fragments.fragment_forMy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szb.R;

public class FragmentWGDLNEW$$ViewBinder<T extends FragmentWGDLNEW> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wdgl_fragment, "field 'wdglFragment'");
    target.wdglFragment = finder.castView(view, R.id.wdgl_fragment, "field 'wdglFragment'");
  }

  @Override
  public void unbind(T target) {
    target.wdglFragment = null;
  }
}
