/*
 * Shows one project list of the current user in a ListView: type 1 takes the a rows of the reply,
 * and other values take the b rows. initView finds the views and sets the empty text. initEvent
 * wires refresh, load-more, the retry panel and row taps. initData creates the adapter once on the
 * shared list. requestData fetches a page and parses it into ProjectBase. Refresh replaces the
 * list while load-more appends to it, and the list, no-data or error panel is shown to match. The
 * static canRefresh flag lets other code ask for a reload on the next onResume.
 */
package com.example.administrator.szb.fragments.fragment_forXM;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.normalproject.ProductDetail2Activity;
import com.example.administrator.szb.activity.normalproject.ProductDetailActivity;
import com.example.administrator.szb.adapter.XMAdapter;
import com.example.administrator.szb.bean.ProjectBase;
import com.example.administrator.szb.bean.ProjectDetail;
import com.example.administrator.szb.fragments.base.MVPBaseFragment;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentXM2 extends MVPBaseFragment {
    private int type;
    private int current_page = 1;
    private int per_page = 10;

    private ListView listView;
    private TextView text_view_error;
    private View nodata_ll;
    private View error_nets_ll;
    private ImageView nodata_img;

    private XMAdapter adapter;
    ProjectBase projectBase;
    List<ProjectDetail> list = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    /**
     * Static, so shared by all instances. The first instance to resume after it is set clears it
     * and reloads, and any instance resumed later sees false.
     */
    public static boolean canRefresh = false;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; data is loaded directly in requestData.
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no "type" key, getInt yields 0, which selects the b rows.
        type = getArguments().getInt("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so layout_ attributes on the layout's root are not applied.
        View view = inflater.inflate(R.layout.xmgl_fragment, null);
        return view;
    }

    @Override
    protected void initView(View view) {
        text_view_error = (TextView) view.findViewById(R.id.text_view_error);
        // Users of genre 2 get a hint that depends on type; all others get a generic empty text.
        if (SPUtils.getUser().getGenre() == 2) {
            if (type == 1) {
                text_view_error.setText("通过首页“帮我找机构”提交的项目，或者我接收到的该类项目");
            } else {
                text_view_error.setText("向指定金融顾问提交的项目，或者我接收到的该类项目");
            }
        } else {
            text_view_error.setText("暂无相关项目");
        }
        nodata_ll = view.findViewById(R.id.nodata_ll);
        error_nets_ll = view.findViewById(R.id.error_nets_ll);

        listView = (ListView) view.findViewById(R.id.xmgl_recyclerview);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.xmgl_swiperefreshlayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (canRefresh) {
            canRefresh = false;
            // Reloads from page one as a refresh, which clears the list and fills it again.
            current_page = 1;
            requestData(true, current_page);
            // A reload from page one turns load-more back on, since an earlier short page may have
            // turned it off.
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected void initEvent() {
        error_nets_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
                current_page = 1;
                requestData(true, current_page);
            }
        });
        // isFirstEnter is an instance field, so a view rebuilt for the same instance gets no
        // automatic refresh.
        if (isFirstEnter) {
            isFirstEnter = false;
            refreshLayout.autoRefresh();
        }
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);//这个属性决定上拉加载时，如果内容不满一屏是否禁止上拉
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for the page after current_page without changing it. current_page moves up
                // only when a full page comes back.
                int page = current_page + 1;
                requestData(false, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                current_page = 1;
                requestData(true, current_page);
                refreshLayout.setEnableLoadMore(true);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, and the row's from_type picks the detail screen.
                godetail(list.get(position).getFrom_type(), list.get(position).getId());
            }
        });
    }

    public void godetail(int types, int id) {
        Class c;
        if (types == 1) {
            c = ProductDetailActivity.class;
        } else {
            c = ProductDetail2Activity.class;
        }
        Intent intent = new Intent(getActivity(), c);
        intent.putExtra("dd_id", id);
        intent.putExtra("genre", types);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // The adapter is created once on list. requestData changes that same list in place, so
        // notifyDataSetChanged is enough to show new rows.
        if (adapter == null) {
            adapter = new XMAdapter(context, list, type);
            listView.setAdapter(adapter);
        }
    }

    private boolean isFirstEnter = true;

    /**
     * isRefresh true clears list before adding the new rows, and false appends them. page is the
     * value sent, which for load-more is current_page + 1.
     */
    private void requestData(final boolean isRefresh, int page) {
        // Resets to the list before each request; the callback then shows the no-data or error
        // panel if needed.
        listView.setVisibility(View.VISIBLE);
        nodata_ll.setVisibility(View.GONE);
        error_nets_ll.setVisibility(View.GONE);
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id", (SampleApplicationLike.getUserloginInstance().getId()) + "");
        map.put("current_page", page + "");
        map.put("per_page", per_page + "");
        String url = "https://www.service.example/api/indent/projectManagement2";
        HttpUtils.post(activity, url, map, 0, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String response) {
                try {
                    projectBase = JSON.parseObject(response, new TypeReference<ProjectBase>() {
                    });
                } catch (Exception e) {
                    response = response.replace("\"indentInfo\":[]", "\"indentInfo\":null").replace("\"a\":null", "\"a\":[]").replace("\"b\":null", "\"b\":[]");
                    QTLog.e(response);
                    try {
                        projectBase = JSON.parseObject(response, new TypeReference<ProjectBase>() {
                        });
                    } catch (Exception e2) {
                        // A second parse failure goes through the failure path and shows the error
                        // panel.
                        onFailure(requestCode, e2.toString());
                        return;
                    }
                }
                // Null lists become empty, so the size checks below cannot fail on them.
                if (projectBase.getA() == null)
                    projectBase.setA(new ArrayList<ProjectDetail>());
                if (projectBase.getB() == null)
                    projectBase.setB(new ArrayList<ProjectDetail>());
                QTLog.e(type + "a" + projectBase.getA().size());
                QTLog.e(type + "B" + projectBase.getB().size());
                List<ProjectDetail> listTmp;
                if (type == 1) {
                    listTmp = projectBase.getA();
                } else {
                    listTmp = projectBase.getB();
                }
                // current_page is not touched here, because every refresh caller has already set
                // it to 1.
                if (isRefresh) {
                    refreshLayout.finishRefresh();
                    list.clear();
                } else {
                    refreshLayout.finishLoadmore();
                    // Example with per_page 10: a load-more of page 3 that returns 4 rows turns
                    // load-more off and leaves current_page at 2, while 10 rows move it to 3. The
                    // rows are appended either way.
                    if (listTmp.size() < per_page) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        current_page++;
                    }
                }
                list.addAll(listTmp);
                QTLog.e(list.size() + "");
                // The no-data panel appears only when the whole list is empty, so an empty
                // load-more page after earlier rows leaves those rows shown.
                if (list.size() == 0) {
                    listView.setVisibility(View.GONE);
                    nodata_ll.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int requestCode, String e) {
                // Both indicators are finished, since this path does not know which one is
                // pending. The list is hidden even if it already had rows.
                listView.setVisibility(View.GONE);
                nodata_ll.setVisibility(View.GONE);
                error_nets_ll.setVisibility(View.VISIBLE);
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
        });
    }

}
