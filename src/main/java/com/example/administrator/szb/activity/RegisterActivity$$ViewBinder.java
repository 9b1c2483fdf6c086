/*
 * Connects a RegisterActivity instance to the views in its inflated layout, then lets them go
 * again. bind walks a fixed list of view ids, finds each one in the given source through the
 * Finder, casts it to the type of the matching field and stores it on the target. Two of those
 * views also get click handlers that forward to the activity's onViewClicked. unbind clears the
 * same thirteen fields, so bind has to run before any of them is read.
 */
package com.example.administrator.szb.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: the quoted text names the field in the error the Finder raises when
    // the id is missing from the layout, so a removed layout id fails during bind rather than
    // later as a null field.
    view = finder.findRequiredView(source, R.id.register_user, "field 'registerUser'");
    // castView converts the found view to the field's declared type, so a layout view of an
    // incompatible class is also reported at bind time.
    target.registerUser = finder.castView(view, R.id.register_user, "field 'registerUser'");
    view = finder.findRequiredView(source, R.id.register_gw, "field 'registerGw'");
    target.registerGw = finder.castView(view, R.id.register_gw, "field 'registerGw'");
    view = finder.findRequiredView(source, R.id.register_user_view, "field 'registerUserView'");
    target.registerUserView = finder.castView(view, R.id.register_user_view, "field 'registerUserView'");
    view = finder.findRequiredView(source, R.id.register_gw_view, "field 'registerGwView'");
    target.registerGwView = finder.castView(view, R.id.register_gw_view, "field 'registerGwView'");
    view = finder.findRequiredView(source, R.id.edit_phone_number, "field 'editPhoneNumber'");
    target.editPhoneNumber = finder.castView(view, R.id.edit_phone_number, "field 'editPhoneNumber'");
    view = finder.findRequiredView(source, R.id.edit_paseeword, "field 'editPaseeword'");
    target.editPaseeword = finder.castView(view, R.id.edit_paseeword, "field 'editPaseeword'");
    view = finder.findRequiredView(source, R.id.edit_yzm, "field 'editYzm'");
    target.editYzm = finder.castView(view, R.id.edit_yzm, "field 'editYzm'");
    view = finder.findRequiredView(source, R.id.editText5, "field 'editText5'");
    target.editText5 = finder.castView(view, R.id.editText5, "field 'editText5'");
    view = finder.findRequiredView(source, R.id.get_yzm, "field 'getYzm'");
    target.getYzm = finder.castView(view, R.id.get_yzm, "field 'getYzm'");
    view = finder.findRequiredView(source, R.id.botton_register, "field 'bottonRegister'");
    target.bottonRegister = finder.castView(view, R.id.botton_register, "field 'bottonRegister'");
    view = finder.findRequiredView(source, R.id.tv_user_xiyi, "field 'tvUserXiyi' and method 'onViewClicked'");
    target.tvUserXiyi = finder.castView(view, R.id.tv_user_xiyi, "field 'tvUserXiyi'");
    // The debouncing listener ignores a repeat tap that arrives before the previous click has been
    // handled, so a quick double tap on the agreement link does not open that screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both listeners pass the clicked view through unchanged, because onViewClicked tells the
    // agreement link and the back icon apart by the view's id.
    view = finder.findRequiredView(source, R.id.backlogin, "field 'backlogin' and method 'onViewClicked'");
    target.backlogin = finder.castView(view, R.id.backlogin, "field 'backlogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.textView10, "field 'textView10'");
    target.textView10 = finder.castView(view, R.id.textView10, "field 'textView10'");
  }

  /**
   * Only the field references are dropped; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.registerUser = null;
    target.registerGw = null;
    target.registerUserView = null;
    target.registerGwView = null;
    target.editPhoneNumber = null;
    target.editPaseeword = null;
    target.editYzm = null;
    target.editText5 = null;
    target.getYzm = null;
    target.bottonRegister = null;
    target.tvUserXiyi = null;
    target.backlogin = null;
    target.textView10 = null;
  }
}
