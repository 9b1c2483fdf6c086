/*
 * Shows a paged list of case entries in a ListView inside a pull-to-refresh layout and opens a
 * tapped entry as a detail web page. initView, initEvent and initData override MVPBaseFragment
 * hooks. They look up the views, wire the click, refresh and retry listeners and start the first
 * automatic refresh, then attach Anliadapter to the shared lists. requestReferList posts the page
 * and count, parses the reply as a JSON array and passes it to showList. showList uses typeReq to
 * choose between replacing and appending, and a failed request switches to the error panel.
 */
package com.example.administrator.szb.fragments.fragmenttool.anli;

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
import com.example.administrator.szb.activity.webviews.WebViewsActivity;
import com.example.administrator.szb.adapter.Anliadapter;
import com.example.administrator.szb.bean.AnliBean;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.QTLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentAnli extends MVPBaseFragment {


    private SmartRefreshLayout freshlayout;
    private ListView listView;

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

    ImageView new_ask;
    private boolean isFirstEnter = true;
    /**
     * Last page loaded into lists. Load more asks for the next one, and this value grows only when
     * showList runs in load-more mode.
     */
    int current_page = 1;
    int per_page = 10;
    private Anliadapter adapter;
    /**
     * Raw list shared with the adapter. It holds AnliBean items, which the click handler casts
     * back by position.
     */
    private List lists =new ArrayList<>();
    /**
     * Mode of the latest request: 0 for refresh, 1 for load more. showList reads this field, not
     * the type argument of requestReferList, so it must be set before each request.
     */
    int typeReq;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout attributes are not resolved against
        // container.
        View view =inflater.inflate(R.layout.tmp_refresh,null);

        return view;
    }


    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; this fragment calls HttpUtils directly.
        return null;
    }

    View noda_ll;
    View error_net_ll;

    @Override
    protected void initView(View view) {
        freshlayout = view.findViewById(R.id.freshlayout);
        listView = view.findViewById(R.id.listView);
        ll_error = view.findViewById(R.id.ll_error);
        iv_error = view.findViewById(R.id.iv_error);
        tv_net_error = view.findViewById(R.id.tv_net_error);
        tv_tips = view.findViewById(R.id.tv_tips);
        btn_error = view.findViewById(R.id.btn_error);
        no_data_ll = view.findViewById(R.id.no_data_ll);
        iv_no_data = view.findViewById(R.id.iv_no_data);
        tv_no_data = view.findViewById(R.id.tv_no_data);
        tv_tips2 = view.findViewById(R.id.tv_tips2);
        no_data_btn = view.findViewById(R.id.no_data_btn);
        noda_ll = view.findViewById(R.id.noda_ll);
        // noda_ll and error_net_ll are the empty-state and error panels that hideAll, showNodata
        // and showError switch between.
        error_net_ll = view.findViewById(R.id.error_net_ll);
    }



    @Override
    protected void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, WebViewsActivity.class);
                // The detail page is addressed by the entry's id as a query parameter.
                intent.putExtra("url", "https://www.app-service.example/home/staticpub/" + "alxq" + "?id=" + ((AnliBean) lists.get(position)).getId());
                intent.putExtra("bar_title", "案例详情");
                intent.putExtra("show", true);
                intent.putExtra("type", 3);
                intent.putExtra("id", ((AnliBean) lists.get(position)).getId());
                intent.putExtra("titles", ((AnliBean) lists.get(position)).getTitle());
                intent.putExtra("contents", ((AnliBean) lists.get(position)).getContent());
                startActivity(intent);

            }
        });
        if (isFirstEnter) {
            isFirstEnter = false;
            freshlayout.autoRefresh(); //进入自动刷新
        }
        freshlayout.setEnableLoadMore(true);
        freshlayout.setEnableLoadMoreWhenContentNotFull(true);
        freshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                int p;

                    // With current_page at 2, this asks for page 3. current_page only becomes 3 if
                    // that page arrives.
                    p = current_page + 1;
                typeReq = 1;

                requestReferList(1, p, per_page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                QTLog.e("刷新");
                typeReq = 0;

                requestReferList(0, 1, per_page);
            }
        });
        btn_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freshlayout.autoRefresh();
                // Retry goes back to page 1, the same as a refresh.
                requestReferList(0, 1, per_page);
            }
        });
    }


    @Override
    protected void initData() {
        adapter=new Anliadapter(context,lists);
        listView.setAdapter(adapter);
    }

    private void requestReferList(final int type, int page, int count) {
        // Clears any empty or error panel left by the last request before the new one starts.
        hideAll();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("count", count);

       HttpUtils.post(activity, "https://www.app-service.example/api/Anli/getAll", map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String response) {
                // The response body itself must be a JSON array of AnliBean objects.
                List<AnliBean> anliBeans =JSON.parseArray(response,AnliBean.class);
                 showList(anliBeans);
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                showError();
            }
        });
    }

    /**
     * Example with per_page 10: a load-more reply of 4 items increments current_page and turns
     * load more off, since fewer than 10 means the last page. The next refresh turns it back on.
     */
    public  void showList(List list){
        if (typeReq==1) {
            freshlayout.finishLoadmore();
           current_page++;

            if (list.size()<per_page){
                freshlayout.setEnableLoadMore(false);
            }
        } else {
            lists.clear();
           freshlayout.finishRefresh();
           freshlayout.setEnableLoadMore(true);
            // A refresh always restarts paging from page 1.
            current_page = 1;
        }
        lists.addAll(list);
        // The empty panel shows only when nothing is loaded at all. An empty load-more page after
        // earlier data keeps the list visible.
        if (lists.size()==0){
            showNodata();
        }
        adapter.notifyDataSetChanged();
    }


    public void onSuccesss(String str) {
    }


    /**
     * Shows the same error panel as a failed request; the message text is not displayed.
     */
    public void onFails(String str) {

        showError();
    }

    private void showNodata() {

        // The refresh layout stays visible while the list is hidden behind the empty panel.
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
    private void showError() {
        // Both indicators stop before the whole refresh layout is hidden. hideAll makes it visible
        // again at the next request.
        freshlayout.finishRefresh();
        freshlayout.finishLoadmore();
        freshlayout.setVisibility(View.GONE);
        error_net_ll.setVisibility(View.VISIBLE);

    }

}
