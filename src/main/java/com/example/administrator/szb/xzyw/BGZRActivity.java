/*
 * Shows a form screen whose two sections are swapped by a radio group, and loads form data for a
 * business from a server. onCreate inflates the layout, binds views through the ViewBinder,
 * registers the activity in the application's shared activity list, sets the toolbar title and
 * wires the radio group. It then reads counselor_id from the intent and posts a request with it
 * and the id extra. A successful response is stored in ywbdBean and a failure shows a toast. Taps
 * on the bound rows and button reach onViewClicked, whose switch has only a default case, so they
 * trigger nothing.
 */
package com.example.administrator.szb.xzyw;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.bean.YWBDBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import java.util.ArrayList;
import java.util.HashMap;

public class BGZRActivity extends BaseActivity {
    /**
     * Bound fields must stay non-private because the ViewBinder in this package assigns and clears
     * them directly.
     */
    @Bind(R.id.tjzl_edit_bghy_bgzc)
    EditText tjzlEditBghyBgzc;
    @Bind(R.id.tjzl_ll_bghy_bgzr)
    LinearLayout tjzlLlBghyBgzr;
    @Bind(R.id.tjzl_edit_hyyq_bgzr)
    EditText tjzlEditHyyqBgzr;
    @Bind(R.id.tjzl_ll_hyyq_bgzr)
    LinearLayout tjzlLlHyyqBgzr;
    @Bind(R.id.tjzl_edit_ylyq_bgzr)
    EditText tjzlEditYlyqBgzr;
    @Bind(R.id.tjzl_ll_ylyq_bgzr)
    LinearLayout tjzlLlYlyqBgzr;
    @Bind(R.id.tjzl_edit_zcgm_bgzr)
    EditText tjzlEditZcgmBgzr;
    @Bind(R.id.tjzl_ll_zcgm_bgzr)
    LinearLayout tjzlLlZcgmBgzr;
    @Bind(R.id.tjzl_text_rzzt_sgfs_bgzr)
    TextView tjzlTextRzztSgfsBgzr;
    @Bind(R.id.tjzl_ll_rzzt_sgfs_bgzr)
    LinearLayout tjzlLlRzztSgfsBgzr;
    @Bind(R.id.tjzl_text_sssc_bgzr)
    TextView tjzlTextSsscBgzr;
    @Bind(R.id.tjzl_ll_sssc_bgzr)
    LinearLayout tjzlLlSsscBgzr;
    @Bind(R.id.tjzl_edit_zsz_bgzr)
    EditText tjzlEditZszBgzr;
    @Bind(R.id.tjzl_ll_zsz_bgzr)
    LinearLayout tjzlLlZszBgzr;
    @Bind(R.id.tjzl_edit_ltsz_bgzr)
    EditText tjzlEditLtszBgzr;
    @Bind(R.id.tjzl_ll_ltsz_bgzr)
    LinearLayout tjzlLlLtszBgzr;
    @Bind(R.id.tjzl_edit_zgb_bgzr)
    EditText tjzlEditZgbBgzr;
    @Bind(R.id.tjzl_ll_zgb_bgzr)
    LinearLayout tjzlLlZgbBgzr;
    @Bind(R.id.tjzl_edit_cgbl_bgzr)
    EditText tjzlEditCgblBgzr;
    @Bind(R.id.tjzl_ll_cgbl_bgzr)
    LinearLayout tjzlLlCgblBgzr;
    @Bind(R.id.tjzl_edit_sgjd_bgzr)
    EditText tjzlEditSgjdBgzr;
    @Bind(R.id.tjzl_ll_sgjd_bgzr)
    LinearLayout tjzlLlSgjdBgzr;
    @Bind(R.id.tjzl_edit_sgnd_bgzr)
    EditText tjzlEditSgndBgzr;
    @Bind(R.id.tjzl_ll_sgnd_bgzr)
    LinearLayout tjzlLlSgndBgzr;
    @Bind(R.id.tjzl_edit_ssnd_bgzr)
    EditText tjzlEditSsndBgzr;
    @Bind(R.id.tjzl_ll_ssnd_bgzr)
    LinearLayout tjzlLlSsndBgzr;
    @Bind(R.id.tjzl_edit_lxr_bgzr)
    EditText tjzlEditLxrBgzr;
    @Bind(R.id.tjzl_ll_lxr_bgzr)
    LinearLayout tjzlLlLxrBgzr;
    @Bind(R.id.tjzl_edit_lxfs_bgzr)
    EditText tjzlEditLxfsBgzr;
    @Bind(R.id.tjzl_ll_lxfs_bgzr)
    LinearLayout tjzlLlLxfsBgzr;
    @Bind(R.id.tjzl_edit_yq_bgzr)
    EditText tjzlEditYqBgzr;
    @Bind(R.id.tjzl_test_zs_bgzr)
    TextView tjzlTestZsBgzr;
    @Bind(R.id.tjzl_button_tj_bgzr)
    Button tjzlButtonTjBgzr;
    /**
     * The two options of tjzlRadiogroupChooseBgzr; their ids are the cases in
     * initRadioGroupListener.
     */
    @Bind(R.id.tjzl_radiobutton_choose_bgzc_bgzr)
    RadioButton tjzlRadiobuttonChooseBgzcBgzr;
    @Bind(R.id.tjzl_radiobutton_choose_xkzr_bgzr)
    RadioButton tjzlRadiobuttonChooseXkzrBgzr;
    @Bind(R.id.tjzl_radiogroup_choose_bgzr)
    RadioGroup tjzlRadiogroupChooseBgzr;
    @Bind(R.id.tjzl_ll_bgzr_xkzr)
    LinearLayout tjzlLlBgzrXkzr;
    /**
     * Shown while the first radio button is checked and hidden while the second is, the reverse of
     * tjzlLlBgzrXkzr.
     */
    @Bind(R.id.tjzl_ll_bgzr_bgzc)
    LinearLayout tjzlLlBgzrBgzc;
    @Bind(R.id.tjzl_text_bmxy_xydk)
TextView tjzlTextBmxyXydk;
/**
 * Stays 0 until hasIntent runs, and remains 0 when the intent has no counselor_id extra; it is
 * sent as the string "0" then.
 */
private int counselor_id = 0;
/**
 * Null until the first successful response arrives; a failed request leaves it as it was.
 */
YWBDBean ywbdBean;
    ArrayList<String> info = new ArrayList<>();
    int position = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, since bind requires every view to
        // exist and would throw on an empty content view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bgzr_activity);
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        initToolbar(R.id.bgzr_toolbar_include, "并购转让");
        // Needs the bound tjzlRadiogroupChooseBgzr, so it has to come after ButterKnife.bind.
        initRadioGroupListener();
        // counselor_id must be read before it is sent with the request
        hasIntent();
        // The id extra defaults to -1, so an intent without it sends business_id "-1".
        requestData(getIntent().getIntExtra("id",-1));
        // Called last, once both views it receives have been bound.
        editListenter(tjzlEditYqBgzr,tjzlTestZsBgzr);
    }
            /**
             * Copies the intent's counselor_id extra into the field read by requestData.
             */
            private void hasIntent() {
        Intent intent = getIntent();
        counselor_id = intent.getIntExtra("counselor_id", 0);
    }
    /**
     * Builds a string-valued parameter map and posts it asynchronously; the method returns before
     * any reply. With id 42 and counselor_id 7 the map holds code from HttpUtil.getParam(),
     * business_id "42" and counselor_id "7".
     */
    private void requestData(int id) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("code", HttpUtil.getParam());
        map.put("business_id", id+"");
        map.put("counselor_id", counselor_id+"");
        // Volley delivers both callbacks on the main thread, so they may touch the activity and
        // show a toast without switching threads.
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, YWBDBean.class, "https://www.service.example/api/base/busform", map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // The cast relies on HttpUtil parsing the reply into the YWBDBean class passed
                // above; nothing on this screen reads the stored bean.
                ywbdBean = ((YWBDBean) response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only a short toast is shown; no retry happens and ywbdBean keeps its previous
                // value.
                Toast.makeText(BGZRActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * The listener fires only when the checked button changes, so until the first change the two
     * sections keep the visibility set in the layout.
     */
    private void initRadioGroupListener() {
        tjzlRadiogroupChooseBgzr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                // Each case shows one container and hides the other, so exactly one is visible
                // after any change; an id outside the two cases changes nothing.
                switch (i) {
                    case R.id.tjzl_radiobutton_choose_bgzc_bgzr:
                        tjzlLlBgzrBgzc.setVisibility(View.VISIBLE);
                        tjzlLlBgzrXkzr.setVisibility(View.GONE);
                        break;
                    case R.id.tjzl_radiobutton_choose_xkzr_bgzr:
                        tjzlLlBgzrBgzc.setVisibility(View.GONE);
                        tjzlLlBgzrXkzr.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }

    /**
     * These ids match the views that get a click listener in the ViewBinder; the edit fields and
     * tjzlTestZsBgzr are not among them.
     */
    @OnClick({R.id.tjzl_ll_sgnd_bgzr, R.id.tjzl_ll_ssnd_bgzr, R.id.tjzl_ll_bgzr_xkzr, R.id.tjzl_ll_ylyq_bgzr, R.id.tjzl_ll_ltsz_bgzr, R.id.tjzl_ll_lxr_bgzr, R.id.tjzl_ll_zsz_bgzr, R.id.tjzl_ll_lxfs_bgzr, R.id.tjzl_ll_rzzt_sgfs_bgzr, R.id.tjzl_ll_zgb_bgzr, R.id.tjzl_ll_hyyq_bgzr, R.id.tjzl_ll_zcgm_bgzr, R.id.tjzl_ll_bghy_bgzr, R.id.tjzl_ll_cgbl_bgzr, R.id.tjzl_text_bmxy_xydk,R.id.tjzl_ll_bgzr_bgzc, R.id.tjzl_ll_sssc_bgzr, R.id.tjzl_ll_sgjd_bgzr, R.id.tjzl_button_tj_bgzr})
    public void onViewClicked(View view) {
        // The view's id is the only thing that tells the callers apart; any case added here must
        // use an id from the annotation list above.
        switch (view.getId()) {
            default:
                break;
        }
    }
}
