/*
 * Shows a paged list of Supeis items for the user id stored in SPUtils, inside a
 * SmartRefreshLayout with a no-data panel and a network-error panel. initView binds the views,
 * initData attaches SuPeiAllAdapter to the shared list, and initEvent wires item clicks,
 * pull-to-refresh, load-more and the retry button. Each of these paths ends in getSuPei, which
 * posts one page request, normalizes the JSON, then either replaces or extends the list and
 * notifies the adapter. The list, current_page and the load-more switch are the shared state, and
 * current_page only moves forward after a load-more succeeds.
 */
package com.example.administrator.szb.activity.supei;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.adapter.SuPeiAllAdapter;
import com.example.administrator.szb.bean.Messages;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;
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

public class FrgmentSuPei extends MVPBaseFragment {
    View noda_ll;
    View error_net_ll;
    private SmartRefreshLayout freshlayout;
    private ListView listView;
    private ImageView iv_error;
    private TextView tv_net_error;
    private SuPeiAllAdapter adapter;
    /**
     * Backs the adapter directly, so changes made here reach the ListView only after
     * notifyDataSetChanged in showSuPei; item clicks also index into it by position.
     */
    private List list = new ArrayList();
    /**
     * Makes only the first call of initEvent on this instance start an automatic refresh.
     */
    private boolean isFirstEnter = true;
    /**
     * Last page loaded successfully (1-based); load-more asks for current_page + 1.
     */
    int current_page = 1;
    /**
     * Page size sent to the server; a load-more that returns fewer items than this turns load-more
     * off.
     */
    int per_page = 10;
    private int type = 0;
    private int classe = 2;
    private TextView tv_tips;
    private LinearLayout ll_error;
    private LinearLayout no_data_ll;
    private ImageView iv_no_data;
    private TextView tv_no_data;
    private TextView tv_tips2;
    private Button no_data_btn;
    private Button btn_error;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the requests are made directly in getSuPei.
        return null;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout1 = inflater.inflate(R.layout.fragment_mysupei, null);
        return layout1;
    }

    @Override
    protected void initView(View view) {
        noda_ll = view.findViewById(R.id.noda_ll);
        error_net_ll = view.findViewById(R.id.error_net_ll);
        freshlayout = (SmartRefreshLayout) view.findViewById(R.id.freshlayout);
        listView = (ListView) view.findViewById(R.id.listView);
        ll_error = (LinearLayout) view.findViewById(R.id.ll_error);
        iv_error = (ImageView) view.findViewById(R.id.iv_error);
        tv_net_error = (TextView) view.findViewById(R.id.tv_net_error);
        tv_tips = (TextView) view.findViewById(R.id.tv_tips);
        btn_error = (Button) view.findViewById(R.id.btn_error);

        no_data_ll = (LinearLayout) view.findViewById(R.id.no_data_ll);
        iv_no_data = (ImageView) view.findViewById(R.id.iv_no_data);
        tv_no_data = (TextView) view.findViewById(R.id.tv_no_data);
        tv_tips2 = (TextView) view.findViewById(R.id.tv_tips2);
        no_data_btn = (Button) view.findViewById(R.id.no_data_btn);
    }

    @Override
    protected void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, SuPeiDeatilActivity.class);
                // The clicked position maps straight to list, since the adapter is built over the
                // same list, and the item's id goes to the detail screen.
                intent.putExtra("id", ((Supeis) list.get(position)).getId());
                startActivity(intent);
            }
        });
        if (isFirstEnter) {
            isFirstEnter = false;
            freshlayout.autoRefresh();//第一次进入触发自动刷新
        }
        freshlayout.setEnableLoadMore(true);
        // Lets a load-more start even when the first page does not fill the screen.
        freshlayout.setEnableLoadMoreWhenContentNotFull(true);
        freshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // current_page is left unchanged here and only incremented on success, so a failed
                // load-more asks for the same page again.
                int page = current_page + 1;
                getSuPei(1, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts paging at page 1 with loadtype 0, so the list is replaced
                // rather than extended.
                current_page = 1;
                getSuPei(0, 1);
            }
        });
        btn_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error panel reloads page 1 the same way a pull-to-refresh does.
                freshlayout.autoRefresh();
                getSuPei(0, 1);
            }
        });
    }

    /**
     * loadtype 0 replaces the list (refresh); any other value appends (load-more); page is
     * 1-based.
     */
    public void getSuPei(final int loadtype, final int page) {
        // Resets to the list view before each request, so an earlier no-data or error state does
        // not stay on screen.
        hideAll();
        String url = "https://www.app-server.example/api/speed/my_speed_indent";
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("per_page", per_page);
        map.put("user_id", SPUtils.getUserId());
        HttpUtils.post2(activity, url, map, 0, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String response) {
                // Rewrites the raw text before parsing: an empty object or the placeholder text
                // under "data" becomes an empty array, so an empty page parses as zero items.
                // "0":[] is turned into "0":{} before the keys "1" and "0" are renamed to first
                // and zero, so that the first replacement still finds a match.
                Messages messages = JsonUtils.getMessages2(response.replace("\"data\":{}", "\"data\":[]")
                        .replace("\"data\":\"没有数据\"", "\"data\":[]")
                        .replace("\"0\":[]", "\"0\":{}")
                        .replace("\"1\":", "\"first\":")
                        .replace("\"0\":", "\"zero\":"));
                // Only a result of 1 changes the list; any other result shows the error view.
                if (messages.getResult() == 1) {
                    // The JSON from JsonParse is parsed as a Supeis array; this first parse only
                    // gives the page size, and the items added to the list come from a second
                    // parse of the same text.
                    String json = JsonUtils.JsonParse(messages);
                    List parseArray = JSON.parseArray(json, Supeis.class);
                    // On refresh, the old items are dropped and load-more is turned back on,
                    // because an earlier short page may have turned it off.
                    if (loadtype == 0) {
                        list.clear();
                        freshlayout.finishRefresh();
                        freshlayout.setEnableLoadMore(true);
                    } else {
                        freshlayout.finishLoadmore();
                        current_page++;
                        // Example: with per_page 10, a page of 7 items is the last one, so
                        // load-more is turned off; a page of exactly 10 leaves it on.
                        if (parseArray.size() < per_page) {
                            freshlayout.setEnableLoadMore(false);
                        }
                    }
                    list.addAll(JSON.parseArray(json, Supeis.class));
                    // The no-data panel appears only when the whole list is empty after the merge,
                    // not when a load-more page alone is empty.
                    if (list.size() == 0) {
                        showNodata();
                    }
                    showSuPei();
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(int requestCode, String response) {
                // Both finish calls run because the failed request may have been either a refresh
                // or a load-more.
                freshlayout.finishLoadmore();
                freshlayout.finishRefresh();
                showError();
            }
        });
    }


    @Override
    protected void initData() {
        // Built once over the shared list; later loads only change that list and notify the
        // adapter.
        adapter = new SuPeiAllAdapter(context, list);
        listView.setAdapter(adapter);
    }

    public void showSuPei() {
        adapter.notifyDataSetChanged();
    }

    private void showNodata() {
        freshlayout.setVisibility(View.VISIBLE);
        noda_ll.setVisibility(View.VISIBLE);
        // Text shown in the no-data panel.
        tv_no_data.setText("通过“＋发布”提交的项目");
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
     * Hides the whole refresh layout and shows the error panel; hideAll at the start of the next
     * request restores the list.
     */
    private void showError() {
        freshlayout.finishRefresh();
        freshlayout.finishLoadmore();
        freshlayout.setVisibility(View.GONE);
        error_net_ll.setVisibility(View.VISIBLE);
    }
}
