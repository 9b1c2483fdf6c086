/*
 * Connects the fields of a QYLCActivity to the views of its inflated layout and routes their
 * clicks. bind looks up each view by resource id through the finder, casts it to the field's type
 * and stores it on the target. For the 17 clickable ids it also installs a
 * DebouncingOnClickListener whose only action is to call target.onViewClicked with the tapped
 * view. unbind sets the same 25 fields back to null. ButterKnife.bind(this) in the activity
 * reaches bind, so the layout must be set before that call or the lookups fail.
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
 * The bound type may be QYLCActivity or a subclass. Because fields are written directly, the
 * activity's bound fields cannot be private and must keep the names used here.
 */
public class QYLCActivity$$ViewBinder<T extends QYLCActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * When bound from the activity, source is the activity itself. A missing id makes
     * findRequiredView throw with the description string in its message, so every id below must
     * exist in the layout.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each looked-up view in turn and is overwritten before every field
        // assignment.
        View view;
        view = finder.findRequiredView(source, R.id.tjzl_ldx_qylc, "field 'tjzlLdxQylc' and method 'onViewClicked'");
        // castView converts to the declared field type, here a TextView. If the layout holds a
        // different widget under this id, the cast fails and reports the field name.
        target.tjzlLdxQylc = finder.castView(view, R.id.tjzl_ldx_qylc, "field 'tjzlLdxQylc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            // The debouncing base class drops a click that arrives while an earlier click from any
            // view is still pending in the same frame, so a quick double tap yields one
            // onViewClicked call.
            @Override public void doClick(View p0) {
                // Every listener forwards to the same method, which picks its action by the view's
                // id, so a new clickable id does nothing until that method has a case for it.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tjzl_ll_ldx_qylc, "field 'tjzlLlLdxQylc' and method 'onViewClicked'");
        target.tjzlLlLdxQylc = finder.castView(view, R.id.tjzl_ll_ldx_qylc, "field 'tjzlLlLdxQylc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tjzl_text_bdyq_qylc, "field 'tjzlTextBdyqQylc' and method 'onViewClicked'");
        target.tjzlTextBdyqQylc = finder.castView(view, R.id.tjzl_text_bdyq_qylc, "field 'tjzlTextBdyqQylc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tjzl_ll_bdyq_qylc, "field 'tjzlLlBdyqQylc' and method 'onViewClicked'");
        target.tjzlLlBdyqQylc = finder.castView(view, R.id.tjzl_ll_bdyq_qylc, "field 'tjzlLlBdyqQylc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tjzl_text_dczc_qylc, "field 'tjzlTextDczcQylc' and method 'onViewClicked'");
        target.tjzlTextDczcQylc = finder.castView(view, R.id.tjzl_text_dczc_qylc, "field 'tjzlTextDczcQylc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tjzl_ll_dczc_qylc, "field 'tjzlLlDczcQylc' and method 'onViewClicked'");
        target.tjzlLlDczcQylc = finder.castView(view, R.id.tjzl_ll_dczc_qylc, "field 'tjzlLlDczcQylc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tjzl_text_dzyq_qylc, "field 'tjzlTextDzyqQylc' and method 'onViewClicked'");
        target.tjzlTextDzyqQylc = finder.castView(view, R.id.tjzl_text_dzyq_qylc, "field 'tjzlTextDzyqQylc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tjzl_ll_dzyq_qylc, "field 'tjzlLlDzyqQylc' and method 'onViewClicked'");
        target.tjzlLlDzyqQylc = finder.castView(view, R.id.tjzl_ll_dzyq_qylc, "field 'tjzlLlDzyqQylc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // textView73 is only bound: it gets no listener and is cleared in unbind like the others.
        view = finder.findRequiredView(source, R.id.textView73, "field 'textView73'");
        target.textView73 = finder.castView(view, R.id.textView73, "field 'textView73'");
        // The edit field itself gets no click listener; only the separate tjzl_ll_nhsy_qylc id
        // bound next does, and the same pattern repeats for the other edit fields.
        view = finder.findRequiredView(source, R.id.tjzl_edit_nhsy_qylc, "field 'tjzlEditNhsyQylc'");
        target.tjzlEditNhsyQylc = finder.castView(view, R.id.tjzl_edit_nhsy_qylc, "field 'tjzlEditNhsyQylc'");
        view = finder.findRequiredView(source, R.id.tjzl_ll_nhsy_qylc, "field 'tjzlLlNhsyQylc' and method 'onViewClicked'");
        target.tjzlLlNhsyQylc = finder.castView(view, R.id.tjzl_ll_nhsy_qylc, "field 'tjzlLlNhsyQylc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tjzl_edit_tzje_qylc, "field 'tjzlEditTzjeQylc'");
        target.tjzlEditTzjeQylc = finder.castView(view, R.id.tjzl_edit_tzje_qylc, "field 'tjzlEditTzjeQylc'");
        view = finder.findRequiredView(source, R.id.tjzl_ll_tzje_qylc, "field 'tjzlLlTzjeQylc' and method 'onViewClicked'");
        target.tjzlLlTzjeQylc = finder.castView(view, R.id.tjzl_ll_tzje_qylc, "field 'tjzlLlTzjeQylc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tjzl_edit_tzqx_qylc, "field 'tjzlEditTzqxQylc'");
        target.tjzlEditTzqxQylc = finder.castView(view, R.id.tjzl_edit_tzqx_qylc, "field 'tjzlEditTzqxQylc'");
        view = finder.findRequiredView(source, R.id.tjzl_ll_tzqx_qylc, "field 'tjzlLlTzqxQylc' and method 'onViewClicked'");
        target.tjzlLlTzqxQylc = finder.castView(view, R.id.tjzl_ll_tzqx_qylc, "field 'tjzlLlTzqxQylc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tjzl_edit_lxr_qylc, "field 'tjzlEditLxrQylc'");
        target.tjzlEditLxrQylc = finder.castView(view, R.id.tjzl_edit_lxr_qylc, "field 'tjzlEditLxrQylc'");
        view = finder.findRequiredView(source, R.id.tjzl_ll_lxr_qylc, "field 'tjzlLlLxrQylc' and method 'onViewClicked'");
        target.tjzlLlLxrQylc = finder.castView(view, R.id.tjzl_ll_lxr_qylc, "field 'tjzlLlLxrQylc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tjzl_edit_lxfs_qylc, "field 'tjzlEditLxfsQylc'");
        target.tjzlEditLxfsQylc = finder.castView(view, R.id.tjzl_edit_lxfs_qylc, "field 'tjzlEditLxfsQylc'");
        view = finder.findRequiredView(source, R.id.tjzl_ll_lxfs_qylc, "field 'tjzlLlLxfsQylc' and method 'onViewClicked'");
        target.tjzlLlLxfsQylc = finder.castView(view, R.id.tjzl_ll_lxfs_qylc, "field 'tjzlLlLxfsQylc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tjzl_edit_yq_qylc, "field 'tjzlEditYqQylc'");
        target.tjzlEditYqQylc = finder.castView(view, R.id.tjzl_edit_yq_qylc, "field 'tjzlEditYqQylc'");
        // This TextView receives the same click forwarding, but the activity's switch has no case
        // for its id.
        view = finder.findRequiredView(source, R.id.tjzl_test_zs_qylc, "field 'tjzlTestZsQylc' and method 'onViewClicked'");
        target.tjzlTestZsQylc = finder.castView(view, R.id.tjzl_test_zs_qylc, "field 'tjzlTestZsQylc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit button uses the same debounced forwarding, so a double tap within one frame
        // reaches onViewClicked only once.
        view = finder.findRequiredView(source, R.id.tjzl_button_tj_qylc, "field 'tjzlButtonTjQylc' and method 'onViewClicked'");
        target.tjzlButtonTjQylc = finder.castView(view, R.id.tjzl_button_tj_qylc, "field 'tjzlButtonTjQylc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tjzl_text_bmxy_qylc, "field 'tjzlTextBmxyQylc' and method 'onViewClicked'");
        target.tjzlTextBmxyQylc = finder.castView(view, R.id.tjzl_text_bmxy_qylc, "field 'tjzlTextBmxyQylc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This choice text is bound without a listener, unlike the other choice texts above; only
        // its row id, bound next, forwards clicks.
        view = finder.findRequiredView(source, R.id.tjzl_text_gljg_qylc, "field 'tjzlTextGljgQylc'");
        target.tjzlTextGljgQylc = finder.castView(view, R.id.tjzl_text_gljg_qylc, "field 'tjzlTextGljgQylc'");
        view = finder.findRequiredView(source, R.id.tjzl_ll_gljg_qylc, "field 'tjzlLlGljgQylc' and method 'onViewClicked'");
        target.tjzlLlGljgQylc = finder.castView(view, R.id.tjzl_ll_gljg_qylc, "field 'tjzlLlGljgQylc'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears every field that bind assigned, the same 25. The listeners installed by bind stay on
     * the views, and any read of these fields after unbind sees null.
     */
    @Override public void unbind(T target) {
        target.tjzlLdxQylc = null;
        target.tjzlLlLdxQylc = null;
        target.tjzlTextBdyqQylc = null;
        target.tjzlLlBdyqQylc = null;
        target.tjzlTextDczcQylc = null;
        target.tjzlLlDczcQylc = null;
        target.tjzlTextDzyqQylc = null;
        target.tjzlLlDzyqQylc = null;
        target.textView73 = null;
        target.tjzlEditNhsyQylc = null;
        target.tjzlLlNhsyQylc = null;
        target.tjzlEditTzjeQylc = null;
        target.tjzlLlTzjeQylc = null;
        target.tjzlEditTzqxQylc = null;
        target.tjzlLlTzqxQylc = null;
        target.tjzlEditLxrQylc = null;
        target.tjzlLlLxrQylc = null;
        target.tjzlEditLxfsQylc = null;
        target.tjzlLlLxfsQylc = null;
        target.tjzlEditYqQylc = null;
        target.tjzlTestZsQylc = null;
        target.tjzlButtonTjQylc = null;
        target.tjzlTextBmxyQylc = null;
        target.tjzlTextGljgQylc = null;
        target.tjzlLlGljgQylc = null;
    }
}
