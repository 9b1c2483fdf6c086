/*
 * Shows the news-article tab of search results in the RecyclerView of the shared fragment_searchs
 * layout, hiding its ListView. setDatas refills mdata_artiListBean and calls initEvent. Once
 * initView has bound the views and set isLoaded, initEvent updates the count banner and
 * visibility. On its first bound pass it also builds an inline BaseAdapter that binds title, time,
 * reading count and an optional image. Row taps go through the adapter's own listener and open
 * WebViewActivity with the article's id, title and image.
 */
package com.example.administrator.szb.fragments.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.WebViewActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.SearchBean;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import java.util.ArrayList;
import java.util.List;

public class SearchZX extends MVPBaseFragment {
    View ll_nodata;
    private TextView top_tips;
    BaseAdapter<SearchBean.DataBean.ArtiListBean> adapter_ArtiListBean;
    RecyclerView recyclerView;
    /**
     * The list is handed to the adapter once and refilled in place, so later notifyDataSetChanged
     * calls see the new items.
     */
    ArrayList<SearchBean.DataBean.ArtiListBean> mdata_artiListBean=new ArrayList<>();

    private boolean isLoaded = false;
    /**
     * Cleared after the first bound pass; until then an empty result does not show the no-data
     * panel.
     */
    private boolean isfirst=true;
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
        // The layout holds both a ListView (recyclerView) and a RecyclerView (recyclerView2). This
        // tab shows the RecyclerView and hides the ListView.
        recyclerView = view.findViewById(R.id.recyclerView2);
        recyclerView.setVisibility(View.VISIBLE);
        ListView listView=view.findViewById(R.id.recyclerView);
        listView.setVisibility(View.GONE);

        // Without a layout manager a RecyclerView lays out no rows; this gives a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ll_nodata=view.findViewById(R.id.ll_nodata);
        isLoaded = true;

    }

    @Override
    protected void initEvent() {

        if (isLoaded) {//搜索——投行资讯
            // After the first pass, an empty list hides the RecyclerView and shows ll_nodata; a
            // non-empty list does the reverse.
            if (mdata_artiListBean.size() == 0) {
                if (!isfirst){
                    recyclerView.setVisibility(View.GONE);
                    ll_nodata.setVisibility(View.VISIBLE);
                }

            } else {
                ll_nodata.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            top_tips.setVisibility(View.VISIBLE);
            // For example, 7 results give "共搜索到7条相关投行资讯".
            top_tips.setText("共搜索到"+mdata_artiListBean.size()+"条相关投行资讯");

            if (adapter_ArtiListBean == null) {
                // Built once, on the first bound pass. convert is called for each bound row with
                // that row's position and item.
                adapter_ArtiListBean=new BaseAdapter<SearchBean.DataBean.ArtiListBean>(getActivity(),mdata_artiListBean) {
                    @Override
                    public void convert(final int position, BaseViewHolder holder, SearchBean.DataBean.ArtiListBean item) {
                        ((TextView) holder.getView(R.id.title)).setText(item.getTitle());

                        ((TextView) holder.getView(R.id.time)).setText(item.getCreate_time() );
                        ((ImageView) holder.getView(R.id.head_img)).setVisibility(View.GONE);
                        ((TextView) holder.getView(R.id.liulan)).setText( item.getReading_num()+"人浏览" );
                        // head_img is hidden first and shown again only when the item has an
                        // image, so a reused row never shows an image for an item that has none.
                        holder.getView(R.id.lines).setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(item.getImage())) {
                            // Glide is given the application instance from SampleApplicationLike,
                            // and it shows defaultimg while the image loads.
                            Glide.  with(SampleApplicationLike.getInstance())
                                    .load(item.getImage())
                                    .placeholder(R.mipmap.defaultimg)
                                    .into(((ImageView) holder.getView(R.id.head_img)));
                            ((ImageView) holder.getView(R.id.head_img)).setVisibility(View.VISIBLE);
                        }



                    }

                    @Override
                    public int getLayoutId(int viewType) {
                        // Every row uses item_shocang_zx; viewType is ignored.
                        return R.layout.item_shocang_zx;
                    }


                };
                // The click listener is attached together with the adapter, so it exists only once
                // the first bound pass has run. position indexes mdata_artiListBean.
                adapter_ArtiListBean.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent=new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("wz_id",mdata_artiListBean.get(position).getId());
                        intent.putExtra("title",mdata_artiListBean.get(position).getTitle());
                        intent.putExtra("image",mdata_artiListBean.get(position).getImage());
                        startActivity(intent);
                    }
                });
                recyclerView.setAdapter(adapter_ArtiListBean);
            } else {
                // Later passes reuse the adapter and redraw it from the refilled list.
                adapter_ArtiListBean.notifyDataSetChanged();
            }
            isfirst=false;
        }
    }

    @Override
    protected void initData() {

    }


    public void setDatas(List datas) {
        // A null argument becomes an empty list, so the banner reads 0.
        if (datas == null)
            datas=new ArrayList();
        mdata_artiListBean.clear();
        mdata_artiListBean.addAll(datas);
        initEvent();
    }
}
