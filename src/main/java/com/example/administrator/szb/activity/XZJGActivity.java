/*
 * Shows the institutions offered for one order, fetched from the selectcoun endpoint using the
 * order id passed as "id_dd". Each row has a check box, logo, name, city, a grid of business tags
 * and a star rating. Checked boxes collect institution ids in info_id, and the submit button posts
 * them with the order id to choicecoun. On a result of 1 it sets ProductDetailActivity.canRefresh
 * and finishes. Tapping a row or its tag grid opens JGXQActivity with that institution's id. The
 * list is built only after a successful selectcoun response, so xzjgBean is set before any row
 * handler reads it.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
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
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.activity.normalproject.ProductDetailActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.ColorBean;
import com.example.administrator.szb.bean.ResultBean;
import com.example.administrator.szb.bean.StarBean;
import com.example.administrator.szb.bean.XZJGBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class XZJGActivity extends BaseActivity {

    @Bind(R.id.xzjg_recyclerview)
    RecyclerView xzjgRecyclerview;
    @Bind(R.id.xzjg_button_tj)
    Button xzjgButtonTj;

    /**
     * Last selectcoun response. Row and tag-grid taps index its data by adapter position.
     */
    XZJGBean xzjgBean;

    /**
     * Order id from the intent, -1 when absent. It is sent both when listing and when submitting.
     */
    int id_dd;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xzjg_activity);
        ButterKnife.bind(this);
        // Adds this activity to the application-wide activity list.
        SampleApplicationLike.getActivitiesInstance().add(this);
        initToolbar(R.id.xzjg_toolbar_include, "选择机构");
        requestData();
    }

    private void requestData() {
        id_dd = getIntent().getIntExtra("id_dd", -1);
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("indent_id", "" + id_dd);
        GetJsonDataUtil.simpleMapToJsonStr(map);
        String url = "https://www.service.example/api/Indent/selectcoun";
        // 1 is Volley's POST method code. The response is parsed into XZJGBean.
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, XZJGBean.class, url, map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                xzjgBean = (XZJGBean) response;
                // Only a result of 1 builds the list. Otherwise the screen stays empty and shows
                // the server's err_msg.
                if (xzjgBean.getResult() == 1) {
                    initRecyclerview();
                } else {
                    Toasts.show(XZJGActivity.this, "" + xzjgBean.getErr_msg(), Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            // A network failure leaves the list empty without a message.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
    }

    // Selected ids by list position; toString() joins them comma-separated for the request.
    Map<Integer, String> info_id = new HashMap<Integer, String>() {
        // Walks keys in the HashMap's iteration order. For example, entries 0→"12", 2→"" and
        // 5→"30" give "12,,30,", with an empty item for a cleared row and a trailing comma.
        @Override
        public String toString() {
            String info = "";
            Iterator<Integer> it = info_id.keySet().iterator();
            while (it.hasNext()) {
                info += info_id.get(it.next()) + ",";
            }
            return info;

        }
    };
    private void initRecyclerview() {
        // One institution per row, unlike the grids used inside each row.
        xzjgRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        BaseAdapter<XZJGBean.DataBean> adapter = new BaseAdapter<XZJGBean.DataBean>(this, xzjgBean.getData()) {
            @Override
            public void convert(final int position, BaseViewHolder holder, final XZJGBean.DataBean bean) {
                // The row layout's check box is made visible explicitly for this screen.
                holder.getView(R.id.checkBox).setVisibility(View.VISIBLE);
                ((CheckBox) holder.getView(R.id.checkBox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                          if(b){
                              // Counts keys, and a row that was unchecked keeps its key with an
                              // empty value, so it still counts toward the limit.
                              if(info_id.size()>3){
                                  Toasts.show(XZJGActivity.this,"抱歉您最多只能选择3个机构...",Toast.LENGTH_SHORT);
                              }else {
                                  info_id.put(position, bean.getId() + "");
                              }
                          }else {
                              // Unchecking stores an empty string, not a removal. The row then
                              // adds an empty item to the submitted list and keeps counting in
                              // size().
                              info_id.put(position,"");
                          }
                    }
                });
                // Fills logo, name, city, tags and stars for this row.
                initItem(holder, bean,position);
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_zdyh_item;
            }
        };

        // Opens the institution's detail screen using the id at the tapped position.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(XZJGActivity.this, JGXQActivity.class);
                intent.putExtra("id", xzjgBean.getData().get(position).getId());
                startActivity(intent);
            }
        });
        xzjgRecyclerview.setAdapter(adapter);
    }

    private void initItem(BaseAdapter.BaseViewHolder holder, XZJGBean.DataBean dataBean,int position) {

        // The logo loads only for a non-empty URL; otherwise the image view is left as it is.
        if (!TextUtils.isEmpty(dataBean.getHead_img())) {
            Glide.with(this).load(dataBean.getHead_img()).into((ImageView) holder.getView(R.id.imageView20));
        }

        ((TextView) holder.getView(R.id.textView49)).setText(dataBean.getCompany() + "-" + dataBean.getName());
        if (dataBean.getCompany()==null) {
            ((TextView) holder.getView(R.id.textView50)).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) holder.getView(R.id.textView50)).setVisibility(View.INVISIBLE);
        }
        // A null city hides the field. Otherwise only its text is set, and its visibility is left
        // as it is.
        if(dataBean.getCity()==null){
            ((TextView)holder.getView(R.id.textView51)).setVisibility(View.INVISIBLE);
        }else {
            ((TextView)holder.getView(R.id.textView51)).setText(dataBean.getCity());
        }
        showYW(dataBean,holder,position);

        showStar(dataBean,holder);
    }

    private void showStar(XZJGBean.DataBean dataBean,BaseAdapter.BaseViewHolder holder) {
        ArrayList<StarBean> mdata = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.zdyh_recyclerview_star);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        // Star count is evaluate rounded up after halving. For example, evaluate 7 gives 3 + 1 = 4
        // stars, evaluate 8 gives 4, and evaluate 0 gives none.
        for (int i = 0; i < dataBean.getEvaluate() / 2 + dataBean.getEvaluate() % 2; i++) {
            StarBean star = new StarBean();
            mdata.add(star);
        }
        BaseAdapter<StarBean> adapter = new BaseAdapter<StarBean>(this, mdata) {
            @Override
            public void convert(int position, BaseViewHolder holder, StarBean starBean) {
                ((ImageView) holder.getView(R.id.view_zdyh_star)).setImageResource(R.drawable.start);
                // For an odd evaluate, the last star becomes a half star, so 7 shows three full
                // stars and one half.
                if (position == mdata.size() - 1 && dataBean.getEvaluate() % 2 != 0) {
                    ((ImageView) holder.getView(R.id.view_zdyh_star)).setImageResource(R.drawable.star_half);
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_zdyh_star;
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void showYW(XZJGBean.DataBean dataBean,BaseAdapter.BaseViewHolder holder,final int position) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.zdyh_recyclerview_ywbq);
        // Lifting a finger on the tag grid opens the same detail screen as tapping the row.
        // Returning false lets the grid handle the touch as usual.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if(motionEvent.getAction()==MotionEvent.ACTION_UP){
                    Intent intent = new Intent(XZJGActivity.this, JGXQActivity.class);
                    intent.putExtra("id", xzjgBean.getData().get(position).getId());
                    startActivity(intent);
                }
                return false;
            }
        });
        recyclerView.setFocusableInTouchMode(false);
        // Four business tags per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        BaseAdapter<XZJGBean.DataBean.BusinessBean> adapter = new BaseAdapter<XZJGBean.DataBean.BusinessBean>(this, dataBean.getBusiness(),4) {
            @Override
            public void convert(int position, BaseViewHolder holder, XZJGBean.DataBean.BusinessBean businessBean) {
                ((TextView) holder.getView(R.id.view_jgxq_text)).setText(businessBean.getTitle());
                // Any exception in this reflection block is caught and dropped, so the tag text
                // set above stays in place.
                try {
                    Class<?> beanClass = Class.forName("bean.ColorBean$DataBean");
                    ColorBean.DataBean bean = (ColorBean.DataBean) beanClass.newInstance();
                    beanClass.getMethod("get_$" + businessBean.getId());
                    GradientDrawable drawable = (GradientDrawable) ((TextView) holder.getView(R.id.view_jgxq_text)).getBackground();
                } catch (Exception e) {

                }
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_jgxq_item;
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.xzjg_button_tj)
    public void onViewClicked() {
        // Counts keys, so rows that were checked and then unchecked still let the request go
        // through.
        if(info_id.size()<=0){
            Toasts.show(XZJGActivity.this,"请选择机构哦。。。",Toast.LENGTH_SHORT);
        }else {
            HashMap<String, String> map = new HashMap<>();
            map.put("code", HttpUtil.getParam());
            // The concatenation calls info_id's overridden toString, sending the comma-joined id
            // list.
            map.put("users_id", "" + info_id);
            map.put("indent_id", "" + id_dd);
            String url = "https://www.service.example/api/Indent/choicecoun";
            GetJsonDataUtil.simpleMapToJsonStr(map);
            HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, ResultBean.class, url, map, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    ResultBean bean = (ResultBean) response;
                    if (bean.getResult() == 1) {
                        Toasts.show(XZJGActivity.this, "提交成功", Toast.LENGTH_SHORT);
                        // Tells ProductDetailActivity to reload when it is shown again.
                        ProductDetailActivity.canRefresh = true;
                        finish();
                    } else {
                        Toasts.show(XZJGActivity.this, "" + bean.getErr_msg(), Toast.LENGTH_SHORT);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            });
        }
    }
}
