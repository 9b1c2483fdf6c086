/*
 * Binds the views of JGGLYESActivity's layout to its fields and wires its two clickable views to
 * onViewClicked. bind looks up each id in source, casts the view to the field's type and stores it
 * on the target. unbind clears the same seven fields so the activity no longer holds the views.
 */
package com.example.administrator.szb.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class JGGLYESActivity$$ViewBinder<T extends JGGLYESActivity> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout has no view with the id, and
    // castView fails if the view is not of the field's type, so every bound id must exist in the
    // inflated layout with a matching type.
    view = finder.findRequiredView(source, R.id.jggl_yes_bsfh, "field 'jgglYesBsfh' and method 'onViewClicked'");
    target.jgglYesBsfh = finder.castView(view, R.id.jggl_yes_bsfh, "field 'jgglYesBsfh'");
    // Both clickable views share one handler, and onViewClicked tells them apart by view id. The
    // debouncing listener ignores a second tap that lands before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jggl_yes_jfsm, "field 'jgglYesJfsm' and method 'onViewClicked'");
    target.jgglYesJfsm = finder.castView(view, R.id.jggl_yes_jfsm, "field 'jgglYesJfsm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five text views only receive data, so they get no listener.
    view = finder.findRequiredView(source, R.id.textView113, "field 'textView113'");
    target.textView113 = finder.castView(view, R.id.textView113, "field 'textView113'");
    view = finder.findRequiredView(source, R.id.textView116, "field 'textView116'");
    target.textView116 = finder.castView(view, R.id.textView116, "field 'textView116'");
    view = finder.findRequiredView(source, R.id.textView119, "field 'textView119'");
    target.textView119 = finder.castView(view, R.id.textView119, "field 'textView119'");
    view = finder.findRequiredView(source, R.id.textView122, "field 'textView122'");
    target.textView122 = finder.castView(view, R.id.textView122, "field 'textView122'");
    view = finder.findRequiredView(source, R.id.textView125, "field 'textView125'");
    target.textView125 = finder.castView(view, R.id.textView125, "field 'textView125'");
  }

  /**
   * Nulls exactly the fields bind assigned; the listeners stay on the views themselves.
   */
  public void unbind(T target) {
    target.jgglYesBsfh = null;
    target.jgglYesJfsm = null;
    target.textView113 = null;
    target.textView116 = null;
    target.textView119 = null;
    target.textView122 = null;
    target.textView125 = null;
  }
}
