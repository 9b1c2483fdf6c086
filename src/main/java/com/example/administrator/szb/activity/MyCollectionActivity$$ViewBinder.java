/*
 * Looks up each required view of the collection screen in the source, casts it into the matching
 * field of the activity, and gives the back, edit, select-all and delete views a click listener
 * that forwards to the activity's one onViewClicked handler. bind must run before the activity
 * uses those fields, and unbind clears all nine references again.
 */
package com.example.administrator.szb.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

/**
 * The type bound T lets bind write the activity's package-private fields directly, with no
 * reflection.
 */
public class MyCollectionActivity$$ViewBinder<T extends com.example.administrator.szb.activity.MyCollectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting this description, when the id is not in the inflated
    // layout, so a renamed id fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.my_collection_bsfh, "field 'myCollectionBsfh' and method 'onViewClicked'");
    target.myCollectionBsfh = finder.castView(view, R.id.my_collection_bsfh, "field 'myCollectionBsfh'");
    // The debouncing listener drops clicks that arrive before the main thread has run the
    // re-enable it posts after a click, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_collection_bj, "field 'myCollectionFb' and method 'onViewClicked'");
    target.myCollectionFb = finder.castView(view, R.id.my_collection_bj, "field 'myCollectionFb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The two radio buttons, the group, the list and the bottom bar get no listener here; the
    // activity wires the group itself.
    view = finder.findRequiredView(source, R.id.my_collection_hd, "field 'myCollectionHd'");
    target.myCollectionHd = finder.castView(view, R.id.my_collection_hd, "field 'myCollectionHd'");
    view = finder.findRequiredView(source, R.id.my_collection_zx, "field 'myCollectionZx'");
    target.myCollectionZx = finder.castView(view, R.id.my_collection_zx, "field 'myCollectionZx'");
    view = finder.findRequiredView(source, R.id.my_collection_radiogroup, "field 'myCollectionRadiogroup'");
    target.myCollectionRadiogroup = finder.castView(view, R.id.my_collection_radiogroup, "field 'myCollectionRadiogroup'");
    view = finder.findRequiredView(source, R.id.my_collection_recyclerview, "field 'myCollectionRecyclerview'");
    target.myCollectionRecyclerview = finder.castView(view, R.id.my_collection_recyclerview, "field 'myCollectionRecyclerview'");
    view = finder.findRequiredView(source, R.id.my_collection_qx, "field 'myCollectionQx' and method 'onViewClicked'");
    target.myCollectionQx = finder.castView(view, R.id.my_collection_qx, "field 'myCollectionQx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_collection_sc, "field 'myCollectionSc' and method 'onViewClicked'");
    target.myCollectionSc = finder.castView(view, R.id.my_collection_sc, "field 'myCollectionSc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_collection_ll, "field 'myCollectionLl'");
    target.myCollectionLl = finder.castView(view, R.id.my_collection_ll, "field 'myCollectionLl'");
  }

  @Override
  public void unbind(T target) {
    target.myCollectionBsfh = null;
    target.myCollectionFb = null;
    target.myCollectionHd = null;
    target.myCollectionZx = null;
    target.myCollectionRadiogroup = null;
    target.myCollectionRecyclerview = null;
    target.myCollectionQx = null;
    target.myCollectionSc = null;
    target.myCollectionLl = null;
  }
}
