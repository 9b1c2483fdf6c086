/*
 * Shows a paged list of the users who follow the logged-in user. onCreate prepares the footer and
 * an empty list, then requestGZ posts the user id and page number. The first successful page
 * builds the RecyclerView through initView. Later pages come from the scroll listener set in
 * loadMore and are appended to the same mdata list that the adapter reads. current_page is the
 * shared state: it moves forward only after a response with result 1, so a failed or rejected page
 * is asked for again on the next scroll to the bottom.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.adapter.MyOnScroll;
import com.example.administrator.szb.bean.MyGZBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类描述:关注我的用户列表
 */
public class GZMyActivity extends BaseActivity {


    @Bind(R.id.gzmy_recyclerview)
    RecyclerView gzmyRecyclerview;
    /**
     * Next page to request. It starts at 1 and goes up after each successful page, so after the
     * first page it is 2.
     */
    private int current_page=1;
    private int per_page=10;
    MyGZBean mYGZBean;
    private boolean isDataChange=false;
    private BaseAdapter<MyGZBean.DataBean> adapter;
    /**
     * Backing list given to the adapter; pages are appended in place so that notifyDataSetChanged
     * can show them.
     */
    ArrayList<MyGZBean.DataBean>  mdata;
    private View footerview;
    View error_head;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gzmy_activiyt);
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        initToolbar(R.id.gzmy_toolbar_include,"关注我的");
        // The footer is inflated once and kept invisible; it is shown only while a load-more
        // request is running.
        footerview= LayoutInflater.from(this).inflate(R.layout.view_wd_footer,null);
        footerview.setVisibility(View.INVISIBLE);
        mdata=new ArrayList<>();
        requestGZ();
    }

    private void requestGZ() {

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("code", HttpUtil.getParam());

        map.put("id", SampleApplicationLike.getUserloginInstance().getId() + "");
        map.put("current_page", current_page + "");
        map.put("per_page", per_page + "");
        String url = "https://www.app-server.example/api/User/att_my";

        HttpUtils.post2(activity, url, map,0, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String response) {
                try {
                    // If the server sends data as an empty object instead of an array, this parse
                    // fails, and the catch rewrites that text to an empty array before parsing
                    // again.
                    mYGZBean= JSON.parseObject(response,new TypeReference<MyGZBean>()
                    {
                    });
                }catch (Exception e){
                    String sa=response.replace("\"data\":{}", "\"data\":[]");
                    mYGZBean= JSON.parseObject(sa,new TypeReference<MyGZBean>(){});
                    e.printStackTrace();
                }
                // Null data becomes an empty list, so the addAll calls below always receive a
                // list.
                if(mYGZBean.getData() == null){
                    mYGZBean.setData(new ArrayList<MyGZBean.DataBean>());
                }
                // Page 1 builds the view once, and any later page only appends. A response whose
                // result is not 1 changes nothing and leaves current_page as it is.
                if(mYGZBean.getResult() == 1 && current_page == 1) {
                    //首次加载成功
                    //第一页返回
                    mdata.addAll(mYGZBean.getData());
                    initView();
                    current_page++;
                }else if(mYGZBean.getResult() == 1){
                    //加载更多成功
                    current_page++;
                    mdata.addAll(mYGZBean.getData());
                    adapter.notifyDataSetChanged();
                    footerview.setVisibility(View.INVISIBLE);
                }
            }
            // Only hides the footer. current_page is unchanged, so the next scroll to the bottom
            // asks for the same page again.
            @Override
            public void onFailure(int requestCode, String response) {
                //加载更多失败
                footerview.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Runs once, after the first page. An empty first page shows a header message and adds no
     * footer or scroll listener, so no further pages are requested. Otherwise the footer and the
     * load-more listener are attached.
     */
    private void initView() {

        gzmyRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        initAdapter();

        if (mdata.size() == 0){
            error_head= LayoutInflater.from(this).inflate(R.layout.view_item_error,gzmyRecyclerview,false);
            ((TextView)error_head.findViewById(R.id.text_view_error)).setText("目前还没有人关注您");
            adapter.addHeaderView(error_head);
        }else {
            adapter.addFootView(footerview);

            loadMore();
        }
        gzmyRecyclerview.setAdapter(adapter);
    }



    /**
     * Each time MyOnScroll reports the bottom, the footer is shown and the page held in
     * current_page is requested.
     */
    private void loadMore() {
        gzmyRecyclerview.addOnScrollListener(new MyOnScroll() {
            @Override
            public void scrollBottom() {
                super.scrollBottom();
                footerview.setVisibility(View.VISIBLE);
                requestGZ();
            }
        });
    }

    private void initAdapter() {

        // The adapter reads mdata directly, so appending to mdata and then calling
        // notifyDataSetChanged updates the list.
        adapter = new BaseAdapter<MyGZBean.DataBean>(this, mdata) {
            @Override
            public void convert(int position, BaseViewHolder holder, MyGZBean.DataBean iBean) {

                initItem(holder, iBean);
            }
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_mygz_item;
            }

        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent_go=new Intent(GZMyActivity.this,GWCententActivity.class);
                // Passes the tapped user's id as refer_id, looked up in mdata by adapter position.
                intent_go.putExtra("refer_id",mdata.get(position).getId());
                startActivity(intent_go);
            }
        });
    }

    private void initItem(BaseAdapter.BaseViewHolder holder, MyGZBean.DataBean iBean) {
        ((TextView) holder.getView(R.id.textView54)).setText(iBean.getName());
        // With a non-empty first real_name, the label becomes name(real_name经理); for name A and
        // real_name [B] it shows A(B经理).
        if (iBean.getReal_name() != null && iBean.getReal_name().size() > 0 &&iBean.getReal_name().get(0).length()>0){
            ((TextView) holder.getView(R.id.textView54)).setText(iBean.getName()+"("+iBean.getReal_name().get(0)+"经理"+")");
        }
        // An empty or null head image shows the layout's default_header_s. A failed load shows the
        // default mrtx drawable.
        if(!TextUtils.isEmpty((iBean.getHeadimg()))) {
            Glide.with(this)
                    .load(iBean.getHeadimg())
                    .error(R.drawable.mrtx)
                    .into(((ImageView) holder.getView(R.id.imageView26)));
        } else {
            Glide.with(this)
                    .load(R.mipmap.default_header_s)
                    .into(((ImageView) holder.getView(R.id.imageView26)));
        }
        ((CheckBox) holder.getView(R.id.checkBox2)).setVisibility(View.GONE);
        // textView67 is shown only for type 2 entries, while the checkbox above is hidden for
        // every row.
        if(iBean.getType()==2){
        ((TextView) holder.getView(R.id.textView67)).setVisibility(View.VISIBLE);
          } else {
        ((TextView) holder.getView(R.id.textView67)).setVisibility(View.GONE);
          }
    }
}
