/*
 * Shows one project's details, lets the viewer collect it, call its service line or share it, and
 * lets the publisher cancel or end it. initView looks up every view and hides the three summary
 * rows, initEvent attaches click handlers, and initData starts the first load through getInfo. The
 * listeners and the response handler use the views found in initView, so that lookup must come
 * first. getInfo rewrites the JSON keys, parses it into suPeiDetails, and sets status labels,
 * buttons, summary rows and share text from it. Cancelling or ending a project calls getInfo again
 * so the page shows the new status.
 */
package com.example.administrator.szb.activity.supei;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.adapter.ProDeatilContentAdapter;
import com.example.administrator.szb.bean.ProjectDetail;
import com.example.administrator.szb.bean.SuPeiDetails;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.common.ReslutBean;
import com.example.administrator.szb.fragments.fragment_forTab.home.bean.Supeis;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.CheckInfoUtils;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.IosDiaolog;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.ShareUtils;
import com.example.administrator.szb.util.Toasts;
import com.example.administrator.szb.view.MyListView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SuPeiDeatilActivity extends MVPBaseActivity {

    /**
     * Holds the last parsed response and is null until the first successful load, which is why the
     * contact and share handlers check it before use.
     */
    private SuPeiDetails suPeiDetails;
    private TextView name2;
    private TextView gwgy;
    private MyListView listView1;
    private TextView need_msg;
    private CheckBox jgxq_check_sc;
    private RoundedImageView img2;
    private ImageView right_img;
    private TextView bar_title;
    private ImageView right_sc;
    private LinearLayout ll_bottoms;
    private TextView tv_company;
    /**
     * Project id taken from the launching intent's "id" extra, with 0 when the extra is absent,
     * and sent with every request this screen makes.
     */
    private int id = 0;
    private ImageView iv_supei;
    private TextView tv_title;
    private TextView tv_status;
    private LinearLayout ll_center2;
    private TextView center_content;
    private LinearLayout ll_center1;
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_1_content;
    private TextView tv_2_content;
    private TextView tv_3_content;
    private TextView tv_bottom;
    private LinearLayout ll_bottom;
    private ImageView clock;
    private TextView tips;
    private TextView tips_content;
    private LinearLayout ll_contacts;
    private TextView project_status;
    private View ll_statusa;
    private LinearLayout ll_go_ucenter;
    private TextView other_msg;
    private TextView bar_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_su_pei_deatil);
    }
    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; all requests go straight through CommonPost and HttpUtils.
        return null;
    }

    @Override
    protected void initView() {
        bar_right = findViewById(R.id.bar_right);
        ll_statusa = findViewById(R.id.ll_statusa);
        project_status = findViewById(R.id.project_status);
        tv_bottom = findViewById(R.id.tv_bottom);
        // Starts with no click action; getInfo attaches the end-project handler only when the
        // viewer owns a project that is in progress.
        tv_bottom.setOnClickListener(null);
        tv_company = findViewById(R.id.tv_company);
        //底部显示与隐藏
        ll_bottoms = findViewById(R.id.ll_bottoms);
        bar_title = findViewById(R.id.bar_title);
        bar_title.setText("项目详情");
        right_sc = findViewById(R.id.right_sc);
        right_sc.setVisibility(View.GONE);
        right_img = findViewById(R.id.right_img);
        right_img.setVisibility(View.GONE);
        //项目id
        id = getIntent().getIntExtra("id", 0);
        ll_go_ucenter = (LinearLayout) findViewById(R.id.ll_go_ucenter);
        img2 = (RoundedImageView) findViewById(R.id.img2);
        name2 = (TextView) findViewById(R.id.name2);
        gwgy = (TextView) findViewById(R.id.gwgy);
        listView1 = (MyListView) findViewById(R.id.listView1);
        other_msg = findViewById(R.id.other_msg);
        need_msg = (TextView) findViewById(R.id.need_msg);
        //我的收藏
        jgxq_check_sc = (CheckBox) findViewById(R.id.jgxq_check_sc);

        ll_contacts = findViewById(R.id.ll_contacts);
        iv_supei = findViewById(R.id.iv_supei);
        tv_title = findViewById(R.id.tv_title);
        tv_status = findViewById(R.id.tv_status);
        ll_center2 = findViewById(R.id.ll_center2);
        center_content = findViewById(R.id.center_content);
        ll_center1 = findViewById(R.id.ll_center1);
        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        tv_3 = findViewById(R.id.tv_3);
        tv_1_content = findViewById(R.id.tv_1_content);
        tv_2_content = findViewById(R.id.tv_2_content);
        tv_3_content = findViewById(R.id.tv_3_content);
        ll_bottom = findViewById(R.id.ll_bottom);
        clock = findViewById(R.id.clock);
        tips = findViewById(R.id.tips);
        tips_content = findViewById(R.id.tips_content);
        // All three summary rows begin hidden, and getInfo shows only the rows that have a
        // matching entry in the merged "first" list.
        tv_1.setVisibility(View.GONE);
        tv_1_content.setVisibility(View.GONE);
        tv_2.setVisibility(View.GONE);
        tv_2_content.setVisibility(View.GONE);
        tv_3.setVisibility(View.GONE);
        tv_3_content.setVisibility(View.GONE);
    }

    /**
     * Placeholder share text that getInfo replaces once the details arrive: the title wraps the
     * project title, and the content lists the project's fields.
     */
    private String shareTitle = "项目详情";
    private String shareContent = "项目详情";
    @Override
    protected void initEvent() {
        // The cancel button is only made visible while the project is pending review (status 0). A
        // confirmation dialog runs first, and the request goes out only from its right-button
        // callback.
        bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iosDiaolog.reset();
                iosDiaolog.setMsgs("确定取消？");
                iosDiaolog.setRightClick(new IosDiaolog.OnIosDialogClickListener() {
                    @Override
                    public void onClick(String data, PopupWindow popupWindows) {
                        // Disabled while the request is in flight so a second tap cannot send a
                        // duplicate cancel; both callbacks enable it again.
                        bar_right.setEnabled(false);
                        CommonPost.canclePro(activity, 1, id, new OnResultListener(){
                            @Override
                            public void onSuccess(int requestCode, String result) {
                                bar_right.setEnabled(true);
                                DialogUtil.showToast(activity,result);
                                // Reloads the details so the status label, share icon and cancel
                                // button match the cancelled state.
                                getInfo();
                            }
                            @Override
                            public void onFailure(int requestCode, String msg) {
                                bar_right.setEnabled(true);
                            }
                        });
                    }
                });
                iosDiaolog.alert(bar_right);
            }
        });
        // Collect toggle shown as an icon. The server result decides the icon: code 0 shows the
        // not-collected image, and any other code shows the collected image.
        right_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CheckInfoUtils.isLogin(context)){
                    right_sc.setEnabled(false);
                    CommonPost.doSc(activity, 1, id, new CommonPost.OnShouCangListener() {
                        @Override
                        public void onSuccess(ReslutBean bean) {
                            right_sc.setEnabled(true);
                            Toasts.show(context,bean.getStr());
                            if(bean.getCode() == 0) {
                                right_sc.setImageResource(R.mipmap.sc_white_no);
                            }else {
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
        // CheckInfoUtils.check runs first and calls onSuccess only when its own checks pass, so
        // the phone lookup happens only after that gate.
        ll_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckInfoUtils.check(activity, iosDiaolog, ll_bottom, new CheckInfoUtils.OnSuccessLietener() {
                    @Override
                    public void onSuccess() {
                        if(suPeiDetails != null){
                            // Reads the service phone from the first element of data, which
                            // assumes the response had at least one data entry.
                            String tel = suPeiDetails.getData().get(0).getServicetel();
                            QTLog.e(tel);
                            if(!TextUtils.isEmpty(tel)){
                                QTLog.e(tel);
                                // Sends the call record to the server before opening the dialer; a
                                // blank phone number skips both steps.
                                CommonPost.callPhone(activity, id, 0);
                                QTLog.e(tel);
                                // ACTION_DIAL opens the dialer with the number filled in and
                                // leaves placing the call to the user.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + tel);
                                intent.setData(data);
                                startActivity(intent);
                            }
                        }
                    }
                });
            }
        });
        img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(suPeiDetails == null){
                    return;
                }
            }
        });
        right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(suPeiDetails != null){
                    // Shares a link built from the project id, using the title and content that
                    // getInfo built; the null check keeps the placeholder text from being shared
                    // before a load.
                    ShareUtils.share(SuPeiDeatilActivity.this, null
                            , "https://www.app-portal.example/home/staticpub/project_app?id=" + id + "&app=1"
                            , shareTitle
                            , shareContent);
                }
            }
        });

        // A CheckBox has already flipped its checked state when this listener runs, so the
        // handlers below either set the state from the server or undo the flip.
        jgxq_check_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until the request settles so repeated taps cannot fire overlapping
                // collect requests.
                jgxq_check_sc.setEnabled(false);
                // A viewer who is not logged in gets the box unchecked at once and no request is
                // sent.
                if (!CheckInfoUtils.isLogin(context)) {
                    jgxq_check_sc.setEnabled(true);
                    jgxq_check_sc.setChecked(false);
                } else {
                    //收藏
                    CommonPost.doSc(activity, 1, id, new CommonPost.OnShouCangListener() {
                        @Override
                        public void onSuccess(ReslutBean reslutBean) {
                            jgxq_check_sc.setEnabled(true);
                            Toasts.show(context, reslutBean.getStr());
                            // The server's code is the source of truth: 0 means not collected and
                            // unchecks the box; any other code checks it.
                            if (reslutBean.getCode() == 0) {
                                jgxq_check_sc.setChecked(false);
                            } else {
                                jgxq_check_sc.setChecked(true);
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            jgxq_check_sc.setEnabled(true);
                            // On failure the flip made by the tap is reversed, so the box goes
                            // back to the state it had before the click.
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
        // Loads the details once at start; later reloads come from the cancel and end-project
        // callbacks.
        getInfo();
    }

    /**
     * Posts the project id, then fills the whole screen from the response. A failed request leaves
     * every view in its previous state.
     */
    private void getInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.post2(activity, "https://www.app-portal.example/api/speed/speed_details", map, 0, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String result) {
                // 数字键改名，以便映射到 zero / first 字段
                String s = result;
                // The empty-array replacement must run before the renames. After it, an empty "0"
                // list becomes an empty object that can map to the zero map, for example
                // {"0":[],"1":[]} becomes {"zero":{},"first":[]}. Each replace acts on the whole
                // string, so any key spelled "0" or "1" anywhere in the response is renamed.
                s = s.replace("\"0\":[]","\"0\":{}");
                s = s.replace("\"1\":","\"first\":");
                s = s.replace("\"0\":","\"zero\":");
                // Every data lookup below uses get(0), so the response must carry at least one
                // data entry.
                suPeiDetails = JSON.parseObject(s, new TypeReference<SuPeiDetails>() {});
                //判断当前发布者是否是自己
                if(suPeiDetails.getData().get(0).getUser_id() == SPUtils.getUserId()){
                    // The publisher never sees the bottom action bar for their own project.
                    ll_bottoms.setVisibility(View.GONE);
                }
                //状态
                tv_bottom.setOnClickListener(null);
                // The listener is cleared again so a handler from an earlier load does not survive
                // a reload. Statuses 3 and 4 hide the action bar and show the bottom text in the
                // gray style.
                if(suPeiDetails.getData().get(0).getStatus() == 3 || suPeiDetails.getData().get(0).getStatus() == 4){
                    ll_bottoms.setVisibility(View.GONE);
                    tv_bottom.setBackgroundColor(getResources().getColor(R.color.gray1));
                    tv_bottom.setTextColor(getResources().getColor(R.color.white));
                    tv_bottom.setVisibility(View.VISIBLE);
                }
                // Rejected projects (status 2) show the reason row filled from the server's reason
                // field.
                if(suPeiDetails.getData().get(0).getStatus() == 2){
                    ll_statusa.setVisibility(View.VISIBLE);
                    project_status.setText(suPeiDetails.getData().get(0).getReason());
                }
                QTLog.e(suPeiDetails.getData().get(0).getServicetel());
                // The share title wraps the project title, and shareContent is reset here because
                // the loop below appends to it.
                shareTitle = "【样例应用】"+suPeiDetails.getData().get(0).getTitle() + "（最新）";
                shareContent = "";

                // Glide is given the application instance, so the load is tied to the
                // application's lifecycle rather than this activity's. The head image path is
                // appended to the site base, and the default header image is shown if the load
                // fails.
                Glide.with(SampleApplicationLike.getInstance())
                        .load("https://www.app-portal.example"+suPeiDetails.getMsginfo().getHeadimg())
                        .error(R.mipmap.default_header_s)
                        .into(img2);
                // A "-" separated real name is joined without the dash using only its first two
                // parts: "A-B" shows "AB", "A" shows "A", and "A-B-C" also shows "AB".
                String[] name = suPeiDetails.getMsginfo().getReal_name().split("-");
                name2.setText(name[0]);
                if(name.length>1){
                    name2.setText(name[0]+name[1]);
                }
                //截止时间
                String[]timesarr = suPeiDetails.getData().get(0).getEnd_time().split(" ");
                // Keeps only the text before the first space of the end time, which is the whole
                // string when it has no space.
                tips_content.setText(timesarr[0]);
                //时间
                String[] timesarr2 = suPeiDetails.getData().get(0).getC_time().split(":");
                // Keeps the first two colon-separated pieces of the creation time, dropping the
                // seconds; c_time must contain at least one colon because the second piece is
                // read.
                String strs = timesarr2[0] + ":" + timesarr2[1];
                if(!TextUtils.isEmpty(suPeiDetails.getMsginfo().getCompany()))
                    tv_company.setText(suPeiDetails.getMsginfo().getCompany());
                gwgy.setText("项目发布时间："+strs);
                if(!TextUtils.isEmpty(suPeiDetails.getData().get(0).getOther_require())){
                    //其他要求
                    need_msg.setText(suPeiDetails.getData().get(0).getOther_require());
                }
        //标题
                tv_title.setText(suPeiDetails.getData().get(0).getTitle());
                // Defaults are share visible and cancel hidden. Status 0 reverses both, and
                // statuses 2 and 9 hide the share icon.
                right_img.setVisibility(View.VISIBLE);
                bar_right.setVisibility(View.GONE);
                //状态
                if(suPeiDetails.getData().get(0).getStatus()==0){
                    right_img.setVisibility(View.GONE);
                    bar_right.setVisibility(View.VISIBLE);
                    tv_status.setText("待审核");
                    tv_status.setTextColor(Color.parseColor("#0096FF"));
                    tv_status.setBackgroundColor(Color.parseColor("#D7EBFA"));
                }
                // Status labels: 0 pending review, 1 in progress, 2 rejected, 3 ended, 9
                // cancelled. Any other value, including 4, keeps the label from the layout or from
                // the previous load.
                if(suPeiDetails.getData().get(0).getStatus()==1){
                    tv_status.setText("进行中");
                    tv_status.setTextColor(Color.parseColor("#0096FF"));
                    tv_status.setBackgroundColor(Color.parseColor("#D7EBFA"));
                }
                if(suPeiDetails.getData().get(0).getStatus()==2){
                    tv_status.setText("未通过");
                    right_img.setVisibility(View.GONE);
                    tv_status.setTextColor(Color.parseColor("#ffffff"));
                    tv_status.setBackgroundColor(getResources().getColor(R.color.gray1));
                }
                if(suPeiDetails.getData().get(0).getStatus()==3){
                    tv_status.setText("已结束");
                    tv_status.setTextColor(Color.parseColor("#ffffff"));
                    tv_status.setBackgroundColor(getResources().getColor(R.color.gray1));
                }
                if(suPeiDetails.getData().get(0).getStatus()==9){
                    right_img.setVisibility(View.GONE);
                    tv_status.setText("已取消");
                    tv_status.setTextColor(Color.parseColor("#ffffff"));
                    tv_status.setBackgroundColor(getResources().getColor(R.color.gray1));
                }

                // list always holds every zero entry for the adapter. listMapTmp is the fallback
                // summary map that is merged into "first" when "first" is empty.
                List<ProjectDetail.YWInfoData> list = new ArrayList<>();
                LinkedHashMap<String, String> listMapTmp = new LinkedHashMap<String, String>();
                Set<Map.Entry<String, String>> entrySet = suPeiDetails.getData().get(0).getZero().entrySet();

                Iterator<Map.Entry<String, String>> it = entrySet.iterator();
                while (it.hasNext()) {
                    Map.Entry<String, String> entry = it.next();
                    ProjectDetail.YWInfoData keyValue = new ProjectDetail.YWInfoData(entry.getKey(), entry.getValue());
                    list.add(keyValue);
                    // For mold 2 every zero entry is written under the single key "服务类型", so only
                    // the last entry survives; zero {a:x, b:y} with title T gives {"服务类型":"T-y"}.
                    // In that case nothing is added to shareContent.
                    if(suPeiDetails.getData().get(0).getMold()==2){
                        listMapTmp.put("服务类型",suPeiDetails.getData().get(0).getTitle()+"-"+entry.getValue());

                    }else {
                        // Other molds copy each entry as is and append a "key:value" line to the
                        // share content, in the order the parsed map yields them.
                        listMapTmp.put(entry.getKey(), entry.getValue());
                        shareContent = shareContent + entry.getKey()+":"+ entry.getValue() +"\n";
                    }
                }
                //融合信息
                if(suPeiDetails.getData().get(0).getFirst().size()==0 && suPeiDetails.getData().get(0).getZero().size()>0){
                    // A non-empty zero map becomes the only summary entry when the server sent no
                    // "first" list.
                    suPeiDetails.getData().get(0).getFirst().add(listMapTmp);
                }
                // When both lists are empty, a single placeholder pair "项目信息" → "-" keeps the
                // first summary row from staying blank.
                if(suPeiDetails.getData().get(0).getFirst().size()==0 && suPeiDetails.getData().get(0).getZero().size()==0){
                    listMapTmp.put("项目信息","-");
                    suPeiDetails.getData().get(0).getFirst().add(listMapTmp);
                }
                // Projects that produced no field lines, including every mold 2 project, share the
                // other-requirements text instead.
                if(TextUtils.isEmpty(shareContent)){
                    shareContent =  suPeiDetails.getData().get(0).getOther_require();
                }
                // Only the first three maps fill rows, and any further maps are ignored. Each row
                // shows the map's value in tv_N and its key in tv_N_content. If a map has several
                // entries, each one overwrites the last, so the row shows the final entry.
                for (int i = 0; i < suPeiDetails.getData().get(0).getFirst().size(); i++) {
                    Map<String, String> listMap = suPeiDetails.getData().get(0).getFirst().get(i);
                    switch (i){
                        case 0:
                            Set<Map.Entry<String, String>> entrySet0 = listMap.entrySet();
                            Iterator<Map.Entry<String, String>> it0 = entrySet0.iterator();
                            while (it0.hasNext()) {
                                Map.Entry<String, String> entry = it0.next();
                                tv_1.setText(entry.getValue());
                                tv_1_content.setText(entry.getKey());
                                tv_1.setVisibility(View.VISIBLE);
                                tv_1_content.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 1:
                            Set<Map.Entry<String, String>> entrySet1 = listMap.entrySet();
                            Iterator<Map.Entry<String, String>> it1 = entrySet1.iterator();
                            while (it1.hasNext()) {
                                Map.Entry<String, String> entry = it1.next();
                                tv_2.setText(entry.getValue());
                                tv_2_content.setText(entry.getKey());
                                tv_2.setVisibility(View.VISIBLE);
                                tv_2_content.setVisibility(View.VISIBLE);
                            }
                            break;
                        case 2:
                            Set<Map.Entry<String, String>> entrySet2 = listMap.entrySet();
                            Iterator<Map.Entry<String, String>> it2 = entrySet2.iterator();
                            while (it2.hasNext()) {
                                Map.Entry<String, String> entry = it2.next();
                                tv_3.setText(entry.getValue());
                                tv_3_content.setText(entry.getKey());
                                tv_3.setVisibility(View.VISIBLE);
                                tv_3_content.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }
                // The list view shows the raw zero entries whatever the mold or the merge result
                // above.
                ProDeatilContentAdapter proDeatilContentAdapter = new ProDeatilContentAdapter(list, context);
                listView1.setAdapter(proDeatilContentAdapter);
                //收藏状态
                if (suPeiDetails.getData().get(0).getCollects() == 1) {
                    // Only checks the box; a reload that reports not collected leaves the current
                    // checked state unchanged.
                    jgxq_check_sc.setChecked(true);
                }
                //判断自己是否可以结束 项目进行中时候可以操作
                if (suPeiDetails.getData().get(0).getUser_id() == SPUtils.getUserId()
                    && suPeiDetails.getData().get(0).getStatus() ==1){
                    // Owner plus status 1 replaces the action bar with the end-project button.
                    // This block comes after the status styling so its text and colors win.
                    ll_bottoms.setVisibility(View.GONE);
                    tv_bottom.setText("结束项目");
                    tv_bottom.setBackgroundColor(Color.parseColor("#0096FF"));
                    tv_bottom.setTextColor(Color.parseColor("#ffffff"));
                    tv_bottom.setVisibility(View.VISIBLE);
                    // Ending also asks for confirmation first, and the request is sent only from
                    // the dialog's right-button callback.
                    tv_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            iosDiaolog.reset();
                            iosDiaolog.setMsgs("确定结束？");
                            iosDiaolog.setRightClick(new IosDiaolog.OnIosDialogClickListener() {
                                @Override
                                public void onClick(String data, PopupWindow popupWindows) {
                                    CommonPost.endProject(activity, 1, id, new OnResultListener(){
                                        @Override
                                        public void onSuccess(int requestCode, String result) {
                                            Toasts.show(activity,result);
                                            // Reloading after a successful end clears this
                                            // listener, because the new status is no longer 1.
                                            getInfo();
                                        }

                                        @Override
                                        public void onFailure(int requestCode, String msg) {

                                        }
                                    });
                                }
                            });
                            iosDiaolog.alert(tv_bottom);
                        }
                    });
                }
            }
            // A failed load does nothing, so the screen keeps the data from the previous
            // successful load, or the initView state if none has succeeded.
            @Override
            public void onFailure(int requestCode, String msg) {

            }
        });
    }
    /**
     * Posts the given id together with the shared HttpUtil parameter to the end endpoint and shows
     * the server's reply as a toast; it does not reload the details.
     */
    private void endProject(int sp_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("id", sp_id);
        // The failure callback is empty, so a failed request gives the user no feedback.
        HttpUtils.post(activity, "https://www.app-portal.example/api/speed/end_speed", map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String result) {
                Toasts.show(context,result);
            }

            @Override
            public void onFailure(int requestCode, String msg) {

            }
        });

    }

}
