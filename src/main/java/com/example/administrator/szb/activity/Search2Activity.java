/*
 * Runs a keyword search and shows the results across five category fragments that share one
 * container. Submitting the edit text calls requestData, which posts the query with the logged-in
 * user's id. The response is parsed into dataBean_search, the five radio-button labels are updated
 * with per-category counts, and initFragment redraws the tab held in selectTab. The radio group
 * and the XTabLayout each write selectTab and call initFragment on their own. canReq is cleared
 * while a request is in flight and set again by any response, failure or text edit.
 */
package com.example.administrator.szb.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseFragmentActivity;
import com.example.administrator.szb.bean.SearchBean;
import com.example.administrator.szb.fragments.search.SearchANli;
import com.example.administrator.szb.fragments.search.SearchFaLv;
import com.example.administrator.szb.fragments.search.SearchJG;
import com.example.administrator.szb.fragments.search.SearchWD;
import com.example.administrator.szb.fragments.search.SearchZX;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;

import java.util.HashMap;

public class Search2Activity extends MVPBaseFragmentActivity {
    /**
     * Holds five tabs added in initEvent. Their positions 0 to 4 are the same indices that
     * initFragment switches on.
     */
    private XTabLayout tabLayout;
    EditText search_edit_srnr;//输入框内容
    RadioButton search_radiobutton_anli,search_radiobutton_falv,
            search_radiobutton_jrgw,search_radiobutton_hyyh,search_radiobutton_zx;//tab item
    RadioGroup  search_radioGroup;
    /**
     * These five fragment fields stay null until initFragment first shows their index. After that
     * the same instance is reused and only hidden or shown.
     */
    SearchANli searchANli;
    SearchFaLv searchFaLv;
    SearchJG searchJG;
    SearchWD searchWD;
    SearchZX searchZX;

    /**
     * Stays null until the first successful response. While it is null, initFragment shows
     * fragments without calling setDatas. Each later response replaces it whole.
     */
    SearchBean dataBean_search = null;//搜索到的数据，通过初始化各个fragment来加载出来
    /**
     * Written by both the radio group and the tab layout, and always in the range 0 to 4.
     */
    int selectTab = 0;//当前选中的tab位置，搜索结果返回后按此位置刷新
    /**
     * onTextChanged also sets this true, so editing the text while a request is pending lets a
     * second request go out before the first returns.
     */
    private boolean canReq = true;//false 则不请求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same container id that initFragment adds every search fragment to.
        BaseActivity.removeRestoredFragments(this, savedInstanceState, R.id.content);
        setContentView(R.layout.activity_search2);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter; the activity does its HTTP work itself in requestData.
        return null;
    }

    @Override
    protected void initView() {
        tabLayout = findViewById(R.id.tabLayout2);
        search_radiobutton_anli = findViewById(R.id.search_radiobutton_anli);
        search_radiobutton_falv = findViewById(R.id.search_radiobutton_falv);
        search_radioGroup = findViewById(R.id.search_radioGroup);
        search_edit_srnr = findViewById(R.id.search_edit_srnr);

        search_radiobutton_jrgw = findViewById(R.id.search_radiobutton_jrgw);
        search_radiobutton_hyyh = findViewById(R.id.search_radiobutton_hyyh);
        search_radiobutton_zx = findViewById(R.id.search_radiobutton_zx);
        search_edit_srnr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit re-arms requests, even in the middle of a pending search.
                canReq = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initEvent() {
        search_edit_srnr.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A key event with KEYCODE_UNKNOWN or KEYCODE_ENTER also counts as a search,
                // alongside the IME search action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN
                        || event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    // Trimming means input made only of spaces yields an empty string, which sends
                    // nothing. The action is still reported as handled.
                    String srnr = search_edit_srnr.getText().toString().trim();
                    if (!TextUtils.isEmpty(srnr)) {
                        requestData(srnr);
                    }
                    return true;

                }
                // Other editor actions and key codes fall back to the default handling.
                return false;
            }
        });
        // The radio ids map to the same indices as the tabs, in this order: jrgw 0, hyyh 1, zx 2,
        // anli 3, falv 4. Neither selector updates the other's checked state.
        search_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i){
                    case R.id.search_radiobutton_jrgw:
                        selectTab=0;initFragment(selectTab);
                        break;
                    case R.id.search_radiobutton_hyyh:
                        selectTab=1;initFragment(selectTab);
                        break;
                    case R.id.search_radiobutton_zx:
                        selectTab=2;initFragment(selectTab);
                        break;
                    case R.id.search_radiobutton_anli:
                        selectTab=3;initFragment(selectTab);
                        break;
                    case R.id.search_radiobutton_falv:
                        selectTab=4;initFragment(selectTab);
                        break;
                }
            }
        });
        // The order of the addTab calls fixes the tab positions 0 to 4 that initFragment relies
        // on.
        tabLayout.addTab(tabLayout.newTab().setText("机构"));
        tabLayout.addTab(tabLayout.newTab().setText("问答"));
        tabLayout.addTab(tabLayout.newTab().setText("投行资讯"));
        tabLayout.addTab(tabLayout.newTab().setText("案例学习"));
        tabLayout.addTab(tabLayout.newTab().setText("法律法规"));
        tabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // The tab position is used directly as the fragment index.
                selectTab = tab.getPosition();
                initFragment(selectTab);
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

    }

    //各个fragment 做相应处理
    private void initFragment(int index) {
        FragmentTransaction transaction = getFragmentTransaction();
        hideFragment(transaction);
        switch (index) {
            case 0:
                if (searchJG != null) {
                    if (dataBean_search != null) {
                        // setDatas runs on every show, so a reused fragment picks up the latest
                        // results each time its tab is selected.
                        searchJG.setDatas(dataBean_search.getData().getCounList());
                    }
                    transaction.show(searchJG);
                } else {
                    searchJG = new SearchJG();
                    if (dataBean_search != null) {
                        // A new fragment gets its data before it is added in this same
                        // transaction.
                        searchJG.setDatas(dataBean_search.getData().getCounList());
                    }
                    transaction.add(R.id.content, searchJG);
                }

                break;
            case 1:
                if (searchWD != null) {
                    if (dataBean_search != null) {
                        searchWD.setDatas(dataBean_search.getData().getReferList());
                    }
                    transaction.show(searchWD);
                } else {
                    searchWD = new SearchWD();
                    if (dataBean_search != null) {
                        searchWD.setDatas(dataBean_search.getData().getReferList());
                    }
                    transaction.add(R.id.content, searchWD);
                }

                break;
            case 2:
                if (searchZX != null) {
                    if (dataBean_search != null) {
                        searchZX.setDatas(dataBean_search.getData().getArtiList());
                    }
                    transaction.show(searchZX);
                } else {
                    searchZX = new SearchZX();
                    if (dataBean_search != null) {
                        searchZX.setDatas(dataBean_search.getData().getArtiList());
                    }
                    transaction.add(R.id.content, searchZX);
                }

                break;
            case 3:
                if (searchANli != null) {
                    if (dataBean_search != null) {
                        searchANli.setDatas(dataBean_search.getData().getAnliList());
                    }
                    transaction.show(searchANli);
                } else {
                    searchANli = new SearchANli();
                    if (dataBean_search != null) {
                        searchANli.setDatas(dataBean_search.getData().getAnliList());
                    }
                    transaction.add(R.id.content, searchANli);
                }

                break;
            case 4:
                if (searchFaLv != null) {
                    if (dataBean_search != null) {
                        searchFaLv.setDatas(dataBean_search.getData().getLegalList());
                    }
                    transaction.show(searchFaLv);
                } else {
                    searchFaLv = new SearchFaLv();
                    if (dataBean_search != null) {
                        searchFaLv.setDatas(dataBean_search.getData().getLegalList());
                    }
                    transaction.add(R.id.content, searchFaLv);
                }

                break;
        }
        // Keeps selectTab in step even when initFragment is called directly, as from the search
        // callback.
        selectTab = index;
        // Commits even if the activity's state has already been saved, accepting that this change
        // may be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only fragments that were created can have been added, so the null ones are skipped.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (searchJG != null) {
            transaction.hide(searchJG);
        }
        if (searchWD != null) {
            transaction.hide(searchWD);
        }
        if (searchZX != null) {
            transaction.hide(searchZX);
        }
        if (searchANli != null) {
            transaction.hide(searchANli);
        }
        if (searchFaLv != null) {
            transaction.hide(searchFaLv);
        }

    }

    //搜索请求
    private void requestData(String query) {
        if (!canReq) return;
        canReq = false;
        // Both callbacks dismiss this dialog and set canReq back to true.
        DialogUtil.showIsoProgressbar(context, "正在搜索");
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("param", query);
        // Concatenating with an empty string turns the user id into a string value in the map.
        map.put("users_id", ""+SampleApplicationLike.getUserloginInstance().getId());
        String url = "https://www.search-service.example/api/Resource/gimps";
        HttpUtils.post2(activity, url, map, 0, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String result) {
                DialogUtil.dismissDialog_ios();
                canReq = true;
                // The parsed bean replaces the previous results entirely.
                dataBean_search = JSON.parseObject(result, new TypeReference<SearchBean>() {

                });
                // All five labels are first reset to a count of 0. Any list that comes back null
                // then shows (0) rather than the previous query's count.
                search_radiobutton_jrgw.setText("机构\n(0)");
                search_radiobutton_hyyh.setText("问答\n(0)");
                search_radiobutton_zx.setText("资讯\n(0)");
                search_radiobutton_anli.setText("案例学习\n(0)");
                search_radiobutton_falv.setText("法律法规\n(0)");
                // The label count is the list size. For example, a counList with 3 entries
                // produces the 机构 label with (3) on its second line.
                if(dataBean_search.getData().getCounList() != null && dataBean_search.getData().getCounList().size() >= 0){
                    search_radiobutton_jrgw.setText("机构\n(" + dataBean_search.getData().getCounList().size()+")");
                }
                if(dataBean_search.getData().getReferList() != null && dataBean_search.getData().getReferList().size() >= 0){
                    search_radiobutton_hyyh.setText("问答\n(" + dataBean_search.getData().getReferList().size()+")");
                }
                if(dataBean_search.getData().getArtiList() != null && dataBean_search.getData().getArtiList().size() >= 0){
                    search_radiobutton_zx.setText("资讯\n(" + dataBean_search.getData().getArtiList().size()+")");
                }
                if(dataBean_search.getData().getAnliList() != null && dataBean_search.getData().getAnliList().size() >= 0){
                    search_radiobutton_anli.setText("案例学习\n(" + dataBean_search.getData().getAnliList().size()+")");
                }
                if(dataBean_search.getData().getLegalList() != null && dataBean_search.getData().getLegalList().size() >= 0){
                    search_radiobutton_falv.setText("法律法规\n(" + dataBean_search.getData().getLegalList().size()+")");
                }

                // Only the current tab is redrawn now. The other fragments receive the new lists
                // when they are next selected, because initFragment calls setDatas on each show.
                initFragment(selectTab);
            }


            @Override
            public void onFailure(int requestCode, String result) {
                // On failure dataBean_search and the labels keep the previous search's values.
                DialogUtil.dismissDialog_ios();
                canReq = true;
            }
        });
    }
}
