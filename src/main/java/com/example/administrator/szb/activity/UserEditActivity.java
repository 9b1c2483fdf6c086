/*
 * Lets the logged-in user edit their avatar, nickname, signature and business-card image. On
 * creation it posts the user id to a profile endpoint and, when the result is 1, fills the form.
 * Tapping the avatar or the card image records which one in `who` and opens a bottom popup
 * offering the gallery or the camera. The TakePhoto crop result arrives in takeSuccess, which
 * stores the file path for that image. Saving reads the form into useredit_info, checks the
 * required entries, posts the fields with both images passed through
 * ChangeStatuUtil.bitmapToString, and on success calls the static isRefresh callback and finishes.
 */
package com.example.administrator.szb.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.RzBean;
import com.example.administrator.szb.bean.UserEditBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.ChangeStatuUtil;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.Toasts;
import com.example.zhouwei.library.CustomPopWindow;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

import de.hdodenhof.circleimageview.CircleImageView;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class UserEditActivity extends TakePhotoActivity{

    @Bind(R.id.useredit_image_icon)
    CircleImageView usereditImageIcon;
    @Bind(R.id.useredit_text_bc)
    TextView usereditTextBc;
    @Bind(R.id.toolbar9)
    Toolbar toolbar9;
    @Bind(R.id.useredit_edit_nc)
    EditText usereditEditNc;
    @Bind(R.id.useredit_text_nc)
    TextView usereditTextNc;
    @Bind(R.id.textView55)
    TextView textView55;
    @Bind(R.id.useredit_text_ms)
    TextView usereditTextMs;
    @Bind(R.id.useredit_edit_ms)
    EditText usereditEditMs;
    @Bind(R.id.textView61)
    TextView textView61;
    @Bind(R.id.textView62)
    TextView textView62;
    @Bind(R.id.useredit_image_addMP)
    ImageView usereditImageAddMP;
    @Bind(R.id.useredit_image_fh)
    ImageView usereditImageFh;
    CustomPopWindow popWindow;
    /**
     * Obtained once during construction; both the camera flow and the gallery flow use this
     * instance.
     */
    TakePhoto take = getTakePhoto();
    /**
     * Stay empty until a crop succeeds, then hold the path of the chosen avatar (iconPath) or
     * business card (mpPath). doRequestSava passes each one to bitmapToString.
     */
    String iconPath="";
    String mpPath="";
    /**
     * 0 means the avatar and 1 means the business card. onViewClicked sets it before opening the
     * popup, and takeSuccess reads it to decide which path and view to update.
     */
    private int who=0;          //判断是谁的拍照
    /**
     * getInfo rebuilds this on every save with four entries in fixed order: the avatar marker, the
     * nickname, the signature and the card marker. null in a marker slot means the view still
     * shows its default placeholder.
     */
    ArrayList<String> useredit_info=new ArrayList<String>();
    InputMethodManager imm;
    /**
     * Static, so it is shared by every instance of this activity. It is called with 1 after a
     * successful save.
     */
    public static isRefresh isRefresh;

    protected Uri imageUri;
    /**
     * Created by showProgressbar and dismissed in every response branch of doRequestSava.
     */
    AlertDialog dialog;
    UserEditBean userEditBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_edit_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);             //竖屏
        // Registers this activity in the application-wide activity list.
        SampleApplicationLike.getActivitiesInstance().add(this);
        imm=(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);            //软键盘隐藏
        // Binding runs before the profile request, so the response handler finds the view fields
        // already set.
        ButterKnife.bind(this);

        requestUserInfo();
    }

    private void requestUserInfo() {
        HashMap<String,String> map=new HashMap<>();
        // The form carries the shared code parameter and the logged-in user's id as a string.
        map.put("code", HttpUtil.getParam());
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId()+"");
        String url="https://www.service.example/api/User/update_information";
        GetJsonDataUtil.simpleMapToJsonStr(map);
        // The response is delivered as a UserEditBean. A result of 1 fills the form; any other
        // value shows the server's err_msg. The `+""` turns a null message into the text "null"
        // instead of passing null.
        HttpUtil.RequestGsonPost(SampleApplicationLike.getQueueInstance(), Request.Method.POST,UserEditBean.class, url, map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                userEditBean= (UserEditBean) response;
                if (userEditBean.getResult()==1){
                    initView();
                }else{
                    Toasts.show(UserEditActivity.this,userEditBean.getErr_msg()+"",0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toasts.show(UserEditActivity.this,"网络异常",0);
            }
        });
    }

    /**
     * Each value is applied only when it is non-empty, so the layout's placeholders remain
     * otherwise. The Glide error drawables, mrtx and add_id_image, are the same placeholders
     * getInfo compares against, so an image that fails to load still counts as not set.
     */
    private void initView(){
        if (!TextUtils.isEmpty(userEditBean.getData().getHeadimg())){
            Glide.with(UserEditActivity.this).load(userEditBean.getData().getHeadimg()).error(R.drawable.mrtx).into(usereditImageIcon);
        }
        if (!TextUtils.isEmpty(userEditBean.getData().getNick_name())){
            usereditEditNc.setText(userEditBean.getData().getNick_name());
        }
        if (!TextUtils.isEmpty(userEditBean.getData().getSketch())){
            usereditEditMs.setText(userEditBean.getData().getSketch());
        }
        if (!TextUtils.isEmpty(userEditBean.getData().getBusiness())){
            Glide.with(UserEditActivity.this).load(userEditBean.getData().getBusiness()).error(R.drawable.add_id_image).into(usereditImageAddMP);
        }
    }

    public interface isRefresh {
        void doSomeThing(int id);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.useredit_image_icon, R.id.useredit_text_bc, R.id.useredit_image_fh,R.id.useredit_image_addMP})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.useredit_image_icon:
                who = 0;
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // The second layout is inflated fresh and passed only as the anchor for
                // showAtLocation.
                showPopupwindow(R.layout.view_popupwindow_picture_choose, R.layout.user_edit_activity);
                break;
            case R.id.useredit_image_addMP:
                who = 1;
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                showPopupwindow(R.layout.view_popupwindow_picture_choose, R.layout.user_edit_activity);
                break;
            case R.id.useredit_text_bc:
                requestSava();
                break;
            case R.id.useredit_image_fh:
                finish();
                break;
        }
    }

    /**
     * Posting happens only when checkInfo returns true; otherwise checkInfo has already shown the
     * reason.
     */
    private void requestSava(){
        boolean b=checkInfo();
        if (b){
            doRequestSava();
        }
    }

    private void doRequestSava() {
        // The progress dialog is shown before the request starts, so `dialog` is set by the time
        // any callback dismisses it.
        showProgressbar();
        HashMap<String,String> map=new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("id", SampleApplicationLike.getUserloginInstance().getId()+"");
        // Index 1 is the nickname, which checkInfo has already required to be non-empty.
        map.put("nick_name", useredit_info.get(1));         //昵称不能让为空
        // An empty signature (index 2) is replaced by a fixed default text.
        if (TextUtils.isEmpty(useredit_info.get(2)))
            map.put("sketch", "赶紧给自己加一句签名吧。。。");
        else
            map.put("sketch", useredit_info.get(2));
        // If either encoding throws, both images are sent as "0". For example, if iconPath encodes
        // but mpPath throws, the headimg value already put is overwritten with "0" too.
        try{
            map.put("headimg", ChangeStatuUtil.bitmapToString(iconPath));
            map.put("business", ChangeStatuUtil.bitmapToString(mpPath));
        }catch (Exception e){
            map.put("headimg", "0");
            map.put("business", "0");
        }

        HttpUtil.RequestGsonPost(SampleApplicationLike.getQueueInstance(), Request.Method.POST,
                RzBean.class, "https://www.service.example/api/User/au",
                map,new Response.Listener(){
                    @Override
                    public void onResponse(Object response) {
                        RzBean rzBean= (RzBean) response;
                        // When the result is not 1, the dialog closes and the server's message is
                        // shown, and the user stays on this screen.
                        if (rzBean.getResult()!=1){
                            dialog.dismiss();
                            DialogUtil.showSimpleDialog(UserEditActivity.this, rzBean.getErr_msg());
                        }else {
                            // On success the callback receives 1 and then the activity finishes.
                            isRefresh.doSomeThing(1);
                            dialog.dismiss();
                            finish();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.toString();
                dialog.dismiss();
                Toasts.show(UserEditActivity.this,"网络异常",0);
            }
        });
    }

    private void showProgressbar() {
        // A new dialog is created on each save, and touching outside it does not cancel it.
        dialog=new SpotsDialog(UserEditActivity.this, R.style.Custom);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Checks run in the order avatar, nickname, business card; only the first failure is shown
     * before returning false. For example, a default avatar with an empty nickname shows only the
     * avatar prompt. The signature is optional.
     */
    private boolean checkInfo() {
        getInfo();
        if (TextUtils.isEmpty(useredit_info.get(0))) {
            DialogUtil.showSimpleDialog(UserEditActivity.this, "请添加头像");
        } else if (TextUtils.isEmpty(useredit_info.get(1))) {
            DialogUtil.showSimpleDialog(UserEditActivity.this, "请输入昵称");
        } else if (TextUtils.isEmpty(useredit_info.get(3))) {
            DialogUtil.showSimpleDialog(UserEditActivity.this, "请选择上传的名片");
        }else {
            return true;
        }
        return false;
    }

    private void getInfo() {
        useredit_info.clear();
        //得到初始状态的Drawble        解决了本地的判空
        Drawable.ConstantState tx_ConstantState = this.getResources().getDrawable(R.drawable.mrtx).getConstantState();
        // Drawables inflated from the same cached resource share a ConstantState, so identity
        // equality means the placeholder is still shown. getCurrent covers container drawables. An
        // image loaded by Glide has a different state, so it counts as data.
        if (usereditImageIcon.getDrawable().getCurrent().getConstantState() == tx_ConstantState) {
            useredit_info.add(null);
        } else {
            useredit_info.add("has data");
        }
        useredit_info.add(usereditEditNc.getText().toString().trim());
        useredit_info.add(usereditEditMs.getText().toString().trim());
        Drawable.ConstantState id_image_ConstantState = this.getResources().getDrawable(R.drawable.add_id_image).getConstantState();
        if (usereditImageAddMP.getDrawable().getCurrent().getConstantState() == id_image_ConstantState) {
            useredit_info.add(null);
        } else {
            useredit_info.add("has data");
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopupwindow(int view_layout_id,int rootview_layout_id) {
        // 一个自定义的布局，作为显示的内容
        View contentView= LayoutInflater.from(this).inflate(view_layout_id, null);
        View rootview = LayoutInflater.from(this).inflate(rootview_layout_id, null);
        // Builds a full-width, wrap-height popup at the bottom centre with the background dimmed
        // to 0.7. It is focusable and dismissed by outside touches. handleLogic then wires its
        // three rows.
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)//显示大小
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //处理popWindow 显示内容
        handleLogic(contentView,popWindow);
    }

    /**
     * One listener serves all three rows and dismisses the popup first on any click. textView27
     * opens the gallery, textView26 opens the camera, and textView28 cancels.
     */
    private void handleLogic(View contentView, final CustomPopWindow mCustomPopWindow) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.textView27://从相册选择
                        chooseImage();
                        break;
                    case R.id.textView26://拍照
                        takePhoto();
                        break;
                    case R.id.textView28://取消
                        mCustomPopWindow.dissmiss();
                        break;
                    default:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.textView26).setOnClickListener(listener);
        contentView.findViewById(R.id.textView27).setOnClickListener(listener);
        contentView.findViewById(R.id.textView28).setOnClickListener(listener);
    }

    public void takePhoto(){
        CropOptions co;
        // No custom cropper is used. The output goes to a fresh file from getImageUri, and
        // TakePhoto reports back through takeSuccess, takeFail or takeCancel.
        co = new CropOptions.Builder().setAspectX(9999).setAspectY(9998).setWithOwnCrop(false).create();
        take.onPickFromCaptureWithCrop(getImageUri(), co);
        //启动相机进行拍照，（可选）同时配置裁切参数
    }

    //得到uri
    public  Uri getImageUri() {
        // Each call makes a new file name and overwrites imageUri with its URI.
        File file = getImgFile();
        imageUri =  Uri.fromFile(file);
        return imageUri;
    }

    //因为要选择指定路径用于存放拍照的照片，所以要先得File文件，然后把Uri返回
    private File getImgFile(){
        // The directory is szb/image under external storage and is created if it does not exist.
        File img_file = new File(Environment.getExternalStorageDirectory() + "/szb/image");
        if(!img_file.exists())
            img_file.mkdirs();
        // The name is "image" plus the current milliseconds plus ".jpg"; for example, 123 gives
        // image123.jpg.
        img_file = new File(img_file, "image" + System.currentTimeMillis()+".jpg");
        return img_file;
    }

    //从相册选择图片并裁切
    private void chooseImage() {
        CropOptions co;
        // Uses the same crop options as takePhoto, but picks the image from the gallery.
        co = new CropOptions.Builder().setAspectX(9999).setAspectY(9998).setWithOwnCrop(false).create();
        take.onPickFromGalleryWithCrop(getImageUri(), co);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // `who` chooses the target. 0 stores iconPath and shows the file in the avatar, and 1
        // stores mpPath and shows it in the card image. Glide loads with the application instance.
        if (who==0) {
            iconPath=result.getImage().getOriginalPath();
            Glide.with(SampleApplicationLike.getInstance()).load(new File(iconPath)).into(usereditImageIcon);
        }else if(who==1){
            mpPath=result.getImage().getOriginalPath();
            Glide.with(SampleApplicationLike.getInstance()).load(new File(mpPath)).into(usereditImageAddMP);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }
}
