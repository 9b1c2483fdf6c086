/*
 * Wraps the Umeng social SDK for two jobs. share builds a web-link card with a title, a
 * description and a thumbnail, opens a share panel for five platforms, and on success shows a
 * toast and posts the current user id to the server. getLoginInfo asks for the WeChat profile and
 * hands the value of its "uid" entry, as a unionid inside LoginInfos, to a caller-supplied
 * listener. Both rely on the application context captured when the class loads for images and
 * toasts.
 */
package com.example.administrator.szb.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.LoginInfos;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

public class ShareUtils {
    /**
     * The application-wide instance used for the thumbnail image and for the success and error
     * toasts.
     */
    private static Context context = SampleApplicationLike.getInstance();

    //分享网页
    public static void share(final Activity activity, String imgurl, String openUrl, String title, String content) {
        // Concatenating with an empty string turns a null openUrl into the text "null" instead of
        // passing null on.
        String url = "" + openUrl;
        UMWeb umWeb = new UMWeb(url);//分享的链接
        umWeb.setTitle("" + title);//分享的标题
        // Falls back to the title when content is null or empty.
        umWeb.setDescription(TextUtils.isEmpty(content) ? title : content);//分享的描述
        // Without an image URL the bundled icon resource becomes the thumbnail; otherwise the
        // thumbnail is loaded from the given URL string.
        if (TextUtils.isEmpty(imgurl)) {
            UMImage thumb = new UMImage(context, R.mipmap.icon);
            umWeb.setThumb(thumb);//分享的缩略图,改变缩略图时
        } else {
            UMImage thumb = new UMImage(context, imgurl);
            umWeb.setThumb(thumb);//分享的缩略图,改变缩略图时
        }
        // The panel offers Sina Weibo, QQ, QZone, WeChat chat and WeChat Moments; open() shows it,
        // and the listener below receives the outcome for whichever target the user picks.
        new ShareAction(activity).withMedia(umWeb).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(new UMShareListener() {
                    //分享开始的回调
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        QTLog.e("ShareAction:onStart");
                    }

                    //分享成功的回调
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        QTLog.e("ShareAction:onResult");
                        Toasts.show(context, "分享成功", Toast.LENGTH_SHORT);
                        Map<String, Object> map = new HashMap<>();
                        // Sends the current user id, which is 0 when nobody is logged in, and
                        // passes no result listener, so the server's reply is not handled.
                        map.put("uid", SPUtils.getUserId());
                        HttpUtils.post(activity, "https://www.service.example/api/User/sharejf", map, null);
                    }

                    //分享失败的回调
                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        QTLog.e("ShareAction:onError");
                        // Shows the throwable's toString text to the user as is.
                        Toasts.show(context, "" + throwable.toString(), Toast.LENGTH_SHORT);
                    }

                    //分享取消的回调
                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        QTLog.e("ShareAction:onCancel");
                    }
                }).open();
    }

    /**
     * Receives the result of getLoginInfo.
     */
    public interface GetInfoLintener {
        void onSuccess(LoginInfos map);

        void onError(String error);

    }

    /**
     * Only a completed authorization reaches the listener; errors and cancellations just show a
     * toast, so the caller gets no callback in those cases.
     */
    public static void getLoginInfo(final Activity activity, final GetInfoLintener lintener) {
        //获取详细信息方法
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {


            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                //循环打印数据
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    // Logs every field the platform returned, for inspecting the available keys.
                    QTLog.e("Key = " + entry.getKey() + ",value=" + entry.getValue());
                }
                LoginInfos loginInfos = new LoginInfos();
                // Only the unionid is filled; it is null when the returned map has no "uid" key.
                loginInfos.setUnionid(data.get("uid"));
                // A null listener is allowed, and the result is then dropped.
                if (lintener != null) {
                    lintener.onSuccess(loginInfos);
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toasts.show(activity, t.toString());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toasts.show(activity, "用户取消授权");
            }
        });
    }


}
