/*
 * Shows one tab of search results for case-study items, backed by AnliBean objects. A caller
 * passes a result list to setDatas. setDatas refills mdata_referListBean and calls initEvent,
 * which updates the count banner, the list/no-data visibility and the Anliadapter. initView must
 * bind the views first: it sets isLoaded, and until then initEvent does nothing, so earlier data
 * is only stored. Tapping a row opens WebViewsActivity with the item's id, title and content.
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
import com.example.administrator.szb.adapter.Anliadapter;
import com.example.administrator.szb.bean.AnliBean;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchANli extends MVPBaseFragment {
    View ll_nodata;
    private TextView top_tips;
    Anliadapter adapter;
    ListView recyclerView;
    /**
     * The same list object is handed to the adapter and refilled in place, never replaced, so
     * notifyDataSetChanged sees the new contents.
     */
    ArrayList<AnliBean> mdata_referListBean = new ArrayList<>();
    private boolean isLoaded = false;
    /**
     * Stays true until the first bound pass of initEvent, and on that pass an empty result does
     * not force the no-data panel visible.
     */
    private boolean isfirst=true;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_searchs2, null);

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; the fragment is driven only through setDatas.
        return null;
    }

    @Override
    protected void initView(View view) {
        top_tips=view.findViewById(R.id.top_tips);
        recyclerView=view.findViewById(R.id.recyclerView);
        recyclerView.setDivider(null);
        recyclerView.setDividerHeight(0);
        ll_nodata=view.findViewById(R.id.ll_nodata);
        // isLoaded is set only after every view is found, so initEvent never touches unbound
        // views.
        isLoaded = true;

        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(context, WebViewsActivity.class);
                // position indexes mdata_referListBean directly, so the adapter must show that
                // list in the same order.
                intent.putExtra("url","https://www.demo-site.example/home/staticpub/alxq?id="+mdata_referListBean.get(position).getId());
                intent.putExtra("bar_title","案例详情");
                intent.putExtra("show",true);
                intent.putExtra("type",3);
                intent.putExtra("titles",mdata_referListBean.get(position).getTitle());
                intent.putExtra("contents",mdata_referListBean.get(position).getContent());
                intent.putExtra("id",mdata_referListBean.get(position).getId());
                startActivity(intent);
            }
        });


    }

    @Override
    protected void initEvent() {
        if (isLoaded) {
            // After the first pass, an empty list hides the list and shows the no-data panel. On
            // the first pass both keep the state the layout gives them.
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
            // For example, 3 results give "共搜索到3条相关案例学习".
            top_tips.setText("共搜索到"+mdata_referListBean.size()+"条相关案例学习");

            // The adapter is built once over the shared list and attached; later passes only
            // notify it.
            if (adapter == null) {
                adapter=new Anliadapter(context, mdata_referListBean);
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
        // Null is treated as an empty result, so the banner shows a count of 0.
        if (datas == null)
            datas=new ArrayList();
        mdata_referListBean.clear();
        // datas is a raw List, so its elements must be AnliBean objects or reading an item later
        // fails with a ClassCastException.
        mdata_referListBean.addAll(datas);
        initEvent();
    }
}
