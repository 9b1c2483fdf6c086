/*
 * Connects an XMXQActivity_my instance to its layout. bind looks up four views by id in the
 * source, casts each into the matching target field, and gives both buttons a debouncing click
 * listener that forwards the clicked view to target.onViewClicked. bind has to run after the
 * layout is set, because every lookup is required. unbind sets the four fields back to null but
 * leaves the listeners on the views.
 */
package com.example.administrator.szb.activity;

import android.view.View;

import com.example.administrator.szb.R;

public class XMXQActivity_my$$ViewBinder<T extends com.example.administrator.szb.activity.XMXQActivity_my> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error raised when this id is not found in the layout.
    view = finder.findRequiredView(source, R.id.xmxq_my_recyclerview, "field 'xmxqMyRecyclerview'");
    target.xmxqMyRecyclerview = finder.castView(view, R.id.xmxq_my_recyclerview, "field 'xmxqMyRecyclerview'");
    view = finder.findRequiredView(source, R.id.xmxq_my_button_jjjd, "field 'xmxqMyButtonJjjd' and method 'onViewClicked'");
    target.xmxqMyButtonJjjd = finder.castView(view, R.id.xmxq_my_button_jjjd, "field 'xmxqMyButtonJjjd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.xmxq_my_button_ljjd, "field 'xmxqMyButtonLjjd' and method 'onViewClicked'");
    target.xmxqMyButtonLjjd = finder.castView(view, R.id.xmxq_my_button_ljjd, "field 'xmxqMyButtonLjjd'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.xmxq_my_ll, "field 'xmxqMyLl'");
    target.xmxqMyLl = finder.castView(view, R.id.xmxq_my_ll, "field 'xmxqMyLl'");
  }

  @Override public void unbind(T target) {
    target.xmxqMyRecyclerview = null;
    target.xmxqMyButtonJjjd = null;
    target.xmxqMyButtonLjjd = null;
    target.xmxqMyLl = null;
  }
}
