/*
 * Paged list of the current user's SuPei items, shown through SuPeiAllAdapter over a list that
 * this activity owns. A refresh reloads page 1 and replaces the contents, and load-more requests
 * the next page and appends it. Each response is rewritten as text before parsing so that empty
 * data becomes an empty array. Layout visibility switches between the list, the no-data view and
 * the error view. Tapping an item opens SuPeiDeatilActivity with that item's id.
 */
package com.example.administrator.szb.activity;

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
import com.example.administrator.szb.activity.supei.SuPeiDeatilActivity;
import com.example.administrator.szb.adapter.SuPeiAllAdapter;
import com.example.administrator.szb.bean.Messages;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.Supeis;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.JsonUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySuPeiActivity extends MVPBaseActivity {

    /**
     * The same list object is handed to the adapter in initData; it is only cleared and appended,
     * never reassigned, so notifyDataSetChanged sees every change.
     */
    private List list = new ArrayList();
    private SuPeiAllAdapter adapter;
    private SmartRefreshLayout freshlayout;
    private ListView listView;
    private LinearLayout ll_error;
    private ImageView iv_error;
    private TextView tv_net_error;
    private TextView tv_tips;
    private TextView tv_tips2;
    private Button btn_error;
    private LinearLayout no_data_ll;
    private ImageView iv_no_data;
    private TextView tv_no_data;
    private Button no_data_btn;
    View error_net_ll;
    View noda_ll;
    /**
     * Ensures the automatic first refresh is started only once.
     */
    private boolean isFirstEnter = true;
    TextView bar_title;
    /**
     * Last page loaded successfully; reset to 1 on refresh and advanced only after a load-more
     * succeeds.
     */
    int current_page = 1;
    /**
     * A load-more page with fewer than 10 items is treated as the last one.
     */
    int per_page = 10;
    private int type = 0;
    private int classe = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_su_pei);

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_title.setText("我的速配项目");

        noda_ll = findViewById(R.id.noda_ll);
        error_net_ll = findViewById(R.id.error_net_ll);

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
        tv_tips2 = (TextView) findViewById(R.id.tv_tips2);
        no_data_btn = (Button) findViewById(R.id.no_data_btn);

    }

    @Override
    protected void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(context, SuPeiDeatilActivity.class);
                // The cast holds because only parsed Supeis objects are ever added to the list.
                intent.putExtra("id", ((Supeis) list.get(position)).getId());
                startActivity(intent);
            }
        });

        if (isFirstEnter) {
            isFirstEnter = false;
            freshlayout.autoRefresh();

        }

        freshlayout.setEnableLoadMore(true);
        freshlayout.setEnableLoadMoreWhenContentNotFull(true);

        freshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the next page without changing current_page, so a failed load-more
                // retries the same page next time.
                getSuPei(1, current_page + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                current_page = 1;
                getSuPei(0, current_page);
            }
        });


        btn_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freshlayout.autoRefresh();
                // The retry button both starts the refresh animation and requests page 1 directly.
                getSuPei(0, 1);
            }
        });


    }


    /**
     * loadtype 0 replaces the list (refresh), and 1 appends to it (load-more).
     */
    public void getSuPei(final int loadtype, int page) {
        // Every request starts by resetting to the list view, hiding any earlier no-data or error
        // view.
        hideAll();
        String url = "https://www.api-host.example/api/speed/my_speed_indent";

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("per_page", per_page);
        map.put("user_id", SPUtils.getUserId());

        HttpUtils.post2(activity, url, map, 0, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String r) {

                // A data field sent as a "no data" string is also turned into [], so parseArray
                // returns an empty list.
                r = r.replace("\"data\":{}", "\"data\":[]").replace("\"data\":\"没有数据\"","\"data\":[]");  //当无数据的时候服务器返回的是{},这里解析成[]

                // First "0":[] is turned into an object, then the keys "1" and "0" are renamed
                // "first" and "zero" before parsing. For example, {"0":[]} becomes {"0":{}} and
                // then {"zero":{}}.
                Messages messages = JsonUtils.getMessages2(r.replace("\"0\":[]", "\"0\":{}")
                        .replace("\"1\":", "\"first\":")
                        .replace("\"0\":", "\"zero\":"));
                // A result of 1 means success, and anything else shows the error view.
                if (messages.getResult() == 1) {

                    String data = JsonUtils.JsonParse(messages);

                    List list_temp = JSON.parseArray(data, Supeis.class);

                    // A refresh empties the list and turns load-more back on. A load-more advances
                    // the page and turns load-more off after a short page; for example, 7 items on
                    // page 3 leaves current_page at 3 with no further loading.
                    if (loadtype == 0) {

                        list.clear();
                        freshlayout.finishRefresh();
                        freshlayout.setEnableLoadMore(true);
                    } else {
                        freshlayout.finishLoadmore();
                        current_page++;
                        if (list_temp.size() < per_page)
                            freshlayout.setEnableLoadMore(false);
                    }

                    list.addAll(JSON.parseArray(data, Supeis.class));

                    // An empty list after the merge shows the no-data view, and the adapter is
                    // still notified.
                    if (list.size() == 0)
                        showNodata();
                    showSuPei();
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(int requestCode, String msg) {

                // Both finish calls are made because either a refresh or a load-more may be in
                // progress.
                freshlayout.finishLoadmore();
                freshlayout.finishRefresh();
                showError();
            }
        });

    }


    @Override
    protected void initData() {
        // The adapter must be built on the list field itself so that later clear and addAll calls
        // reach it.
        adapter = new SuPeiAllAdapter(context, list);
        listView.setAdapter(adapter);


    }

    public void showSuPei() {
        adapter.notifyDataSetChanged();
    }

    private void showNodata() {
        freshlayout.setVisibility(View.VISIBLE);
        noda_ll.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        error_net_ll.setVisibility(View.GONE);
        QTLog.e("aaaaa");
    }

    private void hideAll() {
        noda_ll.setVisibility(View.GONE);
        freshlayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        error_net_ll.setVisibility(View.GONE);
    }

    /**
     * Hides the whole refresh layout and shows the error view; only the next request's hideAll
     * brings the list back.
     */
    private void showError() {
        freshlayout.finishRefresh();
        freshlayout.finishLoadmore();
        freshlayout.setVisibility(View.GONE);
        error_net_ll.setVisibility(View.VISIBLE);
    }


}
