/*
 * Wires the views of MyHDActivity's layout into its fields and later clears those references. bind
 * looks up six views by id, casts each to its field type and stores it on the target. The back,
 * edit, select-all and delete views also get a click listener that forwards to the target's
 * onViewClicked, which tells them apart by id. unbind nulls the same six fields, so the target
 * keeps no view references after it.
 */
package com.example.administrator.szb.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class MyHDActivity$$ViewBinder<T extends MyHDActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id bound
    // here must exist in the content view that was set before binding.
    view = finder.findRequiredView(source, R.id.my_answer_bsfh, "field 'myAnswerBsfh' and method 'onViewClicked'");
    target.myAnswerBsfh = finder.castView(view, R.id.my_answer_bsfh, "field 'myAnswerBsfh'");
    // Debounced listener: rapid repeated taps are collapsed before they reach onViewClicked, which
    // matters for the delete button because it sends a network request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_answer_bj, "field 'myAnswerBj' and method 'onViewClicked'");
    target.myAnswerBj = finder.castView(view, R.id.my_answer_bj, "field 'myAnswerBj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list and the bottom bar are bound as fields only and get no click listener.
    view = finder.findRequiredView(source, R.id.my_answer_recyclerview, "field 'myAnswerRecyclerview'");
    target.myAnswerRecyclerview = finder.castView(view, R.id.my_answer_recyclerview, "field 'myAnswerRecyclerview'");
    view = finder.findRequiredView(source, R.id.my_answer_qx, "field 'myAnswerQx' and method 'onViewClicked'");
    target.myAnswerQx = finder.castView(view, R.id.my_answer_qx, "field 'myAnswerQx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_answer_sc, "field 'myAnswerSc' and method 'onViewClicked'");
    target.myAnswerSc = finder.castView(view, R.id.my_answer_sc, "field 'myAnswerSc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_answer_ll, "field 'myAnswerLl'");
    target.myAnswerLl = finder.castView(view, R.id.my_answer_ll, "field 'myAnswerLl'");
  }

  @Override public void unbind(T target) {
    target.myAnswerBsfh = null;
    target.myAnswerBj = null;
    target.myAnswerRecyclerview = null;
    target.myAnswerQx = null;
    target.myAnswerSc = null;
    target.myAnswerLl = null;
  }
}
