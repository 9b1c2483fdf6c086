/*
 * Hosts tabbed lists of quick-match projects: tab 0 is "全部", and each further tab belongs to one
 * SuPeiBuiness category whose mold is not 4. The categories come from HomeActivity.suPeiBuiness
 * when that list is non-empty; otherwise they come from a menu request whose raw response is also
 * stored in SPUtils under "supeibuiness". list holds one SuPeiFragment slot per tab, filled the
 * first time its tab is selected, and busList holds the shown categories, so tab n lines up with
 * busList entry n-1. initFragment hides every fragment it has created and then adds or shows the
 * one for the chosen position.
 */
package com.example.administrator.szb.activity.supei;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseFragmentActivity;
import com.example.administrator.szb.bean.SuPeiBuiness;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuPeiActivity extends MVPBaseFragmentActivity {
    private TextView bar_title;
    private XTabLayout tabLayout;
    /**
     * One slot per tab, index equal to tab position; null until that tab's fragment is first
     * shown.
     */
    List<SuPeiFragment> list = new ArrayList();
    /**
     * Taken from the static field when the activity is constructed; it is replaced by the fetched
     * menu if that list is null or empty.
     */
    List<SuPeiBuiness> busList = HomeActivity.suPeiBuiness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_su_pei);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_title.setText("速配项目");
        tabLayout = (XTabLayout) findViewById(R.id.tabLayout);
    }

    @Override
    protected void initEvent() {

        // Slot for the "全部" tab, added before its tab so that list indexes match tab positions;
        // initFragment(0) then shows that tab at once.
        list.add(null);
        initTabLayout("全部");
        initFragment(0);
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                initFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    private void initTabLayoutdata() {
        List<SuPeiBuiness> shown = new ArrayList<>();
        for (int i = 0; i < busList.size(); i++) {
            // Entries with mold 4 get neither a fragment slot nor a tab. busList then keeps only the
            // shown entries, so initFragment maps tab position n to busList entry n-1.
            if (busList.get(i).getMold() != 4) {
                list.add(null);
                shown.add(busList.get(i));
                initTabLayout(busList.get(i).getTitle());
            }
        }
        busList = shown;

    }

    @Override
    protected void initData() {
        // A non-empty cached list builds the tabs with no request; otherwise the menu is fetched.
        if (busList != null && busList.size() > 0) {
            initTabLayoutdata();
        } else {
            String url = "https://www.app-server.example/api/speed/speed_menu";
            // The progress dialog is dismissed in both the success and the failure callback.
            DialogUtil.showIsoProgressbar(context, "加载数据中");
            Map<String, Object> map = new HashMap<>();
            HttpUtils.post(activity, url, map, new OnResultListener() {
                @Override
                public void onSuccess(int requestCode, String response) {
                    DialogUtil.dismissDialog_ios();
                    // Stores the raw response text under "supeibuiness" before parsing it.
                    SPUtils.setDatas("supeibuiness", response);
                    busList = JSON.parseArray(response, SuPeiBuiness.class);
                    initTabLayoutdata();
                }

                @Override
                public void onFailure(int requestCode, String response) {
                    DialogUtil.dismissDialog_ios();
                }
            });
        }

    }

    private void initTabLayout(String name) {
        tabLayout.addTab(tabLayout.newTab().setText(name));
    }

    /**
     * Position 0 uses category id 0; any other position uses busList entry position-1, e.g. tab 2
     * takes the id of busList entry 1.
     */
    public void initFragment(int position) {
        int id = 0;
        if (position != 0) {
            id = busList.get(position - 1).getId();
        }

        FragmentTransaction fragmentTransaction = getFragmentTransaction();
        // Hides every created fragment first, so only the one for the chosen position stays
        // visible.
        hideFragment(fragmentTransaction);
        // The fragment is created and added to frameLayout only once; later selections of the same
        // tab just show it again.
        if (list.get(position) == null) {
            SuPeiFragment suPeiFragment;
            suPeiFragment = new SuPeiFragment();
            if (position != 0) {
                suPeiFragment.setDatas(busList.get(position - 1).getId() );
            }else {
                suPeiFragment.setDatas(id);
            }
            list.set(position, suPeiFragment);
            fragmentTransaction.add(R.id.frameLayout, list.get(position));
        } else {
            fragmentTransaction.show(list.get(position));
        }
        // commitAllowingStateLoss lets the commit go ahead even after the activity state has been
        // saved, instead of throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction fragmentTransaction) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                fragmentTransaction.hide(list.get(i));
            }
        }
    }

}
