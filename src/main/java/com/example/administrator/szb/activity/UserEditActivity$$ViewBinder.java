/*
 * Binds the profile-editing activity's views onto its fields and routes clicks to its single
 * handler. bind looks up twelve views from the source and assigns each to the matching field. It
 * also gives four of them (the avatar, the save text, the business-card image and the back image)
 * a listener that forwards to onViewClicked. unbind clears the same twelve fields.
 */
package com.example.administrator.szb.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserEditActivity$$ViewBinder<T extends UserEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted description if the id is
   * missing from the layout. The same view is then cast to the field's declared type. The
   * description strings appear only in those failure messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.useredit_image_icon, "field 'usereditImageIcon' and method 'onViewClicked'");
    target.usereditImageIcon = finder.castView(view, R.id.useredit_image_icon, "field 'usereditImageIcon'");
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked. That
    // handler tells the four clickable views apart by id, so all of them can share one forwarding
    // body.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.useredit_text_bc, "field 'usereditTextBc' and method 'onViewClicked'");
    target.usereditTextBc = finder.castView(view, R.id.useredit_text_bc, "field 'usereditTextBc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This and the next seven bindings only assign fields; these views get no click listener.
    view = finder.findRequiredView(source, R.id.toolbar9, "field 'toolbar9'");
    target.toolbar9 = finder.castView(view, R.id.toolbar9, "field 'toolbar9'");
    view = finder.findRequiredView(source, R.id.useredit_edit_nc, "field 'usereditEditNc'");
    target.usereditEditNc = finder.castView(view, R.id.useredit_edit_nc, "field 'usereditEditNc'");
    view = finder.findRequiredView(source, R.id.useredit_text_nc, "field 'usereditTextNc'");
    target.usereditTextNc = finder.castView(view, R.id.useredit_text_nc, "field 'usereditTextNc'");
    view = finder.findRequiredView(source, R.id.textView55, "field 'textView55'");
    target.textView55 = finder.castView(view, R.id.textView55, "field 'textView55'");
    view = finder.findRequiredView(source, R.id.useredit_text_ms, "field 'usereditTextMs'");
    target.usereditTextMs = finder.castView(view, R.id.useredit_text_ms, "field 'usereditTextMs'");
    view = finder.findRequiredView(source, R.id.useredit_edit_ms, "field 'usereditEditMs'");
    target.usereditEditMs = finder.castView(view, R.id.useredit_edit_ms, "field 'usereditEditMs'");
    view = finder.findRequiredView(source, R.id.textView61, "field 'textView61'");
    target.textView61 = finder.castView(view, R.id.textView61, "field 'textView61'");
    view = finder.findRequiredView(source, R.id.textView62, "field 'textView62'");
    target.textView62 = finder.castView(view, R.id.textView62, "field 'textView62'");
    view = finder.findRequiredView(source, R.id.useredit_image_addMP, "field 'usereditImageAddMP' and method 'onViewClicked'");
    target.usereditImageAddMP = finder.castView(view, R.id.useredit_image_addMP, "field 'usereditImageAddMP'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.useredit_image_fh, "field 'usereditImageFh' and method 'onViewClicked'");
    target.usereditImageFh = finder.castView(view, R.id.useredit_image_fh, "field 'usereditImageFh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the target holds no view references after unbinding.
   * The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.usereditImageIcon = null;
    target.usereditTextBc = null;
    target.toolbar9 = null;
    target.usereditEditNc = null;
    target.usereditTextNc = null;
    target.textView55 = null;
    target.usereditTextMs = null;
    target.usereditEditMs = null;
    target.textView61 = null;
    target.textView62 = null;
    target.usereditImageAddMP = null;
    target.usereditImageFh = null;
  }
}
