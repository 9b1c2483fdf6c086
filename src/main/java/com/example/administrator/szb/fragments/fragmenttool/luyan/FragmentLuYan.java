/*
 * Shows a paged, pull-to-refresh list of LuYanList items loaded through MyLuyanPresenter, with a
 * button that leads to a creation screen and rows that open a detail screen. Refresh, load-more
 * and the retry button call requestReferList, which resets the visible layouts and asks the
 * presenter for a page. The presenter answers through the MyLuyanView callbacks showList or
 * onFails. Those callbacks do not carry the request mode, so the mode is kept in typeReq and has
 * to be set before each request.
 */
package com.example.administrator.szb.fragments.fragmenttool.luyan;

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

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.luyan.LuYanDeatilActivity;
import com.example.administrator.szb.activity.luyan.LuYanNewActivity;
import com.example.administrator.szb.activity.luyan.presenter.MyLuyanPresenter;
import com.example.administrator.szb.activity.luyan.view.MyLuyanView;
import com.example.administrator.szb.adapter.LuYanadapter2;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.LuYanList;
import com.example.administrator.szb.util.CheckInfoUtils;
import com.example.administrator.szb.util.IosDiaolog;
import com.example.administrator.szb.util.QTLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FragmentLuYan extends MVPBaseFragment<MyLuyanView, MyLuyanPresenter> implements MyLuyanView {
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tmp_refresh,null);
    }
    private boolean isFirstEnter=true;
    int current_page=1;//列表当前页
    int per_page=10;//列表每页数量
    ImageView new_ask;

    private SmartRefreshLayout freshlayout;
    private ListView listView;
    private LuYanadapter2 adapter;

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
    private List lists=new ArrayList();
    /**
     * Passed unchanged as the third argument of the presenter's getAll on every page request.
     */
    private int types=2;
    @Override
    protected MyLuyanPresenter createPresenter() {
        // requestReferList calls the presenter through mPresenter, so it is stored before being
        // returned.
        mPresenter=new MyLuyanPresenter(this);
        return mPresenter;
    }

    @Override
    protected void initView(View view) {
        new_ask = (ImageView) view.findViewById(R.id.new_ask);
        new_ask.setImageResource(R.mipmap.luyan_new);
        new_ask.setVisibility(View.VISIBLE);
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
        noda_ll= view.findViewById(R.id.noda_ll);
        error_net_ll= view.findViewById(R.id.error_net_ll);
    }

    @Override
    protected void initEvent() {
        new_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IosDiaolog iosDiaolog = new IosDiaolog(getActivity());
                // The creation screen starts only from the success callback of
                // CheckInfoUtils.check.
                CheckInfoUtils.check(activity, iosDiaolog, new_ask, new CheckInfoUtils.OnSuccessLietener() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(context, LuYanNewActivity.class);
                        startActivity(intent);
                    }
                }, true);

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(context, LuYanDeatilActivity.class);

                // Position indexes lists directly; only the item id is passed on to the detail
                // screen.
                intent.putExtra("id", ((LuYanList)lists.get(position)).getId());

                startActivity(intent);
            }
        });
        if (isFirstEnter){
            isFirstEnter=false;
            freshlayout.autoRefresh();
        }
        freshlayout.setEnableLoadMore(true);
        freshlayout.setEnableLoadMoreWhenContentNotFull(true);
        freshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // current_page only advances in showList, so a failed load-more asks for the same
                // page again next time.
                int p=current_page+1;
                typeReq=loadmore;
                requestReferList(loadmore,p,per_page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                QTLog.e("刷新");
                typeReq=refresh;
                requestReferList(refresh,1,per_page);
            }
        });
        btn_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error view: starts the refresh animation and also requests page 1
                // directly.
                freshlayout.autoRefresh();
                requestReferList(refresh,1,per_page);
            }
        });
    }

    @Override
    protected void initData() {
        adapter=new LuYanadapter2(context,lists);
        listView.setAdapter(adapter);
    }
    private final static int refresh=0;//刷新
    private final static int loadmore=1;//加载
    int typeReq=0;
    private void requestReferList(final int type, int cpage, int perpage){

        // The type argument is not read; the mode reaches showList only through typeReq. The list
        // layout is shown first so that an earlier empty or error view does not remain.
        hideAll();
        mPresenter.getAll(cpage,perpage,types);
    }

    @Override
    public void showList(List list) {
        // With load-more, rows are appended and current_page advances; a short page disables
        // further loading, e.g. per_page 10 with 4 items returned. With refresh, lists is replaced
        // and current_page resets to 1. The empty view appears only when the merged list is empty.
        if (typeReq == loadmore) {
            freshlayout.finishLoadmore();
            current_page++;
            if (list.size() < per_page) {
                freshlayout.setEnableLoadMore(false);
            }

        } else {

            lists.clear();
            freshlayout.finishRefresh();
            freshlayout.setEnableLoadMore(true);
            current_page = 1;
        }
        lists.addAll(list);
        if (lists.size() == 0){
            showNodata();
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccesss(String result) {

    }

    @Override
    public void onFails(String message) {
        // The presenter's failure callback switches to the network error layout.
        showError();
    }
    //暂无数据布局
    View noda_ll;
    View error_net_ll;
    private void showNodata() {
        // Keeps the refresh layout visible so pulling can retry, while hiding the list and the
        // error view.
        freshlayout.setVisibility(View.VISIBLE);
        noda_ll.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        error_net_ll.setVisibility(View.GONE);
    }
    private void hideAll(){
        noda_ll.setVisibility(View.GONE);
        freshlayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        error_net_ll.setVisibility(View.GONE);
    }

    //网络请求失败布局
    private void showError(){
        // Stops both spinners because either mode may be pending, then hides the refresh layout
        // and shows the error layout.
        freshlayout.finishRefresh();
        freshlayout.finishLoadmore();
        freshlayout.setVisibility(View.GONE);
        error_net_ll.setVisibility(View.VISIBLE);
    }
}
