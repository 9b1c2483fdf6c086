/*
 * Shows one FragmentXM2 in R.id.frameLayout under the title "我的项目". initView sets the title and
 * calls initFragment, which sets up the support fragment manager and the tracking list and then
 * calls changeStatu(0). changeStatu opens a transaction and hides every fragment tracked so far.
 * It then either creates and adds the fragment for the chosen state, with an int "type" argument
 * in the shared bundle, or shows the one made earlier, and commits. fragmentArrayList is the only
 * record of added fragments that hideFragments relies on.
 */
package com.example.administrator.szb.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseFragmentActivity;
import com.example.administrator.szb.fragments.fragment_forXM.FragmentXM2;

import java.util.ArrayList;

public class MyXM2Activity extends MVPBaseFragmentActivity {

    private TextView textView;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private FragmentXM2 fragment_wfcdxm;
    private FragmentXM2 fragment_wsddxm;
private Bundle bundle=new Bundle();
    private ArrayList<Fragment> fragmentArrayList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.removeRestoredFragments(this, savedInstanceState, R.id.frameLayout);
        setContentView(R.layout.comment_fragment);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        textView = (TextView) findViewById(R.id.bar_title);
        textView.setText("我的项目");
        initFragment();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initData() {

    }

    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        fragmentArrayList = new ArrayList<>();
        // This is the only changeStatu call in the activity, so fragment_wfcdxm with type 1 is the
        // only fragment created here.
        changeStatu(0);

    }

    /**
     * State 0 maps to fragment_wfcdxm with type 1, and state 1 maps to fragment_wsddxm with type
     * 2. Any other value commits a transaction that only hides.
     */
    private void changeStatu(int statu) {
        fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding everything first leaves at most the chosen fragment visible after the commit.
        hideFragments(fragmentTransaction);
        switch (statu) {
            case 0:
                if (fragment_wfcdxm == null) {
                    fragment_wfcdxm = new FragmentXM2();
                    bundle.putInt("type",1);
                    fragment_wfcdxm.setArguments(bundle);
                    changeFragment(fragment_wfcdxm);
                } else {
                    fragmentTransaction.show(fragment_wfcdxm);
                }
                break;
            case 1:
                if (fragment_wsddxm == null) {
                    fragment_wsddxm = new FragmentXM2();
                    bundle.putInt("type",2);
                    fragment_wsddxm.setArguments(bundle);
                    changeFragment(fragment_wsddxm);
                } else {
                    fragmentTransaction.show(fragment_wsddxm);

                }
                break;


            default:
                break;
        }
        // One commit covers the hides plus the add or show, so they apply together.
        fragmentTransaction.commit();
    }

    /**
     * Works inside the transaction changeStatu has open and leaves the commit to it; adding to the
     * list lets later hideFragments calls reach this fragment.
     */
    private void changeFragment(Fragment fragment) {
        fragmentArrayList.add(fragment);
        fragmentTransaction.add(R.id.frameLayout, fragment);
        fragmentTransaction.show(fragment);
    }

    private void hideFragments(FragmentTransaction fragmentTransaction) {
        for (Fragment fragment : fragmentArrayList) {
            fragmentTransaction.hide(fragment);
        }
    }
}
