/*
 * Shows the signed-in user's profile tab: avatar, nickname, signature, verification status, four
 * counters and a set of entries that open other screens. A cached user from SPUtils fills the
 * views first in initData. Each onResume and every pull-to-refresh posts to the user_info
 * endpoint, stores the raw response, parses it into userInfo2 and repaints through initUser. The
 * is_localhost flag keeps the verification popup off until a server response has arrived. One
 * onClick maps every registered view id to an Intent.
 */
package com.example.administrator.szb.fragments.fragment_forTab;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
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
import com.example.administrator.szb.activity.MessageActivity;
import com.example.administrator.szb.activity.MyInfoActivity;
import com.example.administrator.szb.activity.MySuPeiActivity;
import com.example.administrator.szb.activity.SZActivity;
import com.example.administrator.szb.activity.ShouCangTmp;
import com.example.administrator.szb.activity.XMGLActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.layout.UpdateHeadActivity;
import com.example.administrator.szb.activity.luyan.MyLuYanActivity;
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
import com.example.administrator.szb.view.NowRZPop;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * The fragment is its own click listener, so a single switch in onClick serves every clickable
 * view, and it runs without a presenter.
 */
public class FragmentMy2 extends MVPBaseFragment implements View.OnClickListener {

    private RoundedImageView head_img;
    private TextView nick_name;
    private TextView qian_name;
    private TextView tv_status;
    private CardView cardView;

    private LinearLayout my_ask_ll;
    private TextView my_ask_text;
    private LinearLayout my_answer_ll;
    private TextView my_answer_text;
    private LinearLayout my_guanzhu_ll;
    private TextView my_guanzhu_text;
    private LinearLayout guanzhu_my_ll;
    private TextView guanzhu_my_text;

    private LinearLayout my_project;
    private LinearLayout my_collection;
    private LinearLayout my_message;
    private LinearLayout about_us, luyan;
    private LinearLayout go_info_ll;
    private LinearLayout my_yaoqing;
    private LinearLayout setting;
    private LinearLayout supei_ll;
    private ImageView iv_setting;
    private LinearLayout no_renzhang_ll;
    private TextView no_renzhang_btn;
    private TextView no_renzhang_tv;//没认证提示

    /**
     * Stays null until the cache or a successful request fills it; the verification button checks
     * for null before using it.
     */
    UserInfo2 userInfo2;

    private SwipeRefreshLayout swiperefreshlayout;
    private LinearLayout ll_yue;
    /**
     * True while only cached data has been shown; onSuccess sets it false and nothing sets it
     * back, so every later repaint with status 1 posts the popup again.
     */
    private boolean is_localhost = true;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root, the inflated root's layout_ attributes have no parent to resolve
        // against.
        return inflater.inflate(R.layout.fragment_mine2, null);
    }

    @Override
    protected void initView(View view) {

        SetStatusBar.setBar(view,getContext());


        ll_yue = (LinearLayout) view.findViewById(R.id.ll_yue);
        my_yaoqing = (LinearLayout)view.findViewById(R.id.my_yaoqing);
        iv_setting = (ImageView) view.findViewById(R.id.iv_setting);

        supei_ll = (LinearLayout) view.findViewById(R.id.supei_ll);
        // supei_ll and no_renzhang_btn get their listener here, while the other entries are wired
        // in initEvent.
        supei_ll.setOnClickListener(this);

        luyan = (LinearLayout) view.findViewById(R.id.luyan);

        go_info_ll = (LinearLayout) view.findViewById(R.id.go_info_ll);
        swiperefreshlayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        head_img = (RoundedImageView) view.findViewById(R.id.head_img);
        nick_name = (TextView) view.findViewById(R.id.nick_name);
        qian_name = (TextView) view.findViewById(R.id.qian_name);

        tv_status = (TextView) view.findViewById(R.id.tv_status);
        cardView = (CardView) view.findViewById(R.id.cardView);

        my_ask_ll = (LinearLayout) view.findViewById(R.id.my_ask_ll);
        my_ask_text = (TextView) view.findViewById(R.id.my_ask_text);

        my_answer_ll = (LinearLayout) view.findViewById(R.id.my_answer_ll);
        my_answer_text = (TextView) view.findViewById(R.id.my_answer_text);

        my_guanzhu_ll = (LinearLayout) view.findViewById(R.id.my_guanzhu_ll);
        my_guanzhu_text = (TextView) view.findViewById(R.id.my_guanzhu_text);

        guanzhu_my_ll = (LinearLayout) view.findViewById(R.id.guanzhu_my_ll);
        guanzhu_my_text = (TextView) view.findViewById(R.id.guanzhu_my_text);

        my_project = (LinearLayout) view.findViewById(R.id.my_project);
        my_collection = (LinearLayout) view.findViewById(R.id.my_collection);
        my_message = (LinearLayout) view.findViewById(R.id.my_message);
        about_us = (LinearLayout) view.findViewById(R.id.about_us);
        setting = (LinearLayout) view.findViewById(R.id.setting);

        no_renzhang_ll = (LinearLayout) view.findViewById(R.id.no_renzhang_ll);
        no_renzhang_btn = (TextView) view.findViewById(R.id.no_renzhang_btn);
        no_renzhang_tv = (TextView) view.findViewById(R.id.no_renzhang_tv);
        no_renzhang_btn.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        // The spinner starts at once so the first load looks in progress; only the onSuccess or
        // onFailure callbacks of requestUserInfo turn it off.
        swiperefreshlayout.setRefreshing(true);
        swiperefreshlayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        swiperefreshlayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reuses the same request that onResume issues.
                requestUserInfo();
            }
        });


        tv_status.setOnClickListener(this);
        setting.setOnClickListener(this);
        my_yaoqing.setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        my_ask_ll.setOnClickListener(this);
        my_answer_ll.setOnClickListener(this);
        my_guanzhu_ll.setOnClickListener(this);
        guanzhu_my_ll.setOnClickListener(this);
        my_project.setOnClickListener(this);
        my_collection.setOnClickListener(this);
        about_us.setOnClickListener(this);
        my_message.setOnClickListener(this);
        go_info_ll.setOnClickListener(this);
        luyan.setOnClickListener(this);
        ll_yue.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // With nothing cached, the views keep their layout defaults until the network request
        // succeeds.
        if (SPUtils.getUser() != null) {
            userInfo2 = SPUtils.getUser();
            initUser();
        }
    }

    private void initUser() {
        // If the avatar URL fails to load, the default header image is shown instead.
        Glide.with(SampleApplicationLike.getInstance()).load(userInfo2.getHeadimg()).error(R.mipmap.default_header_s).into(head_img);
        nick_name.setText(userInfo2.getNick_name());
        // The placeholder is written into the user object itself, so later reads of the sketch
        // return it rather than null.
        if (userInfo2.getSketch() == null) {
            userInfo2.setSketch("尚未设置个性签名");
        }

        // Only the value 1 shows the balance entry; any other value hides it.
        if (userInfo2.getIs_show_money() == 1){
            ll_yue.setVisibility(View.VISIBLE);
        }else {
            ll_yue.setVisibility(View.GONE);
        }

        qian_name.setText(userInfo2.getSketch());
        // Resets the banner to hidden and the button to visible, so each case below only sets what
        // differs. For example, status 2 shows the banner with the review text and hides the
        // button, while status 5 leaves the banner hidden and only sets the label.
        no_renzhang_ll.setVisibility(View.GONE);
        no_renzhang_btn.setVisibility(View.VISIBLE);
        String value = "";
        // Codes 1 to 5 have their own labels and any other code falls to the default label; status
        // 6, which onClick treats specially, also lands in the default branch.
        switch (userInfo2.getStatus()) {
            case 1:
                if (!is_localhost) {
                    // post queues the popup on the banner's message queue, so it runs after this
                    // pass, once the banner has been made visible below.
                    no_renzhang_ll.post(new Runnable() {
                        @Override
                        public void run() {
                            NowRZPop.show(activity, no_renzhang_ll);
                        }
                    });
                }
                value = "未认证";
                no_renzhang_tv.setText("尚未认证，认证后享有更多服务");
                no_renzhang_ll.setVisibility(View.VISIBLE);
                break;
            case 2:
                value = "认证审核中";
                no_renzhang_tv.setText("您的账号正在认证审核中");
                no_renzhang_btn.setVisibility(View.GONE);
                no_renzhang_ll.setVisibility(View.VISIBLE);
                break;
            case 3:
                value = "审核通过";
                no_renzhang_ll.setVisibility(View.GONE);
                break;
            case 4:
                value = "未通过";
                no_renzhang_tv.setText("您的认证未通过审核，请重新认证");
                no_renzhang_ll.setVisibility(View.VISIBLE);
                break;
            case 5:
                value = "禁用";
                break;
            default:
                value = "尚未认证";
                break;
        }
        tv_status.setText(value);
        // The empty-string prefix turns each count into text, so the CharSequence overload of
        // setText is used rather than the one that takes a resource id.
        my_ask_text.setText("" + userInfo2.getAskRight());
        my_answer_text.setText("" + userInfo2.getAskLeft());
        my_guanzhu_text.setText("" + userInfo2.getAttenRight());
        guanzhu_my_text.setText("" + userInfo2.getAttenLeft());
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created for this fragment.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Some screens are shared, and the "type" extra picks the mode: 1 or 3 for
        // AskMannagerActivity, 1 or 2 for GuanZhuActivity, and 0 for MyInfoActivity.
        switch (v.getId()) {
            case R.id.tv_status://个人信息
            case R.id.go_info_ll://个人信息
                Intent intent = new Intent(getActivity(), MyInfoActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.iv_setting://设置
            case R.id.setting://设置
                startActivity(new Intent(context, SZActivity.class));
                break;

            case R.id.ll_yue: //余额
                Intent intent5 = new Intent(context,YueActivity.class);
                startActivity(intent5);
                break;
            case R.id.my_ask_ll://我的提问
                Intent intent1 = new Intent(getActivity(), AskMannagerActivity.class);
                intent1.putExtra("type", 1);
                startActivity(intent1);
                break;
            case R.id.my_answer_ll://我的回答
                Intent intent7 = new Intent(getActivity(), AskMannagerActivity.class);
                intent7.putExtra("type", 3);
                startActivity(intent7);
                break;
            case R.id.my_guanzhu_ll://我关注的
                Intent intent4 = new Intent(getActivity(), GuanZhuActivity.class);
                intent4.putExtra("type", 1);
                startActivity(intent4);
                break;
            case R.id.guanzhu_my_ll://关注我的
                Intent intent6 = new Intent(getActivity(), GuanZhuActivity.class);
                intent6.putExtra("type", 2);
                startActivity(intent6);
                break;
            case R.id.no_renzhang_btn://立即认证
                // Before any user data has loaded, the button does nothing.
                if (userInfo2 != null) {
                    // Status 6 opens the avatar update screen with the current head image; every
                    // other status goes to CommonPost.goRz along with the status code.
                    if(userInfo2.getStatus() == 6){
                        Intent intent3 = new Intent(context, UpdateHeadActivity.class);
                        intent3.putExtra("img",userInfo2.getHeadimg());
                        startActivity(intent3);
                    }else{
                        CommonPost.goRz(getActivity(), userInfo2.getStatus());
                    }
                }
                break;
            case R.id.supei_ll://速配
                Intent intent8 = new Intent(context,MySuPeiActivity.class);
                startActivity(intent8);
                break;
            case R.id.my_project://我的项目
                startActivity(new Intent(getActivity(), XMGLActivity.class));
                break;
            case R.id.luyan://我的路演
                Intent intentluyan = new Intent(getActivity(), MyLuYanActivity.class);
                startActivity(intentluyan);
                break;
            case R.id.my_collection://我的收藏
                startActivity(new Intent(getActivity(), ShouCangTmp.class));
                break;
            case R.id.my_yaoqing:
                //邀请注册享好礼
                Intent intent2 = new Intent(context, BannerActivity.class);
                intent2.putExtra("title","邀请注册享好礼");
                // The invitation page is a fixed web address, loaded by BannerActivity under the
                // given title.
                intent2.putExtra("url", "https://www.service-host.example/api/htmlview/award");
                startActivity(intent2);
                break;
            case R.id.my_message:
                startActivity(new Intent(context, MessageActivity.class));
                break;
            case R.id.about_us://关于我们
                Intent intent_web = new Intent(getActivity(), GZXYActivity.class);
                intent_web.putExtra("title", "关于我们");
                // The id extra 1 together with the title selects the about-us content in
                // GZXYActivity.
                intent_web.putExtra("id",1);
                startActivity(intent_web);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in the screens opened from here show up on
        // return.
        requestUserInfo();
    }

    private void requestUserInfo() {
        Map<String, Object> params = new HashMap<>();
        // The request carries the code from HttpUtil and the id of the stored user.
        params.put("code", HttpUtil.getParam());
        params.put("id", SPUtils.getUserId());
        HttpUtils.post(activity, "https://www.service-host.example/api/User/user_info", params, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String response) {
                // The flag is cleared before initUser runs, so the status-1 branch already sees
                // server data on this first repaint.
                is_localhost = false;
                swiperefreshlayout.setRefreshing(false);
                // The raw JSON is saved under "users_info" before parsing, so the unparsed text is
                // stored even if parsing fails.
                SPUtils.setDatas("users_info", response);
                // The TypeReference gives fastjson the full target type, and the parsed object
                // replaces the earlier one.
                userInfo2 = JSON.parseObject(response, new TypeReference<UserInfo2>() {
                });
                initUser();
            }

            @Override
            public void onFailure(int requestCode, String message) {
                // On failure the spinner stops and the message is toasted; the previous userInfo2,
                // the views and is_localhost are left unchanged.
                swiperefreshlayout.setRefreshing(false);
                DialogUtil.showToast(context, message);
            }
        });
    }
}
