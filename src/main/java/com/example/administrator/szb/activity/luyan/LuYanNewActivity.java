/*
 * Builds and submits a form for a new roadshow or survey event. The form covers topic, company,
 * type, date, start and end times, city, address, contact, phone and extra notes. Event types are
 * fetched from the server in initData and cached in luYanTypes. The type picker reads that cache,
 * and the chosen entry's type code is kept in select. Picked cities, dates and times go into text
 * views and city_id. The send button runs CheckInfoUtils.check, then canDo, then doFabu, which
 * posts the map from getMap. Leaving through the back key or the title bar asks for confirmation
 * first.
 */
package com.example.administrator.szb.activity.luyan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.GZXYActivity;
import com.example.administrator.szb.activity.Success2Activity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.CheckInfoUtils;
import com.example.administrator.szb.util.Contants;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.IosDiaolog;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.view.AddressUtils;
import com.example.administrator.szb.view.TimePickUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LuYanNewActivity extends MVPBaseActivity implements View.OnClickListener {

    private TextView bar_title;
    AddressUtils addressUtils;
    private EditText et_title, et_company, et_address, et_phone;
    /**
     * Type code of the picked entry, sent as "type"; stays -1 until the user picks one from the
     * type picker.
     */
    private int select = -1;
    private LinearLayout ll_type, ll_date, ll_time, ll_end, ll_address;
    private TextView tv_type, tv_date, tv_time, tv_end_time, tv_address;
    private EditText td_name;
    private Button send_btn;
    private TextView sqxm_text_bmxy;
    private EditText tv_content;
    /**
     * City id from the address picker; stays 0 if no city is chosen, because canDo does not check
     * the city or address.
     */
    private int city_id;
    /**
     * Filled only by getTypes; it is cleared and refilled, so list positions match the picker's
     * name list built from it.
     */
    private List<LuYanTypes> luYanTypes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lu_yan_new);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // Must be created here, before initEvent attaches its select listener.
        addressUtils = new AddressUtils(context);
        et_title = (EditText) findViewById(R.id.et_title);
        et_company = (EditText) findViewById(R.id.et_company);
        ll_type = (LinearLayout) findViewById(R.id.ll_type);
        tv_type = (TextView) findViewById(R.id.tv_type);
        ll_date = (LinearLayout) findViewById(R.id.ll_date);
        tv_date = (TextView) findViewById(R.id.tv_date);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        tv_time = (TextView) findViewById(R.id.tv_time);
        ll_end = (LinearLayout) findViewById(R.id.ll_end);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        tv_address = (TextView) findViewById(R.id.tv_address);
        et_address = (EditText) findViewById(R.id.et_address);
        td_name = (EditText) findViewById(R.id.td_name);
        et_phone = (EditText) findViewById(R.id.et_phone);
        tv_content = (EditText) findViewById(R.id.tv_content);
        setEditEvent(tv_content, R.id.tv_content);
        send_btn = (Button) findViewById(R.id.send_btn);
        sqxm_text_bmxy = (TextView) findViewById(R.id.sqxm_text_bmxy);
        tv_address = (TextView) findViewById(R.id.tv_address);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        ll_address.setOnClickListener(this);
        ll_type.setOnClickListener(this);
        ll_date.setOnClickListener(this);
        ll_time.setOnClickListener(this);
        ll_end.setOnClickListener(this);
        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_title.setText("路演调研");
        send_btn = (Button) findViewById(R.id.send_btn);
        TextView sqxm_text_bmxy = (TextView) findViewById(R.id.sqxm_text_bmxy);
        sqxm_text_bmxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_web = new Intent(context, GZXYActivity.class);
                intent_web.putExtra("title", "保密承诺");
                intent_web.putExtra("id", 2);
                startActivity(intent_web);
            }
        });
    }

    /**
     * Depends on addressUtils and send_btn from initView, so it must run after initView.
     */
    @Override
    protected void initEvent() {
        et_phone.setText(SPUtils.getDatasString("user_phone"));
        addressUtils.setListener(new AddressUtils.OnAddressSelectListener() {
            @Override
            public void onSelect(String address, int id) {
                tv_address.setText(address);
                city_id = id;
            }
        });
        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canDo and doFabu run only after CheckInfoUtils accepts, and only when canDo
                // finds every required field filled.
                CheckInfoUtils.check(activity, iosDiaolog, send_btn, new CheckInfoUtils.OnSuccessLietener() {
                    @Override
                    public void onSuccess() {
                        if (canDo()) {
                            doFabu();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        getTypes();
    }

    /**
     * Keeps the button disabled while the request runs, so repeated taps cannot post the same
     * event twice. Both callbacks enable it again. Only success opens the confirmation screen and
     * closes this form; failure leaves the form as typed.
     */
    private void doFabu() {
        send_btn.setEnabled(false);
        DialogUtil.showIsoProgressbar(context, "发布中");
        HttpUtils.post(activity, "https://www.service.example/api/Luyan/add", getMap(), new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String message) {
                DialogUtil.dismissDialog_ios();
                send_btn.setEnabled(true);
                DialogUtil.showToast(context, message);
                Intent intent = new Intent(context, Success2Activity.class);
                intent.putExtra("titles", "发布成功");
                intent.putExtra("content", "已提交，我们将很快完成审核，之后您发布的信息将被展示，请保持关注平台内容更新。");
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(int requestCode, String message) {
                DialogUtil.dismissDialog_ios();
                send_btn.setEnabled(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_type:
                // With no types loaded there is nothing to choose, so the tap loads them again.
                if (luYanTypes.size() > 0) {
                    // Names are added in list order, so the picker's first index points straight
                    // back into luYanTypes. For example, with entries [A type 3, B type 5],
                    // choosing the second sets select to 5 and shows B.
                    List<String> names = new ArrayList<>();
                    for (int i = 0; i < luYanTypes.size(); i++) {
                        names.add(luYanTypes.get(i).getName());
                    }
                    TimePickUtil.show(context, names, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            select = luYanTypes.get(options1).getType();
                            tv_type.setText(luYanTypes.get(options1).getName());
                        }
                    });
                } else {
                    getTypes();
                }
                break;
            case R.id.ll_date:
                // Event date and deadline use picker mode 0 formatted by getTime; the start time
                // uses mode 1 formatted by getTime1.
                TimePickUtil.initCustomTimePicker2(context, 0, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_date.setText(TimePickUtil.getTime(date));
                    }
                });
                break;
            case R.id.ll_time:
                TimePickUtil.initCustomTimePicker2(context, 1, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_time.setText(TimePickUtil.getTime1(date));
                    }
                });
                break;
            case R.id.ll_end:
                TimePickUtil.initCustomTimePicker2(context, 0, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_end_time.setText(TimePickUtil.getTime(date));
                    }
                });
                break;
            case R.id.ll_address:
                addressUtils.show();
                break;
        }

    }

    /**
     * Checks run in a fixed order and stop at the first gap, so one toast names one missing field.
     * If both title and company are empty, only the topic prompt shows. The type is checked
     * through tv_type's text, which is set together with select. The phone must pass
     * Contants.isMobileNO; address, city and notes are optional.
     */
    private boolean canDo() {
        boolean can = true;
        String str = "";

        if (TextUtils.isEmpty(et_title.getText().toString().trim())) {
            str = "请输入主题";
            can = false;
        } else if (TextUtils.isEmpty(et_company.getText().toString().trim())) {
            str = "请输入公司名称";
            can = false;
        } else if (TextUtils.isEmpty(tv_type.getText().toString().trim())) {
            str = "请选择类型";
            can = false;
        } else if (TextUtils.isEmpty(tv_date.getText().toString().trim())) {
            str = "请选择举办日期";
            can = false;
        } else if (TextUtils.isEmpty(tv_time.getText().toString().trim())) {
            str = "请选择开始时间";
            can = false;
        } else if (TextUtils.isEmpty(tv_end_time.getText().toString().trim())) {
            str = "请选择截止日";
            can = false;
        } else if (TextUtils.isEmpty(td_name.getText().toString().trim())) {
            str = "请输入联系人";
            can = false;
        } else if (!Contants.isMobileNO(et_phone.getText().toString().trim())) {
            str = "请输入正确的联系方式";
            can = false;
        }
        if (!can) {
            DialogUtil.showToast(context, str);
        }
        return can;
    }

    @Override
    public void onFinish(View view) {
        back();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Both exits, the title bar and the back key, lead here, and only the left "leave" button
     * closes the form. iosDiaolog is the same dialog handed to CheckInfoUtils.check, so its
     * right-button handler is cleared and its texts are set again before each use.
     */
    private void back() {
        iosDiaolog.setRightClick(null);
        iosDiaolog.setMsgs("您的项目尚未提交,是否选择离开?");
        iosDiaolog.setLeftButton("离开");
        iosDiaolog.setRightButton("继续填写");
        iosDiaolog.setLeftClick(new IosDiaolog.OnIosDialogClickListener() {
            @Override
            public void onClick(String text, PopupWindow popupWindow) {
                finish();
            }
        });
        // The popup is anchored on ll_time.
        iosDiaolog.show(ll_time);
    }

    /**
     * Every text value is trimmed. type and city_id go out as ints, -1 or 0 when never picked, and
     * uid comes from SPUtils.
     */
    private Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPUtils.getUserId());
        map.put("type", select);
        map.put("title", et_title.getText().toString().trim());
        map.put("company", et_company.getText().toString().trim());
        map.put("date", tv_date.getText().toString().trim());
        map.put("time", tv_time.getText().toString().trim());
        map.put("end_time", tv_end_time.getText().toString().trim());
        map.put("address", et_address.getText().toString().trim());
        map.put("city_id", city_id);
        map.put("contacts", td_name.getText().toString().trim());
        map.put("tel", et_phone.getText().toString().trim());
        map.put("extras", tv_content.getText().toString().trim());
        return map;
    }

    /**
     * Sends an empty parameter map. On success the JSON array replaces the cache, and on failure
     * the old contents stay. If the list is still empty, the next tap on the type row calls this
     * again.
     */
    private void getTypes() {
        Map<String, Object> map = new HashMap<>();
        HttpUtils.post(activity, "https://www.service.example/api/Luyan/getTypes", map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String json) {
                luYanTypes.clear();
                luYanTypes.addAll(JSON.parseArray(json, LuYanTypes.class));
            }

            @Override
            public void onFailure(int requestCode, String message) {
                DialogUtil.showToast(context, message);
            }
        });
    }

    /**
     * fastjson fills one object per element of the types response; being static, it can be built
     * without an outer activity. Only name and type are read in this file.
     */
    static class LuYanTypes {

        private int id;
        private int type;
        private String name;
        private int enable;
        private String create_time;
        private int sorts;
        private Object delete_time;
        private Object mark;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getSorts() {
            return sorts;
        }

        public void setSorts(int sorts) {
            this.sorts = sorts;
        }

        public Object getDelete_time() {
            return delete_time;
        }

        public void setDelete_time(Object delete_time) {
            this.delete_time = delete_time;
        }

        public Object getMark() {
            return mark;
        }

        public void setMark(Object mark) {
            this.mark = mark;
        }
    }


}
