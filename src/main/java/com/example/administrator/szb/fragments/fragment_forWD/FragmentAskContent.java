/*
 * Question tab host that shows one of three child FragmentAskContent2 lists, one per tab, above a
 * dismissible tip bar. The tip bar's title opens a web page about the current Business. setDatas
 * must supply the Business before the view is built. initEvent then creates three empty child
 * slots, and initData fills the title and opens the first tab. Each tab click runs one
 * child-fragment transaction: it hides every created child, then either adds the chosen child the
 * first time or shows it again later. The child receives the Business and a type of 1 to 3.
 */
package com.example.administrator.szb.fragments.fragment_forWD;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.JSWebViewActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.bean.Business;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentAskContent extends MVPBaseFragment {

    private FragmentManager fm;
    private View tops_tips_close;
    private LinearLayout tops_tips;
    private TextView title_jianjie;
    TextView tab_1, tab_2, tab_3;

    private int type = 1;
    private int business_id = 0;
    /**
     * Index 0 to 2 matches tab_1 to tab_3. A null slot means that tab's child has not been created
     * yet.
     */
    private List<FragmentAskContent2> fragmentAskContentList = new ArrayList<>();
    private Business business;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragmentaskcontentf, null);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        fm = getChildFragmentManager();
        // After the system recreates this fragment, its child manager can bring back
        // FragmentAskContent2 instances that this object did not create. Any such instance is
        // removed so the stale copies do not sit in the frame alongside the ones showFragment
        // adds.
        List<Fragment> restored = fm.getFragments();
        if (restored != null) {
            FragmentTransaction restoredTransaction = fm.beginTransaction();
            for (Fragment f : restored) {
                if (f instanceof FragmentAskContent2 && !fragmentAskContentList.contains(f)) {
                    restoredTransaction.remove(f);
                }
            }
            restoredTransaction.commitAllowingStateLoss();
        }
        tops_tips_close = view.findViewById(R.id.tops_tips_close);
        tops_tips = (LinearLayout) view.findViewById(R.id.tops_tips);
        title_jianjie = (TextView) view.findViewById(R.id.title_jianjie);
        tab_1 = (TextView) view.findViewById(R.id.tab_1);
        tab_2 = (TextView) view.findViewById(R.id.tab_2);
        tab_3 = (TextView) view.findViewById(R.id.tab_3);

        tab_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(0);
            }
        });

        tab_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(1);
            }
        });

        tab_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFragment(2);
            }
        });

    }

    /**
     * Each call opens a new transaction on the child manager, so fm must already be set by
     * initView.
     */
    public FragmentTransaction getFragmentTransaction() {
        FragmentTransaction transaction = fm.beginTransaction();
        return transaction;
    }

    @Override
    protected void initEvent() {
        tops_tips_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tops_tips.setVisibility(View.GONE);
            }
        });
        // These three slots make fragmentAskContentList.get(i) valid in showFragment. If
        // showFragment ran before they existed, it would throw IndexOutOfBoundsException.
        fragmentAskContentList.add(null);
        fragmentAskContentList.add(null);
        fragmentAskContentList.add(null);

        title_jianjie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The web page gets the business title and the id saved by setDatas.
                Intent intent = new Intent(getActivity(), JSWebViewActivity.class);
                intent.putExtra("title", business.getTitle());
                intent.putExtra("id", business_id);
                startActivity(intent);
            }
        });
    }

    /**
     * The tab index i maps to request type i + 1, so tab_2 gives i = 1 and type 2. All three
     * labels are first reset to the inactive color, and only the chosen one gets the active color.
     */
    private void showFragment(int i) {
        type = i + 1;
        tab_1.setTextColor(Color.parseColor("#c9c9c9"));
        tab_2.setTextColor(Color.parseColor("#c9c9c9"));
        tab_3.setTextColor(Color.parseColor("#c9c9c9"));
        if (i == 0) {
            tab_1.setTextColor(Color.parseColor("#333333"));
        } else if (i == 1) {
            tab_2.setTextColor(Color.parseColor("#333333"));
        } else if (i == 2) {
            tab_3.setTextColor(Color.parseColor("#333333"));
        }

        FragmentTransaction transaction = getFragmentTransaction();
        hideFragment(transaction);
        // Each child is built once, when its tab is first shown. setDatas is applied only then, so
        // a later Business change does not reach children that already exist.
        if (fragmentAskContentList.get(i) == null) {
            FragmentAskContent2 fragmentAskContent = new FragmentAskContent2();
            fragmentAskContent.setDatas(business, type);
            fragmentAskContentList.set(i, fragmentAskContent);
            transaction.add(R.id.frameLayout, fragmentAskContentList.get(i));
        } else {
            transaction.show(fragmentAskContentList.get(i));
        }

        // Allowing state loss lets the tab switch commit even after the host has saved its state,
        // at the cost of losing the switch if that state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Null slots are skipped, so only children already added to the frame are hidden.
     */
    private void hideFragment(FragmentTransaction transaction) {
        for (int i = 0; i < fragmentAskContentList.size(); i++) {
            if (fragmentAskContentList.get(i) != null) {
                transaction.hide(fragmentAskContentList.get(i));
            }
        }
    }

    @Override
    protected void initData() {
        // With no Business, the tip bar and title are left unchanged. With a Business whose id is
        // 0, the tip bar is hidden because there is no introduction to open.
        if (business != null) {
            if (business.getId() != 0) {
                title_jianjie.setText(business.getTitle() + "的简介");
            } else {
                tops_tips.setVisibility(View.GONE);
            }
        }
        // Opens the first tab, which creates its child and starts that list loading.
        showFragment(0);
    }

    public void setDatas(Business b) {
        business = b;
        business_id = business.getId();
    }
}
