/*
 * Screen that offers nine business rows plus four checkboxes and a submit button. Tapping a row
 * looks up that title in the shared index data and opens YWXQActivity with its id and title.
 * Submitting gathers the ids of the checked items into one comma-separated string and posts it
 * with the user id. Success, or nothing checked, moves on to YWGLYESActivity and closes this
 * screen. When the screen is restarted it reads the static isVisiable map and shows the label of
 * each row marked with 1.
 */
package com.example.administrator.szb.activity.myyewu;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.bean.IndexBean;
import com.example.administrator.szb.bean.ResultBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import java.util.HashMap;

public class YWGLNOActivity extends BaseActivity {
    @Bind(R.id.ywgl_no_image_fh)
    ImageView ywglNoImageFh;

    /**
     * The nine rows are the tap targets that open a business's detail; each has a label further
     * down that can be made visible.
     */
    @Bind(R.id.ywgl_no_ll_gpzy)
    LinearLayout ywglNoLlGpzy;
    @Bind(R.id.ywgl_no_ll_dzjc)
    LinearLayout ywglNoLlDzjc;
    @Bind(R.id.ywgl_no_ll_qylc)
    LinearLayout ywglNoLlQylc;
    @Bind(R.id.ywgl_no_ll_xydk)
    LinearLayout ywglNoLlXydk;
    @Bind(R.id.ywgl_no_ll_gqdr)
    LinearLayout ywglNoLlGqdr;
    @Bind(R.id.ywgl_no_ll_sbzr)
    LinearLayout ywglNoLlSbzr;
    @Bind(R.id.ywgl_no_ll_bgzr)
    LinearLayout ywglNoLlBgzr;
    @Bind(R.id.ywgl_no_ll_dxzf)
    LinearLayout ywglNoLlDxzf;
    @Bind(R.id.ywgl_no_ll_ggpz)
    LinearLayout ywglNoLlGgpz;


    /**
     * 复选框
     */
    @Bind(R.id.ywgl_no_checkbox_gpzz)
    CheckBox ywglNoCheckboxGpzz;
    /**
     * The checkboxes are read in the order gpzz, szgl, fhbs, kjhz when the request is built, not
     * in their field order.
     */
    @Bind(R.id.ywgl_no_checkbox_fhbs)
    CheckBox ywglNoCheckboxFhbs;
    @Bind(R.id.ywgl_no_checkbox_kjhz)
    CheckBox ywglNoCheckboxKjhz;
    @Bind(R.id.ywgl_no_checkbox_szgl)
    CheckBox ywglNoCheckboxSzgl;

    /**
     * 按钮
     */
    @Bind(R.id.ywgl_no_button_tj)
    Button ywglNoButtonTj;


    /**
     * 已办理标识
     */
    @Bind(R.id.ywgl_no_text_gpzy)
    TextView ywglNoTextGpzy;
    @Bind(R.id.ywgl_no_text_dzjc)
    TextView ywglNoTextDzjc;
    @Bind(R.id.ywgl_no_text_qylc)
    TextView ywglNoTextQylc;
    @Bind(R.id.ywgl_no_text_xydk)
    TextView ywglNoTextXydk;
    @Bind(R.id.ywgl_no_text_gqdr)
    TextView ywglNoTextGqdr;
    @Bind(R.id.ywgl_no_text_sbzr)
    TextView ywglNoTextSbzr;
    @Bind(R.id.ywgl_no_text_bgzr)
    TextView ywglNoTextBgzr;
    @Bind(R.id.ywgl_no_text_dxzf)
    TextView ywglNoTextDxzf;
    @Bind(R.id.ywgl_no_text_ggpz)
    TextView ywglNoTextGgpz;

    /**
     * Shared across all instances as a static; keys are row titles, and a value of 1 marks that
     * row's label as visible. Nothing in this class adds or removes entries.
     */
    public static HashMap<String, Integer> isVisiable = new HashMap<>();

    /**
     * The labels are not updated here; the first pass over isVisiable happens only in onRestart.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ywgl_no_activity);
        // Must follow setContentView, because binding looks up the ids in the layout just set.
        ButterKnife.bind(this);
        // Registers this screen in the application's shared activity collection.
        SampleApplicationLike.getActivitiesInstance().add(this);
    }

    /**
     * Walks every key of isVisiable. Values are unboxed for the comparison, so each key must map
     * to a non-null Integer. Keys with any value other than 1 are skipped.
     */
    private void hasIntent() {
        for (String title : isVisiable.keySet()) {
            if (isVisiable.get(title) == 1) {
                // Labels are only ever made visible here, never hidden. A label shown on one
                // restart stays shown even if its map value later changes.
                showYBC(title);
            }
        }
    }

    /**
     * Maps a title to its label by exact string match; a title that matches none of the nine does
     * nothing.
     */
    private void showYBC(String title) {
        if (title.equals("股票质押")) {
            ywglNoTextGpzy.setVisibility(View.VISIBLE);
        } else if (title.equals("大宗减持")) {
            ywglNoTextDzjc.setVisibility(View.VISIBLE);
        } else if (title.equals("企业理财")) {
            ywglNoTextQylc.setVisibility(View.VISIBLE);
        } else if (title.equals("信用贷款")) {
            ywglNoTextXydk.setVisibility(View.VISIBLE);
        } else if (title.equals("过桥短融")) {
            ywglNoTextGqdr.setVisibility(View.VISIBLE);
        } else if (title.equals("三板转让")) {
            ywglNoTextSbzr.setVisibility(View.VISIBLE);
        } else if (title.equals("并购转让")) {
            ywglNoTextBgzr.setVisibility(View.VISIBLE);
        } else if (title.equals("定向增发")) {
            ywglNoTextDxzf.setVisibility(View.VISIBLE);
        } else if (title.equals("杠杆配资")) {
            ywglNoTextGgpz.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The ids listed here are the eleven views that get a click listener; checkboxes and labels
     * are excluded.
     */
    @OnClick({R.id.ywgl_no_image_fh, R.id.ywgl_no_ll_gpzy, R.id.ywgl_no_ll_dzjc, R.id.ywgl_no_ll_qylc,
            R.id.ywgl_no_ll_xydk, R.id.ywgl_no_ll_gqdr, R.id.ywgl_no_ll_sbzr,
            R.id.ywgl_no_ll_bgzr, R.id.ywgl_no_ll_dxzf, R.id.ywgl_no_ll_ggpz,
            R.id.ywgl_no_button_tj})
    public void onViewClicked(View view) {
        // Unknown ids fall through the switch with no action.
        switch (view.getId()) {
            case R.id.ywgl_no_image_fh:
                finish();
                break;
            case R.id.ywgl_no_ll_gpzy:
                goToContent("股票质押");
                break;
            case R.id.ywgl_no_ll_dzjc:
                goToContent("大宗减持");
                break;
            case R.id.ywgl_no_ll_qylc:
                goToContent("企业理财");
                break;
            case R.id.ywgl_no_ll_xydk:
                goToContent("信用贷款");
                break;
            case R.id.ywgl_no_ll_gqdr:
                goToContent("过桥短融");
                break;
            case R.id.ywgl_no_ll_sbzr:
                goToContent("三板转让");
                break;
            case R.id.ywgl_no_ll_bgzr:
                goToContent("并购转让");
                break;
            case R.id.ywgl_no_ll_dxzf:
                goToContent("定向增发");
                break;
            case R.id.ywgl_no_ll_ggpz:
                goToContent("杠杆配资");
                break;
            case R.id.ywgl_no_button_tj:
                requestYWGL();
                break;
        }
    }

    /**
     * The title passed in must equal a business title in the index data exactly for an id to be
     * found.
     */
    private void goToContent(String name) {
        //传入业务的id和title
        int id = 0;
        // If no business matches, the extras stay at id 0 and an empty title, and YWXQActivity
        // still starts.
        String title = "";
        Intent intent = new Intent(this, YWXQActivity.class);
        for (IndexBean.DataBean.BusinessBean bean : SampleApplicationLike.getIndexBeanInstance()
                .getData().getBusiness()) {
            // The loop has no break, so with duplicate titles the last match wins.
            if (bean.getTitle().equals(name)) {
                id = bean.getId();
                title = bean.getTitle();
            }
        }
        // Both extras are read back by YWXQActivity under the keys "id" and "title".
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Builds business_id by appending each checked item's id plus a comma. For example, with gpzz
     * and fhbs checked and ids 3 and 7, the string becomes "3,7,".
     */
    private void requestYWGL() {
        String id_info = "";
        // Each block repeats the same lookup: scan the business list, keep the id of the last
        // entry whose title matches, and append it.
        if (ywglNoCheckboxGpzz.isChecked()) {//股票增值
            String id = "";
            for (IndexBean.DataBean.BusinessBean bean : SampleApplicationLike.getIndexBeanInstance()
                    .getData().getBusiness()) {
                if (bean.getTitle().equals("股票增值")) {
                    id = bean.getId() + "";
                }
            }
            // When no entry matches, an empty id is appended, so only a bare comma is added.
            id_info = id_info + id + ",";
        }
        if (ywglNoCheckboxSzgl.isChecked()) {//市值管理
            String id = "";
            for (IndexBean.DataBean.BusinessBean bean : SampleApplicationLike.getIndexBeanInstance()
                    .getData().getBusiness()) {
                if (bean.getTitle().equals("市值管理方案定制")) {
                    id = bean.getId() + "";
                }
            }
            id_info = id_info + id + ",";
        }
        if (ywglNoCheckboxFhbs.isChecked()) {//分红避税
            String id = "";
            for (IndexBean.DataBean.BusinessBean bean : SampleApplicationLike.getIndexBeanInstance()
                    .getData().getBusiness()) {
                if (bean.getTitle().equals("分红避税")) {
                    id = bean.getId() + "";
                }
            }
            id_info = id_info + id + ",";
        }
        if (ywglNoCheckboxKjhz.isChecked()) {//可交换债
            String id = "";
            for (IndexBean.DataBean.BusinessBean bean : SampleApplicationLike.getIndexBeanInstance()
                    .getData().getBusiness()) {
                if (bean.getTitle().equals("可交换债")) {
                    id = bean.getId() + "";
                }
            }
            id_info = id_info + id + ",";
        }
        // Any checked box makes id_info non-empty, even if the lookup fails. With no box checked,
        // the network call is skipped.
        if (!TextUtils.isEmpty(id_info)) {
            HashMap<String, String> map = new HashMap<>();
            // The request carries four fields: code from HttpUtil.getParam(), the logged-in user's
            // id, the joined business ids and an empty describe.
            map.put("code", HttpUtil.getParam());
            map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
            map.put("business_id", id_info);
            map.put("describe", "");
            // The response is parsed into ResultBean, which is why onResponse can cast it
            // directly.
            HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1,
                    ResultBean.class, "https://www.app.example/api/Business/subbusiness", map,
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            ResultBean bean = (ResultBean) response;
                            // Only a result of 1 moves on. Any other result leaves the user here
                            // with no message.
                            if (bean.getResult() == 1) {
                                startActivity(new Intent(YWGLNOActivity.this, YWGLYESActivity.class));
                                // Finishing after starting the next screen keeps this form out of
                                // the back stack.
                                finish();
                            }
                        }
                    }, new Response.ErrorListener() {
                        // Network and server errors keep the user on this screen with a short
                        // message.
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(YWGLNOActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            // With nothing selected the user goes straight to the next screen, as on success.
            startActivity(new Intent(this, YWGLYESActivity.class));
            finish();
        }
    }


    /**
     * Runs when the user comes back to this screen, after a detail screen opened from a row, and
     * refreshes the labels from isVisiable.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        hasIntent();
    }
}
