/*
 * Connects the views of the search screen's layout to the fields of a SearchYWActivity_new
 * instance, and clears them again. bind looks up each view by id in the source, casts it to the
 * field's declared type and stores it. For the back icon, the search icon and the four filter
 * headers it also attaches a click listener that forwards to the activity's onViewClicked. unbind
 * sets every field that bind assigned back to null. Every lookup is required, so bind can only run
 * once the layout holding all these ids has been inflated.
 */
package com.example.administrator.szb.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;
import com.example.administrator.szb.view.MyLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * ButterKnife finds this class by appending $$ViewBinder to the activity's class name. The generic
 * bound lets the same binder serve the activity or a subclass of it.
 */
public class SearchYWActivity_new$$ViewBinder<T extends SearchYWActivity_new>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so a listener must be attached to the view just found
    // before the next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_fh_search_yw, "field 'toolbarFhSearchYw' and method 'onViewClicked'");
    // castView checks the found view against the field's type, here ImageView, and throws naming
    // the field if the layout holds a different kind of view.
    target.toolbarFhSearchYw = finder.castView(view, R.id.toolbar_fh_search_yw, "field 'toolbarFhSearchYw'");
    // ButterKnife's debouncing listener ignores taps that arrive before the main thread has
    // finished handling the previous one, so a fast double tap produces one onViewClicked call.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            // All clickable views share onViewClicked, which tells them apart by view id.
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.toolbar_title_search_yw, "field 'toolbarTitleSearchYw'");
    target.toolbarTitleSearchYw = finder.castView(view, R.id.toolbar_title_search_yw, "field 'toolbarTitleSearchYw'");
    // Same pattern as the back icon: store the field, then attach a forwarding click listener.
    view = finder.findRequiredView(source, R.id.image_search_yw, "field 'imageSearchYw' and method 'onViewClicked'");
    target.imageSearchYw = finder.castView(view, R.id.image_search_yw, "field 'imageSearchYw'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.search_yw_checkbox_one, "field 'searchYwCheckboxOne'");
    target.searchYwCheckboxOne = finder.castView(view, R.id.search_yw_checkbox_one, "field 'searchYwCheckboxOne'");
    // The header row is the clickable part of each filter; the CheckBox bound just before it gets
    // no listener here.
    view = finder.findRequiredView(source, R.id.search_yw_one, "field 'searchYwOne' and method 'onViewClicked'");
    target.searchYwOne = finder.castView(view, R.id.search_yw_one, "field 'searchYwOne'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.search_yw_checkbox_two, "field 'searchYwCheckboxTwo'");
    target.searchYwCheckboxTwo = finder.castView(view, R.id.search_yw_checkbox_two, "field 'searchYwCheckboxTwo'");
    view = finder.findRequiredView(source, R.id.search_yw_two, "field 'searchYwTwo' and method 'onViewClicked'");
    target.searchYwTwo = finder.castView(view, R.id.search_yw_two, "field 'searchYwTwo'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.search_yw_checkbox_three, "field 'searchYwCheckboxThree'");
    target.searchYwCheckboxThree = finder.castView(view, R.id.search_yw_checkbox_three, "field 'searchYwCheckboxThree'");
    view = finder.findRequiredView(source, R.id.search_yw_three, "field 'searchYwThree' and method 'onViewClicked'");
    target.searchYwThree = finder.castView(view, R.id.search_yw_three, "field 'searchYwThree'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.search_yw_checkbox_four, "field 'searchYwCheckboxFour'");
    target.searchYwCheckboxFour = finder.castView(view, R.id.search_yw_checkbox_four, "field 'searchYwCheckboxFour'");
    view = finder.findRequiredView(source, R.id.search_yw_four, "field 'searchYwFour' and method 'onViewClicked'");
    target.searchYwFour = finder.castView(view, R.id.search_yw_four, "field 'searchYwFour'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
    // The remaining views are only stored; the activity attaches its own list, refresh and popup
    // behaviour to them.
    view = finder.findRequiredView(source, R.id.search_yw_zero, "field 'searchYwZero'");
    target.searchYwZero = finder.castView(view, R.id.search_yw_zero, "field 'searchYwZero'");
    view = finder.findRequiredView(source, R.id.info_search, "field 'infoSearch'");
    target.infoSearch = finder.castView(view, R.id.info_search, "field 'infoSearch'");
    // castView requires a ListView for this field.
    view = finder.findRequiredView(source, R.id.search_yw_recyclerview, "field 'searchYwRecyclerview'");
    target.searchYwRecyclerview = finder.castView(view, R.id.search_yw_recyclerview, "field 'searchYwRecyclerview'");
    view = finder.findRequiredView(source, R.id.searchYW_new_swiperefreshlayout, "field 'searchYWNewSwiperefreshlayout'");
    target.searchYWNewSwiperefreshlayout = finder.castView(view, R.id.searchYW_new_swiperefreshlayout, "field 'searchYWNewSwiperefreshlayout'");
    // The four jt CheckBoxes get no listener; the activity unchecks them itself when a popup is
    // touched or an option is picked.
    view = finder.findRequiredView(source, R.id.search_yw_jt_one, "field 'searchYwJtOne'");
    target.searchYwJtOne = finder.castView(view, R.id.search_yw_jt_one, "field 'searchYwJtOne'");
    view = finder.findRequiredView(source, R.id.search_yw_jt_two, "field 'searchYwJtTwo'");
    target.searchYwJtTwo = finder.castView(view, R.id.search_yw_jt_two, "field 'searchYwJtTwo'");
    view = finder.findRequiredView(source, R.id.search_yw_jt_three, "field 'searchYwJtThree'");
    target.searchYwJtThree = finder.castView(view, R.id.search_yw_jt_three, "field 'searchYwJtThree'");
    view = finder.findRequiredView(source, R.id.search_yw_jt_four, "field 'searchYwJtFour'");
    target.searchYwJtFour = finder.castView(view, R.id.search_yw_jt_four, "field 'searchYwJtFour'");
  }

  /**
   * Clears all twenty fields that bind set, so the activity no longer holds references to these
   * views.
   */
  @Override
  public void unbind(T target) {
    target.toolbarFhSearchYw = null;
    target.toolbarTitleSearchYw = null;
    target.imageSearchYw = null;
    target.toolbar = null;
    target.searchYwCheckboxOne = null;
    target.searchYwOne = null;
    target.searchYwCheckboxTwo = null;
    target.searchYwTwo = null;
    target.searchYwCheckboxThree = null;
    target.searchYwThree = null;
    target.searchYwCheckboxFour = null;
    target.searchYwFour = null;
    target.searchYwZero = null;
    target.infoSearch = null;
    target.searchYwRecyclerview = null;
    target.searchYWNewSwiperefreshlayout = null;
    target.searchYwJtOne = null;
    target.searchYwJtTwo = null;
    target.searchYwJtThree = null;
    target.searchYwJtFour = null;
  }
}
