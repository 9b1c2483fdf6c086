/*
 * Shows a three-column grid of businesses read from the cached "index" data and lets the user
 * check one, then posts the chosen business id to the form endpoint before opening SQXMActivity.
 * The checkbox listener set up in initAdapter writes the shared fields id, type, genre, title and
 * map. onViewClicked reads map with id to tell whether a business is chosen, and requestData sends
 * id and passes the same fields on as Intent extras. The top tip text switches between a single
 * collapsed line and the full text followed by an image.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.IndexBean;
import com.example.administrator.szb.bean.YWBDNEWBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.SharedPreferencesUtil;
import com.example.administrator.szb.util.SpannableStringUtil;
import com.example.administrator.szb.util.Toasts;
import com.example.administrator.szb.xzyw.BGZRActivity;
import com.example.administrator.szb.xzyw.DXZFActivity;
import com.example.administrator.szb.xzyw.DZJCActivity;
import com.example.administrator.szb.xzyw.FHBSActivity;
import com.example.administrator.szb.xzyw.GGPZActivity;
import com.example.administrator.szb.xzyw.GPZYActivity;
import com.example.administrator.szb.xzyw.GQDRActivity;
import com.example.administrator.szb.xzyw.QYLCActivity;
import com.example.administrator.szb.xzyw.SBZRActivity;
import com.example.administrator.szb.xzyw.XYDKActivity;

import java.util.HashMap;

/**
 * 描述:选择业务Activity
 */

public class XZYWActivity extends BaseActivity {

    @Bind(R.id.xzyw_image_fh)
    ImageView xzywImageFh;
    @Bind(R.id.xzyw_recyclerview_yw)
    RecyclerView xzywRecyclerviewYw;
    @Bind(R.id.xzyw_button_xyb)
    Button xzywButtonXyb;

    /**
     * The top tip view; initView reads its layout text once into top_tipsStr.
     */
    private TextView tipsText;//顶部提示内容

    /**
     * Sent as counselor_id in requestData; nothing here changes it from 0.
     */
    int counselor_id = 0;

    BaseAdapter<IndexBean.DataBean.BusinessBean> adapter;

    /**
     * Holds at most one entry from a single check, because every checked-state change clears it
     * first; values are only tested for null in onViewClicked.
     */
    HashMap<Integer, Class> map = new HashMap<>();//定位哪个业务对应的表单
    /**
     * Set from the checked cell's bean; it is both the map lookup key in onViewClicked and
     * business_id in requestData.
     */
    int id;//业务的id,用于请求数据
    int type;//业务的类型
    int genre;//业务类型
    String title;//传递给申请项目页面的title

    /**
     * The collapsed tip text, kept so both expanding and collapsing can rebuild the text from it.
     */
    String top_tipsStr = "";
    private boolean is_open = false;//顶部提示是否已点开,true表示已点开了，需要关闭，false表示未点开
    private ImageView right_down;

    /**
     * setContentView must come before ButterKnife.bind, and bind before initView, because initView
     * uses the bound xzywRecyclerviewYw.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zxyw_activity);
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        initView();
    }

    private void initView() {

        right_down = (ImageView) findViewById(R.id.right_down);
        tipsText = (TextView) findViewById(R.id.aaaaaa);
        // Read once here, while the view still holds only the layout text; after expanding, the
        // view's text also carries the image span.
        top_tipsStr = tipsText.getText().toString().trim();
        tipsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // is_open flips on each tap: collapsed shows right_down and one line, expanded
                // hides right_down and shows every line plus the circle_up image.
                if (is_open) {
                    //说明点过了，要关闭
                    right_down.setVisibility(View.VISIBLE);
                    tipsText.setSingleLine(true);
                    tipsText.setText(top_tipsStr);
                    is_open = false;
                } else {
                    right_down.setVisibility(View.GONE);
                    tipsText.setSingleLine(false);
                    SpannableStringUtil stringUtil = new SpannableStringUtil(tipsText);
                    stringUtil.addText(top_tipsStr);
                    // The image is appended after the tip text, with the size array {40, 40}.
                    stringUtil.addTextWithImg("这是图片", R.mipmap.circle_up, null, new int[]{40, 40});
                    tipsText.setText(stringUtil.getText());
                    is_open = true;
                }
            }
        });
        // right_down only expands; it is hidden while expanded, so collapsing is done by tapping
        // tipsText.
        right_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                right_down.setVisibility(View.GONE);
                tipsText.setSingleLine(false);
                SpannableStringUtil stringUtil = new SpannableStringUtil(tipsText);
                stringUtil.addText(top_tipsStr);
                stringUtil.addTextWithImg("这是图片", R.mipmap.circle_up, null, new int[]{40, 40});
                tipsText.setText(stringUtil.getText());
                tipsText.setText(stringUtil.getText());
                is_open = true;
            }
        });
        // Three cells per row.
        xzywRecyclerviewYw.setLayoutManager(new GridLayoutManager(this, 3));
        initAdapter();
        xzywRecyclerviewYw.setAdapter(adapter);
    }

    /**
     * Expects a stored "index" IndexBean; if getData returns null, indexBean.getData() throws
     * before the adapter exists.
     */
    private void initAdapter() {
        final IndexBean indexBean = (IndexBean) SharedPreferencesUtil.getData(this, "index");
        // The adapter shows the same business list that the check listener loops over, so
        // setIsChoose changes appear after notifyDataSetChanged.
        adapter = new BaseAdapter<IndexBean.DataBean.BusinessBean>(this, indexBean.getData().getBusiness()) {

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_xzyw_item;
            }

            @Override
            public void convert(final int position, BaseViewHolder holder, final IndexBean.DataBean.BusinessBean businessBean) {
                ((CheckBox) holder.getView(R.id.xzyw_radiobutton_gpzy)).setText(businessBean.getTitle());
                // The box state follows isChoose; the old listener is removed first so the recycled
                // view's previous binding does not react.
                ((CheckBox) holder.getView(R.id.xzyw_radiobutton_gpzy)).setOnCheckedChangeListener(null);
                ((CheckBox) holder.getView(R.id.xzyw_radiobutton_gpzy)).setChecked(businessBean.getIsChoose() != 0);
                ((CheckBox) holder.getView(R.id.xzyw_radiobutton_gpzy)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    // Makes the grid single-choice: a check marks only the business whose title
                    // matches the box text as chosen, sets every other one to 0, and redraws.
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Unchecking clears map and the item's chosen flag.
                        if (!b) {
                            map.clear();
                            businessBean.setIsChoose(0);
                        } else {
                            map.clear();
                            for (IndexBean.DataBean.BusinessBean business : indexBean.getData().getBusiness()) {
                                // Matching is by title, the text convert put on the box. If two
                                // businesses shared a title, both would be chosen and both ids
                                // would go into map.
                                if (compoundButton.getText().toString().trim().equals(business.getTitle())) {
                                    business.setIsChoose(1);
                                    //这里进行给map赋值,将业务对应的表单进行赋值
                                    id = businessBean.getId();//记录下该业务id，用于请求数据
                                    // id, type and genre come from the clicked cell's bean, not
                                    // from the loop variable.
                                    type = businessBean.getType();//记录下业务类型
                                    genre = businessBean.getGenre();//记录下业务类型
                                    // Example: checking 信用贷款 puts its id mapped to XYDKActivity.
                                    // Only the final else branch assigns title, so a named
                                    // business keeps whatever title was set before, which is null
                                    // if none was.
                                    if (business.getTitle().equals("股票质押")) {
                                        map.put(business.getId(), GPZYActivity.class);//选择了股票质押，map的值为该股票质押类
                                    } else if (business.getTitle().equals("大宗减持")) {
                                        map.put(business.getId(), DZJCActivity.class);
                                    } else if (business.getTitle().equals("企业理财")) {
                                        map.put(business.getId(), QYLCActivity.class);
                                    } else if (business.getTitle().equals("信用贷款")) {
                                        map.put(business.getId(), XYDKActivity.class);
                                    } else if (business.getTitle().equals("过桥短融")) {
                                        map.put(business.getId(), GQDRActivity.class);
                                    } else if (business.getTitle().equals("三板转让")) {
                                        map.put(business.getId(), SBZRActivity.class);
                                    } else if (business.getTitle().equals("并购转让")) {
                                        map.put(business.getId(), BGZRActivity.class);
                                    } else if (business.getTitle().equals("定向增发")) {
                                        map.put(business.getId(), DXZFActivity.class);
                                    } else if (business.getTitle().equals("杠杆配资")) {
                                        map.put(business.getId(), GGPZActivity.class);
                                    } else {
                                        // Any title not listed above falls to FHBSActivity, and
                                        // its title is passed on to the next screen.
                                        map.put(business.getId(), FHBSActivity.class);
                                        title = business.getTitle();//将其他的title赋值给title
                                    }
                                } else {
                                    business.setIsChoose(0);
                                }
                            }
                            // Rebinds every cell. convert removes the listener before setChecked,
                            // so unchecking the other boxes does not call this method again.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
    }

    /**
     * Bound by the generated ViewBinder for both views; the view id picks the action.
     */
    @OnClick({R.id.xzyw_image_fh, R.id.xzyw_button_xyb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xzyw_image_fh:
                finish();
                break;
            case R.id.xzyw_button_xyb:
                try {
                    // Null until some business has been checked; unchecking clears map again.
                    Class clazz = map.get(id);//这里是获取点击的新建项目业务对应的class
                    // requestData runs only when the current id has a map entry, that is, when a
                    // business is still checked.
                    if (clazz != null) {
                        requestData();//请求表单数据接口
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Shows a progress dialog, then posts code, business_id and counselor_id. Both the success and
     * the error callback dismiss the dialog.
     */
    private void requestData() {
        DialogUtil.showIsoProgressbar(this, "加载数据中...");
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("business_id", id + "");
        map.put("counselor_id", counselor_id + "");
        GetJsonDataUtil.simpleMapToJsonStr(map);
        String url = "https://www.service.example/api/base/busform";
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, YWBDNEWBean.class, url, map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // Stored in the static field before the result is checked, so a failed response
                // also replaces the previous bean.
                ywbdBean = (YWBDNEWBean) response;
                DialogUtil.dismissDialog_ios();
                // Result 1 counts as success; the extras hand the chosen business's title, id,
                // type and genre to SQXMActivity.
                if (ywbdBean.getResult() == 1) {
                    //服务器返回成功
                    Intent intent = new Intent(XZYWActivity.this, SQXMActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("id", id);
                    intent.putExtra("type", type);
                    intent.putExtra("genre", genre);
                    startActivity(intent);
                } else {
                    //服务器返回失败
                    Toasts.show(XZYWActivity.this, ywbdBean.getErr_msg() + "", Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                DialogUtil.dismissDialog_ios();
                Toasts.show(XZYWActivity.this, "网络异常", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Static, so it is shared by every instance and outlives this activity; each form response
     * overwrites it.
     */
    public static YWBDNEWBean ywbdBean;
}
