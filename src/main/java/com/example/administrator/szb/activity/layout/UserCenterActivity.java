/*
 * Shows another user's profile page: initView binds the header views and reads refer_id from the
 * launching intent, initEvent wires the follow button and a radio group that switches between two
 * lazily created UCenterAsk fragments in R.id.frameLayout, and initData loads the profile.
 * requestUserInfo posts refer_id together with the signed-in user's id, parses the reply with
 * fastjson and fills the avatar, name, subtitle and three counters. A successful follow call in
 * doRequestGz triggers a fresh profile request, so the button label and counts always come from
 * the server rather than being toggled locally.
 */
package com.example.administrator.szb.activity.layout;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseFragmentActivity;
import com.example.administrator.szb.bean.GZBean;
import com.example.administrator.szb.bean.UserInfo5;
import com.example.administrator.szb.common.CommonPost;
import com.example.administrator.szb.fragments.fragment_forCenter.UCenterAsk;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.Toasts;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 他人用户主页
 */

public class UserCenterActivity extends MVPBaseFragmentActivity  {
    private Button gz_btn;
    private RoundedImageView head_img;
    private TextView name, address;
    private TextView pingfen, mygz, gzme;
    RadioGroup user_center_rg;

    /**
     * Each is created on first selection and afterwards only hidden or shown, so it keeps its
     * loaded list across tab switches; null means it has not been added yet.
     */
    private UCenterAsk uCenterAsk1, uCenterAsk2;

    /**
     * Id of the profile owner, 0 when the intent carries no extra; it is passed unchanged to both
     * fragments, the follow call and the profile request.
     */
    int refer_id;
    private LinearLayout ll_pingfen ;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView so that after a recreate the fragment fields, which start
        // null again, do not cause a second set of fragments to be stacked on restored ones in the
        // same container.
        BaseActivity.removeRestoredFragments(this, savedInstanceState, R.id.frameLayout);
        setContentView(R.layout.user_center_new_activity);
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        head_img = findViewById(R.id.imageView5);
        name = findViewById(R.id.textview80_company);
        address = findViewById(R.id.textview83);

        pingfen = findViewById(R.id.jgxq_jds);
        mygz = findViewById(R.id.jgxq_scs);
        gzme = findViewById(R.id.jgxq_jyxm);

        gz_btn = findViewById(R.id.button7);
        user_center_rg = findViewById(R.id.user_center_rg);
        ll_pingfen = findViewById(R.id.ll_pingfen);

        refer_id = getIntent().getIntExtra("refer_id", 0);
    }


    @Override
    protected void initEvent() {
        gz_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRequestGz();
            }
        });

        // Selects the first list before the listener is attached; 0 shares a case with the first
        // radio button id, so that list appears even when no button is checked.
        showFragment(0);
        user_center_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int from = group.getCheckedRadioButtonId();
                showFragment(from);
            }
        });
    }

    /**
     * Hides every existing fragment, then either adds the chosen one or shows it again; the two
     * instances differ only in the type passed to setType. An id matching neither case leaves all
     * of them hidden.
     */
    public void showFragment(int checkedId) {
        FragmentTransaction tran = getFragmentTransaction();
        hideFragmet(tran);
        switch (checkedId) {
            case R.id.user_center_rb_tcwt:
            case 0:
                if(uCenterAsk1 == null){
                    uCenterAsk1 = new UCenterAsk();
                    uCenterAsk1.setType(1,refer_id);
                    tran.add(R.id.frameLayout, uCenterAsk1);
                }else {
                    tran.show(uCenterAsk1);
                }
                break;
          case R.id.user_center_rb_hdwt:
                if(uCenterAsk2 == null){
                    uCenterAsk2 = new UCenterAsk();
                    uCenterAsk2.setType(3,refer_id);
                    tran.add(R.id.frameLayout, uCenterAsk2);
                }else {
                    tran.show(uCenterAsk2);
                }
                break;
           }
        // Allows the commit even after state has been saved, at the cost that such a change may
        // not survive a restore.
        tran.commitAllowingStateLoss();
    }

    /**
     * Fragments still null were never added to the transaction's container, so they are skipped.
     */
    private void hideFragmet(FragmentTransaction tran) {
        if (uCenterAsk1 != null) {
            tran.hide(uCenterAsk1);
        }
        if (uCenterAsk2 != null) {
            tran.hide(uCenterAsk2);
        }
    }

    @Override
    protected void initData() {
        requestUserInfo();
    }


    private void doRequestGz() {
        // The listener's value is cast to GZBean. Either result shows the server message, but only
        // result 1 reloads the profile so the button and counters reflect the new state.
        CommonPost.doGuanZhu(context, refer_id, new CommonPost.OnSuccessListener() {
            @Override
            public void onSuccess(Object s) {
                GZBean gzBean = (GZBean) s;
                if (gzBean.getResult() == 1) {
                    requestUserInfo();
                    Toasts.show(context, "" + gzBean.getData().getMsg(), Toast.LENGTH_SHORT);
                } else {
                    Toasts.show(context, "" + gzBean.getData().getMsg(), Toast.LENGTH_SHORT);
                }
            }
        });
    }



    /**
     * 机构用户信息
     */
    private void requestUserInfo() {
        // Asks for the first page of 10 items with genre 2 and identifies both the viewer and the
        // viewed user.
        Map<String, Object> params = new HashMap<>();
        params.put("code", HttpUtil.getParam());
        params.put("id", SPUtils.getUserId() );
        params.put("users_id", refer_id);
        params.put("genre", 2);
        params.put("current_page",1);
        params.put("per_page",10);
        HttpUtils.post(activity, "https://www.service.example/api/Coun/user_profiles", params, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String response) {
                UserInfo5 userInfo5 = null;


                // If the first parse throws, the key is renamed to real_name2 and the response
                // parsed again, so a plain-string value ends up in getReal_name2(). An answer that
                // is still no profile, or none at all, leaves the screen as it is.
                try{
                    userInfo5 = JSON.parseObject(response, new TypeReference<UserInfo5>() {
                    });
                }catch (Exception e){
                    // real_name may come as a plain string instead of a list
                    try {
                        userInfo5 = JSON.parseObject(response.replace("\"real_name\":", "\"real_name2\":"), new TypeReference<UserInfo5>() {
                        });
                    } catch (Exception e2) {
                    }
                }
                if (userInfo5 == null) {
                    return;
                }


                // Button text and colour mirror the server's follow flag: 1 means the viewer
                // already follows this user.
                if (userInfo5.getIsGuanzhu() == 1) {
                    gz_btn.setText("已关注");
                    CommonPost.changeColor(gz_btn, 1);
                } else {
                    gz_btn.setText("关注");
                    CommonPost.changeColor(gz_btn, 0);
                }
                // Loaded through the application-wide instance; a failed load falls back to the
                // default avatar drawable.
                Glide.with(SampleApplicationLike.getInstance()).load(userInfo5.getHeadimg()).error(R.drawable.mrtx_jg).into(head_img);
                name.setText(userInfo5.getName());
                // At most two real_name entries are appended with no separator, e.g. name "Li"
                // with ["A","B"] gives "Li(AB)"; an empty first entry drops to the string form.
                if (userInfo5.getReal_name() != null && userInfo5.getReal_name().size() > 0 && userInfo5.getReal_name().get(0).length() > 0) {
                    List<String> arr = userInfo5.getReal_name();

                    name.setText(userInfo5.getName() + "(" + arr.get(0) + ")");
                    if (userInfo5.getReal_name().size() > 1) {
                        name.setText(userInfo5.getName() + "(" + arr.get(0) + arr.get(1) + ")");
                    }
                }else{
                    if(userInfo5.getReal_name2() != null){
                        name.setText(userInfo5.getName() + "(" + userInfo5.getReal_name2() + ")");
                        // Without a name, the real_name2 string stands alone instead of "(value)".
                        if(TextUtils.isEmpty(userInfo5.getName())){
                            name.setText(userInfo5.getReal_name2());
                        }
                    }
                }
                // The sketch is the default subtitle; for genre 2 a non-empty company replaces it.
                address.setText(userInfo5.getSketch());
                if (userInfo5.getGenre() == 2 && !TextUtils.isEmpty(userInfo5.getCompany())){
                    address.setText(userInfo5.getCompany());
                }

                // The score is halved as a float, e.g. evaluate 7 shows "3.5" and 10 shows "5.0".
                pingfen.setText(userInfo5.getEvaluate() / 2.0f + "");

                mygz.setText(userInfo5.getAtten() + "");

                gzme.setText("" + userInfo5.getAttenCount());

                // For any genre other than 2 this replaces the name built above: plain name, or
                // real_name2 when that is non-empty.
                if (userInfo5.getGenre() != 2) {//机构genre，个人时name
                    name.setText(userInfo5.getName());
                    if(!TextUtils.isEmpty(userInfo5.getReal_name2())){
                        name.setText(userInfo5.getReal_name2());
                    }
                }

            }

            @Override
            public void onFailure(int requestCode, String error) {

            }
        });
    }


}
