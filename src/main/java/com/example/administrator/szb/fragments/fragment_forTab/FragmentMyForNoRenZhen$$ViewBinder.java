/*
 * Connects the fragment's layout views to its fields and its click handler. bind finds each id in
 * the inflated source, casts the view to the field's type and stores it on the target. For
 * nineteen of the views it also installs a listener that forwards every click to the target's
 * single onViewClicked, which then picks an action by view id. unbind clears all twenty-two fields
 * so the fragment stops holding its destroyed views.
 */
package com.example.administrator.szb.fragments.fragment_forTab;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.administrator.szb.R;

public class FragmentMyForNoRenZhen$$ViewBinder<T extends FragmentMyForNoRenZhen> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView throws when the id is absent from source, so the inflated
   * layout must contain every id below. The quoted description string ends up in that error
   * message and in the one castView raises when the view's class does not match the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch for each lookup, so each listener must be attached right after its own
    // findRequiredView and before the next one overwrites this variable.
    View view;
    view = finder.findRequiredView(source, R.id.yh_image_icon, "field 'yhImageIcon' and method 'onViewClicked'");
    target.yhImageIcon = finder.castView(view, R.id.yh_image_icon, "field 'yhImageIcon'");
    // The debouncing listener drops a click that arrives while an earlier click's reset is still
    // pending on the main thread, so a quick double tap reaches onViewClicked once and opens one
    // screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is captured as a final parameter, so the listener keeps calling this same
        // fragment instance for as long as the view keeps the listener.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_yh_username, "field 'myYhUsername' and method 'onViewClicked'");
    target.myYhUsername = finder.castView(view, R.id.my_yh_username, "field 'myYhUsername'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_text_js, "field 'myTextJs' and method 'onViewClicked'");
    target.myTextJs = finder.castView(view, R.id.my_text_js, "field 'myTextJs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_unlogin_title, "field 'myUnloginTitle' and method 'onViewClicked'");
    target.myUnloginTitle = finder.castView(view, R.id.my_unlogin_title, "field 'myUnloginTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_unlogin_toolbar, "field 'myUnloginToolbar' and method 'onViewClicked'");
    target.myUnloginToolbar = finder.castView(view, R.id.my_unlogin_toolbar, "field 'myUnloginToolbar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Even the collapsing toolbar and app bar containers forward clicks, although the fragment's
    // switch has no case for their ids and ignores them.
    view = finder.findRequiredView(source, R.id.my_unlogin_collapsingtoolbarlayout, "field 'myUnloginCollapsingtoolbarlayout' and method 'onViewClicked'");
    target.myUnloginCollapsingtoolbarlayout = finder.castView(view, R.id.my_unlogin_collapsingtoolbarlayout, "field 'myUnloginCollapsingtoolbarlayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_unlogin_appbarlayout, "field 'myUnloginAppbarlayout' and method 'onViewClicked'");
    target.myUnloginAppbarlayout = finder.castView(view, R.id.my_unlogin_appbarlayout, "field 'myUnloginAppbarlayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rzInfo gets no listener: it is a text label that the fragment fills with the verification
    // prompt.
    view = finder.findRequiredView(source, R.id.rz_info, "field 'rzInfo'");
    target.rzInfo = finder.castView(view, R.id.rz_info, "field 'rzInfo'");
    // This button's click is the one the fragment routes by the user's genre value to a
    // verification or form screen.
    view = finder.findRequiredView(source, R.id.my_unlogin_go_rz, "field 'myUnloginGoRz' and method 'onViewClicked'");
    target.myUnloginGoRz = finder.castView(view, R.id.my_unlogin_go_rz, "field 'myUnloginGoRz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_jggl, "field 'myJggl' and method 'onViewClicked'");
    target.myJggl = finder.castView(view, R.id.my_jggl, "field 'myJggl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_jfgl, "field 'myJfgl' and method 'onViewClicked'");
    target.myJfgl = finder.castView(view, R.id.my_jfgl, "field 'myJfgl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_xmgl, "field 'myXmgl' and method 'onViewClicked'");
    target.myXmgl = finder.castView(view, R.id.my_xmgl, "field 'myXmgl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_wdgl, "field 'myWdgl' and method 'onViewClicked'");
    target.myWdgl = finder.castView(view, R.id.my_wdgl, "field 'myWdgl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining menu rows all share onViewClicked, and the fragment tells them apart only by
    // the clicked view's id.
    view = finder.findRequiredView(source, R.id.my_unlogin_sc, "field 'myUnloginSc' and method 'onViewClicked'");
    target.myUnloginSc = finder.castView(view, R.id.my_unlogin_sc, "field 'myUnloginSc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_unlogin_zx, "field 'myUnloginZx' and method 'onViewClicked'");
    target.myUnloginZx = finder.castView(view, R.id.my_unlogin_zx, "field 'myUnloginZx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_unlogin_gz, "field 'myUnloginGz' and method 'onViewClicked'");
    target.myUnloginGz = finder.castView(view, R.id.my_unlogin_gz, "field 'myUnloginGz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_unlogin_yw, "field 'myUnloginYw' and method 'onViewClicked'");
    target.myUnloginYw = finder.castView(view, R.id.my_unlogin_yw, "field 'myUnloginYw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_unlogin_xx, "field 'myUnloginXx' and method 'onViewClicked'");
    target.myUnloginXx = finder.castView(view, R.id.my_unlogin_xx, "field 'myUnloginXx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_unlogin_gywm, "field 'myUnloginGywm' and method 'onViewClicked'");
    target.myUnloginGywm = finder.castView(view, R.id.my_unlogin_gywm, "field 'myUnloginGywm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_unlogin_sz, "field 'myUnloginSz' and method 'onViewClicked'");
    target.myUnloginSz = finder.castView(view, R.id.my_unlogin_sz, "field 'myUnloginSz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout and the verification panel are bound without click handling; the fragment
    // drives one through its refresh listener and hides the other.
    view = finder.findRequiredView(source, R.id.fragment_mine_swiperefreshLayout, "field 'fragmentMineSwiperefreshLayout'");
    target.fragmentMineSwiperefreshLayout = finder.castView(view, R.id.fragment_mine_swiperefreshLayout, "field 'fragmentMineSwiperefreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_home_rz_isshow, "field 'fragmentHomeRzIsshow'");
    target.fragmentHomeRzIsshow = finder.castView(view, R.id.fragment_home_rz_isshow, "field 'fragmentHomeRzIsshow'");
  }

  /**
   * Setting the fields to null lets the fragment's network callbacks detect a destroyed view by
   * testing the refresh layout field. The click listeners are left on the views and are discarded
   * along with the layout.
   */
  @Override public void unbind(T target) {
    target.yhImageIcon = null;
    target.myYhUsername = null;
    target.myTextJs = null;
    target.myUnloginTitle = null;
    target.myUnloginToolbar = null;
    target.myUnloginCollapsingtoolbarlayout = null;
    target.myUnloginAppbarlayout = null;
    target.rzInfo = null;
    target.myUnloginGoRz = null;
    target.myJggl = null;
    target.myJfgl = null;
    target.myXmgl = null;
    target.myWdgl = null;
    target.myUnloginSc = null;
    target.myUnloginZx = null;
    target.myUnloginGz = null;
    target.myUnloginYw = null;
    target.myUnloginXx = null;
    target.myUnloginGywm = null;
    target.myUnloginSz = null;
    target.fragmentMineSwiperefreshLayout = null;
    // The order of these assignments does not matter, since nothing here reads the fields back.
    target.fragmentHomeRzIsshow = null;
  }
}
