/*
 * Shows a paged, pull-to-refresh list of counselor entries loaded from a POST endpoint. Tapping a
 * row opens a detail screen with that entry's id, and the top-right image opens a search screen.
 * The refresh listener, the request callback and the adapter share one list and one page counter.
 * A refresh resets the page to 1 and a load-more advances it, and the callback then replaces or
 * appends rows. The callback also turns load-more off after a short page and switches between the
 * list, the empty view and the error view.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.bean.IndexBean;
import com.example.administrator.szb.bean.Messages;
import com.example.administrator.szb.fragments.fragment_forTab.home.adapter.JGadapter;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.JsonUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.QTLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllJGActivity extends MVPBaseActivity {


    private TextView bar_title;
    private ImageView right_img;

    /**
     * Empty-state and network-error containers; showNodata, hideAll and showError toggle them
     * against the list.
     */
    View noda_ll;
    View error_net_ll;
    private SmartRefreshLayout freshlayout;
    private ListView listView;
    private LinearLayout ll_error;
    private ImageView iv_error;
    private TextView tv_net_error;
    private TextView tv_tips;
    private Button btn_error;
    private LinearLayout no_data_ll;
    private ImageView iv_no_data;
    private TextView tv_no_data;
    private TextView tv_tips2;
    private Button no_data_btn;

    /**
     * One-based page number sent with each request; refresh sets it to 1 and load-more increments
     * it before requesting.
     */
    int current_page = 1;
    /**
     * Page size; a page with fewer rows than this counts as the last one, e.g. 7 rows against 10
     * turns load-more off.
     */
    int per_page = 10;

    /**
     * Backing rows shared by reference with the adapter, so in-place changes show up after
     * notifyDataSetChanged.
     */
    private List<IndexBean.DataBean.HotCounBean> list = new ArrayList<>();
    /**
     * Makes the automatic first refresh happen only once for this activity instance.
     */
    private boolean isFirstEnter = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_jg_activity);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen sends its request itself in requestData.
        return null;
    }


    @Override
    protected void initView() {

        // initEvent calls listeners on these views, so this lookup has to run before it.
        right_img = ((ImageView) findViewById(R.id.right_img));
        right_img.setImageResource(R.drawable.search_bs);
        bar_title = ((TextView) findViewById(R.id.bar_title));
        bar_title.setText("全部机构");
        noda_ll = findViewById(R.id.noda_ll);
        error_net_ll = findViewById(R.id.error_net_ll);
        freshlayout = ((SmartRefreshLayout) findViewById(R.id.freshlayout));
        listView = ((ListView) findViewById(R.id.listView));
        ll_error = ((LinearLayout) findViewById(R.id.ll_error));
        iv_error = ((ImageView) findViewById(R.id.iv_error));
        tv_net_error = ((TextView) findViewById(R.id.tv_net_error));
        tv_tips = ((TextView) findViewById(R.id.tv_tips));
        btn_error = ((Button) findViewById(R.id.btn_error));
        no_data_ll = ((LinearLayout) findViewById(R.id.no_data_ll));
        iv_no_data = ((ImageView) findViewById(R.id.iv_no_data));
        tv_no_data = ((TextView) findViewById(R.id.tv_no_data));
        tv_tips2 = ((TextView) findViewById(R.id.tv_tips2));
        no_data_btn = ((Button) findViewById(R.id.no_data_btn));


    }


    @Override
    protected void initEvent() {


        right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Search2Activity.class);
                startActivity(intent);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, JGXQActivity.class);
                // The position indexes the shared list directly, which holds because the adapter
                // wraps that same list.
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });

        if (isFirstEnter) {
            isFirstEnter = false;
            // Starts the first load by showing the refresh state instead of calling requestData
            // directly.
            freshlayout.autoRefresh();
        }

        freshlayout.setEnableLoadMore(true);
        freshlayout.setEnableLoadMoreWhenContentNotFull(true);

        freshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances the page before sending, so the callback's non-first-page branch
                // appends rather than replaces.
                current_page++;
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the callback clear old rows before adding the new
                // ones.
                current_page = 1;
                requestData();
            }
        });

        btn_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击重试按钮
                freshlayout.autoRefresh();
            }
        });
    }





    @Override
    protected void initData() {

        // The adapter gets the same list instance that requestData fills.
        adapter = new JGadapter(context, list);
        listView.setAdapter(adapter);

    }

    /**
     * Posts the code parameter, the page and the page size as strings with request code 0; the
     * callbacks then update list and the visible state.
     */
    private void requestData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("current_page", current_page + "");
        map.put("per_page", per_page + "");
        String url = "https://www.service.example/api/Base/morecounselor";
        HttpUtils.post2(activity, url, map, 0, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String response) {
                //这个列表数据有问题，当为空的时候 "list":{} 会、应该是[]
                response = response.replace("\"list\":{}", "\"list\":[]");

                Messages messages = JsonUtils.getMessages2(response);

                // Any result other than 1 leaves list untouched and shows the error view.
                if (messages.getResult() == 1) {

                    // The payload is mapped into ALlJG with list kept as raw JSON text, then
                    // parsed as an array of entries in the next step.
                    ALlJG aLlJG = JSON.parseObject(JsonUtils.JsonParse(messages), new TypeReference<ALlJG>() {
                    });
                    List<IndexBean.DataBean.HotCounBean> counselors = JSON.parseArray(aLlJG.getList(),IndexBean.DataBean.HotCounBean.class);

                    // First page: replace all rows and re-enable load-more, then disable it again
                    // if the page is short, e.g. 4 rows against 10.
                    if (current_page == 1) {
                        list.clear();

                        freshlayout.setEnableLoadMore(true);
                        if (counselors.size() < per_page) {
                            freshlayout.setEnableLoadMore(false);
                        }
                        freshlayout.finishRefresh();
                    } else {
                        // Later pages only end the load-more animation and append; a short page
                        // still disables further loading.
                        freshlayout.finishLoadmore();

                        if (counselors.size() < per_page) {
                            freshlayout.setEnableLoadMore(false);
                        }
                    }
                    list.addAll(counselors);
                    // The empty view depends on the total row count, so an empty later page keeps
                    // earlier rows visible.
                    if (list.size() == 0) {
                        showNodata();
                    } else {
                        hideAll();
                    }
                    // Runs after every successful parse so the adapter redraws from the changed
                    // list.
                    showSuPei();
                } else {
                    showError();
                }
            }

            @Override
            public void onFailure(int requestCode, String str) {
                // Both indicators are finished because the failing request could have come from
                // either a refresh or a load-more.
                freshlayout.finishLoadmore();
                freshlayout.finishRefresh();
                showError();
            }

        });

    }

    /**
     * Created in initData; the success callback calls notifyDataSetChanged on it, so it has to
     * exist before any response arrives.
     */
    JGadapter adapter;


    public void showSuPei() {
        adapter.notifyDataSetChanged();
    }


    private void showNodata() {
        // The refresh layout stays visible so the user can still pull to reload from the empty
        // state.
        freshlayout.setVisibility(View.VISIBLE);
        noda_ll.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        error_net_ll.setVisibility(View.GONE);
        QTLog.e("aaaaa");
    }

    private void hideAll() {
        noda_ll.setVisibility(View.GONE);
        // Undoes showError, which hides the refresh layout entirely.
        freshlayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        error_net_ll.setVisibility(View.GONE);

    }



    private void showError() {
        // Ends any running refresh or load-more so the indicators stop when the error view
        // replaces the list.
        freshlayout.finishRefresh();
        freshlayout.finishLoadmore();

        // With the refresh layout gone, pulling is unavailable; the retry button's autoRefresh is
        // the way back.
        freshlayout.setVisibility(View.GONE);
        error_net_ll.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the paged response object; every field is a string, and list carries the entries as
     * unparsed JSON text.
     */
    public static class ALlJG{
        private String current_page;
        private String per_page;
        private String list;

        public String getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(String current_page) {
            this.current_page = current_page;
        }

        public String getPer_page() {
            return per_page;
        }

        public void setPer_page(String per_page) {
            this.per_page = per_page;
        }

        public String getList() {
            return list;
        }

        public void setList(String list) {
            this.list = list;
        }
    }
}
