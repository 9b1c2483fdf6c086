/*
 * Screen for filling in and submitting one business form. On creation it binds its views, builds a
 * year-month-day picker and fetches the form definition into ywbdBean, which holds busField
 * entries with their choice lists. Four rows open popup lists built from busField entries 1 to 4,
 * and the picked title becomes that row's label. Submitting needs a logged-in user and a loaded
 * ywbdBean. getInfo then flattens the eleven inputs into info in a fixed order, turning picked
 * titles back into choice ids, and doSubmit posts them keyed by busField id. A failed load or
 * submission shows a toast; a successful one opens SuccessActivity.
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
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.LoginNewActivity;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.SQYWBean;
import com.example.administrator.szb.bean.YWBDBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.Toasts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * Bound fields are package-visible because DZJCActivity$$ViewBinder assigns them directly from
 * outside this class.
 */
public class DZJCActivity extends BaseActivity {

    @Bind(R.id.tjzl_edit_gpdm_dzjc)
    EditText tjzlEditGpdmDzjc;  //股票代码
    @Bind(R.id.tjzl_ll_gpdm_dzjc)
    LinearLayout tjzlLlGpdmDzjc;
    @Bind(R.id.tjzl_text_sssc_dzjc)
    TextView tjzlTextSsscDzjc; //所属市场
    @Bind(R.id.tjzl_ll_sssc_dzjc)
    LinearLayout tjzlLlSsscDzjc;
    @Bind(R.id.tjzl_text_bsxq_dzjc)
    TextView tjzlTextBsxqDzjc; //备案形区
    @Bind(R.id.tjzl_ll_bsxq_dzjc)
    LinearLayout tjzlLlBsxqDzjc;
    @Bind(R.id.tjzl_text_bnxsq_dzjc)
    TextView tjzlTextBnxsqDzjc; //备案现状区
    @Bind(R.id.tjzl_ll_bnxsq_dzjc)
    LinearLayout tjzlLlBnxsqDzjc;
    @Bind(R.id.tjzl_text_dzjc_jcfs)
    TextView tjzlTextDzjcJcfs;  //减持方式
    @Bind(R.id.tjzl_ll_dzjc_jcfs)
    LinearLayout tjzlLlDzjcJcfs;
    @Bind(R.id.textView74)
    TextView textView74;
    @Bind(R.id.tjzl_edit_jcgs_dzjc)
    EditText tjzlEditJcgsDzjc; //减持股数
    @Bind(R.id.tjzl_ll_jcgs_dzjc)
    LinearLayout tjzlLlJcgsDzjc;
    @Bind(R.id.textView73)
    TextView textView73;
    @Bind(R.id.tjzl_edit_zkl_dzjc)
    EditText tjzlEditZklDzjc; //占股本比例
    @Bind(R.id.tjzl_ll_zkl_dzjc)
    LinearLayout tjzlLlZklDzjc;
    @Bind(R.id.tjzl_edit_lxr_dzjc)
    EditText tjzlEditLxrDzjc; //联系人
    @Bind(R.id.tjzl_ll_lxr_dzjc)
    LinearLayout tjzlLlLxrDzjc;
    @Bind(R.id.tjzl_edit_lxfs_dzjc)
    EditText tjzlEditLxfsDzjc; //联系方式
    @Bind(R.id.tjzl_ll_lxfs_dzjc)
    LinearLayout tjzlLlLxfsDzjc;
    @Bind(R.id.tjzl_edit_yq_dzjc)
    EditText tjzlEditYqDzjc; //要求
    @Bind(R.id.tjzl_test_zs_dzjc)
    TextView tjzlTestZsDzjc;
    @Bind(R.id.tjzl_button_tj_dzjc)
    Button tjzlButtonTjDzjc;
    @Bind(R.id.tjzl_text_bmxy_dzjc)
    TextView tjzlTextBmxyDzjc;  //保密协议
    /**
     * Built once in initCustomTimePicker during onCreate and reused. The date row's click only
     * calls show(), so the picker must exist before any click can arrive.
     */
    private TimePickerView pvCustomTime;
    @Bind(R.id.tjzl_text_jcrq_dzjc)
    TextView tjzlTextJcrqDzjc;
    @Bind(R.id.tjzl_ll_dzjc_jcrq)
    LinearLayout tjzlLlDzjcJcrq;

    /**
     * Holds the busform reply. It stays null until that reply arrives, and stays null for good if
     * the request fails. While it is null, yw_ci_show and requestSubmitData do nothing.
     */
    YWBDBean ywbdBean;
    /**
     * Copied from the launching intent by hasIntent, with 0 when the extra is absent. It is sent
     * with both the load request and the submit request.
     */
    private int counselor_id = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must run before ButterKnife.bind, because the binder's required lookups
        // fail on views that are not inflated yet. After binding, the activity is added to the
        // application-wide activity list.
        setContentView(R.layout.dzjc_activity);
        ButterKnife.bind(this);
        SampleApplicationLike
                .getActivitiesInstance()
                .add(this);
        initToolbar(R.id.dzjc_toolbar_include, "大宗减持");

        // editListenter receives the bound requirement editor and the tjzlTestZsDzjc label, so it
        // must run after binding.
        editListenter(tjzlEditYqDzjc, tjzlTestZsDzjc);

        initCustomTimePicker();
        // hasIntent has to run before requestData, because requestData reads counselor_id when it
        // builds its parameters. Without an "id" extra, the business_id sent is -1.
        hasIntent();
        requestData(getIntent().getIntExtra("id", -1));
    }

    private void hasIntent() {
        counselor_id = getIntent().getIntExtra("counselor_id", 0);
    }

    /**
     * Posts code, business_id and counselor_id as string parameters and parses the reply into
     * YWBDBean. The reply is only stored; nothing on screen changes until a choice row is opened
     * or the form is submitted.
     */
    private void requestData(int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("business_id", id + "");
        map.put("counselor_id", counselor_id + "");
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1,
                YWBDBean.class
                , "https://www.app.example/api/base/busform", map,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        // Assigned in the response callback. A choice or submit tap made before
                        // this point finds ywbdBean null and is ignored.
                        ywbdBean = (YWBDBean) o;

                    }
                }
                , new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        volleyError.toString();
                        Toasts.show(DZJCActivity.this, "表单加载失败，请稍后重试", Toast.LENGTH_SHORT);
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.tjzl_ll_gpdm_dzjc, R.id.tjzl_text_sssc_dzjc, R.id.tjzl_ll_sssc_dzjc, R.id.tjzl_text_bsxq_dzjc,
            R.id.tjzl_ll_bsxq_dzjc, R.id.tjzl_text_bnxsq_dzjc, R.id.tjzl_ll_bnxsq_dzjc, R.id.tjzl_text_dzjc_jcfs,
            R.id.tjzl_ll_dzjc_jcfs, R.id.tjzl_ll_jcgs_dzjc, R.id.tjzl_ll_zkl_dzjc, R.id.tjzl_ll_lxr_dzjc,
            R.id.tjzl_ll_lxfs_dzjc, R.id.tjzl_test_zs_dzjc, R.id.tjzl_button_tj_dzjc, R.id.tjzl_text_bmxy_dzjc,
            R.id.tjzl_ll_dzjc_jcrq})
    public void onViewClicked(View view) {
        // Only the four choice rows, their value texts, the date row and the submit button have
        // cases; the other bound ids reach this switch and do nothing.
        switch (view.getId()) {
            case R.id.tjzl_text_sssc_dzjc:
            case R.id.tjzl_ll_sssc_dzjc: //所属市场
                yw_ci_show(1);
                break;
            case R.id.tjzl_text_bsxq_dzjc:
            case R.id.tjzl_ll_bsxq_dzjc: //备案形区
                yw_ci_show(2);
                break;
            case R.id.tjzl_text_bnxsq_dzjc:
            case R.id.tjzl_ll_bnxsq_dzjc: //备案现状区
                yw_ci_show(3);
                break;
            case R.id.tjzl_text_dzjc_jcfs:
            case R.id.tjzl_ll_dzjc_jcfs: //减持方式
                yw_ci_show(4);
                break;
            case R.id.tjzl_ll_dzjc_jcrq: //减持日期
                pvCustomTime.show();
                break;

            // A user id above 0 counts as logged in. Otherwise the login screen opens over this
            // one, which is not finished, so the entered values are still there for the next tap
            // on submit.
            case R.id.tjzl_button_tj_dzjc:
                //点击提交判断是否登陆
                if (SampleApplicationLike.getUserloginInstance().getId() > 0) {
                    //已经登陆了
                    requestSubmitData();

                } else {
                    //没有登陆跳转去登陆
                    startActivity(new Intent(DZJCActivity.this, LoginNewActivity.class));
                }
                break;
        }
    }

    /**
     * 自定义时间
     */
    private void initCustomTimePicker() {
        //时间选择器 ，自定义布局
        //获取系统年月日
        Calendar selectedDate = Calendar.getInstance();
        // Calendar.set with only year, month and day keeps the current time of day, so startDate
        // is effectively now.
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DATE));
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 11 means December. With the current year Y, the range
        // ends on 31 December of Y+5.
        endDate.set(startDate.get(Calendar.YEAR) + 5, 11, 31);
        // The select callback recolours the date label and writes the date in getTime's form.
        // Because a custom layout is used, it only runs when the finish button below calls
        // returnData. setType shows only the year, month and day wheels; the three false flags
        // hide hour, minute and second, whose labels are empty.
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tjzlTextJcrqDzjc.setTextColor(getResources().getColor(R.color.toolbar_home));
                tjzlTextJcrqDzjc.setText(getTime(date));
            }
        })
                .setDate(selectedDate)//设置默认值,设置系统时间
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the wheels' current date to the
                                // OnTimeSelectListener before the picker closes. The cancel button
                                // below only dismisses, leaving the label as it was.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    private String getTime(Date date) {
        // Creates a new SimpleDateFormat on each call, using the device's default locale and time
        // zone. The four-digit-year, two-digit-month and two-digit-day string it returns is what
        // getInfo later sends at position 6.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Rebuilt by getInfo before each submit and read by doSubmit by position. When every field
     * adds its entry, indexes run from 0 to 10, and the last three hold the contact name, the
     * contact method and the requirement text.
     */
    ArrayList<String> info = new ArrayList<>();

    /**
     * i is used twice: as the busField index whose buschoices fill the popup, and in onItemClick
     * to choose which of the four labels gets the picked title. For example, i = 4 lists
     * busField.get(4)'s choices and writes the choice into tjzlTextDzjcJcfs. Nothing opens while
     * ywbdBean is null.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void yw_ci_show(final int i) {
        if (ywbdBean != null) {
            BaseAdapter adapter = new BaseAdapter<YWBDBean.DataBean.BusFieldBean.BuschoicesBean>
                    (DZJCActivity.this,
                            ywbdBean.getData().getBusField().get(i).getBuschoices()) {
                @Override
                public void convert(int position,
                                    BaseViewHolder holder,
                                    YWBDBean.DataBean.BusFieldBean.BuschoicesBean dataBean) {
                    ((TextView) holder.getView(R.id.base_tjzl_popuwindow_text_item)).setText(dataBean.getTitle());
                }

                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.view_popuwindow_base_tjzl_item;
                }
            };
            // The popup is shown with the adapter before the item listener is attached. Both
            // happen in this same call, before any tap can reach the list.
            showPopupwindow(R.layout.view_popuwindow_base_tjzl, R.layout.ggpz_activity, adapter);

            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    popWindow.dissmiss();
                    // The title is read back from the tapped row's text view and trimmed. getInfo
                    // compares this text against each choice's trimmed title to recover its id.
                    String info_view = ((TextView) view.findViewById(R.id.base_tjzl_popuwindow_text_item)).getText().toString().trim();
                    switch (i) {
                        case 1:
                            tjzlTextSsscDzjc.setText(info_view + "");
                            break;
                        case 2:
                            tjzlTextBsxqDzjc.setText(info_view + "");
                            break;
                        case 3:
                            tjzlTextBnxsqDzjc.setText(info_view + "");
                            break;
                        case 4:
                            tjzlTextDzjcJcfs.setText(info_view + "");
                            break;
                    }
                }
            });
        }
    }

    private void requestSubmitData() {
        //表单数据尚未加载
        if (ywbdBean == null) {
            // Returning here means a submit made before the busform reply arrives, or after that
            // request failed, gives no feedback.
            return;
        }
        // checkInfo fills info through getInfo and returns true in every case. So every submit
        // that reaches this point with a loaded form goes on to doSubmit.
        boolean flag = checkInfo();
        if (flag) {
            doSubmit();
        }
    }

    /**
     * Relies on getInfo having just run. The contact values come from the end of info, and each
     * busField id is paired with the info entry at the same index.
     */
    private void doSubmit() {

        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("business_id", getIntent().getIntExtra("id", -1) + "");
        map.put("counselor_id", counselor_id + "");
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        // Indexes are counted from the end of info. With the full eleven entries, size - 3 = 8 is
        // the contact name editor, size - 2 = 9 the contact method editor and size - 1 = 10 the
        // requirement text.
        map.put("namelink", info.get(info.size() - 3) + "");
        map.put("tel", info.get(info.size() - 2) + "");
        map.put("content", info.get(info.size() - 1) + "");
        // busField entry i receives info.get(i). Entry 0 gets the first editor's text, entries 1
        // to 4 get choice ids and later entries follow getInfo's order. If two entries share an
        // id, or an id equals one of the fixed keys above, HashMap.put keeps the value written
        // last.
        for (int i = 0; i < ywbdBean.getData().getBusField().size(); i++) {
            map.put(ywbdBean.getData().getBusField().get(i).getId() + "", info.get(i) + "");
        }


        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1,
                SQYWBean.class
                , "https://www.app.example/api/base/submitbusform", map,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object o) {
                        // Only a result of 1 counts as success. Any other result shows the
                        // server's err_msg, and this screen stays open in both cases.
                        if (((SQYWBean) o).getResult() != 1) {
                            Toasts.show(DZJCActivity.this, ((SQYWBean) o).getErr_msg() + "", Toast.LENGTH_SHORT);
                        } else {
                            startActivity(new Intent(DZJCActivity.this, SuccessActivity.class));
                        }
                    }
                }
                , new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        Toasts.show(DZJCActivity.this, "提交失败，请检查网络后重试", Toast.LENGTH_SHORT);
                    }
                });

    }

    /**
     * The numbered list is the order in which getInfo adds values. doSubmit maps info onto
     * busField in that same order.
     */
    private boolean checkInfo() {

        //01.股票代码,02.所属市场,03.备案形区,04.备案现状,05.减持方式,06.减持股数,07.减持日期,08.占股本比例,09.联系人,10.联系方式,11.其他要求

        getInfo();

        return true;
    }


    /**
     * Clearing info first keeps a repeated submit from appending to the previous attempt's values.
     * This method reads ywbdBean without a null check, so it depends on the guard in
     * requestSubmitData.
     */
    private void getInfo() {
        info.clear();
        info.add(tjzlEditGpdmDzjc.getText().toString().trim());
        // Each field must add exactly one entry so positions match busField in doSubmit; an empty
        // label adds "", a chosen one the id of the first choice whose trimmed title matches it.
        if (TextUtils.isEmpty(tjzlTextSsscDzjc.getText().toString().trim())) {
            info.add("");
        } else
            for (int i = 0; i < ywbdBean.getData().getBusField().get(1).getBuschoices().size(); i++) {
                // onItemClick sets the label to the trimmed title.
                if (ywbdBean.getData().getBusField().get(1).getBuschoices().get(i).getTitle().trim().equals(tjzlTextSsscDzjc.getText().toString().trim())) {
                    info.add(ywbdBean.getData().getBusField().get(1).getBuschoices().get(i).getId() + "");
                    break;
                }
            }

        // Same lookup against busField 2's choices. For example, with choices titled A and B
        // having ids 7 and 9, a label reading B makes the loop add "9" and stop.
        if (TextUtils.isEmpty(tjzlTextBsxqDzjc.getText().toString().trim())) {
            info.add("");
        } else
            for (int i = 0; i < ywbdBean.getData().getBusField().get(2).getBuschoices().size(); i++) {
                if (ywbdBean.getData().getBusField().get(2).getBuschoices().get(i).getTitle().trim().equals(tjzlTextBsxqDzjc.getText().toString().trim())) {
                    info.add(ywbdBean.getData().getBusField().get(2).getBuschoices().get(i).getId() + "");
                    break;
                }
            }

        if (TextUtils.isEmpty(tjzlTextBnxsqDzjc.getText().toString().trim())) {
            info.add("");
        } else
            for (int i = 0; i < ywbdBean.getData().getBusField().get(3).getBuschoices().size(); i++) {
                if (ywbdBean.getData().getBusField().get(3).getBuschoices().get(i).getTitle().trim().equals(tjzlTextBnxsqDzjc.getText().toString().trim())) {
                    info.add(ywbdBean.getData().getBusField().get(3).getBuschoices().get(i).getId() + "");
                    break;
                }
            }

        if (TextUtils.isEmpty(tjzlTextDzjcJcfs.getText().toString().trim())) {
            info.add("");
        } else
            for (int i = 0; i < ywbdBean.getData().getBusField().get(4).getBuschoices().size(); i++) {
                if (ywbdBean.getData().getBusField().get(4).getBuschoices().get(i).getTitle().trim().equals(tjzlTextDzjcJcfs.getText().toString().trim())) {
                    info.add(ywbdBean.getData().getBusField().get(4).getBuschoices().get(i).getId() + "");
                    break;
                }
            }


        // The remaining six values are plain trimmed texts. The date label holds getTime's string
        // once a date has been picked.
        info.add(tjzlEditJcgsDzjc.getText().toString().trim());
        info.add(tjzlTextJcrqDzjc.getText().toString().trim());
        info.add(tjzlEditZklDzjc.getText().toString().trim());
        info.add(tjzlEditLxrDzjc.getText().toString().trim());
        info.add(tjzlEditLxfsDzjc.getText().toString().trim());
        info.add(tjzlEditYqDzjc.getText().toString().trim());


    }
}
