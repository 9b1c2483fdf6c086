/*
 * Hosts two Guanzhu list fragments in frameLayout, one of type 1 and one of type 2, and switches
 * between them with two tabs. initView finds the views, initEvent wires the tab clicks, and
 * initData reads the type extra to choose the starting tab. Each onClick hides both fragments,
 * creates the chosen one on first use and shows it. Once created, a fragment stays attached, so
 * switching tabs keeps its state.
 */
package com.example.administrator.szb.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseFragmentActivity;
import com.example.administrator.szb.fragments.guanzhu.Guanzhu;

public class GuanZhuActivity extends MVPBaseFragmentActivity implements View.OnClickListener {

    /**
     * Created lazily by onClick: fragment1 has type 1 and belongs to tv_1, and fragment2 has type
     * 2 and belongs to tv_2.
     */
    private Guanzhu fragment1;
    private Guanzhu fragment2;

    private TextView tv_1;
    private TextView tv_2;
    private LinearLayout activity_guan_zhu;
    private TextView bar_title;
    private LinearLayout tab_ll;
    private int utype =-1;
    public static boolean canShowCheckBox=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called with the saved state and the frameLayout id before the layout is set, ahead of
        // onClick adding fragments to that container.
        BaseActivity.removeRestoredFragments(this, savedInstanceState, R.id.frameLayout);
        setContentView(R.layout.activity_guan_zhu);

    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen uses no presenter.
        return null;
    }
    @Override
    protected void initView() {
        tab_ll = (LinearLayout) findViewById(R.id.tab_ll);
        activity_guan_zhu = (LinearLayout) findViewById(R.id.activity_guan_zhu);

        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        bar_title = ((TextView) findViewById(R.id.bar_title));

        bar_title.setText("关注管理");

    }

    private void initFrom() {
        // type 1 opens the first tab titled 我的关注. Any other value except -1 opens the second tab
        // titled 关注我的. In both cases the tab bar is hidden, so the screen stays on that list. With
        // no extra, both tabs show and tv_1 is selected.
        utype =getIntent().getIntExtra("type", -1);
        if (utype !=-1){
            if (utype ==1) {
                bar_title.setText("我的关注");
                this.onClick(tv_1);
            }else {
                bar_title.setText("关注我的");
                this.onClick(tv_2);
            }
            tab_ll.setVisibility(View.GONE);

        }else {
            this.onClick(tv_1);
        }
    }

    @Override
    protected void initEvent() {

        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        // Needs bar_title, tab_ll, tv_1 and tv_2 from initView, so it must run after initView.
        initFrom();
    }



    /**
     * 切换fragment的作用
     */
    @Override
    public void onClick(View v) {
        // Both tab colours are reset and every existing fragment is hidden first, so only the
        // chosen tab ends up highlighted and visible.
        FragmentTransaction transaction = getFragmentTransaction();
        reset();
        hideFragment(transaction);
        switch (v.getId()) {
            case R.id.tv_1:
                tv_1.setTextColor( getResources().getColor(R.color.basecolor));
                //添加判断
                if (fragment1 == null) {
                    fragment1 = new Guanzhu();
                    fragment1.setType(1);
                    transaction.add(R.id.frameLayout, fragment1);
                } else {
                    transaction.show(fragment1);
                }
                break;
            case R.id.tv_2:
                tv_2.setTextColor( getResources().getColor(R.color.basecolor));
                //添加判断
                if (fragment2 == null) {
                    fragment2 = new Guanzhu();
                    fragment2.setType(2);
                    transaction.add(R.id.frameLayout, fragment2);
                } else {
                    transaction.show(fragment2);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss commits even after the activity state is saved, where commit
        // would throw; the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏当前选中布局
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (fragment1 != null) {
            transaction.hide(fragment1);
        }
        if (fragment2 != null) {
            transaction.hide(fragment2);
        }
    }

    public void reset() {
        tv_1.setTextColor( getResources().getColor(R.color.gray1));
        tv_2.setTextColor( getResources().getColor(R.color.gray1));
    }
}
