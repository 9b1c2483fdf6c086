/*
 * Connects the ZDYHActivity screen's views to its fields and click handling. bind looks up each
 * required view by id in the source, casts it into the matching field of the target, and routes
 * clicks on the back image, the search image and the confirm text to the target's single
 * onViewClicked. unbind nulls the same eleven fields so the activity stops holding the views. bind
 * must run after the layout exists, because every lookup is a required one.
 */
package com.example.administrator.szb.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class ZDYHActivity$$ViewBinder<T extends ZDYHActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings name the field and method involved and appear in the error raised when
   * a view with that id is missing from the source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view object feeds both the field and the click listener, so the listener is set on
    // exactly the view stored in zdyhImageFh.
    view = finder.findRequiredView(source, R.id.zdyh_image_fh, "field 'zdyhImageFh' and method 'onViewClicked'");
    target.zdyhImageFh = finder.castView(view, R.id.zdyh_image_fh, "field 'zdyhImageFh'");
    // DebouncingOnClickListener collapses near-simultaneous taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zdyh_image_search, "field 'zdyhImageSearch' and method 'onViewClicked'");
    target.zdyhImageSearch = finder.castView(view, R.id.zdyh_image_search, "field 'zdyhImageSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to the confirm text, views are bound to fields only, with no listener attached.
    view = finder.findRequiredView(source, R.id.zdyh_edit_srnr, "field 'zdyhEditSrnr'");
    target.zdyhEditSrnr = finder.castView(view, R.id.zdyh_edit_srnr, "field 'zdyhEditSrnr'");
    view = finder.findRequiredView(source, R.id.toolbar7, "field 'toolbar7'");
    target.toolbar7 = finder.castView(view, R.id.toolbar7, "field 'toolbar7'");
    view = finder.findRequiredView(source, R.id.textView47, "field 'textView47'");
    target.textView47 = finder.castView(view, R.id.textView47, "field 'textView47'");
    view = finder.findRequiredView(source, R.id.zdyh_radiobutton_jrgw, "field 'zdyhRadiobuttonJrgw'");
    target.zdyhRadiobuttonJrgw = finder.castView(view, R.id.zdyh_radiobutton_jrgw, "field 'zdyhRadiobuttonJrgw'");
    view = finder.findRequiredView(source, R.id.zdyh_radiobutton_hyyh, "field 'zdyhRadiobuttonHyyh'");
    target.zdyhRadiobuttonHyyh = finder.castView(view, R.id.zdyh_radiobutton_hyyh, "field 'zdyhRadiobuttonHyyh'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.textView48, "field 'textView48'");
    target.textView48 = finder.castView(view, R.id.textView48, "field 'textView48'");
    view = finder.findRequiredView(source, R.id.zdyh_framelayout_content, "field 'zdyhFramelayoutContent'");
    target.zdyhFramelayoutContent = finder.castView(view, R.id.zdyh_framelayout_content, "field 'zdyhFramelayoutContent'");
    // The confirm text is the third view sharing onViewClicked, which tells the three apart by
    // view id.
    view = finder.findRequiredView(source, R.id.zdyh_text_qrtw, "field 'zdyhTextQrtw' and method 'onViewClicked'");
    target.zdyhTextQrtw = finder.castView(view, R.id.zdyh_text_qrtw, "field 'zdyhTextQrtw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field set in bind; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.zdyhImageFh = null;
    target.zdyhImageSearch = null;
    target.zdyhEditSrnr = null;
    target.toolbar7 = null;
    target.textView47 = null;
    target.zdyhRadiobuttonJrgw = null;
    target.zdyhRadiobuttonHyyh = null;
    target.radioGroup = null;
    target.textView48 = null;
    target.zdyhFramelayoutContent = null;
    target.zdyhTextQrtw = null;
  }
}
