/*
 * Shows the institution tab of search results. setDatas logs the incoming size, replaces the
 * contents of mdata_counListBean and calls initEvent. Once initView has set isLoaded, initEvent
 * updates the count banner, the list/no-data visibility and the JGadapter. initData also builds a
 * JGadapter over the same list; if it runs first, initEvent only notifies that adapter. Tapping a
 * row opens JGXQActivity with the item's id.
 */
package com.example.administrator.szb.fragments.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.JGXQActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.bean.IndexBean;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;
import com.example.administrator.szb.fragments.fragment_forTab.home.adapter.JGadapter;
import com.example.administrator.szb.util.QTLog;

import java.util.ArrayList;
import java.util.List;

//机构
public class SearchJG extends MVPBaseFragment {
    JGadapter adapter;

    ListView listView;
    private boolean isLoaded = false;
    private boolean isfirst=true;
    View ll_nodata;


    private TextView top_tips;
    /**
     * This is a raw list. Row taps cast each element to IndexBean.DataBean.HotCounBean, so
     * setDatas must be given items of that type or a tap throws ClassCastException.
     */
    ArrayList mdata_counListBean=new ArrayList();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_searchs, null);

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        top_tips=view.findViewById(R.id.top_tips);
        // In the fragment_searchs layout the ListView has the id recyclerView.
        listView=view.findViewById(R.id.recyclerView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(context, JGXQActivity.class);
                intent.putExtra("id",((IndexBean.DataBean.HotCounBean)mdata_counListBean.get(position)).getId());
                startActivity(intent);
            }
        });
        ll_nodata=view.findViewById(R.id.ll_nodata);
        // isLoaded is set last, after ll_nodata is found, so initEvent sees every view bound.
        isLoaded = true;
    }

    @Override
    protected void initEvent() {
        if (isLoaded) {
            // Example: a first call with 0 items leaves visibility as laid out and shows a count
            // of 0. A later call with 0 items hides the list and shows ll_nodata.
            if (mdata_counListBean.size() == 0) {
                if (!isfirst){
                    listView.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.VISIBLE);
                }

            } else {
                ll_nodata.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
            top_tips.setVisibility(View.VISIBLE);
            // For example, 4 results give "共搜索到4家相关机构".
            top_tips.setText("共搜索到"+mdata_counListBean.size()+"家相关机构");

            // The adapter is null here only if initData has not run; otherwise the adapter from
            // initData is refreshed.
            if (adapter == null) {
                adapter=new JGadapter(context, mdata_counListBean);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            isfirst=false;
        }
    }

    @Override
    protected void initData() {
        // This reads listView, so initView must already have run.
        adapter = new JGadapter(context, mdata_counListBean);
        listView.setAdapter(adapter);
    }



    public void setDatas(List datas) {
        if (datas == null)
            datas=new ArrayList();
        // Logs the result count before the list is replaced.
        QTLog.e(""+datas.size());
        mdata_counListBean.clear();
        mdata_counListBean.addAll(datas);
        initEvent();
    }
}
