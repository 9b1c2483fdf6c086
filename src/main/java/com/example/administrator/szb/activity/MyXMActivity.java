/*
 * Shows the signed-in user's projects as a paged list with pull-to-refresh and load-more. A
 * refresh, first posted when the layout is created, resets current_page to 1 and calls
 * requestXMList(0). Scrolling to the bottom calls requestXMList(1). Each successful response
 * parses a MyXMBean, replaces or extends mdata and rebuilds the adapter through initRecyclerview.
 * current_page, isLoading, mdata and footerview are shared between the refresh and scroll paths
 * and the HTTP callbacks.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.adapter.MyOnScroll;
import com.example.administrator.szb.bean.BusinessBean;
import com.example.administrator.szb.bean.MyXMBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyXMActivity extends BaseActivity {
    /**
     * Inflated only when a response leaves the list empty, and shown as the adapter header
     * carrying the "no projects" message.
     */
    View error_head;
    @Bind(R.id.my_xm_recyclerview)
    RecyclerView myXmRecyclerview;
    @Bind(R.id.myxm_swiperefreshlayout)
    SwipeRefreshLayout myxmSwiperefreshlayout;
    BaseAdapter<MyXMBean.DataBean.BBean> adapter;
    MyXMBean myXMBean;
    /**
     * One-based number of the next page to request; it sits one ahead of the last page merged into
     * mdata.
     */
    private int current_page = 1;
    private int per_page = 10;
    /**
     * Set when a load-more starts and cleared in both callbacks, so the scroll listener does not
     * stack requests.
     */
    private boolean isLoading = false;
    /**
     * The adapter is built on this same list, so changes to it show after notifyDataSetChanged.
     */
    ArrayList<MyXMBean.DataBean.BBean> mdata = new ArrayList<>();
    Map<Integer, MyXMBean.YWInfoData> s;
    View footerview;
    BusinessBean businessBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_xm_activity);
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        initToolbar(R.id.my_xm_toolbar_include, "我的项目");
        // Inflated with no parent and kept invisible until a load-more request is in flight.
        footerview = LayoutInflater.from(this).inflate(R.layout.view_wd_footer, null);
        footerview.setVisibility(View.INVISIBLE);
        initView();
    }

    private void initView() {
        initRefreshLayout();

    }


    private void initRefreshLayout() {
        myxmSwiperefreshlayout.setColorSchemeResources(R.color.zhutise);
        // Posting defers the first load until the layout is attached, so the refresh spinner can
        // appear.
        myxmSwiperefreshlayout.post(new Runnable() {
            @Override
            public void run() {
                current_page = 1;
                myxmSwiperefreshlayout.setRefreshing(true);
                requestXMList(0);
            }
        });
        myxmSwiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                current_page = 1;
                myxmSwiperefreshlayout.setRefreshing(true);
                requestXMList(0);
            }
        });
    }

    /**
     * isRefreshOrMore 0 replaces mdata with the first page, and 1 appends the next page.
     */
    private void requestXMList(final int isRefreshOrMore) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        map.put("current_page", current_page + "");
        map.put("per_page", per_page + "");
        HttpUtils.post2(activity, "https://app.example/api/indent/projectManagement", map, 0,
                new OnResultListener() {
                    @Override
                    public void onSuccess(int requestCode, String str) {
                        isLoading = false;
                        try {
                            myXMBean = JSON.parseObject(str,
                                    new TypeReference<MyXMBean>() {
                                    });

                        } catch (Exception e) {
                            /*
                            用做去掉他们返回来的数据的错误 解决-----indentInfo------为[]的错误
                             */
                            String s2 = str.replace("\"indentInfo\":[]","\"indentInfo\":null");
                            // Null "a" and "b" values also become empty arrays before the retry;
                            // an exception from this second parse is not caught here.
                            String s3 = s2.replace("\"a\":null","\"a\":[]");
                            String s4 = s3.replace("\"b\":null","\"b\":[]");
                            myXMBean = JSON.parseObject(s4,
                                    new TypeReference<MyXMBean>() {
                                    });
                        }

                        // Any result other than 1 leaves mdata and the adapter unchanged.
                        myxmSwiperefreshlayout.setRefreshing(false);
                        footerview.setVisibility(View.INVISIBLE);
                        if (myXMBean.getResult() == 1) {
                            if (isRefreshOrMore == 0) {
                                mdata.clear();
                                // a missing list counts as an empty page
                                if (myXMBean.getData().getB()==null) {
                                    myXMBean.getData().setB(new ArrayList<MyXMBean.DataBean.BBean>());
                                }
                                mdata.addAll(myXMBean.getData().getB());
                                // This also advances on an empty page. Example: a refresh returns
                                // page 1 with 10 items, current_page goes from 1 to 2, and the
                                // first scroll asks for page 2.
                                current_page = current_page + 1;
                            } else if (isRefreshOrMore == 1) {
                                // Load-more advances current_page only when the page held items.
                                // An empty or missing page shows a notice and the same page is
                                // requested on the next scroll.
                                if (myXMBean.getData().getB() != null && myXMBean.getData().getB().size() > 0) {
                                    current_page = current_page + 1;
                                    mdata.addAll(myXMBean.getData().getB());
                                } else {
                                    Toasts.show(MyXMActivity.this, "没有数据了", Toast.LENGTH_SHORT);
                                }
                            }
                            // A new adapter, header or footer and scroll listener are created
                            // after every successful response, both refresh and load-more.
                            initRecyclerview();
                            adapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onFailure(int requestCode, String str) {
                        // current_page is left alone, so the next scroll or refresh asks for the
                        // same page again.
                        isLoading = false;
                        myxmSwiperefreshlayout.setRefreshing(false);
                        footerview.setVisibility(View.INVISIBLE);
                    }
                });
    }

    /**
     * An empty mdata gets the error header and no footer or scroll listener, so load-more stays
     * off until a refresh brings items.
     */
    private void initRecyclerview() {
        myXmRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseAdapter<MyXMBean.DataBean.BBean>(this, mdata) {



            @Override
            public void convert(int position, BaseAdapter<MyXMBean.DataBean.BBean>.BaseViewHolder holder, MyXMBean.DataBean.BBean dataBean) {
                ((TextView) holder.getView(R.id.textView144)).setText(dataBean.getBusinessName());
                ((TextView) holder.getView(R.id.textView148)).setText(dataBean.getStatus());
                // indentInfo is read as a map from form id to a key/value pair, looked up with the
                // ids in busformId.
                HashMap<Integer,MyXMBean.YWInfoData> d = (HashMap) dataBean.getIndentInfo();
                String s = "";
                // Builds the text in busformId order, with each pair followed by five spaces. For
                // ids [3, 5] the result is "K3:V3     K5:V5     ".
                for (int i=0;i<dataBean.getBusformId().size();i++){
                    Integer a = dataBean.getBusformId().get(i);
                    s = s + d.get(a).getKeyName()+":"+d.get(a).getValueName()+"     ";
                }
                ((TextView) holder.getView(R.id.textView149)).setText(s);
                // With no form ids, the contact name replaces the empty text set just above.
                if (dataBean.getBusformId().size()==0){
                    ((TextView) holder.getView(R.id.textView149)).setText("联系人："+dataBean.getName());
                }
            }



            @Override
            public int getLayoutId(int viewType) {
                Log.e("pdf", "getLayoutId: "+viewType );
                // Every view type uses this same item layout.
                return R.layout.view_my_xmxq_userinfo;
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyXMActivity.this, XMXQActivity_my.class);
                // The item's id is passed to the detail screen under "dd_id", read from mdata at
                // the clicked position.
                intent.putExtra("dd_id", mdata.get(position).getId());
                intent.putExtra("genre",1);
                startActivity(intent);
            }
        });
        if (mdata.size() == 0) {
            error_head = LayoutInflater.from(this).inflate(R.layout.view_item_error, myXmRecyclerview, false);
            ((TextView) error_head.findViewById(R.id.text_view_error)).setText("您尚未发布项目哦");
            adapter.addHeaderView(error_head);
        } else {
            adapter.addFootView(footerview);
            loadMore();
        }
        myXmRecyclerview.setAdapter(adapter);
    }


    private void loadMore() {
        // the adapter is rebuilt after every load, so the listener of the one before goes first
        myXmRecyclerview.clearOnScrollListeners();
        myXmRecyclerview.addOnScrollListener(new MyOnScroll() {

            @Override
            public void scrollBottom() {
                // Load-more is skipped while a refresh or another page runs, so two requests do not
                // both move current_page and mdata.
                if (!myxmSwiperefreshlayout.isRefreshing() && !isLoading) {
                    super.scrollBottom();
                    isLoading = true;
                    // The footer shows while the page loads, and both callbacks hide it again.
                    footerview.setVisibility(View.VISIBLE);

                    requestXMList(1);
                }
            }
        });
    }
}
