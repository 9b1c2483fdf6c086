/*
 * Connects the views of the certification screen layout to the matching fields of a
 * RZCenterActivity, and sends the clicks of seven of them to its onViewClicked method. bind looks
 * up each view by resource id under the given source, casts it to the field's type and stores it
 * on the target. Right after storing a view that takes clicks, it attaches a debouncing click
 * listener to it. unbind sets the same 28 fields back to null, so bind must run before the
 * activity reads any of them, and no field may be read after unbind.
 */
package com.example.administrator.szb.activity.layout;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type bound lets bind write the activity's package-private fields directly. This works only
 * because both classes sit in the same package; moving either one out of it breaks the field
 * assignments.
 */
public class RZCenterActivity$$ViewBinder<T extends RZCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides whether source is an activity, a view or a dialog, so the same lookups work for
   * each. The single local view is reused for every lookup and lives only until the next one,
   * which is why each click listener is attached before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception quoting this description when the id is absent from
    // the inflated layout, so a layout that lacks any of these ids stops bind at that point.
    view = finder.findRequiredView(source, R.id.rz_center_icon, "field 'rzCenterIcon' and method 'onViewClicked'");
    // castView converts to the declared field type, here a CircleImageView. A layout that declares
    // a different widget class for this id makes the cast fail, with the field name in the
    // message.
    target.rzCenterIcon = finder.castView(view, R.id.rz_center_icon, "field 'rzCenterIcon'");
    // The anonymous listener keeps a reference to target and passes its own view p0, since
    // onViewClicked tells the source view apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that only hold typed input or display text get a lookup and a cast but no listener.
    view = finder.findRequiredView(source, R.id.rz_center_first_name, "field 'rzCenterFirstName'");
    target.rzCenterFirstName = finder.castView(view, R.id.rz_center_first_name, "field 'rzCenterFirstName'");
    view = finder.findRequiredView(source, R.id.rz_center_name, "field 'rzCenterName'");
    target.rzCenterName = finder.castView(view, R.id.rz_center_name, "field 'rzCenterName'");
    view = finder.findRequiredView(source, R.id.rz_center_visible_name, "field 'rzCenterVisibleName'");
    target.rzCenterVisibleName = finder.castView(view, R.id.rz_center_visible_name, "field 'rzCenterVisibleName'");
    view = finder.findRequiredView(source, R.id.rz_center_edit_idcard, "field 'rzCenterEditIdcard'");
    target.rzCenterEditIdcard = finder.castView(view, R.id.rz_center_edit_idcard, "field 'rzCenterEditIdcard'");
    view = finder.findRequiredView(source, R.id.rz_center_edit_company_name, "field 'rzCenterEditCompanyName'");
    target.rzCenterEditCompanyName = finder.castView(view, R.id.rz_center_edit_company_name, "field 'rzCenterEditCompanyName'");
    view = finder.findRequiredView(source, R.id.rz_center_edit_company_jc_name, "field 'rzCenterEditCompanyJcName'");
    target.rzCenterEditCompanyJcName = finder.castView(view, R.id.rz_center_edit_company_jc_name, "field 'rzCenterEditCompanyJcName'");
    // This address field is a TextView rather than an EditText, yet it still gets a listener,
    // because onViewClicked opens the address picker for its id.
    view = finder.findRequiredView(source, R.id.rz_center_dz, "field 'rzCenterDz' and method 'onViewClicked'");
    target.rzCenterDz = finder.castView(view, R.id.rz_center_dz, "field 'rzCenterDz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rz_center_edit_qh, "field 'rzCenterEditQh'");
    target.rzCenterEditQh = finder.castView(view, R.id.rz_center_edit_qh, "field 'rzCenterEditQh'");
    view = finder.findRequiredView(source, R.id.rz_center_edit_phone_num, "field 'rzCenterEditPhoneNum'");
    target.rzCenterEditPhoneNum = finder.castView(view, R.id.rz_center_edit_phone_num, "field 'rzCenterEditPhoneNum'");
    view = finder.findRequiredView(source, R.id.rz_center_edit_fjh, "field 'rzCenterEditFjh'");
    target.rzCenterEditFjh = finder.castView(view, R.id.rz_center_edit_fjh, "field 'rzCenterEditFjh'");
    view = finder.findRequiredView(source, R.id.rz_center_image_mp, "field 'rzCenterImageMp' and method 'onViewClicked'");
    target.rzCenterImageMp = finder.castView(view, R.id.rz_center_image_mp, "field 'rzCenterImageMp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rz_center_text_pzyq, "field 'rzCenterTextPzyq' and method 'onViewClicked'");
    target.rzCenterTextPzyq = finder.castView(view, R.id.rz_center_text_pzyq, "field 'rzCenterTextPzyq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rz_center_text_gwgy, "field 'rzCenterTextGwgy' and method 'onViewClicked'");
    target.rzCenterTextGwgy = finder.castView(view, R.id.rz_center_text_gwgy, "field 'rzCenterTextGwgy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rz_center_text_zycn, "field 'rzCenterTextZycn' and method 'onViewClicked'");
    target.rzCenterTextZycn = finder.castView(view, R.id.rz_center_text_zycn, "field 'rzCenterTextZycn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // With the debouncing listener, a second tap that arrives before the first one has been
    // handled is ignored, so one quick double tap on the submit button reaches onViewClicked once.
    view = finder.findRequiredView(source, R.id.rz_center_btn_tjzr, "field 'rzCenterBtnTjzr' and method 'onViewClicked'");
    target.rzCenterBtnTjzr = finder.castView(view, R.id.rz_center_btn_tjzr, "field 'rzCenterBtnTjzr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four containers keep whatever visibility the layout gives them until the activity
    // shows the ones it needs, based on the status passed in its intent.
    view = finder.findRequiredView(source, R.id.rz_center_ll_info, "field 'rzCenterLlInfo'");
    target.rzCenterLlInfo = finder.castView(view, R.id.rz_center_ll_info, "field 'rzCenterLlInfo'");
    view = finder.findRequiredView(source, R.id.rz_center_ll_input_info, "field 'rzCenterLlInputInfo'");
    target.rzCenterLlInputInfo = finder.castView(view, R.id.rz_center_ll_input_info, "field 'rzCenterLlInputInfo'");
    view = finder.findRequiredView(source, R.id.rz_center_ll_show_info, "field 'rzCenterLlShowInfo'");
    target.rzCenterLlShowInfo = finder.castView(view, R.id.rz_center_ll_show_info, "field 'rzCenterLlShowInfo'");
    view = finder.findRequiredView(source, R.id.rz_center_ll_tjzr, "field 'rzCenterLlTjzr'");
    target.rzCenterLlTjzr = finder.castView(view, R.id.rz_center_ll_tjzr, "field 'rzCenterLlTjzr'");
    // The display labels below are filled from the server's certification data, while the edit
    // fields above hold what the user types for a new submission.
    view = finder.findRequiredView(source, R.id.rz_center_info_text_name, "field 'rzCenterInfoTextName'");
    target.rzCenterInfoTextName = finder.castView(view, R.id.rz_center_info_text_name, "field 'rzCenterInfoTextName'");
    view = finder.findRequiredView(source, R.id.rz_center_info_text_nick, "field 'rzCenterInfoTextNick'");
    target.rzCenterInfoTextNick = finder.castView(view, R.id.rz_center_info_text_nick, "field 'rzCenterInfoTextNick'");
    view = finder.findRequiredView(source, R.id.rz_center_info_text_idcard, "field 'rzCenterInfoTextIdcard'");
    target.rzCenterInfoTextIdcard = finder.castView(view, R.id.rz_center_info_text_idcard, "field 'rzCenterInfoTextIdcard'");
    view = finder.findRequiredView(source, R.id.rz_center_info_text_company_name, "field 'rzCenterInfoTextCompanyName'");
    target.rzCenterInfoTextCompanyName = finder.castView(view, R.id.rz_center_info_text_company_name, "field 'rzCenterInfoTextCompanyName'");
    view = finder.findRequiredView(source, R.id.rz_center_info_text_company_name_jc, "field 'rzCenterInfoTextCompanyNameJc'");
    target.rzCenterInfoTextCompanyNameJc = finder.castView(view, R.id.rz_center_info_text_company_name_jc, "field 'rzCenterInfoTextCompanyNameJc'");
    view = finder.findRequiredView(source, R.id.rz_center_info_text_dz, "field 'rzCenterInfoTextDz'");
    target.rzCenterInfoTextDz = finder.castView(view, R.id.rz_center_info_text_dz, "field 'rzCenterInfoTextDz'");
    view = finder.findRequiredView(source, R.id.rz_center_info_text_phonenum, "field 'rzCenterInfoTextPhonenum'");
    target.rzCenterInfoTextPhonenum = finder.castView(view, R.id.rz_center_info_text_phonenum, "field 'rzCenterInfoTextPhonenum'");
    view = finder.findRequiredView(source, R.id.rz_center_text_info, "field 'rzCenterTextInfo'");
    target.rzCenterTextInfo = finder.castView(view, R.id.rz_center_text_info, "field 'rzCenterTextInfo'");
  }

  /**
   * Only the field references are cleared; listeners set during bind stay on the views. Any
   * activity code that touches one of these fields after this call gets a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.rzCenterIcon = null;
    target.rzCenterFirstName = null;
    target.rzCenterName = null;
    target.rzCenterVisibleName = null;
    target.rzCenterEditIdcard = null;
    target.rzCenterEditCompanyName = null;
    target.rzCenterEditCompanyJcName = null;
    target.rzCenterDz = null;
    target.rzCenterEditQh = null;
    target.rzCenterEditPhoneNum = null;
    target.rzCenterEditFjh = null;
    target.rzCenterImageMp = null;
    target.rzCenterTextPzyq = null;
    target.rzCenterTextGwgy = null;
    target.rzCenterTextZycn = null;
    target.rzCenterBtnTjzr = null;
    target.rzCenterLlInfo = null;
    target.rzCenterLlInputInfo = null;
    target.rzCenterLlShowInfo = null;
    target.rzCenterLlTjzr = null;
    target.rzCenterInfoTextName = null;
    target.rzCenterInfoTextNick = null;
    target.rzCenterInfoTextIdcard = null;
    target.rzCenterInfoTextCompanyName = null;
    target.rzCenterInfoTextCompanyNameJc = null;
    target.rzCenterInfoTextDz = null;
    target.rzCenterInfoTextPhonenum = null;
    target.rzCenterTextInfo = null;
  }
}
