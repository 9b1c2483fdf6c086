/*
 * Shows a follow-management screen with two tabs. Each tab is backed by its own FragmentGZGL
 * instance, and the two differ only in their "type" argument, 1 or 2. Each fragment is created the
 * first time its tab is chosen and added to the content frame; after that it is only hidden or
 * shown, so it keeps its state across tab switches. Each switch uses one transaction that hides
 * every fragment created so far, then adds or shows the chosen one, and commits.
 */
package com.example.administrator.szb.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.fragments.fragment_forMy.FragmentGZGL;

import java.util.ArrayList;

public class GZGLActivity extends BaseActivity {

    @Bind(R.id.gzgl_wdgz)
    RadioButton gzglWdgz;
    @Bind(R.id.gzgl_gzwd)
    RadioButton gzglGzwd;
    @Bind(R.id.gzgl_radiogroup)
    RadioGroup gzglRadiogroup;
    @Bind(R.id.gzgl_content)
    FrameLayout gzglContent;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;   //fragment事务处理
    private ArrayList<Fragment> fragmentArrayList;  //装fragment的集合
    private FragmentGZGL fragment_wtcdwt;
    private FragmentGZGL fragment_wsddwt;

    int type =-1;
    private Bundle bundle=new Bundle();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        removeRestoredFragments(this, savedInstanceState, R.id.gzgl_content);
        setContentView(R.layout.gzgl_activiyt);
        ButterKnife.bind(this);
        initToolbar(R.id.gzgl_toolbar_include,"关注管理");
        // The first tab is shown before initView attaches the checked-change listener, so the
        // default fragment is created without a change event.
        initFragment();
        initView();
    }

    private void initView() {
        gzglRadiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // Ids other than the two tab buttons are ignored, so nothing changes for them.
                switch (checkedId){
                    case R.id.gzgl_wdgz:
                        changeStatu(1);
                        break;
                    case R.id.gzgl_gzwd:
                        changeStatu(2);
                        break;
                }
            }
        });
    }

    private void initFragment() {
        fragmentManager=getSupportFragmentManager();
        fragmentArrayList=new ArrayList<Fragment>();
        changeStatu(1);
    }

    /**
     * Trace: at start the list is empty, so nothing is hidden and fragment 1 is created and added.
     * Choosing tab 2 hides fragment 1 and creates fragment 2. Returning to tab 1 hides both and
     * shows fragment 1 again.
     */
    private void changeStatu(int statu) {
        fragmentTransaction=fragmentManager.beginTransaction();
        // Hiding comes first in the same transaction, so showing the chosen fragment afterwards
        // leaves exactly that one visible.
        hideFragments(fragmentTransaction);
        switch (statu){
            case 1:
                if(fragment_wtcdwt==null){
                    fragment_wtcdwt=new FragmentGZGL();
                    // A new Bundle is made each time, so the two fragments never share an
                    // arguments object.
                    bundle=new Bundle();
                    bundle.putInt("type",1);
                    fragment_wtcdwt.setArguments(bundle);
                    changeFragment(fragment_wtcdwt);
                }else{
                    fragmentTransaction.show(fragment_wtcdwt);
                }
                break;
            case 2:
                if(fragment_wsddwt==null){
                    fragment_wsddwt =new FragmentGZGL();
                    bundle=new Bundle();
                    bundle.putInt("type",2);
                    fragment_wsddwt.setArguments(bundle);
                    changeFragment(fragment_wsddwt);
                }else{
                    fragmentTransaction.show(fragment_wsddwt);
                }
                break;
        }
        // One commit per switch applies the hides and the add or show together.
        fragmentTransaction.commit();
    }

    private void changeFragment(FragmentGZGL fragment) {
        // Each fragment is recorded once, because the null checks in changeStatu create it only
        // once; hideFragments relies on this list to hide it later.
        fragmentArrayList.add(fragment);
        fragmentTransaction.add(R.id.gzgl_content,fragment);
        fragmentTransaction.show(fragment);
    }

    private void hideFragments(FragmentTransaction fragmentTransaction) {
        for (Fragment fragment:fragmentArrayList) {
            fragmentTransaction.hide(fragment);
        }
    }
}
