/*
 * Shows a paged article list in a pull-to-refresh RecyclerView and opens a tapped article in
 * WebViewActivity. onCreateView inflates and binds the views. initRefreshLayout starts the first
 * refresh and wires the pull and load-more gestures to requestData, and initRecyclerview builds
 * the adapter over the shared mdata list. requestData posts the page number and page size. Its
 * callbacks either replace mdata (mode 0) or append to it (mode 1), move current_page to one past
 * the page the server reports, and show or hide a network-error panel with a retry button in the
 * host activity.
 */
package com.example.administrator.szb.fragments.fragmenttool;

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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.WebViewActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.ZXBean;
import com.example.administrator.szb.common.SetStatusBar;
import com.example.administrator.szb.fragments.base.BaseFragment;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.Toasts;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentZX extends BaseFragment {
    View view;
    @Bind(R.id.zx_recyclerview)
    RecyclerView zxRecyclerview;
    BaseAdapter<ZXBean.DataBean.ListBean> adapter;
    @Bind(R.id.zx_fragment_swiperefreshlayout)
    SmartRefreshLayout zxFragmentSwiperefreshlayout;
    ZXBean zxBean;
    /**
     * Next page to request. It is reset to 1 before each refresh and, after a successful load, set
     * to one past the page number the server returns.
     */
    int current_page = 1;
    int per_page = 10;
    /**
     * Backing list shared by the adapter and the item click handler. It is changed in place and
     * never reassigned, so the adapter always sees this instance.
     */
    ArrayList<ZXBean.DataBean.ListBean> mdata = new ArrayList<>();
    View footerview;

    private boolean isFirstEnter = true;//第一次进入

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_zx, container, false);
        SetStatusBar.setBar(view, getContext());
        // Binding must happen before initView, because both init methods dereference the bound
        // fields.
        ButterKnife.bind(this, view);
        footerview = LayoutInflater.from(getActivity()).inflate(R.layout.view_wd_footer, null);
        footerview.setVisibility(View.INVISIBLE);
        initView();
        return view;
    }

    private void initView() {
        initRefreshLayout();
        initRecyclerview();
    }

    /**
     * isRefreshOrMore is 0 for a pull refresh, which replaces the list, and 1 for load more, which
     * appends. The page sent is whatever current_page holds at call time.
     */
    private void requestData(final int isRefreshOrMore) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("current_page", current_page + "");
        map.put("per_page", per_page + "");
        GetJsonDataUtil.simpleMapToJsonStr(map);

        com.android.volley.Response.Listener<ZXBean> listener = new Response.Listener<ZXBean>() {
            @Override
            public void onResponse(ZXBean response) {
                // Drops the response if the fragment is detached or its views are unbound:
                // onDestroyView unbinds, which nulls zxFragmentSwiperefreshlayout.
                if (getActivity() == null || zxFragmentSwiperefreshlayout == null) {
                    return;
                }
                zxBean = response;
                // The error panel belongs to the activity layout, not this fragment's view, so it
                // is looked up through getActivity.
                getActivity().findViewById(R.id.zx_net_error_include).setVisibility(View.GONE);
                // Only a result of 1 updates the list. Any other result just stops the indicators
                // and leaves mdata and current_page unchanged.
                if (zxBean.getResult() == 1) {
                    if (isRefreshOrMore == 0) {
                        mdata.clear();
                        mdata.addAll(zxBean.getData().getList());
                        zxFragmentSwiperefreshlayout.finishRefresh();
                        // If the server reports current_page "1", the next request asks for page
                        // 2. A value that is not numeric makes parseInt throw.
                        current_page = Integer.parseInt(zxBean.getData().getCurrent_page()) + 1;
                    } else if (isRefreshOrMore == 1) {
                        // An empty page leaves current_page unchanged, so the next load more asks
                        // for the same page again.
                        if (zxBean.getData().getList().size() > 0) {
                            current_page = Integer.parseInt(zxBean.getData().getCurrent_page()) + 1;
                            mdata.addAll(zxBean.getData().getList());
                        }
                        zxFragmentSwiperefreshlayout.finishLoadmore();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    zxFragmentSwiperefreshlayout.finishRefresh();
                    zxFragmentSwiperefreshlayout.finishLoadmore();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (getActivity() == null || zxFragmentSwiperefreshlayout == null) {
                    return;
                }
                zxFragmentSwiperefreshlayout.finishRefresh();
                zxFragmentSwiperefreshlayout.finishLoadmore();
                // On any network error both indicators stop, whichever one was running.
                footerview.setVisibility(View.INVISIBLE);
                getActivity().findViewById(R.id.zx_net_error_include).setVisibility(View.VISIBLE);
                // Retry runs in refresh mode (0) from page 1.
                getActivity().findViewById(R.id.zx_net_error_include).findViewById(R.id.home_fragment_button_djcs_error).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        current_page = 1;
                        requestData(0);
                    }
                });
                Toasts.show(getActivity(),"网络异常。。。",0);
            }
        };
        // Volley posts map to the article-list endpoint. It delivers a parsed ZXBean to listener,
        // or a VolleyError to errorListener, on the main thread.
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, ZXBean.class, "https://www.app-service.example/api/Article/articlelist", map, listener, errorListener);
    }

    private void initRecyclerview() {
        zxRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter keeps a reference to mdata, so the callbacks only need to change mdata and
        // call notifyDataSetChanged.
        adapter = new BaseAdapter<ZXBean.DataBean.ListBean>(getActivity(), mdata) {
            @Override
            public void convert(int position, BaseViewHolder holder, ZXBean.DataBean.ListBean dataBean) {
                ((TextView) holder.getView(R.id.title)).setText(dataBean.getTitle());
                ((TextView) holder.getView(R.id.time)).setText(dataBean.getCreate_time());
                ((ImageView) holder.getView(R.id.head_img)).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.liulan)).setText(dataBean.getReading_num() + "人浏览");
                holder.getView(R.id.lines2).setVisibility(View.VISIBLE);
                //检测列表更新时候加载图片
                if (!TextUtils.isEmpty(dataBean.getImage())) {
                    // Rows are recycled, so head_img is hidden first and shown again only when
                    // this item has an image URL. A reused row therefore never shows the previous
                    // item's picture without an image of its own.
                    Glide.with(SampleApplicationLike.getInstance()).load(dataBean.getImage()).placeholder(R.mipmap.defaultimg).into(((ImageView) holder.getView(R.id.head_img)));
                    ((ImageView) holder.getView(R.id.head_img)).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_shocang_zx;
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mdata directly, which matches the adapter because both use
                // the same list.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("wz_id", mdata.get(position).getId());
                intent.putExtra("title", mdata.get(position).getTitle());
                intent.putExtra("image", mdata.get(position).getImage());
                startActivity(intent);
            }
        });
        zxRecyclerview.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        //刷新
        if (isFirstEnter) {
            // The flag is cleared before the call. If this fragment instance recreates its view,
            // it skips the automatic refresh and keeps the items already in mdata.
            isFirstEnter = false;
            // The automatic refresh runs through the same onRefresh handler as a manual pull.
            zxFragmentSwiperefreshlayout.autoRefresh();
        }
        zxFragmentSwiperefreshlayout.setEnableLoadMore(true);
        // Load more stays available even when the first page does not fill the screen.
        zxFragmentSwiperefreshlayout.setEnableLoadMoreWhenContentNotFull(true);
        zxFragmentSwiperefreshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load more uses current_page as the last success left it, so it has already been
                // advanced past the loaded page.
                requestData(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts from page 1. The response then moves current_page on to
                // 2.
                current_page = 1;
                requestData(0);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the guards at the top of both Volley callbacks
        // check.
        ButterKnife.unbind(this);
    }
}
