/*
 * Wires the views of an SBZRActivity to its fields through ButterKnife. bind looks up each
 * required view by resource id in the source, casts it to the field's declared type and stores it
 * on the target, and unbind nulls those same fields. Five of the views (three row layouts, the
 * submit button and one text view) also get a DebouncingOnClickListener that forwards the click to
 * the target's onViewClicked, which tells them apart by view id. bind must run before the activity
 * reads any of these fields, and after unbind every bound field is null again.
 */
package com.example.administrator.szb.xzyw;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class SBZRActivity$$ViewBinder<T extends SBZRActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails at bind time
   * instead of leaving a null field. The quoted description names the field, and the method if
   * any, in that failure message. castView then converts the found View to the field's type, for
   * example EditText for tjzlEditGpdmSbzr.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup and holds only the latest found view, which is why each listener is
    // set right after its own lookup and before the next one.
    View view;
    view = finder.findRequiredView(source, R.id.tjzl_edit_gpdm_sbzr, "field 'tjzlEditGpdmSbzr'");
    target.tjzlEditGpdmSbzr = finder.castView(view, R.id.tjzl_edit_gpdm_sbzr, "field 'tjzlEditGpdmSbzr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_gpdm_sbzr, "field 'tjzlLlGpdmSbzr'");
    target.tjzlLlGpdmSbzr = finder.castView(view, R.id.tjzl_ll_gpdm_sbzr, "field 'tjzlLlGpdmSbzr'");
    view = finder.findRequiredView(source, R.id.tjzl_edit_crgs_sbzr, "field 'tjzlEditCrgsSbzr'");
    target.tjzlEditCrgsSbzr = finder.castView(view, R.id.tjzl_edit_crgs_sbzr, "field 'tjzlEditCrgsSbzr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_crgs_sbzr, "field 'tjzlLlCrgsSbzr'");
    target.tjzlLlCrgsSbzr = finder.castView(view, R.id.tjzl_ll_crgs_sbzr, "field 'tjzlLlCrgsSbzr'");
    view = finder.findRequiredView(source, R.id.tjzl_edit_crjg_sbzr, "field 'tjzlEditCrjgSbzr'");
    target.tjzlEditCrjgSbzr = finder.castView(view, R.id.tjzl_edit_crjg_sbzr, "field 'tjzlEditCrjgSbzr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_crjg_sbzr, "field 'tjzlLlCrjgSbzr'");
    target.tjzlLlCrjgSbzr = finder.castView(view, R.id.tjzl_ll_crjg_sbzr, "field 'tjzlLlCrjgSbzr'");
    view = finder.findRequiredView(source, R.id.textView73, "field 'textView73'");
    target.textView73 = finder.castView(view, R.id.textView73, "field 'textView73'");
    view = finder.findRequiredView(source, R.id.tjzl_edit_pe_sbzr, "field 'tjzlEditPeSbzr'");
    target.tjzlEditPeSbzr = finder.castView(view, R.id.tjzl_edit_pe_sbzr, "field 'tjzlEditPeSbzr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_pe_sbzr, "field 'tjzlLlPeSbzr'");
    target.tjzlLlPeSbzr = finder.castView(view, R.id.tjzl_ll_pe_sbzr, "field 'tjzlLlPeSbzr'");
    view = finder.findRequiredView(source, R.id.tjzl_text_zxcs_sbzr, "field 'tjzlTextZxcsSbzr'");
    target.tjzlTextZxcsSbzr = finder.castView(view, R.id.tjzl_text_zxcs_sbzr, "field 'tjzlTextZxcsSbzr'");
    // The description names both the field and onViewClicked because this view also gets a click
    // listener just below, so a missing id is reported for both bindings at once.
    view = finder.findRequiredView(source, R.id.tjzl_ll_zxcs_sbzr, "field 'tjzlLlZxcsSbzr' and method 'onViewClicked'");
    target.tjzlLlZxcsSbzr = finder.castView(view, R.id.tjzl_ll_zxcs_sbzr, "field 'tjzlLlZxcsSbzr'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread after handling one. A rapid double tap on this row therefore reaches onViewClicked
    // once, and p0 is the clicked view whose id the activity switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_text_ddlr_sbzr, "field 'tjzlTextDdlrSbzr'");
    target.tjzlTextDdlrSbzr = finder.castView(view, R.id.tjzl_text_ddlr_sbzr, "field 'tjzlTextDdlrSbzr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_ddlr_sbzr, "field 'tjzlLlDdlrSbzr' and method 'onViewClicked'");
    target.tjzlLlDdlrSbzr = finder.castView(view, R.id.tjzl_ll_ddlr_sbzr, "field 'tjzlLlDdlrSbzr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_text_scgh_sbzr, "field 'tjzlTextScghSbzr'");
    target.tjzlTextScghSbzr = finder.castView(view, R.id.tjzl_text_scgh_sbzr, "field 'tjzlTextScghSbzr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_scgh_sbzr, "field 'tjzlLlScghSbzr' and method 'onViewClicked'");
    target.tjzlLlScghSbzr = finder.castView(view, R.id.tjzl_ll_scgh_sbzr, "field 'tjzlLlScghSbzr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_edit_lxr_sbzr, "field 'tjzlEditLxrSbzr'");
    target.tjzlEditLxrSbzr = finder.castView(view, R.id.tjzl_edit_lxr_sbzr, "field 'tjzlEditLxrSbzr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_lxr_sbzr, "field 'tjzlLlLxrSbzr'");
    target.tjzlLlLxrSbzr = finder.castView(view, R.id.tjzl_ll_lxr_sbzr, "field 'tjzlLlLxrSbzr'");
    view = finder.findRequiredView(source, R.id.tjzl_edit_lxfs_sbzr, "field 'tjzlEditLxfsSbzr'");
    target.tjzlEditLxfsSbzr = finder.castView(view, R.id.tjzl_edit_lxfs_sbzr, "field 'tjzlEditLxfsSbzr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_lxfs_sbzr, "field 'tjzlLlLxfsSbzr'");
    target.tjzlLlLxfsSbzr = finder.castView(view, R.id.tjzl_ll_lxfs_sbzr, "field 'tjzlLlLxfsSbzr'");
    view = finder.findRequiredView(source, R.id.tjzl_edit_yq_sbzr, "field 'tjzlEditYqSbzr'");
    target.tjzlEditYqSbzr = finder.castView(view, R.id.tjzl_edit_yq_sbzr, "field 'tjzlEditYqSbzr'");
    view = finder.findRequiredView(source, R.id.tjzl_test_zs_sbzr, "field 'tjzlTestZsSbzr'");
    target.tjzlTestZsSbzr = finder.castView(view, R.id.tjzl_test_zs_sbzr, "field 'tjzlTestZsSbzr'");
    // The submit button gets the same forwarding listener as the rows, so onViewClicked receives
    // its clicks too and branches on its id.
    view = finder.findRequiredView(source, R.id.tjzl_button_tj_sbzr, "field 'tjzlButtonTjSbzr' and method 'onViewClicked'");
    target.tjzlButtonTjSbzr = finder.castView(view, R.id.tjzl_button_tj_sbzr, "field 'tjzlButtonTjSbzr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This text view is made clickable in the same way. The switch in onViewClicked has no case
    // for its id, so its clicks end in the default branch there.
    view = finder.findRequiredView(source, R.id.tjzl_text_bmxy_sbzr, "field 'tjzlTextBmxySbzr' and method 'onViewClicked'");
    target.tjzlTextBmxySbzr = finder.castView(view, R.id.tjzl_text_bmxy_sbzr, "field 'tjzlTextBmxySbzr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the same twenty-three fields that bind assigned, so the activity no longer holds the
   * views. The listeners set in bind are not removed here and stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tjzlEditGpdmSbzr = null;
    target.tjzlLlGpdmSbzr = null;
    target.tjzlEditCrgsSbzr = null;
    target.tjzlLlCrgsSbzr = null;
    target.tjzlEditCrjgSbzr = null;
    target.tjzlLlCrjgSbzr = null;
    target.textView73 = null;
    target.tjzlEditPeSbzr = null;
    target.tjzlLlPeSbzr = null;
    target.tjzlTextZxcsSbzr = null;
    target.tjzlLlZxcsSbzr = null;
    target.tjzlTextDdlrSbzr = null;
    target.tjzlLlDdlrSbzr = null;
    target.tjzlTextScghSbzr = null;
    target.tjzlLlScghSbzr = null;
    target.tjzlEditLxrSbzr = null;
    target.tjzlLlLxrSbzr = null;
    target.tjzlEditLxfsSbzr = null;
    target.tjzlLlLxfsSbzr = null;
    target.tjzlEditYqSbzr = null;
    target.tjzlTestZsSbzr = null;
    target.tjzlButtonTjSbzr = null;
    target.tjzlTextBmxySbzr = null;
  }
}
