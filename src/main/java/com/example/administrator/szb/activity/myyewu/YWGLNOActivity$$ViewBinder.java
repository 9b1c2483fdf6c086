/*
 * Connects YWGLNOActivity's view fields to the views of its layout and sends their clicks to one
 * handler. bind finds each id in the source, casts the view to the field's declared type and
 * stores it on the target. For the back image, the nine rows and the submit button it also
 * attaches a DebouncingOnClickListener that calls target.onViewClicked with the clicked view. The
 * four checkboxes and nine text labels are stored without listeners. unbind undoes bind by
 * clearing the same 24 fields.
 */
package com.example.administrator.szb.activity.myyewu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class YWGLNOActivity$$ViewBinder<T extends com.example.administrator.szb.activity.myyewu.YWGLNOActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs after the layout has been set on the target, because every lookup goes through the
   * source. A single absent id stops the whole binding with an exception, so layout and fields
   * must stay in step.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of statements overwrites it before the next
    // binding.
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the layout. The
    // description string names the field and method so that failure message points at the right
    // member.
    view = finder.findRequiredView(source, R.id.ywgl_no_image_fh, "field 'ywglNoImageFh' and method 'onViewClicked'");
    // castView casts to the type of the ywglNoImageFh field; a layout view of an incompatible
    // class fails here rather than at first use.
    target.ywglNoImageFh = finder.castView(view, R.id.ywgl_no_image_fh, "field 'ywglNoImageFh'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap on back or submit does not run the handler twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Passes the view itself, so onViewClicked tells the eleven clickable views apart by
          // view.getId().
          target.onViewClicked(p0);
        }
      });
    // Each row binding repeats the image's pattern: look up, cast to LinearLayout, attach a
    // listener that forwards to the same handler.
    view = finder.findRequiredView(source, R.id.ywgl_no_ll_gpzy, "field 'ywglNoLlGpzy' and method 'onViewClicked'");
    target.ywglNoLlGpzy = finder.castView(view, R.id.ywgl_no_ll_gpzy, "field 'ywglNoLlGpzy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ywgl_no_ll_dzjc, "field 'ywglNoLlDzjc' and method 'onViewClicked'");
    target.ywglNoLlDzjc = finder.castView(view, R.id.ywgl_no_ll_dzjc, "field 'ywglNoLlDzjc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ywgl_no_ll_qylc, "field 'ywglNoLlQylc' and method 'onViewClicked'");
    target.ywglNoLlQylc = finder.castView(view, R.id.ywgl_no_ll_qylc, "field 'ywglNoLlQylc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Adding a new clickable row needs a binding here, a field, an id in the handler's annotation
    // and a case in its switch.
    view = finder.findRequiredView(source, R.id.ywgl_no_ll_xydk, "field 'ywglNoLlXydk' and method 'onViewClicked'");
    target.ywglNoLlXydk = finder.castView(view, R.id.ywgl_no_ll_xydk, "field 'ywglNoLlXydk'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ywgl_no_ll_gqdr, "field 'ywglNoLlGqdr' and method 'onViewClicked'");
    target.ywglNoLlGqdr = finder.castView(view, R.id.ywgl_no_ll_gqdr, "field 'ywglNoLlGqdr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ywgl_no_ll_sbzr, "field 'ywglNoLlSbzr' and method 'onViewClicked'");
    target.ywglNoLlSbzr = finder.castView(view, R.id.ywgl_no_ll_sbzr, "field 'ywglNoLlSbzr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ywgl_no_ll_bgzr, "field 'ywglNoLlBgzr' and method 'onViewClicked'");
    target.ywglNoLlBgzr = finder.castView(view, R.id.ywgl_no_ll_bgzr, "field 'ywglNoLlBgzr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ywgl_no_ll_dxzf, "field 'ywglNoLlDxzf' and method 'onViewClicked'");
    target.ywglNoLlDxzf = finder.castView(view, R.id.ywgl_no_ll_dxzf, "field 'ywglNoLlDxzf'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ywgl_no_ll_ggpz, "field 'ywglNoLlGgpz' and method 'onViewClicked'");
    target.ywglNoLlGgpz = finder.castView(view, R.id.ywgl_no_ll_ggpz, "field 'ywglNoLlGgpz'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The checkboxes get no listener; their checked state is read only when submit is pressed.
    view = finder.findRequiredView(source, R.id.ywgl_no_checkbox_gpzz, "field 'ywglNoCheckboxGpzz'");
    target.ywglNoCheckboxGpzz = finder.castView(view, R.id.ywgl_no_checkbox_gpzz, "field 'ywglNoCheckboxGpzz'");
    view = finder.findRequiredView(source, R.id.ywgl_no_checkbox_fhbs, "field 'ywglNoCheckboxFhbs'");
    target.ywglNoCheckboxFhbs = finder.castView(view, R.id.ywgl_no_checkbox_fhbs, "field 'ywglNoCheckboxFhbs'");
    view = finder.findRequiredView(source, R.id.ywgl_no_checkbox_kjhz, "field 'ywglNoCheckboxKjhz'");
    target.ywglNoCheckboxKjhz = finder.castView(view, R.id.ywgl_no_checkbox_kjhz, "field 'ywglNoCheckboxKjhz'");
    view = finder.findRequiredView(source, R.id.ywgl_no_checkbox_szgl, "field 'ywglNoCheckboxSzgl'");
    target.ywglNoCheckboxSzgl = finder.castView(view, R.id.ywgl_no_checkbox_szgl, "field 'ywglNoCheckboxSzgl'");
    // The submit button is the only clickable view after the rows, and its click starts the
    // request built from the four checkboxes.
    view = finder.findRequiredView(source, R.id.ywgl_no_button_tj, "field 'ywglNoButtonTj' and method 'onViewClicked'");
    target.ywglNoButtonTj = finder.castView(view, R.id.ywgl_no_button_tj, "field 'ywglNoButtonTj'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // These text labels are stored without listeners; the activity only changes their visibility.
    view = finder.findRequiredView(source, R.id.ywgl_no_text_gpzy, "field 'ywglNoTextGpzy'");
    target.ywglNoTextGpzy = finder.castView(view, R.id.ywgl_no_text_gpzy, "field 'ywglNoTextGpzy'");
    view = finder.findRequiredView(source, R.id.ywgl_no_text_dzjc, "field 'ywglNoTextDzjc'");
    target.ywglNoTextDzjc = finder.castView(view, R.id.ywgl_no_text_dzjc, "field 'ywglNoTextDzjc'");
    view = finder.findRequiredView(source, R.id.ywgl_no_text_qylc, "field 'ywglNoTextQylc'");
    target.ywglNoTextQylc = finder.castView(view, R.id.ywgl_no_text_qylc, "field 'ywglNoTextQylc'");
    view = finder.findRequiredView(source, R.id.ywgl_no_text_xydk, "field 'ywglNoTextXydk'");
    target.ywglNoTextXydk = finder.castView(view, R.id.ywgl_no_text_xydk, "field 'ywglNoTextXydk'");
    view = finder.findRequiredView(source, R.id.ywgl_no_text_gqdr, "field 'ywglNoTextGqdr'");
    target.ywglNoTextGqdr = finder.castView(view, R.id.ywgl_no_text_gqdr, "field 'ywglNoTextGqdr'");
    view = finder.findRequiredView(source, R.id.ywgl_no_text_sbzr, "field 'ywglNoTextSbzr'");
    target.ywglNoTextSbzr = finder.castView(view, R.id.ywgl_no_text_sbzr, "field 'ywglNoTextSbzr'");
    view = finder.findRequiredView(source, R.id.ywgl_no_text_bgzr, "field 'ywglNoTextBgzr'");
    target.ywglNoTextBgzr = finder.castView(view, R.id.ywgl_no_text_bgzr, "field 'ywglNoTextBgzr'");
    view = finder.findRequiredView(source, R.id.ywgl_no_text_dxzf, "field 'ywglNoTextDxzf'");
    target.ywglNoTextDxzf = finder.castView(view, R.id.ywgl_no_text_dxzf, "field 'ywglNoTextDxzf'");
    view = finder.findRequiredView(source, R.id.ywgl_no_text_ggpz, "field 'ywglNoTextGgpz'");
    // Last binding. All 24 fields are set once bind returns normally.
    target.ywglNoTextGgpz = finder.castView(view, R.id.ywgl_no_text_ggpz, "field 'ywglNoTextGgpz'");
  }

  /**
   * Clears every field bind assigned, in the same order, so the target stops holding the views. It
   * does not remove the click listeners from the views.
   */
  @Override
  public void unbind(T target) {
    // After this a click handler or callback that reads one of these fields would get null.
    target.ywglNoImageFh = null;
    target.ywglNoLlGpzy = null;
    target.ywglNoLlDzjc = null;
    target.ywglNoLlQylc = null;
    target.ywglNoLlXydk = null;
    target.ywglNoLlGqdr = null;
    target.ywglNoLlSbzr = null;
    target.ywglNoLlBgzr = null;
    target.ywglNoLlDxzf = null;
    target.ywglNoLlGgpz = null;
    target.ywglNoCheckboxGpzz = null;
    target.ywglNoCheckboxFhbs = null;
    target.ywglNoCheckboxKjhz = null;
    target.ywglNoCheckboxSzgl = null;
    target.ywglNoButtonTj = null;
    target.ywglNoTextGpzy = null;
    target.ywglNoTextDzjc = null;
    target.ywglNoTextQylc = null;
    target.ywglNoTextXydk = null;
    target.ywglNoTextGqdr = null;
    target.ywglNoTextSbzr = null;
    target.ywglNoTextBgzr = null;
    target.ywglNoTextDxzf = null;
    // Last of the 24 fields; a field added to bind needs a matching line here.
    target.ywglNoTextGgpz = null;
  }
}
