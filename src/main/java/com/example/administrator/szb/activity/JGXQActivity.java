/*
 * Shows one financial advisor's profile. The advisor id comes from the launching Intent, and
 * requestData posts it to the detail endpoint; a response with result 1 is stored in the static
 * gwjgBean and its business groups are copied into list. initViews then fills the header, the star
 * row and the collect box, and rebuilds one tab per business. Selecting a tab runs initTab, which
 * loads that business's items into listTmp, and initCheckView copies all of listTmp, or only its
 * first three entries, into list2, the list the adapter was built on. The share, consult and
 * profile handlers read gwjgBean, so they fall back to defaults or return early until a response
 * has arrived.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.ask.AskActivity2;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.activity.normalproject.NewProActivity;
import com.example.administrator.szb.activity.normalproject.NewProBGZRActivity;
import com.example.administrator.szb.activity.normalproject.SelectBusinessActivity;
import com.example.administrator.szb.adapter.JGDetailAdapter;
import com.example.administrator.szb.bean.Business;
import com.example.administrator.szb.bean.GWXQBean;
import com.example.administrator.szb.bean.GWXQBean.DataBean.BusinessBean.NextBeanX;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.CheckInfoUtils;
import com.example.administrator.szb.util.Contants;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.ShareUtils;
import com.example.administrator.szb.util.SpannableStringUtil;
import com.example.administrator.szb.util.Toasts;
import com.example.administrator.szb.view.MyListView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JGXQActivity extends MVPBaseActivity {

    /**
     * Static, so it holds the last response received by any instance and is never cleared. Until
     * this screen's own response arrives, the share and profile handlers may read the previous
     * advisor's data.
     */
    public static GWXQBean gwjgBean;
    private LinearLayout activity_jgdetail;
    private TabLayout tabLayout;
    private TextView bar_title;
    private Button jgxq_button_wyzx;
    private RoundedImageView img1;
    private TextView name1;
    private TextView company;
    private TextView address;
    private TextView companyinfo;
    private TextView yewuinfo;
    private TextView jgxq_jds;
    private TextView jgxq_scs;
    private TextView jgxq_jyxm;
    private MyListView listView;
    private Button jgxq_button_sqyw;
    /**
     * Advisor id from the Intent extra "id", or -1 when absent. It is sent as users_id in the
     * detail request and is compared with the signed-in user's id to block consulting, submitting
     * to or collecting oneself.
     */
    private int gw_id;
    private TextView ll_go_ucenter;
    /**
     * Business groups from the last result-1 response, in tab order, so a tab position is also an
     * index into this list.
     */
    private List<GWXQBean.DataBean.BusinessBean> list = new ArrayList<>();
    private JGDetailAdapter adapter;
    private ImageView iv_1;
    private ImageView iv_2;
    private ImageView iv_3;
    private ImageView iv_4;
    private ImageView iv_5;
    private TextView gwgy;
    private LinearLayout ll_checks;
    private TextView jgexq_check_djzk;
    private ImageView jgexq_check_img;
    private ImageView right_img;
    /**
     * Every item of the selected business, plus the added 补充描述 group when the business has a
     * description. initCheckView copies from this list.
     */
    private List<GWXQBean.DataBean.BusinessBean.NextBeanX> listTmp = new ArrayList<>();
    /**
     * The same instance is handed to the adapter in initData, so it is only ever cleared and
     * refilled in place, never reassigned.
     */
    private List<GWXQBean.DataBean.BusinessBean.NextBeanX> list2 = new ArrayList<>();//进行页面呈现的集合
    private CheckBox jgxq_check_sc;
    /**
     * From the Intent extra "is_bgzr". When an id_type was also passed, it picks
     * NewProBGZRActivity over NewProActivity.
     */
    private boolean is_bgzr = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_jgdetail);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is supplied; the screen makes its own requests in requestData and dosc.
        return null;
    }

    @Override
    protected void initView() {
        // Each time the views are bound, the item list starts in its collapsed, three-row state.
        isOpen = false;
        right_img = (ImageView) findViewById(R.id.right_img);
        company = (TextView) findViewById(R.id.company);
        ll_checks = (LinearLayout) findViewById(R.id.ll_checks);
        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_title.setText("顾问详情");
        jgexq_check_img = (ImageView) findViewById(R.id.jgexq_check_img);
        activity_jgdetail = (LinearLayout) findViewById(R.id.activity_jgdetail);

        img1 = (RoundedImageView) findViewById(R.id.img1);
        name1 = (TextView) findViewById(R.id.name1);
        address = (TextView) findViewById(R.id.address);
        jgxq_jds = (TextView) findViewById(R.id.jgxq_jds);
        jgxq_scs = (TextView) findViewById(R.id.jgxq_scs);
        jgxq_jyxm = (TextView) findViewById(R.id.jgxq_jyxm);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        listView = (MyListView) findViewById(R.id.listView);
        ll_go_ucenter = (TextView) findViewById(R.id.ll_go_ucenter);

        iv_1 = (ImageView) findViewById(R.id.iv_1);
        iv_2 = (ImageView) findViewById(R.id.iv_2);
        iv_3 = (ImageView) findViewById(R.id.iv_3);
        iv_4 = (ImageView) findViewById(R.id.iv_4);
        iv_5 = (ImageView) findViewById(R.id.iv_5);

        gwgy = (TextView) findViewById(R.id.gwgy);

        jgexq_check_djzk = (TextView) findViewById(R.id.jgexq_check_djzk);
        companyinfo = (TextView) findViewById(R.id.companyinfo);
        yewuinfo = (TextView) findViewById(R.id.yewuinfo);
        jgxq_check_sc = (CheckBox) findViewById(R.id.jgxq_check_sc);
        jgxq_button_sqyw = (Button) findViewById(R.id.jgxq_button_sqyw);
        jgxq_button_wyzx = (Button) findViewById(R.id.jgxq_button_wyzx);

        // Generic pledge line shown until initViews rebuilds it with the advisor's name.
        SpannableStringUtil stringUtil = new SpannableStringUtil(gwgy);
        stringUtil.addText("金融顾问已承诺遵守");
        stringUtil.addTextAll("《金融顾问公约》", getResources().getColor(R.color.basecolor), new SpannableStringUtil.ClickListener() {
            @Override
            public void onClick() {
                Intent intent_web = new Intent(context, GZXYActivity.class);
                intent_web.putExtra("title", "金融顾问公约");
                intent_web.putExtra("id", 5);
                startActivity(intent_web);
            }


        });
        stringUtil.addText("， 如有问题请及时联系客服");
        gwgy.setText(stringUtil.getText());


    }

    @Override
    protected void initEvent() {
        // Read here rather than in initView because the request in initData and all the click
        // handlers below depend on it.
        gw_id = getIntent().getIntExtra("id", -1);
        is_bgzr = getIntent().getBooleanExtra("is_bgzr", false);

        right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = "顾问详情";
                String contents = "顾问详情";
                String imgurl = "";
                // Without loaded data, the share uses the plain 顾问详情 title and body and an empty
                // image URL.
                if (gwjgBean != null && gwjgBean.getData() != null) {
                    title = "【示例应用】" + gwjgBean.getData().getCompany();
                    imgurl = gwjgBean.getData().getZhenshi_img();
                    String b = "";
                    if (gwjgBean.getData().getBusiness() != null) {
                        for (int i = 0; i < gwjgBean.getData().getBusiness().size(); i++) {
                            // Each business title is followed by "\r", so two businesses A and B
                            // give "A\rB\r".
                            b += gwjgBean.getData().getBusiness().get(i).getTitle() + "\r";
                        }
                    }
                    contents = "业务标签:" + b + "\n";

                    // An empty intro is written back into the shared bean as "". Concatenating a
                    // null String in Java would otherwise print the text "null".
                    if (TextUtils.isEmpty(gwjgBean.getData().getJigou_introduce())) {
                        gwjgBean.getData().setJigou_introduce("");
                    }
                    contents = contents + "公司介绍:" + gwjgBean.getData().getJigou_introduce() + "\n";
                }


                // The link is built from gw_id and the signed-in user's id rather than from the
                // bean, so it does not depend on whether a response has arrived.
                ShareUtils.share(activity, imgurl, "https://www.app-server.example/api/htmlview/organization?users_id=" + gw_id + "&company_id=" + SPUtils.getUserId() + "&app=1", title, contents);
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are added in the same order as list, so the tab position is used directly
                // as the list index.
                initTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        jgxq_check_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dosc();
            }
        });

        jgxq_button_wyzx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去咨询
                if (SampleApplicationLike.getUserloginInstance().getId() == gw_id) {
                    Toasts.show(context, "不可以向自己咨询", Toast.LENGTH_SHORT);
                    return;
                }
                if (CheckInfoUtils.isLogin(context)) {
                    // Only gw_id is sent, but the tap does nothing until detail data has loaded.
                    if (gwjgBean == null || gwjgBean.getData() == null) {
                        return;
                    }
                    Intent intent = new Intent(context, AskActivity2.class);
                    intent.putExtra("user_id", gw_id + "");
                    startActivity(intent);
                }
            }
        });
        ll_go_ucenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gwjgBean == null || gwjgBean.getData() == null) {
                    return;
                }
                Intent intent_go = new Intent(context, GWCententActivity.class);
                // The profile screen gets the bean's users_id, not gw_id.
                intent_go.putExtra("refer_id", gwjgBean.getData().getUsers_id());
                startActivity(intent_go);
            }
        });

        jgxq_button_sqyw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // goSubmit runs only from the success callback of CheckInfoUtils.check.
                CheckInfoUtils.check(activity, iosDiaolog, jgxq_button_sqyw, new CheckInfoUtils.OnSuccessLietener() {
                    @Override
                    public void onSuccess() {

                        goSubmit();

                    }
                }, true);


            }
        });

        ll_checks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen) {
                    isOpen = false;
                } else {
                    isOpen = true;
                }

                // isTabClick is false, so the 点击展开/点击收起 label and the arrow image change along
                // with the list.
                initCheckView(isOpen, false);
            }
        });


    }

    private void goSubmit() {

        // Like the consult button, this compares gw_id with the login instance's id. dosc uses
        // SPUtils.getUserId instead.
        if (SampleApplicationLike.getUserloginInstance().getId() == gw_id) {
            Toasts.show(context, "不可以向自己发起项目", Toast.LENGTH_SHORT);
            return;
        }
        if (CheckInfoUtils.isLogin(context)) {
            // With no id_type extra (-1), the user first picks one of the advisor's businesses.
            // Otherwise the project form opens directly for that type.
            int id_type = getIntent().getIntExtra("id_type", -1);
            QTLog.e(id_type);
            if (id_type == -1) {
                // If the data is missing or the advisor has no businesses, the tap does nothing.
                if (gwjgBean != null && gwjgBean.getData() != null && gwjgBean.getData().getBusiness() != null && gwjgBean.getData().getBusiness().size() != 0) {
                    List<Business> businessList = new ArrayList<>();
                    for (int i = 0; i < gwjgBean.getData().getBusiness().size(); i++) {
                        Business business = new Business();
                        business.setId(gwjgBean.getData().getBusiness().get(i).getId());
                        business.setTitle(gwjgBean.getData().getBusiness().get(i).getTitle());
                        businessList.add(business);
                    }
                    Intent intent = new Intent(context, SelectBusinessActivity.class);
                    intent.putExtra("uid", gw_id);
                    // Each business is reduced to its id and title, and the list is passed as a
                    // JSON string extra.
                    intent.putExtra("info", JSON.toJSONString(businessList));
                    startActivity(intent);
                }
            } else {
                // Both forms receive the same extras: the project type as "id" and the advisor as
                // "uid".
                if (is_bgzr) {
                    Intent intent = new Intent(activity, NewProBGZRActivity.class);
                    intent.putExtra("id", id_type);
                    intent.putExtra("uid", gw_id);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, NewProActivity.class);
                    intent.putExtra("id", id_type);
                    intent.putExtra("uid", gw_id);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Called on tab selection. pos indexes list, this screen's own copy of the business list.
     */
    private void initTab(int pos) {

        // A non-empty description becomes one extra group, titled 补充描述, with a single entry
        // holding the text.
        String str = list.get(pos).getDescribe();

        NextBeanX nextBeanX = null;
        if (!TextUtils.isEmpty(str)) {
            nextBeanX = new NextBeanX();
            List<NextBeanX.NextBean> nextBeen = new ArrayList<>();
            NextBeanX.NextBean bean = new NextBeanX.NextBean();
            bean.setTitle(str);
            nextBeen.add(bean);
            nextBeanX.setTitle("补充描述");
            nextBeanX.setNext(nextBeen);
        }


        listTmp.clear();
        // listTmp is cleared first, so switching tabs never mixes items from two businesses.
        listTmp.addAll(list.get(pos).getNext());
        // The toggle row depends on the business's own items plus the extra group, if any.
        // Example: 4 entries show the toggle, 3 hide it.
        if (listTmp.size() + (nextBeanX != null ? 1 : 0) > 3) {
            ll_checks.setVisibility(View.VISIBLE);
        } else {
            ll_checks.setVisibility(View.GONE);
        }
        list2.clear();
        list2.addAll(list.get(pos).getNext());

        if (nextBeanX != null) {
            listTmp.add(nextBeanX);
            list2.add(nextBeanX);
        }

        // isTabClick is true, so the label and arrow are left alone. The expanded or collapsed
        // state chosen on the previous tab carries over to this one.
        initCheckView(isOpen, true);
    }


    /**
     * Expanded state of the item list, flipped by the ll_checks row and shared by all tabs.
     */
    private boolean isOpen = false;

    private void initCheckView(boolean b, boolean isTabClick) {
        // list2 is rebuilt from listTmp on every call, so this method alone decides what the
        // adapter shows.
        list2.clear();
        if (b) {

            if (!isTabClick) {
                jgexq_check_djzk.setText("点击收起");
                jgexq_check_img.setImageResource(R.drawable.djsc_more);
            }
            list2.addAll(listTmp);

        } else {
            if (!isTabClick) {
                jgexq_check_djzk.setText("点击展开");
                jgexq_check_img.setImageResource(R.drawable.djzk_zk);
            }
            // Collapsed view keeps only the first three entries: with 5 items, indices 0, 1 and 2
            // are shown. With 3 or fewer, everything is shown.
            for (int i = 0; i < listTmp.size(); i++) {
                if (i < 3) {
                    list2.add(listTmp.get(i));
                }
            }
        }

        // Needs the adapter created in initData.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        // The adapter holds the list2 instance itself, which is why later code mutates list2 in
        // place and then calls notifyDataSetChanged.
        adapter = new JGDetailAdapter(list2, context);
        listView.setAdapter(adapter);
        // The request is sent after the adapter exists, because the response selects a tab and
        // initCheckView then notifies the adapter.
        requestData();
    }

    private void initViews() {

        // Adding a tab to an empty TabLayout selects it, so the first addTab fires onTabSelected
        // and initTab(0). list must already be filled by then, which requestData ensures by
        // copying it first.
        tabLayout.removeAllTabs();
        for (int i = 0; i < list.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(list.get(i).getTitle()));
        }

        // The image is loaded only for a non-empty URL; a failed load shows default_header_s.
        if (!TextUtils.isEmpty(gwjgBean.getData().getZhenshi_img())) {
            Glide.with(SampleApplicationLike.getInstance()).load(gwjgBean.getData().getZhenshi_img()).error(R.mipmap.default_header_s).into(img1);
        }
        // Hyphens are stripped from the name, so "a-b" is shown as "ab". The pledge line below
        // uses the same name.
        name1.setText(gwjgBean.getData().getName().replace("-", ""));
        address.setText(gwjgBean.getData().getCity_id());
        if (gwjgBean.getData().getJigou_introduce() != null) {
            companyinfo.setText(gwjgBean.getData().getJigou_introduce());
            // The intro is shown as stored when viewing one's own profile. For anyone else it is
            // passed through Contants.repliceString first.
            if (gw_id != SPUtils.getUserId()) {
                companyinfo.setText(Contants.repliceString(gwjgBean.getData().getJigou_introduce()));
            }
        }
        company.setText(gwjgBean.getData().getCompany());
        if (gwjgBean.getData().getYewu_introduce() != null) {
            yewuinfo.setText(gwjgBean.getData().getYewu_introduce());
            if (gw_id != SPUtils.getUserId()) {
                yewuinfo.setText(Contants.repliceString(gwjgBean.getData().getYewu_introduce()));
            }
        }

        // Counts are appended to "" so setText receives a String. An int would be taken as a
        // resource id.
        jgxq_jds.setText(gwjgBean.getData().getOrderlen() + "");
        jgxq_scs.setText(gwjgBean.getData().getLeft_attention_len() + "");
        jgxq_jyxm.setText(gwjgBean.getData().getBuslen() + "");
        // isCollect equal to 1 means already collected; any other value shows the uncollected
        // state.
        if (gwjgBean.getData().getIsCollect() == 1) {
            jgxq_check_sc.setText("已收藏");
            jgxq_check_sc.setChecked(true);
        } else {
            jgxq_check_sc.setText("收藏");
            jgxq_check_sc.setChecked(false);
        }

        // Rebuilds the pledge line from initView with the advisor's name in front.
        SpannableStringUtil stringUtil = new SpannableStringUtil(gwgy);
        stringUtil.addText(gwjgBean.getData().getName().replace("-", "") + "已承诺遵守");
        stringUtil.addTextAll("《金融顾问公约》", getResources().getColor(R.color.basecolor), new SpannableStringUtil.ClickListener() {
            @Override
            public void onClick() {
                Intent intent_web = new Intent(context, GZXYActivity.class);
                intent_web.putExtra("title", "金融顾问公约");
                intent_web.putExtra("id", 5);
                startActivity(intent_web);
            }


        });
        stringUtil.addText("， 如有问题请及时联系客服");
        gwgy.setText(stringUtil.getText());

        showStar(gwjgBean.getData().getStar());

    }

    private void requestData() {
        // users_id carries the viewed advisor and company_id the signed-in user.
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id", gw_id + "");
        map.put("company_id", SPUtils.getUserId() + "");

        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), 1, GWXQBean.class, "https://www.app-server.example/api/Coun/counseloerdetails", map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                // The shared bean is replaced before the result is checked, so a response with any
                // result overwrites what the handlers read.
                gwjgBean = (GWXQBean) response;
                switch (gwjgBean.getResult()) {
                    case 1:
                        List<GWXQBean.DataBean.BusinessBean> l;
                        // A missing business list is treated as empty, which leaves the screen
                        // with no tabs.
                        l = gwjgBean.getData().getBusiness();
                        if (l == null) {
                            l = new ArrayList<>();
                        }
                        list.clear();
                        list.addAll(l);
                        initViews();
                        break;
                    // Any other result leaves the views as they were; there is no message to the
                    // user.
                    default:
                        break;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * The CheckBox has already toggled itself when this runs. Every early return sets it back to
     * unchecked, and the failure path restores the state from before the tap.
     */
    private void dosc() {
        // A signed-out user is sent to the login screen, and no request is made.
        if (!SPUtils.isLogin()) {
            jgxq_check_sc.setText("收藏");
            jgxq_check_sc.setChecked(false);

            startActivity(new Intent(context, LoginNewActivity_two.class));
            return;
        } else if (gw_id == SPUtils.getUserId()) {
            jgxq_check_sc.setText("收藏");
            jgxq_check_sc.setChecked(false);
            DialogUtil.showToast(context, "不能收藏自己");
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("code", HttpUtil.getParam());
        // The keys are the reverse of requestData: users_id is the signed-in user and company_id
        // is the advisor.
        params.put("users_id", SPUtils.getUserId());
        params.put("company_id", gw_id);
        HttpUtils.post(activity, "https://www.app-server.example/api/User/collect_company", params, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String str) {
                // The server's message is shown as the toast and also decides the new state.
                Toasts.show(context, str, 1000);
                // Only the exact text 取消收藏 means uncollected. Any other success message shows the
                // box as collected.
                if (str.equals("取消收藏")) {
                    jgxq_check_sc.setText("收藏");
                    jgxq_check_sc.setChecked(false);
                    jgxq_check_sc.setClickable(true);
                } else {
                    jgxq_check_sc.setText("已收藏");
                    jgxq_check_sc.setChecked(true);
                    jgxq_check_sc.setClickable(true);

                }
            }

            @Override
            public void onFailure(int requestCode, String str) {
                // A failure restores the state shown before the tap.
                boolean wasCollected = !jgxq_check_sc.isChecked();
                jgxq_check_sc.setText(wasCollected ? "已收藏" : "收藏");
                jgxq_check_sc.setChecked(wasCollected);
                jgxq_check_sc.setClickable(true);
            }
        });

    }

    /**
     * The rating runs from 0 to 10 in half stars: an even value n fills n/2 start images, and an
     * odd value adds one star_half. For example, 7 gives three start, one star_half and one
     * star_hui.
     */
    private void showStar(int i) {
        switch (i) {
            case 0:
                iv_1.setImageResource(R.drawable.star_hui);
                iv_2.setImageResource(R.drawable.star_hui);
                iv_3.setImageResource(R.drawable.star_hui);
                iv_4.setImageResource(R.drawable.star_hui);
                iv_5.setImageResource(R.drawable.star_hui);
                break;
            case 1:
                iv_1.setImageResource(R.drawable.star_half);
                iv_2.setImageResource(R.drawable.star_hui);
                iv_3.setImageResource(R.drawable.star_hui);
                iv_4.setImageResource(R.drawable.star_hui);
                iv_5.setImageResource(R.drawable.star_hui);
                break;
            case 2:
                iv_1.setImageResource(R.drawable.start);
                iv_2.setImageResource(R.drawable.star_hui);
                iv_3.setImageResource(R.drawable.star_hui);
                iv_4.setImageResource(R.drawable.star_hui);
                iv_5.setImageResource(R.drawable.star_hui);
                break;
            case 3:
                iv_1.setImageResource(R.drawable.start);
                iv_2.setImageResource(R.drawable.star_half);
                iv_3.setImageResource(R.drawable.star_hui);
                iv_4.setImageResource(R.drawable.star_hui);
                iv_5.setImageResource(R.drawable.star_hui);
                break;
            case 4:
                iv_1.setImageResource(R.drawable.start);
                iv_2.setImageResource(R.drawable.start);
                iv_3.setImageResource(R.drawable.star_hui);
                iv_4.setImageResource(R.drawable.star_hui);
                iv_5.setImageResource(R.drawable.star_hui);
                break;
            case 5:
                iv_1.setImageResource(R.drawable.start);
                iv_2.setImageResource(R.drawable.start);
                iv_3.setImageResource(R.drawable.star_half);
                iv_4.setImageResource(R.drawable.star_hui);
                iv_5.setImageResource(R.drawable.star_hui);
                break;
            case 6:
                iv_1.setImageResource(R.drawable.start);
                iv_2.setImageResource(R.drawable.start);
                iv_3.setImageResource(R.drawable.start);
                iv_4.setImageResource(R.drawable.star_hui);
                iv_5.setImageResource(R.drawable.star_hui);
                break;
            case 7:
                iv_1.setImageResource(R.drawable.start);
                iv_2.setImageResource(R.drawable.start);
                iv_3.setImageResource(R.drawable.start);
                iv_4.setImageResource(R.drawable.star_half);
                iv_5.setImageResource(R.drawable.star_hui);
                break;
            case 8:
                iv_1.setImageResource(R.drawable.start);
                iv_2.setImageResource(R.drawable.start);
                iv_3.setImageResource(R.drawable.start);
                iv_4.setImageResource(R.drawable.start);
                iv_5.setImageResource(R.drawable.star_hui);
                break;
            case 9:
                iv_1.setImageResource(R.drawable.start);
                iv_2.setImageResource(R.drawable.start);
                iv_3.setImageResource(R.drawable.start);
                iv_4.setImageResource(R.drawable.start);
                iv_5.setImageResource(R.drawable.star_half);
                break;
            case 10:
                iv_1.setImageResource(R.drawable.start);
                iv_2.setImageResource(R.drawable.start);
                iv_3.setImageResource(R.drawable.start);
                iv_4.setImageResource(R.drawable.start);
                iv_5.setImageResource(R.drawable.start);
                break;
            // A value outside 0 to 10 leaves the five images as they were.
            default:
                break;
        }
    }
}
