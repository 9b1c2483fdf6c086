/*
 * Wires the activity's layout into XYDKActivity. bind looks up each view by resource id, casts it
 * to the field's type and stores it on the target. Twelve of those views also get a click
 * listener, and each listener forwards its click to the target's single onViewClicked(View).
 * unbind sets all 29 view fields back to null. The lookups run against source, so bind only works
 * once the target's content view is set; the activity calls ButterKnife.bind(this) right after
 * setContentView.
 */
package com.example.administrator.szb.xzyw;

import android.view.View;

import butterknife.ButterKnife;

import com.example.administrator.szb.R;

/**
 * The bound T lets this binder serve XYDKActivity or a subclass. It writes straight into the
 * target's fields, so those fields must not be private.
 */
public class XYDKActivity$$ViewBinder<T extends com.example.administrator.szb.xzyw.XYDKActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder controls where views are searched. source is the object passed to ButterKnife.bind,
   * which here is the activity, and target receives the views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each lookup overwrites it, so every cast or listener
    // must come right after its own lookup and before the next one.
    View view;
    // findRequiredView throws if the id is absent from the inflated layout and puts the quoted
    // description in the message. A layout missing any of these ids therefore fails at bind time,
    // not later through a null field.
    view = finder.findRequiredView(source, R.id.tjzl_text_rzzt_xydk, "field 'tjzlTextRzztXydk'");
    // castView casts to the field's declared type and throws with the same description if the view
    // is of another class. Changing a widget type in the XML means changing the field type too.
    target.tjzlTextRzztXydk = finder.castView(view, R.id.tjzl_text_rzzt_xydk, "field 'tjzlTextRzztXydk'");
    // A description that adds "and method" marks a view that also gets a click listener below; the
    // text only names both uses in error messages.
    view = finder.findRequiredView(source, R.id.tjzl_ll_rzzt_xydk, "field 'tjzlLlRzztXydk' and method 'onViewClicked'");
    target.tjzlLlRzztXydk = finder.castView(view, R.id.tjzl_ll_rzzt_xydk, "field 'tjzlLlRzztXydk'");
    // The listener goes on view, which is now the container just looked up, not the text view
    // bound above it.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // ButterKnife's debouncing base class drops a click that arrives before the previous
        // click's re-enable step has run on the main thread. That gate is shared by every such
        // listener, so two quick taps on different rows give one call.
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // Every listener calls the same handler, and onViewClicked tells the sources apart by
          // view.getId().
          target.onViewClicked(p0);
        }
      });
    // Each later pair repeats these steps: the text view is bound as a field only, then its
    // container is bound and given the same click forwarding.
    view = finder.findRequiredView(source, R.id.tjzl_text_xypj_xydk, "field 'tjzlTextXypjXydk'");
    target.tjzlTextXypjXydk = finder.castView(view, R.id.tjzl_text_xypj_xydk, "field 'tjzlTextXypjXydk'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_xypj_xydk, "field 'tjzlLlXypjXydk' and method 'onViewClicked'");
    target.tjzlLlXypjXydk = finder.castView(view, R.id.tjzl_ll_xypj_xydk, "field 'tjzlLlXypjXydk'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tjzl_text_dbzt_xydk, "field 'tjzlTextDbztXydk'");
    target.tjzlTextDbztXydk = finder.castView(view, R.id.tjzl_text_dbzt_xydk, "field 'tjzlTextDbztXydk'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_dbzt_xydk, "field 'tjzlLlDbztXydk' and method 'onViewClicked'");
    target.tjzlLlDbztXydk = finder.castView(view, R.id.tjzl_ll_dbzt_xydk, "field 'tjzlLlDbztXydk'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tjzl_text_schy_xydk, "field 'tjzlTextSchyXydk'");
    target.tjzlTextSchyXydk = finder.castView(view, R.id.tjzl_text_schy_xydk, "field 'tjzlTextSchyXydk'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_schy_xydk, "field 'tjzlLlSchyXydk' and method 'onViewClicked'");
    target.tjzlLlSchyXydk = finder.castView(view, R.id.tjzl_ll_schy_xydk, "field 'tjzlLlSchyXydk'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tjzl_text_zxcs_xydk, "field 'tjzlTextZxcsXydk'");
    target.tjzlTextZxcsXydk = finder.castView(view, R.id.tjzl_text_zxcs_xydk, "field 'tjzlTextZxcsXydk'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_zxcs_xydk, "field 'tjzlLlZxcsXydk' and method 'onViewClicked'");
    target.tjzlLlZxcsXydk = finder.castView(view, R.id.tjzl_ll_zxcs_xydk, "field 'tjzlLlZxcsXydk'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tjzl_text_sfks_xydk, "field 'tjzlTextSfksXydk'");
    target.tjzlTextSfksXydk = finder.castView(view, R.id.tjzl_text_sfks_xydk, "field 'tjzlTextSfksXydk'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_sfks_xydk, "field 'tjzlLlSfksXydk' and method 'onViewClicked'");
    target.tjzlLlSfksXydk = finder.castView(view, R.id.tjzl_ll_sfks_xydk, "field 'tjzlLlSfksXydk'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tjzl_text_cf_xydk, "field 'tjzlTextCfXydk'");
    target.tjzlTextCfXydk = finder.castView(view, R.id.tjzl_text_cf_xydk, "field 'tjzlTextCfXydk'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_cf_xydk, "field 'tjzlLlCfXydk' and method 'onViewClicked'");
    target.tjzlLlCfXydk = finder.castView(view, R.id.tjzl_ll_cf_xydk, "field 'tjzlLlCfXydk'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // This container and the next two hold EditText fields, yet they still get a click listener
    // like the choice rows above.
    view = finder.findRequiredView(source, R.id.tjzl_edit_rzje_xydk, "field 'tjzlEditRzjeXydk'");
    target.tjzlEditRzjeXydk = finder.castView(view, R.id.tjzl_edit_rzje_xydk, "field 'tjzlEditRzjeXydk'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_rzje_xydk, "field 'tjzlLlRzjeXydk' and method 'onViewClicked'");
    target.tjzlLlRzjeXydk = finder.castView(view, R.id.tjzl_ll_rzje_xydk, "field 'tjzlLlRzjeXydk'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tjzl_edit_rzqx_xydk, "field 'tjzlEditRzqxXydk'");
    target.tjzlEditRzqxXydk = finder.castView(view, R.id.tjzl_edit_rzqx_xydk, "field 'tjzlEditRzqxXydk'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_rzqx_xydk, "field 'tjzlLlRzqxXydk' and method 'onViewClicked'");
    target.tjzlLlRzqxXydk = finder.castView(view, R.id.tjzl_ll_rzqx_xydk, "field 'tjzlLlRzqxXydk'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // textView73 is bound as a field only, with no listener.
    view = finder.findRequiredView(source, R.id.textView73, "field 'textView73'");
    target.textView73 = finder.castView(view, R.id.textView73, "field 'textView73'");
    view = finder.findRequiredView(source, R.id.tjzl_edit_qwll_xydk, "field 'tjzlEditQwllXydk'");
    target.tjzlEditQwllXydk = finder.castView(view, R.id.tjzl_edit_qwll_xydk, "field 'tjzlEditQwllXydk'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_qwll_xydk, "field 'tjzlLlQwllXydk' and method 'onViewClicked'");
    target.tjzlLlQwllXydk = finder.castView(view, R.id.tjzl_ll_qwll_xydk, "field 'tjzlLlQwllXydk'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tjzl_edit_lxr_xydk, "field 'tjzlEditLxrXydk'");
    target.tjzlEditLxrXydk = finder.castView(view, R.id.tjzl_edit_lxr_xydk, "field 'tjzlEditLxrXydk'");
    // The lxr and lxfs containers are bound without listeners, so their clicks never reach
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.tjzl_ll_lxr_xydk, "field 'tjzlLlLxrXydk'");
    target.tjzlLlLxrXydk = finder.castView(view, R.id.tjzl_ll_lxr_xydk, "field 'tjzlLlLxrXydk'");
    view = finder.findRequiredView(source, R.id.tjzl_edit_lxfs_xydk, "field 'tjzlEditLxfsXydk'");
    target.tjzlEditLxfsXydk = finder.castView(view, R.id.tjzl_edit_lxfs_xydk, "field 'tjzlEditLxfsXydk'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_lxfs_xydk, "field 'tjzlLlLxfsXydk'");
    target.tjzlLlLxfsXydk = finder.castView(view, R.id.tjzl_ll_lxfs_xydk, "field 'tjzlLlLxfsXydk'");
    // The yq edit and the zs text get no listener here; the activity hands both to its inherited
    // editListenter.
    view = finder.findRequiredView(source, R.id.tjzl_edit_yq_xydk, "field 'tjzlEditYqXydk'");
    target.tjzlEditYqXydk = finder.castView(view, R.id.tjzl_edit_yq_xydk, "field 'tjzlEditYqXydk'");
    view = finder.findRequiredView(source, R.id.tjzl_test_zs_xydk, "field 'tjzlTestZsXydk'");
    target.tjzlTestZsXydk = finder.castView(view, R.id.tjzl_test_zs_xydk, "field 'tjzlTestZsXydk'");
    // The tj button's click is the one that leads onViewClicked to a login check and a submit.
    view = finder.findRequiredView(source, R.id.tjzl_button_tj_xydk, "field 'tjzlButtonTjXydk' and method 'onViewClicked'");
    target.tjzlButtonTjXydk = finder.castView(view, R.id.tjzl_button_tj_xydk, "field 'tjzlButtonTjXydk'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Here the listener goes on the bmxy TextView itself, since it has no separate container.
    view = finder.findRequiredView(source, R.id.tjzl_text_bmxy_xydk, "field 'tjzlTextBmxyXydk' and method 'onViewClicked'");
    target.tjzlTextBmxyXydk = finder.castView(view, R.id.tjzl_text_bmxy_xydk, "field 'tjzlTextBmxyXydk'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls every field set in bind, so the target stops holding views of the old layout. The
   * listeners set in bind are not removed here, and any use of these fields after unbind sees
   * null.
   */
  @Override public void unbind(T target) {
    target.tjzlTextRzztXydk = null;
    target.tjzlLlRzztXydk = null;
    target.tjzlTextXypjXydk = null;
    target.tjzlLlXypjXydk = null;
    target.tjzlTextDbztXydk = null;
    target.tjzlLlDbztXydk = null;
    target.tjzlTextSchyXydk = null;
    target.tjzlLlSchyXydk = null;
    target.tjzlTextZxcsXydk = null;
    target.tjzlLlZxcsXydk = null;
    target.tjzlTextSfksXydk = null;
    target.tjzlLlSfksXydk = null;
    target.tjzlTextCfXydk = null;
    target.tjzlLlCfXydk = null;
    target.tjzlEditRzjeXydk = null;
    target.tjzlLlRzjeXydk = null;
    target.tjzlEditRzqxXydk = null;
    target.tjzlLlRzqxXydk = null;
    target.textView73 = null;
    target.tjzlEditQwllXydk = null;
    target.tjzlLlQwllXydk = null;
    target.tjzlEditLxrXydk = null;
    target.tjzlLlLxrXydk = null;
    target.tjzlEditLxfsXydk = null;
    target.tjzlLlLxfsXydk = null;
    target.tjzlEditYqXydk = null;
    target.tjzlTestZsXydk = null;
    target.tjzlButtonTjXydk = null;
    target.tjzlTextBmxyXydk = null;
  }
}
