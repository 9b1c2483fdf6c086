/*
 * Base activity for the app's screens, built on a photo-taking activity. On creation it either
 * restarts the whole app when a global flag is -1, or sets up shared state: context, dialog,
 * activity registry, event bus, portrait lock and push alias. Subclasses then call setContentView,
 * which tints the status bar, one of the initToolbar variants to wire a title and buttons, and the
 * showPopupwindow overloads, which inflate a layout, let an adapter or callback fill it, show it
 * and keep the window in popWindow. Permission results go to overridable success and failure
 * hooks, and onDestroy releases the event bus, dialog, image requests and tagged HTTP calls.
 */
package com.example.administrator.szb.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.jph.takephoto.app.TakePhotoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseActivity2 extends TakePhotoActivity implements View.OnTouchListener, Permission.IRoot {
    protected Activity activity;
    /**
     * Set together by setEditEvent; onTouch matches the touched view against tmpEditId and then
     * measures tmpEdit, so the two must refer to the same EditText.
     */
    private int tmpEditId;
    private EditText tmpEdit;
    public View toolbar;
    /**
     * Assigned only in the normal branch of onCreate; the permission failure dialog uses it, so it
     * stays null if the restart branch was taken.
     */
    Context context;
    public CustomPopWindow popWindow;
    public PopupWindow popupWindow_wrap;
    protected IosDiaolog iosDiaolog;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // While the registered EditText can still scroll, the parent is told not to intercept, so
        // the drag scrolls the text instead of the outer container. On ACTION_UP interception is
        // handed back. Returning false leaves the EditText's own touch handling in place.
        if (view.getId() == tmpEditId && canVerticalScroll(tmpEdit)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * Registers this activity as the touch listener of one EditText; a later call replaces the
     * previous id and view.
     */
    public void setEditEvent(EditText mtmpEdit, int mtmpEditId) {
        tmpEditId = mtmpEditId;
        tmpEdit = mtmpEdit;
        tmpEdit.setOnTouchListener(this);
    }

    /**
     * Compares the laid-out text height with the visible height minus compound padding. Example:
     * content 500, visible 300 gives a difference of 200, so scrollY 0 passes (0 < 199). Content
     * 200, visible 300 gives -100, and scrollY 0 fails both tests, so the parent keeps its
     * touches.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        // A difference of zero means the text exactly fits, so there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    public interface Callback {
        void doSomeThing();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first entry decides the outcome, so when several permissions are requested
        // together the rest are ignored. An empty result array counts as failure.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            haveRoot(requestCode);
        } else {
            onRequestPermissionsFail(requestCode);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Baidu statistics session tracking; each onResume call is paired with the onPause call
        // below.
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void haveRoot(int requestCode) {
        onRequestPermissionsSuccess(requestCode);
    }

    protected void onRequestPermissionsSuccess(int requestCode) {

    }

    protected void onRequestPermissionsFail(int requestCode) {
        // Default failure handling shows the missing-permission dialog with the context assigned
        // in onCreate.
        Permission.showMissingPermissionDialog(context);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application-level flag is -1 the app is restarted instead. None of the fields
        // below are assigned in that branch.
        if (SampleApplicationLike.FLAGS == -1) {
            restartApp();
        } else {
            context = this;
            activity = this;
            iosDiaolog = new IosDiaolog(this);
            // Registers this activity in the list that restartApp clears with
            // FinishActivity.finish().
            FinishActivity.add(this);
            // Needed for onDataSynEvent to receive events; it is undone by the unregister call in
            // onDestroy.
            EventBus.getDefault().register(this);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            JPushUtils.setALias(BaseActivity2.this, null);
        }
    }

    /**
     * Finishes the tracked activities and starts the welcome screen in a new task, then kills this
     * process. The start comes before the kill so that the relaunch is requested while the process
     * is still alive.
     */
    public void restartApp() {
        FinishActivity.finish();
        Intent intent = new Intent(this, WecomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Every layout set by resource id gets the status bar colour; setContentView(View) is not
        // overridden and skips it.
        super.setContentView(layoutResID);
        setBarColor();
    }

    /**
     * Overridable so that a subclass can use a different colour or leave the bar alone.
     */
    protected void setBarColor() {
        StatusBarUtil.setColor(this, R.color.basecolor, 0);
    }

    /**
     * The toolbar layout must contain toolbar_title and toolbar_fh; the back view simply finishes
     * the activity.
     */
    public void initToolbar(int layout_toolbar, String title) {
        toolbar = findViewById(layout_toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);
        toolbar.findViewById(R.id.toolbar_fh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 自定义点击实现
     *
     * @param layout_toolbar
     * @param title
     */
    public void initToolbar(int layout_toolbar, String title, final Callback callback) {
        toolbar = findViewById(layout_toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_title)).setText(title);
        // Unlike the two-argument version, the back view runs the callback and does not finish the
        // activity unless the callback does.
        toolbar.findViewById(R.id.toolbar_fh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.doSomeThing();
            }
        });
    }

    /**
     * Here subtitle is a drawable resource id shown in the right-hand image, and tapping that
     * image runs the callback; the back image finishes the activity.
     */
    public void initToolbarThreeImage(int layout_toolbar, String title, int subtitle, final Callback callback) {
        toolbar = findViewById(layout_toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_three_text_title)).setText(title);
        toolbar.findViewById(R.id.toolbar_three_image_bsfh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((ImageView) toolbar.findViewById(R.id.toolbar_three_image_share)).setImageResource(subtitle);
        ((ImageView) toolbar.findViewById(R.id.toolbar_three_image_share)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.doSomeThing();
            }
        });
    }

    /**
     * Same three-part toolbar as above, but the right-hand element is a text whose tap runs the
     * callback.
     */
    public void initToolbarThree(int layout_toolbar, String title, String subtitle, final Callback callback) {
        toolbar = findViewById(layout_toolbar);
        ((TextView) toolbar.findViewById(R.id.toolbar_three_text_title)).setText(title);
        toolbar.findViewById(R.id.toolbar_three_image_bsfh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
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

    public void editListenter(EditText ywxqNoEditXgms, final TextView ywxqNoTextZs) {
        ywxqNoEditXgms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over a fixed 150, for example 12 characters gives
                // "12/150". It only displays the count and does not limit input.
                ywxqNoTextZs.setText(s.length() + "/150");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showPopupwindow(int view_layout_id, View rootview, com.example.administrator.szb.adapter.BaseAdapter adapter) {
        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        handleListView(popwindow_view, adapter);
        // For the progress bar layout the view is inflated but no window is built, and popWindow
        // keeps its previous value.
        if (view_layout_id != R.layout.view_progressbar)
            popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(popwindow_view)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .create()
                    .showAsDropDown(rootview);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showPopupwindow(int view_layout_id, int rootview_layout_id, BaseAdapter adapter) {
        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        // The anchor is a newly inflated copy of the given layout rather than a view on screen; it
        // only supplies the parent for showAtLocation.
        View rootview = LayoutInflater.from(this).inflate(rootview_layout_id, null);
        handleListView(popwindow_view, adapter);
        // The window is dimmed to 0.7 and pinned to the bottom centre.
        if (view_layout_id != R.layout.view_progressbar)
            popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(popwindow_view)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.7f)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .create()
                    .showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Fills the popup's RecyclerView with a vertical linear list backed by the given adapter.
     */
    public void handleListView(final View contentView, com.example.administrator.szb.adapter.BaseAdapter adapter_choose) {
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.view_popuwindow_recycler_base_tjzl);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter_choose);
    }

    public interface CallbackPopuwindow {
        void doSomeThing(View popupView);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showPopupwindow(int view_layout_id, int width, int height, int rootview_layout_id, final CallbackPopuwindow callback) {
        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        View rootview = LayoutInflater.from(this).inflate(rootview_layout_id, null);
        // The callback gets the inflated view before the window exists, so it can find children
        // and set listeners; the window then uses the explicit width and height and is centred.
        callback.doSomeThing(popwindow_view);
        if (view_layout_id != R.layout.view_progressbar)
            popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(popwindow_view)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.7f)
                    .size(width, height)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .create()
                    .showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showPopupwindow_wrap(int margin,int view_layout_id, int rootview_layout_id, final CallbackPopuwindow callback) {
        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        View rootview = LayoutInflater.from(this).inflate(rootview_layout_id, null);
        callback.doSomeThing(popwindow_view);
        if (view_layout_id != R.layout.view_progressbar)
            popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(popwindow_view)
                    .enableBackgroundDark(false)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .create()
                    .showAtLocation(rootview, Gravity.CENTER_HORIZONTAL|Gravity.TOP, 0, margin);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void showPopupwindow(int view_layout_id, int width, int height, View rootview_layout_id, final CallbackPopuwindow callback) {
        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        // Unlike the overload above, the caller's own view is the anchor, so the dimmed window
        // drops down below a real on-screen view.
        View rootview = rootview_layout_id;
        callback.doSomeThing(popwindow_view);
        if (view_layout_id != R.layout.view_progressbar)
            popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(popwindow_view)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.7f)
                    .size(width, height)
                    .setFocusable(true)
                    .setOutsideTouchable(true)
                    .create()
                    .showAsDropDown(rootview);
    }

    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Priority 100 runs this handler ahead of lower-priority subscribers on the main thread. Every
     * BaseActivity2 still registered shows the logout dialog with the event's message.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(JClientBean event) {
        LogoutDialog.showDialog(activity, event.getMsg());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Errors while pausing image loads are printed and ignored so that the rest of the cleanup
        // still runs.
        try {
            Glide.with(this).pauseRequests();
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
        iosDiaolog.hide();
        // Cancels the HTTP requests tagged with this activity.
        HttpUtils.cancleTag(this);
    }

    // Swallow touches while a dialog that does not hide on its own is showing
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The null check covers touches that arrive while iosDiaolog is unassigned; in that case
        // dispatch proceeds normally.
        if (iosDiaolog != null && iosDiaolog.getPopupWindow().isShowing() && !iosDiaolog.isAtuoHide()) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
