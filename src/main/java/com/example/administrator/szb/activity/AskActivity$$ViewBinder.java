/*
 * ButterKnife view binder for AskActivity: bind looks up each required view by id in the source,
 * casts it into the matching field of the target, and gives the two row layouts click listeners
 * that forward to onViewClicked; unbind clears those fields again.
 */
package com.example.administrator.szb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class AskActivity$$ViewBinder<T extends AskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ask_new_edit_title, "field 'askNewEditTitle'");
    target.askNewEditTitle = finder.castView(view, R.id.ask_new_edit_title, "field 'askNewEditTitle'");
    view = finder.findRequiredView(source, R.id.ask_new_ll_title, "field 'askNewLlTitle' and method 'onViewClicked'");
    target.askNewLlTitle = finder.castView(view, R.id.ask_new_ll_title, "field 'askNewLlTitle'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on the row reaches
    // onViewClicked once; both rows share the one handler, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ask_new_edit_wtbc, "field 'askNewEditWtbc'");
    target.askNewEditWtbc = finder.castView(view, R.id.ask_new_edit_wtbc, "field 'askNewEditWtbc'");
    view = finder.findRequiredView(source, R.id.ask_new_ll_wtbc, "field 'askNewLlWtbc' and method 'onViewClicked'");
    target.askNewLlWtbc = finder.castView(view, R.id.ask_new_ll_wtbc, "field 'askNewLlWtbc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ask_new_recyclerview, "field 'askNewRecyclerview'");
    target.askNewRecyclerview = finder.castView(view, R.id.ask_new_recyclerview, "field 'askNewRecyclerview'");
  }

  /**
   * Sets every bound field back to null so the binder holds no view references after the activity
   * is done with them.
   */
  @Override public void unbind(T target) {
    target.askNewEditTitle = null;
    target.askNewLlTitle = null;
    target.askNewEditWtbc = null;
    target.askNewLlWtbc = null;
    target.askNewRecyclerview = null;
  }
}
