/*
 * Static wrapper over OkHttpManager that reports results through OnResultListener together with a
 * caller-chosen request code. Every entry point first checks connectivity and returns a failure
 * without sending anything when offline. It then builds a POST, even for get and get2, and tags
 * the request with an Activity and an optional string so the cancel helpers can drop it later. get
 * and post parse the body as a Messages envelope and report success only when result is 1, passing
 * on the data field as text. get2 and post2 pass the raw body through. requestBD turns JPush on or
 * off and registers the device for the current user.
 */
package com.example.administrator.szb.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.Messages;
import com.example.administrator.szb.http.okhttps.BaseCallBack;
import com.example.administrator.szb.http.okhttps.BaseOkHttpClient;
import com.example.administrator.szb.http.okhttps.OkHttpManager;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.Contants;
import com.example.administrator.szb.util.NetUtils;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.Toasts;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Description:Okhttp使用工具类（封装Okhttp框架）
 */

public class HttpUtils {

    private static final String TAG = HttpUtils.class.getSimpleName();

    /**
     * Application context captured once when the class is initialised, and used for resource
     * strings and, in get, for the connectivity check.
     */
    private static Context context = SampleApplicationLike.getInstance();

    public static void get(Activity tag, final String urlString, final OnResultListener listener) {
        get(tag, urlString, 0, listener);
    }

    public static void get(Activity tag, final String urlString, final int reqCode, final OnResultListener listener) {
        get( tag ,null, urlString, reqCode, listener);

    }
    public static void get(Activity tag, String tags, String urlString, final int reqCode, final OnResultListener listener) {
        // get checks connectivity with the application context whatever tag is, and on this path
        // calls listener without a null check, so listener must not be null.
        if (!NetUtils.isConnected(context)) {
            Toasts.show(tag, Contants.getString(context, R.string.net_error));
            listener.onFailure(reqCode, Contants.getString(context, R.string.net_error));
            return;
        }


        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(urlString);
        // The request goes out as a POST even though the method is named get.
        builder.post();
        // Both tags are set on the shared manager ahead of request in the same chain, and
        // cancleTag and cancleTagString later use the same Activity or string.
        OkHttpManager
                .getInstance()
                .tagActivity(tag)
                .tagString(tags)
                .request(builder.build(), new BaseCallBack() {

                    @Override
                    public void onSuccess(Object o) {
                        QTLog.e("onSuccess: " + o.toString());
                        Messages messages = null;
                        try {
                            // A body that fastjson cannot parse is only logged, leaving messages
                            // null, so the listener gets 加载失败.
                            messages = JsonUtils.getMessages2(o.toString());
                        } catch (Exception e) {
                            QTLog.e(urlString + "->" + e);
                        }
                        if (messages == null) {
                            if (listener != null)
                                listener.onFailure(reqCode, "加载失败");
                            return;
                        }
                        // result 1 means success, and JsonParse returns data unchanged when it is
                        // already a String or re-serialises it otherwise, so data {"id":3} reaches
                        // the listener as the text {"id":3}.
                        if (messages.getResult() == 1) {
                            if (listener != null)
                                listener.onSuccess(reqCode, JsonUtils.JsonParse(messages).toString());
                        } else {
                            // Any other result, e.g. 0, hands the server's err_msg to onFailure.
                            if (listener != null)
                                listener.onFailure(reqCode, messages.getErr_msg());
                        }

                    }

                    @Override
                    public void onError(int code) {
                        // The integer code is passed as text, e.g. 500 becomes "500".
                        if (listener != null)
                            listener.onFailure(reqCode, code + "");
                    }

                    @Override
                    public void onFailure(Call call, IOException exception) {
                        // Failures whose message contains "cancle" in any letter case are dropped
                        // silently, and every other IOException reports 加载失败.
                        if (!exception.getMessage().toLowerCase().contains("cancle"))
                            if (listener != null)
                                listener.onFailure(reqCode, "加载失败");


                    }
                });
    }

    public static void get2(Activity tag, final String urlString, final int reqCode, final OnResultListener listener) {
        get2( tag ,null, urlString, reqCode, listener);

    }
    public static void get2(Activity tag,String tags, final String urlString, final int reqCode, final OnResultListener listener) {
        // Unlike get, the connectivity check and toast are skipped when tag is null.
        if (tag != null && !NetUtils.isConnected(tag)) {
            Toasts.show(tag, Contants.getString(context, R.string.net_error));
            listener.onFailure(reqCode, Contants.getString(context, R.string.net_error));
            return;
        }
        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(urlString);
        builder.post();
        OkHttpManager
                .getInstance()
                .tagActivity(tag)
                .tagString(tags)
                .request(builder.build(), new BaseCallBack() {

                    @Override
                    public void onSuccess(Object o) {
                        // No envelope check here: the caller gets the whole body and must read
                        // result itself.
                        if (listener != null)
                            listener.onSuccess(reqCode, o.toString());


                    }

                    @Override
                    public void onError(int code) {
                        if (listener != null)
                            listener.onFailure(reqCode, code + "");
                    }

                    @Override
                    public void onFailure(Call call, IOException exception) {
                        if (!exception.getMessage().toLowerCase().contains("cancle"))
                            if (listener != null)
                                listener.onFailure(reqCode, "加载失败");

                    }
                });
    }

    public static void post(Activity tag, final String urlString, Map<String, Object> map, final OnResultListener listener) {
        post( tag ,null, urlString, map, listener);
    }
    public static void post(Activity tag, String tags, final String urlString, Map<String, Object> map, final OnResultListener listener) {
        post( tag ,tags, urlString, map, 0, listener);

    }
    /**
     * All post overloads end in the six-argument version, with tags null and reqCode 0 wherever
     * they are omitted.
     */
    public static void post(Activity tag,final String urlString, Map<String, Object> map, final int reqCode, final OnResultListener listener) {
        post( tag ,null ,urlString, map,reqCode, listener);
    }


    public static void post(Activity tag, String tags, final String urlString, Map<String, Object> map, final int reqCode, final OnResultListener listener) {
        if (tag != null && !NetUtils.isConnected(tag)) {
            Toasts.show(tag, Contants.getString(tag, R.string.net_error));
            listener .onFailure(reqCode,Contants.getString(context, R.string.net_error));
            return;
        }


        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(urlString);
        String logtstr = urlString + "?";
        // Adds code and app to the caller's map, overwriting any same keys, so the map must be
        // mutable, and the values then travel as form parameters.
        map.put("code",HttpUtil.getParam());
        map.put("app","android");
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            builder.addParam(entry.getKey(), entry.getValue());
            // Builds a log line such as url?a=1&app=android&, in the map's iteration order and
            // with a trailing ampersand.
            logtstr+= entry.getKey()+"="+entry.getValue()+"&";
        }
        QTLog.e(logtstr);
        builder.post();
        OkHttpManager
                .getInstance()
                .tagActivity(tag)
                .tagString(tags)
                .request(builder.build(), new BaseCallBack() {

                    @Override
                    public void onSuccess(Object o) {
                        QTLog.e("onSuccess: " + urlString  + "->" + o.toString());
                        Messages messages = null;
                        try {
                            messages = JsonUtils.getMessages2(o.toString());
                        } catch (Exception e) {
                            QTLog.e(urlString + "->" + e);
                        }
                        if (messages == null) {
                            if (listener != null)
                                listener.onFailure(reqCode, "加载失败");
                            return;
                        }
                        // Same envelope handling as in get.
                        if (messages.getResult() == 1) {
                            if (listener != null)
                                listener.onSuccess(reqCode, JsonUtils.JsonParse(messages).toString());
                        } else {
                            if (listener != null)
                                listener.onFailure(reqCode, messages.getErr_msg());
                        }

                    }

                    @Override
                    public void onError(int code) {
                        QTLog.e(code+"");
                        if (listener != null)
                            listener.onFailure(reqCode, code + "");
                    }

                    @Override
                    public void onFailure(Call call, IOException exception) {
                        if (!exception.getMessage().toLowerCase().contains("cancle"))
                            if (listener != null)
                                listener.onFailure(reqCode, "加载失败");

                    }
                });



    }

    public static void post2(Activity tag, final String urlString, Map<String, Object> map, final int reqCode, final OnResultListener listener) {
        post2( tag , null,urlString, map, reqCode, listener);

    }
    public static void post2(Activity tag,String tags, final String urlString, Map<String, Object> map, final int reqCode, final OnResultListener listener) {
        // post2 sends the same parameters as post but skips the envelope, passing the raw body to
        // onSuccess.
        if (tag != null && !NetUtils.isConnected(tag)) {
            Toasts.show(tag, Contants.getString(context, R.string.net_error));
            listener .onFailure(reqCode,Contants.getString(context, R.string.net_error));
            return;
        }

        BaseOkHttpClient.Builder builder = BaseOkHttpClient.newBuilder();
        builder.url(urlString);
        String logtstr = urlString + "?";
        map.put("code",HttpUtil.getParam());
        map.put("app","android");
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            builder.addParam(entry.getKey(), entry.getValue());
            logtstr+= entry.getKey()+"="+entry.getValue()+"&";
        }
        QTLog.e(logtstr);
        builder.post();
        OkHttpManager
                .getInstance()
                .tagActivity(tag)
                .tagString(tags)
                .request(builder.build(), new BaseCallBack() {

                    @Override
                    public void onSuccess(Object o) {
                        QTLog.e("onSuccess: " + urlString + "->" + o.toString());
                        if (listener != null)
                            listener.onSuccess(reqCode, o.toString());
                    }

                    @Override
                    public void onError(int code) {
                        QTLog.e(urlString + "->" +code);
                        if (listener != null)
                            listener.onFailure(reqCode, code + "");
                    }

                    @Override
                    public void onFailure(Call call, IOException exception) {
                        if (!exception.getMessage().toLowerCase().contains("cancle"))
                            if (listener != null)
                                listener.onFailure(reqCode, "加载失败");

                    }
                });
    }

    /**
     * Cancels every request the manager holds, whatever its tags.
     */
    public static void cancle() {
        OkHttpManager.getInstance().cancle();
    }


    /**
     * An Activity's requests are cancelled in two places, SampleApplicationLike and OkHttpManager.
     */
    public static void cancleTag(Activity tag) {
        SampleApplicationLike.cancleTag(tag);
        OkHttpManager.getInstance().cancleTag(tag);
    }

    /**
     * Cancels only requests given this string through tagString.
     */
    public static void cancleTagString(String tag) {
        OkHttpManager
                .getInstance()
                .cancleTagString(tag);
    }

    public static void requestBD(Activity activity,String phone) {

        // Registers for push when the user is logged in or a non-empty phone is passed, and
        // otherwise stops push; phone only affects this condition.
        if (SPUtils.isLogin() ||!TextUtils.isEmpty(phone)) {
            JPushInterface.resumePush(activity);
            Map<String,Object> map = new HashMap<>();
            // post puts the same code value again, so this entry is simply overwritten with an
            // equal value.
            map.put("code", HttpUtil.getParam());

            String mqid = "0";
            String uid = SPUtils.getUserId()+"";

            String registerId = "";
            // The registration ID is read twice, and while JPush has none yet the empty default is
            // kept.
            if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(context))) {
                registerId = JPushInterface.getRegistrationID(context);
            }

            map.put("users_id", uid + "");
            // register_id is empty when no registration ID is available yet.
            map.put("register_id", registerId);
            map.put("service_id", mqid + "");
            String url = "https://www.backend.example/api/Login/addfregister";
            // With a null tag, post skips the connectivity check and toast, and the empty listener
            // ignores both outcomes, so the call is fire-and-forget.
            HttpUtils.post(null, url, map, new OnResultListener() {

                @Override
                public void onSuccess(int requestCode, String str) {

                }

                @Override
                public void onFailure(int requestCode, String str) {
                }
            });
        } else {
            JPushInterface.stopPush(activity);
        }

    }
}
