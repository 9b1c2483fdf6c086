/*
 * Shows a search-results tab of SearchBean.DataBean.ReferListBean items in a ListView through
 * AskFragmentAdapter2. setDatas refills mdata_referListBean and calls initEvent. Once initView has
 * set isLoaded, initEvent updates the count banner, toggles the list and the no-data panel, and
 * creates or refreshes the adapter. A row tap opens WTContentActivity with the item's id.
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
import com.example.administrator.szb.activity.WTContentActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.adapter.AskFragmentAdapter2;
import com.example.administrator.szb.bean.SearchBean;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchWD extends MVPBaseFragment {
    View ll_nodata;
    private TextView top_tips;
    AskFragmentAdapter2 adapter;
    ListView recyclerView;
    /**
     * This list is shared with the adapter and refilled in place, so notifyDataSetChanged picks up
     * new results.
     */
    ArrayList<SearchBean.DataBean.ReferListBean> mdata_referListBean = new ArrayList<>();
    private boolean isLoaded = false;
    private boolean isfirst=true;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_searchs2, null);

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View view) {
        top_tips=view.findViewById(R.id.top_tips);
        recyclerView=view.findViewById(R.id.recyclerView);
        ll_nodata=view.findViewById(R.id.ll_nodata);
        // Unlike the other result tabs, this one keeps the ListView's default divider.
        isLoaded = true;
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the tapped item's id is passed, under the key refer_id; position indexes
                // mdata_referListBean directly.
                Intent intent=new Intent(getActivity(), WTContentActivity.class);
                intent.putExtra("refer_id",mdata_referListBean.get(position).getId());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initEvent() {
        if (isLoaded) {
            // After the first pass, an empty list shows the no-data panel; on the first pass
            // visibility is left as laid out.
            if (mdata_referListBean.size() == 0) {
                if (!isfirst){
                    recyclerView.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.VISIBLE);
                }

            } else {
                ll_nodata.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            top_tips.setVisibility(View.VISIBLE);
            // For example, 2 results give "共搜索到2条相关问答".
            top_tips.setText("共搜索到"+mdata_referListBean.size()+"条相关问答");
            // The adapter is built on the first bound pass and later only notified.
            if (adapter == null) {
                adapter=new AskFragmentAdapter2(context, mdata_referListBean);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            isfirst=false;
        }
    }

    @Override
    protected void initData() {

    }



    public void setDatas(List datas) {
        // A null argument counts as zero results.
        if (datas == null)
            datas=new ArrayList();
        mdata_referListBean.clear();
        mdata_referListBean.addAll(datas);
        initEvent();
    }
}
