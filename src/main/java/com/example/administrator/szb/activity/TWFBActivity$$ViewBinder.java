/*
 * Connects TWFBActivity's annotated fields to views in its layout. bind looks up each of the six
 * IDs and casts each view into the matching field. For the back, publish and image-pick views,
 * bind also attaches a click listener that forwards to target.onViewClicked. unbind sets the same
 * six fields to null so the target no longer holds the views. TWFBActivity runs bind through
 * ButterKnife.bind in onCreate, after setContentView, so the layout is already inflated.
 */
package com.example.administrator.szb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;
import com.sendtion.xrichtext.RichTextEditor;

public class TWFBActivity$$ViewBinder<T extends TWFBActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field and method when the ID is not in the
    // inflated layout, so the layout must contain every bound ID.
    view = finder.findRequiredView(source, R.id.twfb_fh, "field 'twfbFh' and method 'onViewClicked'");
    target.twfbFh = finder.castView(view, R.id.twfb_fh, "field 'twfbFh'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled, which keeps a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.twfb_text_fb, "field 'twfbTextFb' and method 'onViewClicked'");
    target.twfbTextFb = finder.castView(view, R.id.twfb_text_fb, "field 'twfbTextFb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached here: the title box and the rich editor are read for their content,
    // not clicked.
    view = finder.findRequiredView(source, R.id.twfb_edit_bt, "field 'twfbEditBt'");
    target.twfbEditBt = finder.castView(view, R.id.twfb_edit_bt, "field 'twfbEditBt'");
    view = finder.findRequiredView(source, R.id.et_new_content, "field 'et_new_content'");
    target.et_new_content = finder.castView(view, R.id.et_new_content, "field 'et_new_content'");
    view = finder.findRequiredView(source, R.id.twfb_image_choose, "field 'twfbImageChoose' and method 'onViewClicked'");
    target.twfbImageChoose = finder.castView(view, R.id.twfb_image_choose, "field 'twfbImageChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.twfb_ll, "field 'twfbLl'");
    target.twfbLl = finder.castView(view, R.id.twfb_ll, "field 'twfbLl'");
  }

  @Override public void unbind(T target) {
    target.twfbFh = null;
    target.twfbTextFb = null;
    target.twfbEditBt = null;
    target.et_new_content = null;
    target.twfbImageChoose = null;
    target.twfbLl = null;
  }
}
