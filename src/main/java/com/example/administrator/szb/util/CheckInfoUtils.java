/*
 * Gates actions behind three checks run in order: logged in, certified by the server, and ID card
 * accepted. check short-circuits, so a logged-out user is sent to the login screen and no request
 * is made. The certification check goes through requestUserInfo, which posts the stored user id,
 * keeps the parsed user in the shared static userInfo2, and answers through OnStatusListener. From
 * there either an IosDiaolog explains the status or the OnSuccessLietener runs, both from the HTTP
 * callback.
 */
package com.example.administrator.szb.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.szb.activity.LoginNewActivity_two;
import com.example.administrator.szb.bean.UserInfo2;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;

import java.util.HashMap;
import java.util.Map;

public class CheckInfoUtils {

/**
 * Last user parsed by requestUserInfo; every successful response replaces it, and it stays null
 * until the first one arrives.
 */
public static UserInfo2 userInfo2;

    /**
     * Same as the five-argument check with is_header false, so only status 3 counts as certified.
     */
    public static boolean check(Activity context, IosDiaolog iosDiaolog, View view, OnSuccessLietener lietener) {
        return check(context, iosDiaolog, view, lietener, false);
    }

    public static boolean check(Activity context, IosDiaolog iosDiaolog, View view, OnSuccessLietener lietener, boolean is_header) {
        return isLogin(context) && isSeniorCertified(context, iosDiaolog, view, lietener, is_header) && idCardRight(iosDiaolog, view);
    }

    public interface OnSuccessLietener {
        void onSuccess();
    }

    //检测是否登录
    public static boolean isLogin(Context context) {
        // When SPUtils reports no login, the login screen is opened from the given context before
        // false is returned, so callers need not start it themselves.
        boolean isLogined = true; //设置是否登录了
        if (!SPUtils.isLogin()) {
            isLogined = false;
            Intent intent = new Intent(context, LoginNewActivity_two.class);
            context.startActivity(intent);
        }
        return isLogined;
    }

    public interface OnStatusListener{
        void onStatus(int status);
        void onName(UserInfo2 userInfo2);
        void onFail();
    }
    //检测是否认证
    public static boolean isSeniorCertified(final Activity activity, final IosDiaolog iosDiaolog, final View view, final OnSuccessLietener lietener, final boolean is_header) {
        // This value is returned right away; the status-driven dialog or listener call happens
        // later in onStatus, once the request completes.
        boolean res = true; //默认已高级认证
        requestUserInfo(activity, new OnStatusListener() {
            @Override
            public void onStatus(int status) {
                boolean res = true;
                // Without is_header only status 3 passes. For example, status 6 with is_header
                // false shows the avatar-rejected tip, while with is_header true it reaches
                // lietener.onSuccess.
                if (status != 3) res = true; //不是已认证
                else res = false; //已认证

                // With is_header, status 6 is accepted as well, overriding the result computed
                // just above.
                if(is_header){
                    if(status != 3 && status != 6) res = true; //不是已认证
                    else res = false; //已认证
                }

                if (res == true) {// 不是已经认证,需要弹出对话框
                    String tips = "您的账号尚未认证，请先认证";
                    String tipsright = "立即认证";
                    // Statuses outside 1, 2, 4 and 6 keep the default not-certified tip and the
                    // certify button.
                    switch (status) {
                        case 1:
                            tips = "您的账号尚未认证，请先认证";
                            break;
                        case 2:
                            tips = "您的账号正在审核中,不能发布任务";
                            break;
                        case 4:
                            tips = "您的账号审核未通过,不能发布任务";
                            break;
                        case 6:
                                tips = "您的头像审核未通过,不能发布任务";
                            break;
                    }
                    // reset restores the hide flags and hides custom content but keeps the old
                    // click listeners, which is why the right click is set in both branches below.
                    iosDiaolog.reset();
                    iosDiaolog.setMsgs(tips);
                    iosDiaolog.setLeftButton("再看看");
                    iosDiaolog.setRightButton(tipsright);
                    // Under review (status 2), the right button has no listener and auto-hide is
                    // on after reset, so a click only closes the dialog.
                    if (status == 2) {
                        iosDiaolog.setRightButton("确定");
                        iosDiaolog.setRightClick(null);
                    }else{
                        iosDiaolog.setRightClick(new IosDiaolog.OnIosDialogClickListener() {
                            @Override
                            public void onClick(String str, PopupWindow popupWindows) {
                                // Passes the current status on to CommonPost.goRz.
                                CommonPost.goRz(activity, status);
                            }
                        });
                    }
                    iosDiaolog.alert(view);
                } else {
                    if (lietener != null) lietener.onSuccess(); // 已经认证了
                }
            }

            @Override
            public void onName(UserInfo2 userInfo) {

            }

            @Override
            public void onFail() {

            }
        });
        return res;
    }

    //检查身份证的正确与否
    public static boolean idCardRight(final IosDiaolog iosDiaolog, final View view) {
        boolean res = true; //默认身份证输入正确
        if (res == false) {
            iosDiaolog.reset();
            iosDiaolog.setMsgs("请输入身份证号校验");
            iosDiaolog.setAtuoHideRight(false);
            iosDiaolog.setRightClick(new IosDiaolog.OnIosDialogClickListener() {
                @Override
                public void onClick(String str, PopupWindow popupWindows) {
                    if (TextUtils.isEmpty(str)) {
                        iosDiaolog.setErrorMsg("您输入的身份证号码有误");
                    } else {
                        iosDiaolog.setErrorMsg("");
                        popupWindows.dismiss();  //验证通过 手动隐藏对话框
                    }

                }
            });
            iosDiaolog.confirm(view);
        }
        return res;
    }

    /**
     * Sends HttpUtil's code parameter and the stored user id. On success it parses the whole
     * response as a UserInfo2, stores it in userInfo2, and then calls onStatus before onName. A
     * failed request calls onFail only.
     */
    public static void requestUserInfo(final Activity activity, final OnStatusListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", HttpUtil.getParam());
        params.put("id", SPUtils.getUserId());
        HttpUtils.post(activity,"https://www.app-server.example/api/User/user_info", params, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String response) {
                userInfo2 = JSON.parseObject(response, new TypeReference<UserInfo2>() {
                });
               if(listener !=null ){
                   listener.onStatus(userInfo2.getStatus());
                   listener.onName(userInfo2);
               }
            }

            @Override
            public void onFailure(int requestCode, String impl) {
                if(listener !=null ) listener.onFail();
            }
        });
    }
}
