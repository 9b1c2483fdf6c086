/*
 * Connects JGGLNOActivity's seven fields to the views with matching ids in the source. bind finds
 * each required view, casts it to the field's type and assigns it, and unbind sets all seven back
 * to null. No listeners are attached here; the activity sets the button's click handler itself. A
 * missing id or a view of the wrong type fails inside findRequiredView or castView with a message
 * naming the field.
 */
package com.example.administrator.szb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.administrator.szb.R;

public class JGGLNOActivity$$ViewBinder<T extends com.example.administrator.szb.activity.JGGLNOActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView82, "field 'textView82'");
    target.textView82 = finder.castView(view, R.id.textView82, "field 'textView82'");
    view = finder.findRequiredView(source, R.id.textView104, "field 'textView104'");
    target.textView104 = finder.castView(view, R.id.textView104, "field 'textView104'");
    view = finder.findRequiredView(source, R.id.editText3, "field 'editText3'");
    target.editText3 = finder.castView(view, R.id.editText3, "field 'editText3'");
    view = finder.findRequiredView(source, R.id.textView112, "field 'textView112'");
    target.textView112 = finder.castView(view, R.id.textView112, "field 'textView112'");
    view = finder.findRequiredView(source, R.id.button5, "field 'button5'");
    target.button5 = finder.castView(view, R.id.button5, "field 'button5'");
    view = finder.findRequiredView(source, R.id.editText4, "field 'editText4'");
    target.editText4 = finder.castView(view, R.id.editText4, "field 'editText4'");
    view = finder.findRequiredView(source, R.id.jiancheng, "field 'jiancheng'");
    target.jiancheng = finder.castView(view, R.id.jiancheng, "field 'jiancheng'");
  }

  /**
   * Must mirror bind; a field added there but not cleared here stays referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.textView82 = null;
    target.textView104 = null;
    target.editText3 = null;
    target.textView112 = null;
    target.button5 = null;
    target.editText4 = null;
    target.jiancheng = null;
  }
}
