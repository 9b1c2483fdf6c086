/*
 * Binds GQDRActivity's annotated fields and its click handler to the inflated layout. bind looks
 * up each of 21 views by resource id, casts it to the field's declared type and stores it on the
 * target. Five of those views also get a click listener that forwards to target.onViewClicked: the
 * three picker rows, the submit button and the bmxy text. unbind clears the same 21 fields. Every
 * lookup is required, so bind must run after the activity's content view has been set.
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
 * T is bounded by GQDRActivity so this class can write that activity's package-private fields
 * directly, which requires it to sit in the same package.
 */
public class GQDRActivity$$ViewBinder<T extends GQDRActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, so each listener below is attached right after its own
    // lookup and before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.tjzl_text_gqlx_gqdr, "field 'tjzlTextGqlxGqdr'");
    target.tjzlTextGqlxGqdr = finder.castView(view, R.id.tjzl_text_gqlx_gqdr, "field 'tjzlTextGqlxGqdr'");
    // The description names both the field and onViewClicked because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.tjzl_ll_gqlx_gqdr, "field 'tjzlLlGqlxGqdr' and method 'onViewClicked'");
    target.tjzlLlGqlxGqdr = finder.castView(view, R.id.tjzl_ll_gqlx_gqdr, "field 'tjzlLlGqlxGqdr'");
    // DebouncingOnClickListener drops further taps until the main thread has handled the first, so
    // a quick double tap opens one picker rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The clicked view is passed on unchanged so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_text_jbsq_gqdr, "field 'tjzlTextJbsqGqdr'");
    target.tjzlTextJbsqGqdr = finder.castView(view, R.id.tjzl_text_jbsq_gqdr, "field 'tjzlTextJbsqGqdr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_jbsq_gqdr, "field 'tjzlLlJbsqGqdr' and method 'onViewClicked'");
    target.tjzlLlJbsqGqdr = finder.castView(view, R.id.tjzl_ll_jbsq_gqdr, "field 'tjzlLlJbsqGqdr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_text_sxpf_gqdr, "field 'tjzlTextSxpfGqdr'");
    target.tjzlTextSxpfGqdr = finder.castView(view, R.id.tjzl_text_sxpf_gqdr, "field 'tjzlTextSxpfGqdr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_sxpf_gqdr, "field 'tjzlLlSxpfGqdr' and method 'onViewClicked'");
    target.tjzlLlSxpfGqdr = finder.castView(view, R.id.tjzl_ll_sxpf_gqdr, "field 'tjzlLlSxpfGqdr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_edit_rzje_gqdr, "field 'tjzlEditRzjeGqdr'");
    target.tjzlEditRzjeGqdr = finder.castView(view, R.id.tjzl_edit_rzje_gqdr, "field 'tjzlEditRzjeGqdr'");
    // The rows around the edit fields are bound without a listener; taps on them reach no handler
    // here.
    view = finder.findRequiredView(source, R.id.tjzl_ll_rzje_gqdr, "field 'tjzlLlRzjeGqdr'");
    target.tjzlLlRzjeGqdr = finder.castView(view, R.id.tjzl_ll_rzje_gqdr, "field 'tjzlLlRzjeGqdr'");
    view = finder.findRequiredView(source, R.id.tjzl_edit_syqx_gqdr, "field 'tjzlEditSyqxGqdr'");
    target.tjzlEditSyqxGqdr = finder.castView(view, R.id.tjzl_edit_syqx_gqdr, "field 'tjzlEditSyqxGqdr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_syqx_gqdr, "field 'tjzlLlSyqxGqdr'");
    target.tjzlLlSyqxGqdr = finder.castView(view, R.id.tjzl_ll_syqx_gqdr, "field 'tjzlLlSyqxGqdr'");
    view = finder.findRequiredView(source, R.id.textView73, "field 'textView73'");
    target.textView73 = finder.castView(view, R.id.textView73, "field 'textView73'");
    view = finder.findRequiredView(source, R.id.tjzl_edit_llyq_gqdr, "field 'tjzlEditLlyqGqdr'");
    target.tjzlEditLlyqGqdr = finder.castView(view, R.id.tjzl_edit_llyq_gqdr, "field 'tjzlEditLlyqGqdr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_llyq_gqdr, "field 'tjzlLlLlyqGqdr'");
    target.tjzlLlLlyqGqdr = finder.castView(view, R.id.tjzl_ll_llyq_gqdr, "field 'tjzlLlLlyqGqdr'");
    view = finder.findRequiredView(source, R.id.tjzl_edit_lxr_gqdr, "field 'tjzlEditLxrGqdr'");
    target.tjzlEditLxrGqdr = finder.castView(view, R.id.tjzl_edit_lxr_gqdr, "field 'tjzlEditLxrGqdr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_lxr_gqdr, "field 'tjzlLlLxrGqdr'");
    target.tjzlLlLxrGqdr = finder.castView(view, R.id.tjzl_ll_lxr_gqdr, "field 'tjzlLlLxrGqdr'");
    view = finder.findRequiredView(source, R.id.tjzl_edit_lxfs_gqdr, "field 'tjzlEditLxfsGqdr'");
    target.tjzlEditLxfsGqdr = finder.castView(view, R.id.tjzl_edit_lxfs_gqdr, "field 'tjzlEditLxfsGqdr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_lxfs_gqdr, "field 'tjzlLlLxfsGqdr'");
    target.tjzlLlLxfsGqdr = finder.castView(view, R.id.tjzl_ll_lxfs_gqdr, "field 'tjzlLlLxfsGqdr'");
    view = finder.findRequiredView(source, R.id.tjzl_edit_yq_gqdr, "field 'tjzlEditYqGqdr'");
    target.tjzlEditYqGqdr = finder.castView(view, R.id.tjzl_edit_yq_gqdr, "field 'tjzlEditYqGqdr'");
    view = finder.findRequiredView(source, R.id.tjzl_test_zs_gqdr, "field 'tjzlTestZsGqdr'");
    target.tjzlTestZsGqdr = finder.castView(view, R.id.tjzl_test_zs_gqdr, "field 'tjzlTestZsGqdr'");
    // The submit button shares the handler with the picker rows; onViewClicked tells them apart by
    // id.
    view = finder.findRequiredView(source, R.id.tjzl_button_tj_gqdr, "field 'tjzlButtonTjGqdr' and method 'onViewClicked'");
    target.tjzlButtonTjGqdr = finder.castView(view, R.id.tjzl_button_tj_gqdr, "field 'tjzlButtonTjGqdr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_text_bmxy_gqdr, "field 'tjzlTextBmxyGqdr' and method 'onViewClicked'");
    target.tjzlTextBmxyGqdr = finder.castView(view, R.id.tjzl_text_bmxy_gqdr, "field 'tjzlTextBmxyGqdr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears each field that bind set, in the same order. The click listeners stay attached to the
   * views; only the activity's references are dropped.
   */
  @Override
  public void unbind(T target) {
    target.tjzlTextGqlxGqdr = null;
    target.tjzlLlGqlxGqdr = null;
    target.tjzlTextJbsqGqdr = null;
    target.tjzlLlJbsqGqdr = null;
    target.tjzlTextSxpfGqdr = null;
    target.tjzlLlSxpfGqdr = null;
    target.tjzlEditRzjeGqdr = null;
    target.tjzlLlRzjeGqdr = null;
    target.tjzlEditSyqxGqdr = null;
    target.tjzlLlSyqxGqdr = null;
    target.textView73 = null;
    target.tjzlEditLlyqGqdr = null;
    target.tjzlLlLlyqGqdr = null;
    target.tjzlEditLxrGqdr = null;
    target.tjzlLlLxrGqdr = null;
    target.tjzlEditLxfsGqdr = null;
    target.tjzlLlLxfsGqdr = null;
    target.tjzlEditYqGqdr = null;
    target.tjzlTestZsGqdr = null;
    target.tjzlButtonTjGqdr = null;
    target.tjzlTextBmxyGqdr = null;
  }
}
