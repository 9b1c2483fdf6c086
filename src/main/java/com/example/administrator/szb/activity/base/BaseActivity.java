/*
 * Shared base activity for the app's screens. In onCreate it either restarts the app through
 * WecomeActivity or sets itself up: it registers with FinishActivity and the EventBus, locks
 * portrait orientation and builds an IosDiaolog. onDestroy unregisters from the bus, hides that
 * dialog and cancels HttpUtils requests tagged with the activity. Permission results go to
 * overridable success and fail hooks, activity results go to UMShareAPI, and resume and pause go
 * to Baidu StatService. It also offers helpers for toolbars, a character counter, scrolling a
 * multi-line EditText and CustomPopWindow popups, and each shown popup is kept in popWindow.
 */
package com.example.administrator.szb.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.WecomeActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.JClientBean;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.FinishActivity;
import com.example.administrator.szb.util.IosDiaolog;
import com.example.administrator.szb.util.JPushUtils;
import com.example.administrator.szb.util.LogoutDialog;
import com.example.administrator.szb.util.Permission;
import com.example.administrator.szb.util.StatusBarUtil;
import com.example.zhouwei.library.CustomPopWindow;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity extends AppCompatActivity implements View.OnTouchListener, Permission.IRoot {
    /**
     * Set by each initToolbar variant to the view found under the given id; it stays null until
     * one of them is called.
     */
    public View toolbar;
    /**
     * Created in onCreate only when the restart path is not taken, which is why dispatchTouchEvent
     * checks it for null.
     */
    protected IosDiaolog iosDiaolog;
    /**
     * Same object as this, assigned in onCreate; onDataSynEvent passes it to LogoutDialog.
     */
    protected Activity activity;
    /**
     * Holds the popup from the latest showPopupwindow or showPopupwindow_wrap call; each new popup
     * overwrites it, and for R.layout.view_progressbar it keeps its previous value.
     */
    public CustomPopWindow popWindow;
    public PopupWindow popupWindow_wrap;
    /**
     * Set to this in onCreate on the normal path; onRequestPermissionsFail hands it to the
     * permission dialog.
     */
    Context context;
    /**
     * The single EditText registered through setEditEvent; onTouch matches touches against
     * tmpEditId and reads scroll state from this view.
     */
    private EditText tmpEdit;
    private int tmpEditId;

    /**
     * On a recreated activity the fragment manager has restored the old tab fragments into the
     * container while the activity's fragment fields are null; they are removed so that the new
     * tabs don't stack over them.
     */
    public static void removeRestoredFragments(FragmentActivity activity, Bundle savedInstanceState, int containerId) {
        // savedInstanceState is null on first creation, when nothing was restored, so no
        // transaction is started at all.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            for (Fragment restored : activity.getSupportFragmentManager().getFragments()) {
                // Only fragments hosted in the given container are removed; fragments in any other
                // container are left in place.
                if (restored.getId() == containerId) {
                    transaction.remove(restored);
                }
            }
            // commitAllowingStateLoss does not throw if the state was already saved, but the
            // removal is then not recorded in that saved state.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only touches on the view whose id matches tmpEditId are handled; touches on any other
        // view pass straight through.
        if (view.getId() == tmpEditId) {
            if (canVerticalScroll(tmpEdit)) {
                // While the text can still scroll, the parent (for example an enclosing
                // ScrollView) is told not to steal the drag, so the gesture scrolls inside the
                // EditText.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // On ACTION_UP the parent may intercept again, so later gestures outside the
                    // text still scroll the page.
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false leaves the event to the EditText's own handling, so cursor placement and
        // selection keep working.
        return false;
    }

    /**
     * Only one EditText is tracked: a second call replaces the stored id and view, so touches on
     * the first field no longer match even though its listener is still set.
     */
    public void setEditEvent(EditText mtmpEdit, int mtmpEditId) {
        this.tmpEditId = mtmpEditId;
        this.tmpEdit = mtmpEdit;
        tmpEdit.setOnTouchListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also passed to the Umeng share SDK, which needs it to finish share or
        // login flows started from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Compares the laid-out text height with the visible height inside the compound paddings.
     * Example: layout height 600, view height 220, paddings 10 and 10, so the extent is 200 and
     * the difference is 400. At scrollY 0 the result is true because 0 < 399. If the content is
     * shorter than the view, the difference is negative and the result is false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText
                .getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Content that exactly fills the visible area cannot scroll in either direction.
        if (scrollDifference == 0) {
            return false;
        }

        // True if the field is already scrolled down (it can move up) or has not reached the
        // bottom (it can move down); the -1 leaves one pixel of slack at the end.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result is checked, so a request for several permissions counts as
        // granted when the first one is; an empty result array goes to the failure hook.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.haveRoot(requestCode);
        } else {
            onRequestPermissionsFail(requestCode);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // StatService.onResume and onPause are called in pairs for each activity so that Baidu
        // Mobile Stats can track page visits.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void haveRoot(int requestCode) {
        // Permission.IRoot callback; it forwards to onRequestPermissionsSuccess, so subclasses
        // only need to override that hook.
        this.onRequestPermissionsSuccess(requestCode);
    }

    /**
     * Does nothing by default; subclasses override it to continue work once the requested
     * permission is granted.
     */
    protected void onRequestPermissionsSuccess(int requestCode) {
    }

    protected void onRequestPermissionsFail(int requestCode) {
        // Default failure handling shows Permission's missing-permission dialog; subclasses
        // override this to react in their own way.
        Permission.showMissingPermissionDialog(this.context);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When SampleApplicationLike.FLAGS is -1, none of the setup below runs and the app is
        // restarted instead, so the fields set here stay null.
        if (SampleApplicationLike.FLAGS == -1) {

            restartApp();

        } else {
            context = this;
            this.activity = this;
            iosDiaolog = new IosDiaolog(this);
            FinishActivity.add(this);
            // Registration enables the @Subscribe method onDataSynEvent; onDestroy makes the
            // matching unregister call.
            EventBus.getDefault().register(this);
            // Every subclass is fixed to portrait unless it changes the orientation after this
            // call.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//固定竖屏
            JPushUtils.setALias(this, null);
        }

    }

    public void restartApp() {
        // FinishActivity.finish runs before the welcome screen is launched and the process is
        // killed.
        FinishActivity.finish();

        Intent intent = new Intent(this, WecomeActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is set on the launch intent for WecomeActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        // The process is killed right after startActivity, so the welcome screen comes up in a
        // fresh process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Only this int overload applies the status bar colour after inflating the layout; the
     * View-based setContentView overloads do not call setBarColor.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setBarColor();
    }

    /**
     * Subclasses override this to use another colour or to keep the default status bar.
     */
    protected void setBarColor() {
        StatusBarUtil.setColor(this, R.color.basecolor, 0);
    }

    ////////  实例化ToolBar //////////

    public void initToolbar(int layout_toolbar, String title) {
        // The layout under layout_toolbar must contain toolbar_title and toolbar_fh; tapping
        // toolbar_fh finishes the activity.
        toolbar = findViewById(layout_toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);
        toolbar.findViewById(R.id.toolbar_fh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.finish();
            }
        });
    }

    /**
     * Same ids as the plain variant, but tapping back runs the callback instead of finishing, so
     * the callback must call finish if the screen should close.
     */
    public void initToolbar(int layout_toolbar, String title, final Callback callback) {
        toolbar = findViewById(layout_toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);
        toolbar.findViewById(R.id.toolbar_fh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.doSomeThing();
            }
        });
    }

    /**
     * Uses the toolbar_three_* ids: the back image finishes the activity, and the share image
     * shows imageResId and runs the callback when tapped.
     */
    public void initToolbarThreeImage(int layout_toolbar, String title, int imageResId, final Callback callback) {
        toolbar = findViewById(layout_toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_three_text_title)).setText(title);

        toolbar.findViewById(R.id.toolbar_three_image_bsfh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.finish();
            }
        });

        ((ImageView) toolbar.findViewById(R.id.toolbar_three_image_share)).setImageResource(imageResId);

        ((ImageView) toolbar.findViewById(R.id.toolbar_three_image_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.doSomeThing();
            }
        });
    }

    /**
     * Like initToolbarThreeImage, but the right-hand control is a text subtitle that runs the
     * callback when tapped.
     */
    public void initToolbarThree(int layout_toolbar, String title, String subtitle, final Callback callback) {
        toolbar = findViewById(layout_toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_three_text_title)).setText(title);

        toolbar.findViewById(R.id.toolbar_three_image_bsfh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.finish();
            }
        });

        ((TextView) toolbar.findViewById(R.id.toolbar_three_text_subtitle)).setText(subtitle);

        ((TextView) toolbar.findViewById(R.id.toolbar_three_text_subtitle)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.doSomeThing();
            }
        });
    }

    /**
     * Single-action hook that the toolbar helpers run when their extra control is tapped.
     */
    public interface Callback {

        void doSomeThing();

    }

    ////////////////EdiText字数监听/////////////////////////////PO

    public void editListenter(EditText ywxqNoEditXgms, final TextView ywxqNoTextZs) {
        // Shows the current length over a fixed 150, for example "42/150" after 42 characters. It
        // does not limit the input; it only updates the counter in onTextChanged from the new
        // text.
        ywxqNoEditXgms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ywxqNoTextZs.setText(charSequence.length() + "/150");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    ////////////////执行的方法/////////////////////////////PO

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showPopupwindow(int view_layout_id, View rootview, BaseAdapter adapter) {
        // Inflated with a null parent, so the popup's own root layout params are ignored and the
        // builder's size decides the popup's size.
        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        //处理popWindow 显示内容
        handleListView(popwindow_view, adapter);
        //创建并显示
        if (view_layout_id != R.layout.view_progressbar) {
            // For R.layout.view_progressbar the view is inflated and its list filled, but no
            // window is shown. Otherwise a full-width popup drops down below rootview.
            popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(popwindow_view)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .create()
                    .showAsDropDown(rootview);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showPopupwindow(int view_layout_id, int rootview_layout_id, BaseAdapter adapter) {
        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        // The root view is a newly inflated copy of that layout, used only as the parent passed to
        // showAtLocation.
        View rootview = LayoutInflater.from(this).inflate(rootview_layout_id, null);
        //处理popWindow 显示内容
        handleListView(popwindow_view, adapter);
        //创建并显示
        if (view_layout_id != R.layout.view_progressbar) {
            // Dims the screen behind the popup to 0.7 and places it at the bottom centre, at full
            // width.
            popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(popwindow_view)
                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                    .setBgDarkAlpha(0.7f) // 控制亮度
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .create()
                    .showAtLocation(rootview, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * The content view must contain view_popuwindow_recycler_base_tjzl; the adapter is shown there
     * as a vertical linear list.
     */
    public void handleListView(View contentView, BaseAdapter adapter_choose) {
        RecyclerView recyclerView = contentView.findViewById(R.id.view_popuwindow_recycler_base_tjzl);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter_choose);
    }


    /**
     * Receives the inflated popup view before it is shown, so callers can bind texts and listeners
     * onto it.
     */
    public interface CallbackPopuwindow {
        void doSomeThing(View popwindow_view);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showPopupwindow(int view_layout_id, int width, int height, int rootview_layout_id, CallbackPopuwindow callback) {
        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        View rootview = LayoutInflater.from(this).inflate(rootview_layout_id, null);
        //处理popWindow 显示内容
        //创建并显示
        callback.doSomeThing(popwindow_view);
        if (view_layout_id != R.layout.view_progressbar) {
            popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(popwindow_view)
                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                    .setBgDarkAlpha(0.7f) // 控制亮度
                    .size(width, height)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .create()
                    .showAtLocation(rootview, Gravity.CENTER, 0, 0);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showPopupwindow_wrap(int margin, int view_layout_id, int rootview_layout_id, CallbackPopuwindow callback) {
        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        View rootview = LayoutInflater.from(this).inflate(rootview_layout_id, null);
        //处理popWindow 显示内容
        //创建并显示
        callback.doSomeThing(popwindow_view);
        if (view_layout_id != R.layout.view_progressbar) {
            popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(popwindow_view)
                    .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .create()
                    .showAtLocation(rootview, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, margin);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showPopupwindow(int view_layout_id, int width, int height, View anchor, CallbackPopuwindow callback) {
        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        View rootview = anchor;
        //处理popWindow 显示内容
        //创建并显示
        callback.doSomeThing(popwindow_view);
        if (view_layout_id != R.layout.view_progressbar) {
            popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(popwindow_view)
                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                    .setBgDarkAlpha(0.7f) // 控制亮度
                    .size(width, height)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .create()
                    .showAsDropDown(rootview);
        }
    }

    /**
     * 退出登录监听
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(JClientBean event) {
        // Priority 100 delivers the event to this subscriber before lower-priority subscribers, on
        // the main thread, and the dialog shows the message carried by the event.
        LogoutDialog.showDialog(activity, event.getMsg());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Glide.with throws for an activity that is already destroyed, and super.onDestroy has
            // run by this point, so the exception is caught and only logged.
            Glide.with(this).pauseRequests();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
        iosDiaolog.hide();
        // Requests tagged with this activity are cancelled, so their responses are not delivered
        // to a finished screen.
        HttpUtils.cancleTag(this);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the IosDiaolog popup is showing and isAtuoHide is false, every touch is consumed
        // here and returns false, so nothing underneath reacts until the dialog closes.
        if (iosDiaolog != null && iosDiaolog.getPopupWindow().isShowing() && !iosDiaolog.isAtuoHide()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }
}
