/*
 * Connects the views of a BGZRActivity to its fields and sends their clicks to the activity. bind
 * looks up each view by resource id in source through finder, casts it to the field's declared
 * type and stores it on target. For the clickable rows, the button and the last text view it also
 * sets a DebouncingOnClickListener that forwards to target.onViewClicked. unbind later sets the
 * same fields back to null. bind needs the layout to be inflated first, because every lookup is
 * required and fails if its id is absent.
 */
package com.example.administrator.szb.xzyw;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

/**
 * The type parameter accepts BGZRActivity or any subclass, so a subclass whose layout has the same
 * ids is bound the same way.
 */
public class BGZRActivity$$ViewBinder<T extends BGZRActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind(this) in the activity, where source is the activity itself and
   * finder searches its content view. Every assignment below writes straight into a
   * package-private field of target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup; each value is used only by the cast and, where
    // present, the listener that directly follow it.
    View view;
    // findRequiredView throws at once if no view with this id exists, and puts the quoted field
    // description into the message. A layout missing any one of these ids therefore makes the
    // whole screen fail to open rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tjzl_radiobutton_choose_bgzc_bgzr, "field 'tjzlRadiobuttonChooseBgzcBgzr'");
    // castView casts to the declared field type, here RadioButton, and throws if the view in the
    // layout is of another class. Changing a widget type in the layout means changing the field
    // type too.
    target.tjzlRadiobuttonChooseBgzcBgzr = finder.castView(view, R.id.tjzl_radiobutton_choose_bgzc_bgzr, "field 'tjzlRadiobuttonChooseBgzcBgzr'");
    view = finder.findRequiredView(source, R.id.tjzl_radiobutton_choose_xkzr_bgzr, "field 'tjzlRadiobuttonChooseXkzrBgzr'");
    target.tjzlRadiobuttonChooseXkzrBgzr = finder.castView(view, R.id.tjzl_radiobutton_choose_xkzr_bgzr, "field 'tjzlRadiobuttonChooseXkzrBgzr'");
    // The group that holds the two radio buttons above; the activity attaches its checked-change
    // listener to this field, so it must be bound before initRadioGroupListener runs.
    view = finder.findRequiredView(source, R.id.tjzl_radiogroup_choose_bgzr, "field 'tjzlRadiogroupChooseBgzr'");
    target.tjzlRadiogroupChooseBgzr = finder.castView(view, R.id.tjzl_radiogroup_choose_bgzr, "field 'tjzlRadiogroupChooseBgzr'");
    view = finder.findRequiredView(source, R.id.tjzl_edit_bghy_bgzc, "field 'tjzlEditBghyBgzc'");
    target.tjzlEditBghyBgzc = finder.castView(view, R.id.tjzl_edit_bghy_bgzc, "field 'tjzlEditBghyBgzc'");
    // The description names both the field and onViewClicked, so a missing id reports everything
    // that depended on it.
    view = finder.findRequiredView(source, R.id.tjzl_ll_bghy_bgzr, "field 'tjzlLlBghyBgzr' and method 'onViewClicked'");
    target.tjzlLlBghyBgzr = finder.castView(view, R.id.tjzl_ll_bghy_bgzr, "field 'tjzlLlBghyBgzr'");
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap calls onViewClicked only once across all these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        // Every listener calls the same method with the clicked view, so the activity must tell
        // them apart by view.getId().
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_edit_hyyq_bgzr, "field 'tjzlEditHyyqBgzr'");
    target.tjzlEditHyyqBgzr = finder.castView(view, R.id.tjzl_edit_hyyq_bgzr, "field 'tjzlEditHyyqBgzr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_hyyq_bgzr, "field 'tjzlLlHyyqBgzr' and method 'onViewClicked'");
    target.tjzlLlHyyqBgzr = finder.castView(view, R.id.tjzl_ll_hyyq_bgzr, "field 'tjzlLlHyyqBgzr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_edit_ylyq_bgzr, "field 'tjzlEditYlyqBgzr'");
    target.tjzlEditYlyqBgzr = finder.castView(view, R.id.tjzl_edit_ylyq_bgzr, "field 'tjzlEditYlyqBgzr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_ylyq_bgzr, "field 'tjzlLlYlyqBgzr' and method 'onViewClicked'");
    target.tjzlLlYlyqBgzr = finder.castView(view, R.id.tjzl_ll_ylyq_bgzr, "field 'tjzlLlYlyqBgzr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_edit_zcgm_bgzr, "field 'tjzlEditZcgmBgzr'");
    target.tjzlEditZcgmBgzr = finder.castView(view, R.id.tjzl_edit_zcgm_bgzr, "field 'tjzlEditZcgmBgzr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_zcgm_bgzr, "field 'tjzlLlZcgmBgzr' and method 'onViewClicked'");
    target.tjzlLlZcgmBgzr = finder.castView(view, R.id.tjzl_ll_zcgm_bgzr, "field 'tjzlLlZcgmBgzr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // This text view has no click listener; only the row around it, bound next, reacts to taps.
    view = finder.findRequiredView(source, R.id.tjzl_text_rzzt_sgfs_bgzr, "field 'tjzlTextRzztSgfsBgzr'");
    target.tjzlTextRzztSgfsBgzr = finder.castView(view, R.id.tjzl_text_rzzt_sgfs_bgzr, "field 'tjzlTextRzztSgfsBgzr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_rzzt_sgfs_bgzr, "field 'tjzlLlRzztSgfsBgzr' and method 'onViewClicked'");
    target.tjzlLlRzztSgfsBgzr = finder.castView(view, R.id.tjzl_ll_rzzt_sgfs_bgzr, "field 'tjzlLlRzztSgfsBgzr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // A container with no paired edit field; the activity shows or hides it, together with the one
    // bound at tjzl_ll_bgzr_xkzr, when the radio group changes.
    view = finder.findRequiredView(source, R.id.tjzl_ll_bgzr_bgzc, "field 'tjzlLlBgzrBgzc' and method 'onViewClicked'");
    target.tjzlLlBgzrBgzc = finder.castView(view, R.id.tjzl_ll_bgzr_bgzc, "field 'tjzlLlBgzrBgzc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_text_sssc_bgzr, "field 'tjzlTextSsscBgzr'");
    target.tjzlTextSsscBgzr = finder.castView(view, R.id.tjzl_text_sssc_bgzr, "field 'tjzlTextSsscBgzr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_sssc_bgzr, "field 'tjzlLlSsscBgzr' and method 'onViewClicked'");
    target.tjzlLlSsscBgzr = finder.castView(view, R.id.tjzl_ll_sssc_bgzr, "field 'tjzlLlSsscBgzr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_edit_zsz_bgzr, "field 'tjzlEditZszBgzr'");
    target.tjzlEditZszBgzr = finder.castView(view, R.id.tjzl_edit_zsz_bgzr, "field 'tjzlEditZszBgzr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_zsz_bgzr, "field 'tjzlLlZszBgzr' and method 'onViewClicked'");
    target.tjzlLlZszBgzr = finder.castView(view, R.id.tjzl_ll_zsz_bgzr, "field 'tjzlLlZszBgzr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_edit_ltsz_bgzr, "field 'tjzlEditLtszBgzr'");
    target.tjzlEditLtszBgzr = finder.castView(view, R.id.tjzl_edit_ltsz_bgzr, "field 'tjzlEditLtszBgzr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_ltsz_bgzr, "field 'tjzlLlLtszBgzr' and method 'onViewClicked'");
    target.tjzlLlLtszBgzr = finder.castView(view, R.id.tjzl_ll_ltsz_bgzr, "field 'tjzlLlLtszBgzr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_edit_zgb_bgzr, "field 'tjzlEditZgbBgzr'");
    target.tjzlEditZgbBgzr = finder.castView(view, R.id.tjzl_edit_zgb_bgzr, "field 'tjzlEditZgbBgzr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_zgb_bgzr, "field 'tjzlLlZgbBgzr' and method 'onViewClicked'");
    target.tjzlLlZgbBgzr = finder.castView(view, R.id.tjzl_ll_zgb_bgzr, "field 'tjzlLlZgbBgzr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_edit_cgbl_bgzr, "field 'tjzlEditCgblBgzr'");
    target.tjzlEditCgblBgzr = finder.castView(view, R.id.tjzl_edit_cgbl_bgzr, "field 'tjzlEditCgblBgzr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_cgbl_bgzr, "field 'tjzlLlCgblBgzr' and method 'onViewClicked'");
    target.tjzlLlCgblBgzr = finder.castView(view, R.id.tjzl_ll_cgbl_bgzr, "field 'tjzlLlCgblBgzr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_edit_sgjd_bgzr, "field 'tjzlEditSgjdBgzr'");
    target.tjzlEditSgjdBgzr = finder.castView(view, R.id.tjzl_edit_sgjd_bgzr, "field 'tjzlEditSgjdBgzr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_sgjd_bgzr, "field 'tjzlLlSgjdBgzr' and method 'onViewClicked'");
    target.tjzlLlSgjdBgzr = finder.castView(view, R.id.tjzl_ll_sgjd_bgzr, "field 'tjzlLlSgjdBgzr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_edit_sgnd_bgzr, "field 'tjzlEditSgndBgzr'");
    target.tjzlEditSgndBgzr = finder.castView(view, R.id.tjzl_edit_sgnd_bgzr, "field 'tjzlEditSgndBgzr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_sgnd_bgzr, "field 'tjzlLlSgndBgzr' and method 'onViewClicked'");
    target.tjzlLlSgndBgzr = finder.castView(view, R.id.tjzl_ll_sgnd_bgzr, "field 'tjzlLlSgndBgzr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_edit_ssnd_bgzr, "field 'tjzlEditSsndBgzr'");
    target.tjzlEditSsndBgzr = finder.castView(view, R.id.tjzl_edit_ssnd_bgzr, "field 'tjzlEditSsndBgzr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_ssnd_bgzr, "field 'tjzlLlSsndBgzr' and method 'onViewClicked'");
    target.tjzlLlSsndBgzr = finder.castView(view, R.id.tjzl_ll_ssnd_bgzr, "field 'tjzlLlSsndBgzr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The second of the two containers the radio group switches between; it also forwards clicks.
    view = finder.findRequiredView(source, R.id.tjzl_ll_bgzr_xkzr, "field 'tjzlLlBgzrXkzr' and method 'onViewClicked'");
    target.tjzlLlBgzrXkzr = finder.castView(view, R.id.tjzl_ll_bgzr_xkzr, "field 'tjzlLlBgzrXkzr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_edit_lxr_bgzr, "field 'tjzlEditLxrBgzr'");
    target.tjzlEditLxrBgzr = finder.castView(view, R.id.tjzl_edit_lxr_bgzr, "field 'tjzlEditLxrBgzr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_lxr_bgzr, "field 'tjzlLlLxrBgzr' and method 'onViewClicked'");
    target.tjzlLlLxrBgzr = finder.castView(view, R.id.tjzl_ll_lxr_bgzr, "field 'tjzlLlLxrBgzr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_edit_lxfs_bgzr, "field 'tjzlEditLxfsBgzr'");
    target.tjzlEditLxfsBgzr = finder.castView(view, R.id.tjzl_edit_lxfs_bgzr, "field 'tjzlEditLxfsBgzr'");
    view = finder.findRequiredView(source, R.id.tjzl_ll_lxfs_bgzr, "field 'tjzlLlLxfsBgzr' and method 'onViewClicked'");
    target.tjzlLlLxfsBgzr = finder.castView(view, R.id.tjzl_ll_lxfs_bgzr, "field 'tjzlLlLxfsBgzr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_edit_yq_bgzr, "field 'tjzlEditYqBgzr'");
    target.tjzlEditYqBgzr = finder.castView(view, R.id.tjzl_edit_yq_bgzr, "field 'tjzlEditYqBgzr'");
    // Bound without a listener; the activity passes this text view to editListenter together with
    // tjzlEditYqBgzr.
    view = finder.findRequiredView(source, R.id.tjzl_test_zs_bgzr, "field 'tjzlTestZsBgzr'");
    target.tjzlTestZsBgzr = finder.castView(view, R.id.tjzl_test_zs_bgzr, "field 'tjzlTestZsBgzr'");
    // The button and the text view after it are clickable views that are not row containers, and
    // they go to the same onViewClicked.
    view = finder.findRequiredView(source, R.id.tjzl_button_tj_bgzr, "field 'tjzlButtonTjBgzr' and method 'onViewClicked'");
    target.tjzlButtonTjBgzr = finder.castView(view, R.id.tjzl_button_tj_bgzr, "field 'tjzlButtonTjBgzr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tjzl_text_bmxy_xydk, "field 'tjzlTextBmxyXydk' and method 'onViewClicked'");
    target.tjzlTextBmxyXydk = finder.castView(view, R.id.tjzl_text_bmxy_xydk, "field 'tjzlTextBmxyXydk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  /**
   * Sets to null each field that bind assigned, 39 in all, so the activity stops referencing its
   * views. The click listeners set in bind are not removed here and stay on the views.
   */
  @Override public void unbind(T target) {
    target.tjzlRadiobuttonChooseBgzcBgzr = null;
    target.tjzlRadiobuttonChooseXkzrBgzr = null;
    target.tjzlRadiogroupChooseBgzr = null;
    target.tjzlEditBghyBgzc = null;
    target.tjzlLlBghyBgzr = null;
    target.tjzlEditHyyqBgzr = null;
    target.tjzlLlHyyqBgzr = null;
    target.tjzlEditYlyqBgzr = null;
    target.tjzlLlYlyqBgzr = null;
    target.tjzlEditZcgmBgzr = null;
    target.tjzlLlZcgmBgzr = null;
    target.tjzlTextRzztSgfsBgzr = null;
    target.tjzlLlRzztSgfsBgzr = null;
    target.tjzlLlBgzrBgzc = null;
    target.tjzlTextSsscBgzr = null;
    target.tjzlLlSsscBgzr = null;
    target.tjzlEditZszBgzr = null;
    target.tjzlLlZszBgzr = null;
    target.tjzlEditLtszBgzr = null;
    target.tjzlLlLtszBgzr = null;
    target.tjzlEditZgbBgzr = null;
    target.tjzlLlZgbBgzr = null;
    target.tjzlEditCgblBgzr = null;
    target.tjzlLlCgblBgzr = null;
    target.tjzlEditSgjdBgzr = null;
    target.tjzlLlSgjdBgzr = null;
    target.tjzlEditSgndBgzr = null;
    target.tjzlLlSgndBgzr = null;
    target.tjzlEditSsndBgzr = null;
    target.tjzlLlSsndBgzr = null;
    target.tjzlLlBgzrXkzr = null;
    target.tjzlEditLxrBgzr = null;
    target.tjzlLlLxrBgzr = null;
    target.tjzlEditLxfsBgzr = null;
    target.tjzlLlLxfsBgzr = null;
    target.tjzlEditYqBgzr = null;
    target.tjzlTestZsBgzr = null;
    target.tjzlButtonTjBgzr = null;
    target.tjzlTextBmxyXydk = null;
  }
}
