/*
 * Lists feature services page by page in a pull-to-refresh list and opens a detail screen when a
 * row is tapped. getService posts the page number and page size, adding the user id when types is
 * 1, and parses the reply into SeriveList items. Refresh reloads page 1 and replaces the list;
 * load-more asks for the page after current_page and appends it. The shared list backs both the
 * adapter and the row-click lookup. With showRight set, a publish button opens TeseFabuActivity
 * once CheckInfoUtils passes.
 */
package com.example.administrator.szb.activity.teseservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.SeriveList;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.CheckInfoUtils;
import com.example.administrator.szb.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeseActivity extends MVPBaseActivity {
    private boolean isFirstEnter = true;
    private SmartRefreshLayout freshlayout;
    private TextView bar_title, bar_right;
    private ListView listView;
    private Teseadapter2 adapter;
    /**
     * Backing data for the adapter and the click handler; getService clears it on page 1 and
     * appends later pages, so positions match the rows shown.
     */
    private List list = new ArrayList();
    /**
     * Last page loaded successfully; only a successful response moves it, so a failed load-more
     * retries the same next page.
     */
    int current_page = 1;
    int per_page = 10;
    private Button btn_error;
    private View error_net_ll;
    private View noda_ll;
    private LinearLayout ll_error;
    private ImageView iv_error;
    private TextView tv_net_error;
    private TextView tv_tips;
    private LinearLayout no_data_ll;
    private ImageView iv_no_data;
    private TextView tv_no_data;
    private TextView tv_tips2;
    private Button no_data_btn;
    private boolean showRight;
    /**
     * 1 means only the current user's services are requested, with uid sent; it is read from the
     * type extra and forced to 1 when showRight is true.
     */
    private int types = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tese);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        error_net_ll = findViewById(R.id.error_net_ll);
        noda_ll = findViewById(R.id.noda_ll);
        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_right = (TextView) findViewById(R.id.bar_right);
        bar_title.setText("特色服务");
        bar_right.setText("发布服务");
        // The showRight extra both reveals the publish button here and, further down, switches the
        // list to the user's own services.
        showRight = getIntent().getBooleanExtra("showRight", false);
        if (showRight) {
            bar_right.setVisibility(View.VISIBLE);
        }

        freshlayout = (SmartRefreshLayout) findViewById(R.id.freshlayout);
        listView = (ListView) findViewById(R.id.listView);
        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        iv_error = (ImageView) findViewById(R.id.iv_error);
        tv_net_error = (TextView) findViewById(R.id.tv_net_error);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        btn_error = (Button) findViewById(R.id.btn_error);
        no_data_ll = (LinearLayout) findViewById(R.id.no_data_ll);
        iv_no_data = (ImageView) findViewById(R.id.iv_no_data);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        tv_no_data.setText("您还没有发布过特色服务\n快去发布您的特色服务\n让上市公司一眼看到你的优势吧");
        tv_tips2 = (TextView) findViewById(R.id.tv_tips2);
        no_data_btn = (Button) findViewById(R.id.no_data_btn);

        // This is set after showRight is read, so showRight overrides whatever type the intent
        // carried.
        types = getIntent().getIntExtra("type", 0);
        if (showRight) {
            types = 1;
        }
    }


    @Override
    protected void initEvent() {

        bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The publish screen opens only when CheckInfoUtils reports success through its
                // callback.
                CheckInfoUtils.check(activity, iosDiaolog,
                        bar_right, new CheckInfoUtils.OnSuccessLietener() {
                            @Override
                            public void onSuccess() {
                                Intent intent = new Intent(context, TeseFabuActivity.class);
                                startActivity(intent);
                            }
                        });


            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, TeseDeatils.class);
                // position indexes the shared list directly, which holds the SeriveList objects
                // parsed by getService.
                intent.putExtra("id", ((SeriveList) list.get(position)).getId());
                startActivity(intent);
            }
        });

        // isFirstEnter limits the automatic refresh to once per activity instance; autoRefresh
        // fires onRefresh, which loads page 1.
        if (isFirstEnter) {
            isFirstEnter = false;
            freshlayout.autoRefresh();
        }
        //能否上拉加载
        freshlayout.setEnableLoadMore(true);
        //是否控制上拉加载
        freshlayout.setEnableLoadMoreWhenContentNotFull(true);
        freshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // Requests the page after the last loaded one without changing current_page; the
                // success handler increments it, so with pages 1 and 2 loaded this asks for page
                // 3.
                int page = current_page + 1;
                getService(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                current_page = 1;
                getService(current_page);
            }
        });

    }

    @Override
    protected void initData() {
        adapter = new Teseadapter2(context, list);
        adapter.setShowStatus(showRight);
        listView.setAdapter(adapter);
    }

    public void getService(final int page) {

        // Every request first restores the list and hides the empty and error views, since an
        // earlier empty or failed response may have swapped them in.
        freshlayout.setVisibility(View.VISIBLE);
        noda_ll.setVisibility(View.GONE);
        error_net_ll.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        String url = "https://app.example/api/Special/getAll";
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_count", per_page);

        //types 等于1的时候是获取自己的数据 id 传uid
        if (types == 1) {
            map.put("uid", SPUtils.getUserId());
        }
        HttpUtils.post(activity, url, map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String str) {

                List l = JSON.parseArray(str, SeriveList.class);
                // Page 1 replaces the list and re-enables load-more, undoing a stop set by an
                // earlier short page.
                if (page == 1) {
                    list.clear();

                    freshlayout.finishRefresh();
                    freshlayout.setEnableLoadMore(true);
                    current_page = 1;
                } else {
                    freshlayout.finishLoadmore();
                    current_page++;
                    // A page shorter than per_page is treated as the last one: with per_page 10
                    // and 4 items returned, further load-more is disabled.
                    if (l.size() < per_page) {
                        freshlayout.setEnableLoadMore(false);
                    }
                }
                list.addAll(l);
                // This is checked after appending, so the empty view shows only when nothing has
                // been loaded at all.
                if (list.size() == 0) {
                    listView.setVisibility(View.GONE);
                    noda_ll.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int requestCode, String str) {

                // The page number tells which indicator started this request, so the matching one
                // is stopped.
                if (page == 1) {
                    freshlayout.finishRefresh();
                } else {
                    freshlayout.finishLoadmore();
                }
                // A failure on any page, load-more included, hides the whole list area behind the
                // network error view; the next getService call restores it.
                freshlayout.setVisibility(View.GONE);
                error_net_ll.setVisibility(View.VISIBLE);
            }
        });
    }
}
