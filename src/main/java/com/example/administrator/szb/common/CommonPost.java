/*
 * Static helpers that wrap the app's server calls and a few navigation and styling steps shared by
 * several screens. Most calls build a parameter map, usually carrying the stored user id from
 * SPUtils, post it through HttpUtils, and hand the parsed or raw reply to a small listener
 * interface declared beside the method. doGuanZhu instead posts through Volley via HttpUtil.
 * successful writes a login reply into SPUtils and the push service, and gohome or goRz then pick
 * the next screen. The one static field of the class is listBusiness, a cache filled by
 * getAskBusiness.
 */
package com.example.administrator.szb.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.LoginNewActivity_two;
import com.example.administrator.szb.activity.layout.RZCenterActivity2;
import com.example.administrator.szb.activity.layout.RZFirstActivity;
import com.example.administrator.szb.activity.layout.UpdateHeadActivity;
import com.example.administrator.szb.bean.Business;
import com.example.administrator.szb.bean.GZBean;
import com.example.administrator.szb.bean.UserBase;
import com.example.administrator.szb.bean.UserInfo2;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.CheckInfoUtils;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.JPushUtils;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.Toasts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonPost {
    /**
     * Sends a follow request for refer_id. A logged-out user is sent to the login screen and
     * nothing is posted, and following one's own id shows a toast and returns. The target goes in
     * quiz_id, while the follower id comes from the application's login instance rather than
     * SPUtils. The listener, if given, receives the Volley response object. On error only a toast
     * is shown and the listener is not called.
     */
    public static void doGuanZhu(final Context context, int refer_id, final OnSuccessListener listener) {
        if (!SPUtils.isLogin())
            context.startActivity(new Intent(context, LoginNewActivity_two.class));
        else {
            if (refer_id == SPUtils.getUserId()) {
                DialogUtil.showToast(context, "不能关注自己");
                return;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("code", HttpUtil.getParam());
            map.put("id", SampleApplicationLike.getUserloginInstance().getId() + "");
            map.put("quiz_id", refer_id + "");
            // RequestGsonPost is given GZBean.class as the reply type and runs on the
            // application's shared Volley queue.
            HttpUtil.RequestGsonPost(SampleApplicationLike.getQueueInstance(), Request.Method.POST,
                    GZBean.class, "https://www.app-server.example/api/Base/attention", map,
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            if (listener != null)
                                listener.onSuccess(response);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            String errors = error.toString();
                            Toasts.show(context, "发生异常。。。", Toast.LENGTH_SHORT);
                        }
                    });
        }
    }

    /**
     * Callback for doGuanZhu. The response is typed Object, so callers cast it to the type
     * HttpUtil delivered.
     */
    public interface OnSuccessListener {
        public void onSuccess(Object response);
    }

    /**
     * Posts a like for refer_id on behalf of the stored user. When CheckInfoUtils.isLogin reports
     * false, the method returns without posting or calling the listener. A successful reply is
     * parsed with fastjson into a ReslutBean before it reaches the listener, and a failure passes
     * the error string to onFail.
     */
    public static void doZan(Activity activity, int refer_id, final OnShouCangListener listener) {
        if (!CheckInfoUtils.isLogin(activity))
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("refer_id", refer_id);
        map.put("user_id", SPUtils.getUserId());
        HttpUtils.post(activity, "https://www.app-server.example/api/ask/refer_zan", map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String responses) {
                ReslutBean reslutBean = JSON.parseObject(responses, new TypeReference<ReslutBean>() {
                });
                if (listener != null)
                    listener.onSuccess(reslutBean);
            }

            @Override
            public void onFailure(int requestCode, String error) {
                if (listener != null)
                    listener.onFail(error);
            }
        });
    }


    /**
     * Posts a collect request for item other_id of the given type for the stored user. It uses the
     * same login guard, parsing and listener rules as doZan.
     */
    public static void doSc(Activity activity, int type, int other_id, final OnShouCangListener listener) {
        if (!CheckInfoUtils.isLogin(activity))
            return;
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("other_id", other_id);
        map.put("uid", SPUtils.getUserId());
        HttpUtils.post(activity, "https://www.app-server.example/api/Collects/collect", map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String responses) {
                ReslutBean reslutBean = JSON.parseObject(responses, new TypeReference<ReslutBean>() {
                });
                if (listener != null)
                    listener.onSuccess(reslutBean);
            }

            @Override
            public void onFailure(int requestCode, String error) {
                if (listener != null)
                    listener.onFail(error);
            }
        });
    }

    /**
     * Shared by doZan and doSc: onSuccess gets the parsed ReslutBean, and onFail gets the raw
     * error string.
     */
    public interface OnShouCangListener {
        void onSuccess(ReslutBean reslutBean);

        void onFail(String error);
    }

    /**
     * Asks whether the stored user has collected item id of the given type. Unlike doSc there is
     * no login check, and the caller's listener receives the reply string unparsed.
     */
    public static void isCollect(Activity activity, int type, int id, OnResultListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPUtils.getUserId());
        map.put("type", type);
        map.put("id", id);
        HttpUtils.post(activity, "https://www.app-server.example/api/Collects/getIsCollect", map, listener);
    }

    //拨号
    public static void callPhone(Activity activity, int id, int type) {
        // Records a phone call to item id of the given type. No listener is supplied and the
        // method returns nothing, so the caller cannot learn the outcome.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPUtils.getUserId());
        map.put("other_id", id);
        map.put("type", type);
        HttpUtils.post(activity, "https://www.app-server.example/api/Callphone/add", map, null);
    }

    //终止项目
    public static void endProject(Activity activity, int type, int id, OnResultListener listener) {
        // type picks the end endpoint: 1 is speed, 2 is special and 3 is luyan. Any other value,
        // for example 4, leaves url empty, so nothing is posted and listener is never called.
        String url = "";
        Map<String, Object> map = new HashMap<>();
        switch (type) {
            case 1:
                url = "https://www.app-server.example/api/speed/end_speed";
                break;
            case 2:
                url = "https://www.app-server.example/api/special/end_special";
                break;
            case 3:
                url = "https://www.app-server.example/api/luyan/end_luyan";
                break;
        }
        map.put("id", id);
        if (!TextUtils.isEmpty(url))
            HttpUtils.post(activity, url, map, listener);
    }

    /**
     * Business categories cached by getAskBusiness and shared by every caller in the process. Once
     * the list is non-empty, the code here never refreshes it.
     */
    public static List<Business> listBusiness = new ArrayList<>();

    public interface OnASkSuccessListener {
        void onSuccess(List list);
    }

    //获取业务
    public static void getAskBusiness(Activity activity, final OnASkSuccessListener listener) {
        // A non-empty cache is handed back directly, with no request. An empty cache triggers a
        // fetch. On failure a new empty list is delivered through onSuccess rather than as an
        // error, and the cache stays empty, so the next call tries again.
        if (listBusiness.size() > 0) {
            if (listener != null)
                listener.onSuccess(listBusiness);
        } else {
            Map<String, Object> map = new HashMap<>();
            HttpUtils.post(activity, "https://www.app-server.example/api/Business/getAlls", map, new OnResultListener() {
                @Override
                public void onSuccess(int requestCode, String responses) {
                    // The raw JSON is also persisted under askbusiness before parsing.
                    SPUtils.setDatas("askbusiness", responses);
                    List<Business> businessList = JSON.parseArray(responses, Business.class);
                    // Clearing before addAll keeps the cache free of duplicates if two overlapping
                    // fetches both succeed.
                    listBusiness.clear();
                    listBusiness.addAll(businessList);
                    // The listener gets the freshly parsed list rather than listBusiness itself,
                    // and later calls get the cache.
                    if (listener != null)
                        listener.onSuccess(businessList);
                }

                @Override
                public void onFailure(int requestCode, String error) {
                    if (listener != null)
                        listener.onSuccess(new ArrayList<Business>());
                }
            });
        }
    }

    /**
     * Reports an app start for a logged-in user, aiming at one report per calendar day. The day
     * key is saved only after a successful reply. A failed report is therefore retried on the next
     * call that day, and calls made before the first reply arrives can post again.
     */
    public static void appStart(Activity activity) {
        if (SPUtils.isLogin()) {
            // The day key is the device-local date as yyyy-MM-dd. A missing or different stored
            // value means no successful report is recorded for today.
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
            final String str=sdf.format(new Date());
            if(SPUtils.getDatasString("today")==null||!SPUtils.getDatasString("today").equals(str)) {
                Map<String, Object> map = new HashMap<>();
                map.put("uid", SPUtils.getUserId());
                HttpUtils.post(activity, "https://www.app-server.example/api/Login/appstart", map, new OnResultListener() {
                    @Override
                    public void onSuccess(int requestCode, String responses) {
                        SPUtils.setDatas("today",str);
                    }

                    @Override
                    public void onFailure(int requestCode, String error) {

                    }
                });
            }
        }
    }

    /**
     * Registers a phone number against the given unionid. genre is sent only when non-empty, so
     * null or an empty string omits the field entirely.
     */
    public static void bindWx(Activity activity, String tel, String unionid, String genre, OnResultListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("tel", tel);
        map.put("unionid", unionid);
        if (!TextUtils.isEmpty(genre))
            map.put("genre", genre);
        HttpUtils.post(activity, "https://www.app-server.example/api/Login/wxregister", map, listener);
    }

    /**
     * Logs in by unionid alone, and the listener receives the raw reply.
     */
    public static void loginWx(Activity activity, String unionid, OnResultListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("unionid", unionid);
        HttpUtils.post(activity, "https://www.app-server.example/api/Login/wxlogin", map, listener);
    }

    /**
     * Posts a cancellation of item id of the given type for the stored user and passes the reply
     * straight to listener.
     */
    public static void canclePro(final Activity activity, int type, final int id, OnResultListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPUtils.getUserId());
        map.put("type", type);
        map.put("other_id", id);
        HttpUtils.post(activity, "https://www.app-server.example/api/Luyan/canclePro", map, listener);
    }

    /**
     * type 0 applies basecolor text with the border_content0_2 background. Every other value,
     * negatives included, applies basecolor2 with border_content2.
     */
    public static void changeColor(TextView textView, int type) {
        if (type == 0) {
            textView.setTextColor(textView.getResources().getColor(R.color.basecolor));
            textView.setBackgroundResource(R.drawable.border_content0_2);
        } else {
            textView.setTextColor(textView.getResources().getColor(R.color.basecolor2));
            textView.setBackgroundResource(R.drawable.border_content2);
        }
    }

    /**
     * Stores a successful login reply, so str must be a JSON object matching UserBase. Its id and
     * tel are saved as user_id and user_phone. The tel and jpushpass register the push account,
     * the tel becomes the push alias, and push is resumed before the raw JSON is kept under
     * user_base.
     */
    public static void successful(Activity context, String str, String phone_num) {
        final UserBase userbase = JSON.parseObject(str, new TypeReference<UserBase>() {
        });
        String tel = userbase.getTel();
        SPUtils.setDatas("user_id", userbase.getId());
        SPUtils.setDatas("user_phone", tel);
        //注册推送账号
        JPushUtils.register(tel, userbase.getJpushpass());
        //以手机号设置推送别名
        JPushUtils.setALias(context, tel);
        //重新启动推送服务
        JPushInterface.resumePush(context);
        SPUtils.setDatas("user_base", str);
        DialogUtil.showToast(context, "登录成功");
    }

    /**
     * canFinish is set first. If HomeActivity.IS_LOAD is already true, only the caller finishes
     * and no second HomeActivity is started. Otherwise HomeActivity is started and then the caller
     * finishes.
     */
    public static void gohome(Activity context) {
        LoginNewActivity_two.canFinish = true;
        if (HomeActivity.IS_LOAD)
            context.finish();
        else {
            context.startActivity(new Intent(context, HomeActivity.class));
            context.finish();
        }
    }

    /**
     * Same as goRz with type 0.
     */
    public static void goRz(Context activity, int status) {
        goRz(activity, status, 0);
    }

    /**
     * Routes by verification status: 1 opens RZFirstActivity, 6 opens UpdateHeadActivity, and any
     * other value opens RZCenterActivity2. In that last case the status goes in extra rzStatu, so
     * status 3 gives rzStatu 3. type does not affect the route.
     */
    public static void goRz(Context activity, int status, int type) {
        if (status == 1) {
            Intent intent = new Intent(activity,
                    RZFirstActivity.class);
            activity.startActivity(intent);
        } else if (status == 6) {
            Intent intent = new Intent(activity,
                    UpdateHeadActivity.class);
            // The current head image is passed only when CheckInfoUtils holds a cached userInfo2
            // with a non-empty headimg. Otherwise the extra is absent.
            if (CheckInfoUtils.userInfo2 != null && !TextUtils.isEmpty(CheckInfoUtils.userInfo2.getHeadimg()))
                intent.putExtra("img", CheckInfoUtils.userInfo2.getHeadimg());
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity,
                    RZCenterActivity2.class);
            intent.putExtra("rzStatu", status);
            activity.startActivity(intent);
        }
    }

    //获取业务
    public static void getBusinessAll(Activity activity, final GetBusinessListener listener) {
        // Fetches the business list on every call and never reads or fills listBusiness. The
        // parsed list goes to onSuccess, and a failure calls onFail with no detail.
        Map<String, Object> map = new HashMap<>();
        HttpUtils.post(activity, "https://www.app-server.example/api/Business/getBusinessAll", map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String responses) {
                if (listener != null)
                    listener.onSuccess(JSON.parseArray(responses, Business.class));
            }

            @Override
            public void onFailure(int requestCode, String error) {
                if (listener != null)
                    listener.onFail();
            }
        });
    }

    public interface GetBusinessListener {
        void onFail();

        void onSuccess(List<Business> listBusiness);
    }

    //获取用户信息
    public static void getUserInfo(Activity activity, int id, final GetUserListener listener) {
        // An id of zero or less means the current user, so passing 0 requests SPUtils.getUserId().
        // The listener receives both the parsed UserInfo2 and the raw JSON, so a caller can cache
        // the string itself.
        if (id <= 0)
            id = SPUtils.getUserId();
        Map<String, Object> params = new HashMap<>();
        params.put("code", HttpUtil.getParam());
        params.put("id", id);
        HttpUtils.post(activity, "https://www.app-server.example/api/User/user_info", params, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String responses) {

                if (listener != null) {
                    listener.onSuccess(JSON.parseObject(responses, new TypeReference<UserInfo2>() {
                    }), responses);

                }
            }

            @Override
            public void onFailure(int requestCode, String error) {
                if (listener != null)
                    listener.onFail(error);

            }
        });
    }

    public interface GetUserListener {
        void onFail(String error);

        void onSuccess(UserInfo2 userInfo2, String responses);
    }

    /**
     * Fetches the stored user's profile and caches the raw reply under users_info. It then reports
     * the saved phone number and the name to the listener. Failures are silent, and neither
     * listener method is called.
     */
    public static void getTelName(Activity activity, final GetTelNameListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", HttpUtil.getParam());
        params.put("id", SPUtils.getUserId());
        HttpUtils.post(activity, "https://www.app-server.example/api/User/user_info", params, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String responses) {
                SPUtils.setDatas("users_info", responses);
                UserInfo2 userInfo2 = JSON.parseObject(responses, new TypeReference<UserInfo2>() {
                });
                String namelist = userInfo2.getReal_name();
                // real_name holds a JSON array of name strings. An empty value becomes [], so
                // parsing yields an empty list and showName is never called.
                if (TextUtils.isEmpty(namelist)) {
                    namelist = "[]";
                }
                if (listener != null) {
                    // showTEl always comes first and uses the phone number saved at login, not the
                    // reply.
                    listener.showTEl(SPUtils.getDatasString("user_phone"));
                    List<String> realname = JSON.parseArray(namelist, String.class);
                    if (realname.size() > 0) {
                        // For genre 1 only the first name is shown. For other genres showName is
                        // called with the first name, then again with the first two names joined
                        // when there are two or more. For example, [A, B] gives showName(A) and
                        // then showName(AB), so the last call carries the full name.
                        if (userInfo2.getGenre() == 1) {
                            listener.showName(realname.get(0));
                        } else {
                            listener.showName(realname.get(0));
                            if (realname.size() > 1)
                                listener.showName(realname.get(0) + realname.get(1));
                        }
                    }
                }
            }

            @Override
            public void onFailure(int requestCode, String error) {
            }
        });
    }

    public interface GetTelNameListener {
        void showTEl(String tel);

        void showName(String name);
    }

    /**
     * Returning true from the long-click listener consumes the long press. The WebView's own
     * long-press handling, such as text selection for copying, therefore does not start.
     */
    public static void stopWebViewCopy(WebView j_agency_content) {
        j_agency_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }
}
