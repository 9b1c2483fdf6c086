/*
 * Runs a fill-in form titled 股票质押 whose dropdown choices and field ids come from the server.
 * onCreate binds the views, reads counselor_id and asks the busform endpoint for the form
 * definition, which the response handler keeps in ywbdBean. Four rows open a popup listing the
 * choices of busField entries 1 to 4, and the fksj text opens a year-month-day picker. On submit,
 * a logged-in user's entries are gathered into info in a fixed order, with dropdown titles turned
 * back into choice ids. doSubmit then posts them keyed by the busField ids and opens
 * SuccessActivity when the result is 1. ywbdBean, info and counselor_id are the state these steps
 * share.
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

public class GPZYActivity extends BaseActivity{
    /**
     * Built once by initCustomTimePicker during onCreate. onViewClicked calls show on it for the
     * fksj text, and the picker's own finish and cancel buttons refer back to it.
     */
    private TimePickerView pvCustomTime;
    @Bind(R.id.tjzl_edit_gpdm)
    EditText tjzlEditGpdm;
    @Bind(R.id.tjzl_ll_gpdm)
    LinearLayout tjzlLlGpdm;
    @Bind(R.id.tjzl_text_gpsx)
    TextView tjzlTextGpsx;
    @Bind(R.id.tjzl_ll_gpsx)
    LinearLayout tjzlLlGpsx;
    @Bind(R.id.tjzl_text_sssc)
    TextView tjzlTextSssc;
    @Bind(R.id.tjzl_ll_sssc)
    LinearLayout tjzlLlSssc;
    @Bind(R.id.tjzl_text_sshy)
    TextView tjzlTextSshy;
    @Bind(R.id.tjzl_ll_sshy)
    LinearLayout tjzlLlSshy;
    @Bind(R.id.tjzl_text_fmxx)
    TextView tjzlTextFmxx;
    @Bind(R.id.tjzl_ll_fmxx)
    LinearLayout tjzlLlFmxx;
    @Bind(R.id.tjzl_edit_zygs)
    EditText tjzlEditZygs;
    @Bind(R.id.tjzl_ll_zygs)
    LinearLayout tjzlLlZygs;
    @Bind(R.id.tjzl_edit_rzje)
    EditText tjzlEditRzje;
    @Bind(R.id.tjzl_ll_rzje)
    LinearLayout tjzlLlRzje;
    @Bind(R.id.textView73)
    TextView textView73;
    @Bind(R.id.tjzl_edit_zkl)
    EditText tjzlEditZkl;
    @Bind(R.id.tjzl_ll_zkl)
    LinearLayout tjzlLlZkl;
    @Bind(R.id.tjzl_text_fksj)
    TextView tjzlTextFksj;
    @Bind(R.id.tjzl_ll_fksj)
    LinearLayout tjzlLlFksj;
    @Bind(R.id.tjzl_edit_rzqx)
    EditText tjzlEditRzqx;
    @Bind(R.id.tjzl_ll_rzqx)
    LinearLayout tjzlLlRzqx;
    @Bind(R.id.tjzl_edit_llyq)
    EditText tjzlEditLlyq;
    @Bind(R.id.tjzl_ll_llyq)
    LinearLayout tjzlLlLlyq;
    @Bind(R.id.tjzl_edit_lxr)
    EditText tjzlEditLxr;
    @Bind(R.id.tjzl_ll_lxr)
    LinearLayout tjzlLlLxr;
    @Bind(R.id.tjzl_edit_lxfs)
    EditText tjzlEditLxfs;
    @Bind(R.id.tjzl_ll_lxfs)
    LinearLayout tjzlLlLxfs;
    @Bind(R.id.tjzl_edit_yq)
    EditText tjzlEditYq;
    @Bind(R.id.tjzl_test_zs)
    TextView tjzlTestZs;
    @Bind(R.id.tjzl_button_tj)
    Button tjzlButtonTj;
    @Bind(R.id.tjzl_text_bmxy)
    TextView tjzlTextBmxy;
    /**
     * Holds the form definition from busform and stays null until the first successful response.
     * yw_ci_show and requestSubmitData both skip their work while it is null. getInfo and doSubmit
     * read busField entries from it by position.
     */
    YWBDBean ywbdBean;
    /**
     * Sent with both the form request and the submission. It stays 0 when the starting intent has
     * no counselor_id extra.
     */
    private int counselor_id=0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gpzy_activity);
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        // hasIntent must come before requestData, because requestData copies counselor_id into its
        // parameters at the moment it is called.
        hasIntent();
        // The business id extra defaults to -1, which is then sent as the string "-1". doSubmit
        // reads the same extra again instead of keeping it.
        requestData(getIntent().getIntExtra("id",-1));
        initToolbar(R.id.gpzy_toolbar_include,"股票质押");
        initCustomTimePicker();
        editListenter(tjzlEditYq,tjzlTestZs);
    }
    private void hasIntent(){
        counselor_id=getIntent().getIntExtra("counselor_id",0);
    }
    //网络请求的代码

    private void requestData(int id) {
        // Every parameter is a string, so ints are turned into text by concatenating with "", e.g.
        // an id of 7 becomes "7".
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("business_id",id+"");
        map.put("counselor_id",counselor_id+"");
        HttpUtil.RequestGsonPost(activity,SampleApplicationLike.getQueueInstance(),1,
                YWBDBean.class,
                "https://www.service.example/api/base/busform",
                map,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // The cast holds because YWBDBean.class was passed as the type to parse
                        // into. A later response replaces the earlier bean.
                        ywbdBean = (YWBDBean) response;
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A message is shown, and ywbdBean simply stays as it was.
                        String TAG=error.toString();
                        Toasts.show(GPZYActivity.this, "网络请求失败", Toast.LENGTH_SHORT);
                    }
                });
    }
    /**
     * 时间选择器选择器
     */
    private void initCustomTimePicker() {

        /**
         * 注意事项：
         * 因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
         * setRangDate方法控制起始终止时间
         */

        Calendar selectedDate = Calendar.getInstance();

        //正确设置方式 原因：注意事项有说明
        Calendar startDate = Calendar.getInstance();
        // Calendar.set with only year, month and day leaves the time of day as it was, so
        // startDate is effectively the current moment and today is the earliest date offered.
        startDate.set(startDate.get(Calendar.YEAR),startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();
        // Month 11 means December, because Calendar months run from 0 to 11, so for a current year
        // Y the range ends on 31 December of Y + 5.
        endDate.set(startDate.get(Calendar.YEAR) + 5, 11, 31);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            // Called when the finish button asks for the chosen date. setType enables only the
            // year, month and day wheels, and the date is written to the fksj text in the
            // toolbar_home color.
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tjzlTextFksj.setTextColor(getResources().getColor(R.color.toolbar_home));
                tjzlTextFksj.setText(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // These views come from the custom pickerview_custom_time layout.
                        // pvCustomTime is still unassigned while build() runs, but the handlers
                        // only read it after a tap, and by then the field holds the built picker.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        final  TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheels' current date to onTimeSelect
                                // before the dialog closes. The cancel button only closes it,
                                // leaving the fksj text unchanged.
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
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Pads month and day to two digits, so the fifth of March comes out with month 03 and day
        // 05 after the four-digit year. A new formatter is made on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * The KITKAT requirement comes from yw_ci_show, which this method calls.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.tjzl_ll_gpdm, R.id.tjzl_ll_gpsx, R.id.tjzl_ll_sssc, R.id.tjzl_ll_sshy, R.id.tjzl_ll_fmxx,
            R.id.tjzl_ll_zygs, R.id.tjzl_ll_rzje, R.id.tjzl_ll_zkl, R.id.tjzl_text_fksj, R.id.tjzl_ll_fksj,
            R.id.tjzl_ll_rzqx, R.id.tjzl_ll_llyq, R.id.tjzl_ll_lxr, R.id.tjzl_ll_lxfs, R.id.tjzl_button_tj,
            R.id.tjzl_text_bmxy})
    public void onViewClicked(View view) {
        // Only six of the sixteen listed ids have a case. The other rows and the bmxy text fall
        // through with no action.
        switch (view.getId()) {
            case R.id.tjzl_ll_gpsx:
                // The argument is the index into busField. It selects both the popup's choices and
                // the text that receives the chosen title.
                yw_ci_show(1);
                break;
            case R.id.tjzl_ll_sssc:
                yw_ci_show(2);
                break;
            case R.id.tjzl_ll_sshy:
                yw_ci_show(3);
                break;
            case R.id.tjzl_ll_fmxx:
                yw_ci_show(4);
                break;
            case R.id.tjzl_text_fksj:
                pvCustomTime.show();
                break;
            case R.id.tjzl_button_tj:
                // A user id of zero or less counts as not logged in, so this tap opens the login
                // screen and submits nothing.
                if (SampleApplicationLike.getUserloginInstance().getId() <= 0) {
                    startActivity(new Intent(GPZYActivity.this, LoginNewActivity.class));
                } else {
                    requestSubmitData();
                }
                break;
        }
    }
    //判断是否填好
    private void requestSubmitData() {
        // checkInfo fills info as a side effect and returns true in every case. It has to run
        // here, before doSubmit reads info.
        boolean flag = checkInfo();
        // 表单字段尚未加载时不提交
        if (flag && ywbdBean != null) {
            doSubmit();
        }
    }

    /**
     * Expects info to hold 14 entries in getInfo's order. That count holds only when every
     * non-empty dropdown text matches a choice title, because a title with no match adds nothing
     * for its field.
     */
    private void doSubmit() {
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("business_id", getIntent().getIntExtra("id",-1) + "");
        map.put("counselor_id",counselor_id+"");
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        // With 14 entries, size minus 3, 2 and 1 give indices 11, 12 and 13: the lxr, lxfs and yq
        // texts.
        map.put("namelink", info.get(info.size()-3) + "");
        map.put("tel", info.get(info.size()-2) + "");
        map.put("content", info.get(info.size()-1) + "");

        // busField entry i is paired with info entry i, so the server's field order has to follow
        // getInfo. Index 0 is gpdm, 1 to 4 are the dropdown choice ids, 5 is zygs, then rzje, zkl,
        // fksj, rzqx and llyq run up to index 10. A busField list longer than info throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < ywbdBean.getData().getBusField().size(); i++) {
            map.put(ywbdBean.getData().getBusField().get(i).getId() + "", info.get(i));
        }
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1,
                SQYWBean.class,
                "https://www.service.example/api/base/submitbusform",
                map,
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        // Any result other than 1 shows the server's err_msg. The "" + prefix
                        // makes a null message display as the text null instead of failing.
                        if (((SQYWBean) response).getResult() != 1) {
                            Toasts.show(GPZYActivity.this, "" + ((SQYWBean) response).getErr_msg(), Toast.LENGTH_SHORT);
                        } else {
                            // Result 1 opens SuccessActivity. This screen is not finished, so it
                            // stays behind it.
                            startActivity(new Intent(GPZYActivity.this, SuccessActivity.class));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        String TAG = error.toString();
                        Toasts.show(GPZYActivity.this, "网络请求失败", Toast.LENGTH_SHORT);
                    }
                });
    }


    private boolean checkInfo() {
        getInfo();
        return true;

    }
    /**
     * Reused across submits. getInfo clears it first, so it only ever holds the latest collection,
     * and doSubmit reads it by position.
     */
    ArrayList<String> info = new ArrayList<>();

    private void getInfo() {
        // Clearing first keeps a second submit from appending after the entries of the first.
        info.clear();
        info.add(tjzlEditGpdm.getText().toString().trim());
        /**
         * 下拉框 1,2,3,4
         */
         if (TextUtils.isEmpty(tjzlTextGpsx.getText().toString().trim())) {
            // An empty dropdown adds an empty string, so every later entry keeps its position.
            info.add("");
        } else {
            // The text was set from a popup row title, so it is searched among busField 1's
            // choices by trimmed title, and the first match's id is added. For example, a title
            // whose choice has id 12 adds "12".
            for (int i = 0; i < ywbdBean.getData().getBusField().get(1).getBuschoices().size(); i++) {
                if (ywbdBean.getData().getBusField().get(1).getBuschoices().get(i).getTitle().trim().equals(tjzlTextGpsx.getText().toString().trim())) {
                    info.add(ywbdBean.getData().getBusField().get(1).getBuschoices().get(i).getId()+"");
                    break;
                }
            }
        }
        // Same lookup as above, for the sssc text against busField 2's choices.
        if (TextUtils.isEmpty(tjzlTextSssc.getText().toString().trim())) {
            info.add("");
        } else {
            for (int i = 0; i < ywbdBean.getData().getBusField().get(2).getBuschoices().size(); i++) {
                if (ywbdBean.getData().getBusField().get(2).getBuschoices().get(i).getTitle().trim().equals(tjzlTextSssc.getText().toString().trim())) {
                    info.add(ywbdBean.getData().getBusField().get(2).getBuschoices().get(i).getId()+"");
                    break;
                }
            }
        }
        // Same lookup, for the sshy text against busField 3's choices.
        if (TextUtils.isEmpty(tjzlTextSshy.getText().toString().trim())) {
            info.add("");
        } else {
            for (int i = 0; i < ywbdBean.getData().getBusField().get(3).getBuschoices().size(); i++) {
                if (ywbdBean.getData().getBusField().get(3).getBuschoices().get(i).getTitle().trim().equals(tjzlTextSshy.getText().toString().trim())) {
                    info.add(ywbdBean.getData().getBusField().get(3).getBuschoices().get(i).getId()+"");
                    break;
                }
            }
        }
        // Same lookup, for the fmxx text against busField 4's choices.
        if (TextUtils.isEmpty(tjzlTextFmxx.getText().toString().trim())) {
            info.add("");
        } else {
            for (int i = 0; i < ywbdBean.getData().getBusField().get(4).getBuschoices().size(); i++) {
                if (ywbdBean.getData().getBusField().get(4).getBuschoices().get(i).getTitle().trim().equals(tjzlTextFmxx.getText().toString().trim())) {
                    info.add(ywbdBean.getData().getBusField().get(4).getBuschoices().get(i).getId()+"");
                    break;
                }
            }
        }
        // The remaining nine entries, indices 5 to 13, are plain trimmed texts taken in layout
        // order.
        info.add(tjzlEditZygs.getText().toString().trim());
        info.add(tjzlEditRzje.getText().toString().trim());
        info.add(tjzlEditZkl.getText().toString().trim());
        info.add(tjzlTextFksj.getText().toString().trim());
        info.add(tjzlEditRzqx.getText().toString().trim());
        info.add(tjzlEditLlyq.getText().toString().trim());
        info.add(tjzlEditLxr.getText().toString().trim());
        info.add(tjzlEditLxfs.getText().toString().trim());
        info.add(tjzlEditYq.getText().toString().trim());
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void yw_ci_show(final int i) {
        // When ywbdBean is still null, tapping a dropdown row does nothing.
        if (ywbdBean != null) {
            // Each row shows only the choice's title. Its id stays in the bean and is recovered
            // later in getInfo by matching that title.
            BaseAdapter<YWBDBean.DataBean.BusFieldBean.BuschoicesBean> adapter = new BaseAdapter<YWBDBean.DataBean.BusFieldBean.BuschoicesBean>(this,
                    ywbdBean.getData().getBusField().get(i).getBuschoices()) {
                @Override
                public void convert(int position, BaseViewHolder holder, YWBDBean.DataBean.BusFieldBean.BuschoicesBean bean) {
                    ((TextView) holder.getView(R.id.base_tjzl_popuwindow_text_item)).setText(bean.getTitle());
                }

                @Override
                public int getLayoutId(int viewType) {
                    return R.layout.view_popuwindow_base_tjzl_item;
                }
            };
            // popWindow, which the item click below dismisses, is an inherited field. The item
            // listener is attached after the popup is shown, which loses no taps, since taps can
            // only arrive later.
            showPopupwindow(R.layout.view_popuwindow_base_tjzl, R.layout.ggpz_activity, adapter);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    popWindow.dissmiss();
                    // The title is read back from the clicked row's own text view, not from the
                    // bean, and copied into the text chosen by i. An i outside 1 to 4 matches no
                    // case and changes nothing.
                    String info = ((TextView) view.findViewById(R.id.base_tjzl_popuwindow_text_item)).getText().toString().trim();
                    switch (i) {
                        case 1:
                            tjzlTextGpsx.setText("" + info);
                            break;
                        case 2:
                            tjzlTextSssc.setText("" + info);
                            break;
                        case 3:
                            tjzlTextSshy.setText("" + info);
                            break;
                        case 4:
                            tjzlTextFmxx.setText("" + info);
                            break;
                    }
                }
            });
        }
    }
}
