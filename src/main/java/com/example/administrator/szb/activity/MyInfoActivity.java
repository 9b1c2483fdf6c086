/*
 * Shows the logged-in user's profile (avatar, nickname, signature, email and verification status)
 * and lets the user change each field. The profile is fetched from the server in initData and
 * again on every resume. Tapping a text row opens MyInfoEditActivity with a field code, or hands
 * off to the verification flow. Tapping the avatar row opens a bottom popup that offers two photo
 * sources through PhotoUtils. The chosen image's path arrives in takeSuccess, which previews it,
 * uploads it and then re-fetches the profile. The status field is seeded from the intent and
 * replaced by each profile response before it is passed on for verification.
 */
package com.example.administrator.szb.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.bean.UserInfo3;
import com.example.administrator.szb.common.CommonPost;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MyInfoActivity extends MVPBaseActivity implements View.OnClickListener {

    private LinearLayout head_img_ll, nick_name_ll, qian_name_ll, phone_ll, status_rz_ll, emails_ll;

    /**
     * Display mode from the intent: 1 hides the avatar row, its divider and the signature row, and
     * any other value shows all rows.
     */
    private int type = 0;

    private TextView bar_title;
    private CircleImageView head_img;
    private TextView nick_name;
    private TextView qian_name;
    private TextView status_rz;
    private TextView emails;
    private View lines;
    /**
     * Verification status code passed to CommonPost.goRz; it holds the intent's "status" extra (-1
     * if absent) until a profile response replaces it.
     */
    private int status = -1;

    /**
     * Set to true by MyInfoEditActivity after a successful edit and cleared here when a profile
     * arrives; the fetch itself runs on every resume whatever its value.
     */
    public static boolean isNeedRefresh = false;
    PhotoUtils photoUtils;
    /**
     * Local path of the image last picked for the avatar, written in takeSuccess and read by
     * requestUpdate.
     */
    String path = "";

    private UserInfo3 userInfo3 = null;
    /**
     * Avatar-source popup, kept so onDestroy can release it.
     */
    private CustomPopWindow popWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);

        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_title.setText("个人信息");

        photoUtils = new PhotoUtils();

    }


    @Override
    protected void onDestroy() {
        // Hands the popup to DialogUtil for release and drops the reference before the base
        // teardown runs.
        DialogUtil.releasePopWindow(popWindow);
        popWindow = null;
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen makes its HTTP calls directly.
        return null;
    }

    @Override
    protected void initView() {
        head_img_ll = (LinearLayout) findViewById(R.id.head_img_ll);
        head_img = (CircleImageView) findViewById(R.id.head_img);
        nick_name_ll = (LinearLayout) findViewById(R.id.nick_name_ll);
        nick_name = (TextView) findViewById(R.id.nick_name);
        qian_name_ll = (LinearLayout) findViewById(R.id.qian_name_ll);
        qian_name = (TextView) findViewById(R.id.qian_name);
        phone_ll = (LinearLayout) findViewById(R.id.phone_ll);
        status_rz_ll = (LinearLayout) findViewById(R.id.status_rz_ll);
        status_rz = (TextView) findViewById(R.id.status_rz);
        emails_ll = (LinearLayout) findViewById(R.id.emails_ll);
        emails = (TextView) findViewById(R.id.emails);
        lines = findViewById(R.id.lines);

    }

    @Override
    protected void initEvent() {
        head_img_ll.setOnClickListener(this);
        nick_name_ll.setOnClickListener(this);
        qian_name_ll.setOnClickListener(this);
        phone_ll.setOnClickListener(this);
        status_rz_ll.setOnClickListener(this);
        emails_ll.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // status keeps this intent value until initUser overwrites it, so a failed fetch still
        // leaves a usable code for the verification row.
        type = getIntent().getIntExtra("type", 0);
        status = getIntent().getIntExtra("status", -1);
        if (type == 1) {
            lines.setVisibility(View.GONE);
            head_img_ll.setVisibility(View.GONE);
            qian_name_ll.setVisibility(View.GONE);
        }
        requestUserInfo();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetching on each resume picks up values saved in MyInfoEditActivity, which finishes
        // itself after a successful save.
        requestUserInfo();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_img_ll:

                // The second layout is inflated only to act as the parent view for showing the
                // popup at the bottom of the screen.
                showPopupwindow(R.layout.view_popupwindow_picture_choose, R.layout.activity_my_info);

                break;
            case R.id.nick_name_ll:
                // Each text row launches the same edit screen with a field code: 1 nickname, 3
                // signature, 4 phone, 2 email.
                Intent intent = new Intent(context, MyInfoEditActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.qian_name_ll:
                Intent intent1 = new Intent(context, MyInfoEditActivity.class);
                intent1.putExtra("type", 3);
                startActivity(intent1);
                break;
            case R.id.phone_ll:

                // The phone row needs the stored "user_phone" value, because the edit screen sends
                // it as "tel" when checking the password; if it is missing, a toast is shown and
                // nothing opens.
                if (TextUtils.isEmpty(SPUtils.getDatasString("user_phone"))) {
                    Toasts.show(context, "数据异常", 1000);
                    return;
                }
                Intent intent2 = new Intent(context, MyInfoEditActivity.class);
                intent2.putExtra("type", 4);
                intent2.putExtra("phone", SPUtils.getDatasString("user_phone"));
                startActivity(intent2);

                break;
            case R.id.status_rz_ll:
                CommonPost.goRz(activity, status);

                break;
            case R.id.emails_ll:
                Intent intent4 = new Intent(context, MyInfoEditActivity.class);
                intent4.putExtra("type", 2);
                startActivity(intent4);
                break;
        }

    }

    /**
     * Posts the request code and user id, parses the reply into UserInfo3 and fills the views; on
     * failure the views keep whatever they already show.
     */
    private void requestUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("code", HttpUtil.getParam());
        params.put("id", SPUtils.getUserId());

        String url = "https://www.api-host.example/api/User/user_message";
        HttpUtils.post(activity, url, params, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String r) {
                isNeedRefresh = false;

                userInfo3 = JSON.parseObject(r, new TypeReference<UserInfo3>() {
                });

                initUser(userInfo3);
            }

            @Override
            public void onFailure(int requestCode, String msg) {


            }
        });
    }

    private void initUser(UserInfo3 userInfo3) {
        // The avatar URL is loaded through the application instance, with a default image shown if
        // loading fails.
        Glide.with(SampleApplicationLike.getInstance()).load(userInfo3.getHeadimg()).error(R.mipmap.default_header_s).into(head_img);

        status = userInfo3.getStatusName();
        // Null fields leave the matching text view unchanged rather than blanking it.
        if (userInfo3.getNick_name() != null)
            nick_name.setText(userInfo3.getNick_name());
        if (userInfo3.getEmail() != null)
            emails.setText(userInfo3.getEmail());
        if (userInfo3.getStatus() != null)
            status_rz.setText(userInfo3.getStatus());

        if (userInfo3.getSketch() != null)
            qian_name.setText(userInfo3.getSketch());
    }


    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopupwindow(int view_layout_id, int rootview_layout_id) {
        //设置contentView
        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        View rootview = LayoutInflater.from(this).inflate(rootview_layout_id, null);

        // The built popup is stored in both this activity's field and DialogUtil.popWindow, and
        // handleLogic reads it back from the latter.
        popWindow = DialogUtil.popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popwindow_view)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        handleLogic(popwindow_view, DialogUtil.popWindow);
    }

    /**
     * One listener serves the three popup buttons, and every tap first dismisses the popup:
     * textView26 calls PhotoUtils with 0, textView27 with 1, both with the TakePhoto instance, and
     * textView28 only closes.
     */
    private void handleLogic(View contentView, final CustomPopWindow mCustomPopWindow) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.textView26:
                        photoUtils.onClick(0, getTakePhoto());
                        break;
                    case R.id.textView27:
                        photoUtils.onClick(1, getTakePhoto());

                        break;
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
        // The original, unprocessed path of the picked image is kept; the file is read again later
        // for the upload.
        path = result.getImage().getOriginalPath();
        QTLog.e(path);
        // Shows the local file at once, before the upload finishes.
        Glide.with(SampleApplicationLike.getInstance()).load(new File(path)).into(head_img);
        requestUpdate();
    }

    /**
     * Sends the picked image, encoded by ChangeStatuUtil.bitmapToString, to the same update
     * endpoint that MyInfoEditActivity uses for text fields. The progress dialog is dismissed on
     * both outcomes.
     */
    private void requestUpdate() {

        if (path != null) {
            DialogUtil.showIsoProgressbar(context, "正在上传...");

            Map<String, Object> params = new HashMap<>();
            params.put("code", HttpUtil.getParam());
            params.put("users_id", SPUtils.getUserId());
            params.put("content", ChangeStatuUtil.bitmapToString(path));
            // Field code 5 selects the avatar on this endpoint; the edit screen sends 1–3 for text
            // fields.
            params.put("type", 5);

            String url = "https://www.api-host.example/api/User/update_users";
            HttpUtils.post(activity, url, params, new OnResultListener() {
                @Override
                public void onSuccess(int requestCode, String data) {
                    DialogUtil.dismissDialog_ios();
                    Toasts.show(context, data, 1000);
                    // Re-fetches so that the avatar URL from the server replaces the local
                    // preview.
                    requestUserInfo();
                }

                @Override
                public void onFailure(int requestCode, String msg) {
                    DialogUtil.dismissDialog_ios();
                    Toasts.show(context, "上传头像失败", 1000);
                }
            });
        }

    }

    /**
     * Returns a file Uri for a new, not yet created jpg in the app's image folder on external
     * storage.
     */
    public Uri getImageUri() {
        File file = getImgFile();
        Uri uri = Uri.fromFile(file);
        return uri;
    }

    private File getImgFile() {
        File tempFile = new File(Environment.getExternalStorageDirectory() + "/szb/image");

        // Creates the folder chain if it is missing; the image file itself is not created here.
        if (!tempFile.exists()) {
            tempFile.mkdirs();
        }
        // The name is "image" plus the current millisecond count plus ".jpg", so calls made at
        // least a millisecond apart get distinct files.
        tempFile = new File(tempFile, "image" + System.currentTimeMillis() + ".jpg");
        return tempFile;
    }


}
