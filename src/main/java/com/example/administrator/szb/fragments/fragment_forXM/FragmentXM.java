/*
 * Shows one of the current user's two project lists, chosen by the "type" argument. Type 2 shows
 * the b rows; any other value shows the a rows. A pull to refresh or a pull to load more on the
 * SmartRefreshLayout calls requestData, which posts the user id and page and parses the reply into
 * MyXMBean. It copies the rows into mdata_a or mdata_b and then runs initRecyclerview, which
 * attaches the adapter and the empty-list header before the change is notified. current_page is
 * shared by both gestures: refresh resets it, and each success with rows moves it on. Tapping a
 * row opens a detail screen through godetail.
 */
package com.example.administrator.szb.fragments.fragment_forXM;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.normalproject.ProductDetail2Activity;
import com.example.administrator.szb.activity.normalproject.ProductDetailActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.MyXMBean;
import com.example.administrator.szb.fragments.base.BaseFragment;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.QTLog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * ButterKnife.bind in onCreateView fills the two bound fields, and onDestroyView clears them
 * again, so network callbacks must check them for null.
 */
public class FragmentXM extends BaseFragment {
    @Bind(R.id.xmgl_recyclerview)
    RecyclerView xmglRecyclerview;
    @Bind(R.id.xmgl_swiperefreshlayout)
    SmartRefreshLayout xmglSwiperefreshlayout;
    View view;
    /**
     * Read once in onCreate and never changed afterwards, so the fragment stays on one list branch
     * for its whole life. Load-more appends rows only when it is 1 or 2.
     */
    int type;
    /**
     * Page sent with the next request. Refresh sets it to 1 before the call and moves it to 2 on
     * success, so the next load-more asks for page 2. Load-more moves it only when the matching
     * list got rows.
     */
    private int current_page = 1;
    private int per_page = 10;

    BaseAdapter<MyXMBean.DataBean.BBean> adapter_B;
    /**
     * adapter_B is built on this same list object, so the list is cleared and refilled in place
     * and never replaced.
     */
    ArrayList<MyXMBean.DataBean.BBean> mdata_b = new ArrayList<>();

    BaseAdapter<MyXMBean.DataBean.ABean> adapter_A;
    ArrayList<MyXMBean.DataBean.ABean> mdata_a = new ArrayList<>();

    View footerview;
    /**
     * 1 while the empty-list header is in the adapter: it is added once and taken out when rows
     * come.
     */
    int wz = 0;// wz=1,代表数据为空
    /**
     * Kept so the very view that was added as a header can be removed later.
     */
    View error_head;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no "type" key, getInt yields 0, which takes the a-list branch of initRecyclerview.
        // The fragment must be created with arguments, because getArguments is dereferenced here.
        type = getArguments().getInt("type");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.xmgl_fragment, container, false);
        // This must run before initView, which uses both bound fields.
        ButterKnife.bind(this, view);
        footerview = LayoutInflater.from(getActivity()).inflate(R.layout.view_wd_footer, null);
        footerview.setVisibility(View.INVISIBLE);
        initView();
        return view;
    }

    private void initView() {
        initRefreshLayout();
    }

    private boolean isFirstEnter = true;

    private void initRefreshLayout() {
        // The auto refresh fires once per fragment instance. The flag is an instance field, so a
        // view rebuilt after onDestroyView does not auto refresh again; it gets the loaded lists.
        if (isFirstEnter) {
            isFirstEnter = false;
            // The first load goes through the refresh path, so the list gets its adapter only when
            // that response arrives and initRecyclerview runs.
            xmglSwiperefreshlayout.autoRefresh();
        } else {
            initRecyclerview();
        }
        xmglSwiperefreshlayout.setEnableLoadMore(true);//是否启用上拉加载功能
        xmglSwiperefreshlayout.setEnableLoadMoreWhenContentNotFull(true);//这个属性决定上拉加载时，如果内容不满一屏是否禁止上拉
        xmglSwiperefreshlayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // current_page is sent as it stands; it is not changed before the call.
                requestData(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                current_page = 1;
                requestData(0);
            }
        });
    }

    MyXMBean myXMBean;

    /**
     * Posts the user id, page and page size, and the callback updates the lists and the indicator.
     * A value other than 0 or 1 skips both branches on success and counts as load-more in
     * finishFailed.
     */
    private void requestData(final int isRefreshOrMore) {// 是刷新=0，1 代表加载更多
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id", (SampleApplicationLike.getUserloginInstance().getId()) + "");
        map.put("current_page", current_page + "");
        map.put("per_page", per_page + "");
        String url = "https://www.service.example/api/indent/projectManagement";

        HttpUtils.post2(activity, url, map, 0, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String response) {
                // The reply can arrive after onDestroyView has unbound the views, so nothing is
                // touched then.
                if (xmglSwiperefreshlayout == null) {
                    return;
                }
                // Strict parse first. On failure, three known shape mismatches are rewritten
                // before a second parse: an empty indentInfo array becomes null, and null a/b
                // become empty arrays. A second failure finishes the pending indicator as failed.
                try {
                    myXMBean = JSON.parseObject(response, new TypeReference<MyXMBean>() {
                    });
                } catch (Exception e) {
                    // Each replace matches the exact text with no spaces around the colon, so a
                    // reply formatted differently is not rewritten and fails again.
                    response = response.replace("\"indentInfo\":[]", "\"indentInfo\":null").replace("\"a\":null", "\"a\":[]").replace("\"b\":null", "\"b\":[]");
                    QTLog.e(response);
                    try {
                        myXMBean = JSON.parseObject(response, new TypeReference<MyXMBean>() {
                        });
                    } catch (Exception e2) {
                        finishFailed(isRefreshOrMore);
                        return;
                    }
                }
                // For any result other than 1, the lists are left as they were and the pending
                // indicator is finished as failed.
                if (myXMBean.getResult() == 1) {
                    // Refresh replaces both lists whatever the type. A null list in the reply
                    // leaves the matching list empty.
                    if (isRefreshOrMore == 0) {//下拉刷新
                        mdata_a.clear();
                        if (myXMBean.getData().getA() != null) {
                            mdata_a.addAll(myXMBean.getData().getA());
                        }
                        mdata_b.clear();
                        if (myXMBean.getData().getB() != null) {
                            mdata_b.addAll(myXMBean.getData().getB());
                        }
                        xmglSwiperefreshlayout.finishRefresh();
                        // Example: refresh sends page 1, and success moves current_page to 2 for
                        // the next load-more.
                        current_page++;
                    } else if (isRefreshOrMore == 1) {//上拉加载更多
                        // Example with type 1: page 2 returns 3 a rows, so they are appended and
                        // current_page becomes 3. An empty a list leaves it at 2, so the next
                        // load-more asks for the same page. The b rows of this reply are dropped.
                        if (myXMBean.getData().getA() != null && myXMBean.getData().getA().size() > 0 && type == 1) {
                            current_page++;
                            mdata_a.addAll(myXMBean.getData().getA());
                        }

                        if (myXMBean.getData().getB() != null && myXMBean.getData().getB().size() > 0 && type == 2) {
                            current_page++;
                            mdata_b.addAll(myXMBean.getData().getB());
                        }
                        // Finished as a success even when no rows were added.
                        xmglSwiperefreshlayout.finishLoadmore(true);
                    }
                    // Runs after every successful response. It sets the layout manager and the
                    // adapter only when missing, and each adapter is built only once.
                    initRecyclerview();
                    // For a type other than 1 or 2, no notify is made here.
                    if (type == 1) {
                        adapter_A.notifyDataSetChanged();
                    } else if (type == 2) {
                        adapter_B.notifyDataSetChanged();
                    }
                } else {
                    finishFailed(isRefreshOrMore);
                }
            }

            @Override
            public void onFailure(int requestCode, String e) {
                // The pending refresh or load-more indicator is finished as failed.
                if (xmglSwiperefreshlayout == null) {
                    return;
                }
                finishFailed(isRefreshOrMore);

            }
        });

    }

    /**
     * Stops the indicator that requestData started and marks it failed. 0 means refresh, and any
     * other value means load-more.
     */
    private void finishFailed(int isRefreshOrMore) {
        if (isRefreshOrMore == 0) {
            xmglSwiperefreshlayout.finishRefresh(false);
        } else {
            xmglSwiperefreshlayout.finishLoadmore(false);
        }
    }

    /**
     * Builds the adapter for the chosen list on first use, adds or removes the empty header from
     * the list size and wz, and attaches the adapter only when it is not already set. This lets it
     * run after every response without reattaching.
     */
    private void initRecyclerview() {
        // A view rebuilt after onDestroyView has a new RecyclerView without a manager, so the
        // manager is set again then.
        if (xmglRecyclerview.getLayoutManager() == null) {
            xmglRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        if (type == 2) {
            if (adapter_B == null) {
                adapter_B = new BaseAdapter<MyXMBean.DataBean.BBean>(getActivity(), mdata_b) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.view_my_xmxq_userinfo;
                    }

                    @Override
                    public void convert(int position, BaseViewHolder holder, MyXMBean.DataBean.BBean dataBean) {
                        ((TextView) holder.getView(R.id.textView144)).setText(dataBean.getBusinessName());
                        ((TextView) holder.getView(R.id.textView148)).setText(dataBean.getStatus());
                        // Every id in getBusformId is looked up in this map and the result is
                        // dereferenced, so each id needs an entry.
                        HashMap<Integer, MyXMBean.YWInfoData> map = (HashMap) dataBean.getIndentInfo();
                        String info = "";
                        // Example: ids 3 and 5 give "k3:v3     k5:v5     ", with each pair
                        // followed by five spaces.
                        for (int i = 0; i < dataBean.getBusformId().size(); i++) {
                            info += map.get(dataBean.getBusformId().get(i)).getKeyName()
                                    + ":" + map.get(dataBean.getBusformId().get(i)).getValueName() + "     ";
                        }
                        ((TextView) holder.getView(R.id.textView149)).setText(info);
                        // With no ids the joined text is empty, so the contact name with its label
                        // is shown instead.
                        if (dataBean.getBusformId().size() == 0) {
                            ((TextView) holder.getView(R.id.textView149)).setText("联系人：" + dataBean.getName());
                        }

                    }
                };
                adapter_B.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // b rows open the type 1 detail screen with the row's id.
                        godetail(1, mdata_b.get(position).getId());
                    }
                });
            }
            // wz stops the header from being added twice. It goes in on the first empty result and
            // comes out on the first call that sees rows. wz and error_head are shared by both
            // branches, which works because type is fixed.
            if (mdata_b.size() == 0 && wz == 0) {
                error_head = LayoutInflater.from(getActivity()).inflate(R.layout.view_item_error, xmglRecyclerview, false);
                adapter_B.addHeaderView(error_head);
                ((TextView) error_head.findViewById(R.id.text_view_error)).setText("您尚未发布项目哦");
                wz = 1;
            } else if (mdata_b.size() > 0 && wz == 1) {
                adapter_B.removeHeaderView(error_head);
                wz = 0;
            }
            // Setting the same adapter again is skipped.
            if (xmglRecyclerview.getAdapter() != adapter_B) {
                xmglRecyclerview.setAdapter(adapter_B);
            }
        } else {
            if (adapter_A == null) {
                adapter_A = new BaseAdapter<MyXMBean.DataBean.ABean>(getActivity(), mdata_a) {
                    @Override
                    public int getLayoutId(int viewType) {
                        return R.layout.view_my_xmxq_userinfo;
                    }

                    @Override
                    public void convert(int position, BaseViewHolder holder, final MyXMBean.DataBean.ABean dataBean) {
                        // Only type 1 reveals the applicant line, and since type is fixed, every
                        // row is treated the same way.
                        if (type == 1) {
                            holder.getView(R.id.textView161).setVisibility(View.VISIBLE);
                            ((TextView) holder.getView(R.id.textView161)).setText("申请人：" + dataBean.getName());
                        }
                        ((TextView) holder.getView(R.id.textView144)).setText(dataBean.getBusinessName());
                        ((TextView) holder.getView(R.id.textView148)).setText(dataBean.getStatus());
                        HashMap<Integer, MyXMBean.YWInfoData> map = (HashMap) dataBean.getIndentInfo();
                        String info = "";
                        for (int i = 0; i < dataBean.getBusformId().size(); i++) {
                            info += map.get(dataBean.getBusformId().get(i)).getKeyName()
                                    + ":" + map.get(dataBean.getBusformId().get(i)).getValueName() + "     ";
                        }


                        ((TextView) holder.getView(R.id.textView149)).setText(info);
                        // With no ids the bare name is shown, without the label used for b rows.
                        if (dataBean.getBusformId().size() == 0) {
                            ((TextView) holder.getView(R.id.textView149)).setText(dataBean.getName());
                        }
                    }
                };

                adapter_A.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // a rows open the type 2 detail screen.
                        godetail(2, mdata_a.get(position).getId());
                    }
                });
            }
            if (mdata_a.size() == 0 && wz == 0) {
                error_head = LayoutInflater.from(getActivity()).inflate(R.layout.view_item_error, xmglRecyclerview, false);
                adapter_A.addHeaderView(error_head);
                ((TextView) error_head.findViewById(R.id.text_view_error)).setText("尚未有他人向您发起项目");
                wz = 1;
            } else if (mdata_a.size() > 0 && wz == 1) {
                adapter_A.removeHeaderView(error_head);
                wz = 0;
            }
            if (xmglRecyclerview.getAdapter() != adapter_A) {
                xmglRecyclerview.setAdapter(adapter_A);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls the bound views, which is why the callbacks check the layout before using it.
        ButterKnife.unbind(this);
    }

    /**
     * types picks the screen: 1 opens ProductDetailActivity, and any other value opens
     * ProductDetail2Activity. Both get the id as "dd_id" and types as "genre".
     */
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
}
