/*
 * Shows the details of one roadshow, fetched by id from the server, and offers sign-up, sharing,
 * cancelling or ending it depending on the returned status and on whether the current user owns
 * it. initView reads the intent extras and binds the views, initEvent wires the click handlers,
 * and initData calls getInfo, which parses the response into luYanList and rebuilds the badge, the
 * bar icons and the bottom button from it. The share and sign-up handlers read luYanList, so they
 * do nothing until a detail load has succeeded. Sign-up takes two requests: showPop fetches the
 * user's name and phone to fill a popup, and baomingreq posts what the user confirms.
 */
package com.example.administrator.szb.activity.luyan;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.bean.NamePhone;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.LuYanList;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.CheckInfoUtils;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.IosDiaolog;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.ShareUtils;
import com.example.administrator.szb.util.Toasts;
import com.example.administrator.szb.view.LuYanBaoMingPop;

import java.util.HashMap;
import java.util.Map;

public class LuYanDeatilActivity extends MVPBaseActivity {
    private View ll_statusa;
    private TextView project_status;
    private ImageView img, right_img;
    private TextView bar_right;
    private TextView bar_title;
    private TextView tv_bottom;
    private TextView tv_title;
    private TextView tv_phone;
    private TextView tv_extra;
    private TextView tv_status;
    private TextView tv_company;
    private TextView tv_type;
    private TextView tv_date;
    private TextView tv_time;
    private TextView tv_baoming;
    private TextView tv_address;
    private TextView user_name;
    private ImageView right_sc;
    /**
     * Roadshow id from the intent extra "id", defaulting to 0. It is sent with the detail, cancel,
     * end and sign-up requests and is put into the share link.
     */
    private int id;
    /**
     * Last parsed detail response. It stays null until the first successful getInfo, which is why
     * the share and sign-up handlers check it before use.
     */
    private LuYanList luYanList;
    private LinearLayout ll_phone;
    /**
     * Set from the intent extra. When true, the bottom sign-up button is hidden and the contact
     * phone row is shown instead.
     */
    private boolean showPhone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lu_yan_deatil);

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used. Every request is made directly from this activity through
        // HttpUtils and CommonPost.
        return null;
    }

    @Override
    protected void initView() {
        id = getIntent().getIntExtra("id", 0);
        bar_right = (TextView) findViewById(R.id.bar_right);
        ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
        showPhone = getIntent().getBooleanExtra("showPhone", false);
        ll_statusa = findViewById(R.id.ll_statusa);
        project_status = (TextView) findViewById(R.id.project_status);
        img = (ImageView) findViewById(R.id.img);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_company = (TextView) findViewById(R.id.tv_company);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_baoming = (TextView) findViewById(R.id.tv_baoming);
        tv_address = (TextView) findViewById(R.id.tv_address);
        user_name = (TextView) findViewById(R.id.user_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_extra = (TextView) findViewById(R.id.tv_extra);
        tv_bottom = (TextView) findViewById(R.id.tv_bottom);

        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_title.setText("路演详情");
        right_sc = (ImageView) findViewById(R.id.right_sc);
        right_sc.setVisibility(View.GONE);
        right_img = (ImageView) findViewById(R.id.right_img);
        right_img.setVisibility(View.GONE);


        // Only the true case changes visibility. Otherwise tv_bottom and ll_phone keep whatever
        // visibility the inflated layout gave them.
        if (showPhone) {
            tv_bottom.setVisibility(View.GONE);
            ll_phone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvent() {
        // bar_right is the cancel action. After each detail load it is hidden, and it is made
        // visible again only for status 0.
        bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iosDiaolog.reset();
                iosDiaolog.setMsgs("确定取消？");
                iosDiaolog.setRightClick(new IosDiaolog.OnIosDialogClickListener() {
                    @Override
                    public void onClick(String content, PopupWindow popupWindow) {
                        // The button is disabled while the cancel request is in flight, so
                        // repeated taps can't send it again. Both callbacks re-enable it.
                        bar_right.setEnabled(false);
                        CommonPost.canclePro(activity, 2, id, new OnResultListener() {
                            @Override
                            public void onSuccess(int requestCode, String response) {
                                bar_right.setEnabled(true);
                                DialogUtil.showToast(activity, response);
                                // Reloads the details so the badge and buttons follow the status
                                // now held by the server.
                                getInfo();
                            }

                            @Override
                            public void onFailure(int requestCode, String response) {
                                bar_right.setEnabled(true);
                            }
                        });
                    }
                });
                iosDiaolog.alert(bar_right);

            }
        });

        right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text is built from the loaded title, company and extras, and the link
                // carries this id. A tap before the details arrive is ignored.
                if (luYanList != null) {
                    ShareUtils.share(LuYanDeatilActivity.this, null, "https://www.app-host.example/home/staticpub/road_details?id=" + id + "&app=1", luYanList.getTitle(), luYanList.getCompany_name() + luYanList.getExtras());
                }
            }
        });

        tv_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (luYanList != null) {
                    // CheckInfoUtils calls onSuccess only if its own check passes. After that, a
                    // second sign-up and a sign-up to the user's own roadshow are refused before
                    // the popup opens.
                    CheckInfoUtils.check(activity, iosDiaolog, tv_bottom, new CheckInfoUtils.OnSuccessLietener() {
                        @Override
                        public void onSuccess() {
                            if (luYanList.getIs_baoming() == 1) {
                                DialogUtil.showToast(context, "您已报过名");
                            } else {
                                if (luYanList.getUser_id() == SPUtils.getUserId()) {
                                    DialogUtil.showToast(context, "不能报名自己的");
                                } else {
                                    showPop();
                                }
                            }
                        }
                    });


                }
            }
        });
    }

    @Override
    protected void initData() {
        getInfo();
    }

    /**
     * Posts the roadshow id and the current user id. On success the whole view state is rebuilt
     * from the parsed LuYanList, and on failure only the server message is toasted. Cancel and end
     * call it again so the screen matches the new status.
     */
    private void getInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("uid", SPUtils.getUserId());
        HttpUtils.post(activity, "https://www.app-host.example/api/Luyan/getDeatil", map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String response) {
                luYanList = JSON.parseObject(response, new TypeReference<LuYanList>() {
                });
                // Resets the bar to its default on every load, with share visible and cancel
                // hidden. The status switch below overrides this per status.
                right_img.setVisibility(View.VISIBLE);
                bar_right.setVisibility(View.GONE);
                // On the owner's own roadshow the sign-up listener is removed, so a tap does
                // nothing. The exception is status 1, where the switch below installs the
                // end-roadshow listener.
                if (luYanList.getUser_id() == SPUtils.getUserId()) {
                    tv_bottom.setOnClickListener(null);
                }
                tv_title.setText(luYanList.getTitle());

                Glide.with(SampleApplicationLike.getInstance()).load("https://www.app-host.example" + luYanList.getImg())
                        .placeholder(R.mipmap.lyan_test)
                        .error(R.mipmap.lyan_test).into(img);
                tv_company.setText(luYanList.getCompany_name());
                tv_type.setText(luYanList.getType_name());
                // Both times are split on spaces, the date part first and the time part second.
                // For a value "D T", tv_date gets "D" and tv_time gets "T". Only the date part of
                // the end time is shown, in tv_baoming. The format assumes the start time contains
                // a space, since times[1] is read directly.
                String[] times = luYanList.getStart_time().split(" ");
                String[] times2 = luYanList.getEnd_time().split(" ");
                tv_date.setText(times[0]);
                tv_time.setText(times[1]);
                tv_baoming.setText(times2[0]);
                // TextUtils.isEmpty is true for both null and "". Blank parts are replaced with ""
                // so the concatenation below never prints "null".
                if (TextUtils.isEmpty(luYanList.getCity())) {
                    luYanList.setCity("");
                }
                if (TextUtils.isEmpty(luYanList.getAddress())) {
                    luYanList.setAddress("");
                }
                tv_address.setText(luYanList.getCity() + luYanList.getAddress());
                user_name.setText(luYanList.getContacts());
                tv_phone.setText(luYanList.getTel());
                // Missing extras are stored as "无" (none) in luYanList itself, so the share text
                // built from getExtras also uses that value.
                if (TextUtils.isEmpty(luYanList.getExtras())) {
                    luYanList.setExtras("无");
                }
                tv_extra.setText(luYanList.getExtras());

                // Sets the default bottom button from is_baoming, and the status switch may
                // override it. changeColor(0) greys and disables the button. changeColor(1) only
                // recolours it and leaves its enabled state as it was.
                if (luYanList.getIs_baoming() == 1) {
                    tv_bottom.setText("已报名");
                    changeColor(0);
                } else {
                    tv_bottom.setText("报名");
                    changeColor(1);

                }
                // Each status sets badge colours and text. Statuses 3 and 4 render the same, and 9
                // greys out the bottom button.
                switch (luYanList.getStatus()) {
                    case 0:
                        // Status 0 swaps the share icon for the cancel action and hides the bottom
                        // button entirely.
                        right_img.setVisibility(View.GONE);
                        bar_right.setVisibility(View.VISIBLE);
                        tv_status.setBackgroundColor(Color.parseColor("#FFD1D1"));
                        tv_status.setTextColor(Color.parseColor("#FF4040"));
                        tv_status.setText("待审核");
                        tv_bottom.setVisibility(View.GONE);
                        changeColor(0);
                        break;
                    case 1:
                        tv_status.setBackgroundColor(Color.parseColor("#FFD1D1"));
                        tv_status.setTextColor(Color.parseColor("#FF4040"));
                        tv_status.setText("报名中");
                        // Only the owner gets the end-roadshow button in status 1. Other users
                        // keep the sign-up or signed-up state set above.
                        if (luYanList.getUser_id() == SPUtils.getUserId()) {
                            tv_bottom.setVisibility(View.VISIBLE);
                            tv_bottom.setText("结束路演");
                            tv_bottom.setBackgroundColor(Color.parseColor("#0096FF"));
                            tv_bottom.setTextColor(Color.parseColor("#ffffff"));
                            tv_bottom.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    iosDiaolog.reset();
                                    iosDiaolog.setMsgs("确定结束？");
                                    iosDiaolog.setRightClick(new IosDiaolog.OnIosDialogClickListener() {
                                        @Override
                                        public void onClick(String content, PopupWindow popupWindow) {
                                            // A successful end request toasts the server message
                                            // and reloads, so the next status drives the view. On
                                            // failure only the message is shown.
                                            CommonPost.endProject(activity, 3, id, new OnResultListener() {
                                                @Override
                                                public void onSuccess(int requestCode, String response) {
                                                    Toasts.show(activity, response);
                                                    getInfo();
                                                }

                                                @Override
                                                public void onFailure(int requestCode, String response) {
                                                    Toasts.show(activity, response);
                                                }
                                            });

                                        }
                                    });
                                    iosDiaolog.alert(tv_bottom);

                                }
                            });
                        }
                        break;
                    case 2:
                        // Status 2 hides sharing and shows the ll_statusa row, filled with the
                        // mark text returned by the server.
                        right_img.setVisibility(View.GONE);
                        tv_status.setBackgroundColor(Color.parseColor("#A2A8B6"));
                        tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                        tv_status.setText("未通过");
                        ll_statusa.setVisibility(View.VISIBLE);
                        project_status.setText(luYanList.getMark());
                        changeColor(0);
                        break;
                    case 3:
                    case 4:
                        tv_status.setBackgroundColor(Color.parseColor("#A2A8B6"));
                        tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                        tv_status.setText("已结束");
                        // Statuses 3 and 4 use the gray1 and black colour resources instead of
                        // parsed colours, and replace the label set earlier from is_baoming.
                        tv_bottom.setBackgroundColor(getResources().getColor(R.color.gray1));
                        tv_bottom.setTextColor(getResources().getColor(R.color.black));
                        tv_bottom.setText("报名已结束");
                        changeColor(0);
                        break;
                    case 9:
                        tv_status.setBackgroundColor(Color.parseColor("#A2A8B6"));
                        tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                        tv_status.setText("已取消");
                        // Status 9 hides sharing, but the bottom button text set from is_baoming
                        // stays as it is.
                        right_img.setVisibility(View.GONE);
                        changeColor(0);
                        break;
                    // Any other status keeps only the defaults set before the switch.
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(int requestCode, String response) {
                DialogUtil.showToast(activity, response);
            }
        });
    }

    /**
     * A value of 0 means inactive: grey background, white text and the button disabled. Any other
     * value gives the blue background and white text, and does not change the enabled state.
     */
    private void changeColor(int n) {
        if (n == 0) {
            tv_bottom.setBackgroundColor(Color.parseColor("#999999"));
            tv_bottom.setTextColor(Color.parseColor("#ffffff"));
            tv_bottom.setEnabled(false);
        } else {
            tv_bottom.setBackgroundColor(Color.parseColor("#0096FF"));
            tv_bottom.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Prefill values taken from the most recent name-and-phone response, passed to the sign-up
     * popup.
     */
    String names, tel;

    /**
     * Fetches the current user's phone and real name, then opens the sign-up popup anchored to
     * tv_bottom with those values. When the user confirms, baomingreq sends the possibly edited
     * name and phone. If the fetch fails, nothing is shown.
     */
    public void showPop() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPUtils.getUserId());
        HttpUtils.post(activity, "https://www.app-host.example/api/Users/getTelName", map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String response) {

                NamePhone namePhone = JSON.parseObject(response, new TypeReference<NamePhone>() {
                });
                tel = namePhone.getTel();
                // get(0) is called unconditionally, so the list needs at least one entry. A second
                // entry is appended with no separator and any further entries are dropped. For
                // example, ["A","B","C"] gives "AB".
                names = namePhone.getReal_name().get(0);
                if (namePhone.getReal_name().size() > 1) {
                    names = names + namePhone.getReal_name().get(1);
                }

                LuYanBaoMingPop.showInfo(LuYanDeatilActivity.this, tv_bottom, names, tel, new LuYanBaoMingPop.OnEditResultListener() {
                    @Override
                    public void onResult(String uname, String phone) {
                        baomingreq(uname, phone);
                    }
                });

            }

            @Override
            public void onFailure(int requestCode, String response) {

            }
        });

    }

    /**
     * Posts the user id, roadshow id and the entered name and phone. On success the button is
     * marked signed-up and disabled locally without reloading the details, the input popup is
     * closed and a success popup is shown.
     */
    private void baomingreq(String name, String tel) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SPUtils.getUserId());
        map.put("luyan_id", id);
        map.put("user_name", name);
        map.put("user_tel", tel);
        HttpUtils.post(activity, "https://www.app-host.example/api/Luyan/baoming", map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String response) {

                tv_bottom.setText("已报名");
                tv_bottom.setEnabled(false);
                LuYanBaoMingPop.hide(0);
                LuYanBaoMingPop.showSuccess(LuYanDeatilActivity.this, tv_bottom);
            }

            @Override
            public void onFailure(int requestCode, String response) {
                LuYanBaoMingPop.hide(0);
                DialogUtil.showToast(context, response);
            }
        });
    }
}
