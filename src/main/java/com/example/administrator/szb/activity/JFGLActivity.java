/*
 * Shows the signed-in user's points balance and a paged list of point records, fetched from the
 * server through SmartRefreshLayout's pull-to-refresh and load-more. onCreate binds the views and
 * calls initRefresh, which starts an automatic refresh. Both gestures go to requestData, which
 * posts the user id, current_page and per_page; its Volley callback then resets or extends mdata.
 * current_page is shared state: a refresh sets it to 1 before the request, and each successful
 * response increments it so the next load-more asks for the following page. initView builds the
 * adapter over mdata and writes the balance, so later appends only need notifyDataSetChanged.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.JFGLBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class JFGLActivity extends BaseActivity {

    @Bind(R.id.textView77)
    TextView textView77;
    @Bind(R.id.my_jfgl_bsfh)
    ImageView myJfglBsfh;
    @Bind(R.id.my_jfgl_jfsm)
    TextView myJfglJfsm;
    @Bind(R.id.jfgl_recyclerview)
    RecyclerView jfglRecyclerview;
    /**
     * Built by initView over mdata itself, so appending to mdata and notifying is enough to show
     * new rows.
     */
    BaseAdapter<JFGLBean.DataBean.ListBean> adapter;
    @Bind(R.id.jfgl_fs_text)
    TextView jfglFsText;
    /**
     * Last parsed response; initView reads the balance from it, so it must be set before initView
     * runs.
     */
    JFGLBean mYcollectionbean;
    private View footerview;
    /**
     * 1-based page number for the next request; it starts at 1 and advances by one per successful
     * response.
     */
    private int current_page = 1;//当前页
    private int per_page = 10;//每页10
    /**
     * Backing list shared with the adapter; a refresh clears it and load-more appends to it.
     */
    ArrayList<JFGLBean.DataBean.ListBean> mdata = new ArrayList<>();
    @Bind(R.id.jfgl_smart)
    SmartRefreshLayout jfglSmart;

    /**
     * toString joins the entries with each one followed by a comma, so ["a","b"] prints as "a,b,".
     */
    ArrayList<String> refer_id = new ArrayList<String>() {
        public String toString() {
            String s = "";
            for (String info : refer_id) {
                s = s + info + ",";
            }
            return s;
        }
    };
    private boolean isFirstEnter = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jfgl_activity);
        // Binding must happen before initRefresh, which dereferences jfglSmart.
        ButterKnife.bind(this);
        footerview = LayoutInflater.from(this).inflate(R.layout.view_wd_footer, null);
        footerview.setVisibility(View.INVISIBLE);
        SampleApplicationLike.getActivitiesInstance().add(this);
        initRefresh();
    }

    private void initRefresh() {
        if (isFirstEnter) {
            // Starts a refresh when the screen opens; it reaches onRefresh below and loads page 1
            // without the user pulling.
            jfglSmart.autoRefresh();
        }
        jfglSmart.setEnableLoadMore(true);
        // Allows load-more even when the first page does not fill the screen, for example when it
        // returns only a few rows.
        jfglSmart.setEnableLoadMoreWhenContentNotFull(true);
        jfglSmart.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                requestData(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets paging before the request so the server returns the first page and the
                // response passes the current_page == 1 check.
                current_page = 1;
                requestData(0);
            }
        });
    }

    /**
     * isRefreshOrMore is 0 for a refresh and 1 for load-more, and it decides how the response is
     * merged; every outcome calls finishRefresh, finishLoadmore or both so the layout's spinner
     * stops.
     */
    private void requestData(final int isRefreshOrMore) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        // Sends current_page as it stands; after the first refresh it is 2, so the next load-more
        // asks for the second block of 10 rows.
        map.put("current_page", current_page + "");
        map.put("per_page", per_page + "");
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, JFGLBean.class, "https://www.app-service.example/api/User/integrainfo", map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                mYcollectionbean = (JFGLBean) response;
                /**
                 * 0.刷新
                 * 1.加载
                 */
                if (mYcollectionbean.getResult() == 1 && current_page == 1 && isRefreshOrMore == 0) {//刷新完成
                    mdata.clear();
                    mdata.addAll(mYcollectionbean.getData().getList());
                    current_page++;
                    initView();
                    jfglSmart.finishRefresh();
                } else if (mYcollectionbean.getResult() == 1 && isRefreshOrMore == 1) {//加载更多
                    current_page++;
                    mdata.addAll(mYcollectionbean.getData().getList());
                    // The adapter is normally created by a refresh through initView; if no
                    // refresh has succeeded yet, load-more creates it.
                    if (adapter == null) {
                        initView();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    jfglSmart.finishLoadmore();
                } else {
                    jfglSmart.finishRefresh();
                    jfglSmart.finishLoadmore();
                }
                // A successful but empty page finishes load-more again, for example when every
                // record is already shown.
                if (mYcollectionbean.getResult() == 1 && mYcollectionbean.getData().getList().size() == 0) {
                    jfglSmart.finishLoadmore();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or parse error both animations stop; mdata and current_page keep
                // their values, so a retry asks for the same page.
                jfglSmart.finishLoadmore();
                jfglSmart.finishRefresh();
            }
        });
    }

    /**
     * Writes the balance from mYcollectionbean and creates a new adapter over mdata on each call,
     * so it runs on every successful refresh.
     */
    private void initView() {
        jfglFsText.setText(mYcollectionbean.getData().getIntegral() + "");
        adapter = new BaseAdapter<JFGLBean.DataBean.ListBean>(JFGLActivity.this, mdata) {

            @Override
            public void convert(int position, BaseAdapter<JFGLBean.DataBean.ListBean>.BaseViewHolder holder, JFGLBean.DataBean.ListBean referBean) {
                // Alternates row backgrounds: even positions are white and odd ones use hui_jfgl,
                // so rows 0, 2 and 4 are white.
                if (position % 2 == 0) {
                    holder.getView(R.id.jfgl_ll).setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    holder.getView(R.id.jfgl_ll).setBackgroundColor(getResources().getColor(R.color.hui_jfgl));
                }
                ((TextView) holder.getView(R.id.jfgl_text_time)).setText(referBean.getCreate_time());
                ((TextView) holder.getView(R.id.jfgl_text_fs_item)).setText(referBean.getNumber());
                ((TextView) holder.getView(R.id.jfgl_text_yy)).setText(referBean.getContent());

            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_jfgl_item;
            }
        };
        // LinearLayoutManager lays the records out in one vertical column in list order.
        jfglRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        jfglRecyclerview.setAdapter(adapter);
    }

    @OnClick({R.id.my_jfgl_bsfh, R.id.my_jfgl_jfsm})
    public void onViewClicked(View view) {
        // The back icon closes the screen; the explanation text opens BannerActivity.
        switch (view.getId()) {
            case R.id.my_jfgl_bsfh:
                finish();
                break;
            case R.id.my_jfgl_jfsm:
                // Passes the explanation page's address and its title text as the url and title
                // extras.
                Intent intent = new Intent(activity, BannerActivity.class);
                intent.putExtra("url", "https://www.app-service.example/api/htmlview/integral");
                intent.putExtra("title", "积分说明");
                startActivity(intent);
                break;
        }
    }
}
