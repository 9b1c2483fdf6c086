/*
 * Shows two tabs over one frame, each a FragmentMyLuYan set up with type 0 or type 1. initData
 * opens the first tab by calling the click handler with tv_1. Each tab click first finds any
 * fragment restored under tags "tab1" and "tab2". It then greys both labels, hides both fragments
 * and shows or adds the chosen one in a single transaction. Fragments are created once and then
 * only hidden and shown, so the unselected tab's fragment stays alive.
 */
package com.example.administrator.szb.activity.luyan;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseFragmentActivity;
import com.example.administrator.szb.fragments.luyan.FragmentMyLuYan;

public class MyLuYanActivity extends MVPBaseFragmentActivity implements View.OnClickListener {

    public static boolean canShowCheckBox = false;
    private LinearLayout tab_ll;
    private LinearLayout activity_guan_zhu;
    private TextView tv_1, tv_2;
    private FragmentMyLuYan fragment1, fragment2;
    private TextView bar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_lu_yan);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        tab_ll = (LinearLayout) findViewById(R.id.tab_ll);
        activity_guan_zhu = (LinearLayout) findViewById(R.id.activity_guan_zhu);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_title.setText("我的路演");
    }

    @Override
    protected void initEvent() {
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        onClick(tv_1);
    }

    @Override
    public void onClick(View v) {
        // The transaction collects the hide calls, plus one add or show, and commits them together
        // at the end.
        FragmentTransaction transaction = getFragmentTransaction();
        if (fragment1 == null) {
            // The tag lookup recovers a fragment the manager restored after the activity was
            // rebuilt, so a second copy is not added.
            fragment1 = (FragmentMyLuYan) getSupportFragmentManager().findFragmentByTag("tab1");
        }
        if (fragment2 == null) {
            fragment2 = (FragmentMyLuYan) getSupportFragmentManager().findFragmentByTag("tab2");
            // A restored fragment is rebuilt with the default type, so the second tab's is set again.
            if (fragment2 != null) {
                fragment2.setType(1);
            }
        }
        reset();
        hideFragment(transaction);
        switch (v.getId()) {
            case R.id.tv_1:
                tv_1.setTextColor(getResources().getColor(R.color.basecolor));
                if (fragment1 == null) {
                    fragment1 = new FragmentMyLuYan();
                    fragment1.setType(0);
                    // The tag given here is the one the lookups above search for, so "tab1" and
                    // "tab2" must stay in step.
                    transaction.add(R.id.frameLayout, fragment1, "tab1");
                } else {
                    transaction.show(fragment1);
                }
                break;
            case R.id.tv_2:
                tv_2.setTextColor(getResources().getColor(R.color.basecolor));
                if (fragment2 == null) {
                    fragment2 = new FragmentMyLuYan();
                    fragment2.setType(1);
                    transaction.add(R.id.frameLayout, fragment2, "tab2");
                } else {
                    transaction.show(fragment2);
                }
                break;
        }

        // Allowing state loss lets the switch commit even after state has been saved, but the
        // commit may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (fragment1 != null) {
            transaction.hide(fragment1);
        }
        if (fragment2 != null) {
            transaction.hide(fragment2);
        }
    }

    /**
     * Greys both labels; onClick then colours only the chosen one.
     */
    public void reset() {
        tv_1.setTextColor(getResources().getColor(R.color.gray1));
        tv_2.setTextColor(getResources().getColor(R.color.gray1));
    }
}
