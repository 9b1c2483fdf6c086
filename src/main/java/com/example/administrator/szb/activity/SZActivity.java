/*
 * Settings screen that shows the app version and the image cache size. Taps lead to password
 * change, cache clearing, feedback, an update check, the agreement and about pages, and logout.
 * Cache clearing and logout first ask for confirmation through the shared iosDiaolog popup, whose
 * setRightClick action runs the operation. The update check starts with a permission check whose
 * success callback creates an UpdateAppService, and download events that arrive after that are
 * forwarded to it. Logout posts to the server and, on result 1, clears the stored and in-memory
 * user before the push logout.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.bean.DownIngBean;
import com.example.administrator.szb.bean.Login;
import com.example.administrator.szb.bean.ResultBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.AppUtils;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.GlideCacheUtil;
import com.example.administrator.szb.util.IosDiaolog;
import com.example.administrator.szb.util.JPushUtils;
import com.example.administrator.szb.util.Permission;
import com.example.administrator.szb.util.SharedPreferencesUtil;
import com.example.administrator.szb.util.UpdateAppService;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SZActivity extends BaseActivity {


    @Bind(R.id.sz_image_fh)
    ImageView szImageFh;
    @Bind(R.id.sz_text_xgmm)
    TextView szTextXgmm;
    @Bind(R.id.sz_ll_qchc)
    LinearLayout szLlQchc;
    @Bind(R.id.sz_text_yjfk)
    TextView szTextYjfk;
    @Bind(R.id.sz_ll_bbgx)
    LinearLayout szLlBbgx;
    @Bind(R.id.sz_text_xy)
    TextView szTextXy;
    @Bind(R.id.sz_text_lxwm)
    TextView szTextLxwm;
    @Bind(R.id.sz_button_tczh)
    Button szButtonTczh;
    @Bind(R.id.sz_text_cache)
    TextView szTextCache;
    @Bind(R.id.textView16)
    TextView textView16;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sz_activity);
        SampleApplicationLike.getActivitiesInstance().add(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        textView16.setText(AppUtils.getVersionName(this));
        // The size is measured only here; clearing the cache later sets the label to 0M directly
        // instead of measuring again.
        szTextCache.setText(GlideCacheUtil.getInstance().getCacheSize(this));
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.sz_image_fh, R.id.sz_text_xgmm, R.id.sz_ll_qchc, R.id.sz_text_yjfk, R.id.sz_ll_bbgx, R.id.sz_text_xy, R.id.sz_text_lxwm, R.id.sz_button_tczh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sz_image_fh:
                finish();
                break;
            case R.id.sz_text_xgmm:
                startActivity(new Intent(this, XGMMActivity.class));
                break;
            case R.id.sz_ll_qchc:
                // reset is called before the message and action are set, because the same popup
                // serves both the cache prompt and the logout prompt.
                iosDiaolog.reset();
                iosDiaolog.setMsgs("是否确认清除缓存？");
                iosDiaolog.setRightClick(new IosDiaolog.OnIosDialogClickListener() {
                    @Override
                    public void onClick(String msg, PopupWindow popupWindows) {
                        GlideCacheUtil.getInstance().clearImageAllCache(SZActivity.this);
                        szTextCache.setText("0M");
                    }
                });
                // The popup is anchored on szTextCache, both here and for logout.
                iosDiaolog.alert(szTextCache);
                break;
            case R.id.sz_text_yjfk:
                Intent intent = new Intent(this, FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.sz_ll_bbgx:
                // Request code 1 ties this check to the case 1 branch of
                // onRequestPermissionsSuccess, which starts the update check.
                Permission.isHaveRootActivity(this, Permission.SD_ARR, 1, SZActivity.this);
                break;
            case R.id.sz_text_xy:
                Intent intent_xy = new Intent(this, GZXYActivity.class);
                // The agreement and about entries open the same GZXYActivity and differ only in
                // the title and id extras, 4 here and 1 for the about page.
                intent_xy.putExtra("title", "云帆服务协议");
                intent_xy.putExtra("id", 4);
                startActivity(intent_xy);

                break;
            case R.id.sz_text_lxwm:
                Intent intent_web = new Intent(this, GZXYActivity.class);
                intent_web.putExtra("title", "关于我们");
                intent_web.putExtra("id", 1);
                startActivity(intent_web);
                break;
            case R.id.sz_button_tczh:
                iosDiaolog.reset();
                iosDiaolog.setMsgs("确认退出？");
                iosDiaolog.setRightClick(new IosDiaolog.OnIosDialogClickListener() {
                    @Override
                    public void onClick(String msg, PopupWindow popupWindows) {
                        requestQuitLogin();
                    }
                });
                iosDiaolog.alert(szTextCache);
                break;
        }
    }

    /**
     * 退出登录
     */
    private void requestQuitLogin() {
        // Only the code and the user id are sent; the id is read from the in-memory login before
        // anything clears it.
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        String url = "https://www.app.example/api/Login/quit";
        GetJsonDataUtil.simpleMapToJsonStr(map);
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, ResultBean.class, url, map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ResultBean jobLogResult = (ResultBean) response;
                // On result 1, an empty Login.DataBean overwrites both the saved login under
                // SampleApplicationLike.getKey() and the in-memory instance. Any other result, and
                // any network error, skip that step but still call logouts.
                if (jobLogResult.getResult() == 1) {
                    SharedPreferencesUtil.savaData(SZActivity.this, new Login.DataBean(), SampleApplicationLike.getKey());
                    SampleApplicationLike.setUserloginInstance(new Login.DataBean());
                    logouts();
                } else {
                    logouts();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                logouts();
            }
        });

    }

    /**
     * Every path out of requestQuitLogin ends here, so the push logout runs even when the server
     * call fails.
     */
    private void logouts() {
        JPushUtils.logout(activity);
    }
    @Override
    protected void onRequestPermissionsSuccess(int requestCode) {
        switch (requestCode){
            case 1:
                // The update check is posted 500 ms later on textView16, which is also passed to
                // the UpdateAppService constructor.
                textView16.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateAppService=new UpdateAppService(SZActivity.this,textView16,true);
                        updateAppService.checkVersion();
                    }
                },500);
                break;
        }
    }

    /**
     * Stays null until the update check has run, so download events that arrive earlier are
     * ignored.
     */
    UpdateAppService updateAppService;
    /**
     * Delivered on the main thread with priority 100, ahead of lower-priority subscribers to the
     * same event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onDataSynEvent(final DownIngBean messageEvent) {
        if (updateAppService!=null){
            updateAppService.showPoping(messageEvent);
        }
    }
}
