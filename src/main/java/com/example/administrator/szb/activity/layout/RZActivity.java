/*
 * Shows the signed-in user's certification record and lets them submit a real name with front and
 * back card photos. initView binds the views that initEvent then wires, so it must run first.
 * initData fetches the record, and initUser fills the screen from it and locks or unlocks the
 * inputs by status. Tapping a card image sets imgType and opens a camera or gallery popup, and
 * takeSuccess stores the chosen file in path or pathFan according to imgType. RZ validates the
 * input and posts it, and goHome picks the next screen on success or on leaving.
 */
package com.example.administrator.szb.activity.layout;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.MyInfoActivity;
import com.example.administrator.szb.activity.PZYQActivity;
import com.example.administrator.szb.activity.Success2Activity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.bean.UserInfo4;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.ChangeStatuUtil;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.PhotoUtils;
import com.example.administrator.szb.util.QTLog;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.Toasts;
import com.example.zhouwei.library.CustomPopWindow;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RZActivity extends MVPBaseActivity {
    private TextView bar_right;
    private ImageView imageView;
    private ImageView imageView2;
    private EditText editName;
    private TextView yaoqiu;
    /**
     * Local file paths of the newly picked front (path) and back (pathFan) photos. An empty string
     * means nothing was picked on this visit, and RZ then leaves that photo out of the request.
     */
    String path = "";
    String pathFan = "";
    private Button submits;
    private TextView bar_title;
    private TextView tv_status;
    /**
     * Set by whichever image was tapped, before the popup opens. takeSuccess reads it to route the
     * result, and any value other than 1 is treated as the back side.
     */
    private int imgType = 1;//1为正面，2位反面
    /**
     * Server record that stays null until the approveinfo request succeeds. RZ accepts a
     * submission without a new front photo when this record already holds one.
     */
    private UserInfo4 userInfo3 = null;
    /**
     * Kept so onDestroy can release the popup that is still open.
     */
    private CustomPopWindow popWindow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rz);
    }

    @Override
    protected void onDestroy() {
        // The popup is released before super.onDestroy so it does not outlive the window it is
        // attached to.
        DialogUtil.releasePopWindow(popWindow);
        popWindow = null;
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        bar_right = (TextView) findViewById(R.id.bar_right);
        bar_right.setText("重新认证");
        tv_status = (TextView) findViewById(R.id.tv_status);
        editName = (EditText) findViewById(R.id.editName);
        imageView = (ImageView) findViewById(R.id.imageView);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        yaoqiu = (TextView) findViewById(R.id.yaoqiu);
        submits = (Button) findViewById(R.id.submits);
        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_title.setText("认证中心");
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void initEvent() {
        // Re-certify button: it undoes the locking done in initUser, shows the submit button and
        // hides itself.
        bar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bar_right.setVisibility(View.GONE);
                imageView.setEnabled(true);
                imageView2.setEnabled(true);
                editName.setEnabled(true);
                submits.setVisibility(View.VISIBLE);
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgType = 1;
                // Both image listeners open the same chooser. A freshly inflated activity layout
                // serves only as the anchor for showAtLocation.
                showPopupwindow(R.layout.view_popupwindow_picture_choose,R.layout.activity_rz);
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgType = 2;
                showPopupwindow(R.layout.view_popupwindow_picture_choose,R.layout.activity_rz);
            }
        });
        yaoqiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context,PZYQActivity.class));
            }
        });
        submits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              RZ();
            }
        });
    }

    /**
     * Returns the trimmed name, or null when it is empty after trimming; for example "  " gives
     * null. RZ calls it twice, once to validate and once to fill real_name.
     */
    private String getstr() {
        String name = editName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            name = null;
        }
        return name;
    }

    /**
     * Checks the name first, then the front photo, which may be a new pick or the card_photo
     * already on the server. The back photo is optional. For example, with path empty and
     * card_photo "a.jpg" on the server, validation passes and card_photo is simply not sent.
     */
    private void RZ(){
        if (getstr() == null) {
            Toasts.show(context, "请输入真实姓名", 1000);
        } else if (TextUtils.isEmpty(path)  && (userInfo3 == null || TextUtils.isEmpty(userInfo3.getCard_photo()))) {
            Toasts.show(context, "请选择名片", 1000);
        } else {
            Map<String, Object>params = new HashMap<>();
            params.put("code", HttpUtil.getParam());
            params.put("users_id", SPUtils.getUserId());
            params.put("real_name",getstr());
            if(!TextUtils.isEmpty(path)) {
                // Each picked image is sent as a string produced by ChangeStatuUtil.bitmapToString
                // from the file path.
                params.put("card_photo", ChangeStatuUtil.bitmapToString(path));
            }
            if(!TextUtils.isEmpty(pathFan)) {
                params.put("card_photo_back",ChangeStatuUtil.bitmapToString(pathFan));
            }
            // The remaining fields are always sent as the literal "0".
            params.put("work_tel","0");
            params.put("company","0");
            params.put("id_number","0");
            params.put("city_id","0");
            params.put("headimg","0");
            params.put("nick_name","0");
            String url ="https://www.api-host.example/api/User/SeniorCertified";
            // On success it sets MyInfoActivity.isNeedRefresh and opens the success screen through
            // goHome(true). On failure it toasts the server response and leaves the inputs as they
            // are, so the user can try again.
            HttpUtils.post(activity, url, params, new OnResultListener() {
                @Override
                public void onSuccess(int requestCode, String response) {
                    //提交成功
                    DialogUtil.showToast(context, "提交成功");
                    MyInfoActivity.isNeedRefresh = true;
                    goHome(true);
                }

                @Override
                public void onFailure(int requestCode, String response) {
                    DialogUtil.showToast(context, response);
                }
            });
        }
    }

    @Override
    protected void initData()  {
        requestUserInfo();
    }

    /**
     * Loads the record for the stored user id. On failure the submit button is still shown, so the
     * user can submit from scratch.
     */
    private void requestUserInfo() {

        Map<String,Object> params = new HashMap<>();
        params.put("code", HttpUtil.getParam());
        params.put("users_id", SPUtils.getUserId());
        HttpUtils.post(activity, "https://www.api-host.example/api/User/approveinfo", params, new OnResultListener() {

            @Override
            public void onSuccess(int requestCode, String response)  {
                // Parsed through a fastjson TypeReference into UserInfo4 before initUser reads
                // userInfo3.
                userInfo3 = JSON.parseObject(response, new TypeReference<UserInfo4>() {});
                initUser();
            }

            @Override
            public void onFailure(int requestCode, String response) {
                DialogUtil.showToast(context, response);
                submits.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * A status above 1 loads the stored photos, falling back to the placeholder images, and loads
     * the name. Status 4 keeps the inputs editable and shows submit; any other status above 1
     * locks them. A status of 1 or less only shows the hint and the submit button. Status 3 also
     * shows the re-certify button. For example, with status 3 the fields are locked, and tapping
     * bar_right unlocks them.
     */
    private void initUser() {
        if(userInfo3 != null){
            tv_status.setVisibility(View.VISIBLE);
            int status = userInfo3.getStatus();
            if (status > 1) {
                Glide.with(SampleApplicationLike.getInstance()).load(userInfo3.getCard_photo()).error(R.mipmap.mp_zheng).into(imageView);
                Glide.with(SampleApplicationLike.getInstance()).load(userInfo3.getCard_photo_back()).error(R.mipmap.mp_fan).into(imageView2);
                editName.setText(userInfo3.getReal_name());
                // real_name may hold a JSON array string. In that case its first element is shown
                // instead of the raw text, so ["A","B"] becomes "A".
                if(userInfo3.getReal_name().indexOf("[") != -1) {
                    List<String> names = JSON.parseArray(userInfo3.getReal_name(), String.class);
                    if(names != null && names.size() >0){
                        editName.setText(names.get(0));
                    }
                }
                tv_status.setText("" + userInfo3.getHint());
                if (status != 4) {
                    imageView.setEnabled(false);
                    imageView2.setEnabled(false);
                    editName.setEnabled(false);
                }else{
                    submits.setVisibility(View.VISIBLE);
                }
            }else{
                tv_status.setText("" + userInfo3.getHint());
                submits.setVisibility(View.VISIBLE);
            }
            if (status == 3) {
                bar_right.setVisibility(View.VISIBLE);
            }
        }
    }

    //选择名片图片
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopupwindow(int view_layout_id, int rootview_layout_id) {
        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        View rootview = LayoutInflater.from(this).inflate(rootview_layout_id, null);
        // The popup is stored both in this field and in the shared DialogUtil.popWindow, and
        // handleLogic receives the shared reference. It is full width, anchored to the bottom,
        // with the background dimmed to alpha 0.7.
        popWindow = DialogUtil.popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popwindow_view)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        handleLogic(popwindow_view, DialogUtil.popWindow);
    }

    /**
     * Each popup gets its own PhotoUtils with cropping off. Every option first dismisses the
     * popup. Option 0 starts the camera and option 1 the album, both through the base class's
     * getTakePhoto, and the result returns in takeSuccess.
     */
    private void handleLogic(View contentView, final CustomPopWindow mCustomPopWindow) {
        final PhotoUtils photoUtils = new PhotoUtils();
        photoUtils.setCrop(false);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    //拍照
                    case R.id.textView26:
                        photoUtils.onClick(0, getTakePhoto());//0拍照
                        break;
                    //从相册选择
                    case R.id.textView27:
                        photoUtils.onClick(1, getTakePhoto());//1相册
                        break;
                    //取消
                    case R.id.textView28:
                        mCustomPopWindow.dissmiss();
                        break;
                }
            }
        };
        contentView.findViewById(R.id.textView26).setOnClickListener(listener);
        contentView.findViewById(R.id.textView27).setOnClickListener(listener);
        contentView.findViewById(R.id.textView28).setOnClickListener(listener);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        if(imgType ==1){
            path = result.getImage().getOriginalPath();
            if (result.getImage().isCompressed()) {
                path = result.getImage().getCompressPath();
            }
            QTLog.e(path);
            Glide.with(SampleApplicationLike.getInstance()).load(new File(path)).into(imageView);
        }else{
            pathFan = result.getImage().getOriginalPath();
            if (result.getImage().isCompressed()) {
                pathFan = result.getImage().getCompressPath();
            }
            QTLog.e(pathFan);
            Glide.with(SampleApplicationLike.getInstance()).load(new File(pathFan)).into(imageView2);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back press and onFinish both leave through goHome(false).
        goHome(false);
    }

    @Override
    public void onFinish(View view) {
        goHome(false);
    }

    /**
     * With back set, it opens Success2Activity with a title and message and finishes. Otherwise it
     * just finishes when HomeActivity.IS_LOAD is set, or starts HomeActivity first when it is not.
     */
    private void goHome(boolean back) {
        if(back){
            Intent intent = new Intent(this,Success2Activity.class);
            intent.putExtra("titles","提交成功");
            intent.putExtra("content","已提交，我们将很快完成审核。请保持您的联系方式有效畅通并持续关注平台内容更新。");
            startActivity(intent);
            finish();
        }else if(HomeActivity.IS_LOAD){
            finish();
        }else {
            Intent intent = new Intent(this,HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
