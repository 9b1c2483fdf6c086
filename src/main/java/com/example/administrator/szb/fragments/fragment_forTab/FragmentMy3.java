/*
 * Builds the "mine" tab. It shows the logged-in user's avatar, nickname, verification status and
 * feature rows, and sends taps on those rows to other screens. initData first draws the user
 * cached by SPUtils. After that, onResume and pull-to-refresh call requestUserInfo, which saves
 * the server JSON, replaces userInfo2 and draws again through initUser. initUser and onClick share
 * userInfo2, whose status code picks the banner shown and which rows may open; the click handlers
 * that read it skip or refuse while it is still null.
 */
package com.example.administrator.szb.fragments.fragment_forTab;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.AskMannagerActivity;
import com.example.administrator.szb.activity.BannerActivity;
import com.example.administrator.szb.activity.GZXYActivity;
import com.example.administrator.szb.activity.GuanZhuActivity;
import com.example.administrator.szb.activity.JFGLActivity;
import com.example.administrator.szb.activity.JGGLYESActivity;
import com.example.administrator.szb.activity.MessageActivity;
import com.example.administrator.szb.activity.MyInfoActivity;
import com.example.administrator.szb.activity.MySuPeiActivity;
import com.example.administrator.szb.activity.SZActivity;
import com.example.administrator.szb.activity.ShouCangTmp;
import com.example.administrator.szb.activity.XMGLActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.layout.UpdateHeadActivity;
import com.example.administrator.szb.activity.luyan.MyLuYanActivity;
import com.example.administrator.szb.activity.myyewu.MyYeWuActivity;
import com.example.administrator.szb.activity.myyewu.YWNOActivity2;
import com.example.administrator.szb.activity.teseservice.TeseActivity;
import com.example.administrator.szb.activity.yue.YueActivity;
import com.example.administrator.szb.bean.UserInfo2;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.common.SetStatusBar;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.view.GuidePop;
import com.example.administrator.szb.view.NowRZPop;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class FragmentMy3 extends MVPBaseFragment implements View.OnClickListener {
    private SwipeRefreshLayout swiperefreshlayout;
    private TextView nickname;
    private TextView qianming;
    private RoundedImageView head_img;
    private TextView tv_status;
    private LinearLayout go_info_ll;
    private LinearLayout my_project_ll;
    private LinearLayout my_yewu_ll;
    private LinearLayout my_guanzhu_ll;
    private LinearLayout my_collection_ll;
    private LinearLayout my_ask_ll;
    private TextView my_yewu_noadd;
    private TextView my_project_text;
    private TextView my_guanzhu_text;
    private TextView my_collection_text;
    private TextView my_ask_text;
    private LinearLayout no_renzhang_ll;
    private LinearLayout setting;
    private TextView no_renzhang_btn;
    private TextView no_renzhang_tv;
    private LinearLayout my_yaoqing;
    private LinearLayout tese;
    private LinearLayout supei_ll;
    private LinearLayout luyan;
    private LinearLayout about_us , my_jigou_ll ,my_jf_ll,my_message_ll;
    private ImageView iv_setting;
    private TextView my_jigou_nofinish;
    private LinearLayout ll_yue;
    /**
     * The current user. It stays null until the cache or the first server response fills it, so
     * every onClick case that reads it checks for null first.
     */
    UserInfo2 userInfo2;
    /**
     * Stays true while only cached data has been drawn; the first successful server response sets
     * it false. So the verify-now popup for status 1 appears only for data fresh from the server,
     * never for the cached copy.
     */
    private boolean is_localhost = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mine_unlogin2, null);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The fragment runs without a presenter; the user request is made directly in
        // requestUserInfo.
        return null;
    }

    @Override
    protected void initView(View v) {
        my_yaoqing = (LinearLayout) v.findViewById(R.id.my_yaoqing);
        ll_yue = (LinearLayout) v.findViewById(R.id.ll_yue);
        iv_setting = (ImageView) v.findViewById(R.id.iv_setting);
        no_renzhang_tv = (TextView) v.findViewById(R.id.no_renzhang_tv);
        supei_ll = (LinearLayout) v.findViewById(R.id.supei_ll);
        // supei_ll and ll_yue get their listener here and the rest in initEvent; all rows share
        // onClick, which dispatches on the view id.
        supei_ll.setOnClickListener(this);
        SetStatusBar.setBar(v,getContext());
        luyan = (LinearLayout) v.findViewById(R.id.luyan);
        tese = (LinearLayout) v.findViewById(R.id.tese);
        go_info_ll = (LinearLayout) v.findViewById(R.id.go_info_ll);
        swiperefreshlayout = (SwipeRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
        head_img = (RoundedImageView) v.findViewById(R.id.head_img);
        nickname = (TextView) v.findViewById(R.id.nickname);
        qianming = (TextView) v.findViewById(R.id.qianming);
        tv_status = (TextView) v.findViewById(R.id.tv_status);
        my_project_ll = (LinearLayout) v.findViewById(R.id.my_project_ll);
        my_project_text = (TextView) v.findViewById(R.id.my_project_text);
        my_ask_ll = (LinearLayout) v.findViewById(R.id.my_ask_ll);
        my_ask_text = (TextView) v.findViewById(R.id.my_ask_text);
        my_collection_ll = (LinearLayout) v.findViewById(R.id.my_collection_ll);
        my_collection_text = (TextView) v.findViewById(R.id.my_collection_text);
        my_guanzhu_ll = (LinearLayout) v.findViewById(R.id.my_guanzhu_ll);
        my_guanzhu_text = (TextView) v.findViewById(R.id.my_guanzhu_text);
        no_renzhang_ll = (LinearLayout) v.findViewById(R.id.no_renzhang_ll);
        no_renzhang_btn = (TextView) v.findViewById(R.id.no_renzhang_btn);
        my_yewu_ll = (LinearLayout) v.findViewById(R.id.my_yewu_ll);
        my_yewu_noadd = (TextView) v.findViewById(R.id.my_yewu_noadd);
        my_jigou_ll = (LinearLayout) v.findViewById(R.id.my_jigou_ll);
        my_jigou_nofinish = (TextView) v.findViewById(R.id.my_jigou_nofinish);
        my_jf_ll = (LinearLayout) v.findViewById(R.id.my_jf_ll);
        my_message_ll = (LinearLayout) v.findViewById(R.id.my_message_ll);
        about_us = (LinearLayout) v.findViewById(R.id.about_us);
        setting = (LinearLayout) v.findViewById(R.id.setting);
        ll_yue.setOnClickListener(this);

    }

    @Override
    protected void initEvent() {
        // The spinner starts visible and only the success or failure callback in requestUserInfo
        // turns it off.
        swiperefreshlayout.setRefreshing(true);
        swiperefreshlayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swiperefreshlayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary,
                R.color.colorPrimaryDark);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull re-fetches the user; a successful reply is drawn by initUser.
                requestUserInfo();
            }
        });

        tv_status.setOnClickListener(this);
        my_project_ll.setOnClickListener(this);

        setting.setOnClickListener(this);
        my_yaoqing.setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        about_us.setOnClickListener(this);
        my_message_ll.setOnClickListener(this);
        my_jf_ll.setOnClickListener(this);
        my_jigou_ll.setOnClickListener(this);
        my_yewu_ll.setOnClickListener(this);
        no_renzhang_btn.setOnClickListener(this);
        my_guanzhu_ll.setOnClickListener(this);
        my_collection_ll.setOnClickListener(this);
        my_ask_ll.setOnClickListener(this);
        go_info_ll.setOnClickListener(this);
        luyan.setOnClickListener(this);
        tese.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        // If nothing is cached, the views keep their layout defaults and userInfo2 stays null
        // until the server answers.
        if (SPUtils.getUser() != null) {
            //先显示再刷新
            userInfo2 = SPUtils.getUser();
            initUser();
        }
    }



    /**
     * Copies userInfo2 into the views, so it must only run when userInfo2 is non-null. It runs
     * again on every refresh, so the banner text, button text and visibility are reset before the
     * status switch; otherwise state from the previous status would survive.
     */
    private void initUser() {
        // The avatar loads with the application-wide instance from SampleApplicationLike, and a
        // failed load shows default_header_s.
        Glide.with(SampleApplicationLike.getInstance())
                .load(userInfo2.getHeadimg())
                .error(R.mipmap.default_header_s)
                .into(head_img);
        nickname.setText(userInfo2.getNick_name());
        // The subtitle shows the company only for status 3. Statuses 1, 2 and 4 overwrite it below
        // with a status label, and 5, 6 or an unknown code leave whatever text it already had.
        if (userInfo2.getStatus() == 3) {
            qianming.setText(userInfo2.getCompany());
        }
        // ll_yue is shown only when is_show_money is exactly 1; any other value hides it.
        if (userInfo2.getIs_show_money() == 1) {
            ll_yue.setVisibility(View.VISIBLE);
        } else {
            ll_yue.setVisibility(View.GONE);
        }
        String statusString = "";

        // Reset to the unverified defaults; cases 2, 4 and 6 then change only the parts that
        // differ.
        no_renzhang_btn.setText("立即认证");
        no_renzhang_tv.setText("您的账号未认证");
        no_renzhang_btn.setVisibility(View.VISIBLE);
        no_renzhang_ll.setVisibility(View.GONE);
        // Status 3 hides the banner and opens the guide popup. Statuses 1, 2, 4 and 6 show the
        // banner with their own text, 5 sets only the label, and any other code falls to default.
        // Example: status 2 hides the action button, and if a later refresh returns status 4, the
        // reset above is what brings the button back.
        switch (userInfo2.getStatus()) {
            case 3:
                no_renzhang_ll.setVisibility(View.GONE);
                statusString = "审核通过";
                // The guide popup is anchored to no_renzhang_ll; tapping it opens BannerActivity
                // with the points explanation page and title.
                GuidePop.showJF(activity , R.mipmap.slices_6,no_renzhang_ll, 6, new GuidePop.OnClickListener() {
                    @Override
                    public void onCLick() {
                        Intent intent = new Intent(activity , BannerActivity.class);
                        intent.putExtra("url" , "https://www.app-server.example/api/htmlview/integral");
                        intent.putExtra("title" , "积分说明");
                        startActivity(intent);
                    }
                });
                break;
            case 1:
                // Skipped while is_localhost is true, that is, while the cached user is being
                // drawn. The post defers the popup until after this method returns, so it runs
                // after the banner is made visible below.
                if(!is_localhost){
                    no_renzhang_ll.post(new Runnable() {
                        @Override
                        public void run() {
                            NowRZPop.show(activity , no_renzhang_ll);
                        }
                    });
                }
                statusString = "未认证";
                no_renzhang_ll.setVisibility(View.VISIBLE);
                qianming.setText("公司名称："+statusString);
                break;
            case 2:
                statusString = "审核中";
                no_renzhang_tv.setText("您的账号正在认证审核中");
                no_renzhang_btn.setVisibility(View.GONE);
                no_renzhang_ll.setVisibility(View.VISIBLE);
                qianming.setText("公司名称："+statusString);
                break;
            case 4:
                statusString = "未通过";
                no_renzhang_tv.setText("您的认证未通过审核，请重新认证");
                no_renzhang_ll.setVisibility(View.VISIBLE);
                qianming.setText("公司名称："+statusString);
                break;
            case 5:
                statusString = "禁用";
                break;
            // Status 6 keeps the button but relabels it; onClick sends this status to the avatar
            // update screen instead of verification. statusString stays empty here, so tv_status
            // is cleared.
            case 6:
                no_renzhang_btn.setText("更换头像");
                no_renzhang_tv.setText("头像审核未通过！你与最高权限只差一步啦");
                no_renzhang_ll.setVisibility(View.VISIBLE);
                break;
            default:
                statusString = "尚未认证";
                break;
        }
        tv_status.setText(statusString);
        // The "not added" hint is hidden only when isBus is exactly 1.
        if(userInfo2.getIsBus() == 1){
            my_yewu_noadd.setVisibility(View.GONE);
        }else{
            my_yewu_noadd.setVisibility(View.VISIBLE);
        }
        // The same rule applies to the institution hint, using getMiIfo.
        if(userInfo2.getMiIfo() == 1){
            my_jigou_nofinish.setVisibility(View.GONE);
        }else{
            my_jigou_nofinish.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // setting and iv_setting open the same screen, and so do tv_status and go_info_ll.
        switch (v.getId()) {
            case R.id.setting:
            case R.id.iv_setting:
                startActivity(new Intent(getActivity(), SZActivity.class));
                break;
            case R.id.ll_yue:
                Intent intent1 = new Intent(context, YueActivity.class);
                startActivity(intent1);
                break;
            case R.id.my_ask_ll:
                startActivity(new Intent(getActivity(), AskMannagerActivity.class));
                break;
            case R.id.my_guanzhu_ll:
                startActivity(new Intent(getActivity(), GuanZhuActivity.class));
                break;
            // Does nothing before a user is loaded. Status 6 opens the avatar update screen with
            // the current avatar URL; any other status goes to CommonPost.goRz with the status
            // code.
            case R.id.no_renzhang_btn:
                if (userInfo2 != null) {
                    if(userInfo2.getStatus() == 6){
                        Intent intent = new Intent(context, UpdateHeadActivity.class);
                        intent.putExtra("img",userInfo2.getHeadimg());
                        startActivity(intent);
                    }else{
                        CommonPost.goRz(getActivity(), userInfo2.getStatus());
                    }
                }
                break;
            case R.id.supei_ll:
                Intent intent = new Intent(context, MySuPeiActivity.class);
                startActivity(intent);
                break;
            case R.id.luyan:
                startActivity(new Intent(getActivity(), MyLuYanActivity.class));
                break;
            case R.id.my_yaoqing:
                Intent intent_aw = new Intent(context , BannerActivity.class);
                intent_aw.putExtra("title" , "邀请注册享好礼");
                intent_aw.putExtra("url" , "https://www.app-server.example/api/htmlview/award");
                startActivity(intent_aw);
                break;
            case R.id.about_us:
                Intent intent_web = new Intent(getActivity(), GZXYActivity.class);
                intent_web.putExtra("title", "关于我们");
                intent_web.putExtra("id", 1);
                startActivity(intent_web);
                break;
            case R.id.my_project_ll:
                startActivity(new Intent(getActivity(), XMGLActivity.class));
                break;
            case R.id.my_collection_ll:
                startActivity(new Intent(getActivity(), ShouCangTmp.class));
                break;
            case R.id.my_yewu_ll:
                // Only status 3 may open business management. There, isBus 0 opens YWNOActivity2
                // and any other value opens MyYeWuActivity; every other status gets a toast.
                if (userInfo2 != null && userInfo2.getStatus() == 3) {
                    if(userInfo2.getIsBus() == 0){
                        startActivity(new Intent(getActivity(), YWNOActivity2.class));
                    }else{
                        startActivity(new Intent(getActivity(), MyYeWuActivity.class));
                    }
                } else {
                    DialogUtil.showToast(getActivity(), "认证通过后才可以进行业务管理哦");
                }

                break;
            case R.id.my_jigou_ll:
                // The same status-3 gate applies to the institution page.
                if (userInfo2 != null && userInfo2.getStatus() == 3) {
                    startActivity(new Intent(getActivity(), JGGLYESActivity.class));
                } else {
                  DialogUtil.showToast(getActivity() , "认证通过后才可以完善机构信息哦");
                }
                break;
            case R.id.tese:
                Intent intent_tese = new Intent(getActivity(), TeseActivity.class);
                intent_tese.putExtra("showRight", true);
                startActivity(intent_tese);
                break;
            case R.id.my_jf_ll:
                startActivity(new Intent(getActivity(), JFGLActivity.class));
                break;
            case R.id.my_message_ll:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.tv_status:
            case R.id.go_info_ll:
                // Opens MyInfoActivity with type 1 and the current status; the tap is ignored
                // until a user is loaded.
                if (userInfo2 != null) {
                    Intent intent_go_info = new Intent(getActivity(), MyInfoActivity.class);
                    intent_go_info.putExtra("type", 1);
                    intent_go_info.putExtra("status", userInfo2.getStatus());
                    startActivity(intent_go_info);
                }
                break;
        }
    }






    @Override
    public void onResume() {
        super.onResume();
        // Fetches the user on every resume, so a status changed on a screen opened from here shows
        // when the user comes back.
        requestUserInfo();
    }


    private void requestUserInfo() {
        // Sends the request code from HttpUtil and the stored user id.
        Map<String, Object> params = new HashMap<>();
        params.put("code", HttpUtil.getParam());
        params.put("id", SPUtils.getUserId());
        HttpUtils.post(activity, "https://www.app-server.example/api/User/user_info", params, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String json) {
                // From here on, a status-1 render may show the verify-now popup.
                is_localhost = false;
                swiperefreshlayout.setRefreshing(false);
                // The raw JSON is saved before parsing, so the cache holds the server's response
                // as it came.
                SPUtils.setDatas("users_info",json);
                // fastjson maps the JSON onto UserInfo2, which replaces the previous user before
                // the views are redrawn.
                userInfo2 = JSON.parseObject(json, new TypeReference<UserInfo2>() {});
                initUser();
            }

            @Override
            public void onFailure(int requestCode, String message) {
                // On failure the spinner stops and the message is shown; userInfo2 and the views
                // keep their previous values.
                swiperefreshlayout.setRefreshing(false);
                DialogUtil.showToast(context , message);
            }
        });
    }
}
