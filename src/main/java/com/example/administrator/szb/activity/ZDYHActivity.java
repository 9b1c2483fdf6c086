/*
 * Shows one of two FragmentZDYH lists in a frame, picked with a radio group, and rebuilds the
 * visible one when the user runs a search from the text box. chooseTab opens a transaction and
 * hides every fragment in fragmentArrayList. It then either creates the tab's fragment with
 * arguments taken from the shared param field or shows the cached one, and commits. The keyboard
 * search path first removes the current tab's cached fragment, so chooseTab has to recreate it
 * with the new param. type records the selected tab and drives both the search path and the search
 * icon.
 */
package com.example.administrator.szb.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.fragments.fragment_forTW.FragmentZDYH;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import java.util.ArrayList;

public class ZDYHActivity extends BaseActivity {

    @Bind(R.id.zdyh_image_fh)
    ImageView zdyhImageFh;
    @Bind(R.id.zdyh_image_search)
    ImageView zdyhImageSearch;
    @Bind(R.id.zdyh_edit_srnr)
    EditText zdyhEditSrnr;
    @Bind(R.id.toolbar7)
    Toolbar toolbar7;
    @Bind(R.id.textView47)
    TextView textView47;
    @Bind(R.id.zdyh_radiobutton_jrgw)
    RadioButton zdyhRadiobuttonJrgw;
    @Bind(R.id.zdyh_radiobutton_hyyh)
    RadioButton zdyhRadiobuttonHyyh;
    @Bind(R.id.radioGroup)
    RadioGroup radioGroup;
    @Bind(R.id.textView48)
    TextView textView48;
    @Bind(R.id.zdyh_framelayout_content)
    FrameLayout zdyhFramelayoutContent;
    @Bind(R.id.zdyh_text_qrtw)
    TextView zdyhTextQrtw;

    // Fragment数据集合及fragment管理器
    private ArrayList<Fragment> fragmentArrayList;
    /**
     * Set in initFragment; chooseTab and removeTabFragment both begin their transactions from it.
     */
    private FragmentManager fragmentManager;
    /**
     * Holds the transaction chooseTab is building so that changeFragment can add to it; it is only
     * meaningful between beginTransaction and commit inside chooseTab.
     */
    private FragmentTransaction fragmentTransaction;

    /**
     * Search text passed to each newly created fragment as the "param" argument, with "0" standing
     * for an empty box. It is shared by both tabs, so a tab built for the first time picks up
     * whatever the last search left here.
     */
    private String param = "0";
    /**
     * Cached fragments for tab 0 and tab 1; null means chooseTab must create one on its next
     * visit.
     */
    FragmentZDYH fragmentJRGW, fragmentHYYH;
    Bundle bundle;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called with the fragment container id before the layout is inflated and before any new
        // fragment is added.
        removeRestoredFragments(this, savedInstanceState, R.id.zdyh_framelayout_content);
        setContentView(R.layout.zdyh_activity);
        // 添加Activity到堆栈
        SampleApplicationLike.getActivitiesInstance().add(this);
        // Binding must follow setContentView so the ids resolve, and must precede initView, which
        // uses the bound edit text and radio group.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        initFragment();
        zdyhEditSrnr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs on the keyboard's search action, or on a key event whose code is
                // KEYCODE_UNKNOWN or KEYCODE_ENTER. The event is null for plain IME actions, hence the
                // null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN
                        || event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    if (type == 0) {
                        // Clearing the cached fragment makes chooseTab build a new one carrying
                        // the new param. The old instance is removed from the manager and from
                        // fragmentArrayList first.
                        removeTabFragment(fragmentJRGW);
                        fragmentJRGW = null;
                        // Blank or whitespace-only input is sent as "0"; otherwise the trimmed
                        // text is used, e.g. "  abc " becomes "abc".
                        if (TextUtils.isEmpty(zdyhEditSrnr.getText().toString().trim())) {
                            param = "0";
                        } else {
                            param = zdyhEditSrnr.getText().toString().trim();
                        }
                        chooseTab(type);
                    } else if (type == 1) {
                        removeTabFragment(fragmentHYYH);
                        fragmentHYYH = null;
                        if (TextUtils.isEmpty(zdyhEditSrnr.getText().toString().trim())) {
                            param = "0";
                        } else {
                            param = zdyhEditSrnr.getText().toString().trim();
                        }
                        chooseTab(type);
                    }

                    // Returning true consumes the action so the editor does not apply its default
                    // handling.
                    return true;
                }
                // Other actions, such as a key event with another code, fall through to the
                // default handling.
                return false;
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Checked ids other than the two buttons are ignored, leaving type and the shown
                // fragment as they were.
                switch (checkedId) {
                    case R.id.zdyh_radiobutton_jrgw:
                        type = 0;
                        chooseTab(type);
                        break;
                    case R.id.zdyh_radiobutton_hyyh:
                        type = 1;
                        chooseTab(type);
                        break;
                    default:
                        break;
                }
            }
        });
    }
    /**
     * Index of the selected tab: 0 for the first radio button, 1 for the second. Although it is
     * declared below initView, field initializers run at construction, so it is already 0 when
     * onCreate reaches initFragment.
     */
    private int type = 0;

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        fragmentArrayList = new ArrayList<>();
        // Shows tab 0 at start, since type is still 0 here.
        chooseTab(type);
    }

    /**
     * 切换Fragment
     */
    private void chooseTab(int index) {
        // All hide, add and show steps below go into this one transaction, so the switch appears
        // at once when it is applied.
        fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding runs before a new fragment is added to fragmentArrayList, so a freshly created
        // fragment is not hidden in the same transaction.
        hideFragments(fragmentTransaction);
        switch (index) {
            case 0:
                if (fragmentJRGW == null) {
                    fragmentJRGW = new FragmentZDYH();
                    bundle = new Bundle();
                    bundle.putString("param", param);
                    // Tab 0 tags its fragment with the int "type" = 2, while tab 1 uses the key
                    // "type_yhhy" = 1.
                    bundle.putInt("type", 2);
                    fragmentJRGW.setArguments(bundle);
                    changeFragment(fragmentJRGW);
                } else {
                    fragmentTransaction.show(fragmentJRGW);
                }
                break;
            case 1:
                if (fragmentHYYH == null) {
                    fragmentHYYH = new FragmentZDYH();
                    bundle = new Bundle();
                    bundle.putString("param", param);
                    bundle.putInt("type_yhhy", 1);
                    fragmentHYYH.setArguments(bundle);
                    changeFragment(fragmentHYYH);
                } else {
                    fragmentTransaction.show(fragmentHYYH);
                }
                break;
            default:
                break;
        }
        // commit schedules the transaction rather than applying it immediately.
        fragmentTransaction.commit();
    }

    /**
     * 添加Fragment
     */
    private void changeFragment(Fragment fragment) {
        // 添加至集合中
        fragmentArrayList.add(fragment);
        // 添加Fragment
        fragmentTransaction.add(R.id.zdyh_framelayout_content, fragment);
        // 展示Fragment
        fragmentTransaction.show(fragment);
    }

    /**
     * Uses its own transaction, committed before chooseTab starts the next one. It also drops the
     * fragment from fragmentArrayList so hideFragments no longer touches it. A null fragment is
     * skipped.
     */
    private void removeTabFragment(Fragment fragment) {
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commit();
            fragmentArrayList.remove(fragment);
        }
    }

    /**
     * 隐藏全部的Fragment
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        // Hides every fragment in the list, whether or not it is currently shown.
        for (Fragment fragment : fragmentArrayList) {
            fragmentTransaction.hide(fragment);
        }
    }

    @OnClick({R.id.zdyh_image_fh, R.id.zdyh_image_search, R.id.zdyh_text_qrtw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zdyh_image_fh://返回
                finish();
                break;
            // The search icon only calls chooseTab for the current tab, which already has a cached
            // fragment, so it re-shows that fragment without rebuilding it. A new search with the
            // typed text happens only through the keyboard action.
            case R.id.zdyh_image_search://显示当前选项卡
                chooseTab(type);
                break;
            // Confirm closes the screen the same way the back image does.
            case R.id.zdyh_text_qrtw://确认
                finish();
                break;
        }
    }
}
