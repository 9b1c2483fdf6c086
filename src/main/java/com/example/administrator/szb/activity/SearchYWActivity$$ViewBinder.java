/*
 * Wires a SearchYWActivity to its layout for ButterKnife. bind looks up fourteen views by resource
 * id, casts each into the matching field of the target, and gives six of them a click listener
 * that forwards to target.onViewClicked, where a switch on the view id picks the action. unbind
 * sets the same fourteen fields back to null. bind has to run after the activity's content view is
 * set, because every lookup is required.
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

public class SearchYWActivity$$ViewBinder<T extends com.example.administrator.szb.activity.SearchYWActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup, so a listener has to be attached right after its lookup,
    // before view is reassigned.
    View view;
    // findRequiredView fails with an error carrying this description string when the id is absent
    // from source, so a layout missing any of these ids stops binding here; castView likewise
    // fails if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.toolbar_fh_search_yw, "field 'toolbarFhSearchYw' and method 'onViewClicked'");
    target.toolbarFhSearchYw = finder.castView(view, R.id.toolbar_fh_search_yw, "field 'toolbarFhSearchYw'");
    // DebouncingOnClickListener drops clicks arriving in quick succession after one is handled,
    // then calls doClick, which passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title_search_yw, "field 'toolbarTitleSearchYw'");
    target.toolbarTitleSearchYw = finder.castView(view, R.id.toolbar_title_search_yw, "field 'toolbarTitleSearchYw'");
    view = finder.findRequiredView(source, R.id.image_search_yw, "field 'imageSearchYw' and method 'onViewClicked'");
    target.imageSearchYw = finder.castView(view, R.id.image_search_yw, "field 'imageSearchYw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.search_yw_one, "field 'searchYwOne' and method 'onViewClicked'");
    target.searchYwOne = finder.castView(view, R.id.search_yw_one, "field 'searchYwOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_yw_two, "field 'searchYwTwo' and method 'onViewClicked'");
    target.searchYwTwo = finder.castView(view, R.id.search_yw_two, "field 'searchYwTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_yw_three, "field 'searchYwThree' and method 'onViewClicked'");
    target.searchYwThree = finder.castView(view, R.id.search_yw_three, "field 'searchYwThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_yw_four, "field 'searchYwFour' and method 'onViewClicked'");
    target.searchYwFour = finder.castView(view, R.id.search_yw_four, "field 'searchYwFour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The activity declares this field as a ListView, so castView returns a ListView here.
    view = finder.findRequiredView(source, R.id.search_yw_recyclerview, "field 'searchYwRecyclerview'");
    target.searchYwRecyclerview = finder.castView(view, R.id.search_yw_recyclerview, "field 'searchYwRecyclerview'");
    // searchYwZero gets no listener; the activity only uses it as the anchor below which
    // single-condition popups drop down.
    view = finder.findRequiredView(source, R.id.search_yw_zero, "field 'searchYwZero'");
    target.searchYwZero = finder.castView(view, R.id.search_yw_zero, "field 'searchYwZero'");
    view = finder.findRequiredView(source, R.id.search_yw_checkbox_one, "field 'searchYwCheckboxOne'");
    target.searchYwCheckboxOne = finder.castView(view, R.id.search_yw_checkbox_one, "field 'searchYwCheckboxOne'");
    view = finder.findRequiredView(source, R.id.search_yw_checkbox_two, "field 'searchYwCheckboxTwo'");
    target.searchYwCheckboxTwo = finder.castView(view, R.id.search_yw_checkbox_two, "field 'searchYwCheckboxTwo'");
    view = finder.findRequiredView(source, R.id.search_yw_checkbox_three, "field 'searchYwCheckboxThree'");
    target.searchYwCheckboxThree = finder.castView(view, R.id.search_yw_checkbox_three, "field 'searchYwCheckboxThree'");
    view = finder.findRequiredView(source, R.id.search_yw_checkbox_four, "field 'searchYwCheckboxFour'");
    target.searchYwCheckboxFour = finder.castView(view, R.id.search_yw_checkbox_four, "field 'searchYwCheckboxFour'");
  }

  /**
   * Nulls each bound field so the views are no longer reached through the activity; the click
   * listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.toolbarFhSearchYw = null;
    target.toolbarTitleSearchYw = null;
    target.imageSearchYw = null;
    target.toolbar = null;
    target.searchYwOne = null;
    target.searchYwTwo = null;
    target.searchYwThree = null;
    target.searchYwFour = null;
    target.searchYwRecyclerview = null;
    target.searchYwZero = null;
    target.searchYwCheckboxOne = null;
    target.searchYwCheckboxTwo = null;
    target.searchYwCheckboxThree = null;
    target.searchYwCheckboxFour = null;
  }
}
