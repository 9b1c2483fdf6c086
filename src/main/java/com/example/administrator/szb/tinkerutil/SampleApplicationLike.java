package com.example.administrator.szb.tinkerutil;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.administrator.szb.bean.IndexBean;
import com.example.administrator.szb.bean.Login;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.SharedPreferencesUtil;
import com.qiniu.android.storage.UploadManager;
import com.umeng.commonsdk.UMConfigure;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * The application object (the manifest's application class) and the app-wide holder: context,
 * Volley queue, logged-in user, home index cache, Qiniu uploader and the list of open screens.
 */
public class SampleApplicationLike extends Application {
    /**
     * Process-alive marker: -1 in a fresh process, WecomeActivity sets it to 1. The bases restart
     * the app when they find -1.
     */
    public static int FLAGS = -1;
    /**
     * When true the SMS code is toasted, for testing.
     */
    public static boolean isDebugs = false;

    private static SampleApplicationLike instance;
    private static RequestQueue queue;
    private static Login.DataBean userlogin;
    private static IndexBean indexBean;
    private static UploadManager uploadManager;
    private static List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: static fields elsewhere (SPUtils, HttpUtils) read it when their class loads.
        instance = this;
        JPushInterface.init(this);
        // Keeps the application context for the share SDK (common/SetStatusBar reads it back). The
        // app keys are not in the repo.
        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public static Context getInstance() {
        return instance;
    }

    public static RequestQueue getQueueInstance() {
        if (queue == null) {
            queue = Volley.newRequestQueue(instance);
        }
        return queue;
    }

    /**
     * Requests made by HttpUtil.RequestGsonPost are tagged with their Activity.
     */
    public static void cancleTag(Activity tag) {
        getQueueInstance().cancelAll(tag);
    }

    /**
     * SharedPreferencesUtil key of the saved login bean.
     */
    public static String getKey() {
        return "login";
    }

    /**
     * Never null: the saved bean, or an empty one (id 0, not logged in). The login screen in use
     * (CommonPost.successful) stores the login answer in SPUtils, so a different stored id wins
     * and the bean is read from that answer.
     */
    public static Login.DataBean getUserloginInstance() {
        if (userlogin == null) {
            Object saved = SharedPreferencesUtil.getData(instance, getKey());
            if (saved instanceof Login.DataBean) {
                userlogin = (Login.DataBean) saved;
            } else {
                userlogin = new Login.DataBean();
            }
        }
        if (SPUtils.isLogin() && userlogin.getId() != SPUtils.getUserId()) {
            userlogin = JSON.parseObject(SPUtils.getDatasString(SPUtils.USER_BASE), Login.DataBean.class);
        }
        return userlogin;
    }

    public static void setUserloginInstance(Login.DataBean dataBean) {
        userlogin = dataBean;
    }

    /**
     * The home index in memory, else the copy HomePresenter saved under "index". Null when the
     * home screen has never loaded.
     */
    public static IndexBean getIndexBeanInstance() {
        if (indexBean == null) {
            indexBean = (IndexBean) SharedPreferencesUtil.getData(instance, "index");
        }
        return indexBean;
    }

    public static void setIndexBeanInstance(IndexBean bean) {
        indexBean = bean;
    }

    public static UploadManager getUpLoadManager() {
        if (uploadManager == null) {
            uploadManager = new UploadManager();
        }
        return uploadManager;
    }

    public static List<Activity> getActivitiesInstance() {
        return activities;
    }
}
