/*
 * Shows the signed-in user's profile tab. It inflates the layout, binds the views, then fetches
 * the user record with a POST and fills the avatar, name, description and four counters from the
 * reply. The request runs on creation, again after the first layout pass with the spinner showing,
 * on each pull to refresh, and whenever UserEditActivity calls the static callback set here. The
 * app bar state decides whether pull to refresh is enabled, and each row tap opens another
 * activity. The response callbacks check a bound field for null, so a reply that arrives after
 * onDestroyView has unbound the views is dropped.
 */
package com.example.administrator.szb.fragments.fragment_forTab;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.GZMyActivity;
import com.example.administrator.szb.activity.GZXYActivity;
import com.example.administrator.szb.activity.MessageActivity;
import com.example.administrator.szb.activity.MyAnswerActivity;
import com.example.administrator.szb.activity.MyCollectionActivity;
import com.example.administrator.szb.activity.MyGZActivity;
import com.example.administrator.szb.activity.MyHDActivity;
import com.example.administrator.szb.activity.MyXMActivity;
import com.example.administrator.szb.activity.SZActivity;
import com.example.administrator.szb.activity.UserEditActivity;
import com.example.administrator.szb.adapter.AppBarStateChangeListener;
import com.example.administrator.szb.bean.UserBean;
import com.example.administrator.szb.fragments.base.BaseFragment;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.Toasts;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class FragmentMy extends BaseFragment {


    /**
     * Root of the inflated layout, returned from onCreateView and used as the binding source.
     */
    private View view;
    /**
     * Last reply from the user-info request. It is written before the null check in the response
     * callback, and initView reads it.
     */
    UserBean userBean;
    @Bind(R.id.yh_image_icon)
    CircleImageView yhImageIcon;
    @Bind(R.id.my_yh_username)
    TextView myYhUsername;
    @Bind(R.id.my_text_js)
    TextView myTextJs;
    @Bind(R.id.my_unlogin_fb)
    ImageView myUnloginFb;
    @Bind(R.id.my_unlogin_title)
    TextView myUnloginTitle;
    @Bind(R.id.my_unlogin_toolbar)
    Toolbar myUnloginToolbar;
    @Bind(R.id.my_unlogin_collapsingtoolbarlayout)
    CollapsingToolbarLayout myUnloginCollapsingtoolbarlayout;
    @Bind(R.id.my_unlogin_appbarlayout)
    AppBarLayout myUnloginAppbarlayout;
    @Bind(R.id.my_wdwt_num)
    TextView myWdwtNum;
    @Bind(R.id.my_ll_wdwt)
    LinearLayout myLlWdwt;
    @Bind(R.id.my_wdhd_num)
    TextView myWdhdNum;
    @Bind(R.id.my_ll_wdhd)
    LinearLayout myLlWdhd;
    @Bind(R.id.my_wdgz_num)
    TextView myWdgzNum;
    @Bind(R.id.my_ll_wdgz)
    LinearLayout myLlWdgz;
    @Bind(R.id.my_gzwd_num)
    TextView myGzwdNum;
    @Bind(R.id.my_ll_gzwd)
    LinearLayout myLlGzwd;
    @Bind(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @Bind(R.id.my_ll_wdxm)
    LinearLayout myLlWdxm;
    @Bind(R.id.my_ll_wdsc)
    LinearLayout myLlWdsc;
    @Bind(R.id.my_ll_xxsc)
    LinearLayout myLlXxsc;
    @Bind(R.id.my_ll_gywm)
    LinearLayout myLlGywm;
    @Bind(R.id.my_ll_sz)
    LinearLayout myLlSz;
    @Bind(R.id.my_framelayout)
    FrameLayout myFramelayout;
    @Bind(R.id.fragment_my_swipelayout)
    SwipeRefreshLayout fragmentMineSwiperefreshLayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Must come before anything below it, because the refresh setup and the app bar listener
        // read bound fields that are null until this runs.
        ButterKnife.bind(this, view);

        // The runnable posted in initRefreshLayout issues its own request once the layout has run,
        // so a new view starts two requests.
        requestUserData();

        initRefreshLayout();
        initListener();
        // A static slot on UserEditActivity, replaced by each new view of this fragment. The
        // callback ignores is_fresh and simply refetches.
        UserEditActivity.isRefresh = new UserEditActivity.isRefresh() {
            @Override
            public void doSomeThing(int is_fresh) {
                requestUserData();
            }
        };
        return view;
    }

    private void initListener() {

        // Only two states act. EXPANDED clears the title and re-enables pull to refresh. COLLAPSED
        // disables it, so a downward drag is not taken as a refresh unless the bar is fully open.
        // Any other state leaves the enabled flag as it was.
        myUnloginAppbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());

                if (state == State.EXPANDED) {

                    myUnloginTitle.setText("");
                    fragmentMineSwiperefreshLayout.setEnabled(true);

                } else if (state == State.COLLAPSED) {

                    fragmentMineSwiperefreshLayout.setEnabled(false);
                }
            }
        });
    }

    /**
     * Besides setting the spinner colour and the pull handler, this queues the initial spinner and
     * request.
     */
    private void initRefreshLayout() {

        //--------------添加SwipeRefreshLayout的加载效果--------------------------//
        fragmentMineSwiperefreshLayout.setColorSchemeResources(R.color.zhutise);
        //----------------刚进入页面时显示刷新效果----------------
        fragmentMineSwiperefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                fragmentMineSwiperefreshLayout.setRefreshing(true);
                requestUserData();
            }
        });

        // Turns on the spinner and refetches on each pull. The spinner is turned off only in the
        // response or error callback.
        fragmentMineSwiperefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fragmentMineSwiperefreshLayout.setRefreshing(true);
                requestUserData();
            }
        });
    }

    /**
     * Sends code and the logged-in user's id as POST fields and parses the reply into UserBean.
     * The outcome only changes views through the two callbacks below.
     */
    public void requestUserData() {
        //获取我的用户信息
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("id", SampleApplicationLike.getUserloginInstance().getId() + "");
        GetJsonDataUtil.simpleMapToJsonStr(map);
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, UserBean.class, "https://api.example/api/User/user_info",
                map, new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {

                        // Stored even when the views are gone, so userBean always holds the latest
                        // reply.
                        userBean = (UserBean) response;
                        // fragmentMineSwiperefreshLayout is nulled by ButterKnife.unbind in
                        // onDestroyView. A reply that arrives after that point returns here before
                        // touching any view.
                        if (fragmentMineSwiperefreshLayout == null) {
                            return;
                        }
                        // A result of 1 means success. Only then are the views filled and the
                        // overlay hidden; the spinner is stopped either way. Any other value shows
                        // err_msg, and appending "" turns a null message into the text "null"
                        // instead of throwing.
                        if (userBean.getResult() == 1) {
                            // Views are filled before the overlay is hidden, so the content
                            // appears already populated.
                            initView();
                            // The overlay stays visible until the first successful reply; a failed
                            // reply leaves it as it is.
                            myFramelayout.setVisibility(View.GONE);
                            fragmentMineSwiperefreshLayout.setRefreshing(false);
                        } else {
                            fragmentMineSwiperefreshLayout.setRefreshing(false);
                            Toasts.show(getActivity(), userBean.getErr_msg() + "", Toast.LENGTH_SHORT);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.toString();
                        // Same guard as in the success path, for errors that arrive after the view
                        // is destroyed.
                        if (fragmentMineSwiperefreshLayout == null) {
                            return;
                        }
                        fragmentMineSwiperefreshLayout.setRefreshing(false);
                        // The full Volley error text is shown in a dialog, while a result other
                        // than 1 only gets a short toast.
                        DialogUtil.showSimpleDialog(getActivity(), error.toString());
                    }
                });
    }

    /**
     * Fills the header from userBean. It is only called after a result of 1, and it reads
     * getData() on every line.
     */
    private void initView() {

        // An empty avatar URL leaves whatever image is already shown. A URL that fails to load
        // shows R.drawable.error. Glide is given the application-level context, so the load does
        // not follow this fragment's lifecycle.
        if (!TextUtils.isEmpty(userBean.getData().getHeadimg())) {
            Glide.with(SampleApplicationLike.getInstance()).load(userBean.getData().getHeadimg()).error(R.drawable.error).into(yhImageIcon);
        }

        // An empty name falls back to a fixed placeholder, and an empty description falls back to
        // a fixed prompt text.
        if (!TextUtils.isEmpty(userBean.getData().getName())) {
            myYhUsername.setText(userBean.getData().getName());
        } else {
            myYhUsername.setText("无名氏");
        }

        if (!TextUtils.isEmpty(userBean.getData().getDescription())) {
            myTextJs.setText(userBean.getData().getDescription());
        } else {
            myTextJs.setText("快去编辑您的资料吧！");
        }

        // The four counters are written as returned, with no empty-value fallback.
        myWdwtNum.setText(userBean.getData().getMy_refer());
        myWdhdNum.setText(userBean.getData().getMy_answer());
        myWdgzNum.setText(userBean.getData().getMy_att());
        myGzwdNum.setText(userBean.getData().getAtt_my());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound field is null, which the request callbacks check before
        // updating views.
        ButterKnife.unbind(this);
    }


    /**
     * One handler for every clickable id, told apart by getId(). yh_image_icon is listed and bound
     * but has no case, so tapping the avatar does nothing.
     */
    @OnClick({R.id.yh_image_icon, R.id.my_unlogin_fb, R.id.my_ll_wdwt, R.id.my_ll_wdhd, R.id.my_ll_wdgz, R.id.my_ll_gzwd, R.id.my_ll_wdxm, R.id.my_ll_wdsc, R.id.my_ll_xxsc, R.id.my_ll_gywm, R.id.my_ll_sz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_unlogin_fb:
                startActivity(new Intent(getActivity(), UserEditActivity.class));
                break;
            case R.id.my_ll_wdwt:
                startActivity(new Intent(getActivity(), MyAnswerActivity.class));
                break;

            case R.id.my_ll_wdhd:
                startActivity(new Intent(getActivity(), MyHDActivity.class));
                break;

            case R.id.my_ll_wdgz:
                startActivity(new Intent(getActivity(), MyGZActivity.class));
                break;
            case R.id.my_ll_gzwd:
                startActivity(new Intent(getActivity(), GZMyActivity.class));
                break;
            case R.id.my_ll_wdxm:
                startActivity(new Intent(getActivity(), MyXMActivity.class));
                break;
            case R.id.my_ll_wdsc:
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            case R.id.my_ll_xxsc:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.my_ll_gywm:


                // The same GZXYActivity is opened with a title extra and the integer id 1 to
                // select what it shows.
                Intent intent_web = new Intent(getActivity(), GZXYActivity.class);
                intent_web.putExtra("title","关于我们");
                intent_web.putExtra("id",1);
                startActivity(intent_web);

                break;
            case R.id.my_ll_sz:
                startActivity(new Intent(getActivity(), SZActivity.class));
                break;

        }
    }
}
