/*
 * Shows a success screen whose texts and button behaviour depend on the integer "who" extra.
 * onCreate sets the layout, binds the views, adds the activity to a list held by
 * SampleApplicationLike, sets the default title, then lets hasIntent override the texts. The
 * button either just closes the screen or opens HomeActivity first.
 */
package com.example.administrator.szb.xzyw;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.config.FragmentsFlag;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;

public class SuccessActivity extends BaseActivity {
    @Bind(R.id.success_button_fhsy)
    Button successButtonFhsy;
    @Bind(R.id.success_text_one)
    TextView successTextOne;
    @Bind(R.id.success_text_two)
    TextView successTextTwo;
    /**
     * Defaults to -1 when the extra is absent; no enum ordinal is negative, so that case takes the
     * default path.
     */
    int who;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_activity);
        // Must follow setContentView so the views exist; hasIntent depends on the fields set here.
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        // The default title is set first; hasIntent replaces it for the XMXQActivity caller.
        initToolbar(R.id.success_toolbar_include, "提交成功");
        hasIntent();
    }

    private void hasIntent() {
        who = getIntent().getIntExtra("who", -1);
        // Matches on the enum ordinal, so the sender must put FragmentsFlag.XMXQActivity.ordinal()
        // as an int under "who".
        if (who == FragmentsFlag.XMXQActivity.ordinal()) {
            initToolbar(R.id.success_toolbar_include, "接单成功");
            successTextOne.setText("接单成功！");
            successTextTwo.setText("平台客服将为您对接上市公司");
            successButtonFhsy.setText("确认");
        }
    }

    @OnClick(R.id.success_button_fhsy)
    public void onViewClicked() {
        if (who == FragmentsFlag.XMXQActivity.ordinal()) {
            finish();
        } else {
            // Any other caller, including one with no extra, is sent to HomeActivity before this
            // screen closes.
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }

    }
}
