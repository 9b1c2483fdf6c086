/*
 * Shows one tab of search results for law and regulation items, backed by FaLvBean objects.
 * setDatas replaces the contents of mdata_referListBean and calls initEvent. Once initView has
 * bound the views and set isLoaded, initEvent updates the count banner, switches between the list
 * and the no-data panel, and creates or refreshes the FaLvadapter. A row tap opens
 * WebViewsActivity on the item's detail page and passes along the item's getZero() value.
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
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.webviews.WebViewsActivity;
import com.example.administrator.szb.adapter.FaLvadapter;
import com.example.administrator.szb.bean.FaLvBean;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchFaLv extends MVPBaseFragment {
    View ll_nodata;
    private TextView top_tips;
    FaLvadapter adapter;
    ListView recyclerView;
    /**
     * The same object is given to the adapter; it is cleared and refilled, never reassigned.
     */
    ArrayList<FaLvBean> mdata_referListBean = new ArrayList<>();
    private boolean isLoaded = false;
    /**
     * Cleared after the first bound pass of initEvent; before that, an empty result leaves the
     * no-data panel untouched.
     */
    private boolean isfirst=true;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        recyclerView.setDivider(null);
        recyclerView.setDividerHeight(0);
        ll_nodata=view.findViewById(R.id.ll_nodata);
        // isLoaded is set only after every view is found, so initEvent never runs against null
        // views.
        isLoaded = true;
        //法律法规
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(context, WebViewsActivity.class);
                intent.putExtra("bar_title","法律法规详情");
                // The showFuJian flag is sent along with the tapped item's getZero() value under
                // the key "list". The row position indexes mdata_referListBean directly.
                intent.putExtra("showFuJian",true);
                intent.putExtra("list",mdata_referListBean.get(position).getZero());
                intent.putExtra("url","https://www.demo-site.example/home/staticpub/fgzz?id="+mdata_referListBean.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initEvent() {
        //搜索_法律法规
        if (isLoaded) {
            // After the first pass, an empty list hides the list and shows the no-data panel. A
            // non-empty list always shows the list and hides the panel.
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
            // For example, 5 results give "共搜索到5条相关法律法规".
            top_tips.setText("共搜索到"+mdata_referListBean.size()+"条相关法律法规");

            // The adapter is created on the first bound pass and then reused. notifyDataSetChanged
            // redraws it from the refilled list.
            if (adapter == null) {
                adapter=new FaLvadapter(context, mdata_referListBean);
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
        // A null result becomes an empty list, giving a count of 0 and, after the first pass, the
        // no-data panel.
        if (datas == null)
            datas=new ArrayList();
        mdata_referListBean.clear();
        mdata_referListBean.addAll(datas);
        initEvent();
    }
}
