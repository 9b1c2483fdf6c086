/*
 * Shows the people the logged-in user follows, loaded page by page from the my_attention endpoint.
 * requestGZ fetches one page. The first successful page builds the RecyclerView through initView,
 * which either shows an empty-state header or adds a footer and a bottom-scroll listener that asks
 * for further pages. current_page, isLoading and mdata are shared between the request callback and
 * that scroll listener. Each row's checkbox switches between unfollowing and following again,
 * sending a request each time, and unfollowedIds remembers the switched rows so recycled views are
 * redrawn with the right state.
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.adapter.MyOnScroll;
import com.example.administrator.szb.bean.GZBean;
import com.example.administrator.szb.bean.MyGZBean;
import com.example.administrator.szb.bean.RzBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * 我的关注界面
 */

public class MyGZActivity extends BaseActivity {
    @Bind(R.id.mygz_image_fh)
    ImageView mygzImageFh;
    @Bind(R.id.mygz_recyclerview)
    RecyclerView mygzRecyclerview;
    /**
     * The next page to request, starting at 1. It advances only after a page comes back with
     * result 1, so a page that fails is requested again on the next bottom scroll.
     */
    private int current_page = 1;
    private int per_page = 10;
    /**
     * Footer that is visible only while a further page is loading.
     */
    private View footerview;
    private BaseAdapter<MyGZBean.DataBean> adapter;
    MyGZBean mYGZBean;
    ArrayList<MyGZBean.DataBean> mdata;
    View error_head;
    /**
     * Set when an unfollow succeeds; it is read only in onBackPressed.
     */
    private boolean isDataChange = false;//关注数据是否改变
    /**
     * Blocks a second page request while one is in flight. The scroll listener sets it, and both
     * request callbacks clear it.
     */
    private boolean isLoading = false;
    /**
     * Ids of people unfollowed on this screen. A row whose id is here is drawn checked, with the
     * follow label.
     */
    private final HashSet<Integer> unfollowedIds = new HashSet<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_gz_activity);
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        // Inflated without a parent and kept invisible until the scroll listener starts loading a
        // page.
        footerview = LayoutInflater.from(this).inflate(R.layout.view_wd_footer, null);
        footerview.setVisibility(View.INVISIBLE);
        mdata = new ArrayList<>();
        // initView runs only from this request's success callback, so the first page must arrive
        // before the list exists.
        requestGZ();
    }

    //关注的人
    private void requestGZ() {
        // The request code, user id and paging values are all sent as strings.
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("id", "" + SampleApplicationLike.getUserloginInstance().getId());
        map.put("current_page", "" + current_page);
        map.put("per_page", "" + per_page);
        String param = GetJsonDataUtil.simpleMapToJsonStr(map);
        String url = "https://www.api-host.example/api/User/my_attention";
        HttpUtils.post2(activity, url, map, 0, new OnResultListener() {

            @Override
            public void onSuccess(int requestCode, String result) {
                isLoading = false;
                try {
                    // Parsing can throw when the server sends data as an empty object instead of a
                    // list. The catch rewrites "data":{} to "data":[] and parses again.
                    mYGZBean = JSON.parseObject(result, new TypeReference<MyGZBean>() {
                    });
                } catch (Exception e) {
                    String a = result.replace("\"data\":{}", "\"data\":[]");
                    mYGZBean = JSON.parseObject(a, new TypeReference<MyGZBean>() {
                    });
                    e.printStackTrace();
                }
                // A missing list becomes an empty one, so addAll and the empty check in initView
                // still work.
                if (mYGZBean.getData() == null) {
                    mYGZBean.setData(new ArrayList<>());
                }
                // On the first page, for example current_page 1 with 10 rows, the rows are stored,
                // the list is built and current_page becomes 2. Later pages append their rows and
                // refresh the adapter. Any result other than 1 only hides the footer and leaves
                // the page number unchanged.
                if (mYGZBean.getResult() == 1 && current_page == 1) {
                    mdata.addAll(mYGZBean.getData());
                    initView();
                    current_page++;
                } else if (mYGZBean.getResult() == 1) {
                    current_page++;
                    mdata.addAll(mYGZBean.getData());
                    adapter.notifyDataSetChanged();
                    footerview.setVisibility(View.INVISIBLE);
                } else {
                    footerview.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure(int requestCode, String result) {
                isLoading = false;
                footerview.setVisibility(View.INVISIBLE);
                DialogUtil.showToast(MyGZActivity.this, "发生异常，再试一次吧");
            }
        });

    }

    /**
     * Runs once, after the first successful page. If that page is empty, the list gets the message
     * header and no footer or scroll listener, so no further pages are ever requested.
     */
    private void initView() {
        mygzRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        if (mdata.size() == 0) {//没有关注的项目
            error_head = LayoutInflater.from(this).inflate(R.layout.view_item_error, mygzRecyclerview, false);
            TextView textView = (TextView) error_head.findViewById(R.id.text_view_error);
            textView.setText("您还没有关注别人哦");
            adapter.addHeaderView(error_head);
        } else {//有关注
            adapter.addFootView(footerview);
            // The scroll listener is added only here, so it is registered once.
            loadMore();
        }
        mygzRecyclerview.setAdapter(adapter);
    }

    //加载更多
    private void loadMore() {
        mygzRecyclerview.addOnScrollListener(new MyOnScroll() {
            @Override
            public void scrollBottom() {
                super.scrollBottom();
                // Extra bottom-scroll events are ignored while a page is already loading.
                if (isLoading) {
                    return;
                }
                isLoading = true;
                footerview.setVisibility(View.VISIBLE);
                requestGZ();
            }

        });
    }

    private void initAdapter() {
        // The adapter is given mdata itself, so rows appended later appear after
        // notifyDataSetChanged.
        adapter = new BaseAdapter<MyGZBean.DataBean>(this, mdata) {
            @Override
            public int getLayoutId(int viewType) {
                int layout = R.layout.view_mygz_item;
                return layout;
            }

            @Override
            public void convert(int position, BaseViewHolder holder, MyGZBean.DataBean mdata) {
                initItem(holder, mdata);
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the detail screen and passes the tapped person's id as "refer_id".
                Intent intent_go = new Intent(MyGZActivity.this, GWCententActivity.class);
                intent_go.putExtra("refer_id", mdata.get(position).getId());
                startActivity(intent_go);
            }
        });
    }

    /**
     * Binds one row: the name with an optional real name, the avatar, the follow toggle and the
     * badge for type 2.
     */
    private void initItem(final BaseAdapter.BaseViewHolder holder, final MyGZBean.DataBean dataBean) {
        ((TextView) holder.getView(R.id.textView54)).setText(dataBean.getName());
        // The real name is added only when the list's first entry is non-empty. For example, name
        // "A" with real name "B" shows "A(B经理)".
        if (dataBean.getReal_name() != null && dataBean.getReal_name().size() > 0 && dataBean.getReal_name().get(0).length() > 0) {
            ((TextView) holder.getView(R.id.textView54)).setText(dataBean.getName() + "(" + dataBean.getReal_name().get(0) + "经理)");
        }
        // An empty avatar URL loads the default drawable directly. A URL that fails to load falls
        // back to the same drawable.
        if (!TextUtils.isEmpty(dataBean.getHeadimg())) {
            Glide.with(this).load(dataBean.getHeadimg()).error(R.drawable.mrtx).into((ImageView) holder.getView(R.id.imageView26));
        } else {
            Glide.with(this).load(R.drawable.mrtx).into((ImageView) holder.getView(R.id.imageView26));
        }

        CheckBox checkBox = (CheckBox) holder.getView(R.id.checkBox2);
        boolean unfollowed = unfollowedIds.contains(dataBean.getId());
        // Clearing the listener before setChecked stops a recycled view's old listener from
        // firing. Otherwise it would send a follow or unfollow request for the wrong row.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(unfollowed);
        checkBox.setText(unfollowed ? "关注" : "取消关注");
        checkBox.setTextColor(getResources().getColor(unfollowed ? R.color.basecolor2 : R.color.gray1));
        checkBox.setBackground(getResources().getDrawable(unfollowed ? R.drawable.border_content2 : R.drawable.border_content3));
        ((CheckBox) holder.getView(R.id.checkBox2)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means unfollowed: the label switches to the follow action and the cancel
                // request is sent. Unchecking sends the re-follow request.
                if (isChecked) {
                    ((CheckBox) holder.getView(R.id.checkBox2)).setText("关注");
                    ((CheckBox) holder.getView(R.id.checkBox2)).setTextColor(getResources().getColor(R.color.basecolor2));
                    ((CheckBox) holder.getView(R.id.checkBox2)).setBackground(getResources().getDrawable(R.drawable.border_content2));
                    // Recording the id lets the row keep its state when it scrolls out of view and
                    // back.
                    unfollowedIds.add(dataBean.getId());
                    //请求
                    requestCancleGZ(dataBean.getId());
                } else {
                    ((CheckBox) holder.getView(R.id.checkBox2)).setText("取消关注");
                    ((CheckBox) holder.getView(R.id.checkBox2)).setTextColor(getResources().getColor(R.color.gray1));
                    ((CheckBox) holder.getView(R.id.checkBox2)).setBackground(getResources().getDrawable(R.drawable.border_content3));
                    // Removing the id makes a rebound row show the unfollow label again.
                    unfollowedIds.remove(dataBean.getId());
                    //请求
                    requestGZAgain(dataBean.getId());
                }
            }
        });
        // The textView67 badge is shown only for type 2 and hidden for every other type.
        if (dataBean.getType() == 2) {
            ((TextView) holder.getView(R.id.textView67)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.getView(R.id.textView67)).setVisibility(View.GONE);
        }


    }

    //重新关注
    private void requestGZAgain(final int id) {
        // Re-follows the person with the given id by posting the user id and that id as quiz_id.
        HashMap<String, String> map = new HashMap<>();

        map.put("code", HttpUtil.getParam());
        map.put("id", "" + SampleApplicationLike.getUserloginInstance().getId());
        map.put("quiz_id", "" + id);
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, GZBean.class, "https://www.api-host.example/api/Base/attention", map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                GZBean gZBean = (GZBean) response;
                // On success the server's message from data is shown; otherwise err_msg is shown.
                if (gZBean.getResult() == 1) {//成功
                    DialogUtil.showSimpleDialog(MyGZActivity.this, gZBean.getData().getMsg());
                } else {
                    DialogUtil.showSimpleDialog(MyGZActivity.this, gZBean.getErr_msg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.toString();
                DialogUtil.showSimpleDialog(MyGZActivity.this, "服务器异常，请重新尝试");
            }
        });
    }

    //取消关注
    private void requestCancleGZ(final int id) {
        // Unfollows the person with the given id, using the same parameters as the re-follow
        // request.
        HashMap<String, String> map = new HashMap<>();

        map.put("code", HttpUtil.getParam());
        map.put("id", "" + SampleApplicationLike.getUserloginInstance().getId());
        map.put("quiz_id", "" + id);

        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, RzBean.class, "https://www.api-host.example/api/user/cancel_refer_att", map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                RzBean rZBean = (RzBean) response;
                if (rZBean.getResult() == 1) {//成功
                    // Only a successful cancel marks the followed list as changed.
                    isDataChange = true;
                    DialogUtil.showSimpleDialog(MyGZActivity.this, "取消成功");
                } else {
                    Toasts.show(MyGZActivity.this, "" + rZBean.getErr_msg(), Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors are shown as the error's text in a short toast.
                Toasts.show(MyGZActivity.this, "" + error.toString(), Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Tapping the back image closes the screen.
     */
    @OnClick(R.id.mygz_image_fh)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (isDataChange) {
            //更改了数据，关注解除
        }
        super.onBackPressed();
    }
}
