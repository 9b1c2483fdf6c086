/*
 * Shows a row of business-category tabs fetched from the server and, under them, one content
 * fragment per tab, created the first time that tab is selected. initData makes the two parallel
 * lists and sends the request. On success, the request callback rebuilds both lists and the tabs
 * with a local "全部" entry at index 0. Each tab selection then hides every created fragment in one
 * child-fragment transaction and adds or shows the one at the tab's index. On failure, the content
 * area is swapped for an error view, and both that view and its button resend the request.
 */
package com.example.administrator.szb.fragments.fragment_forTab;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.SearchActivity;
import com.example.administrator.szb.activity.ask.AskActivity2;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.bean.Business;
import com.example.administrator.szb.common.SetStatusBar;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;
import com.example.administrator.szb.fragments.fragment_forWD.FragmentAskContent;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.QTLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentAsk extends MVPBaseFragment {
    private XTabLayout tabLayout;
    /**
     * Parallel to list by index: a null slot means that tab's fragment has not been created yet.
     */
    private List<FragmentAskContent> fragmentAskContentList;
    private FragmentManager fm; //界面替换的控制变量
    private boolean isSuccess = false;
    private ImageView search;
    private ImageView new_ask;
    /**
     * Error layout shown in place of contents when the request fails; it is clickable as a whole
     * for retry.
     */
    private View error_net_ll;
    Button home_fragment_button_djcs_error;
    private View contents;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ask, null);

        return view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        SetStatusBar.setBar(view, getContext());

        tabLayout = (XTabLayout) view.findViewById(R.id.tabLayout);
        error_net_ll=view.findViewById(R.id.error_net_ll);
        home_fragment_button_djcs_error= (Button) view.findViewById(R.id.home_fragment_button_djcs_error);
        contents=view.findViewById(R.id.contents);

        new_ask = (ImageView) view.findViewById(R.id.new_ask);
        new_ask.setImageResource(R.mipmap.ask_new);

        search = (ImageView) view.findViewById(R.id.search);

        // Child manager, so the per-tab fragments are nested inside this fragment; initView must
        // run before any transaction is started.
        fm = getChildFragmentManager();

    }


    /**
     * Each call starts a new transaction, so each tab switch commits its own hide and show steps
     * together.
     */
    public FragmentTransaction getFragmentTransaction() {
        return fm.beginTransaction();
    }


    @Override
    protected void initEvent() {
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        new_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AskActivity2.class));
            }
        });

        home_fragment_button_djcs_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doReuest();
            }
        });

        error_net_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doReuest();
            }
        });

        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The tab position indexes both list and fragmentAskContentList, which the success
                // callback keeps the same length.
                showFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {


            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }


    @Override
    protected void initData() {
        // Both lists are created before the request so that the response and tab callbacks never
        // see them null.
        fragmentAskContentList = new ArrayList<>();

        list = new ArrayList<>();

        doReuest();

    }

    /**
     * Categories backing the tabs; index 0 is always the local "全部" entry with id 0.
     */
    private List<Business> list;

    private void initTabLayout(Business b) {
        tabLayout.addTab(tabLayout.newTab().setText(b.getTitle()));
    }


    /**
     * For example, with tabs 0 and 2 already visited, selecting tab 1 hides fragments 0 and 2,
     * creates fragment 1 from list.get(1) into R.id.askcontent and commits; selecting tab 0 again
     * only shows the existing fragment.
     */
    private void showFragment(int position) {
        FragmentTransaction fragmentTransaction = getFragmentTransaction();
        hideFragment(fragmentTransaction);

        // A null slot means the tab is opened for the first time, so the fragment is built and
        // stored before it is added.
        if (fragmentAskContentList.get(position) == null) {
            FragmentAskContent FAC=new FragmentAskContent();
            FAC.setDatas(list.get(position));
            fragmentAskContentList.set(position, FAC);
            fragmentTransaction.add(R.id.askcontent, fragmentAskContentList.get(position));
        } else {
            fragmentTransaction.show(fragmentAskContentList.get(position));
        }
       // Commits even if the fragment's state was already saved, where a plain commit would throw;
       // the transaction may then be lost if the state is restored.
       fragmentTransaction.commitAllowingStateLoss();

    }


    /**
     * Hides every created fragment, not just the previous one, so only the fragment shown
     * afterwards stays visible.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        for (int i = 0; i < fragmentAskContentList.size(); i++) {
            if (fragmentAskContentList.get(i) != null)
                fragmentTransaction.hide(fragmentAskContentList.get(i));
        }
    }

   private void doReuest(){
       Map<String,Object> map =new HashMap<>();

       map.put("code", HttpUtil.getParam());
       // Business id "0" is sent with the code from HttpUtil.getParam().
       map.put("business_id","0");

       HttpUtils.post(activity, "https://www.app-server.example/api/login/business", map, new OnResultListener() {
           @Override
           public void onSuccess(int requestCode, String result) {
               error_net_ll.setVisibility(View.GONE);
               contents.setVisibility(View.VISIBLE);
               list.clear();
               // Everything from the previous response is dropped, so a retry rebuilds the tabs
               // from scratch instead of appending.
               fragmentAskContentList.clear();
               tabLayout.removeAllTabs();
               // Local entry for all categories, always placed before the server list; with three
               // server entries, list holds four items and tab 2 maps to the second server entry.
               Business  business0 =new Business();
              business0.setId(0);
              business0.setTitle("全部");
              list.add(business0);
              list.addAll(JSON.parseArray(result, Business.class));
              for(int i=0;i<list.size();i++){
                  // The null slot is added before the tab, so any selection callback fired while
                  // tabs are added already finds a slot at that index.
                  fragmentAskContentList.add(null);
                  initTabLayout(list.get(i));
              }
               QTLog.e(list.size()+",,,,"+fragmentAskContentList.size());

           }

           @Override
           public void onFailure(int requestCode, String message) {
               // Hides the tabs and content so only the retry view is visible.
               contents.setVisibility(View.GONE);
                error_net_ll.setVisibility(View.VISIBLE);
           }

       });
   }

}
