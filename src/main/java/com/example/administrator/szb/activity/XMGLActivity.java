/*
 * Shows the project screen, where a radio group switches one container among three fragments. Each
 * fragment is created on first selection; after that it is hidden or shown rather than replaced.
 * onCreate clears restored fragments, inflates the layout, binds the views, and picks the toolbar
 * title from the user type. initView then sets up the red dot and the "关于项目" link, and shows the
 * default fragment. changeStatu opens a transaction that changeFragment also uses, hides every
 * fragment added so far, adds or shows the requested one, then commits.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.activity.supei.FrgmentSuPei;
import com.example.administrator.szb.bean.UserBase;
import com.example.administrator.szb.fragments.fragment_forXM.FragmentXM2;
import com.example.administrator.szb.util.SPUtils;

import java.util.ArrayList;

/**
 * 项目管理
 */
public class XMGLActivity extends BaseActivity {

    @Bind(R.id.xmgl_radiogroup_xm)
    RadioGroup xmglRadiogroupXm;
    private FragmentManager fragmentManager;
    private FrgmentSuPei frgmentSuPei;
    private FragmentXM2 fragment_wsddxm;
    private FragmentXM2 fragment_wfcdxm;
    /**
     * This transaction is shared between changeStatu and changeFragment, so changeFragment is only
     * valid while changeStatu has a transaction open.
     */
    private FragmentTransaction fragmentTransaction;
    UserBase userInfo;
    private Bundle bundle = new Bundle();
    private TextView toolbar_right;
    private View red_view;
    /**
     * Holds every fragment added so far, in the order added. hideFragments walks this list, so a
     * fragment missing from it would stay visible.
     */
    private ArrayList<Fragment> fragmentArrayList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs with the container id before the layout is inflated. After recreation the
        // three fragment fields start null, so changeStatu creates fresh instances for the
        // container.
        removeRestoredFragments(this, savedInstanceState, R.id.xmgl_content);
        setContentView(R.layout.xmgl_activity);
        ButterKnife.bind(this);
        userInfo = SPUtils.getUserinfo();
        // A user of type 2 gets the title "项目管理"; every other type gets "我的项目".
        if (userInfo.getType() == 2) {
            initToolbar(R.id.xmgl_toolbar_include, "项目管理");
        } else {
            initToolbar(R.id.xmgl_toolbar_include, "我的项目");
        }
        initView();
    }

    private void initView() {

        red_view = findViewById(R.id.red_view);

        // The red dot shows while no "red_view" value is stored. Tapping the toolbar link stores
        // one, so the dot appears only until the first tap, including across later launches.
        if (TextUtils.isEmpty(SPUtils.getDatasString("red_view"))) {
            red_view.setVisibility(View.VISIBLE);
        }

        toolbar_right = (TextView) findViewById(R.id.toolbar_right);
        toolbar_right.setText("关于项目");
        toolbar_right.setVisibility(View.VISIBLE);

        toolbar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SPUtils.setDatas("red_view","red_view");
                red_view.setVisibility(View.GONE);


                // BannerActivity receives the page address and title as extras.
                Intent intent = new Intent(activity, BannerActivity.class);
                intent.putExtra("url", "https://www.app-host.example/api/htmlview/project");
                intent.putExtra("title", "关于项目");
                startActivity(intent);

            }
        });

        // initFragment shows the fragment for state 2 before the listener exists, so that first
        // display does not go through onCheckedChanged.
        initFragment();
        xmglRadiogroupXm.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Radio ids map to states as follows: supei gives 2, wfcdxm gives 0, and wsddxm
                // gives 1.
                switch (i) {
                    case R.id.xmgl_radiobutton_supei:
                        changeStatu(2);
                        break;
                    case R.id.xmgl_radiobutton_wfcdxm:
                        changeStatu(0);
                        break;
                    case R.id.xmgl_radiobutton_wsddxm:
                        changeStatu(1);
                        break;
                }
            }
        });
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        fragmentArrayList = new ArrayList<>();
        // This must come after the manager and list are set, because changeStatu uses both.
        changeStatu(2);
    }

    private void changeStatu(int statu) {
        fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding everything first leaves exactly the requested fragment visible once the switch
        // adds or shows it.
        hideFragments(fragmentTransaction);
        switch (statu) {
            case 0:
                // State 0 creates a FragmentXM2 with type 1 the first time; later selections only
                // show that same instance, keeping its state.
                if (fragment_wfcdxm == null) {
                    fragment_wfcdxm = new FragmentXM2();
                    // A new Bundle is made for each fragment, so the two FragmentXM2 instances
                    // never share one argument object.
                    bundle = new Bundle();
                    bundle.putInt("type", 1);
                    fragment_wfcdxm.setArguments(bundle);
                    changeFragment(fragment_wfcdxm);
                } else {
                    fragmentTransaction.show(fragment_wfcdxm);
                }
                break;
            case 1:
                // State 1 builds the second FragmentXM2 with type 2 in the same way.
                if (fragment_wsddxm == null) {
                    fragment_wsddxm = new FragmentXM2();
                    bundle = new Bundle();
                    bundle.putInt("type", 2);
                    fragment_wsddxm.setArguments(bundle);
                    changeFragment(fragment_wsddxm);
                } else {
                    fragmentTransaction.show(fragment_wsddxm);
                }
                break;
            case 2:
                if (frgmentSuPei == null) {
                    frgmentSuPei = new FrgmentSuPei();
                    changeFragment(frgmentSuPei);
                } else {
                    fragmentTransaction.show(frgmentSuPei);
                }
                break;
        }
        // commitAllowingStateLoss goes through even after the activity's state has been saved,
        // where commit would throw; a change made then may be missing after restoration.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 添加并显示fragment
     *
     * @param e 要添加的fragment
     */
    private void changeFragment(Fragment e) {
        // The fragment is recorded before it is added, so the next changeStatu hides it along with
        // the others.
        fragmentArrayList.add(e);
        fragmentTransaction.add(R.id.xmgl_content, e);
        fragmentTransaction.show(e);
    }

    /**
     * 隐藏所有的Fragment
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        for (Fragment f : fragmentArrayList) {
            fragmentTransaction.hide(f);
        }
    }


}
