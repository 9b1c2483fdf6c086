/*
 * Checks the server for a newer version code and offers the update in a popup, then starts the
 * UpdateAppServices download service and shows a progress popup that is fed DownIngBean events
 * through showPoping. The parsed VersionBean and the isDowning flag are static, so they are shared
 * by every instance and by the popup listeners. showPoping reads versionBean, so a successful
 * checkVersion must come first. An iscompellent value of 0 marks a forced update: the popups then
 * cannot be closed by touch, and closing the update popup without downloading finishes the app.
 */
package com.example.administrator.szb.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.DownIngBean;
import com.example.administrator.szb.bean.VersionBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.service.UpdateAppServices;

import java.util.HashMap;
import java.util.Map;

/**
 * 检查版本升级
 */

public class UpdateAppService {
    private Activity context;
    private final String TAG = "UpdateAppService";
    /**
     * Overwritten by each successful check and read later by the popup listeners and showPoping.
     */
    public static VersionBean versionBean;
    public boolean IS_OPEN = false;
    private String apk_path = null;
    /**
     * The anchor view both popups are shown over; it must be attached to a window when they are
     * shown.
     */
    private View view;
    /**
     * Only the three-argument constructor can set this to true.
     */
    private boolean is_show_tips = false;//检测没有更新时， false为不提示更新，true为需要提示更新

    public UpdateAppService(Activity context, View view) {
        this.context = context;
        is_show_tips = false;
        this.view = view;
    }

    /**
     * Set when the progress popup is dismissed, which makes showPoping ignore later events for
     * optional updates; checkVersion clears it while a download is running.
     */
    private boolean is_closed = false;

    public UpdateAppService(Activity context, View view, boolean b) {
        is_show_tips = b;
        this.context = context;
        this.view = view;
    }

    /**
     * Set true once the user starts a download; while true, checkVersion sends no request.
     */
    public static boolean isDowning = false;

    public void checkVersion() {
        // While a download is running, a check only clears is_closed so the progress popup can
        // appear again.
        if (isDowning) {
            is_closed = false;
            return;
        }
        // The server is only queried when external storage is mounted; otherwise the user just
        // gets a toast.
        if (SDCardUtils.isSDCardMounted()) {//SD卡是否挂载
            Map<String, Object> params = new HashMap<String, Object>();
            // The request carries the installed version code, the HttpUtil.getParam() code and the
            // platform name "android".
            params.put("version", AppUtils.getVersionCode(context));
            params.put("code", HttpUtil.getParam());
            params.put("app", "android");
            HttpUtils.post(null, "https://www.service.example/api/Login/version", params, new OnResultListener() {
                @Override
                public void onSuccess(int flog, String datas) {
                    // getName is compared as a number against the installed version code. Example:
                    // installed 12 and getName 13 gives the popup; getName 12 only toasts "latest"
                    // when is_show_tips is true.
                    versionBean = JSON.parseObject(datas, new TypeReference<VersionBean>() {
                    });
                    if (AppUtils.getVersionCode(context) < versionBean.getName()) {
                        // The popup is skipped while UpdateAppServices.isStart reports a
                        // background download.
                        if (!UpdateAppServices.isStart) showPop(versionBean.getMsg(), versionBean.getUrl());//后台没有执行下载
                    } else {//已经是最新的版本了
                        if (is_show_tips) {
                            Toasts.show(context, "已是最新版本");
                        }
                    }
                }

                // Failures are ignored, so a failed check shows nothing.
                @Override
                public void onFailure(int flog, String datas) {

                }
            });
        } else {//未检测到SD卡
            Toasts.show(context, "SD卡不可用", 1000);
        }
    }

    private void showPop(String msg, final String url) {
        View view = LayoutInflater.from(context).inflate(R.layout.versions, null);
        final LinearLayout ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        if (!TextUtils.isEmpty(msg)) {
            // The server message holds literal backslash-n pairs; these become real line breaks,
            // so "a\nb" shows as two lines.
            msg = msg.replace("\\n", "\n");
            textView.setText(msg);
        }
        Button button = (Button) view.findViewById(R.id.button);
        final ImageView button2 = (ImageView) view.findViewById(R.id.button2);
        final ImageView close = (ImageView) view.findViewById(R.id.close);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Both the button and the image button start the download the same way through commons.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commons(popupWindow, url);
            }
        });
        //点击更新
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commons(popupWindow, url);
            }
        });

        // The container consumes every touch, but it dismisses the popup only for optional updates
        // (iscompellent != 0), so a forced update cannot be closed by tapping.
        ll_container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (versionBean.getIscompellent() != 0) {
                    popupWindow.dismiss();
                }
                return true;
            }
        });//强制跟新的没有关闭按钮
        // The close button dismisses in every case; for a forced update with no download started,
        // the dismiss listener then finishes the app.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        setBackgroundAlpha(0.5f);//背景半透明
        // A background drawable together with focusable lets the back key dismiss the popup, which
        // then goes through the same dismiss listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(this.view, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
                // FinishActivity.finish() runs only when the update is forced and the user closed
                // the popup without choosing to download.
                if (versionBean.getIscompellent() == 0 && !isDowning) {//强制更新
                    FinishActivity.finish();//退出应用
                }
            }
        });

    }

    private void commons(PopupWindow popupWindow, String url) {

        // isDowning is set before dismiss so that the update popup's dismiss listener sees the
        // download as started and does not finish the app.
        isDowning = true;
        popupWindow.dismiss();
        //显示等待弹窗
        DownIngBean downIngBean = new DownIngBean();
        downIngBean.setProgress(0);
        downIngBean.setPath(null);
        downIngBean.setUrl(url);
        downIngBean.setIsFail(0);
        showPoping(downIngBean);
        // The download itself runs in UpdateAppServices, which receives the URL as the "url"
        // extra.
        Intent intent = new Intent(context, UpdateAppServices.class);
        intent.putExtra("url", url);
        context.startService(intent);
        Toasts.show(context, "开始下载");
    }

    /**
     * The progress popup and its views are created once, on the first showPoping call, and reused
     * for every later event.
     */
    PopupWindow popupWindowing;
    TextView bottom_tips;
    NumberProgressBar progressBar;

    /**
     * Called with each download event. It reads versionBean, so it depends on an earlier
     * successful checkVersion.
     */
    public void showPoping(final DownIngBean event) {//应用更新状态
        // For an optional update that the user closed, later events are dropped until checkVersion
        // clears is_closed.
        if (versionBean.getIscompellent() != 0 && is_closed) return;
        View view = this.view;

        if (popupWindowing == null) {
            View views = LayoutInflater.from(context).inflate(R.layout.downing, null);
            progressBar = (NumberProgressBar) views.findViewById(R.id.number_progress_bar);//新版本的进度条
            bottom_tips = (TextView) views.findViewById(R.id.bottom_tips);//提示文字
            final LinearLayout ll_container = (LinearLayout) views.findViewById(R.id.ll_container);//最外层布局
            popupWindowing = new PopupWindow(views, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            ll_container.setOnTouchListener(new View.OnTouchListener() {//强制更新时无法关闭
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (versionBean.getIscompellent() != 0) {
                        popupWindowing.dismiss();
                    }
                    return true;
                }
            });

            popupWindowing.setBackgroundDrawable(new BitmapDrawable());
            popupWindowing.setFocusable(true);
            // The listener is built once, so the event it captures is the object passed on the
            // first call, not the latest one.
            popupWindowing.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    is_closed = true;//关闭了
                    setBackgroundAlpha(1f);
                    // A forced update with a running download that is not cancelled (isFail 9)
                    // reopens the popup as soon as it is dismissed.
                    if (versionBean.getIscompellent() == 0 && isDowning && event.getIsFail() != 9) {
                        showPoping(event);
                    }
                }
            });
        }

        progressBar.setProgress(event.getProgress());//进度
        // Shows and dims only when the popup is not already visible, so repeated events just move
        // the bar.
        if (!popupWindowing.isShowing()) {
            setBackgroundAlpha(0.5f);
            popupWindowing.showAtLocation(view, Gravity.CENTER, 0, 0);
        }
        // The progress is set before this check, so a final event with progress 100 still reaches
        // the bar before the popup closes.
        if (event.getProgress() == 100 || event.getIsFail() == 9) {//下载完成/下载取消
            popupWindowing.dismiss();
        }
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: exactly 1 clears FLAG_DIM_BEHIND, and
        // any other value such as 0.5f sets it.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

}
