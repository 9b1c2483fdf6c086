/*
 * Wires the activity's layout into its annotated fields and its click handler. bind looks up each
 * of the six views by id in source, casts it to the field's type and stores it on the target. The
 * four views listed in the activity's @OnClick also get a listener that forwards to
 * target.onViewClicked. unbind clears the same six fields.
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

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class MyAnswerActivity$$ViewBinder<T extends com.example.administrator.szb.activity.MyAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused across the lookups; each view is assigned to its field before the next
    // lookup overwrites it.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so a
    // layout lacking any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.my_answer_bsfh, "field 'myAnswerBsfh' and method 'onViewClicked'");
    target.myAnswerBsfh = finder.castView(view, R.id.my_answer_bsfh, "field 'myAnswerBsfh'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap yields one onViewClicked
    // call; all four listeners share that method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_answer_bj, "field 'myAnswerBj' and method 'onViewClicked'");
    target.myAnswerBj = finder.castView(view, R.id.my_answer_bj, "field 'myAnswerBj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached here: the list is only stored, and so is the bottom bar further
    // down.
    view = finder.findRequiredView(source, R.id.my_answer_recyclerview, "field 'myAnswerRecyclerview'");
    target.myAnswerRecyclerview = finder.castView(view, R.id.my_answer_recyclerview, "field 'myAnswerRecyclerview'");
    view = finder.findRequiredView(source, R.id.my_answer_qx, "field 'myAnswerQx' and method 'onViewClicked'");
    target.myAnswerQx = finder.castView(view, R.id.my_answer_qx, "field 'myAnswerQx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_answer_sc, "field 'myAnswerSc' and method 'onViewClicked'");
    target.myAnswerSc = finder.castView(view, R.id.my_answer_sc, "field 'myAnswerSc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_answer_ll, "field 'myAnswerLl'");
    target.myAnswerLl = finder.castView(view, R.id.my_answer_ll, "field 'myAnswerLl'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the view references, and code that reads them after unbind gets
    // null.
    target.myAnswerBsfh = null;
    target.myAnswerBj = null;
    target.myAnswerRecyclerview = null;
    target.myAnswerQx = null;
    target.myAnswerSc = null;
    target.myAnswerLl = null;
  }
}
