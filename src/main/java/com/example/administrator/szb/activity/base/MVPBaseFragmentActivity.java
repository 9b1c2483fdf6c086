package com.example.administrator.szb.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;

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
 * MVP base for screens that host support fragments (the home tabs, favourites, search and the
 * like). Same life cycle as MVPBaseActivity: the presenter is created in onCreate, and
 * setContentView runs setBarColor, initView, initEvent and initData in that order. Fragments cast
 * getActivity() to these screens, so this is a FragmentActivity through TakePhotoActivity.
 */
public abstract class MVPBaseFragmentActivity<V, T extends BasePresenter<V>> extends TakePhotoActivity implements Permission.IRoot {
    protected Activity activity;
    protected Context context;
    protected IosDiaolog iosDiaolog;
    protected T mPresenter;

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
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//固定竖屏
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

    protected void setBarColor() {
        StatusBarUtil.setColor(this, R.color.basecolor, 0);
    }

    /**
     * A new transaction each call. Callers add, show and hide, then commitAllowingStateLoss.
     */
    protected FragmentTransaction getFragmentTransaction() {
        return getSupportFragmentManager().beginTransaction();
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
