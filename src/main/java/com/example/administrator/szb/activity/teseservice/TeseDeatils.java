/*
 * Shows the detail page for one service, whose id is read from the "id" intent extra, and lets the
 * viewer cancel, end, favorite, share or call about it. Server data arrives only through getInfo:
 * initData calls it once, and the cancel and end-service callbacks call it again after success so
 * the page redraws from fresh data. getInfo replaces seriveList and then sets which header and
 * bottom controls are visible from its status and from whether its user_id is the logged-in user.
 * initEvent and getInfo need the views and id that initView binds. Until the first successful load
 * seriveList is null, so the click handlers that read it check it first.
 */
package com.example.administrator.szb.activity.teseservice;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.JGXQActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.common.ReslutBean;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.SeriveList;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.CheckInfoUtils;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.IosDiaolog;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.ShareUtils;
import com.example.administrator.szb.util.Toasts;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class TeseDeatils extends MVPBaseActivity {
    private TextView title,tv_bottom,bar_right,bar_title;
    private TextView tv_fa_time, tv_time, tv_content, name2, gwgy;
    private RoundedImageView img2;
    private LinearLayout ll_go_ucenter, look_more_ll,ll_bottoms,ll_contacts;
    private ImageView right_sc,right_img;
    private SeriveList seriveList;
    /**
     * Defaults to 0 when the intent has no "id" extra; that 0 is still sent to the detail, cancel,
     * end and favorite requests.
     */
    private int id = 0;
    private CheckBox jgxq_check_sc;
    private View ll_statusa;
    private TextView project_status;
    /**
     * The layout's original bottom text, saved in initView so the status 3 or 4 branch can put it
     * back after an earlier load set the end-service text.
     */
    private CharSequence bottomText;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tese_deatils);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        bar_right=findViewById(R.id.bar_right);
        ll_statusa=findViewById(R.id.ll_statusa);
        project_status=findViewById(R.id.project_status);
        tv_bottom = findViewById(R.id.tv_bottom);
        bottomText = tv_bottom.getText();
        ll_bottoms=findViewById(R.id.ll_bottoms);
        id = getIntent().getIntExtra("id", 0);
        title = findViewById(R.id.title);
        tv_content = findViewById(R.id.tv_content);
        bar_title = findViewById(R.id.bar_title);
        bar_title.setText("服务详情");
        right_sc = findViewById(R.id.right_sc);
        right_sc.setVisibility(View.GONE);
        right_img = findViewById(R.id.right_img);
        right_img.setVisibility(View.GONE);
        tv_fa_time = findViewById(R.id.tv_fa_time);
        tv_time = findViewById(R.id.tv_time);
        ll_go_ucenter = findViewById(R.id.ll_go_ucenter);
        look_more_ll = findViewById(R.id.look_more_ll);
        img2 = findViewById(R.id.img2);
        name2 = findViewById(R.id.name2);
        gwgy = findViewById(R.id.gwgy);
        jgxq_check_sc = findViewById(R.id.jgxq_check_sc);
        ll_contacts=findViewById(R.id.ll_contacts);
    }

    @Override
    protected void initEvent() {
        bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The same iosDiaolog instance also carries the end-service prompt, so it is reset
                // before this message and right-click handler are set.
                iosDiaolog.reset();
                iosDiaolog.setMsgs("确定取消？");
                iosDiaolog.setRightClick(new IosDiaolog.OnIosDialogClickListener() {
                    @Override
                    public void onClick(String btnStatus, PopupWindow mPopupWindow) {
                        // Stays disabled until the cancel request answers, so repeated taps send
                        // no extra requests; both callbacks enable it again.
                        bar_right.setEnabled(false);
                        CommonPost.canclePro(activity, 3, id, new OnResultListener() {
                            @Override
                            public void onSuccess(int requestCode, String result) {
                                bar_right.setEnabled(true);
                                DialogUtil.showToast(activity, result);
                                // Reloading lets getInfo redraw the controls from the status the
                                // server now reports.
                                getInfo();
                            }

                            @Override
                            public void onFailure(int requestCode, String error) {
                                bar_right.setEnabled(true);
                            }
                        });
                    }
                });
                iosDiaolog.alert(bar_right);



            }
        });
        right_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A viewer who is not logged in gets no request from this tap.
                if (CheckInfoUtils.isLogin(context)) {
                    right_sc.setEnabled(false);
                    CommonPost.doSc(activity, 2, id, new CommonPost.OnShouCangListener() {
                        @Override
                        public void onSuccess(ReslutBean string) {
                            right_sc.setEnabled(true);
                            Toasts.show(context, string.getStr());
                            // The server's code sets the icon: 0 shows the not-favorited image,
                            // and any other code shows the favorited one.
                            if (string.getCode() == 0) {
                                right_sc.setImageResource(R.mipmap.sc_white_no);

                            } else {
                                right_sc.setImageResource(R.mipmap.sc_white_yes);
                            }

                        }

                        @Override
                        public void onFail(String msg) {
                            right_sc.setEnabled(true);
                        }
                    });
                }
            }
        });

        ll_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckInfoUtils.check(activity, iosDiaolog,ll_contacts, new CheckInfoUtils.OnSuccessLietener() {
                    @Override
                    public void onSuccess() {
                        // The call is logged with CommonPost.callPhone and the dialer opened only
                        // when the loaded data has a non-empty kefutel; otherwise the tap does
                        // nothing after the check.
                        if (seriveList!=null&&seriveList.getKefutel()!=null&&seriveList.getKefutel().length()>0){
                            CommonPost.callPhone(activity,id,1);
                            // ACTION_DIAL opens the dialer with the number filled in and places no
                            // call itself.
                            Intent dialIntent =  new Intent(Intent.ACTION_DIAL);
                            Uri data=Uri.parse("tel:" + seriveList.getKefutel());
                            dialIntent.setData(data);
                            startActivity(dialIntent);


                        }
                    }
                });

            }
        });

        // This handler and the img2 handler both open JGXQActivity for the service owner, passing
        // user_id as "id".
        look_more_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seriveList != null) {
                    Intent in = new Intent(context, JGXQActivity.class);
                    in.putExtra("id", seriveList.getUser_id());
                    startActivity(in);
                }
            }
        });
        right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (seriveList != null) {
                    // The link carries this page's id with app=1, and the share text is the
                    // content followed by the company name.
                    ShareUtils.share(TeseDeatils.this, null, "https://www.app-host.example/home/staticpub/jgts?id=" + id + "&app=1", seriveList.getTitle(), seriveList.getContent() + "\n机构名称：" + seriveList.getCompany());
                }
            }
        });


        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (seriveList != null) {
                    Intent in = new Intent(context, JGXQActivity.class);
                    in.putExtra("id", seriveList.getUser_id());
                    startActivity(in);
                }
            }
        });
        // A CheckBox has already toggled its checked state when onClick runs, so each branch below
        // settles that new state.
        jgxq_check_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CheckInfoUtils.isLogin(context)) {
                    jgxq_check_sc.setEnabled(true);
                    // Without login the box is forced back to unchecked, whatever its state was
                    // before the tap.
                    jgxq_check_sc.setChecked(false);
                } else {
                    jgxq_check_sc.setEnabled(false);
                    CommonPost.doSc(activity, 2, id, new CommonPost.OnShouCangListener() {
                        @Override
                        public void onSuccess(ReslutBean string) {
                            jgxq_check_sc.setEnabled(true);
                            Toasts.show(context, string.getStr());
                            // The server code, not the toggle, decides the final state: 0 leaves
                            // it unchecked, any other code checks it.
                            if (string.getCode() == 0) {
                                jgxq_check_sc.setChecked(false);
                            } else {
                                jgxq_check_sc.setChecked(true);
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            jgxq_check_sc.setEnabled(true);
                            // On failure the toggle from the tap is undone; for example,
                            // unchecked, then tapped to checked, then failed, ends unchecked.
                            if (jgxq_check_sc.isChecked()) {
                                jgxq_check_sc.setChecked(false);
                            } else {
                                jgxq_check_sc.setChecked(true);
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
     * Removes the end-service listener first, so after each reload tv_bottom keeps it only if the
     * new data still meets the owner and status 1 test below.
     */
    private void getInfo() {
        tv_bottom.setOnClickListener(null);
        Map<String,Object> map=new HashMap<>();
        map.put("id",id);
        map.put("uid", SPUtils.getUserId());
        HttpUtils.post(activity, "https://www.app-host.example/api/Special/getDeatil", map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String result) {

                // Replaces the previous seriveList, so every handler that reads it uses the latest
                // successful response.
                seriveList = JSON.parseObject(result, new TypeReference<SeriveList>() {
                });
                //设置状态
                right_img.setVisibility(View.VISIBLE);
                bar_right.setVisibility(View.GONE);
                // Share is shown and cancel hidden by default; status 0 swaps them. Statuses 2 and
                // 9 also hide share below, so for example status 1 leaves share visible and cancel
                // hidden.
                if (seriveList.getStatus() == 0) {
                    right_img.setVisibility(View.GONE);
                    bar_right.setVisibility(View.VISIBLE);
                }

                // When the viewer owns the service, the bottom contact and favorite row is hidden.
                if (seriveList.getUser_id()==SPUtils.getUserId()){
                    ll_bottoms.setVisibility(View.GONE);
                }

                // For status 3 or 4, tv_bottom is shown greyed out. Its text goes back to the
                // layout's original text.
                if (seriveList.getStatus() == 3 || seriveList.getStatus() == 4) {
                    ll_bottoms.setVisibility(View.GONE);
                    tv_bottom.setText(bottomText);
                    tv_bottom.setBackgroundColor(getResources().getColor(R.color.gray1));
                    tv_bottom.setTextColor(getResources().getColor(R.color.white));
                    tv_bottom.setVisibility(View.VISIBLE);

                }
                if (seriveList.getStatus()==2){
                    // Status 2 shows the status strip, filled with the server's mark text.
                    ll_statusa.setVisibility(View.VISIBLE);
                    right_img.setVisibility(View.GONE);
                    project_status.setText(seriveList.getMark());
                }
                if (seriveList.getStatus()==9){
                    right_img.setVisibility(View.GONE);
                }

                title.setText(seriveList.getTitle());
                tv_fa_time.setText(seriveList.getCreate_time());
                tv_time.setText(seriveList.getEnd_time());
                tv_content.setText(seriveList.getContent());
                // The avatar URL is the host plus the relative headimg path. Glide is bound to the
                // application instance, and the default header image appears if loading fails.
                Glide.with(SampleApplicationLike.getInstance()).load("https://www.app-host.example" + seriveList.getHeadimg()).error(R.mipmap.default_header_s).into(img2);
                name2.setText(seriveList.getUser_name());
                gwgy.setText(seriveList.getCity());
                // The box is checked only when is_collect is 1.
                if (seriveList.getIs_collect() == 1) {
                    jgxq_check_sc.setChecked(true);
                }
                // the owner can end an active service from the bottom button
                if (seriveList.getUser_id() == SPUtils.getUserId() && seriveList.getStatus() == 1) {
                    ll_bottoms.setVisibility(View.GONE);
                    tv_bottom.setText("结束服务");
                    tv_bottom.setBackgroundColor(Color.parseColor("#0096FF"));
                    tv_bottom.setTextColor(Color.parseColor("#ffffff"));
                    tv_bottom.setVisibility(View.VISIBLE);
                    tv_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iosDiaolog.reset();
                            iosDiaolog.setMsgs("确定结束？");
                            iosDiaolog.setRightClick(new IosDiaolog.OnIosDialogClickListener() {
                                @Override
                                public void onClick(String btnStatus, PopupWindow mPopupWindow) {
                                    // After the end request succeeds the page reloads. If the new
                                    // status is no longer 1, the listener removed at the start of
                                    // getInfo is not attached again.
                                    CommonPost.endProject(activity, 2, id, new OnResultListener() {
                                        @Override
                                        public void onSuccess(int requestCode, String result) {
                                            Toasts.show(activity, result);
                                            getInfo();
                                        }

                                        @Override
                                        public void onFailure(int requestCode, String error) {

                                        }
                                    });
                                }
                            });
                            iosDiaolog.alert(tv_bottom);

                        }
                    });
                }
            }

            // A failed load changes nothing, so the page keeps whatever seriveList and views the
            // last successful load set.
            @Override
            public void onFailure(int requestCode, String error) {

            }
        });
    }
}
