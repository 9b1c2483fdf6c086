/*
 * Connects SPFBActivity's views to its fields and its click handler. bind finds each of six ids in
 * the source and casts the view into the matching field on the target. For the back icon, the
 * publish text and the picture picker, it also attaches a listener that forwards the tap to
 * onViewClicked. unbind sets the same six fields back to null.
 */
package com.example.administrator.szb.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class SPFBActivity$$ViewBinder<T extends com.example.administrator.szb.activity.SPFBActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the source, so the layout must contain
    // every id below; the quoted text only names the field in that error.
    view = finder.findRequiredView(source, R.id.spfb_image_fh, "field 'spfbImageFh' and method 'onViewClicked'");
    target.spfbImageFh = finder.castView(view, R.id.spfb_image_fh, "field 'spfbImageFh'");
    // DebouncingOnClickListener ignores further clicks until the main thread has run its reset, so
    // a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spfb_text_fb, "field 'spfbTextFb' and method 'onViewClicked'");
    target.spfbTextFb = finder.castView(view, R.id.spfb_text_fb, "field 'spfbTextFb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title field and the two preview images below are bound without listeners, matching the
    // ids left out of onViewClicked's @OnClick.
    view = finder.findRequiredView(source, R.id.spfb_edit_title, "field 'spfbEditTitle'");
    target.spfbEditTitle = finder.castView(view, R.id.spfb_edit_title, "field 'spfbEditTitle'");
    view = finder.findRequiredView(source, R.id.spfb_image_picture, "field 'spfbImagePicture' and method 'onViewClicked'");
    target.spfbImagePicture = finder.castView(view, R.id.spfb_image_picture, "field 'spfbImagePicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spfb_image_picture_up, "field 'spfbImagePictureUp'");
    target.spfbImagePictureUp = finder.castView(view, R.id.spfb_image_picture_up, "field 'spfbImagePictureUp'");
    view = finder.findRequiredView(source, R.id.spfb_image_picture_up_test, "field 'spfbImagePictureUpTest'");
    target.spfbImagePictureUpTest = finder.castView(view, R.id.spfb_image_picture_up_test, "field 'spfbImagePictureUpTest'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the target's references to its views; any later code in the
    // activity that reads them gets null.
    target.spfbImageFh = null;
    target.spfbTextFb = null;
    target.spfbEditTitle = null;
    target.spfbImagePicture = null;
    target.spfbImagePictureUp = null;
    target.spfbImagePictureUpTest = null;
  }
}
