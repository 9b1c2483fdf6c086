/*
 * Lists the user's LuYanList entries in pages, with pull-to-refresh and load-more, and opens
 * LuYanDeatilActivity with the tapped row's id. MyLuyanPresenter does the fetching and returns
 * results through the MyLuyanView callbacks showList and onFails. current_page is the shared
 * paging state: onRefresh resets it to 1, onLoadmore advances it before asking, onFails rolls an
 * advance back, and showList reads it to choose between replacing and appending to lists. types,
 * set via setType, goes to the presenter and also picks the detail-screen extra and the
 * empty-state message and button action.
 */
package com.example.administrator.szb.fragments.luyan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.luyan.LuYanDeatilActivity;
import com.example.administrator.szb.activity.luyan.LuYanNewActivity;
import com.example.administrator.szb.activity.luyan.presenter.MyLuyanPresenter;
import com.example.administrator.szb.activity.luyan.view.MyLuyanView;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;
import com.example.administrator.szb.fragments.fragment_forTab.home.adapter.LuYanadapter;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.LuYanList;
import com.example.administrator.szb.util.CheckInfoUtils;
import com.example.administrator.szb.util.QTLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

//我的路演/调研
public class FragmentMyLuYan extends MVPBaseFragment<MyLuyanView, MyLuyanPresenter> implements MyLuyanView {


    private SmartRefreshLayout refreshLayout;
    private ListView listView;
    private LuYanadapter adapter;
    private View error_net_ll;
    private Button error_btn;
    private ImageView iv_error2;
    private TextView tv_net_error;
    /**
     * Defaults to 0. Value 0 adds showPhone to the detail intent and picks the first empty-state
     * message and action; any other value picks the second pair. It is also sent to the presenter.
     */
    private int types = 0;
    private boolean isFirstEnter = true;
    /**
     * Page being requested or shown. showList treats any value other than 1 as a load-more.
     */
    private int current_page = 1;
    private int per_page = 10;
    private List lists = new ArrayList();
    String url;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shoucang_jg, null);

        return view;
    }

    @Override
    protected MyLuyanPresenter createPresenter() {
        // Also stored in mPresenter, which requestReferList calls.
        mPresenter = new MyLuyanPresenter(this);
        return mPresenter;
    }


    public void setType(int type) {
        this.types = type;
    }


    @Override
    protected void initView(View view) {
        iv_error2 = (ImageView) view.findViewById(R.id.iv_error2);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.zx_fragment_swiperefreshlayout);
        listView = (ListView) view.findViewById(R.id.listView);

        listView.setDivider(null);// 去掉ListView默认的分隔线
        listView.setDividerHeight(0);// 设置ListView每个条目之间的距离

        error_net_ll = view.findViewById(R.id.error_net_ll);
        error_btn = (Button) view.findViewById(R.id.home_fragment_button_djcs_error);
        tv_net_error = (TextView) view.findViewById(R.id.tv_net_error);
    }

    @Override
    protected void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, LuYanDeatilActivity.class);
                // showPhone is added only when types is 0.
                if (types == 0) {
                    intent.putExtra("showPhone", true);
                }
                // Rows are LuYanList objects, and their id selects the detail to open.
                intent.putExtra("id", ((LuYanList) (lists.get(position))).getId());
                startActivity(intent);
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request because showList uses current_page to tell appending
                // from replacing. If page 3 fails, onFails brings current_page back to 2.
                current_page++;

                requestReferList(1, current_page, per_page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Set to 1 first so the response is handled as a replacement, even after several
                // load-mores.
                current_page = 1;
                //一页的条数
                requestReferList(0, 1, per_page);

            }
        });

    }

    @Override
    protected void initData() {
        adapter = new LuYanadapter(context, lists);
        listView.setAdapter(adapter);
        if (isFirstEnter) {
            isFirstEnter = false;
            refreshLayout.autoRefresh();
        }
    }


    /**
     * Only page, count and types reach the presenter. Whether to append or replace is decided
     * later in showList from current_page.
     */
    private void requestReferList(int type, int page, int count) {
        error_net_ll.setVisibility(View.GONE);
        mPresenter.getAll(page, count, types);
    }


    private void initAdater() {
        if (adapter == null) {
            adapter = new LuYanadapter(context, lists);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showList(List list) {
        boolean isloadingmore = false;
        // After one load-more current_page is 2, so the incoming rows are appended.
        if (current_page != 1) {
            isloadingmore = true;
        }
        if (isloadingmore) {

            refreshLayout.finishLoadmore();

            // With per_page 10, a page of 4 rows turns load-more off.
            if (list.size() < per_page) {
                refreshLayout.setEnableLoadMore(false);
            }

        } else {
            // In the replace branch, load-more is re-enabled no matter how many rows came back.
            lists.clear();
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(true);
            current_page = 1;
        }
        lists.addAll(list);
        // The empty state shows only when no rows are loaded in total. The button's text and
        // listener are replaced here, overriding any retry listener set by onFails.
        if (lists.size() == 0) {
            iv_error2.setImageResource(R.mipmap.no_data_icon);
            QTLog.e(types);
            if (types == 0) {
                tv_net_error.setText("您还没有发布过路演/调研");
                error_btn.setText("去发布");
                error_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new-entry screen opens only after CheckInfoUtils.check calls
                        // onSuccess.
                        CheckInfoUtils.check(activity, iosDiaolog, error_btn, new CheckInfoUtils.OnSuccessLietener() {
                            @Override
                            public void onSuccess() {
                                Intent intent = new Intent(context, LuYanNewActivity.class);
                                startActivity(intent);
                            }
                        }, true);
                    }
                });
            } else {
                tv_net_error.setText("您还没有报名过路演/调研");
                error_btn.setText("去报名");
                error_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckInfoUtils.check(activity, iosDiaolog, error_btn, new CheckInfoUtils.OnSuccessLietener() {
                            @Override
                            public void onSuccess() {
                                // These static HomeActivity flags are set before HomeActivity is
                                // started, and this activity is finished afterwards.
                                HomeActivity.canChangeTab = true;
                                HomeActivity.canChangeTabIndex = 1;
                                Intent intent = new Intent(context, HomeActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        });
                    }
                });
            }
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
        // Undoes the advance made in onLoadmore; at page 1 there is nothing to undo.
        if (current_page > 1) {
            current_page--;
        }
        tv_net_error.setText("网络异常,无法连接网络");
        iv_error2.setImageResource(R.mipmap.error_icon);
        error_btn.setText("点击重试");
        error_btn.setVisibility(View.VISIBLE);
        error_net_ll.setVisibility(View.VISIBLE);

        // Rebinds the button to retry from page 1, replacing any empty-state action set in
        // showList.
        error_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
                requestReferList(0, 1, per_page);
            }
        });
    }

}
