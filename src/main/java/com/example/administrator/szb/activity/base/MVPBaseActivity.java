package com.example.administrator.szb.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.WecomeActivity;
import com.example.administrator.szb.bean.JClientBean;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.FinishActivity;
import com.example.administrator.szb.util.IosDiaolog;
import com.example.administrator.szb.util.JPushUtils;
import com.example.administrator.szb.util.LogoutDialog;
import com.example.administrator.szb.util.Permission;
import com.example.administrator.szb.util.StatusBarUtil;
import com.jph.takephoto.app.TakePhotoActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP base screen on top of TakePhotoActivity. Subclasses only call setContentView in onCreate;
 * setContentView then runs setBarColor, initView, initEvent and initData in that order, so the
 * views exist before listeners are attached and listeners exist before data arrives. The
 * presenter is created in onCreate, before setContentView, and gets this screen as its activity.
 */
public abstract class MVPBaseActivity<V, T extends BasePresenter<V>> extends TakePhotoActivity implements Permission.IRoot {
    protected Activity activity;
    protected Context context;
    protected IosDiaolog iosDiaolog;
    protected T mPresenter;
    private int tmpEditId;
    private EditText tmpEdit;
    private InputMethodManager imm;

    protected abstract T createPresenter();

    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same check as BaseActivity2: FLAGS is -1 after a process restart that skipped the
        // welcome screen, and then the app starts again from there.
        if (SampleApplicationLike.FLAGS == -1) {
            restartApp();
        } else {
            context = this;
            activity = this;
            iosDiaolog = new IosDiaolog(this);
            FinishActivity.add(this);
            EventBus.getDefault().register(this);
            setScreen();
            JPushUtils.setALias(this, null);
            // Created before the subclass calls setContentView, so initView to initData can use it.
            mPresenter = createPresenter();
            if (mPresenter != null) {
                mPresenter.attachView((V) this, this);
            }
        }
    }

    /**
     * Same order as BaseActivity2: close the tracked screens, start the welcome screen, then kill
     * this process.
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
        super.setContentView(layoutResID);
        setBarColor();
        initView();
        initEvent();
        initData();
    }

    /**
     * Portrait by default. Screens that may rotate override it empty.
     */
    protected void setScreen() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//固定竖屏
    }

    protected void setBarColor() {
        StatusBarUtil.setColor(this, R.color.basecolor, 0);
    }

    /**
     * Back arrow of the title bar.
     */
    public void onFinish(View v) {
        finish();
    }

    /**
     * Only one EditText is tracked, as in BaseActivity2. While its text can scroll, the parent is
     * told not to steal the drag, and gets it back on ACTION_UP.
     */
    public void setEditEvent(EditText mtmpEdit, int mtmpEditId) {
        tmpEditId = mtmpEditId;
        tmpEdit = mtmpEdit;
        tmpEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == tmpEditId && canVerticalScroll(tmpEdit)) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
    }

    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Called from initView, before hideKey is used.
     */
    protected void initKey() {
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Hides the soft keyboard and tells the screen to fold its input area back.
     */
    protected void hideKey(View v) {
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        editTextOut(false);
    }

    /**
     * Screens with an expanding comment box override this: true expands it, false folds it.
     */
    public void editTextOut(boolean isshow) {
    }

    /**
     * Only the first result decides, as in BaseActivity2. An empty result counts as failure.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            haveRoot(requestCode);
        } else {
            onRequestPermissionsFail(requestCode);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void haveRoot(int requestCode) {
        onRequestPermissionsSuccess(requestCode);
    }

    protected void onRequestPermissionsSuccess(int requestCode) {

    }

    protected void onRequestPermissionsFail(int requestCode) {
        Permission.showMissingPermissionDialog(context);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    /**
     * Logged out elsewhere: shows the logout dialog, as the other bases do.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(JClientBean event) {
        LogoutDialog.showDialog(activity, event.getMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            Glide.with(this).pauseRequests();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        EventBus.getDefault().unregister(this);
        iosDiaolog.hide();
        // Cancels HTTP requests tagged with this activity.
        HttpUtils.cancleTag(this);
    }

    // Swallow touches while a dialog that does not hide on its own is showing
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (iosDiaolog != null && iosDiaolog.getPopupWindow().isShowing() && !iosDiaolog.isAtuoHide()) {
            return false;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
