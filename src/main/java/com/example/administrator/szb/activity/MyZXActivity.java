/*
 * Shows the list of articles tied to the logged-in user's id in a RecyclerView inside a
 * SmartRefreshLayout, fetching ten rows per page. Pull-to-refresh and load-more both go through
 * requestZX, which posts the id with current_page and per_page. On a result of 1 it replaces or
 * extends the shared mdata list and notifies the adapter. current_page holds the next page to
 * fetch: refresh resets it to 1, and a successful reply advances it. Tapping a row opens
 * WebViewActivity, the edit icon opens a popup leading to TWFBActivity or SPFBActivity, and
 * onRestart reloads from page one.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.MyZXBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.zhouwei.library.CustomPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的资讯，个人中心的页面
 */

public class MyZXActivity extends BaseActivity {
    @Bind(R.id.my_zx_fh)
    ImageView myZxFh;
    @Bind(R.id.my_zx_bj)
    ImageView myZxBj;
    @Bind(R.id.my_zx_recyclerview)
    RecyclerView myZxRecyclerview;
    @Bind(R.id.zx_swiptrefreshlayout)
    SmartRefreshLayout zxSwiptrefreshlayout;
    /**
     * Placeholder header, inflated only when the adapter is built over an empty list.
     */
    View error_head;
    private CustomPopWindow popWindow;
    /**
     * Last parsed reply, replaced on every response.
     */
    MyZXBean zxBean;
    View footerview;
    /**
     * Next page to request, starting at 1; every refresh resets it before its request is sent.
     */
    int current_page = 1;
    /**
     * Page size sent with every request.
     */
    int per_page = 10;
    /**
     * Rows shown by the adapter; refresh replaces its contents and load-more appends to it.
     */
    ArrayList<MyZXBean.DataBean> mdata = new ArrayList<>();
    int wz = 0;
    BaseAdapter<MyZXBean.DataBean> adapter;

    /**
     * Guards the automatic refresh so the initial load is started once per activity instance.
     */
    private boolean isFirstEnter = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_zx_activity);
        // Adds this activity to the application-wide list held by SampleApplicationLike.
        SampleApplicationLike.getActivitiesInstance().add(this);
        // Binding must follow setContentView, because the ViewBinder looks the views up in the
        // inflated layout, and must precede initView, which uses zxSwiptrefreshlayout.
        ButterKnife.bind(this);
        footerview = LayoutInflater.from(this).inflate(R.layout.view_wd_footer, null);
        footerview.setVisibility(View.INVISIBLE);
        initView();
    }

    private void initView() {
        initRefresh();

    }

    private void initRefresh() {
        if (isFirstEnter) {
            isFirstEnter = false;
            // Starting the refresh drives the first load through the onRefresh callback registered
            // below.
            zxSwiptrefreshlayout.autoRefresh();
        }
        zxSwiptrefreshlayout.setEnableLoadMore(true);//开启加载
        zxSwiptrefreshlayout.setEnableLoadMoreWhenContentNotFull(true);//决定内容不满一页时，是否可以上拉加载更多
        zxSwiptrefreshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for current_page, which already points past the last page
                // received.
                requestZX(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reset before the request so that a refresh always fetches page 1.
                current_page = 1;
                requestZX(0);
            }
        });
    }

    /**
     * 请求网络获取列表信息，根据刷新还是加载更多选择是否清除列表，页数加一
     */
    private void requestZX(final int isRefreshOrMore) {
        // isRefreshOrMore is 0 for refresh and 1 for load-more; it selects both how the rows are
        // merged and which indicator is stopped.
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("id", "" + SampleApplicationLike.getUserloginInstance().getId());
        map.put("current_page", "" + current_page);
        map.put("per_page", "" + per_page);
        String url = "https://www.app-service.example/api/User/user_article_list";
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, MyZXBean.class, url, map,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        zxBean = (MyZXBean) response;
                        // Any result other than 1 leaves the list and the page number as they were
                        // and only stops the indicator.
                        if (zxBean.getResult() == 1) {
                            // A refresh replaces all rows, moves current_page from 1 to 2 and
                            // rebuilds the adapter over the new list.
                            if (isRefreshOrMore == 0) {
                                mdata.clear();
                                mdata.addAll(zxBean.getData());
                                zxSwiptrefreshlayout.finishRefresh();
                                current_page = current_page + 1;
                                initRecyclerview();
                            } else if (isRefreshOrMore == 1) {
                                // An empty page leaves current_page unchanged, so the next
                                // load-more asks for the same page again. Example: after a refresh
                                // current_page is 2; a page 2 with rows sets it to 3, while an
                                // empty page 2 keeps it at 2.
                                if (zxBean.getData().size() > 0) {
                                    current_page = current_page + 1;
                                    mdata.addAll(zxBean.getData());
                                }
                                zxSwiptrefreshlayout.finishLoadmore();
                            }
                            // Covers a load-more that succeeds before any refresh has built the
                            // adapter.
                            if (adapter == null) {
                                initRecyclerview();
                            }
                            adapter.notifyDataSetChanged();
                        } else if (isRefreshOrMore == 0) {
                            zxSwiptrefreshlayout.finishRefresh();
                        } else {
                            zxSwiptrefreshlayout.finishLoadmore();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request leaves mdata and current_page untouched; it only stops
                        // the matching indicator and shows a toast.
                        if (isRefreshOrMore == 0) {
                            zxSwiptrefreshlayout.finishRefresh();
                        } else {
                            zxSwiptrefreshlayout.finishLoadmore();
                        }
                        Toast.makeText(MyZXActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 初始化adapter，设置空视图和点击监听
     */
    private void initRecyclerview() {
        // Runs on each successful refresh, so every refresh installs a new layout manager and a
        // new adapter over the same mdata list.
        myZxRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // convert fills one row from listBean: the author, time and title text, and a browse-count
        // label built from getCollect_count. Images are loaded with Glide using the application
        // instance rather than the activity.
        adapter = new BaseAdapter<MyZXBean.DataBean>(this, mdata) {
            @Override
            public void convert(int position, BaseViewHolder mHolder, MyZXBean.DataBean listBean) {
                ((TextView) mHolder.getView(R.id.textView58)).setText(listBean.getAuthor());
                ((TextView) mHolder.getView(R.id.textView59)).setText(listBean.getCreate_time());
                ((TextView) mHolder.getView(R.id.textView162)).setText(listBean.getTitle());
                // Type 1 hides imageView24; any other type value shows it.
                if (listBean.getType() == 1) {
                    mHolder.getView(R.id.imageView24).setVisibility(View.GONE);
                } else {
                    mHolder.getView(R.id.imageView24).setVisibility(View.VISIBLE);
                }
                ((TextView) mHolder.getView(R.id.textView163)).setText(listBean.getCollect_count() + "人浏览");
                // Rows without an image hide imageView23 entirely instead of leaving an empty
                // frame.
                if (TextUtils.isEmpty(listBean.getImage())) {
                    mHolder.getView(R.id.imageView23).setVisibility(View.GONE);
                } else {
                    mHolder.getView(R.id.imageView23).setVisibility(View.VISIBLE);
                    Glide.with(SampleApplicationLike.getInstance())
                            .load(listBean.getImage())
                            .into((ImageView) mHolder.getView(R.id.imageView23));
                }
                // The head image is loaded only when a URL is present; otherwise imageView22 is
                // left as it is.
                if (!TextUtils.isEmpty(listBean.getHeadImg())) {
                    Glide.with(SampleApplicationLike.getInstance())
                            .load(listBean.getHeadImg())
                            .into((ImageView) mHolder.getView(R.id.imageView22));
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_zx_item;
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(MyZXActivity.this, WebViewActivity.class);
                // position is used directly as an index into mdata, and the row's id, title and
                // image go to WebViewActivity as extras.
                intent.putExtra("wz_id", mdata.get(position).getId());
                intent.putExtra("title", mdata.get(position).getTitle());
                intent.putExtra("image", mdata.get(position).getImage());
                startActivity(intent);
            }
        });
        // The placeholder header is added only when the list is empty at the moment the adapter is
        // built.
        if (mdata.size() == 0) {
            error_head = LayoutInflater.from(this).inflate(R.layout.view_item_error, myZxRecyclerview, false);
            ((TextView) error_head.findViewById(R.id.text_view_error)).setText("尚未发布资讯");
            adapter.addHeaderView(error_head);
        }
        myZxRecyclerview.setAdapter(adapter);
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.my_zx_fh, R.id.my_zx_bj})
    public void onViewClicked(View view) {
        // Back finishes the activity; edit shows the popup anchored to myZxBj.
        switch (view.getId()) {
            case R.id.my_zx_fh:
                finish();
                break;
            case R.id.my_zx_bj:
                showPopupwindow(R.layout.view_popupwindow_myzx, 0);
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopupwindow(int view_layout_id, int rootview_layout_id) {
        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        // Any layout other than view_progressbar is shown as a drop-down anchored to the edit
        // icon, offset 0 horizontally and 50 vertically, and then wired by handleLogic. For
        // view_progressbar nothing is shown.
        if (view_layout_id != R.layout.view_progressbar) {
            popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(popwindow_view)
                    .create()
                    .showAsDropDown(myZxBj, 0, 50);
            handleLogic(popwindow_view, popWindow);
        }
    }

    /**
     * 点击事件处理
     */
    private void handleLogic(View contentView, final CustomPopWindow mCustomPopWindow) {
        // Both popup entries share one listener. It first dismisses the popup, if there is one,
        // and then starts TWFBActivity or SPFBActivity according to the clicked id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.view_my_zx_twzx:
                        startActivity(new Intent(MyZXActivity.this, TWFBActivity.class));
                        break;
                    case R.id.view_my_zx_spzx:
                        startActivity(new Intent(MyZXActivity.this, SPFBActivity.class));
                        break;
                }
            }
        };

        contentView.findViewById(R.id.view_my_zx_twzx).setOnClickListener(listener);
        contentView.findViewById(R.id.view_my_zx_spzx).setOnClickListener(listener);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from an activity started through the popup,
        // fetches the list again from page 1 and replaces the shown rows.
        current_page = 1;
        requestZX(0);
    }

}
