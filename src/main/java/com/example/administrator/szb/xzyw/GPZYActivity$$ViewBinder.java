/*
 * Connects the fields of a GPZYActivity to the views of its inflated layout and routes their
 * clicks into its single onViewClicked handler. bind works through the layout one id at a time.
 * For each id it looks up the required view and casts it into the matching field. For the rows,
 * the fksj date text, the submit button and the bmxy text, it also attaches a debouncing listener
 * that forwards the clicked view to onViewClicked. unbind undoes the field side by setting the
 * same fields back to null, and bind has to run after the activity's layout is set, before any
 * field is read.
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
 * The bound T extends GPZYActivity lets one binder fill the fields of subclasses too. The fields
 * it writes are declared without an access modifier in GPZYActivity, so this class has to live in
 * the same package to assign them.
 */
public class GPZYActivity$$ViewBinder<T extends GPZYActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup and the cast take the same id. The cast turns the plain View into the field's
    // declared type, EditText here.
    view = finder.findRequiredView(source, R.id.tjzl_edit_gpdm, "field 'tjzlEditGpdm'");
    target.tjzlEditGpdm = finder.castView(view, R.id.tjzl_edit_gpdm, "field 'tjzlEditGpdm'");
    // Row containers get both a field and a click listener. In GPZYActivity.onViewClicked only the
    // gpsx, sssc, sshy and fmxx rows, the fksj text and the submit button have cases, so clicks on
    // the other wired views, this row included, pass through the switch without effect.
    view = finder.findRequiredView(source, R.id.tjzl_ll_gpdm, "field 'tjzlLlGpdm' and method 'onViewClicked'");
    target.tjzlLlGpdm = finder.castView(view, R.id.tjzl_ll_gpdm, "field 'tjzlLlGpdm'");
    // DebouncingOnClickListener ignores further debounced clicks until a re-enable posted to the
    // main thread has run, so a rapid double tap yields a single onViewClicked call. The anonymous
    // class captures target, which is why the parameter is final.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tjzl_text_gpsx, "field 'tjzlTextGpsx'");
    target.tjzlTextGpsx = finder.castView(view, R.id.tjzl_text_gpsx, "field 'tjzlTextGpsx'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_gpsx, "field 'tjzlLlGpsx' and method 'onViewClicked'");
    target.tjzlLlGpsx = finder.castView(view, R.id.tjzl_ll_gpsx, "field 'tjzlLlGpsx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tjzl_text_sssc, "field 'tjzlTextSssc'");
    target.tjzlTextSssc = finder.castView(view, R.id.tjzl_text_sssc, "field 'tjzlTextSssc'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_sssc, "field 'tjzlLlSssc' and method 'onViewClicked'");
    target.tjzlLlSssc = finder.castView(view, R.id.tjzl_ll_sssc, "field 'tjzlLlSssc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tjzl_text_sshy, "field 'tjzlTextSshy'");
    target.tjzlTextSshy = finder.castView(view, R.id.tjzl_text_sshy, "field 'tjzlTextSshy'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_sshy, "field 'tjzlLlSshy' and method 'onViewClicked'");
    target.tjzlLlSshy = finder.castView(view, R.id.tjzl_ll_sshy, "field 'tjzlLlSshy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tjzl_text_fmxx, "field 'tjzlTextFmxx'");
    target.tjzlTextFmxx = finder.castView(view, R.id.tjzl_text_fmxx, "field 'tjzlTextFmxx'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_fmxx, "field 'tjzlLlFmxx' and method 'onViewClicked'");
    target.tjzlLlFmxx = finder.castView(view, R.id.tjzl_ll_fmxx, "field 'tjzlLlFmxx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tjzl_edit_zygs, "field 'tjzlEditZygs'");
    target.tjzlEditZygs = finder.castView(view, R.id.tjzl_edit_zygs, "field 'tjzlEditZygs'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_zygs, "field 'tjzlLlZygs' and method 'onViewClicked'");
    target.tjzlLlZygs = finder.castView(view, R.id.tjzl_ll_zygs, "field 'tjzlLlZygs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tjzl_edit_rzje, "field 'tjzlEditRzje'");
    target.tjzlEditRzje = finder.castView(view, R.id.tjzl_edit_rzje, "field 'tjzlEditRzje'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_rzje, "field 'tjzlLlRzje' and method 'onViewClicked'");
    target.tjzlLlRzje = finder.castView(view, R.id.tjzl_ll_rzje, "field 'tjzlLlRzje'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // textView73 is bound for reading only. It gets no listener here and has no id in the
    // activity's @OnClick list.
    view = finder.findRequiredView(source, R.id.textView73, "field 'textView73'");
    target.textView73 = finder.castView(view, R.id.textView73, "field 'textView73'");
    view = finder.findRequiredView(source, R.id.tjzl_edit_zkl, "field 'tjzlEditZkl'");
    target.tjzlEditZkl = finder.castView(view, R.id.tjzl_edit_zkl, "field 'tjzlEditZkl'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_zkl, "field 'tjzlLlZkl' and method 'onViewClicked'");
    target.tjzlLlZkl = finder.castView(view, R.id.tjzl_ll_zkl, "field 'tjzlLlZkl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The fksj date text is clickable in its own right, apart from its row. onViewClicked opens
    // the date picker for this id, while the row's listener that follows reaches no case there.
    view = finder.findRequiredView(source, R.id.tjzl_text_fksj, "field 'tjzlTextFksj' and method 'onViewClicked'");
    target.tjzlTextFksj = finder.castView(view, R.id.tjzl_text_fksj, "field 'tjzlTextFksj'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tjzl_ll_fksj, "field 'tjzlLlFksj' and method 'onViewClicked'");
    target.tjzlLlFksj = finder.castView(view, R.id.tjzl_ll_fksj, "field 'tjzlLlFksj'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tjzl_edit_rzqx, "field 'tjzlEditRzqx'");
    target.tjzlEditRzqx = finder.castView(view, R.id.tjzl_edit_rzqx, "field 'tjzlEditRzqx'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_rzqx, "field 'tjzlLlRzqx' and method 'onViewClicked'");
    target.tjzlLlRzqx = finder.castView(view, R.id.tjzl_ll_rzqx, "field 'tjzlLlRzqx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tjzl_edit_llyq, "field 'tjzlEditLlyq'");
    target.tjzlEditLlyq = finder.castView(view, R.id.tjzl_edit_llyq, "field 'tjzlEditLlyq'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_llyq, "field 'tjzlLlLlyq' and method 'onViewClicked'");
    target.tjzlLlLlyq = finder.castView(view, R.id.tjzl_ll_llyq, "field 'tjzlLlLlyq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tjzl_edit_lxr, "field 'tjzlEditLxr'");
    target.tjzlEditLxr = finder.castView(view, R.id.tjzl_edit_lxr, "field 'tjzlEditLxr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_lxr, "field 'tjzlLlLxr' and method 'onViewClicked'");
    target.tjzlLlLxr = finder.castView(view, R.id.tjzl_ll_lxr, "field 'tjzlLlLxr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tjzl_edit_lxfs, "field 'tjzlEditLxfs'");
    target.tjzlEditLxfs = finder.castView(view, R.id.tjzl_edit_lxfs, "field 'tjzlEditLxfs'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_lxfs, "field 'tjzlLlLxfs' and method 'onViewClicked'");
    target.tjzlLlLxfs = finder.castView(view, R.id.tjzl_ll_lxfs, "field 'tjzlLlLxfs'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The yq edit box and the zs text are bound without listeners. GPZYActivity hands exactly this
    // pair to editListenter in onCreate.
    view = finder.findRequiredView(source, R.id.tjzl_edit_yq, "field 'tjzlEditYq'");
    target.tjzlEditYq = finder.castView(view, R.id.tjzl_edit_yq, "field 'tjzlEditYq'");
    view = finder.findRequiredView(source, R.id.tjzl_test_zs, "field 'tjzlTestZs'");
    target.tjzlTestZs = finder.castView(view, R.id.tjzl_test_zs, "field 'tjzlTestZs'");
    // A click on the submit button leads to the login check in onViewClicked, and for a logged-in
    // user to the form submission.
    view = finder.findRequiredView(source, R.id.tjzl_button_tj, "field 'tjzlButtonTj' and method 'onViewClicked'");
    target.tjzlButtonTj = finder.castView(view, R.id.tjzl_button_tj, "field 'tjzlButtonTj'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The bmxy text is wired for clicks and listed among the activity's @OnClick ids. The switch
    // in onViewClicked has no case for its id.
    view = finder.findRequiredView(source, R.id.tjzl_text_bmxy, "field 'tjzlTextBmxy' and method 'onViewClicked'");
    target.tjzlTextBmxy = finder.castView(view, R.id.tjzl_text_bmxy, "field 'tjzlTextBmxy'");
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

  /**
   * Sets back to null all 31 fields that bind assigned, so the target stops holding references to
   * the views. The click listeners attached in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tjzlEditGpdm = null;
    target.tjzlLlGpdm = null;
    target.tjzlTextGpsx = null;
    target.tjzlLlGpsx = null;
    target.tjzlTextSssc = null;
    target.tjzlLlSssc = null;
    target.tjzlTextSshy = null;
    target.tjzlLlSshy = null;
    target.tjzlTextFmxx = null;
    target.tjzlLlFmxx = null;
    target.tjzlEditZygs = null;
    target.tjzlLlZygs = null;
    target.tjzlEditRzje = null;
    target.tjzlLlRzje = null;
    target.textView73 = null;
    target.tjzlEditZkl = null;
    target.tjzlLlZkl = null;
    target.tjzlTextFksj = null;
    target.tjzlLlFksj = null;
    target.tjzlEditRzqx = null;
    target.tjzlLlRzqx = null;
    target.tjzlEditLlyq = null;
    target.tjzlLlLlyq = null;
    target.tjzlEditLxr = null;
    target.tjzlLlLxr = null;
    target.tjzlEditLxfs = null;
    target.tjzlLlLxfs = null;
    target.tjzlEditYq = null;
    target.tjzlTestZs = null;
    target.tjzlButtonTj = null;
    target.tjzlTextBmxy = null;
  }
}
