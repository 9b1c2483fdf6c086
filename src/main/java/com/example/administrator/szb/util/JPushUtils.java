/*
 * Binds the logged-in phone number as the JPush alias, manages the JMessage chat account, and
 * performs a full logout. Alias changes go through TagAliasOperatorHelper, with a shared sequence
 * number raised before each request. logout chains the cleanup steps in an order that the stored
 * data depends on, and ends by opening HomeActivity.
 */
package com.example.administrator.szb.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.JGGLYESActivity;
import com.example.administrator.szb.activity.myyewu.YWGLYESActivity;
import com.example.administrator.szb.config.TagAliasOperatorHelper;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 *  极光工具类
 */

public class JPushUtils {

    /**
     * Removes the alias bound to the stored phone; when no phone is stored, nothing is sent.
     */
    public static void delete() {
        String phone = SPUtils.getDatasString("user_phone");
        if (!TextUtils.isEmpty(phone)) {
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = 3; //删除别名
            // The shared counter is raised before use, so this request gets a number distinct from
            // earlier ones.
            TagAliasOperatorHelper.sequence++;
            tagAliasBean.alias = phone;
            tagAliasBean.isAliasAction = true;
            TagAliasOperatorHelper.getInstance().handleAction(SampleApplicationLike.getInstance(), TagAliasOperatorHelper.sequence, tagAliasBean);
        }
    }

    public static void setALias(Activity context, String phone) {
        // requestBD receives phone as passed, before the fallback below replaces a null with the
        // stored number.
        HttpUtils.requestBD(context, phone);
        if (phone == null) phone = SPUtils.getDatasString("user_phone");
        QTLog.e(SPUtils.jpushSuccess() + "phone" + phone);
        // The alias is set only when a phone is known and SPUtils.jpushSuccess() is false; push is
        // resumed first because logout stops it.
        if (!TextUtils.isEmpty(phone) && !SPUtils.jpushSuccess()) {
            JPushInterface.resumePush(context);
            TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
            tagAliasBean.action = 2; //设置别名
            TagAliasOperatorHelper.sequence++;
            tagAliasBean.alias = phone;
            tagAliasBean.isAliasAction = true;
            TagAliasOperatorHelper.getInstance().handleAction(SampleApplicationLike.getInstance(), TagAliasOperatorHelper.sequence, tagAliasBean);
        }
    }

    public static void register(final String userName, final String password) {
        JMessageClient.register(userName, password, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                QTLog.e(i + "注册" + s);
                // Result 0 or 898001 both lead to login with the same credentials; other codes are
                // only logged.
                if (i == 0 || i == 898001) {
                    QTLog.e("注册成功，可进行相应的逻辑操作");
                    JPushUtils.login(userName, password);
                }
            }
        });
    }

    public static void login(final String userName, String password) {
        JMessageClient.login(userName, password, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                QTLog.e(i + "登录" + s);
                // The result is only logged; no caller is told of it.
                if (i == 0) {
                    QTLog.e("登录成功，可进行相应的逻辑操作");
                }
            }
        });
    }

    public static void updateUserPassword(String userName, String password) {
        JMessageClient.updateUserPassword(userName, password, new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
            }
        });
    }

    public static void logout(Activity context) {

        UMShareAPI.get(context).deleteOauth(context, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });

        // delete reads user_phone, so it must run before SPUtils.clear. After clearing,
        // is_loaded_ydy is written back as 1 so that flag outlives logout. Open screens are
        // finished before HomeActivity starts.
        JPushInterface.stopPush(context);
        JMessageClient.logout();
        delete();
        YWGLYESActivity.ywbqglBean = null;
        JGGLYESActivity.gwxqBean = null;
        SPUtils.clear();
        SPUtils.setDatas("is_loaded_ydy",1);
        FinishActivity.finish();
        Intent intent = new Intent(context, HomeActivity.class);
        context.startActivity(intent);
    }
}
