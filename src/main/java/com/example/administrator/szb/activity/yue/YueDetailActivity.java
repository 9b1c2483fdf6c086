/*
 * Shows a paged, pull-to-refresh list of records that the presenter fetches, and shows an overlay
 * panel when there is no data or a request fails. A refresh resets the page counter to 1, and a
 * load-more raises it. Either way the request goes through mPresenter.getAll, which answers
 * through showList or onFails. showList reads current_page to decide whether the arriving page
 * replaces the list or is appended to it. The list object lists is shared with the adapter and
 * changed in place, so each update only needs notifyDataSetChanged.
 */
package com.example.administrator.szb.activity.yue;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.activity.yue.presenter.YueDeatilPresenter;
import com.example.administrator.szb.activity.yue.view.YueDeatilView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class YueDetailActivity extends MVPBaseActivity<YueDeatilView, YueDeatilPresenter>implements YueDeatilView {

    /**
     * Makes sure only the first initData call starts the automatic refresh.
     */
    private boolean isFirstEnter = true;
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    /**
     * The 1-based page most recently requested. showList reads it to choose between replacing and
     * appending, and onFails moves it back after a failed load-more.
     */
    private int current_page = 1;
    /**
     * The page size sent with each request. A page shorter than this is taken as the last one.
     */
    private int per_page = 10;
    private YueDeatilAdapter adapter;
    /**
     * The backing list handed to the adapter. It is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same list.
     */
    private List lists = new ArrayList();
    private ImageView iv_error2;
    private View error_net_ll;
    private Button error_btn;
    private TextView tv_net_error;
    TextView bar_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yue_detail);
    }

    @Override
    protected YueDeatilPresenter createPresenter() {
        mPresenter = new YueDeatilPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView() {
        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_title.setText("余额明细");
        iv_error2 = (ImageView) findViewById(R.id.iv_error);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.freshlayout);
        listView = (ListView) findViewById(R.id.listView);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        error_net_ll = findViewById(R.id.error_net_ll);
        error_btn = (Button) findViewById(R.id.btn_error);
        tv_net_error = (TextView) findViewById(R.id.tv_net_error);
    }

    @Override
    protected void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        refreshLayout.setEnableLoadMore(true);  //开始加载
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is raised before the request so that showList sees a value above 1 and
                // appends. For example, going from 1 to 2 requests page 2.
                current_page++;
                requestReferList(1, current_page, per_page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes showList treat the response as a full replacement.
                current_page = 1;
                requestReferList(0, 1, per_page);
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is built over lists here, so later updates only notify it.
        adapter = new YueDeatilAdapter(context, lists);
        listView.setAdapter(adapter);
        if (isFirstEnter) {
            isFirstEnter = false;
            // autoRefresh fires the onRefresh listener, which loads page 1 for the first screen.
            refreshLayout.autoRefresh();
        }
    }

    // 从网络中请求数据
    private void requestReferList(final int type, int page, int count) {
        // Hides any earlier no-data or error panel before the new result arrives.
        error_net_ll.setVisibility(View.GONE);
        mPresenter.getAll(page, count);
    }

    /**
     * Builds the adapter if it does not exist yet; otherwise it redraws the rows from lists.
     */
    private void initAdater() {
        if (adapter == null) {
            adapter = new YueDeatilAdapter(context, lists);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showList(List list) {
        // The mode comes from current_page: page 1 is a refresh (0), and anything higher is a
        // load-more (1). For example, after two load-mores current_page is 3, so the rows are
        // appended and the load-more spinner is closed.
        int type = 1;
        if (current_page == 1) {
            type = 0;
        }
        if (type == 1) {
            refreshLayout.finishLoadmore();
            // With per_page 10, a page of 7 rows marks the end, so load-more is turned off until
            // the next refresh.
            if (list.size() < per_page)
                refreshLayout.setEnableLoadMore(false);    //加载完成后不再继续加载
        } else {
            // Clearing before addAll makes a refresh replace the old rows instead of doubling
            // them.
            lists.clear();
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(true);    //开始加载
            current_page = 1;
        }

        lists.addAll(list);
        // The check uses the combined list, so an empty load-more page that follows existing rows
        // does not show the no-data panel.
        if (lists.size() == 0) {
            iv_error2.setImageResource(R.mipmap.no_data_icon);
            tv_net_error.setText("暂无记录");
            error_btn.setVisibility(View.GONE);
            error_net_ll.setVisibility(View.VISIBLE);
        }
        initAdater();
    }

    @Override
    public void onSuccesss(String result) {

    }

    @Override
    public void onFails(String message) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // A failed load-more did not receive its page, so the next one asks for it again.
        if (current_page > 1) {
            current_page--;
        }
        tv_net_error.setText("网络异常,无法连接网络");
        iv_error2.setImageResource(R.mipmap.error_icon);
        error_btn.setText("点击重试");
        error_btn.setVisibility(View.VISIBLE);
        error_net_ll.setVisibility(View.VISIBLE);
        // The listener is set again on each failure. Retry restarts from page 1, and the refresh
        // header's onRefresh resets current_page.
        error_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
                requestReferList(0, 1, per_page);
            }
        });
    }
}
