/*
 * Fetches pages of Supeis entries by POST and shows them in a pull-to-refresh list. Each request
 * is filtered by the type set through setDatas and by a class value of 2. initEvent starts the
 * first refresh and wires the listeners: refresh reloads page 1 and load-more asks for
 * current_page + 1. getSuPei sends the request, and its callback either replaces the shared list
 * (refresh) or appends to it (load-more), then notifies the adapter that initData built over that
 * same list. hideAll, showNodata and showError switch between the list, the empty view and the
 * network error view.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuPeiFragment extends MVPBaseFragment {

    private LinearLayout ll_error;
    private ImageView iv_error;
    private TextView tv_net_error;
    private TextView tv_tips;
    private Button btn_error;
    private LinearLayout no_data_ll;
    private ImageView iv_no_data;
    private TextView tv_no_data;
    private TextView tv_tips2;
    private Button no_data_btn;
    private ListView listView;
    /**
     * Raw list of Supeis shared with the adapter; it is cleared and refilled in place, so
     * notifyDataSetChanged is enough for the adapter to pick up new rows.
     */
    private List list = new ArrayList();
    private SuPeiAllAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tmp_refresh, null);
    }

    /**
     * Makes the automatic refresh happen only once per fragment instance, even if initEvent runs
     * again.
     */
    private boolean isFirstEnter = true;
    View noda_ll;
    View error_net_ll;
    private SmartRefreshLayout freshlayout;

    @Override
    protected void initView(View view) {
        noda_ll = view.findViewById(R.id.noda_ll);
        error_net_ll = view.findViewById(R.id.error_net_ll);
        freshlayout = view.findViewById(R.id.freshlayout);
        listView = view.findViewById(R.id.listView);

        //net error
        ll_error = (LinearLayout) view.findViewById(R.id.ll_error);
        iv_error = (ImageView) view.findViewById(R.id.iv_error);
        tv_net_error = (TextView) view.findViewById(R.id.tv_net_error);
        tv_tips = (TextView) view.findViewById(R.id.tv_tips);
        btn_error = (Button) view.findViewById(R.id.btn_error);

        //no-data
        no_data_ll = (LinearLayout) view.findViewById(R.id.no_data_ll);
        iv_no_data = (ImageView) view.findViewById(R.id.iv_no_data);
        tv_no_data = (TextView) view.findViewById(R.id.tv_no_data);
        tv_tips2 = (TextView) view.findViewById(R.id.tv_tips2);
        no_data_btn = (Button) view.findViewById(R.id.no_data_btn);
    }

    /**
     * Sent as the "type" parameter of every request; stays 0 unless setDatas is called before the
     * request goes out.
     */
    private int type = 0;

    public void setDatas(int id) {
        this.type = id;
    }


    @Override
    protected void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, SuPeiDeatilActivity.class);
                // The clicked position indexes the shared list directly, so rows and list entries
                // must stay in the same order.
                intent.putExtra("id", ((Supeis) list.get(position)).getId());
                startActivity(intent);

            }
        });

        if (isFirstEnter) {
            isFirstEnter = false;
            // Only starts the refresh state; the request itself is sent from the onRefresh
            // callback below with loadtype 0.
            freshlayout.autoRefresh();
        }
        freshlayout.setEnableLoadMore(true);
        // Allows load-more even when the rows do not fill the screen, so a short first page can
        // still be extended.
        freshlayout.setEnableLoadMoreWhenContentNotFull(true);
        freshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // current_page only advances in the success callback, so a failed load-more asks
                // for the same page again next time.
                int page = current_page + 1;
                getSuPei(1, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                current_page = 1;
                getSuPei(0, 1);
            }
        });

        btn_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freshlayout.autoRefresh();
                getSuPei(0, 1);
            }
        });


    }

    /**
     * Number of the last page loaded successfully; refresh resets it to 1.
     */
    int current_page = 1;
    int per_page = 10;
    private int classe = 2;

    /**
     * loadtype 0 replaces the list (refresh) and any other value appends to it (load-more); page
     * is 1-based.
     */
    public void getSuPei(final int loadtype, int page) {
        // Resets visibility before every request, so an earlier empty or error view does not stay
        // over the new result.
        hideAll();
        String url = "https://www.app-server.example/api/speed/speed_indent";

        Map<String, Object> map = new HashMap<>();

        map.put("class", classe);
        map.put("type", type);
        map.put("page", page);
        map.put("per_page", per_page);//每页的条数


        HttpUtils.post2(activity, url, map, 0, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String str) {
                // Rewrites the raw body before parsing: an empty object or the no-data text under
                // "data" becomes an empty array, and keys "1" and "0" are renamed "first" and
                // "zero". "\"0\":[]" must become "\"0\":{}" before the rename, so {"0":[]} ends up
                // as {"zero":{}}.
                String retu = str.replace("\"data\":{}", "\"data\":[]").replace("\"data\":\"没有数据\"", "\"data\":[]").replace("\"0\":[]", "\"0\":{}").replace("\"1\":", "\"first\":").replace("\"0\":", "\"zero\":");
                Messages messages = JsonUtils.getMessages2(retu);
                // A result of 1 means success; any other result shows the error view instead of
                // touching the list.
                if (messages.getResult() == 1) {
                    String json = JsonUtils.JsonParse(messages);
                    List<Supeis> supeis = JSON.parseArray(json, Supeis.class);

                    if (loadtype == 0) {
                        list.clear();
                        freshlayout.finishRefresh();
                        freshlayout.setEnableLoadMore(true);//表示可以加载更多
                    } else {
                        freshlayout.finishLoadmore();
                        current_page++;
                        // A short page means nothing is left: with per_page 10, a page of 7 items
                        // turns load-more off until the next refresh turns it back on.
                        if (supeis.size() < per_page) {
                            freshlayout.setEnableLoadMore(false);//表示已经加载完了
                        }
                    }

                    list.addAll(JSON.parseArray(json, Supeis.class));
                    // Checked after the merge, so the empty view only shows when both the old and
                    // the new rows are empty; the adapter is still notified afterwards.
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
                // Both loading states are closed because this callback serves refresh and
                // load-more alike.
                freshlayout.finishLoadmore();
                freshlayout.finishRefresh();
                showError();
            }
        });
    }

    @Override
    protected void initData() {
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
     * Hides the whole refresh layout, so the retry button is the way back; its request calls
     * hideAll, which shows the layout again.
     */
    private void showError() {
        freshlayout.finishRefresh();
        freshlayout.finishLoadmore();
        freshlayout.setVisibility(View.GONE);
        error_net_ll.setVisibility(View.VISIBLE);

    }

}
