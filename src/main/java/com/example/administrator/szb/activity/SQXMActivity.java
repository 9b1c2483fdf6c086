/*
 * Shows a form for applying to a business item and submits it. The form description, a
 * YWBDNEWBean, is taken from a static field of XZYWActivity or XZGWYWActivity when one is set, and
 * is otherwise fetched from the server; initView and then initRecyclerview build the screen from
 * it. As each row is bound, its input view is stored in info_map by row id, and choices picked
 * from popups go into info_choose; doSubmit reads both maps into the request. When the intent
 * extra genre is 1, the fetched rows become a single-choice title list, and the main form keeps
 * only the three rows appended by addData.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.adapter.BaseAdapter;
import com.example.administrator.szb.bean.SQYWBean;
import com.example.administrator.szb.bean.YWBDNEWBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.ScreenExpressionUtils;
import com.example.administrator.szb.util.Toasts;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 申请项目,提交资料
 */

public class SQXMActivity extends BaseActivity {


    /**
     * These fields are assigned by SQXMActivity$$ViewBinder when ButterKnife.bind runs in
     * onCreate, and are null before that.
     */
    @Bind(R.id.sqxm_recyclerview)
    RecyclerView sqxmRecyclerview;
    @Bind(R.id.sqxm_text_bmxy)
    TextView sqxmTextBmxy;
    @Bind(R.id.sqxm_button_tj)
    Button sqxmButtonTj;
    @Bind(R.id.sqxm_bgzr_recyclerview)
    RecyclerView sqxmBgzrRecyclerview;
    @Bind(R.id.sqxm_text_info)
    TextView sqxmTextInfo;
    @Bind(R.id.sqxm_ll_bgzr_isShow)
    LinearLayout sqxmLlBgzrIsShow;
    @Bind(R.id.sqxm_ll_showinfo)
    LinearLayout sqxmLlShowinfo;
    /**
     * Binds the main form rows and is backed directly by ywbdBean's list, so rows added to that
     * list before it is built appear in the form.
     */
    BaseAdapter<YWBDNEWBean.DataBean.ListBean> adapter;
    /**
     * Binds the single-choice title list used when genre is 1; it is backed by mdata.
     */
    BaseAdapter<YWBDNEWBean.DataBean.ListBean> adapter_title;
    View view;
    /**
     * Read from the intent in onCreate, and 0 when the extra is absent.
     */
    private int counselor_id = 0;
    /**
     * Maps a row id to the view holding that row's value: an EditText for typed rows or a TextView
     * for choice rows. Ids -1, -2 and -3 are the rows added by addData. A row that has never been
     * bound has no entry, and rebinding a row replaces its entry.
     */
    HashMap<Integer, View> info_map = new HashMap<>();
    /**
     * Maps a row id to the id of the choice picked for that type 2 row; a later pick for the same
     * row replaces the earlier one.
     */
    HashMap<Integer, Integer> info_choose = new HashMap<>();
    /**
     * Position of the choice row whose popup is open, read by the popup's item listener.
     */
    int who = 0;
    /**
     * Copy of the fetched rows. For genre 1 it backs the title list and still holds the rows after
     * ywbdBean's own list is cleared.
     */
    ArrayList<YWBDNEWBean.DataBean.ListBean> mdata = new ArrayList<>();
    /**
     * Title of the selected title row; when it is non-empty, doSubmit sends sbzr_id as business_id
     * in place of the intent's id.
     */
    String sbzr_title = "";
    int sbzr_id = 0;
    /**
     * Title of the last row when genre is not 1.
     */
    String yq = "其他要求";

    InputMethodManager imm;//软键盘

    /**
     * Form description shared by all methods. Its list is the main adapter's data, and doSubmit
     * relies on its last three entries being the rows from addData.
     */
    YWBDNEWBean ywbdBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sqxm_activity);
        // Binding must come before initView and initRecyclerview, which use the bound views.
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        // The toolbar action shows the same leave-confirmation popup as onBackPressed. Leaving
        // clears both static form holders so a later visit does not reuse this form.
        initToolbar(R.id.sqxm_toolbar_include, "提交资料", new BaseActivity.Callback() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void doSomeThing() {
                DialogUtil.showPopupwindow(SQXMActivity.this, R.layout.popuwindow_tcdl, ScreenExpressionUtils.dip2px(SQXMActivity.this, 324), ScreenExpressionUtils.dip2px(SQXMActivity.this, 164), R.layout.sqxm_activity, new BaseActivity.CallbackPopuwindow() {
                    @Override
                    public void doSomeThing(View view) {
                        ((TextView) view.findViewById(R.id.textView14)).setText("修改资料");
                        ((TextView) view.findViewById(R.id.textView8)).setText("您的项目尚未提交，是否选择离开？");
                        ((TextView) view.findViewById(R.id.textView15)).setText("继续填写");
                        ((TextView) view.findViewById(R.id.textView9)).setText("离开");
                        ((TextView) view.findViewById(R.id.textView15)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogUtil.popWindow.dissmiss();
                            }
                        });
                        ((TextView) view.findViewById(R.id.textView9)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogUtil.popWindow.dissmiss();
                                XZYWActivity.ywbdBean = null;
                                XZGWYWActivity.ywbdBean = null;
                                finish();
                            }
                        });
                    }
                });
            }
        });
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        counselor_id = getIntent().getIntExtra("counselor_id", 0);
        // A form handed over in a static field is used directly, with no request; the form is
        // fetched only when both fields are null. Either way the views are built by initView and
        // then initRecyclerview, in that order.
        if (XZYWActivity.ywbdBean != null) {
            ywbdBean = XZYWActivity.ywbdBean;
            mdata.addAll(ywbdBean.getData().getList());
            initView();
            initRecyclerview();
        } else if (XZGWYWActivity.ywbdBean != null) {
            ywbdBean = XZGWYWActivity.ywbdBean;
            mdata.addAll(ywbdBean.getData().getList());
            initView();
            initRecyclerview();
        } else {
            requestData();
        }
    }

    /**
     * 服务器请求数据
     */
    private void requestData() {
        final HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        // business_id falls back to -1 when the intent has no id extra.
        map.put("business_id", "" + getIntent().getIntExtra("id", -1));
        // counselor_id comes from the intent, as in doSubmit, and is 0 when the extra is absent.
        map.put("counselor_id", "" + counselor_id);
        GetJsonDataUtil.simpleMapToJsonStr(map);
        String url = null;
        url = "https://www.app.example/api/base/busform";
        // The response is parsed into YWBDNEWBean, and its rows are copied into mdata before the
        // result code is checked. The views are built only when the result is 1; otherwise the
        // server's error message is shown.
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, YWBDNEWBean.class, url, map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                ywbdBean = (YWBDNEWBean) response;
                mdata.addAll(ywbdBean.getData().getList());
                if (ywbdBean.getResult() == 1) {
                    initView();
                    initRecyclerview();
                } else {
                    Toasts.show(SQXMActivity.this, "" + ywbdBean.getErr_msg(), Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the form is left unbuilt, and only a toast and a log line are
                // produced.
                DialogUtil.showToast(SQXMActivity.this, "加载失败");
                Log.e("pdf", "onErrorResponse: " + error.toString());
            }
        });
    }

    /**
     * Shows the notice text. For genre 1 it also shows the title section, preselects the first
     * row's id and title, builds the title list and hides the info section. In that case it reads
     * entry 0, so the fetched list must be non-empty.
     */
    private void initView() {
        sqxmTextInfo.setText(ywbdBean.getData().getWarnbus());
        if (getIntent().getIntExtra("genre", -1) == 1) {
            sqxmLlBgzrIsShow.setVisibility(View.VISIBLE);
            sbzr_id = ywbdBean.getData().getList().get(0).getId();
            sbzr_title = ywbdBean.getData().getList().get(0).getTitle();
            initRecyclerviewTitle();
            sqxmLlShowinfo.setVisibility(View.GONE);
        }
    }

    /**
     * 标题单选列表
     */
    private void initRecyclerviewTitle() {
        // The grid span equals the number of rows, so all titles sit on one line; for example,
        // three titles give three columns.
        sqxmBgzrRecyclerview.setLayoutManager(new GridLayoutManager(this, mdata.size()));
        adapter_title = new BaseAdapter<YWBDNEWBean.DataBean.ListBean>(this, mdata) {
            @Override
            public void convert(final int position, BaseViewHolder holder, final YWBDNEWBean.DataBean.ListBean listBean) {
                ((TextView) holder.getView(R.id.sqxm_bgzr_title)).setText(listBean.getTitle());
                // The checkbox mirrors the row's choose flag: 0 means unchecked and 1 means
                // checked. Any other value leaves the recycled view's state as it was.
                if (listBean.getChoose() == 0) {
                    ((CheckBox) holder.getView(R.id.sqxm_bgzr_title)).setChecked(false);
                } else if (listBean.getChoose() == 1) {
                    ((CheckBox) holder.getView(R.id.sqxm_bgzr_title)).setChecked(true);
                }
                // The first binding of row 0 checks it once and sets only_one, so it is not forced
                // again on a rebind. It copies the row's description into the hint of the -3
                // remarks box, so adapter must already exist and row -3 must already have been
                // bound.
                if (position == 0 && listBean.getOnly_one() == 0) {
                    mdata.get(position).setOnly_one(1);
                    ((CheckBox) holder.getView(R.id.sqxm_bgzr_title)).setChecked(true);
                    ((EditText) info_map.get(-3)).setHint(listBean.getDescbus());
                    adapter.notifyDataSetChanged();
                }
                ((CheckBox) holder.getView(R.id.sqxm_bgzr_title)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Only a check event acts. All choose flags are reset, this row's flag is
                        // set to 1 and the list is redrawn, which unchecks the others and gives
                        // single choice. The hint and sbzr_id and sbzr_title then follow the new
                        // row. Unchecking does nothing, so the last checked title stays selected.
                        if (b) {
                            for (int i = 0; i < mdata.size(); i++) {
                                mdata.get(i).setChoose(0);
                            }
                            mdata.get(position).setChoose(1);
                            adapter_title.notifyDataSetChanged();
                            ((EditText) info_map.get(-3)).setHint(listBean.getDescbus());
                            sbzr_id = listBean.getId();
                            sbzr_title = listBean.getTitle();
                        }
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.view_sqxm_item_bgzr;
            }
        };

        sqxmBgzrRecyclerview.setAdapter(adapter_title);
        // Clearing the shared list after mdata has copied it leaves the main form with only the
        // rows addData appends, because initRecyclerview runs after initView.
        ywbdBean.getData().getList().clear();
    }

    /**
     * 添加联系人(id:-1)、联系方式(id:-2)、其他要求(id:-3)三项
     */
    private void addData() {
        // Rows -1 and -2 are typed rows (type 1); unit 1 on the phone row makes its input numeric
        // in convert.
        YWBDNEWBean.DataBean.ListBean item20 = new YWBDNEWBean.DataBean.ListBean();
        item20.setId(-1);
        item20.setType(1);
        item20.setTitle("联系人");
        item20.setUnit(0);
        YWBDNEWBean.DataBean.ListBean item21 = new YWBDNEWBean.DataBean.ListBean();
        item21.setId(-2);
        item21.setType(1);
        item21.setTitle("联系方式");
        // When a user is logged in (id not 0), the stored phone number is preset; convert then
        // fills the field with it and limits it to 11 characters.
        if (SampleApplicationLike.getUserloginInstance().getId() != 0) {
            String tel = SPUtils.getDatasString("user_phone");
            item21.setTel_number(tel);
        }
        item21.setUnit(1);
        YWBDNEWBean.DataBean.ListBean item22 = new YWBDNEWBean.DataBean.ListBean();
        // Type -1 selects the remarks layout in getLayoutId and the remarks branch in convert.
        item22.setType(-1);
        item22.setId(-3);
        if (getIntent().getIntExtra("genre", -1) == 1) {
            item22.setTitle("需求说明");
        } else {
            item22.setTitle("" + yq);
        }
        // These rows are appended last, so doSubmit finds contact, phone and remarks at size-3,
        // size-2 and size-1.
        ywbdBean.getData().getList().add(item20);
        ywbdBean.getData().getList().add(item21);
        ywbdBean.getData().getList().add(item22);
    }

    private void initRecyclerview() {
        sqxmRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // addData has to run before the adapter is built so that the three rows are part of its
        // list.
        addData();//添加联系人,联系方式,其他要求布局
        //申请项目列表
        adapter = new BaseAdapter<YWBDNEWBean.DataBean.ListBean>(this, ywbdBean.getData().getList()) {

            @Override
            public void convert(final int position, BaseViewHolder holder, final YWBDNEWBean.DataBean.ListBean listBean) {
                // Type 1 rows are typed inputs, and the unit value picks the kind of input: 1 or 2
                // gives decimal numbers, 3 gives a date from the picker, and anything else gives
                // plain text.
                if (listBean.getType() == 1) {
                    ((TextView) holder.getView(R.id.tjzl_text_gpdm_sqxm)).setText(listBean.getTitle());
                    if (TextUtils.isEmpty(listBean.getUnit_text())) {
                        ((TextView) holder.getView(R.id.tjzl_text_dw_sqxm)).setVisibility(View.GONE);
                    } else {
                        ((TextView) holder.getView(R.id.tjzl_text_dw_sqxm)).setText(listBean.getUnit_text());
                    }
                    ((EditText) holder.getView(R.id.tjzl_edit_gpdm_sqxm)).setHint("请输入" + listBean.getTitle());
                    ((EditText) holder.getView(R.id.tjzl_edit_gpdm_sqxm)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
                    // Input is capped at 18 characters, and a row with a preset phone number is
                    // re-capped at 11.
                    if (!TextUtils.isEmpty(listBean.getTel_number())) {
                        ((EditText) holder.getView(R.id.tjzl_edit_gpdm_sqxm)).setText(listBean.getTel_number());
                        ((EditText) holder.getView(R.id.tjzl_edit_gpdm_sqxm)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    }
                    if (listBean.getUnit() == 1 || listBean.getUnit() == 2) {
                        ((EditText) holder.getView(R.id.tjzl_edit_gpdm_sqxm)).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    } else if (listBean.getUnit() == 3) {
                        ((EditText) holder.getView(R.id.tjzl_edit_gpdm_sqxm)).setHint("请选择" + listBean.getTitle());
                        // Clearing the key listener stops typing, so the date can only come from
                        // the picker opened by the click.
                        holder.getView(R.id.tjzl_iamge_dw_sqxm).setVisibility(View.VISIBLE);
                        ((EditText) holder.getView(R.id.tjzl_edit_gpdm_sqxm)).setKeyListener(null);//没有键盘
                        ((EditText) holder.getView(R.id.tjzl_edit_gpdm_sqxm)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                initCustomTimePicker((EditText) view.findViewById(R.id.tjzl_edit_gpdm_sqxm));
                                pvCustomTime.show();
                            }
                        });
                    } else {
                        ((EditText) holder.getView(R.id.tjzl_edit_gpdm_sqxm)).setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    // Rebinding a row overwrites its entry, so the map holds the view most
                    // recently bound for that id.
                    info_map.put(listBean.getId(), (EditText) holder.getView(R.id.tjzl_edit_gpdm_sqxm));
                } else if (listBean.getType() == 2) {
                    // For a choice row the stored view is the TextView that shows the picked
                    // choice; its value is set through the popup in the item click listener.
                    info_map.put(listBean.getId(), (TextView) holder.getView(R.id.tjzl_text_gpsx_sqxm));
                    ((TextView) holder.getView(R.id.tjzl_text_title_sqxm)).setText(listBean.getTitle());
                } else if (listBean.getType() == -1) {
                    info_map.put(listBean.getId(), (EditText) holder.getView(R.id.tjzl_edit_yq_sqxm));
                    ((TextView) holder.getView(R.id.tjzl_text_yq_sqxm)).setText(listBean.getTitle());
                    setEditEvent(((EditText) holder.getView(R.id.tjzl_edit_yq_sqxm)), R.id.tjzl_edit_yq_sqxm);
                    // The remarks hint uses the first fetched row's description when there is one,
                    // and otherwise a default prompt that mentions a 200-character limit.
                    if (mdata.isEmpty() || TextUtils.isEmpty(mdata.get(0).getDescbus())) {
                        ((EditText) holder.getView(R.id.tjzl_edit_yq_sqxm)).setHint("请输入说明内容(最多200字)");
                    } else {
                        ((EditText) holder.getView(R.id.tjzl_edit_yq_sqxm)).setHint(mdata.get(0).getDescbus());
                    }
                }
            }

            @Override
            public int getLayoutId(int viewType) {
                // viewType is used as an index into the list. Type 1 maps to the input layout,
                // type -1 to the remarks layout, and anything else to the choice layout.
                return ywbdBean.getData().getList().get(viewType).getType() == 1 ? R.layout.view_sqyw_item_srx : ywbdBean.getData().getList().get(viewType).getType() == -1 ? R.layout.view_sqyw_item_qtyq : R.layout.view_sqyw_item_xzx;
            }
        };
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onItemClick(View view, int position) {
                // A date row (unit 3) hides the keyboard and opens the date picker. A choice row
                // (type 2) hides the keyboard and opens a popup listing its choices. Other rows
                // are left to their own input views.
                if (ywbdBean.getData().getList().get(position).getUnit() == 3) {//单位为日期
                    if (imm.isActive() && getCurrentFocus() != null) {//收起键盘
                        if (getCurrentFocus().getWindowToken() != null) {
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                    initCustomTimePicker((EditText) view.findViewById(R.id.tjzl_edit_gpdm_sqxm));
                    pvCustomTime.show();
                } else if (ywbdBean.getData().getList().get(position).getType() == 2) {
                    if (imm.isActive() && getCurrentFocus() != null) {//收起键盘
                        if (getCurrentFocus().getWindowToken() != null) {
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                    // The row position is saved because the popup's item listener receives the
                    // choice position, not the row position.
                    who = position;
                    BaseAdapter<YWBDNEWBean.DataBean.ListBean.BuschoicesBean> show_adapter = new BaseAdapter<YWBDNEWBean.DataBean.ListBean.BuschoicesBean>(SQXMActivity.this, ywbdBean.getData().getList().get(position).getBuschoices()) {
                        @Override
                        public void convert(int position, BaseViewHolder holder, YWBDNEWBean.DataBean.ListBean.BuschoicesBean buschoicesBean) {
                            ((TextView) holder.getView(R.id.base_tjzl_popuwindow_text_item)).setText(buschoicesBean.getTitle());
                        }

                        @Override
                        public int getLayoutId(int viewType) {
                            return R.layout.view_popuwindow_base_tjzl_item;
                        }
                    };
                    show_adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            ((TextView) info_map.get(ywbdBean.getData().getList().get(who).getId())).setText(ywbdBean.getData().getList().get(who).getBuschoices().get(position).getTitle());
                            info_choose.put(ywbdBean.getData().getList().get(who).getId(), ywbdBean.getData().getList().get(who).getBuschoices().get(position).getId());
                            popWindow.dissmiss();
                        }
                    });
                    showPopupwindow(R.layout.view_popuwindow_base_tjzl, R.layout.sqxm_activity, show_adapter);
                }
            }
        });
        sqxmRecyclerview.setAdapter(adapter);
    }

    private TimePickerView pvCustomTime;//时间选择器

    /**
     * 时间选择器
     *
     * @param tjzlTextFksj 时间选择器赋值的EditText
     */
    private void initCustomTimePicker(final EditText tjzlTextFksj) {

        // A new picker is built on each call and tied to the EditText passed in, so the selection
        // is written into the field that was tapped.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();
        // The selectable range runs from today to December 31 five years ahead; Calendar months
        // are zero-based, so 11 is December.
        endDate.set(startDate.get(Calendar.YEAR) + 5, 11, 31);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // On selection the text colour changes and the date is written through getTime.
                tjzlTextFksj.setTextColor(getResources().getColor(R.color.toolbar_home));
                tjzlTextFksj.setText(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the wheel's date to onTimeSelect before the
                                // picker closes; the cancel button closes it without delivering
                                // anything.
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
                .setDividerColor(0xff24ad9d)
                .build();
    }

    /**
     * 时间格式化
     */
    private String getTime(Date date) {
        // Formats as a four-digit year, then two-digit month and day, joined by hyphens, using the
        // default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @OnClick({R.id.sqxm_text_bmxy, R.id.sqxm_button_tj})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sqxm_text_bmxy://保密承诺
                Intent intent_web = new Intent(this, GZXYActivity.class);
                intent_web.putExtra("title", "保密承诺");
                intent_web.putExtra("id", 2);
                startActivity(intent_web);
                break;
            case R.id.sqxm_button_tj://提交资料
                // A user id of 0 means nobody is logged in, so the login screen opens and nothing
                // is sent.
                if (SampleApplicationLike.getUserloginInstance().getId() == 0) {//未登录状态
                    startActivity(new Intent(SQXMActivity.this, LoginNewActivity_two.class));    //切换到登录界面
                } else {//登录状态
                    doSubmit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交
     */
    private void doSubmit() {
        // The button stays disabled until a response or an error arrives, so the form cannot be
        // sent twice at once.
        sqxmButtonTj.setEnabled(false);//提交不可点击
        final HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("counselor_id", getIntent().getIntExtra("counselor_id", 0) + "");//咨询师id
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        // Contact, phone and remarks are read from the last three rows, which addData appended,
        // and looked up through info_map by their ids.
        map.put("namelink", ((EditText) info_map.get(ywbdBean.getData().getList().get(ywbdBean.getData().getList().size() - 3).getId())).getText().toString().trim());//联系人
        map.put("tel", ((EditText) info_map.get(ywbdBean.getData().getList().get(ywbdBean.getData().getList().size() - 2).getId())).getText().toString().trim());//联系方式
        String content = ((EditText) info_map.get(ywbdBean.getData().getList().get(ywbdBean.getData().getList().size() - 1).getId())).getText().toString().trim();//其他要求/需求说明
        // An empty remarks box is sent as "0".
        if (TextUtils.isEmpty(content)) {
            map.put("content", "0");
        } else {
            map.put("content", content);
        }
        // A selected title (genre 1) replaces the intent's id as business_id. Otherwise the
        // intent's id is sent, or -1 if the extra is absent.
        if (!TextUtils.isEmpty(sbzr_title)) {
            map.put("business_id", "" + sbzr_id);//业务 id
        } else {
            map.put("business_id", getIntent().getIntExtra("id", -1) + "");//业务 id
        }

        // Each typed row's text is sent under its own id as the key. Negative keys are skipped
        // because contact, phone and remarks were already sent under named keys. Choice rows hold
        // TextViews and are sent by the next loop.
        Iterator iterator = info_map.keySet().iterator();
        while (iterator.hasNext()) {
            int key = (int) iterator.next();
            View view = info_map.get(key);
            if (view instanceof EditText) {
                if (key > 0) {//大于0:去除联系人,联系方式,和其他要求
                    map.put(key + "", ((EditText) view).getText().toString().trim());
                }
            }
        }
        // Each choice row sends its picked choice id under its row id; rows with no pick send
        // nothing.
        Iterator iterator2 = info_choose.keySet().iterator();
        while (iterator2.hasNext()) {
            int key = (int) iterator2.next();
            map.put(key + "", info_choose.get(key) + "");
        }
        GetJsonDataUtil.simpleMapToJsonStr(map);
        String url = null;
        url = "https://www.app.example/api/base/submitbusform";
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, SQYWBean.class, url, map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                sqxmButtonTj.setEnabled(true);//提交后可点击
                // A result of 1 means success: both static form holders are cleared, the success
                // screen opens and this screen closes. Any other result shows the server's message
                // and keeps the form.
                if (((SQYWBean) response).getResult() != 1) {
                    Toasts.show(SQXMActivity.this, "" + ((SQYWBean) response).getErr_msg(), Toast.LENGTH_SHORT);
                } else {
                    XZYWActivity.ywbdBean = null;
                    XZGWYWActivity.ywbdBean = null;
                    Intent intent = new Intent(activity, Success2Activity.class);
                    intent.putExtra("titles", "提交成功");
                    intent.putExtra("content", "已提交，我们将很快完成审核，之后您发布的信息将被展示，请保持关注平台内容更新。");
                    startActivity(intent);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Re-enabled so the user can retry after a failed request.
                sqxmButtonTj.setEnabled(true);//提交后可点击
                error.toString();
                DialogUtil.showToast(SQXMActivity.this, "加载失败");
                Log.e("pdf", "onErrorResponse: " + error.toString());
            }
        });
    }

    /**
     * 点击返回
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onBackPressed() {
        // Back press does not finish directly; it shows the confirmation popup. Choosing to
        // continue only closes the popup, while choosing to leave clears both static form holders
        // and finishes.
        DialogUtil.showPopupwindow(this, R.layout.popuwindow_tcdl, ScreenExpressionUtils.dip2px(this, 324), ScreenExpressionUtils.dip2px(this, 164), R.layout.sqxm_activity, new BaseActivity.CallbackPopuwindow() {
            @Override
            public void doSomeThing(View view) {
                ((TextView) view.findViewById(R.id.textView14)).setText("项目填写");
                ((TextView) view.findViewById(R.id.textView8)).setText("您的项目尚未提交，是否选择离开？");
                ((TextView) view.findViewById(R.id.textView15)).setText("继续填写");
                ((TextView) view.findViewById(R.id.textView9)).setText("离开");
                ((TextView) view.findViewById(R.id.textView15)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.popWindow.dissmiss();
                    }
                });
                ((TextView) view.findViewById(R.id.textView9)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtil.popWindow.dissmiss();
                        XZYWActivity.ywbdBean = null;
                        XZGWYWActivity.ywbdBean = null;
                        finish();
                    }
                });
            }
        });
    }
}//结束
