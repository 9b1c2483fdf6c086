/*
 * Shows a paged list of question entries fetched from a server, with pull to refresh and load
 * more. onCreateView inflates and binds the views. initView then reads the business_id and type
 * arguments, sets up the refresh layout (which auto-refreshes on first entry) and shows either the
 * header view or an info bar titled from FragmentMessage.businessBean. Refresh and load-more both
 * call requestReferList. A successful refresh refills mdata and rebuilds the adapter through
 * initRecyclerview, while load-more appends to mdata and notifies the existing adapter.
 * current_page, mdata, adpter and wz are shared state between these callbacks.
 */
package com.example.administrator.szb.fragments.fragment_forWD;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.JSWebViewActivity;
import com.example.administrator.szb.activity.WTContentActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.WDListBean;
import com.example.administrator.szb.fragments.base.BaseFragment;
import com.example.administrator.szb.fragments.fragment_forTab.FragmentMessage;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentWDWTType extends BaseFragment {


    View view;


    @Bind(R.id.wd_recyclerview)
    RecyclerView wdRecyclerview;
    @Bind(R.id.wd_swiperefreshlayout)
    SmartRefreshLayout wdSwiperefreshlayout;
    /**
     * Null until the first successful refresh builds it in initAdapter; each later refresh
     * replaces it.
     */
    private BaseAdapter<WDListBean.DataBean.ListBean> adpter;
    /**
     * headview becomes an adapter header only when business_id is 0; both views are inflated
     * without a parent.
     */
    View headview,footerview;
    /**
     * The adapter keeps this same list instance, so clearing or appending here changes what it
     * shows once notified.
     */
    private ArrayList<WDListBean.DataBean.ListBean> mdata = new ArrayList<>();
    @Bind(R.id.wd_text_info)
    TextView wdTextInfo;
    @Bind(R.id.wd_image_info)
    ImageView wdImageInfo;
    @Bind(R.id.wd_ll_info)
    LinearLayout wdLlInfo;
   /**
    * Number of header rows before the first data row, subtracted from a clicked position to get
    * the mdata index; set to 1 when headview is added.
    */
   int wz = 0;//头部偏移
    /**
     * Page to ask for next: reset to 1 on refresh and set to the server's page plus one on
     * success, e.g. a reply of "2" makes the next load-more request page 3.
     */
    private int current_page = 1;
    private int per_page = 10;
    /**
     * Read from the arguments; sent with each request and, for values 1 to 3, chooses the
     * empty-list message.
     */
    private int type = 1;
    /**
     * 0 selects the header-view layout; any other value shows the info bar and its title.
     */
    private int business_id = 0;
    /**
     * Maps each business id, as a string, to its title so business_id can be looked up as a string
     * key.
     */
    HashMap<String,String> business_map = new HashMap<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_for_wt_type, container, false);
        // Binding must come before initView, which uses the bound fields.
        ButterKnife.bind(this, view);
        headview = LayoutInflater.from(getActivity()).inflate(R.layout.view_wd_headview,null);
        footerview = LayoutInflater.from(getActivity()).inflate(R.layout.view_wd_footer,null);
        footerview.setVisibility(View.INVISIBLE);
        initView();

        return view;
    }

    private void initView() {
        // Arguments must be present; a missing key reads as 0, so a missing type leaves the
        // empty-list message blank.
        business_id = getArguments().getInt("business_id");
        type = getArguments().getInt("type");

        initRefreshLayout();

        if (business_id == 0) {
            wdLlInfo.setVisibility(View.GONE);
            headview.setVisibility(View.VISIBLE);
        } else {
            headview.setVisibility(View.GONE);
            wdLlInfo.setVisibility(View.VISIBLE);
            // Needs FragmentMessage.businessBean to be loaded already; ids are turned into strings
            // to match the lookup key.
            for (int i = 0;i<FragmentMessage.businessBean.getData().size();i++){
                business_map.put(FragmentMessage.businessBean.getData().get(i).getId() + "",FragmentMessage.businessBean.getData().get(i).getTitle());
            }
            // If business_id is not in the map, get returns null and the label starts with the
            // text "null".
            wdTextInfo.setText(business_map.get(business_id + "") + "的简介");
            wdLlInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), JSWebViewActivity.class);
                    intent.putExtra("title",business_map.get(business_id + ""));
                    intent.putExtra("id",business_id);
                    startActivity(intent);
                }
            });
            // This replaces the binder's debouncing listener on the same view, so in this branch a
            // tap hides the info bar and onViewClicked is not called.
            wdImageInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    wdLlInfo.setVisibility(View.GONE);
                }
            });
        }

    }

    /**
     * Keeps autoRefresh to the first initRefreshLayout call on this fragment instance, even if the
     * view is created again.
     */
    private boolean isFirstEnter = true;

    private void initRefreshLayout() {
        if (isFirstEnter) {
            isFirstEnter = false;
            wdSwiperefreshlayout.autoRefresh();
        }
        wdSwiperefreshlayout.setEnableLoadMore(true);
        wdSwiperefreshlayout.setEnableLoadMoreWhenContentNotFull(true);

        // onRefresh resets paging and passes 0; onLoadmore passes 1 and keeps current_page, which
        // the last success already moved forward.
        wdSwiperefreshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                current_page = 1;
                requestReferList(business_id, type, 0);

            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                requestReferList(business_id, type, 1);
            }
        });
    }
    /**
     * isRefreshOrMore is 0 for refresh and 1 for load-more and decides which finish call closes
     * the indicator; the first two parameters shadow the fields.
     */
    private void requestReferList(int business_id, int type,final int isRefreshOrMore) {
        HashMap<String, String> map = new HashMap<>();

        // Every parameter is sent as a string; the user id comes from the logged-in user instance.
        map.put("code", HttpUtil.getParam());
        map.put("id", SampleApplicationLike.getUserloginInstance().getId() + "");
        map.put("business_id", business_id + "");
        map.put("type", type + "");
        map.put("current_page", current_page + "");
        map.put("per_page", per_page + "");


        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, WDListBean.class, "https://api.qa-service.example/api/Ask/refers_list", map, new Response.Listener() {

            @Override
            public void onResponse(Object response) {
                // The view may have been destroyed while the request was in flight; unbind has
                // then nulled this field, so the response is dropped.
                if (wdSwiperefreshlayout == null) {
                    return;
                }
                WDListBean wdListbean = (WDListBean) response;
                // Any result other than 1 only closes the indicator, and load-more is marked
                // failed with false.
                if (wdListbean.getResult() != 1) {
                    if (isRefreshOrMore == 0) {
                        wdSwiperefreshlayout.finishRefresh();
                    } else {
                        wdSwiperefreshlayout.finishLoadmore(false);
                    }
                }
                if (wdListbean.getResult() == 1) {
                    if (isRefreshOrMore == 0) {
                        mdata.clear();
                        mdata.addAll(wdListbean.getData().getList());
                        wdSwiperefreshlayout.finishRefresh();
                        // current_page is parsed from a string, so a non-numeric value throws
                        // NumberFormatException here.
                        current_page = Integer.parseInt(wdListbean.getData().getCurrent_page()) + 1;
                        initRecyclerview();
                    } else if (isRefreshOrMore == 1) {
                        // An empty page leaves current_page and mdata as they were but still
                        // finishes load-more as a success, so the next load-more asks for the same
                        // page again.
                        if (wdListbean.getData().getList().size()>0){
                            current_page = Integer.parseInt(wdListbean.getData().getCurrent_page()) + 1;
                            mdata.addAll(wdListbean.getData().getList());
                        }
                        wdSwiperefreshlayout.finishLoadmore(true);
                    }
                    // Runs for both branches; after a refresh it notifies the adapter
                    // initRecyclerview has just set.
                    adpter.notifyDataSetChanged();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.toString();
                if (wdSwiperefreshlayout == null) {
                    return;
                }
                // A network error closes the indicator the same way as a non-1 result.
                if (isRefreshOrMore == 0) {
                    wdSwiperefreshlayout.finishRefresh();
                } else {
                    wdSwiperefreshlayout.finishLoadmore(false);
                }
            }
        });
    }

    /**
     * Builds a fresh adapter on each successful refresh, adds the header row when business_id is 0
     * and, if mdata is empty, an error header with a per-type message.
     */
    private void initRecyclerview() {
        requestListData();
        if (business_id == 0) {
            adpter.addHeaderView(headview);
            // Set together with adding headview; the error header further down does not change it.
            wz = 1;
        }
        wdRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (mdata.size() == 0) {
            error_head = LayoutInflater.from(getActivity()).inflate(R.layout.view_item_error, wdRecyclerview, false);

            String info = "";
            // Only types 1, 2 and 3 have a message; any other value leaves info empty.
            switch (type) {
                case 1:
                    info = "暂无热门问题";
                    break;
                case 2:
                    info = "暂无最新问题";
                    break;
                case 3:
                    info = "暂无待回答问题";
                    break;
                default:
                    break;
            }
            ((TextView) (error_head.findViewById(R.id.text_view_error))).setText(info + "");

            adpter.addHeaderView(error_head);
        }

        // Setting the new adapter replaces the previous one along with its headers.
        wdRecyclerview.setAdapter(adpter);
    }

    View error_head;

    /**
     * Only delegates to initAdapter; no network request is made here.
     */
    private void requestListData() {
        initAdapter();
    }

    private void initAdapter() {
        // Every row uses message_item and is filled by initItemData with the matching mdata
        // element.
        adpter = new BaseAdapter<WDListBean.DataBean.ListBean>(getActivity(), mdata) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.message_item;
            }

            @Override
            public void convert(int position, BaseViewHolder holder, WDListBean.DataBean.ListBean resultMessage) {
                initItemData(holder, resultMessage);
            }
        };

        adpter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), WTContentActivity.class);
                // Subtracting wz maps adapter rows to data, e.g. with the header shown, row 1
                // opens mdata.get(0).
                intent.putExtra("refer_id", mdata.get(position - wz).getId());
                startActivity(intent);
            }
        });

    }


    /**
     * A null entry leaves the row's views as the recycled holder had them.
     */
    private void initItemData(BaseAdapter<WDListBean.DataBean.ListBean>.BaseViewHolder holder, WDListBean.DataBean.ListBean resultMessage) {

        if (resultMessage != null) {
            ((TextView) (holder.getView(R.id.textView_item))).setText(resultMessage.getName()); //昵称
            // With a URL, Glide loads it and falls back to the default image on error; without
            // one, the pending Glide request is cleared first so a recycled row cannot later
            // receive an older image.
            if (resultMessage.getHeadimg() != null) {//头像
                Glide.with(SampleApplicationLike.getInstance()).load(resultMessage.getHeadimg()).error(R.drawable.mrtx).into(((ImageView) (holder.getView(R.id.imageView_item))));//获得图片
            } else {
                Glide.clear(holder.getView(R.id.imageView_item));
                ((ImageView) (holder.getView(R.id.imageView_item))).setImageResource(R.drawable.mrtx);
            }
            ((TextView) (holder.getView(R.id.time_item))).setText(resultMessage.getCreate_time());//时间


            // Up to four tags, each with its own fixed view (gpzy, dzjc, qylc, gqdr). When the
            // list is shorter, get() throws IndexOutOfBoundsException at the first missing index.
            // A bad colour string makes parseColor throw IllegalArgumentException. Either one ends
            // the block in the catch, so the later tag views stay hidden. Each tag
            // view's background must be a GradientDrawable for the cast.
            holder.getView(R.id.gpzy).setVisibility(View.GONE);
            holder.getView(R.id.dzjc).setVisibility(View.GONE);
            holder.getView(R.id.qylc).setVisibility(View.GONE);
            holder.getView(R.id.gqdr).setVisibility(View.GONE);
            // The four tag views are hidden above on every bind, so a recycled row never keeps
            // tags from an earlier entry.
            if (resultMessage.getBusiness().size() > 0) {//判断是否有业务标签
                try {
                    if (resultMessage.getBusiness().get(0) != null) {
                        ((TextView) (holder.getView(R.id.gpzy))).setVisibility(View.VISIBLE);
                        ((TextView) (holder.getView(R.id.gpzy))).setText(resultMessage.getBusiness().get(0).getTitle());
                        String font_color = resultMessage.getBusiness().get(0).getFont_color();
                        //获取背景
                        GradientDrawable drawable = (GradientDrawable) (holder.getView(R.id.gpzy)).getBackground();

//设置颜色
                        drawable.setColor(Color.parseColor(resultMessage.getBusiness().get(0).getFont_color()));


                    }
                    if (resultMessage.getBusiness().get(1) != null) {
                        ((TextView) (holder.getView(R.id.dzjc))).setVisibility(View.VISIBLE);
                        ((TextView) (holder.getView(R.id.dzjc))).setText(resultMessage.getBusiness().get(1).getTitle());
                        String font_color = resultMessage.getBusiness().get(1).getFont_color();
                        //获取背景
                        GradientDrawable drawable = (GradientDrawable) (holder.getView(R.id.dzjc)).getBackground();

//设置颜色
                        drawable.setColor(Color.parseColor(resultMessage.getBusiness().get(1).getFont_color()));
                    }
                    if (resultMessage.getBusiness().get(2) != null) {
                        ((TextView) (holder.getView(R.id.qylc))).setVisibility(View.VISIBLE);
                        ((TextView) (holder.getView(R.id.qylc))).setText(resultMessage.getBusiness().get(2).getTitle());
                        String font_color = resultMessage.getBusiness().get(2).getFont_color();
                        //获取背景
                        GradientDrawable drawable = (GradientDrawable) (holder.getView(R.id.qylc)).getBackground();

//设置颜色
                        drawable.setColor(Color.parseColor(resultMessage.getBusiness().get(2).getFont_color()));
                    }
                    if (resultMessage.getBusiness().get(3) != null) {
                        ((TextView) (holder.getView(R.id.gqdr))).setVisibility(View.VISIBLE);
                        ((TextView) (holder.getView(R.id.gqdr))).setText(resultMessage.getBusiness().get(3).getTitle());
                        String font_color = resultMessage.getBusiness().get(3).getFont_color();
                        //获取背景
                        GradientDrawable drawable = (GradientDrawable) (holder.getView(R.id.gqdr)).getBackground();

//设置颜色
                        drawable.setColor(Color.parseColor(resultMessage.getBusiness().get(3).getFont_color()));
                    }
                } catch (Exception e) {
                    // The exception is swallowed, so the title, content and count fields below are
                    // still filled.
                    e.toString();
                }
            }


            ((TextView) (holder.getView(R.id.title_item))).setText(resultMessage.getTitle());//标题
            ((TextView) (holder.getView(R.id.js_item))).setText(resultMessage.getContent());//简介

            ((TextView) (holder.getView(R.id.sc_item))).setText(resultMessage.getCollect_count() + "收藏");//收藏

            ((TextView) (holder.getView(R.id.hd_item))).setText(resultMessage.getAnswer_count() + "回答");//回答
        }
    }


    /**
     * Unbinding nulls the bound fields, which is what the null checks in the request callbacks
     * rely on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Called through the binder's debouncing listener; initView replaces that listener when
     * business_id is not 0, so this runs only when business_id is 0.
     */
    @OnClick(R.id.wd_image_info)
    public void onViewClicked() {

    }
}
