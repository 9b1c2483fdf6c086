/*
 * Shows the signed-in user's entries in a paged RecyclerView and lets the user select and delete
 * them. onCreate sends the first page request. The first successful reply builds the adapter and
 * scroll listener through initView and loadMore, and later replies only append to mdata and
 * refresh it. Reaching the bottom of the list requests the next page, guarded by isLoading, while
 * a footer view shows loading. The edit button toggles checkbox mode, checkbox taps and select-all
 * keep refer_id in step with each item's choose flag, and delete sends refer_id and on success
 * restarts this screen.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.adapter.MyOnScroll;
import com.example.administrator.szb.bean.RzBean;
import com.example.administrator.szb.bean.WDGLBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyHDActivity extends BaseActivity {

    @Bind(R.id.my_answer_bsfh)
    ImageView myAnswerBsfh;
    @Bind(R.id.my_answer_bj)
    TextView myAnswerBj;
    @Bind(R.id.my_answer_recyclerview)
    RecyclerView myAnswerRecyclerview;
    @Bind(R.id.my_answer_qx)
    TextView myAnswerQx;
    @Bind(R.id.my_answer_sc)
    TextView myAnswerSc;
    @Bind(R.id.my_answer_ll)
    LinearLayout myAnswerLl;
    /**
     * Added to the adapter in initView; visible only while a scroll-triggered page request is
     * running, and hidden again by every reply or error.
     */
    private View footerview;
    /**
     * Next page to request, starting at 1 and incremented only after a successful reply, so after
     * a failed later page the next bottom scroll asks for the same page again. A value of 1 also
     * tells onResponse to build the adapter rather than refresh it.
     */
    private int current_page = 1;

    private int per_page = 10;
    /**
     * Set before a scroll-triggered request and cleared in both callbacks, so bottom scrolls that
     * arrive while a page is loading are ignored.
     */
    private boolean isLoading = false;
    WDGLBean mYcollectionbean;
    /**
     * Backing list handed to the adapter; paging appends to it, and selection code changes its
     * items before calling notifyDataSetChanged.
     */
    ArrayList<WDGLBean.DataBean.PutForwardBean> mdata = new ArrayList<>();
    BaseAdapter<WDGLBean.DataBean.PutForwardBean> adapter;
    View error_head;

    /**
     * Ids of checked items as strings; toString puts a comma after each id, e.g. ids 12 and 7 give
     * "12,7,", which is the form sent as refer_id on delete.
     */
    ArrayList<String> refer_id = new ArrayList<String>() {
        @Override
        public String toString() {
            String s = "";
            for (String info : this) {
                s += info + ",";
            }
            return s;
        }
    };
    private boolean isDataChange = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_answer_activity);
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        // Inflated without a parent so it can be attached later as the adapter footer; it starts
        // invisible because no next-page load is running yet.
        footerview = LayoutInflater.from(this).inflate(R.layout.view_wd_footer, null);
        footerview.setVisibility(View.INVISIBLE);
        requsetHD();
    }

    /**
     * Posts one page request with the user id, a fixed genre of 3, and the current_page and
     * per_page pair, e.g. page 2 with 10 per page. Both listeners reset isLoading.
     */
    private void requsetHD() {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        map.put("genre", "3");
        map.put("current_page", current_page + "");
        map.put("per_page", per_page + "");
        GetJsonDataUtil.simpleMapToJsonStr(map);
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, WDGLBean.class, "https://www.service.example/api/Coun/management", map,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        isLoading = false;
                        mYcollectionbean = (WDGLBean) response;
                        if (mYcollectionbean.getData() == null) {

                        }
                        // First successful page: items go into mdata before initView, so the
                        // adapter starts with them and the empty-state check sees the real count.
                        // Only this branch creates the adapter.
                        if (mYcollectionbean.getResult() == 1 && (current_page == 1)) {
                            List<WDGLBean.DataBean.PutForwardBean> l = mYcollectionbean.getData().getPutForward();
                            // A missing list counts as an empty page, so a first page without
                            // items still builds the adapter and shows the empty-state header.
                            if (l == null)
                                l = new ArrayList<>();
                            mdata.addAll(l);
                            current_page++;
                            initView();
                            footerview.setVisibility(View.INVISIBLE);
                        } else if (mYcollectionbean.getResult() == 1) {
                            current_page++;
                            List<WDGLBean.DataBean.PutForwardBean> l = mYcollectionbean.getData().getPutForward();
                            if (l == null)
                                l = new ArrayList<>();
                            mdata.addAll(l);
                            adapter.notifyDataSetChanged();
                            footerview.setVisibility(View.INVISIBLE);
                        } else {
                            footerview.setVisibility(View.INVISIBLE);
                            Toasts.show(MyHDActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        isLoading = false;
                        footerview.setVisibility(View.INVISIBLE);
                        Toasts.show(MyHDActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT);
                    }
                });

    }

    /**
     * Builds the adapter over mdata, with initItem filling each row, then attaches the footer, the
     * item click handler and, when the first page brought no items, a header with an empty-state
     * message. It ends by registering the scroll listener, so loading by scrolling only starts
     * after the first page has arrived.
     */
    private void initView() {
        adapter = new BaseAdapter<WDGLBean.DataBean.PutForwardBean>(MyHDActivity.this, mdata) {
            @Override
            public void convert(int position, BaseViewHolder holder, final WDGLBean.DataBean.PutForwardBean referBean) {
                initItem(holder, referBean);

            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_my_collection_item;
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                Intent intent = new Intent(MyHDActivity.this, WTContentActivity.class);
                intent.putExtra("refer_id", mdata.get(position).getId());
                startActivity(intent);
            }
        });
        adapter.addFootView(footerview);
        myAnswerRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        if (mdata.size() == 0) {
            error_head = LayoutInflater.from(MyHDActivity.this).inflate(R.layout.view_item_error, myAnswerRecyclerview, false);
            TextView tv = ((TextView) error_head.findViewById(R.id.text_view_error));
            tv.setText("您尚未回答任何问题");
            adapter.addHeaderView(error_head);
        }
        myAnswerRecyclerview.setAdapter(adapter);
        loadMore();
    }

    /**
     * Adds a new listener on each call, so it must run once; initView, its only caller, runs only
     * from the first-page branch.
     */
    private void loadMore() {
        myAnswerRecyclerview.addOnScrollListener(new MyOnScroll() {
            @Override
            public void scrollBottom() {
                super.scrollBottom();
                // While a request is running, bottom hits are ignored; otherwise loading is marked
                // and the footer is shown before the next page request goes out.
                if (isLoading) {
                    return;
                }
                isLoading = true;
                footerview.setVisibility(View.VISIBLE);
                requsetHD();
            }
        });
    }

    /**
     * Binds one row, whose holder may be recycled from another item. The old checkbox listener is
     * removed before setChecked because setChecked fires the listener when the state changes, and
     * a recycled listener would add or remove the previous item's id in refer_id.
     */
    private void initItem(BaseAdapter<WDGLBean.DataBean.PutForwardBean>.BaseViewHolder holder, final WDGLBean.DataBean.PutForwardBean
            referBean) {
        ((CheckBox) holder.getView(R.id.checkBox3)).setOnCheckedChangeListener(null);
        ((CheckBox) holder.getView(R.id.checkBox3)).setChecked(referBean.isChoose());
        // A value of 0 shows the checkbox. Edit mode sets it to 0 (View.VISIBLE), and leaving edit
        // mode sets View.GONE (8), which hides it here.
        if (referBean.getIsShowCheckBod() == 0) {
            ((CheckBox) holder.getView(R.id.checkBox3)).setVisibility(View.VISIBLE);
        } else {
            ((CheckBox) holder.getView(R.id.checkBox3)).setVisibility(View.GONE);
        }
        ((CheckBox) holder.getView(R.id.checkBox3)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // User taps keep the item's choose flag and refer_id in step; unchecking removes
                // one matching id string.
                referBean.setChoose(b);
                if (b) {
                    refer_id.add(referBean.getId() + "");
                } else {
                    refer_id.remove(referBean.getId() + "");
                }
            }
        });
        ((TextView) holder.getView(R.id.textView63)).setText(referBean.getTitle());
        ((TextView) holder.getView(R.id.textView64)).setText(referBean.getCollect_count() + "收藏");
        ((TextView) holder.getView(R.id.textView65)).setText(referBean.getAnswer_count() + "回答");
        ((TextView) holder.getView(R.id.textView66)).setText(referBean.getCreate_time());
    }

    @OnClick({R.id.my_answer_bsfh, R.id.my_answer_bj, R.id.my_answer_qx, R.id.my_answer_sc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_answer_bsfh:
                finish();
                break;
            case R.id.my_answer_bj:
                // Edit mode is refused with a toast when no items are loaded, and any exception
                // while switching shows the same toast.
                if (mdata.size() > 0) {
                    try {
                        // The edit view's own label holds the mode. The label 编辑 enters edit mode:
                        // the bottom bar is shown, the adapter gets an isClickable callback
                        // returning false, and every item is marked to show its checkbox. Any
                        // other label reverses all three.
                        if (((TextView) view).getText().toString().trim().equals("编辑")) {
                            ((TextView) view).setText("取消");
                            myAnswerLl.setVisibility(View.VISIBLE);
                            adapter.isClickable(new BaseAdapter.IsClickable() {
                                @Override
                                public boolean isClickable() {
                                    return false;
                                }
                            });
                            for (int i = 0; i < mdata.size(); i++) {
                                mdata.get(i).setIsShowCheckBod(0);

                            }
                        } else {
                            myAnswerRecyclerview.setClickable(true);
                            adapter.isClickable(new BaseAdapter.IsClickable() {
                                @Override
                                public boolean isClickable() {
                                    return true;
                                }
                            });
                            ((TextView) view).setText("编辑");
                            myAnswerLl.setVisibility(View.GONE);
                            for (int i = 0; i < mdata.size(); i++) {
                                mdata.get(i).setIsShowCheckBod(View.GONE);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        Toasts.show(this, "没有数据呀", Toast.LENGTH_SHORT);
                    }
                } else {
                    Toasts.show(this, "没有数据呀", Toast.LENGTH_SHORT);
                }

                break;
            case R.id.my_answer_qx:
                // Select-all also toggles on its own label. refer_id is cleared first so it ends
                // up holding exactly the ids of all items, e.g. items with ids 4, 5 and 9 send
                // "4,5,9,". Deselecting clears the list and unchecks every item.
                if (((TextView) view).getText().toString().trim().equals("全选")) {
                    ((TextView) view).setText("全不选");
                    refer_id.clear();
                    for (int i = 0; i < mdata.size(); i++) {
                        mdata.get(i).setChoose(true);
                        refer_id.add(mdata.get(i).getId() + "");
                    }
                } else {
                    ((TextView) view).setText("全选");
                    refer_id.clear();
                    for (int i = 0; i < mdata.size(); i++) {
                        mdata.get(i).setChoose(false);
                    }
                }
                // Rows rebind with their checkbox listeners detached in initItem, so these
                // checkbox updates do not add ids a second time.
                adapter.notifyDataSetChanged();
                break;
            case R.id.my_answer_sc:
                requestDelWD();
                break;
        }
    }

    /**
     * Sends the user id as id and the joined refer_id string. On a result of 1 it starts a fresh
     * instance of this screen and finishes the current one, so the list reloads from page 1; any
     * other result shows the server's error message.
     */
    private void requestDelWD() {

        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("id", SampleApplicationLike.getUserloginInstance().getId() + "");
        map.put("refer_id", ""+refer_id.toString());

        HttpUtil.RequestGsonPost(activity,
                SampleApplicationLike.getQueueInstance(), Request.Method.POST,
                RzBean.class ,"https://www.service.example/api/User/delete_my_refer",
                map,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        RzBean rZBean = (RzBean) response;
                        if (rZBean.getResult() == 1) {
                            isDataChange = true;
                            startActivity(new Intent(MyHDActivity.this,MyHDActivity.class));
                            finish();
                        } else {
                            Toasts.show(MyHDActivity.this, "" + rZBean.getErr_msg(), Toast.LENGTH_SHORT);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toasts.show(MyHDActivity.this, "请选中要删除的数据哟", Toast.LENGTH_SHORT);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(isDataChange) {

        }
        finish();
    }
}
