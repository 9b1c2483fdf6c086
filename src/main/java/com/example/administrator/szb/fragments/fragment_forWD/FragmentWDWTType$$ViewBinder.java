/*
 * Binds the fragment's views from a layout source into its fields, then clears them again. bind
 * looks up each required view by id, casts it to the field's type and stores it on the target. The
 * info image also gets a debouncing click listener that calls the target's onViewClicked. unbind
 * nulls the same five fields, so bind must run before any field is used and unbind once the view
 * is gone.
 */
package com.example.administrator.szb.fragments.fragment_forWD;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentWDWTType$$ViewBinder<T extends FragmentWDWTType> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.wd_recyclerview, "field 'wdRecyclerview'");
    target.wdRecyclerview = finder.castView(view, R.id.wd_recyclerview, "field 'wdRecyclerview'");
    view = finder.findRequiredView(source, R.id.wd_swiperefreshlayout, "field 'wdSwiperefreshlayout'");
    target.wdSwiperefreshlayout = finder.castView(view, R.id.wd_swiperefreshlayout, "field 'wdSwiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.wd_text_info, "field 'wdTextInfo'");
    target.wdTextInfo = finder.castView(view, R.id.wd_text_info, "field 'wdTextInfo'");
    view = finder.findRequiredView(source, R.id.wd_image_info, "field 'wdImageInfo' and method 'onViewClicked'");
    target.wdImageInfo = finder.castView(view, R.id.wd_image_info, "field 'wdImageInfo'");
    // The listener goes on the same view just stored in wdImageInfo, so one lookup serves both the
    // field and the click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.wd_ll_info, "field 'wdLlInfo'");
    target.wdLlInfo = finder.castView(view, R.id.wd_ll_info, "field 'wdLlInfo'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the view references, which lets response callbacks detect a
    // destroyed view by a null check.
    target.wdRecyclerview = null;
    target.wdSwiperefreshlayout = null;
    target.wdTextInfo = null;
    target.wdImageInfo = null;
    target.wdLlInfo = null;
  }
}
