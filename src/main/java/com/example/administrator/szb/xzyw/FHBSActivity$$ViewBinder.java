/*
 * Connects an FHBSActivity to its inflated layout: bind looks up seven ids through the Finder and
 * casts each into the matching activity field. It also gives the submit button and the
 * tjzl_text_bmxy_fhbs text a click listener that forwards to onViewClicked. unbind sets the same
 * seven fields back to null, so bind must run first, once the layout exists.
 */
package com.example.administrator.szb.xzyw;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class FHBSActivity$$ViewBinder<T extends com.example.administrator.szb.xzyw.FHBSActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field in that error; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tjzl_text_content_fhbs, "field 'tjzlTextContentFhbs'");
    target.tjzlTextContentFhbs = finder.castView(view, R.id.tjzl_text_content_fhbs, "field 'tjzlTextContentFhbs'");
    view = finder.findRequiredView(source, R.id.tjzl_edit_lxr_fhbs, "field 'tjzlEditLxrFhbs'");
    target.tjzlEditLxrFhbs = finder.castView(view, R.id.tjzl_edit_lxr_fhbs, "field 'tjzlEditLxrFhbs'");
    view = finder.findRequiredView(source, R.id.tjzl_edit_lxfs_fhbs, "field 'tjzlEditLxfsFhbs'");
    target.tjzlEditLxfsFhbs = finder.castView(view, R.id.tjzl_edit_lxfs_fhbs, "field 'tjzlEditLxfsFhbs'");
    view = finder.findRequiredView(source, R.id.tjzl_edit_yq_fhbs, "field 'tjzlEditYqFhbs'");
    target.tjzlEditYqFhbs = finder.castView(view, R.id.tjzl_edit_yq_fhbs, "field 'tjzlEditYqFhbs'");
    view = finder.findRequiredView(source, R.id.tjzl_test_zs_fhbs, "field 'tjzlTestZsFhbs'");
    target.tjzlTestZsFhbs = finder.castView(view, R.id.tjzl_test_zs_fhbs, "field 'tjzlTestZsFhbs'");
    view = finder.findRequiredView(source, R.id.tjzl_button_tj_fhbs, "field 'tjzlButtonTjFhbs' and method 'onViewClicked'");
    target.tjzlButtonTjFhbs = finder.castView(view, R.id.tjzl_button_tj_fhbs, "field 'tjzlButtonTjFhbs'");
    // The listener goes on the view found just above, before the variable is reused for the next
    // id; the debouncing base class ignores a repeated click that arrives too soon after the last
    // one.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tjzl_text_bmxy_fhbs, "field 'tjzlTextBmxyFhbs' and method 'onViewClicked'");
    target.tjzlTextBmxyFhbs = finder.castView(view, R.id.tjzl_text_bmxy_fhbs, "field 'tjzlTextBmxyFhbs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clearing each bound field lets the activity drop its view references after unbinding; the
    // click listeners set in bind stay attached to the views themselves.
    target.tjzlTextContentFhbs = null;
    target.tjzlEditLxrFhbs = null;
    target.tjzlEditLxfsFhbs = null;
    target.tjzlEditYqFhbs = null;
    target.tjzlTestZsFhbs = null;
    target.tjzlButtonTjFhbs = null;
    target.tjzlTextBmxyFhbs = null;
  }
}
