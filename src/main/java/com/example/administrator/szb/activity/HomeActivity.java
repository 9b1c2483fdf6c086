/*
 * Runs the app's main screen: a four-tab bottom bar that swaps fragments inside one container,
 * plus a floating button that opens a menu of service entries. Tab clicks, onRestart and onResume
 * all go through chooseTab, which resets the bar. Then initFragment hides every created fragment,
 * shows or lazily adds the chosen one, highlights its tab and commits. The menu list is fetched
 * once over HTTP, saved through SPUtils and kept in a static field for later taps. One Timer
 * clears the short-lived flags for the menu button and for back-to-exit, and onDestroy cancels it.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseFragmentActivity;
import com.example.administrator.szb.activity.luyan.LuYanNewActivity;
import com.example.administrator.szb.activity.supei.SuPeiNew2Activity;
import com.example.administrator.szb.activity.supei.SuPeiNewActivity;
import com.example.administrator.szb.activity.teseservice.TeseFabuActivity;
import com.example.administrator.szb.bean.DownIngBean;
import com.example.administrator.szb.bean.JpushBean;
import com.example.administrator.szb.bean.SuPeiBuiness;
import com.example.administrator.szb.bean.UserBase;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.fragments.fragment_forTab.FragmentMy2;
import com.example.administrator.szb.fragments.fragment_forTab.FragmentMy3;
import com.example.administrator.szb.fragments.fragment_forTab.FragmentTools;
import com.example.administrator.szb.fragments.fragment_forTab.ask.FragmentAsk2;
import com.example.administrator.szb.fragments.fragment_forTab.home.FragmentHome;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.AndroidSetView;
import com.example.administrator.szb.util.CheckInfoUtils;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.FinishActivity;
import com.example.administrator.szb.util.NotificationMUtil;
import com.example.administrator.szb.util.Permission;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.StatusBarUtil;
import com.example.administrator.szb.util.Toasts;
import com.example.administrator.szb.util.UpdateAppService;
import com.example.administrator.szb.view.GuidePop;
import com.example.administrator.szb.view.HomeIconPop;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends MVPBaseFragmentActivity {
    /**
     * Set in onCreate and cleared in onDestroy; it is static, so it can be read without an
     * instance of this screen.
     */
    public static boolean IS_LOAD=false;
    @Bind(R.id.content)
    FrameLayout content;
    @Bind(R.id.bll_1)
    LinearLayout bll1;
    @Bind(R.id.bll_2)
    LinearLayout bll2;
    @Bind(R.id.bll_3)
    LinearLayout bll3;
    @Bind(R.id.bll_4)
    LinearLayout bll4;
    @Bind(R.id.iv_home)
    ImageView ivHome;
    @Bind(R.id.tv_home)
    TextView tvHome;
    @Bind(R.id.iv_message)
    ImageView ivMessage;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    @Bind(R.id.iv_zx)
    ImageView ivZx;
    @Bind(R.id.tv_zx)
    TextView tvZx;
    @Bind(R.id.iv_my)
    ImageView ivMy;
    @Bind(R.id.tv_my)
    TextView tvMy;
    FragmentHome fragmentHome;
    FragmentAsk2 fragmentAsk;
    FragmentTools fragmentZX;
    FragmentMy2 fragmentMy2;
    FragmentMy3 fragmentMy3;
    UpdateAppService updateAppService;
    /**
     * Back-to-exit flag: true for 2000 ms after the first back press, then reset by a timer task.
     */
    private Boolean isQuit = false;
    /**
     * One timer thread serves both the 1000 ms menu debounce and the 2000 ms exit window. After
     * onDestroy cancels it, any further schedule call would throw.
     */
    private Timer timer = new Timer();
    /**
     * Index of the last tab whose transaction was committed; onRestart reopens this tab.
     */
    private int selectTab = 0;
    private LinearLayout main_activity;
    @Bind(R.id.homepop)
    ImageView homepop;
    /**
     * Menu-button debounce flag: true for 1000 ms after a handled tap.
     */
    private boolean isQuit2 = false;
    public static  boolean canChangeTab=false;//是否需要切换到工具页
    /**
     * Sub-tab of the tools fragment to select when onResume acts on canChangeTab.
     */
    public static int canChangeTabIndex=0;
    /**
     * Pending sub-tab for the tools fragment, where -1 means none. initFragment applies it once
     * and then resets it to -1.
     */
    private int selecttool = -1;
    /**
     * Menu entries cached statically after the first parse. Later taps, and later instances of
     * this activity in the same process, reuse them without a request.
     */
    public static List<SuPeiBuiness> suPeiBuiness;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Subscribe
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.removeRestoredFragments(this, savedInstanceState, R.id.content);
        setContentView(R.layout.activity_main);
        main_activity = (LinearLayout) findViewById(R.id.main_activity);
        AndroidSetView.assistActivity(HomeActivity.this, main_activity);
        // Registering here lets the second back press close every registered activity through
        // FinishActivity.finish().
        FinishActivity.add(this);
        IS_LOAD=true;
    }

    @Override
    protected void setBarColor() {
        StatusBarUtil.transparentStatusBar(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen makes its own requests directly.
        return null;
    }

    @Override
    protected void initView() {
        // Views must be bound before chooseTab(0), because chooseTab writes to the tab icons and
        // labels.
        ButterKnife.bind(this);
        chooseTab(0);
    }

    @Override
    protected void initEvent() {
        CommonPost.appStart(activity);
        homepop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopCnenter();
            }
        });
    }

    /**
     * Taps within 1000 ms of a handled tap are ignored. With a cached list the popup opens at
     * once. Otherwise the button is disabled while the list is fetched, and both callbacks enable
     * it again.
     */
    public void showPopCnenter() {
        if (!isQuit2) {
            isQuit2 = true;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isQuit2 = false;
                }
            }, 1000);
            // Passing null makes showHomeIconPop reuse the static list without parsing it again.
            if (suPeiBuiness!=null){
                showHomeIconPop(null);
            }else{


            // Disabled so a second request cannot start while this one is still open.
            homepop.setEnabled(false);
               String url = "https://app.example/api/speed/speed_menu";

                DialogUtil.showIsoProgressbar(context, "加载数据中");
                // The request is sent with an empty parameter map.
                Map<String,Object> map =new HashMap<>();

                HttpUtils.post(activity, url, map, new OnResultListener() {
                    @Override
                    public void onSuccess(int requestCode, String result) {

                        DialogUtil.dismissDialog_ios();
                        // The raw JSON is kept under "supeibuiness" so that a later failed request
                        // can fall back to it.
                        SPUtils.setDatas("supeibuiness",result);
                        homepop.setEnabled(true);

                      showHomeIconPop(result);
                    }

                    @Override
                    public void onFailure(int requestCode, String msg) {

                        DialogUtil.dismissDialog_ios();
                        homepop.setEnabled(true);
                        // Falls back to the last response saved by onSuccess. The failure toast
                        // appears only when nothing has been saved yet.
                        String  res=SPUtils.getDatasString("supeibuiness");
                        if (res!=null)
                        {
                            showHomeIconPop(res);
                        }else {
                            DialogUtil.showToast(context, "请求失败");
                        }

                    }
                });
            }
        }
    }

    /**
     * A non-null result is parsed and replaces the static list; null keeps the existing list. The
     * pos reported by the popup indexes into that same list.
     */
    private void showHomeIconPop(String result) {
        if (result!=null){
             suPeiBuiness = JSON.parseArray(result,SuPeiBuiness.class);
        }
        HomeIconPop.show(HomeActivity.this, suPeiBuiness, main_activity, new HomeIconPop.OnItemClickLintener() {

            @Override
            public void onItemClick(String icon, int type, int pos) {
                // Routing is decided by the entry's mold. Mold 4 opens LuYanNewActivity after
                // CheckInfoUtils.check passes with its extra true argument. Every other mold goes
                // through check without that argument; then mold 5 opens TeseFabuActivity and the
                // rest go to requestData.
                if (suPeiBuiness.get(pos).getMold()==4){
                    CheckInfoUtils.check(activity,iosDiaolog,
                            homepop,
                            new CheckInfoUtils.OnSuccessLietener() {
                                @Override
                                public void onSuccess() {
                                    Intent intent = new Intent(context, LuYanNewActivity.class);
                                    startActivity(intent);
                                }
                            }, true);
                }else{
                    CheckInfoUtils.check(activity,iosDiaolog,
                            homepop,
                            new CheckInfoUtils.OnSuccessLietener() {
                                @Override
                                public void onSuccess() {
                                    if (suPeiBuiness.get(pos).getMold()==5){
                                        Intent intent = new Intent(context, TeseFabuActivity.class);

                                        startActivity(intent);
                                    }else{
                                        requestData(type, icon, pos);
                                    }


                                }
                            });
                }

            }
        });
    }

    @Override
    protected void initData() {
        // Request code 1 is the value onRequestPermissionsSuccess matches on to start the update
        // check.
        Permission.isHaveRootActivity(HomeActivity.this, Permission.SD_ARR, 1, this);
    }

    @Override
    protected void onRequestPermissionsSuccess(int requestCode) {

        switch (requestCode) {
            case 1:

                // Posted through tvMy, so the check runs on the main thread 2000 ms after
                // permission is granted.
                tvMy.postDelayed(new Runnable() {   //延迟发出版本更新
                    @Override
                    public void run() {
                        // updateAppService exists only from this point on, so onDataSynEvent drops
                        // any DownIngBean event that arrives earlier.
                        updateAppService = new UpdateAppService(HomeActivity.this,tvMy);
                        updateAppService.checkVersion();

                    }
                },2000);

                break;

        }


    }
    /**
     * Delivered on the main thread with priority 100, because showPoping works with the UI.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DownIngBean event) {
        if (updateAppService!=null){
            updateAppService.showPoping(event);
        }

    }
    /**
     * Hides every created fragment, then shows the cached fragment for index or creates one and
     * adds it to R.id.content. Fragments are kept and reused, never replaced. An index outside
     * 0..3 matches no case: everything is hidden, no tab is highlighted, and selectTab still takes
     * the index.
     */
    public void initFragment(int index) {
        FragmentTransaction transaction = getFragmentTransaction();
        hideFragment(transaction);
        switch (index) {
            case 0: //首页
                if (fragmentHome != null) {
                    transaction.show(fragmentHome);
                } else {

                    fragmentHome = new FragmentHome();
                    transaction.add(R.id.content, fragmentHome);
                }

                // The guide popup is requested each time the home tab is shown.
                GuidePop.showPop1(activity,homepop);
                break;
            case 1://消息
                if (fragmentAsk != null) {
                    transaction.show(fragmentAsk);
                } else {
                    fragmentAsk = new FragmentAsk2();
                    transaction.add(R.id.content, fragmentAsk);
                }
                break;
            case 2://工具
                if (fragmentZX != null) {
                    // The pending sub-tab is applied before the fragment is shown or added, on
                    // both branches.
                    if (selecttool != -1) {
                        fragmentZX.setSelectTab(selecttool);
                    }

                    transaction.show(fragmentZX);
                } else {
                    fragmentZX = new FragmentTools();
                    if (selecttool != -1) {
                        fragmentZX.setSelectTab(selecttool);
                    }
                    transaction.add(R.id.content, fragmentZX);
                }
                // Reset so that a later plain switch to the tools tab keeps whatever sub-tab is
                // current.
                selecttool = -1;
                break;
            case 3://我的
                if (SPUtils.isLogin()) {

                    UserBase userBase = SPUtils.getUserinfo();
                    // Users of type 2 get FragmentMy3 and all others get FragmentMy2. hideFragment
                    // hides both, so only the one chosen here ends up visible.
                    if (userBase.getType() == 2) {
                        if (fragmentMy3 != null) {
                            transaction.show(fragmentMy3);
                        } else {
                            fragmentMy3 = new FragmentMy3();
                            transaction.add(R.id.content, fragmentMy3);
                        }
                    } else {
                        if (fragmentMy2 != null) {
                            transaction.show(fragmentMy2);
                        } else {
                            fragmentMy2 = new FragmentMy2();
                            transaction.add(R.id.content, fragmentMy2);
                        }
                    }
                } else {
                    /**
                     * 未登录先登录
                     */
                    startActivity(new Intent(context, LoginNewActivity_two.class));
                    // Returning here skips the commit, changeStatu and the selectTab update. The
                    // queued hides are discarded, so the previous fragment stays visible. For
                    // example, a logged-out user on tab 1 who taps bll_4 still sees FragmentAsk2,
                    // and selectTab stays 1.
                    return;
                }

                break;
        }
        changeStatu(index);
        selectTab = index;
        // commitAllowingStateLoss also commits after the activity's state has been saved, but then
        // this change may not be restored if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (fragmentHome != null) {
            transaction.hide(fragmentHome);
        }

        if (fragmentAsk != null) {
            transaction.hide(fragmentAsk);
        }
        if (fragmentZX != null) {
            transaction.hide(fragmentZX);
        }
        if (fragmentMy2 != null) {
            transaction.hide(fragmentMy2);
        }
        if (fragmentMy3 != null) {
            transaction.hide(fragmentMy3);
        }

    }

    @OnClick({R.id.bll_1, R.id.bll_2, R.id.bll_3, R.id.bll_4})
    public void onViewClicked(View view) {
        // Maps the four bottom-bar views to tab indexes 0 to 3; the ViewBinder attaches this
        // handler to each of them.
        switch (view.getId()) {
            case R.id.bll_1:
                chooseTab(0);
                break;
            case R.id.bll_2:
                chooseTab(1);
                break;
            case R.id.bll_3:
                chooseTab(2);
                break;
            case R.id.bll_4:
                chooseTab(3);
                break;
        }
    }

    public void chooseTab(int position) {
        // Resets all four tabs first, so that only the tab changeStatu picks ends up highlighted.
        resetStatu();
        initFragment(position);
    }

    /**
     * Each case sets all four tabs, one chosen and three unchosen, so the result does not depend
     * on the earlier state of the bar.
     */
    private void changeStatu(int index) {
        switch (index) {
            case 0:
                ivHome.setImageResource(R.mipmap.home_choose);
                tvHome.setTextColor(getResources().getColor(R.color.tab_choose));
                ivMessage.setImageResource(R.mipmap.message);
                tvMessage.setTextColor(getResources().getColor(R.color.tab_unchoose));
                ivZx.setImageResource(R.mipmap.tools);
                tvZx.setTextColor(getResources().getColor(R.color.tab_unchoose));
                ivMy.setImageResource(R.mipmap.my);
                tvMy.setTextColor(getResources().getColor(R.color.tab_unchoose));
                break;
            case 1:
                ivHome.setImageResource(R.mipmap.home);
                tvHome.setTextColor(getResources().getColor(R.color.tab_unchoose));
                ivMessage.setImageResource(R.mipmap.message_choose);
                tvMessage.setTextColor(getResources().getColor(R.color.tab_choose));
                ivZx.setImageResource(R.mipmap.tools);
                tvZx.setTextColor(getResources().getColor(R.color.tab_unchoose));
                ivMy.setImageResource(R.mipmap.my);
                tvMy.setTextColor(getResources().getColor(R.color.tab_unchoose));
                break;
            case 2:
                ivHome.setImageResource(R.mipmap.home);
                tvHome.setTextColor(getResources().getColor(R.color.tab_unchoose));
                ivMessage.setImageResource(R.mipmap.message);
                tvMessage.setTextColor(getResources().getColor(R.color.tab_unchoose));
                ivZx.setImageResource(R.mipmap.tools_choose);
                tvZx.setTextColor(getResources().getColor(R.color.tab_choose));
                ivMy.setImageResource(R.mipmap.my);
                tvMy.setTextColor(getResources().getColor(R.color.tab_unchoose));
                break;
            case 3:
                ivHome.setImageResource(R.mipmap.home);
                tvHome.setTextColor(getResources().getColor(R.color.tab_unchoose));
                ivMessage.setImageResource(R.mipmap.message);
                tvMessage.setTextColor(getResources().getColor(R.color.tab_unchoose));
                ivZx.setImageResource(R.mipmap.tools);
                tvZx.setTextColor(getResources().getColor(R.color.tab_unchoose));
                ivMy.setImageResource(R.mipmap.my_choose);
                tvMy.setTextColor(getResources().getColor(R.color.tab_choose));
                break;


        }
    }

    private void resetStatu() {
        ivHome.setImageResource(R.mipmap.home);
        tvHome.setTextColor(getResources().getColor(R.color.tab_unchoose));
        ivMessage.setImageResource(R.mipmap.message);
        tvMessage.setTextColor(getResources().getColor(R.color.tab_unchoose));
        ivZx.setImageResource(R.mipmap.tools);
        tvZx.setTextColor(getResources().getColor(R.color.tab_unchoose));
        ivMy.setImageResource(R.mipmap.my);
        tvMy.setTextColor(getResources().getColor(R.color.tab_unchoose));
    }

    @Override
    public void onBackPressed() {
        HttpUtils.cancleTag(this);
        // Re-enables the menu button, which showPopCnenter disables while its request is open.
        homepop.setEnabled(true);
        if (!isQuit) {
            isQuit = true;
            // A second press within 2000 ms takes the else branch and exits.
            Toasts.show(getBaseContext(), "再按一次返回键退出程序", Toast.LENGTH_SHORT);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isQuit = false;
                }
            }, 2000);
        } else {
            finish();
            // Besides finishing this screen, this closes every activity registered with
            // FinishActivity.
            FinishActivity.finish();
        }

    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Tab 3 only becomes selectTab while the user is logged in. If they have logged out since,
        // fall back to home instead of redirecting to login.
        if (selectTab == 3 && !SPUtils.isLogin()) {
            selectTab = 0;
        }
        // Each restart re-runs chooseTab, which refreshes the tab bar and re-shows the current
        // fragment.
        chooseTab(selectTab);
    }

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(JpushBean event) {
        // Only acts once the home fragment has been created, meaning tab 0 has been opened at
        // least once.
        if (fragmentHome != null) {
            fragmentHome.showMsg();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IS_LOAD=false;
        // Cancelling drops any pending flag resets. The timer cannot be scheduled again after
        // this.
        timer.cancel();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the sub-tab for initFragment to apply, switches to the tools tab, and clears the
     * static flag so onResume does not repeat the switch.
     */
    public void setSelecttool(int selecttool) {
        this.selecttool = selecttool;
        chooseTab(2);
        canChangeTab=false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The static request is set elsewhere and acted on once here, using canChangeTabIndex as
        // the sub-tab.
        if (canChangeTab){
            setSelecttool(canChangeTabIndex);

        }

        // The notification check runs only while no value is saved under "notifyChecked".
        if (TextUtils.isEmpty(SPUtils.getDatasString("notifyChecked"))){
            NotificationMUtil.isOpened(context);
        }
    }

    /**
     * Returns -1 once initFragment has used up the pending sub-tab.
     */
    public int getSelecttool() {
        return selecttool;
    }
    /**
     * For mold 2 the speed_id extra carries the type passed in from the popup. For every other
     * mold it carries the entry's own id, and mold is passed as well.
     */
    private void requestData(int type,String icon,int pos) {
        // mold 2 opens the traditional match page, everything else the general one
            if (suPeiBuiness.get(pos).getMold()==2){
                Intent intent = new Intent(context, SuPeiNew2Activity.class);
                intent.putExtra("speed_id",type );
                startActivity(intent);

            }else{
                Intent intent = new Intent(context, SuPeiNewActivity.class);
                intent.putExtra("mold",suPeiBuiness.get(pos).getMold());
                intent.putExtra("speed_id",suPeiBuiness.get(pos).getId());
                startActivity(intent);

            }


    }

}
