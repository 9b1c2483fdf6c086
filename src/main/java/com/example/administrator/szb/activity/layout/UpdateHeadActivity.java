/*
 * Lets the user pick a new avatar from a bottom popup, preview it and upload it. initData shows
 * the current image from the "img" extra. Tapping the avatar opens the popup, whose two options
 * pass a mode and getTakePhoto() to PhotoUtils. The picked image arrives in takeSuccess, which
 * stores its local path in imgIcon and previews it. The button uploads only once imgIcon is set,
 * and a successful upload, the back key and onFinish all leave through goHome.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.HomeActivity;
import com.example.administrator.szb.activity.Success2Activity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.ChangeStatuUtil;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.PhotoUtils;
import com.example.administrator.szb.util.SPUtils;
import com.example.administrator.szb.util.Toasts;
import com.example.zhouwei.library.CustomPopWindow;
import com.jph.takephoto.model.TResult;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

//修改头像
public class UpdateHeadActivity extends MVPBaseActivity {
    private TextView bar_title;
    private RoundedImageView rz_center_icon;
    private Button btn;

    PhotoUtils photoUtils;

    /**
     * head_img holds the "img" extra and is used only for the first preview; imgIcon stays null
     * until takeSuccess and gates the upload.
     */
    private String head_img=null;
    private String imgIcon=null;
    /**
     * Kept so onDestroy can release the popup that showPopupwindow created.
     */
    private CustomPopWindow popWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_head);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        photoUtils = new PhotoUtils();

        btn = (Button) findViewById(R.id.btn);
        rz_center_icon = (RoundedImageView) findViewById(R.id.rz_center_icon);
        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_title.setText("更换头像");
    }

    @Override
    protected void initEvent() {
        rz_center_icon.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onClick(View v) {
                // Passes the picker layout, this screen's own layout as the anchor root, and true
                // so picked images are cropped.
                showPopupwindow(R.layout.view_popupwindow_picture_choose, R.layout.activity_update_head, true);
            }
        });

        btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Nothing is sent until an image has been picked, even if an avatar was already
                // shown from the Intent.
                if(TextUtils.isEmpty(imgIcon)){
                    Toasts.show(context,"请选择头像");
                }else{
                    updateHeadImg();
                }
            }
        });
    }

    @Override
    protected void initData() {
        head_img = getIntent().getStringExtra("img");
        if(!TextUtils.isEmpty(head_img)){
            // Glide gets the application instance rather than this activity as its context.
            Glide.with(SampleApplicationLike.getInstance()).load(head_img).into(rz_center_icon);
        }
    }

    @Override
    public void onBackPressed() {
        goHome(false);
    }

    @Override
    protected void onDestroy() {
        // The popup is released and the field cleared before the base class tears the activity
        // down.
        DialogUtil.releasePopWindow(popWindow);
        popWindow = null;
        super.onDestroy();
    }

    @Override
    public void onFinish(View view) {
        goHome(false);
    }

    /**
     * 切换到主页
     * @param back 是否先返回
     */
    private void goHome(boolean back){
        // true goes to the success page; false only finishes when HomeActivity.IS_LOAD is set,
        // otherwise it starts HomeActivity first.
        if(back){
            Intent intent=new Intent(this, Success2Activity.class);
            intent.putExtra("titles","提交成功");
            intent.putExtra("content","已提交，我们将很快完成审核。请保持您的联系方式有效畅通并持续关注平台内容更新。");
            startActivity(intent);
            finish();
        }else if(HomeActivity.IS_LOAD){
            finish();
        }else {
            Intent intent=new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Sends the stored user id and the picked image converted by ChangeStatuUtil.bitmapToString.
     * Success leaves through the success page; failure only closes the dialog, so the user stays
     * and can press the button again.
     */
    public void updateHeadImg(){
        DialogUtil.showIsoProgressbar(context,"上传中...");
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SPUtils.getUserId());
        params.put("headimg",ChangeStatuUtil.bitmapToString(imgIcon));
        HttpUtils.post(activity, "https://www.app-server.example/api/User/updateHeadImg", params, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String result) {
                DialogUtil.dismissDialog_ios();
                goHome(true);
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                DialogUtil.dismissDialog_ios();
            }
        });
    }




    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopupwindow(int view_layout_id, int rootview_layout_id, boolean crop) {
        //创建并显示popWindow
        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        // A freshly inflated copy of the screen layout, used only as the view handed to
        // showAtLocation.
        View rootview = LayoutInflater.from(this).inflate(rootview_layout_id, null);
        // The built popup is stored both here and in DialogUtil's static popWindow, and
        // handleLogic receives the static one.
        popWindow = DialogUtil.popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popwindow_view)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);


        handleLogic(popwindow_view, DialogUtil.popWindow, crop);
    }

    //处理各个view的逻辑
    private void handleLogic(View contentView, final CustomPopWindow mCustomPopWindow, boolean crop) {
        // The crop flag is set before either option can be tapped, so it applies to both choices
        // in this popup.
        photoUtils.setCrop(crop);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap closes the popup first. The first two options then pass mode 0 or 1 to
                // PhotoUtils together with getTakePhoto(), while the third only closes it.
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
        // The compressed file is preferred when the library reports compression; otherwise the
        // original path is kept.
        imgIcon = result.getImage().getOriginalPath();
        if (result.getImage().isCompressed()) {
            imgIcon = result.getImage().getCompressPath();
        }
        // The preview is loaded from the local file, the same path updateHeadImg will convert and
        // upload.
        Glide.with(SampleApplicationLike.getInstance()).load(new File(imgIcon)).into(rz_center_icon);
    }
}
