/*
 * Binds the activity's form views to its fields and wires click handling for five of them,
 * following ButterKnife's ViewBinder contract. bind looks up each view by resource id in the
 * source, casts it to the field's type and stores it on the target. The five clickable views all
 * forward to the target's single onViewClicked, which tells them apart by id. unbind later clears
 * the same fields, so bind has to run once the layout is in place and before any field is read.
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

/**
 * The type bound T lets the binder write the package-private view fields of the activity, or of
 * any subclass of it, directly.
 */
public class DXZFActivity$$ViewBinder<T extends DXZFActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails at once if the id is absent from the
   * source, and castView, which fails if the view has the wrong class. The quoted description
   * names the field, or the field and the method, in that error. The one view variable is reused,
   * so each listener must be attached before the next lookup replaces it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tjzl_edit_gpdm_dxzf, "field 'tjzlEditGpdmDxzf'");
    target.tjzlEditGpdmDxzf = (EditText) finder.castView(view, R.id.tjzl_edit_gpdm_dxzf, "field 'tjzlEditGpdmDxzf'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_gpdm_dxzf, "field 'tjzlLlGpdmDxzf'");
    target.tjzlLlGpdmDxzf = (LinearLayout) finder.castView(view, R.id.tjzl_ll_gpdm_dxzf, "field 'tjzlLlGpdmDxzf'");
    view = finder.findRequiredView(source, R.id.tjzl_text_zflx_dxzf, "field 'tjzlTextZflxDxzf'");
    target.tjzlTextZflxDxzf = (TextView) finder.castView(view, R.id.tjzl_text_zflx_dxzf, "field 'tjzlTextZflxDxzf'");
    // This row is both stored and made clickable, so its description names the method as well as
    // the field.
    view = finder.findRequiredView(source, R.id.tjzl_ll_zflx_dxzf, "field 'tjzlLlZflxDxzf' and method 'onViewClicked'");
    target.tjzlLlZflxDxzf = (LinearLayout) finder.castView(view, R.id.tjzl_ll_zflx_dxzf, "field 'tjzlLlZflxDxzf'");
    // DebouncingOnClickListener shares one enabled flag across all its instances and turns it back
    // on with a posted task. A second tap on any of the five views before that task runs is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_text_sfcy_dxzf, "field 'tjzlTextSfcyDxzf'");
    target.tjzlTextSfcyDxzf = (TextView) finder.castView(view, R.id.tjzl_text_sfcy_dxzf, "field 'tjzlTextSfcyDxzf'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_sfcy_dxzf, "field 'tjzlLlSfcyDxzf' and method 'onViewClicked'");
    target.tjzlLlSfcyDxzf = (LinearLayout) finder.castView(view, R.id.tjzl_ll_sfcy_dxzf, "field 'tjzlLlSfcyDxzf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_text_sfdd_dxzf, "field 'tjzlTextSfddDxzf'");
    target.tjzlTextSfddDxzf = (TextView) finder.castView(view, R.id.tjzl_text_sfdd_dxzf, "field 'tjzlTextSfddDxzf'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_sfdd_dxzf, "field 'tjzlLlSfddDxzf' and method 'onViewClicked'");
    target.tjzlLlSfddDxzf = (LinearLayout) finder.castView(view, R.id.tjzl_ll_sfdd_dxzf, "field 'tjzlLlSfddDxzf'");
    // This is the third and last row routed to onViewClicked; the rows bound after it get no
    // listener here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_edit_mjje_dxzf, "field 'tjzlEditMjjeDxzf'");
    target.tjzlEditMjjeDxzf = (EditText) finder.castView(view, R.id.tjzl_edit_mjje_dxzf, "field 'tjzlEditMjjeDxzf'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_mjje_dxzf, "field 'tjzlLlMjjeDxzf'");
    target.tjzlLlMjjeDxzf = (LinearLayout) finder.castView(view, R.id.tjzl_ll_mjje_dxzf, "field 'tjzlLlMjjeDxzf'");
    view = finder.findRequiredView(source, R.id.tjzl_edit_mfje_dxzf, "field 'tjzlEditMfjeDxzf'");
    target.tjzlEditMfjeDxzf = (EditText) finder.castView(view, R.id.tjzl_edit_mfje_dxzf, "field 'tjzlEditMfjeDxzf'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_mfje_dxzf, "field 'tjzlLlMfjeDxzf'");
    target.tjzlLlMfjeDxzf = (LinearLayout) finder.castView(view, R.id.tjzl_ll_mfje_dxzf, "field 'tjzlLlMfjeDxzf'");
    view = finder.findRequiredView(source, R.id.textView73, "field 'textView73'");
    target.textView73 = (TextView) finder.castView(view, R.id.textView73, "field 'textView73'");
    view = finder.findRequiredView(source, R.id.tjzl_edit_zfjg_dxzf, "field 'tjzlEditZfjgDxzf'");
    target.tjzlEditZfjgDxzf = (EditText) finder.castView(view, R.id.tjzl_edit_zfjg_dxzf, "field 'tjzlEditZfjgDxzf'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_zfjg_dxzf, "field 'tjzlLlZfjgDxzf'");
    target.tjzlLlZfjgDxzf = (LinearLayout) finder.castView(view, R.id.tjzl_ll_zfjg_dxzf, "field 'tjzlLlZfjgDxzf'");
    view = finder.findRequiredView(source, R.id.tjzl_edit_zffs_dxzf, "field 'tjzlEditZffsDxzf'");
    target.tjzlEditZffsDxzf = (EditText) finder.castView(view, R.id.tjzl_edit_zffs_dxzf, "field 'tjzlEditZffsDxzf'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_zffs_dxzf, "field 'tjzlLlZffsDxzf'");
    target.tjzlLlZffsDxzf = (LinearLayout) finder.castView(view, R.id.tjzl_ll_zffs_dxzf, "field 'tjzlLlZffsDxzf'");
    view = finder.findRequiredView(source, R.id.tjzl_edit_zcxs_dxzf, "field 'tjzlEditZcxsDxzf'");
    target.tjzlEditZcxsDxzf = (EditText) finder.castView(view, R.id.tjzl_edit_zcxs_dxzf, "field 'tjzlEditZcxsDxzf'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_zcxs_dxzf, "field 'tjzlLlZcxsDxzf'");
    target.tjzlLlZcxsDxzf = (LinearLayout) finder.castView(view, R.id.tjzl_ll_zcxs_dxzf, "field 'tjzlLlZcxsDxzf'");
    view = finder.findRequiredView(source, R.id.tjzl_edit_lxr_dxzf, "field 'tjzlEditLxrDxzf'");
    target.tjzlEditLxrDxzf = (EditText) finder.castView(view, R.id.tjzl_edit_lxr_dxzf, "field 'tjzlEditLxrDxzf'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_lxr_dxzf, "field 'tjzlLlLxrDxzf'");
    target.tjzlLlLxrDxzf = (LinearLayout) finder.castView(view, R.id.tjzl_ll_lxr_dxzf, "field 'tjzlLlLxrDxzf'");
    view = finder.findRequiredView(source, R.id.tjzl_edit_lxfs_dxzf, "field 'tjzlEditLxfsDxzf'");
    target.tjzlEditLxfsDxzf = (EditText) finder.castView(view, R.id.tjzl_edit_lxfs_dxzf, "field 'tjzlEditLxfsDxzf'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_lxfs_dxzf, "field 'tjzlLlLxfsDxzf'");
    target.tjzlLlLxfsDxzf = (LinearLayout) finder.castView(view, R.id.tjzl_ll_lxfs_dxzf, "field 'tjzlLlLxfsDxzf'");
    // Unlike the fields above, this edit text has no row bound around it; the activity pairs it
    // with the text view bound next.
    view = finder.findRequiredView(source, R.id.tjzl_edit_yq_dxzf, "field 'tjzlEditYqDxzf'");
    target.tjzlEditYqDxzf = (EditText) finder.castView(view, R.id.tjzl_edit_yq_dxzf, "field 'tjzlEditYqDxzf'");
    view = finder.findRequiredView(source, R.id.tjzl_test_zs_dxzf, "field 'tjzlTestZsDxzf'");
    target.tjzlTestZsDxzf = (TextView) finder.castView(view, R.id.tjzl_test_zs_dxzf, "field 'tjzlTestZsDxzf'");
    // The submit button and the text view below are the only views wired to onViewClicked that are
    // not rows.
    view = finder.findRequiredView(source, R.id.tjzl_button_tj_dxzf, "field 'tjzlButtonTjDxzf' and method 'onViewClicked'");
    target.tjzlButtonTjDxzf = (Button) finder.castView(view, R.id.tjzl_button_tj_dxzf, "field 'tjzlButtonTjDxzf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // It is bound and clickable like the rest, but onViewClicked has an empty case for this id, so
    // a tap has no effect beyond the debounce.
    view = finder.findRequiredView(source, R.id.tjzl_text_bmxy_dxzf, "field 'tjzlTextBmxyDxzf' and method 'onViewClicked'");
    target.tjzlTextBmxyDxzf = (TextView) finder.castView(view, R.id.tjzl_text_bmxy_dxzf, "field 'tjzlTextBmxyDxzf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls all 27 fields set by bind so the activity stops holding the views. The click listeners
   * stay on the views themselves and still reference the target.
   */
  @Override public void unbind(T target) {
    target.tjzlEditGpdmDxzf = null;
    target.tjzlLlGpdmDxzf = null;
    target.tjzlTextZflxDxzf = null;
    target.tjzlLlZflxDxzf = null;
    target.tjzlTextSfcyDxzf = null;
    target.tjzlLlSfcyDxzf = null;
    target.tjzlTextSfddDxzf = null;
    target.tjzlLlSfddDxzf = null;
    target.tjzlEditMjjeDxzf = null;
    target.tjzlLlMjjeDxzf = null;
    target.tjzlEditMfjeDxzf = null;
    target.tjzlLlMfjeDxzf = null;
    target.textView73 = null;
    target.tjzlEditZfjgDxzf = null;
    target.tjzlLlZfjgDxzf = null;
    target.tjzlEditZffsDxzf = null;
    target.tjzlLlZffsDxzf = null;
    target.tjzlEditZcxsDxzf = null;
    target.tjzlLlZcxsDxzf = null;
    target.tjzlEditLxrDxzf = null;
    target.tjzlLlLxrDxzf = null;
    target.tjzlEditLxfsDxzf = null;
    target.tjzlLlLxfsDxzf = null;
    target.tjzlEditYqDxzf = null;
    target.tjzlTestZsDxzf = null;
    target.tjzlButtonTjDxzf = null;
    target.tjzlTextBmxyDxzf = null;
  }
}
