/*
 * Lets the user switch between two login forms shown as fragments in one frame, with two text
 * views acting as tabs. initFragment recovers fragments that the FragmentManager restored under
 * their class-name tags, then selects mode 0. Each switch runs one transaction. It resets both
 * tabs, hides every known fragment and highlights the chosen tab. It then shows the existing
 * fragment, or creates and adds a new one, and commits. fragmentArrayList holds every fragment
 * already added, which hideFragments relies on.
 */
package com.example.administrator.szb.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.fragments.FragmentGuWenLogin;
import com.example.administrator.szb.fragments.FragmentUserLogin;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.tool_bar)
    Toolbar toolBar;
    @Bind(R.id.tv_user)
    TextView tvUser;
    @Bind(R.id.tv_jrgwuser)
    TextView tvJrgwuser;
    @Bind(R.id.login_model_content)
    FrameLayout loginModelContent;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    /**
     * Holds every fragment added to the frame, recovered or new, so that a switch can hide all of
     * them before showing one.
     */
    private ArrayList<Fragment> fragmentArrayList;
    private FragmentUserLogin fragmentUserLogin;
    private FragmentGuWenLogin fragmentGuWenLogin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initFragment();
        SampleApplicationLike.getActivitiesInstance().add(this);
    }

    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        fragmentArrayList=new ArrayList<>();
        // After the activity is recreated, the manager has already restored fragments under the
        // class-name tag that changeFragment used. Reusing them here avoids adding a second copy
        // on top of the first.
        fragmentUserLogin = (FragmentUserLogin) fragmentManager.findFragmentByTag(FragmentUserLogin.class.getName());
        if (fragmentUserLogin != null) {
            fragmentArrayList.add(fragmentUserLogin);
        }
        fragmentGuWenLogin = (FragmentGuWenLogin) fragmentManager.findFragmentByTag(FragmentGuWenLogin.class.getName());
        if (fragmentGuWenLogin != null) {
            fragmentArrayList.add(fragmentGuWenLogin);
        }
        // Mode 0 is selected on every creation, so the user form is shown first even if the other
        // form was showing before recreation.
        setModelLogin(0);
    }

    @OnClick({R.id.tv_user, R.id.tv_jrgwuser})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user:
                setModelLogin(0);
                break;
            case R.id.tv_jrgwuser:
                setModelLogin(1);
                break;
        }
    }

    /**
     * A model of 0 shows FragmentUserLogin and 1 shows FragmentGuWenLogin. Any other value commits
     * a transaction that only hides fragments and leaves both tabs reset.
     */
    private void setModelLogin(int model) {
        resetStatu();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding runs before a new fragment is added, so the list does not yet contain it. For
        // example, the first tap on tv_jrgwuser hides the user fragment, creates
        // FragmentGuWenLogin, adds it to the list and the frame, and shows it. The next tap on
        // tv_user hides both and shows the user fragment again.
        hideFragments(fragmentTransaction);
        switch (model) {
            case 0:
                changeStatu(model);
                if (fragmentUserLogin == null) {
                    fragmentUserLogin = new FragmentUserLogin();
                    changeFragment(fragmentUserLogin);
                } else {
                    fragmentTransaction.show(fragmentUserLogin);
                }
                break;
            case 1:
                changeStatu(model);
                if (fragmentGuWenLogin == null) {
                    fragmentGuWenLogin = new FragmentGuWenLogin();
                    changeFragment(fragmentGuWenLogin);
                } else {
                    fragmentTransaction.show(fragmentGuWenLogin);
                }
                break;

        }
        // A single commit applies the hides, the add and the show together.
        fragmentTransaction.commit();
    }

    /**
     * Expects fragmentTransaction to be the transaction left open by setModelLogin. The class-name
     * tag is what initFragment searches for.
     */
    private void changeFragment(Fragment fragment) {
        fragmentArrayList.add(fragment);
        fragmentTransaction.add(R.id.login_model_content, fragment, fragment.getClass().getName());
        fragmentTransaction.show(fragment);
    }

    /**
     * Highlights the chosen tab. Its background is made opaque and swapped for the rounded white
     * shape, and its text uses the primary color. The other tab gets a fully transparent
     * background and white text.
     */
    private void changeStatu(int model) {
        switch (model) {
            case 0:
                tvUser.getBackground().setAlpha(255);
                tvUser.setBackgroundResource(R.drawable.white_shixinbg_roundcorner);
                tvUser.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvJrgwuser.getBackground().setAlpha(0);
                tvJrgwuser.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                tvJrgwuser.getBackground().setAlpha(255);
                tvJrgwuser.setBackgroundResource(R.drawable.white_shixinbg_roundcorner);
                tvJrgwuser.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvUser.getBackground().setAlpha(0);
                tvUser.setTextColor(getResources().getColor(R.color.white));
                break;

        }
    }

    /**
     * Hiding a fragment that is already hidden has no visible effect, so the whole list is hidden
     * rather than tracking which fragment is visible.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        for (Fragment fragment : fragmentArrayList) {
            fragmentTransaction.hide(fragment);
        }
    }

    /**
     * Puts both tabs in the unselected look, white text over a transparent background, before
     * changeStatu highlights one of them.
     */
    private void resetStatu() {
        tvUser.setTextColor(getResources().getColor(R.color.white));
        tvUser.getBackground().setAlpha(0);
        tvJrgwuser.getBackground().setAlpha(0);
        tvJrgwuser.setTextColor(getResources().getColor(R.color.white));
    }
}
