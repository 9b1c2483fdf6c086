/*
 * Shows a form screen whose heading comes from the "title" intent extra. onCreate inflates the
 * layout, binds the fields, adds the activity to the shared activity list, then uses the title for
 * the toolbar and to pick one of four description texts. The submit button and the
 * tjzl_text_bmxy_fhbs text both route clicks to onViewClicked through the binder.
 */
package com.example.administrator.szb.xzyw;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

public class FHBSActivity extends BaseActivity {
    @Bind(R.id.tjzl_text_content_fhbs)
    TextView tjzlTextContentFhbs;
    @Bind(R.id.tjzl_edit_lxr_fhbs)
    EditText tjzlEditLxrFhbs;
    @Bind(R.id.tjzl_edit_lxfs_fhbs)
    EditText tjzlEditLxfsFhbs;
    @Bind(R.id.tjzl_edit_yq_fhbs)
    EditText tjzlEditYqFhbs;
    @Bind(R.id.tjzl_test_zs_fhbs)
    TextView tjzlTestZsFhbs;
    @Bind(R.id.tjzl_button_tj_fhbs)
    Button tjzlButtonTjFhbs;
    @Bind(R.id.tjzl_text_bmxy_fhbs)
    TextView tjzlTextBmxyFhbs;
    //标题
    String title;
    //类型说明
    String[] content = {"*以持仓股票作为底仓，利用股票的波动性捕捉市场机会进行波段交易，在底仓不变的前提下实现现金增值，获取稳定低风险综合收益。",
            "*根据财政部、国家税务局有关规定：对投资者（包括个人和机构投资者）从基金分配中取得的收入，暂不征收个人所得税和企业所得税，即企业投资基金取得的现金红利免于征收所得税。企业在某大比例分红基金分红前购入再赎回可实现合法有效规避相当数额的所得税。",
            "*可交换债可实现低成本融资及高溢价减持作用，是股票质押融资和大宗交易减持业务模式的有益补充。",
            "*点击相应业务模块跳出提示：根据上市公司的特定需求，专业金融团队协助上市公司实现公司价值最大化，为股东创造价值，并通过与资本市场保持准确、及时的信息交互传导，维持各关联方之间关系的相对动态平衡，使公司股票价格服务于公司整体战略目标的实现。"};

    /**
     * 初始化页面
     *
     * @param savedInstanceState 状态保存
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fhbs_activity);
        // The layout has to be set first, because binding looks each annotated id up in the
        // inflated content.
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        title = getIntent().getStringExtra("title");
        //初始化toolbar
        initToolbar(R.id.fhbs_toolbar_include, title);
        //初始化内容ui
        initContent();
        //输入框监听
        editListenter(tjzlEditYqFhbs, tjzlTestZsFhbs);
    }

    private void initContent() {
        // Each of the four recognised titles selects the matching entry of content, so "可交换债"
        // shows content[2]; any other title leaves the text as the layout defines it.
        if (title.equals("股票增值")) {
            tjzlTextContentFhbs.setText(content[0]);
        } else if (title.equals("分红避税")) {
            tjzlTextContentFhbs.setText(content[1]);
        } else if (title.equals("可交换债")) {
            tjzlTextContentFhbs.setText(content[2]);
        } else if (title.equals("市值管理")) {
            tjzlTextContentFhbs.setText(content[3]);
        }
    }

    /**
     * The binder wires the same two ids and calls this method with the clicked view, and the
     * switch tells them apart by id.
     */
    @OnClick({R.id.tjzl_button_tj_fhbs, R.id.tjzl_text_bmxy_fhbs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tjzl_button_tj_fhbs:
                break;
            case R.id.tjzl_text_bmxy_fhbs:
                break;
        }
    }
}
