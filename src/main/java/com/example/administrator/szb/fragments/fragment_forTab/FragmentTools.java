/*
 * Hosts four child fragments under tabs inside R.id.askcontent. Each one is created the first time
 * its tab is selected and is then switched by hide/show rather than recreated. initView recovers
 * any child fragments the child FragmentManager already holds, looked up by class-name tag, so the
 * references survive recreation. setSelectTab lets callers choose a tab: before initEvent has run
 * the index is only stored, and initData applies it.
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
import android.widget.ImageView;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.SearchActivity;
import com.example.administrator.szb.activity.ask.AskActivity2;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.common.SetStatusBar;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;
import com.example.administrator.szb.fragments.fragmenttool.FragmentZX;
import com.example.administrator.szb.fragments.fragmenttool.anli.FragmentAnli;
import com.example.administrator.szb.fragments.fragmenttool.falv.FragmentFalv;
import com.example.administrator.szb.fragments.fragmenttool.luyan.FragmentLuYan;

public class FragmentTools extends MVPBaseFragment {
    private XTabLayout tabLayout;
    private ImageView new_ask;
    private ImageView search;
    private FragmentManager fm;
    private FragmentZX fragmentZX;
    private FragmentLuYan fragmentLuYan;
    private FragmentAnli fragmentAnli;
    private FragmentFalv fragmentFalv;
    /**
     * Set once initEvent has run; setSelectTab touches tabLayout only after that.
     */
    private boolean isLoad = false;
    /**
     * Index of the tab to select. setSelectTab writes it and initData reads it; it starts at 0,
     * the first tab.
     */
    private int selects = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_ask, null);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View v) {
        SetStatusBar.setBar(v ,getContext());
        tabLayout = (XTabLayout) v.findViewById(R.id.tabLayout);
        new_ask = (ImageView) v.findViewById(R.id.new_ask);
        // The ask button is hidden even though initEvent still wires its click.
        new_ask.setVisibility(View.GONE);
        search = (ImageView) v.findViewById(R.id.search);
        fm = getChildFragmentManager();
        // These tags match the ones showFragment uses, so existing children are reused instead of
        // a second copy being added.
        fragmentZX = (FragmentZX) fm.findFragmentByTag(FragmentZX.class.getName());
        fragmentLuYan = (FragmentLuYan) fm.findFragmentByTag(FragmentLuYan.class.getName());
        fragmentAnli = (FragmentAnli) fm.findFragmentByTag(FragmentAnli.class.getName());
        fragmentFalv = (FragmentFalv) fm.findFragmentByTag(FragmentFalv.class.getName());
    }

    public FragmentTransaction getFragmentTransaction(){
        // A new transaction for each switch; the caller must commit it.
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        return fragmentTransaction;
    }
    @Override
    protected void initEvent() {
        isLoad = true;
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        new_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), AskActivity2.class));
            }
        });
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The tab position maps straight onto showFragment's cases 0 to 3, in the order
                // initData adds the tabs.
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
        // The order of these four calls fixes the positions that showFragment and setSelectTab
        // rely on.
        initTabLayout("投行资讯");
        initTabLayout("路演调研");
        initTabLayout("案例学习");
        initTabLayout("法规查询");
        //默认选中第一个
        tabLayout.getTabAt(selects).select();
    }

    private void initTabLayout(final String title) {
        tabLayout.addTab(tabLayout.newTab().setText(title));
    }

    private void showFragment(int index) {
        // Hides every fragment created so far, then shows or adds only the selected one. An index
        // outside 0 to 3 just hides them all.
        FragmentTransaction tx = getFragmentTransaction();
        hideFragment(tx);
        switch (index) {
            case 0:
                if (fragmentZX == null) {
                    fragmentZX = new FragmentZX();
                    // First selection: the fragment is created and added with its class-name tag,
                    // and later selections take the show branch.
                    tx.add(R.id.askcontent, fragmentZX, FragmentZX.class.getName());
                } else {
                    tx.show(fragmentZX);
                }
                break;
            case 1:
                if (fragmentLuYan == null) {
                    fragmentLuYan = new FragmentLuYan();
                    tx.add(R.id.askcontent, fragmentLuYan, FragmentLuYan.class.getName());
                } else {
                    tx.show(fragmentLuYan);
                }
                break;
            case 2:
                if (fragmentAnli == null) {
                    fragmentAnli = new FragmentAnli();
                    tx.add(R.id.askcontent, fragmentAnli, FragmentAnli.class.getName());
                } else {
                    tx.show(fragmentAnli);
                }
                break;
            case 3:
                if (fragmentFalv == null) {
                    fragmentFalv = new FragmentFalv();
                    tx.add(R.id.askcontent, fragmentFalv, FragmentFalv.class.getName());
                } else {
                    tx.show(fragmentFalv);
                }
                break;
        }
        // commitAllowingStateLoss does not throw if called after the state was saved, but the
        // change may then be lost on restore.
        tx.commitAllowingStateLoss();

    }

    /**
     * 隐藏Fragment
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (null != fragmentZX) {
            transaction.hide(fragmentZX);
        }
        if (null != fragmentLuYan) {
            transaction.hide(fragmentLuYan);
        }
        if (null != fragmentAnli) {
            transaction.hide(fragmentAnli);
        }
        if (null != fragmentFalv) {
            transaction.hide(fragmentFalv);
        }
    }

    /**
     * Expects a position of one of the four tabs, 0 to 3.
     */
    public void setSelectTab(int selectTabs) {
        selects = selectTabs;
        if(isLoad){
            tabLayout.getTabAt(selects).select();
        }
    }


}
