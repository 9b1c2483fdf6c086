/*
 * Shows a form for one business item, loads its field definitions from the server and submits the
 * user's answers. onCreate binds the views, reads counselor_id from the intent and then posts to
 * the busform endpoint. The reply is kept in ywbdBean, which both the choice popups and the submit
 * path need, and it stays null until that reply arrives. Tapping one of the first three rows opens
 * a popup of that bus field's choices and writes the picked title into the row's text. On submit,
 * a user without a positive login id is sent to the login screen. Otherwise getInfo turns the
 * screen into the ordered info list, and doSubmit maps that list onto the request parameters.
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

import com.android.volley.Request;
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
 * 杠杆配资
 */

public class GGPZActivity extends BaseActivity {

    @Bind(R.id.tjzl_text_pzbl_ggpz)
    TextView tjzlTextPzblGgpz;
    @Bind(R.id.tjzl_ll_pzbl_ggpz)
    LinearLayout tjzlLlPzblGgpz;
    @Bind(R.id.tjzl_text_cebz_ggpz)
    TextView tjzlTextCebzGgpz;
    @Bind(R.id.tjzl_ll_cebz_ggpz)
    LinearLayout tjzlLlCebzGgpz;
    @Bind(R.id.tjzl_text_pcbc_ggpz)
    TextView tjzlTextPcbcGgpz;
    @Bind(R.id.tjzl_ll_pcbc_ggpz)
    LinearLayout tjzlLlPcbcGgpz;
    @Bind(R.id.tjzl_edit_xmmc_ggpz)
    EditText tjzlEditXmmcGgpz;
    @Bind(R.id.tjzl_ll_xmmc_ggpz)
    LinearLayout tjzlLlXmmcGgpz;
    @Bind(R.id.tjzl_edit_ztje_ggpz)
    EditText tjzlEditZtjeGgpz;
    @Bind(R.id.tjzl_ll_ztje_ggpz)
    LinearLayout tjzlLlZtjeGgpz;
    @Bind(R.id.textView73)
    TextView textView73;
    @Bind(R.id.tjzl_edit_cbyq_ggpz)
    EditText tjzlEditCbyqGgpz;
    @Bind(R.id.tjzl_ll_cbyq_ggpz)
    LinearLayout tjzlLlCbyqGgpz;
    @Bind(R.id.tjzl_edit_lxr_ggpz)
    EditText tjzlEditLxrGgpz;
    @Bind(R.id.tjzl_ll_lxr_ggpz)
    LinearLayout tjzlLlLxrGgpz;
    @Bind(R.id.tjzl_edit_lxfs_ggpz)
    EditText tjzlEditLxfsGgpz;
    @Bind(R.id.tjzl_ll_lxfs_ggpz)
    LinearLayout tjzlLlLxfsGgpz;
    @Bind(R.id.tjzl_edit_yq_ggpz)
    EditText tjzlEditYqGgpz;
    @Bind(R.id.tjzl_test_zs_ggpz)
    TextView tjzlTestZsGgpz;
    @Bind(R.id.tjzl_button_tj_ggpz)
    Button tjzlButtonTjGgpz;
    @Bind(R.id.tjzl_text_bmxy_ggpz)
    TextView tjzlTextBmxyGgpz;
    /**
     * Form definition from busform. It is null until that request succeeds, and both yw_ci_show
     * and checkInfo test it for null before using it.
     */
    YWBDBean ywbdBean;

    /**
     * Set from the intent by hasIntent, 0 when the extra is absent, and sent as text with both
     * requests.
     */
    private int counselor_id = 0;// 顾问id

    /**
     * Rebuilt on each submit by getInfo: the three choice ids come first, then the six trimmed
     * text inputs in screen order. doSubmit reads the entries by position.
     */
    ArrayList<String> info = new ArrayList<>();
    /**
     * Index into the bus fields that getInfo advances while it reads the three choice rows. It is
     * reset to 0 on each call.
     */
    int position = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ggpz_activity);
        // Must follow setContentView, since binding looks the ids up in the layout that was just
        // inflated.
        ButterKnife.bind(this);
        // Adds this activity to the shared list returned by
        // SampleApplicationLike.getActivitiesInstance.
        SampleApplicationLike.getActivitiesInstance().add(this);

        getIntent().getExtras().getString("cn.jpush.android.ALERT");


        initToolbar(R.id.ggpz_toolbar_include, "杠杆配资");
        // hasIntent runs before this call, so the busform request sends the intent counselor_id.
        // doSubmit reads the field later and sends the intent value. When the intent has no "id"
        // extra, business_id is sent as "-1".
        hasIntent();
        requestData(getIntent().getIntExtra("id", -1));

        editListenter(tjzlEditYqGgpz, tjzlTestZsGgpz);
    }


    /**
     * 是否从别的activity跳转
     */
    private void hasIntent() {
        counselor_id = getIntent().getIntExtra("counselor_id", 0);
    }

    /**
     * The reply arrives later on the callback, so ywbdBean can still be null if the user taps a
     * row or submit before then.
     */
    private void requestData(int busid) {


        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("business_id", busid + "");
        map.put("counselor_id", counselor_id + "");


        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST,
                YWBDBean.class, "https://www.app.example/api/base/busform", map,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {


                        // Stored as is. The cast relies on RequestGsonPost having parsed the body
                        // into the YWBDBean class passed above.
                        ywbdBean = (YWBDBean) response;


                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.toString();
                        // On failure ywbdBean stays null, so later row taps do nothing and submit
                        // shows the not-loaded toast.
                        Toasts.show(GGPZActivity.this, "表单加载失败，请稍后重试", Toast.LENGTH_SHORT);
                    }
                });


    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.tjzl_ll_pzbl_ggpz, R.id.tjzl_ll_cebz_ggpz,
            R.id.tjzl_ll_pcbc_ggpz, R.id.tjzl_ll_xmmc_ggpz,
            R.id.tjzl_button_tj_ggpz, R.id.tjzl_text_bmxy_ggpz
    })
    public void onViewClicked(View view) {
        // The three row ids map to bus field indexes 0, 1 and 2 for yw_ci_show. The tjzlLlXmmcGgpz
        // row and tjzlTextBmxyGgpz are also bound to this method but match no case, so their
        // clicks do nothing here.
        switch (view.getId()) {
            case R.id.tjzl_ll_pzbl_ggpz:
                yw_ci_show(0);
                break;
            case R.id.tjzl_ll_cebz_ggpz:
                yw_ci_show(1);
                break;
            case R.id.tjzl_ll_pcbc_ggpz:
                yw_ci_show(2);
                break;
            case R.id.tjzl_button_tj_ggpz:
                // A login id of 0 or less counts as signed out. The user is sent to
                // LoginNewActivity and nothing is submitted, so submit has to be tapped again
                // after logging in.
                if (SampleApplicationLike.getUserloginInstance().getId()<=0) {
                    startActivity(new Intent(GGPZActivity.this, LoginNewActivity.class));
                }else{
                    requestSubmitData();
                }

                break;

        }
    }

    private void requestSubmitData() {
        // checkInfo both checks that the form is loaded and fills info, so doSubmit always reads a
        // freshly built list.
        if (checkInfo()) {
            doSubmit();
        }

    }

    private void doSubmit() {

        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("business_id", getIntent().getIntExtra("id", -1) + "");
        map.put("counselor_id", counselor_id + "");
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        // With the usual nine entries, size()-3, size()-2 and size()-1 are indexes 6, 7 and 8.
        // These hold the tjzlEditLxrGgpz, tjzlEditLxfsGgpz and tjzlEditYqGgpz values.
        map.put("namelink", info.get(info.size() - 3) + "");
        map.put("tel", info.get(info.size() - 2) + "");
        map.put("content", info.get(info.size() - 1) + "");

        // Each bus field's id becomes a key whose value is the info entry at the same index. For
        // example, field 0 gets the first choice id and field 3 gets the tjzlEditXmmcGgpz text.
        // The pairing holds only while the server's field order matches the order in which getInfo
        // adds values.
        for (int i = 0; i < ywbdBean.getData().getBusField().size(); i++) {
            map.put(ywbdBean.getData().getBusField().get(i).getId() + "", info.get(i));
        }
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST,
                SQYWBean.class, "https://www.app.example/api/base/submitbusform", map,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {

                        // Any result other than 1 shows the server's err_msg. A result of 1 opens
                        // SuccessActivity, and this screen is not finished, so it stays behind the
                        // new one.
                        if (((SQYWBean) response).getResult() != 1) {
                            Toasts.show(GGPZActivity.this, ((SQYWBean) response).getErr_msg() + "", Toast.LENGTH_SHORT);
                        } else {
                            startActivity(new Intent(GGPZActivity.this, SuccessActivity.class));
                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        error.toString();
                        Toasts.show(GGPZActivity.this, "提交失败，请稍后重试", Toast.LENGTH_SHORT);
                    }
                });
    }

    private boolean checkInfo() {
        // Returns false with a toast while the busform reply is missing. No input is checked for
        // being filled in; getInfo just collects whatever is there.
        if (ywbdBean == null) {
            Toasts.show(GGPZActivity.this, "表单未加载，请稍后重试", Toast.LENGTH_SHORT);
            return false;
        }
        getInfo();
        return true;
    }

    private void getInfo() {
        // Cleared first so that repeated submits do not stack entries from earlier attempts.
        info.clear();
        // the three choice fields are read from bus fields 0, 1 and 2
        position = 0;
        // An empty row still adds "" so later positions stay aligned. A non-empty row adds the
        // id of the first choice whose trimmed title matches.
        if (TextUtils.isEmpty(tjzlTextPzblGgpz.getText().toString().trim())) {
            info.add("");
        } else {
            for (int i = 0; i < ywbdBean.getData().getBusField().get(position).getBuschoices().size(); i++) {
                if (ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getTitle().trim().equals
                        (tjzlTextPzblGgpz
                                .getText().toString().trim())) {
                    info.add(ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getId() + "");
                    break;
                }
            }
        }
        position++;

        if (TextUtils.isEmpty(tjzlTextCebzGgpz.getText().toString().trim())) {
            info.add("");
        } else {
            for (int i = 0; i < ywbdBean.getData().getBusField().get(position).getBuschoices().size(); i++) {
                if (ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getTitle().trim().equals
                        (tjzlTextCebzGgpz.getText()
                                .toString().trim())) {
                    info.add(ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getId() + "");
                    break;
                }
            }
        }
        position++;
        if (TextUtils.isEmpty(tjzlTextPcbcGgpz.getText().toString().trim())) {
            info.add("");
        } else {
            for (int i = 0; i < ywbdBean.getData().getBusField().get(position).getBuschoices().size(); i++) {
                if (ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getTitle().trim().equals
                        (tjzlTextPcbcGgpz
                                .getText().toString().trim())) {
                    info.add(ywbdBean.getData().getBusField().get(position).getBuschoices().get(i).getId() + "");
                    break;
                }
            }
        }

        // The free-text inputs follow the choice ids at indexes 3 to 8, in this fixed order that
        // doSubmit depends on.
        info.add(tjzlEditXmmcGgpz.getText().toString().trim());
        info.add(tjzlEditZtjeGgpz.getText().toString().trim());
        info.add(tjzlEditCbyqGgpz.getText().toString().trim());

        info.add(tjzlEditLxrGgpz.getText().toString().trim());
        info.add(tjzlEditLxfsGgpz.getText().toString().trim());
        info.add(tjzlEditYqGgpz.getText().toString().trim());
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void yw_ci_show(final int index) {
        // Without the form reply, the tap is ignored with no message.
        if (ywbdBean != null) {
            // Lists the choices of the bus field at index, in the order the server sent them, as
            // the popup rows.
            BaseAdapter<YWBDBean.DataBean.BusFieldBean.BuschoicesBean> adapter = new BaseAdapter<YWBDBean.DataBean
                    .BusFieldBean.BuschoicesBean>(this, ywbdBean.getData().getBusField().get(index).getBuschoices()) {

                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.view_popuwindow_base_tjzl_item;
                }

                @Override
                public void convert(int position, BaseViewHolder holder, YWBDBean.DataBean.BusFieldBean.BuschoicesBean
                        buschoicesBean) {

                    ((TextView) holder.getView(R.id.base_tjzl_popuwindow_text_item)).setText(buschoicesBean.getTitle());
                }
            };
            showPopupwindow(R.layout.view_popuwindow_base_tjzl, R.layout.ggpz_activity, adapter);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    popWindow.dissmiss();
                    // The trimmed title is what getInfo later compares against the trimmed
                    // getTitle to map it back to its id.
                    String info = ((TextView) view.findViewById(R.id.base_tjzl_popuwindow_text_item)).getText()
                            .toString().trim();
                    // The captured index picks which of the three rows receives the title. For
                    // example, a pick in the popup opened from the tjzlLlCebzGgpz row has index 1
                    // and writes to tjzlTextCebzGgpz.
                    switch (index) {
                        case 0:
                            tjzlTextPzblGgpz.setText(info + "");
                            break;
                        case 1:
                            tjzlTextCebzGgpz.setText(info + "");
                            break;
                        case 2:
                            tjzlTextPcbcGgpz.setText(info + "");
                            break;
                    }
                }
            });
        }
    }


}
