/*
 * Shows a read-only detail view of a business item passed as a serialized YWGLBean under the
 * "data" intent extra. initEvent binds the views, reads the extra into ywbqglBean and title, and
 * then fills the toolbar title, the description field and a RecyclerView of the item's next-level
 * entries. For each row the shared info list is refilled with that row's own sub-entries, and its
 * overridden toString supplies the titles to show.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.YWGLBean;

import java.util.ArrayList;

/**
 * 创建业务详情
 */

public class CJYWXQActivity extends MVPBaseActivity {


    YWGLBean ywbqglBean;//业务详情
    String title;
    private TextView bar_title;

    /**
     * toString joins the titles of entries whose genre is 1, each followed by four spaces: for
     * entries A (genre 1), B (genre 0) and C (genre 1) it returns "A    C    ", and with none
     * selected it returns "".
     */
    ArrayList<YWGLBean.NextBeanX.NextBean> info = new ArrayList<YWGLBean.NextBeanX.NextBean>() {
        @Override
        public String toString() {
            String title = "";
            for (int i = 0; i < info.size(); i++) {
                if (info.get(i).getGenre() == 1) {
                    title += info.get(i).getTitle() + "    ";
                }
            }
            return title;
        }
    };

    @Bind(R.id.ywxq_no_recyclerview)
    RecyclerView ywxqNoRecyclerview;
    @Bind(R.id.ywxq_no_edit_xgms)
    EditText ywxqNoEditXgms;
    @Bind(R.id.ywxq_no_text_zs)
    TextView ywxqNoTextZs;
    @Bind(R.id.ywxq_no_xgms)
    LinearLayout ywxqNoXgms;
    @Bind(R.id.ywxq_no_button_bc)
    Button ywxqNoButtonBc;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wyxq_activity);


    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvent() {
        // Binding happens here because initViews uses the @Bind fields, and hasIntent must also
        // run before initViews, which reads title and ywbqglBean.
        ButterKnife.bind(this);
        hasIntent();
        initViews();
    }

    @Override
    protected void initData() {

    }

    private void hasIntent() {

        Intent intent = getIntent();
        // Requires a YWGLBean under "data", whose title is read straight away.
        ywbqglBean = (YWGLBean) intent.getSerializableExtra("data");

        title = ywbqglBean.getTitle();

    }


    private void initViews() {
        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_title.setText(title);
        // The save button is hidden and the input type set to TYPE_NULL so that the description is
        // shown but cannot be edited; the hint appears when the description is empty.
        ywxqNoButtonBc.setVisibility(View.GONE);

        ywxqNoEditXgms.setHint("暂无相关描述");
        ywxqNoEditXgms.setInputType(InputType.TYPE_NULL);
        ywxqNoEditXgms.setText(ywbqglBean.getDescribe());

        initRecyclerviewf();
    }





    private void initRecyclerviewf() {

        ywxqNoRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        BaseAdapter<YWGLBean.NextBeanX> adapter2 = new BaseAdapter<YWGLBean.NextBeanX>(this, ywbqglBean.getNext()) {
            @Override
            public void convert(int position, BaseAdapter.BaseViewHolder holder, YWGLBean.NextBeanX nextBeanX) {
                ((TextView)  holder.getView(R.id.textView166)).setText(nextBeanX.getTitle());
                // info is a single list shared by all rows, so it is cleared and refilled for each
                // row before its toString is read, and trim drops the trailing spaces; a row with
                // no selected sub-entry shows "已选择" if the row itself has genre 1, otherwise
                // blank.
                info.clear();
                info.addAll(nextBeanX.getNext());
                if (!TextUtils.isEmpty(info.toString().trim())) {
                    ((TextView) holder.getView(R.id.textView167)).setText(info.toString());
                } else if (nextBeanX.getGenre() == 1) {
                    ((TextView) holder.getView(R.id.textView167)).setText("已选择");
                } else {
                    ((TextView) holder.getView(R.id.textView167)).setText("");
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_cjywxq_item;
            }
        };

        ywxqNoRecyclerview.setAdapter(adapter2);
    }
}
