/*
 * Lists the signed-in user's own questions page by page, and lets the user select several and
 * delete them on the server. requsetMyAnswer posts the user id and page number; the first
 * successful page builds the adapter in initView, which also attaches the scroll listener from
 * loadMore, and later pages are appended to mdata. Edit mode, toggled through the edit label's
 * text, shows the bottom bar and a checkbox per row, and ticks are mirrored into refer_id.
 * requestDelWD sends refer_id as one comma-joined string and, on success, reopens the activity so
 * the list reloads from the first page.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.adapter.MyOnScroll;
import com.example.administrator.szb.bean.MyAnswerBean;
import com.example.administrator.szb.bean.RzBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;

public class MyAnswerActivity extends BaseActivity {


    @Bind(R.id.my_answer_bsfh)
    ImageView myAnswerBsfh;
    @Bind(R.id.my_answer_bj)
    TextView myAnswerBj;
    @Bind(R.id.my_answer_recyclerview)
    RecyclerView myAnswerRecyclerview;
    @Bind(R.id.my_answer_qx)
    TextView myAnswerQx;
    @Bind(R.id.my_answer_sc)
    TextView myAnswerSc;
    @Bind(R.id.my_answer_ll)
    LinearLayout myAnswerLl;

    /**
     * Last parsed list response; its data is appended to mdata.
     */
    MyAnswerBean mYcollectionbean;
    private View footerview;
    /**
     * Next page to request; it starts at 1 and advances only on a response whose result is 1, so a
     * failed page is asked for again on the next scroll to the bottom.
     */
    private int current_page = 1;
    private int per_page = 10;
    /**
     * Set before a scroll-triggered request and cleared by either callback, so only one page load
     * is pending at a time.
     */
    private boolean loading = false;
    /**
     * Latches true once a page after the first comes back empty, and from then on scrolling to the
     * bottom sends nothing.
     */
    private boolean noMore = false;
    ArrayList<MyAnswerBean.DataBean> mdata = new ArrayList<>();
    View error_head;

    /**
     * Ids of ticked rows as strings. toString joins each id followed by a comma, e.g. ids "5" and
     * "9" give "5,9,", and an empty list gives an empty string; requestDelWD sends this text.
     */
    ArrayList<String> refer_id = new ArrayList<String>() {
        @Override
        public String toString() {
            String s = "";
            for (String info : refer_id) {
                s = s + info + ",";
            }
            return s;
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_answer_activity);
        // Registers this activity in the application-wide list held by SampleApplicationLike.
        SampleApplicationLike.getActivitiesInstance().add(this);
        // The footer is inflated without a parent and hidden; it becomes visible only while a
        // scroll-triggered page load is pending.
        footerview = LayoutInflater.from(this).inflate(R.layout.view_wd_footer, null);
        footerview.setVisibility(View.INVISIBLE);
        // Only the first page is requested here; later pages are requested from loadMore.
        requsetMyAnswer();
        ButterKnife.bind(this);
    }

    /**
     * Posts code, user id, current_page and per_page (10); the response is routed by result and by
     * which page was asked for.
     */
    private void requsetMyAnswer() {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("id", "" + SampleApplicationLike.getUserloginInstance().getId());
        map.put("current_page", "" + current_page);
        map.put("per_page", "" + per_page);
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, MyAnswerBean.class, "https://www.host.example/api/User/my_refer", map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                loading = false;
                mYcollectionbean = (MyAnswerBean) response;
                // A missing data list is replaced with an empty one, so the addAll and isEmpty
                // calls below need no null checks.
                if (mYcollectionbean.getData() == null) mYcollectionbean.setData(new ArrayList<MyAnswerBean.DataBean>());
                // The first successful page creates the adapter: with current_page 1 and result 1,
                // mdata is filled, current_page moves to 2 and initView runs, after which each
                // success takes the append branch.
                if (mYcollectionbean.getResult() == 1 && current_page == 1) {
                    mdata.addAll(mYcollectionbean.getData());
                    current_page++;
                    initView();
                    footerview.setVisibility(View.INVISIBLE);
                } else if (mYcollectionbean.getResult() == 1) {
                    // An empty later page marks the end; current_page still advances, but noMore
                    // blocks any further requests.
                    if (mYcollectionbean.getData().isEmpty()) noMore = true;
                    current_page++;
                    mdata.addAll(mYcollectionbean.getData());
                    adapter.notifyDataSetChanged();
                    footerview.setVisibility(View.INVISIBLE);
                } else {
                    footerview.setVisibility(View.INVISIBLE);
                    Toasts.show(MyAnswerActivity.this, "加载失败，请稍后重试", 0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Clearing loading lets the next bottom scroll retry the same page.
                loading = false;
                footerview.setVisibility(View.INVISIBLE);
                Toasts.show(MyAnswerActivity.this, "加载失败，请稍后重试", 0);
            }
        });
    }

    BaseAdapter<MyAnswerBean.DataBean> adapter;

    /**
     * Runs once, after the first page arrives: builds an adapter over mdata with a single item
     * layout, and initItem fills each row.
     */
    private void initView() {
        adapter = new BaseAdapter<MyAnswerBean.DataBean>(this, mdata) {
            @Override
            public void convert(int position, BaseViewHolder holder, MyAnswerBean.DataBean referBean) {
                initItem(holder, referBean);
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_my_collection_item;
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyAnswerActivity.this, WTContentActivity.class);
                // Passes the tapped question's id to WTContentActivity under the extra name
                // refer_id.
                intent.putExtra("refer_id", mdata.get(position).getId());
                startActivity(intent);
            }
        });
        adapter.addFootView(footerview);
        myAnswerRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // When the first page is empty, a header with a message is added in place of rows; it is
        // inflated against the list for its layout params but not attached, since the adapter
        // places it.
        if (mdata.size() == 0) {
            error_head = LayoutInflater.from(this).inflate(R.layout.view_item_error, myAnswerRecyclerview, false);
            TextView text_view_error = (TextView) error_head.findViewById(R.id.text_view_error);
            text_view_error.setText("您还没有提出问题哦");
            adapter.addHeaderView(error_head);
        }
        myAnswerRecyclerview.setAdapter(adapter);
        // The scroll listener is added only here, so paging starts once the adapter exists.
        loadMore();
    }

    /**
     * Each time the bottom is reached while no page is loading and an empty page has not yet come
     * back, the footer shows and current_page is requested. The footer
     * hides again on success or error.
     */
    private void loadMore() {


        myAnswerRecyclerview.addOnScrollListener(new MyOnScroll() {
            @Override
            public void scrollBottom() {
                super.scrollBottom();
                if (loading || noMore) return;
                loading = true;
                footerview.setVisibility(View.VISIBLE);
                requsetMyAnswer();
            }
        });
    }


    /**
     * Binds one recycled row from its bean. The checkbox listener is removed before setChecked so
     * that the listener left from the row's previous bean does not fire and change that bean's
     * flag or refer_id.
     */
    private void initItem(final BaseAdapter<MyAnswerBean.DataBean>.BaseViewHolder holder, final MyAnswerBean.DataBean referBean) {
        ((CheckBox) holder.getView(R.id.checkBox3)).setOnCheckedChangeListener(null);
        ((CheckBox) holder.getView(R.id.checkBox3)).setChecked(referBean.isChoose());
        // A flag of 0 shows the checkbox; 8, which leaving edit mode sets, or any other value
        // hides it.
        if (referBean.getIsShowCheckBod() == 0) {
            ((CheckBox) holder.getView(R.id.checkBox3)).setVisibility(View.VISIBLE);
        } else {
            ((CheckBox) holder.getView(R.id.checkBox3)).setVisibility(View.GONE);
        }

        ((CheckBox) holder.getView(R.id.checkBox3)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Keeps the bean's flag and refer_id in step, so rebinding restores the tick and
                // the delete request sees the same selection.
                referBean.setChoose(b);
                if (b) refer_id.add(referBean.getId() + "");
                else refer_id.remove(referBean.getId() + "");
            }
        });
        ((TextView) holder.getView(R.id.textView63)).setText(referBean.getTitle());
        ((TextView) holder.getView(R.id.textView64)).setText(referBean.getCollect_count() + "收藏");
        ((TextView) holder.getView(R.id.textView65)).setText(referBean.getAnswer_count() + "回答");
        ((TextView) holder.getView(R.id.textView66)).setText(referBean.getCreate_time());


    }


    /**
     * Handles the four views bound by the ViewBinder, dispatching on the view id.
     */
    @OnClick({R.id.my_answer_bsfh, R.id.my_answer_bj, R.id.my_answer_qx, R.id.my_answer_sc})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.my_answer_bsfh:
                finish();
                break;
            case R.id.my_answer_bj:
                // Edit mode toggles only when rows exist; the label text itself records the mode,
                // switching between the edit and cancel labels.
                if (mdata.size() > 0) {
                    try {
                        if (((TextView) view).getText().toString().trim().equals("编辑")) {
                            ((TextView) view).setText("取消");
                            myAnswerLl.setVisibility(View.VISIBLE);
                            // Entering edit mode gives the adapter a callback returning false and
                            // sets every bean's flag to 0 so its checkbox shows; leaving it passes
                            // a callback returning true and sets 8 to hide them.
                            adapter.isClickable(new BaseAdapter.IsClickable() {
                                @Override
                                public boolean isClickable() {
                                    return false;
                                }
                            });
                            for (int i = 0; i < mdata.size(); i++) {
                                mdata.get(i).setIsShowCheckBod(0);
                            }
                        } else {
                            myAnswerRecyclerview.setClickable(true);
                            adapter.isClickable(new BaseAdapter.IsClickable() {
                                @Override
                                public boolean isClickable() {
                                    return true;
                                }
                            });
                            ((TextView) view).setText("编辑");
                            myAnswerLl.setVisibility(View.GONE);
                            for (int i = 0; i < mdata.size(); i++) {
                                mdata.get(i).setIsShowCheckBod(8);

                            }
                        }
                        // One full refresh rebinds every row, so the checkboxes follow the new
                        // flags.
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Toasts.show(this, "没有数据呀", 0);
                    }
                } else {
                    Toasts.show(this, "没有数据呀", 0);
                }
                break;
            case R.id.my_answer_qx:
                // The label records the select-all state in the same way. Only the model flags
                // and ids change here; the checkboxes follow when the rows are rebound.
                refer_id.clear();
                // refer_id was cleared just before, so selecting all never holds duplicates and
                // deselecting leaves it empty; e.g. with loaded rows 3 and 7, selecting all gives
                // "3,7,". Only rows already loaded into mdata are included.
                if (((TextView) view).getText().toString().trim().equals("全选")) {
                    ((TextView) view).setText("全不选");
                    for (int i = 0; i < mdata.size(); i++) {
                        mdata.get(i).setChoose(true);
                        refer_id.add(mdata.get(i).getId() + "");

                    }
                } else {
                    ((TextView) view).setText("全选");
                    for (int i = 0; i < mdata.size(); i++) {
                        mdata.get(i).setChoose(false);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.my_answer_sc:
                // Sends the selection currently held in refer_id.
                requestDelWD();
                break;
        }
    }

    /**
     * Posts code, user id and the comma-joined refer_id to the delete endpoint. On result 1 it
     * starts a new instance of this activity and finishes this one, so the list reloads from page
     * 1 with no selection; any other result shows the server's err_msg.
     */
    private void requestDelWD() {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("id", "" + SampleApplicationLike.getUserloginInstance().getId());
        map.put("refer_id", "" + refer_id.toString());
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, RzBean.class, "https://www.host.example/api/User/delete_my_refer", map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                RzBean rZBean = (RzBean) response;
                if (rZBean.getResult() == 1) {
                    isDataChange = true;
                    startActivity(new Intent(MyAnswerActivity.this, MyAnswerActivity.class));

                    finish();
                } else {
                    Toasts.show(MyAnswerActivity.this, "" + rZBean.getErr_msg(), 0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures show the VolleyError's text.
                Toasts.show(MyAnswerActivity.this, "" + error.toString(), 0);
            }
        });
    }


    /**
     * Set to true only after a successful delete; onDestroy reads it.
     */
    private boolean isDataChange = false;

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (isDataChange) {


        }
        finish();
    }


}
