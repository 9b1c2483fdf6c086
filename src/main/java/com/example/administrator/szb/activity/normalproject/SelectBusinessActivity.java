/*
 * Shows businesses in a three-column grid of check boxes that act as a single choice, then opens
 * the project form for the chosen one. The list comes from the info extra when present, otherwise
 * from CommonPost.getBusinessAll. select holds the chosen row index, and every check change
 * redraws the grid so only that row stays checked. goNext picks the form class by looking the
 * business up in the cached home data and passes the business id and uid on.
 */
package com.example.administrator.szb.activity.normalproject;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSON;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.Business;
import com.example.administrator.szb.bean.IndexBean;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.Toasts;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择要申请的业务，再打开项目表单（NewProActivity / 并购转让 NewProBGZRActivity）。
 * 从机构详情进入时带 uid（机构id）和 info（该机构的业务列表JSON）；从首页"帮我"进入时不带，取全部业务。
 */
public class SelectBusinessActivity extends BaseActivity {
    RecyclerView recyclerView;
    Button button;
    BaseAdapter<Business> adapter;
    List<Business> list = new ArrayList<>();
    /**
     * 0 when the extra is missing, as on the home-screen route, and passed to the form as it is.
     */
    int uid;
    int select = -1;//选中的位置，单选

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xzgwyw_activity);
        SampleApplicationLike.getActivitiesInstance().add(this);
        initToolbar(R.id.xzgwyw_toolbar_include, "选择业务");
        recyclerView = (RecyclerView) findViewById(R.id.xzgwyw_recyclerview_yw);
        button = (Button) findViewById(R.id.xzgwyw_button_xyb);
        uid = getIntent().getIntExtra("uid", 0);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new BaseAdapter<Business>(this, list) {
            @Override
            public void convert(final int position, BaseViewHolder holder, Business business) {
                CheckBox checkBox = (CheckBox) holder.getView(R.id.xzyw_radiobutton_gpzy);
                // Cleared first so that setChecked on a recycled cell does not fire the listener
                // of the row it showed before.
                checkBox.setOnCheckedChangeListener(null);
                checkBox.setText(business.getTitle());
                checkBox.setChecked(position == select);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Example: with row 0 selected, tapping row 2 sets select to 2; the redraw
                        // calls setChecked(false) on row 0 while its listener is null, so select
                        // stays 2. Unchecking the selected row itself sets -1; unchecking any
                        // other row leaves select alone.
                        if (b) {
                            select = position;
                        } else if (select == position) {
                            select = -1;
                        }
                        // 刷新后其他格子取消勾选，成为单选
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_xzyw_item;
            }
        };
        recyclerView.setAdapter(adapter);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });

        String info = getIntent().getStringExtra("info");
        if (!TextUtils.isEmpty(info)) {
            // Parsed as a JSON array of Business into the adapter's own list, so a notify is
            // enough to show it.
            list.addAll(JSON.parseArray(info, Business.class));
            adapter.notifyDataSetChanged();
        } else {
            CommonPost.getBusinessAll(activity, new CommonPost.GetBusinessListener() {
                @Override
                public void onFail() {
                    Toasts.show(activity, "加载失败");
                }

                @Override
                public void onSuccess(List<Business> listBusiness) {
                    // Cleared first so the list holds only the fetched businesses.
                    list.clear();
                    list.addAll(listBusiness);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void goNext() {
        // -1 means nothing is checked, and list.get would fail on it.
        if (select == -1) {
            Toasts.show(activity, "请选择业务");
            return;
        }
        Business business = list.get(select);
        // 首页数据里 genre 为 1 的业务（并购转让）用另一张表单
        Class c = NewProActivity.class;
        IndexBean indexBean = SampleApplicationLike.getIndexBeanInstance();
        if (indexBean != null) {
            // Matches by id and does not break; any match with genre 1 switches to the other form.
            for (IndexBean.DataBean.BusinessBean bean : indexBean.getData().getBusiness()) {
                if (bean.getId() == business.getId() && bean.getGenre() == 1) {
                    c = NewProBGZRActivity.class;
                }
            }
        }
        Intent intent = new Intent(activity, c);
        intent.putExtra("id", business.getId());
        intent.putExtra("uid", uid);
        startActivity(intent);
    }
}
