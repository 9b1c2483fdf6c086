/*
 * Screen that lists institutions, filtered by one selectable condition. The pull-to-refresh layout
 * drives all loading: its refresh and load-more callbacks call requestData, which posts the
 * category id, the chosen condition id and the paging values. It then merges the parsed reply into
 * mdata_title (condition chips, filled once) and mdata_data (result rows), and rebuilds the views
 * through initView. Ticking a condition chip resets paging and reloads the first page for that
 * condition. The shared state is current_page, sbzr_id and the two lists, which every callback
 * reads and changes in place.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.GWJGBean;
import com.example.administrator.szb.bean.IndexBean;
import com.example.administrator.szb.bean.StarBean;
import com.example.administrator.szb.fragments.fragment_forTab.home.adapter.JGadapter;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.SpannableStringUtil;
import com.example.administrator.szb.util.Toasts;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class BGZRSearch_new extends BaseActivity {
    @Bind(R.id.bgzr_new_recyclerview_title)
    RecyclerView bgzrNewRecyclerviewTitle;
    @Bind(R.id.info_search)
    LinearLayout infoSearch;
    @Bind(R.id.bgrz_new_recyclerview)
    ListView bgrzNewRecyclerview;
    @Bind(R.id.bgrz_new_swipeRefreshlayout)
    SmartRefreshLayout bgrzNewSwipeRefreshlayout;
    /**
     * Page number sent with the next request; it is reset to 1 before a fresh load and incremented
     * after each successful reply.
     */
    int current_page = 1;
    int per_page = 12;
    /**
     * Category id read from the launching intent, sent with every request and forwarded to the
     * detail screen.
     */
    int id = 0;
    /**
     * Stays 0 until the first successful refresh has filled the condition chips, so later
     * refreshes do not append them again.
     */
    int one_only = 0;//只加载一次数据
    BaseAdapter<GWJGBean.DataBean.ConditListBean> adapter_title;
    ArrayList<GWJGBean.DataBean.ConditListBean> mdata_title = new ArrayList<>();
    ArrayList<IndexBean.DataBean.HotCounBean> mdata_data = new ArrayList<>();
    BaseAdapter<GWJGBean.DataBean.DataListBean> adapter_data;
    /**
     * Id of the selected condition sent as "arr"; 0 until a chip is ticked.
     */
    private int sbzr_id = 0;
    private boolean isFirstEnter = true;
    View error_head;
    View footerview;
    JGadapter adapter;
    private ImageView right_down;
    private TextView tipsText;
    String strings = "根据您的项目要求筛选提供相应服务的金融机构，除了选定的机构，其他人员不会看到您的项目信息，示例平台严格遵守《保密协议》。您也可以通过“＋发布”功能让项目公开展示并由金融机构主动提供服务。";
    String top_tipsStr = "";
    /**
     * True while the tips text is expanded to several lines with the trailing image.
     */
    private boolean is_open = false;
    GWJGBean gwjgBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bgzr_search_new_activity);
        ButterKnife.bind(this);
        // -1 is used when the intent carries no "id" extra.
        id = getIntent().getIntExtra("id",-1);
        // Registers this activity in the application's shared activity list.
        SampleApplicationLike.getActivitiesInstance().add(this);
        // The toolbar's extra image opens the search screen.
        initToolbarThreeImage(R.id.bgzr_search_new_toolbar_include, "并购转让", R.drawable.search_bs, new Callback() {
            @Override
            public void doSomeThing() {
                startActivity(new Intent(BGZRSearch_new.this, SearchActivity.class));
            }
        });
        footerview = LayoutInflater.from(this).inflate(R.layout.view_wd_footer, null);
        footerview.setVisibility(View.INVISIBLE);
        // Must run after ButterKnife.bind, because it uses the bound refresh layout.
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        right_down = (ImageView) findViewById(R.id.right_down);
        tipsText = (TextView) findViewById(R.id.aaaaaa);
        top_tipsStr = strings;
        // Tapping the tips text toggles between a single collapsed line with the arrow shown and
        // the full text with an inline image and the arrow hidden.
        tipsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (is_open) {
                    right_down.setVisibility(View.VISIBLE);
                    tipsText.setSingleLine(true);

                    tipsText.setText(top_tipsStr);
                    is_open = false;
                } else {

                    right_down.setVisibility(View.GONE);
                    tipsText.setSingleLine(false);
                    SpannableStringUtil stringUtil = new SpannableStringUtil(tipsText);
                    stringUtil.addText(top_tipsStr);
                    stringUtil.addTextWithImg("这是图片", R.mipmap.circle_up, null, new int[]{40, 40});
                    tipsText.setText(stringUtil.getText());
                    is_open = true;
                }

            }
        });
        // The arrow only expands; collapsing happens by tapping the text itself.
        right_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                right_down.setVisibility(View.GONE);
                tipsText.setSingleLine(false);
                SpannableStringUtil stringUtil = new SpannableStringUtil(tipsText);
                stringUtil.addText(top_tipsStr);
                stringUtil.addTextWithImg("这是图片", R.mipmap.circle_up, null, new int[]{40, 40});
                tipsText.setText(stringUtil.getText());
                tipsText.setText(stringUtil.getText());
                is_open = true;
            }
        });
        if (isFirstEnter) {
            // autoRefresh fires onRefresh below, which makes the first page request and builds
            // both lists.
            bgrzNewSwipeRefreshlayout.autoRefresh();
        }

        bgrzNewSwipeRefreshlayout.setEnableLoadMore(true);
        bgrzNewSwipeRefreshlayout.setEnableLoadMoreWhenContentNotFull(true);
        bgrzNewSwipeRefreshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more keeps current_page, which the previous success already advanced, and
                // asks for the next page with mode 1.
                requestData(sbzr_id + "".toString(), 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts paging so the reply replaces the list instead of appending to
                // it.
                current_page = 1;
                requestData(sbzr_id + "".toString(), 0);
            }
        });
    }

    /**
     * isRefreshOrMore selects how the reply is merged: 0 for a refresh, 1 for appending the next
     * page, 3 for a reload after a condition change. For example, a refresh returning page 1
     * leaves current_page at 2, so the next load-more asks for page 2.
     */
    private void requestData(String search_id, int isRefreshOrMore) {
        HashMap<String, String> map = new HashMap<>();
        // The request map carries the shared code parameter, the category id, the condition id,
        // the page and the page size.
        map.put("code", HttpUtil.getParam());
        map.put("id", id + "");
        map.put("arr", search_id + "");
        map.put("current_page", current_page + "");
        map.put("per_page", per_page + "");

        String url = "https://www.app.example/api/coun/counseloer";
        GetJsonDataUtil.simpleMapToJsonStr(map);
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, GWJGBean.class, url, map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                gwjgBean = (GWJGBean) response;
                // A reply of any kind hides the network error view that an earlier failure may
                // have shown.
                findViewById(R.id.bgzr_new_net_error).setVisibility(View.GONE);
                // When result is not 1, neither list changes and the refresh or load-more
                // indicator is finished.
                if (gwjgBean.getResult() == 1) {
                    // Refresh: rows are replaced, the condition chips are added only on the first
                    // refresh, and both lists are rebuilt.
                    if (isRefreshOrMore == 0) {
                        mdata_data.clear();
                        if (one_only == 0) {
                            mdata_title.addAll(gwjgBean.getData().getConditList());
                            one_only = 1;
                        }
                        mdata_data.addAll(gwjgBean.getData().getDataList());
                        bgrzNewSwipeRefreshlayout.finishRefresh();
                        current_page++;
                        initView();
                    } else if (isRefreshOrMore == 3) {
                        mdata_data.clear();
                        mdata_data.addAll(gwjgBean.getData().getDataList());
                        current_page++;
                        bgrzNewSwipeRefreshlayout.finishRefresh();
                        initView();
                    } else if (isRefreshOrMore == 1) {
                        current_page++;
                        mdata_data.addAll(gwjgBean.getData().getDataList());
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        bgrzNewSwipeRefreshlayout.finishLoadmore();
                    }
                    if (adapter_data != null) {
                        adapter_data.notifyDataSetChanged();
                    }
                    bgrzNewSwipeRefreshlayout.finishRefresh();
                } else {
                    bgrzNewSwipeRefreshlayout.finishRefresh();
                    bgrzNewSwipeRefreshlayout.finishLoadmore();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                bgrzNewSwipeRefreshlayout.finishLoadmore();
                bgrzNewSwipeRefreshlayout.finishRefresh();
                // On failure the error view is shown, and its retry button reloads page 1 for the
                // current condition.
                findViewById(R.id.bgzr_new_net_error).setVisibility(View.VISIBLE);
                findViewById(R.id.bgzr_new_net_error).findViewById(R.id.home_fragment_button_djcs_error).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        current_page = 1;
                        requestData(sbzr_id + "", 0);
                    }
                });
                error.toString();

            }
        });
    }

    /**
     * Order matters only in that both helpers read the lists that requestData has just filled.
     */
    private void initView() {
        initTitleRecyclerview();
        initRecyclerview();
    }

    /**
     * Rebinding the click listener on every call is harmless, because it replaces the previous
     * one; the row adapter is created once and only notified afterwards.
     */
    private void initRecyclerview() {
        bgrzNewRecyclerview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                // The detail screen gets the tapped row's id, the category id and a flag marking
                // this entry point.
                Intent intent=new Intent(BGZRSearch_new.this,JGXQActivity.class);
                intent.putExtra("id",mdata_data.get(position).getId());
                intent.putExtra("is_bgzr",true);
                intent.putExtra("id_type",id);
                startActivity(intent);
            }
        });
        // An empty result, whether for a refresh or a condition change, is reported with a toast,
        // while the list is still updated to show nothing.
        if (mdata_data.size() == 0) {
            String info = "未搜索到相关机构";
            Toasts.show(this, info + "");
        }
        if (adapter == null) {
            adapter = new JGadapter(this, mdata_data);
            bgrzNewRecyclerview.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Fills one row holder: it loads the image when a URL is present, shows company and name
     * joined by a dash, shows the city when it is present, and then fills the business tags and
     * the stars.
     */
    private void initItem(BaseAdapter<GWJGBean.DataBean.DataListBean>.BaseViewHolder holder, GWJGBean.DataBean.DataListBean dataListBean, int i) {
        if (!TextUtils.isEmpty(dataListBean.getZhenshi_img())) {
            Glide.with(SampleApplicationLike.getInstance()).load(dataListBean.getZhenshi_img()).into((ImageView) holder.getView(R.id.imageView20));
        }
        ((TextView) holder.getView(R.id.textView49)).setText(dataListBean.getCompany() + "-" + dataListBean.getName());
        if (dataListBean.getCompany() == null) {
            ((TextView) holder.getView(R.id.textView50)).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) holder.getView(R.id.textView50)).setVisibility(View.INVISIBLE);
        }
        if (dataListBean.getCity() == null) {
            ((TextView) holder.getView(R.id.textView51)).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) holder.getView(R.id.textView51)).setText(dataListBean.getCity());
        }
        showYW(dataListBean, holder, i);
        showStar(dataListBean, holder);
    }

    /**
     * Draws five stars from an evaluate score out of ten: evaluate / 2 full stars, then one half
     * star when the score is odd. For example, 7 gives full stars at indexes 0 to 2, a half star
     * at index 3 and a grey star at index 4.
     */
    private void showStar(GWJGBean.DataBean.DataListBean mdata, BaseAdapter<GWJGBean.DataBean.DataListBean>.BaseViewHolder holder) {

        ArrayList<StarBean> mdata1 = new ArrayList<>();
        RecyclerView recyclerView = ((RecyclerView) holder.getView(R.id.zdyh_recyclerview_star));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        for (int i = 0; i < 5; i++) {
            StarBean b = new StarBean();
            mdata1.add(b);
        }
        BaseAdapter<StarBean> adapter = new BaseAdapter<StarBean>(this, mdata1) {
            @Override
            public void convert(int i, BaseViewHolder holder, StarBean starBean) {
                ((ImageView) holder.getView(R.id.view_zdyh_star)).setImageResource(R.drawable.star_hui);
                if (mdata.getEvaluate() / 2 > i) {
                    ((ImageView) holder.getView(R.id.view_zdyh_star)).setImageResource(R.drawable.start);
                }
                // The index of the half star is evaluate / 2 + evaluate % 2 - 1; for 0 this is -1,
                // so no index matches and all five stars stay grey.
                if (i == mdata.getEvaluate() / 2 + mdata.getEvaluate() % 2 - 1) {
                    if (mdata.getEvaluate() % 2 != 0)
                        ((ImageView) holder.getView(R.id.view_zdyh_star)).setImageResource(R.drawable.star_half);
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_zdyh_star;
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows the row's business tags in a four-column grid; releasing a touch anywhere on that grid
     * opens the detail screen for the row at position.
     */
    private void showYW(final GWJGBean.DataBean.DataListBean mdata, final BaseAdapter<GWJGBean.DataBean.DataListBean>.BaseViewHolder holder, final int position) {
        RecyclerView recyclerView = ((RecyclerView) holder.getView(R.id.zdyh_recyclerview_ywbq));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction()==motionEvent.ACTION_UP){
                    Intent intent = new Intent(BGZRSearch_new.this, JGXQActivity.class);
                    intent.putExtra("id", mdata_data.get(position).getId());
                    intent.putExtra("id_type", id);
                    startActivity(intent);
                }

                // Returning false leaves the touch unconsumed, so the grid still handles it
                // normally.
                return false;
            }
        });
        BaseAdapter<GWJGBean.DataBean.DataListBean.BusinessIdBean> adapter = new BaseAdapter<GWJGBean.DataBean.DataListBean.BusinessIdBean>(this, mdata.getBusiness_id(), 4) {
            @Override
            public void convert(int i, final BaseViewHolder holder, GWJGBean.DataBean.DataListBean.BusinessIdBean mdata) {
                ((TextView) holder.getView(R.id.view_jgxq_text)).setText(mdata.getTitle());
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_jgxq_item;
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rebuilt on every initView call, so each refresh or condition change creates a new chip
     * adapter over the same mdata_title.
     */
    private void initTitleRecyclerview() {
        adapter_title = new BaseAdapter<GWJGBean.DataBean.ConditListBean>(this, mdata_title) {
            @Override
            public void convert(final int position, final BaseViewHolder holder, final GWJGBean.DataBean.ConditListBean listBean) {
                ((TextView) holder.getView(R.id.sqxm_bgzr_title)).setText(listBean.getTitle());
                // The checked state follows each item's choose value, so recycled holders show the
                // current selection.
                if (listBean.getChoose() == 0) {
                    ((CheckBox) holder.getView(R.id.sqxm_bgzr_title)).setChecked(false);
                } else if (listBean.getChoose() == 1) {
                    ((CheckBox) holder.getView(R.id.sqxm_bgzr_title)).setChecked(true);
                }
                // On its first bind, the first condition is marked chosen once; only_one records
                // this so later binds follow choose instead.
                if (position == 0) {
                    if (listBean.getOnly_one() == 0) {
                        mdata_title.get(position).setOnly_one(1);
                        ((CheckBox) holder.getView(R.id.sqxm_bgzr_title)).setChecked(true);
                        listBean.setChoose(1);
                    }
                }

                ((CheckBox) holder.getView(R.id.sqxm_bgzr_title)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Only a tick is acted on: choose is cleared on all items and set on this
                        // one, which keeps exactly one chip marked. Paging and rows are then
                        // reset, and the rows for this condition are loaded with mode 3.
                        if (b) {
                            for (int i = 0; i < mdata_title.size(); i++) {
                                mdata_title.get(i).setChoose(0);
                            }
                            mdata_title.get(position).setChoose(1);
                            adapter_title.notifyDataSetChanged();
                            current_page = 1;
                            mdata_data.clear();
                            sbzr_id = listBean.getId();
                            requestData(sbzr_id + "", 3);
                        }

                    }
                });

            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_sqxm_item_bgzr;
            }
        };
        // The span count equals the number of conditions, so all chips share a single row.
        bgzrNewRecyclerviewTitle.setLayoutManager(new GridLayoutManager(this, mdata_title.size()));
        bgzrNewRecyclerviewTitle.setAdapter(adapter_title);
    }
}
