/*
 * Shows a form whose field definitions come from the server and submits the user's answers.
 * onCreate binds views, reads counselor_id, and then requests the form by the intent's id. The
 * reply is kept in ywbdBean, which stays null until it arrives and gates both the pickers and
 * submission. Tapping one of three rows opens a popup of that field's choices and copies the
 * picked title into the row. Submitting is allowed only for a logged-in user: getInfo rebuilds
 * info from the rows and edit fields, then doSubmit maps info onto field ids and posts it, opening
 * SuccessActivity on a result of 1.
 */
package com.example.administrator.szb.xzyw;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.LoginNewActivity;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.SQYWBean;
import com.example.administrator.szb.bean.YWBDBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 过桥短融
 */

public class GQDRActivity extends BaseActivity {

    @Bind(R.id.tjzl_edit_syqx_gqdr)
    EditText tjzlEditSyqxGqdr;
    @Bind(R.id.tjzl_edit_llyq_gqdr)
    EditText tjzlEditLlyqGqdr;
    @Bind(R.id.tjzl_edit_yq_gqdr)
    EditText tjzlEditYqGqdr;
    @Bind(R.id.tjzl_test_zs_gqdr)
    TextView tjzlTestZsGqdr;
    @Bind(R.id.tjzl_text_bmxy_gqdr)
    TextView tjzlTextBmxyGqdr;
    @Bind(R.id.tjzl_text_gqlx_gqdr)
    TextView tjzlTextGqlxGqdr;
    @Bind(R.id.tjzl_ll_gqlx_gqdr)
    LinearLayout tjzlLlGqlxGqdr;
    @Bind(R.id.tjzl_text_jbsq_gqdr)
    TextView tjzlTextJbsqGqdr;
    @Bind(R.id.tjzl_ll_jbsq_gqdr)
    LinearLayout tjzlLlJbsqGqdr;
    @Bind(R.id.tjzl_text_sxpf_gqdr)
    TextView tjzlTextSxpfGqdr;
    @Bind(R.id.tjzl_ll_sxpf_gqdr)
    LinearLayout tjzlLlSxpfGqdr;
    @Bind(R.id.tjzl_edit_rzje_gqdr)
    EditText tjzlEditRzjeGqdr;
    @Bind(R.id.tjzl_ll_rzje_gqdr)
    LinearLayout tjzlLlRzjeGqdr;
    @Bind(R.id.tjzl_ll_syqx_gqdr)
    LinearLayout tjzlLlSyqxGqdr;
    @Bind(R.id.tjzl_ll_llyq_gqdr)
    LinearLayout tjzlLlLlyqGqdr;
    @Bind(R.id.tjzl_ll_lxr_gqdr)
    LinearLayout tjzlLlLxrGqdr;
    @Bind(R.id.tjzl_ll_lxfs_gqdr)
    LinearLayout tjzlLlLxfsGqdr;
    @Bind(R.id.tjzl_button_tj_gqdr)
    Button tjzlButtonTjGqdr;
    @Bind(R.id.tjzl_edit_lxr_gqdr)
    EditText tjzlEditLxrGqdr;
    @Bind(R.id.tjzl_edit_lxfs_gqdr)
    EditText tjzlEditLxfsGqdr;
    @Bind(R.id.textView73)
    TextView textView73;

    /**
     * Sent with both the form request and the submission; read from the launching intent, and 0
     * when that extra is absent.
     */
    private int counselor_id = 0;
    /**
     * Rebuilt by getInfo on each submit. It holds the three picked choice ids, or an empty string
     * for a blank row, followed by the trimmed texts of the rzje, syqx, llyq, lxr, lxfs and yq
     * edit fields in that order. doSubmit reads it by index.
     */
    ArrayList<String> info = new ArrayList<>();
    /**
     * Index into the form's busField list used by getInfo. It is reset to 0 there and advanced
     * once per picker row, so the rows map to fields 0, 1 and 2.
     */
    int position = 0;

    /**
     * Null until the form request succeeds. The pickers and submit both check it before reading
     * fields and choices.
     */
    YWBDBean ywbdBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gqdr_activity);
        ButterKnife.bind(this);
        // Registers this screen in the application-wide activity list held by
        // SampleApplicationLike.
        SampleApplicationLike.getActivitiesInstance().add(this);
        initToolbar(R.id.gqdr_toolbar_include,"过桥短融");
        // Must run before requestData, which sends counselor_id as a parameter.
        hasIntent();
        // A missing id extra yields -1, which is still sent as business_id.
        requestData(getIntent().getIntExtra("id",-1));
        editListenter(tjzlEditYqGqdr, tjzlTestZsGqdr);
    }

    private void hasIntent() {
        counselor_id = getIntent().getIntExtra("counselor_id",0);
    }
    /**
     * Posts code, business_id and counselor_id to the form endpoint and parses the reply into
     * YWBDBean. On success the bean is stored. On failure a toast is shown and the bean stays
     * null, so the pickers do nothing and submit keeps telling the user to wait.
     */
    private void requestData(int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("business_id",""+id);
        map.put("counselor_id",""+counselor_id);
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, YWBDBean.class,
                "https://www.service.example/api/base/busform", map, new Response.Listener<YWBDBean>() {
                    @Override
                    public void onResponse(YWBDBean response) {
                        ywbdBean = response;
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.toString();
                        Toasts.show(GQDRActivity.this, "表单加载失败，请稍后重试", Toast.LENGTH_SHORT);
                    }
                });

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.tjzl_ll_gqlx_gqdr, R.id.tjzl_ll_jbsq_gqdr, R.id.tjzl_ll_sxpf_gqdr
            , R.id.tjzl_button_tj_gqdr, R.id.tjzl_text_bmxy_gqdr})
    public void onViewClicked(View view) {
        // Rows 0, 1 and 2 open the picker for the busField at that index; getInfo reads the same
        // three indexes back.
        switch (view.getId()) {
            case R.id.tjzl_ll_gqlx_gqdr:
                yw_ci_show(0);
                break;
            case R.id.tjzl_ll_jbsq_gqdr:
                yw_ci_show(1);
                break;
            case R.id.tjzl_ll_sxpf_gqdr:
                yw_ci_show(2);
                break;
            case R.id.tjzl_button_tj_gqdr:
                // A user id above 0 counts as logged in; otherwise the login screen opens and
                // nothing is sent.
                if (SampleApplicationLike.getUserloginInstance().getId()>0){
                    requestSubmitData();
                }else {
                    startActivity(new Intent(GQDRActivity.this, LoginNewActivity.class));
                }
                break;
            // Tapping the bmxy text has no effect.
            case R.id.tjzl_text_bmxy_gqdr:
                break;

        }
    }

    /**
     * Guards submission on the form having loaded, since getInfo and doSubmit both read ywbdBean's
     * fields.
     */
    private void requestSubmitData() {
        // checkInfo always returns true, so every tap by a logged-in user submits once the form has loaded.
        if (ywbdBean == null) {
            Toasts.show(GQDRActivity.this, "数据加载中，请稍后再试", Toast.LENGTH_SHORT);
            return;
        }
        boolean flag = checkInfo();
        if (flag) {
            doSubmit();
        }
    }

    /**
     * Builds the request from info as filled by getInfo, so it runs only after checkInfo. The last
     * three entries become namelink, tel and content. Then each busField i is keyed by its id and
     * given info[i]. For example, with six busFields whose ids are 11 to 16, "11" gets the first
     * picked choice id and "16" gets the llyq text, while lxr, lxfs and yq go out only under their
     * fixed keys.
     */
    private void doSubmit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        // The id extra is read again here, so the same -1 default applies.
        map.put("business_id", getIntent().getIntExtra("id", -1) + "");
        map.put("counselor_id", counselor_id + "");
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        map.put("namelink", info.get(info.size() - 3) + "");
        map.put("tel", info.get(info.size() - 2) + "");
        map.put("content", info.get(info.size() - 1) + "");
        for (int i = 0; i < ywbdBean.getData().getBusField().size(); i++) {
            map.put(ywbdBean.getData().getBusField().get(i).getId() + "", info.get(i));
        }
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, SQYWBean.class,
                "https://www.service.example/api/base/submitbusform", map, new Response.Listener<SQYWBean>() {
                    @Override
                    public void onResponse(SQYWBean response) {
                        // A result of 1 means success and opens SuccessActivity; any other value
                        // shows the server's err_msg.
                        if (response.getResult() != 1) {
                            Toasts.show(GQDRActivity.this, "" + response.getErr_msg(), Toast.LENGTH_SHORT);
                        } else {
                            startActivity(new Intent(GQDRActivity.this, SuccessActivity.class));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toasts.show(GQDRActivity.this, "提交失败，请检查网络", Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Its real work is the side effect of refreshing info, which doSubmit depends on.
     */
    private boolean checkInfo() {
        getInfo();
        return true;
    }

    /**
     * Turns each picker row's shown title back into its choice id by scanning that busField's
     * choices, with position walking fields 0 to 2. yw_ci_show copies titles in already trimmed,
     * so the trimmed comparison matches them.
     */
    private void getInfo() {
        info.clear();
        position = 0;

        // A blank row still adds an empty string, which keeps every later entry at its expected
        // index.
        if (TextUtils.isEmpty(tjzlTextGqlxGqdr.getText().toString().trim())) {
            info.add("");
        } else {
            // The id of the first choice whose trimmed title equals the shown text is added.
            for (int i = 0; i < ywbdBean.getData().getBusField().get(position).getBuschoices().size(); i++) {
                if (ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getTitle().trim()
                        .equals(tjzlTextGqlxGqdr.getText().toString().trim())) {
                    info.add(ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getId() + "");
                    break;
                }
            }
        }
        // Advance to the next busField before reading the next picker row.
        position++;
        if (TextUtils.isEmpty(tjzlTextJbsqGqdr.getText().toString().trim())) {
            info.add("");
        } else {
            for (int i = 0; i < ywbdBean.getData().getBusField().get(position).getBuschoices().size(); i++) {
                if (ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getTitle().trim()
                        .equals(tjzlTextJbsqGqdr.getText().toString().trim())) {
                    info.add(ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getId() + "");
                    break;
                }
            }
        }
        position++;
        if (TextUtils.isEmpty(tjzlTextSxpfGqdr.getText().toString().trim())) {
            info.add("");
        } else {
            for (int i = 0; i < ywbdBean.getData().getBusField().get(position).getBuschoices().size(); i++) {
                if (ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getTitle().trim()
                        .equals(tjzlTextSxpfGqdr.getText().toString().trim())) {
                    info.add(ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getId() + "");
                    break;
                }
            }
        }

        // The edit field values follow the three choice entries; their order fixes the indexes
        // doSubmit reads.
        info.add(tjzlEditRzjeGqdr.getText().toString().trim());

        info.add(tjzlEditSyqxGqdr.getText().toString().trim());

        info.add(tjzlEditLlyqGqdr.getText().toString().trim());
        info.add(tjzlEditLxrGqdr.getText().toString().trim());
        info.add(tjzlEditLxfsGqdr.getText().toString().trim());
        info.add(tjzlEditYqGqdr.getText().toString().trim());
    }

    /**
     * Shows a popup list of the choices for busField fieldIndex and writes the tapped title into
     * the matching row's TextView. It does nothing while ywbdBean is null.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void yw_ci_show(final int fieldIndex) {
        if (ywbdBean != null) {
            BaseAdapter baseAdapter = new BaseAdapter<YWBDBean.DataBean.BusFieldBean.BuschoicesBean>(this, ywbdBean.getData().getBusField().get(fieldIndex).getBuschoices()) {
                @Override
                public void convert(int position, BaseViewHolder holder, YWBDBean.DataBean.BusFieldBean.BuschoicesBean bean) {
                    ((TextView) holder.getView(R.id.base_tjzl_popuwindow_text_item)).setText(bean.getTitle());
                }

                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.view_popuwindow_base_tjzl_item;
                }
            };
            // The popup is shown before its item listener is attached. Taps are only handled later
            // on the main thread, so the listener is in place by then.
            showPopupwindow(R.layout.view_popuwindow_base_tjzl, R.layout.ggpz_activity, baseAdapter);
            baseAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The popup closes before the picked text is copied.
                    popWindow.dissmiss();
                    // This local info shadows the info list field and holds only the tapped row's
                    // trimmed title.
                    String info = ((TextView) view.findViewById(R.id.base_tjzl_popuwindow_text_item)).getText().toString().trim();
                    // fieldIndex picks the row to update; any value other than 0 to 2 updates
                    // nothing.
                    switch (fieldIndex) {
                        case 0:
                            tjzlTextGqlxGqdr.setText(info + "");
                            break;
                        case 1:
                            tjzlTextJbsqGqdr.setText(info + "");
                            break;
                        case 2:
                            tjzlTextSxpfGqdr.setText(info + "");
                            break;
                    }
                }
            });
        }
    }
}
