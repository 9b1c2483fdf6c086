/*
 * Shows the signed-in user's profile page. On view creation it binds the layout, links the app bar
 * to pull-to-refresh, and fetches the user record by posting the login id. A successful response
 * is stored in the static userBean, and initView then fills in the name, company, avatar and a
 * verification prompt chosen by the genre value. All bound clicks go through onViewClicked, where
 * several entries read genre to choose between opening a screen and showing a notice, and do
 * nothing while userBean is still null. Because request callbacks can outlive the view, they test
 * the refresh layout field, which unbind clears, before touching any widget.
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
import android.widget.LinearLayout;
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
import com.example.administrator.szb.activity.GZGLActivity;
import com.example.administrator.szb.activity.GZXYActivity;
import com.example.administrator.szb.activity.IdCardRzActivity;
import com.example.administrator.szb.activity.JFGLActivity;
import com.example.administrator.szb.activity.JGGLNOActivity;
import com.example.administrator.szb.activity.JGGLYESActivity;
import com.example.administrator.szb.activity.MessageActivity;
import com.example.administrator.szb.activity.MingPianActivity;
import com.example.administrator.szb.activity.MyCollectionActivity;
import com.example.administrator.szb.activity.MyZXActivity;
import com.example.administrator.szb.activity.SZActivity;
import com.example.administrator.szb.activity.WDGLNEWActivity;
import com.example.administrator.szb.activity.XMGLActivity;
import com.example.administrator.szb.activity.myyewu.YWGLNOActivity_new;
import com.example.administrator.szb.activity.myyewu.YWGLYESActivity;
import com.example.administrator.szb.adapter.AppBarStateChangeListener;
import com.example.administrator.szb.bean.UserBean;
import com.example.administrator.szb.config.FragmentsFlag;
import com.example.administrator.szb.fragments.base.BaseFragment;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.Toasts;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

public class FragmentMyForNoRenZhen extends BaseFragment {


    /**
     * The bound fields are valid only between ButterKnife.bind in onCreateView and unbind in
     * onDestroyView; outside that window they are null.
     */
    @Bind(R.id.yh_image_icon)
    CircleImageView yhImageIcon;
    @Bind(R.id.my_yh_username)
    TextView myYhUsername;
    @Bind(R.id.my_text_js)
    TextView myTextJs;
    @Bind(R.id.my_unlogin_title)
    TextView myUnloginTitle;
    @Bind(R.id.my_unlogin_toolbar)
    Toolbar myUnloginToolbar;
    @Bind(R.id.my_unlogin_collapsingtoolbarlayout)
    CollapsingToolbarLayout myUnloginCollapsingtoolbarlayout;
    @Bind(R.id.my_unlogin_appbarlayout)
    AppBarLayout myUnloginAppbarlayout;
    @Bind(R.id.rz_info)
    TextView rzInfo;
    @Bind(R.id.my_unlogin_go_rz)
    TextView myUnloginGoRz;
    @Bind(R.id.my_jggl)
    LinearLayout myJggl;
    @Bind(R.id.my_jfgl)
    LinearLayout myJfgl;
    @Bind(R.id.my_xmgl)
    LinearLayout myXmgl;
    @Bind(R.id.my_wdgl)
    LinearLayout myWdgl;
    @Bind(R.id.my_unlogin_sc)
    LinearLayout myUnloginSc;
    @Bind(R.id.my_unlogin_zx)
    LinearLayout myUnloginZx;
    @Bind(R.id.my_unlogin_gz)
    LinearLayout myUnloginGz;
    @Bind(R.id.my_unlogin_yw)
    LinearLayout myUnloginYw;
    @Bind(R.id.my_unlogin_xx)
    LinearLayout myUnloginXx;
    @Bind(R.id.my_unlogin_gywm)
    LinearLayout myUnloginGywm;
    @Bind(R.id.my_unlogin_sz)
    LinearLayout myUnloginSz;
    @Bind(R.id.fragment_home_rz_isshow)
    LinearLayout fragmentHomeRzIsshow;
    @Bind(R.id.fragment_mine_swiperefreshLayout)
    SwipeRefreshLayout fragmentMineSwiperefreshLayout;

    /**
     * Static, so it outlives this fragment instance. Click handlers read genre from the last
     * successful response. It is null until the first successful response.
     */
    public static UserBean userBean;
    /**
     * Root of the inflated layout, kept after onCreateView returns it.
     */
    View view;
    /**
     * Comes from the "isRz" argument and stays 0 when the fragment has no arguments.
     */
    int isRz;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments returns null when the fragment was created without a bundle, which is why
        // the read is guarded.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isRz = bundle.getInt("isRz");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_mine_unlogin, container, false);
        // Binding must come first, because initListener, the request callbacks and
        // initRefreshLayout all dereference the bound fields.
        ButterKnife.bind(this, view);
        initListener();
        // This request goes out at once, before the refresh indicator is shown; the runnable
        // posted in initRefreshLayout starts a second one with the spinner on.
        requestUserData();
        initRefreshLayout();
        return view;
    }

    private void initRefreshLayout() {
        // Sets the spinner's color from the zhutise color resource.
        fragmentMineSwiperefreshLayout.setColorSchemeResources(R.color.zhutise);
        // Posting defers the call until the layout has been attached and laid out, so
        // setRefreshing(true) actually shows the spinner.
        fragmentMineSwiperefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                fragmentMineSwiperefreshLayout.setRefreshing(true);
                requestUserData();
            }
        });

        fragmentMineSwiperefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Keeps the spinner on until one of the request callbacks switches it off.
                fragmentMineSwiperefreshLayout.setRefreshing(true);
                requestUserData();
            }
        });
    }

    private void initListener() {
        // The listener reports app bar state changes. The title text and the ability to
        // swipe-refresh both follow the expanded or collapsed state.
        myUnloginAppbarlayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                // Swipe-to-refresh is enabled only while the bar is fully expanded, so a downward
                // drag on a collapsed bar is not taken as a refresh. Any other state leaves both
                // the title and the refresh setting as they were.
                if (state == State.EXPANDED) {
                    myUnloginTitle.setText("");
                    fragmentMineSwiperefreshLayout.setEnabled(true);
                } else if (state == State.COLLAPSED) {
                    myUnloginTitle.setText("我的");
                    fragmentMineSwiperefreshLayout.setEnabled(false);

                }
            }
        });
    }

    public void requestUserData() {
        HashMap<String, String> map = new HashMap<>();
        // The server receives two string fields: code from HttpUtil.getParam and id, the logged-in
        // user's id turned into a string by appending "".
        map.put("code", HttpUtil.getParam());
        map.put("id", SampleApplicationLike.getUserloginInstance().getId() + "");
        GetJsonDataUtil.simpleMapToJsonStr(map);
        // Volley parses the reply into a UserBean and calls one of the two listeners on the main
        // thread, which makes it safe for them to touch views.
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, UserBean.class, "https://www.app-backend.example/api/User/user_info", map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                UserBean bean = (UserBean) response;
                // userBean is replaced only on result 1, so a failed refresh keeps the last good
                // record for the click handlers.
                if (bean.getResult() == 1) {
                    userBean = bean;
                }
                // A null refresh layout means unbind has already run; userBean is still updated
                // above, but no view is touched.
                if (fragmentMineSwiperefreshLayout == null) {
                    return;
                }
                if (bean.getResult() == 1) {
                    initView();
                    fragmentMineSwiperefreshLayout.setRefreshing(false);
                } else {
                    fragmentMineSwiperefreshLayout.setRefreshing(false);
                    // Prefixing "" turns a null err_msg into the text "null" instead of passing
                    // null to the toast.
                    Toasts.show(getActivity(), "" + bean.getErr_msg(), Toast.LENGTH_SHORT);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.toString();
                if (fragmentMineSwiperefreshLayout == null) {
                    return;
                }
                // Network or parse failures stop the spinner and show a fixed message; userBean
                // keeps its previous value.
                fragmentMineSwiperefreshLayout.setRefreshing(false);
                Toasts.show(getActivity(), "数据异常", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Requires a non-null userBean with data. Both hold here because the only caller runs right
     * after userBean has been set from a response with result 1.
     */
    private void initView() {
        // An empty or null name shows a fixed placeholder instead.
        if (!TextUtils.isEmpty(userBean.getData().getName())) {
            myYhUsername.setText(userBean.getData().getName());
        } else {
            myYhUsername.setText("无名氏");
        }
        myTextJs.setText(userBean.getData().getCompany());
        // An empty avatar URL leaves the current image in place. Glide receives the application
        // object, so the load is not tied to this fragment's lifecycle, and it shows mrtx if the
        // load fails.
        if (!TextUtils.isEmpty(userBean.getData().getHeadimg())) {
            Glide.with(SampleApplicationLike.getInstance()).load(userBean.getData().getHeadimg()).error(R.drawable.mrtx).into(yhImageIcon);
        }

        // Genres 1 to 4 each set a prompt and a button label; for example, genre 2 asks for the
        // higher level of verification. Genre 5 hides the whole verification panel. Any other
        // value leaves whatever the panel showed before.
        switch (userBean.getData().getGenre()) {
            case 1:
                rzInfo.setText("您的账号尚未认证，认证后才能进行展示哦");
                myUnloginGoRz.setText("立即认证");
                break;
            case 2:
                rzInfo.setText("初级认证状态，认证层级越高权限排名越高哦!");
                myUnloginGoRz.setText("我要高级认证");
                break;
            case 3:
                rzInfo.setText("您尚未选择经营的业务，快去业务管理中设置吧！");
                myUnloginGoRz.setText("立即填写");
                break;
            case 4:
                rzInfo.setText("完整机构信息会增加上市公司的信任度哦");
                myUnloginGoRz.setText("立即填写");
                break;
            case 5:
                fragmentHomeRzIsshow.setVisibility(View.GONE);
                break;

            default:

                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field through the view binder, which is what the null checks in the
        // request callbacks rely on.
        ButterKnife.unbind(this);
    }

    /**
     * One handler serves all nineteen ids. The avatar, name, company, title, toolbar and app bar
     * ids have no case, so they fall to default and nothing happens.
     */
    @OnClick({R.id.yh_image_icon, R.id.my_yh_username, R.id.my_text_js, R.id.my_unlogin_title,
        R.id.my_unlogin_toolbar, R.id.my_unlogin_collapsingtoolbarlayout, R.id.my_unlogin_appbarlayout,
        R.id.my_unlogin_go_rz, R.id.my_jggl,
        R.id.my_jfgl, R.id.my_xmgl, R.id.my_wdgl, R.id.my_unlogin_sc, R.id.my_unlogin_zx, R.id.my_unlogin_gz
        , R.id.my_unlogin_yw, R.id.my_unlogin_xx, R.id.my_unlogin_gywm, R.id.my_unlogin_sz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Genres 1 and 2 open their screens for a result, using the FragmentMY_NO_RZ ordinal
            // as the request code. Genres 3 and 4 open a screen without expecting a result, and
            // any other genre, 5 included, does nothing.
            case R.id.my_unlogin_go_rz:
                // Before the first successful response userBean is null, so the button silently
                // ignores the click.
                if (userBean == null) {
                    break;
                }
                if (userBean.getData().getGenre() == 1) {
                    //弹出填写名片
                    startActivityForResult(new Intent(getActivity(), MingPianActivity.class), FragmentsFlag.FragmentMY_NO_RZ.ordinal());
                } else if (userBean.getData().getGenre() == 2) {
                    //认证身份
                    startActivityForResult(new Intent(getActivity(), IdCardRzActivity.class), FragmentsFlag.FragmentMY_NO_RZ.ordinal());
                } else if (userBean.getData().getGenre() == 3) {

                    //认证业务
                    startActivity(new Intent(getActivity(), YWGLNOActivity_new.class));
                } else if (userBean.getData().getGenre() == 4) {
                    //认证机构
                    startActivity(new Intent(getActivity(), JGGLNOActivity.class));
                }
                break;

            case R.id.my_jggl:
                if (userBean == null) {
                    break;
                }
                // Any genre of 1 or below, including 0 or negative values, gets the notice instead
                // of the screen.
                if (userBean.getData().getGenre() <= 1) {
                    DialogUtil.showToast(getActivity(), "初级认证通过后才可以完善机构信息哦");

                } else {
                    startActivity(new Intent(getActivity(), JGGLYESActivity.class));
                }
                break;
            case R.id.my_jfgl:
                // Points, projects, outlets, collections, follows, messages and settings open
                // without checking userBean or genre.
                startActivity(new Intent(getActivity(), JFGLActivity.class));
                break;
            case R.id.my_xmgl:
                startActivity(new Intent(getActivity(), XMGLActivity.class));

                break;
            case R.id.my_wdgl:
                startActivity(new Intent(getActivity(), WDGLNEWActivity.class));

                break;
            case R.id.my_unlogin_sc:
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;

            case R.id.my_unlogin_zx:
                if (userBean == null) {
                    break;
                }
                // Same gate as the organisation entry: genre must be at least 2 before the news
                // screen opens.
                if (userBean.getData().getGenre() <= 1) {
                    DialogUtil.showToast(getActivity(), "初级认证通过后才可以进行资讯管理哦");
                } else {
                    startActivity(new Intent(getActivity(), MyZXActivity.class));

                }
                break;
            case R.id.my_unlogin_gz:
                startActivity(new Intent(getActivity(), GZGLActivity.class));
                break;
            case R.id.my_unlogin_yw:
                if (userBean == null) {
                    break;
                }
                // Same genre gate as the organisation and news entries; genre 1 or below gets a
                // notice instead of the business screen.
                if (userBean.getData().getGenre() <= 1) {
                    DialogUtil.showToast(getActivity(), "初级认证通过后才可以进行业务管理哦");
                } else {
                    int flag = userBean.getData().getGenre();
                    if(flag>=2) {
                        startActivity(new Intent(getActivity(), YWGLYESActivity.class));
                    }else{
                        Toasts.show(getActivity(),"认证后才可以选择业务管理哦",Toast.LENGTH_SHORT);
                    }

                }
                break;
            case R.id.my_unlogin_xx:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.my_unlogin_gywm:
                // The about page is opened as a GZXYActivity with the page title and id 1 passed
                // as extras.
                Intent intent_web = new Intent(getActivity(), GZXYActivity.class);
                intent_web.putExtra("title", "关于我们");
                intent_web.putExtra("id", 1);
                startActivity(intent_web);
                break;
            case R.id.my_unlogin_sz:
                startActivity(new Intent(getActivity(), SZActivity.class));
                break;

            default:
                break;
        }
    }
}
