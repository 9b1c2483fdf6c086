/*
 * Hosts question-and-answer management in three AskManagerFragment tabs of type 1, 2 and 3, each
 * created on first selection and afterwards only shown or hidden in one frame. A "type" intent
 * extra other than -1 switches to a single-list mode: the tab bar is hidden, the title changes and
 * the third tab opens directly. The toolbar's right text toggles a shared edit flag,
 * canShowCheckBox, and notifyFrgament passes each change on to the fragments that already exist.
 * While the label reads cancel, onClick ignores tab taps, so the tab cannot change in the middle
 * of an edit.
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
import com.example.administrator.szb.fragments.askmannager.AskManagerFragment;

public class AskMannagerActivity extends MVPBaseFragmentActivity implements View.OnClickListener {
    /**
     * Static, so the value lives on past this instance; initData sets it back to false each time
     * the screen sets up.
     */
    public static boolean canShowCheckBox = false;//用来控制是否显示复选框
    private TextView tv_1, tv_2, tv_3, bar_title,bar_right;

    private LinearLayout tab_ll,activity_guan_zhu;
    private AskManagerFragment fragment1, fragment2, fragment3;
    private boolean isPuTongUser = false;//用来控制普通身份
    /**
     * Read from the intent in initFrom; it decides the title, which tab opens first, and whether
     * the third tab shows the edit action.
     */
    private int utype = -1;//-1-问答管理  1-我的问题  其他-我的回答

    /**
     * Writes to bar_title and tab_ll, so it can only run after initView has looked those views up,
     * which is why initData calls it.
     */
    private void initFrom() {
        utype = getIntent().getIntExtra("type", -1);
        if (utype != -1) {
            isPuTongUser = true;
            if (utype == 1)
                bar_title.setText("我的问题");
            else
                bar_title.setText("我的回答");
            tab_ll.setVisibility(View.GONE);
        }
    }


    /**
     * Resets the label to edit when editing has just ended, then asks every fragment created so
     * far to refresh; tabs not yet opened are skipped.
     */
    public void notifyFrgament() {
        if (!canShowCheckBox) {
            bar_right.setText("编辑");
        }
        if (fragment1 != null) {
            fragment1.notifys();
        }
        if (fragment2 != null) {
            fragment2.notifys();
        }
        if (fragment3 != null) {
            fragment3.notifys();
        }
    }

    /**
     * Hides all three so that exactly one fragment is visible once onClick shows or adds the
     * chosen one.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (fragment1 != null) {
            transaction.hide(fragment1);
        }
        if (fragment2 != null) {
            transaction.hide(fragment2);
        }
        if (fragment3 != null) {
            transaction.hide(fragment3);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called with the saved state before the layout is set up, and given the frame that holds
        // the tab fragments.
        BaseActivity.removeRestoredFragments(this, savedInstanceState, R.id.frameLayout);

        setContentView(R.layout.activity_ask_mannager);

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
        tv_3 = (TextView) findViewById(R.id.tv_3);
        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_right = (TextView) findViewById(R.id.bar_right);
        bar_title.setText("问答管理");
        bar_right.setText("编辑");
        // Each tap flips the shared flag and the label between edit and cancel, then refreshes the
        // fragments so they show the new state.
        bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canShowCheckBox) {
                    canShowCheckBox = false;
                    bar_right.setText("编辑");
                } else {
                    canShowCheckBox = true;
                    bar_right.setText("取消");
                }
                notifyFrgament();
            }
        });
    }

    @Override
    protected void initEvent() {
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initFrom();
        // Cleared so the edit state is always off when a new screen opens; the label was set to
        // edit in initView to match.
        canShowCheckBox = false;
        // Single-list mode opens the third tab directly, since its tab bar is hidden; otherwise
        // the first tab opens.
        if (isPuTongUser) {
            onClick(tv_3);
        } else {
            onClick(tv_1);
        }
    }

    @Override
    public void onClick(View v) {
        // While editing, the right label reads cancel, so tab switches are ignored until editing
        // ends.
        if (bar_right.getText().toString().trim().equals("取消"))
            return;
        FragmentTransaction transaction = getFragmentTransaction();
        // Greys every tab and hides every fragment first; the case below then colours and shows
        // only the chosen one.
        reset();
        hideFragment(transaction);
        switch (v.getId()) {
            case R.id.tv_1:
                bar_right.setVisibility(View.VISIBLE);
                tv_1.setTextColor(getResources().getColor(R.color.basecolor));
                if (fragment1 == null) {
                    fragment1 = new AskManagerFragment();
                    fragment1.setType(1);
                    transaction.add(R.id.frameLayout, fragment1);
                } else {
                    transaction.show(fragment1);
                }
                break;
            case R.id.tv_2:
                bar_right.setVisibility(View.GONE);
                tv_2.setTextColor(getResources().getColor(R.color.basecolor));
                if (fragment2 == null) {
                    fragment2 = new AskManagerFragment();
                    fragment2.setType(2);
                    transaction.add(R.id.frameLayout, fragment2);
                } else {
                    transaction.show(fragment2);
                }
                break;
            case R.id.tv_3:
                bar_right.setVisibility(View.GONE);
                // The edit action on the third tab appears only when the screen was opened with
                // type 1.
                if (utype == 1) {
                    bar_right.setVisibility(View.VISIBLE);
                }
                tv_3.setTextColor(getResources().getColor(R.color.basecolor));
                if (fragment3 == null) {
                    fragment3 = new AskManagerFragment();
                    fragment3.setType(3);
                    // Only in single-list mode with type 1 is the third fragment told to load from
                    // the user's own data.
                    if (isPuTongUser && utype == 1) {
                        fragment3.setFromUserDatas(true);
                    }
                    transaction.add(R.id.frameLayout, fragment3);
                } else {
                    transaction.show(fragment3);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Sets all three tab labels to the grey colour; onClick then marks the chosen tab with the
     * base colour.
     */
    public void reset() {
        tv_1.setTextColor(getResources().getColor(R.color.gray1));
        tv_2.setTextColor(getResources().getColor(R.color.gray1));
        tv_3.setTextColor(getResources().getColor(R.color.gray1));
    }


}
