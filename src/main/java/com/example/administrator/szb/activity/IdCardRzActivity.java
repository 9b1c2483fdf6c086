/*
 * Collects a portrait photo, a typed real name and photos of both sides of an ID card, then
 * submits them in one POST request. Tapping an image slot stores the slot's number in the static
 * type, hides the keyboard and opens a bottom sheet offering camera, gallery or cancel. The photo
 * library's takeSuccess callback then saves the picked file's path for that slot and shows the
 * image in the matching view. The submit button first runs checkInfo, which rebuilds
 * id_card_info_rz from the views; only if that passes is the request sent, and its result opens a
 * success screen or an error dialog.
 */
package com.example.administrator.szb.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.RzBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.ChangeStatuUtil;
import com.example.administrator.szb.util.DialogUtil;
import com.example.zhouwei.library.CustomPopWindow;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

import de.hdodenhof.circleimageview.CircleImageView;

import dmax.dialog.SpotsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 身份证认证界面
 */
public class IdCardRzActivity extends TakePhotoActivity{

    @Bind(R.id.imageView2)
    CircleImageView imageView2;
    @Bind(R.id.textView6)
    TextView textView6;
    @Bind(R.id.editText)
    EditText editText;
    @Bind(R.id.view)
    View view;
    @Bind(R.id.textView20)
    TextView textView20;
    @Bind(R.id.view2)
    View view2;
    @Bind(R.id.textView22)
    TextView textView22;
    @Bind(R.id.textView23)
    TextView textView23;
    @Bind(R.id.textView24)
    TextView textView24;
    @Bind(R.id.space14)
    View space14;
    @Bind(R.id.imageView7)
    ImageView imageView7;
    @Bind(R.id.space15)
    View space15;
    @Bind(R.id.imageView15)
    ImageView imageView15;
    @Bind(R.id.button)
    Button button;
    @Bind(R.id.id_card_fh)
    ImageView idCardFh;
    //拍照界面
    TakePhoto take = getTakePhoto();
    @Bind(R.id.guideline)
    Guideline guideline;

    //文件存放路径
    String iconPath = "";
    /**
     * These hold the last picked portrait, card front and card back paths. takeSuccess writes one
     * of them per result according to type, and requestTjzl reads all three when it builds the
     * image parameters.
     */
    String icon_Path = "";
    String image_z_Path = "";
    String image_f_Path = "";
    /**
     * Records which slot the next photo result belongs to: 0 portrait, 1 card front, 2 card back.
     * Because it is static, it is shared by every instance of this activity.
     */
    private static int type = 0;
    /**
     * getInfo fills this in a fixed order: 0 portrait marker, 1 trimmed name, 2 front marker, 3
     * back marker. A marker is null for a slot still showing its placeholder and the string "has
     * data" otherwise.
     */
    ArrayList<String> id_card_info_rz = new ArrayList<String>();
    // 照片路径
    protected Uri imageUri;
    InputMethodManager imm;
    /**
     * Created by showProgressbar and dismissed by both request callbacks, so it must exist before
     * the request is sent.
     */
    AlertDialog dialog;

    /**
     * The layout is set before ButterKnife.bind so the required views exist when it runs. The
     * activity is also added to the application's shared activity list, and the input method
     * service is cached for hiding the keyboard later.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rz_activity_choose_image);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Reads the whole file into memory through a 1 MB buffer and decodes the bytes in one pass.
     * Returns null when the file is missing, unreadable or not decodable, and logs the reason
     * instead of throwing. The stream is closed in finally whether or not reading failed.
     */
    public Bitmap getBitmapFromPath(String path) {
        Bitmap bm = null;
        if (!new File(path).exists()) {
            System.err.println("getBitmapFromPath: file not exists");
        } else {
            byte[] buf = new byte[1024 * 1024];
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(path);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                int n;
                while ((n = fis.read(buf, 0, buf.length)) != -1) {
                    bos.write(buf, 0, n);
                }
                byte[] data = bos.toByteArray();
                int len = data.length;
                bm = BitmapFactory.decodeByteArray(data, 0, len);
                if (bm == null) {
                    System.out.println("len= " + len);
                    System.err.println("path: " + path + "  could not be decode!!!");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bm;
    }

    /**
     * Re-encodes the bitmap as JPEG at quality 100 and returns the Base64 text as bytes rather
     * than the raw JPEG; a null bitmap gives null.
     */
    public byte[] getImageBytes(Bitmap bm) {
        if (bm == null)
            return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        return Base64.encode(bytes, Base64.DEFAULT);
    }

    /**
     * Takes the result's original path and routes it by type. For example, after a tap on
     * imageView7, type is 1, so the path goes to image_z_Path and is loaded into imageView7. Glide
     * is given the application instance, not this activity. A type outside 0 to 2 updates only
     * iconPath.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        iconPath = result.getImage().getOriginalPath();
        switch (type) {
            case 0:
                icon_Path = iconPath;
                Glide.with(SampleApplicationLike.getInstance()).load(new File(iconPath)).into(imageView2);
                break;
            case 1:
                image_z_Path = iconPath;
                Glide.with(SampleApplicationLike.getInstance()).load(new File(iconPath)).into(imageView7);
                break;
            case 2:
                image_f_Path = iconPath;
                Glide.with(SampleApplicationLike.getInstance()).load(new File(iconPath)).into(imageView15);
                break;
        }
    }

    /**
     * Both this and takeCancel only defer to the base class, and no slot path changes, so a failed
     * or cancelled pick leaves the previous image and path in place.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * The three image slots share one pattern: set type, hide the keyboard only when it is active
     * and a focused view with a window token exists, then open the picker sheet. Type has to be
     * set before the sheet opens because takeSuccess reads it when the photo comes back.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @OnClick({R.id.imageView2, R.id.id_card_fh, R.id.textView24, R.id.imageView7, R.id.imageView15, R.id.button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView2:
                type = 0;
                if (imm.isActive()&&getCurrentFocus() != null)
                    if (getCurrentFocus().getWindowToken() != null)
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                showPopupwindow();
                break;
            case R.id.id_card_fh:
                finish();
                break;
            case R.id.textView24:
                // Starts PZYQActivity on top of this screen without finishing it, so returning
                // goes back here with the entered data intact.
                Intent intent = new Intent(this, PZYQActivity.class);
                startActivity(intent);
                break;
            case R.id.imageView7:
                type = 1;
                if (imm.isActive()&&getCurrentFocus() != null)
                    if (getCurrentFocus().getWindowToken() != null)
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                showPopupwindow();
                break;
            case R.id.imageView15:
                type = 2;
                if (imm.isActive()&&getCurrentFocus() != null)
                    if (getCurrentFocus().getWindowToken() != null)
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                showPopupwindow();
                break;
            case R.id.button:
                tjzl();
                break;
        }
    }

    /**
     * Validation gates the request. checkInfo also refills id_card_info_rz, which requestTjzl then
     * reads for the name, so the two must run in this order.
     */
    private void tjzl() {
        //判空
        boolean flag = checkInfo();
        if(flag){
            requestTjzl();
        }
    }

    /**
     * The progress dialog is shown before the parameters are built, so both callbacks have a
     * dialog to dismiss. The three stored paths are turned into strings by
     * ChangeStatuUtil.bitmapToString and sent as form fields with the logged-in user's id and a
     * code from HttpUtil. The name is read from index 1 of id_card_info_rz, which only holds
     * current data right after checkInfo.
     */
    private void requestTjzl() {
        showProgressbar();
        RequestQueue queueInstance = SampleApplicationLike.getQueueInstance();
        int method = Request.Method.POST;
        Class clazz = RzBean.class;
        String url = "https://www.appserver.example/api/user/SeniorCertified";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("code", HttpUtil.getParam());
        // Concatenating an empty string turns the numeric id into its decimal text, since the
        // parameter map holds only strings.
        params.put("id", SampleApplicationLike.getUserloginInstance().getId() + "");
        params.put("id_number", "000000000000000000");
        params.put("name", id_card_info_rz.get(1));
        String icon_Path_image = ChangeStatuUtil.bitmapToString(icon_Path);
        params.put("zhenshi_img", icon_Path_image);
        String image_z_Path_img = ChangeStatuUtil.bitmapToString(image_z_Path);
        params.put("identity_z", image_z_Path_img);
        String image_f_Path_img = ChangeStatuUtil.bitmapToString(image_f_Path);
        params.put("identity_f", image_f_Path_img);

        Response.Listener<RzBean> listener = new Response.Listener<RzBean>() {
            @Override
            public void onResponse(RzBean rzBean) {
                // Only a result of exactly 1 counts as success. Any other value shows the server's
                // err_msg in a dialog and keeps the user on this screen to correct the input.
                if (1 == rzBean.getResult()){
                    dialog.dismiss();
                    Intent intent = new Intent(IdCardRzActivity.this,IdCardRzSuccessActivity.class);
                    startActivity(intent);
                }else{
                    dialog.dismiss();
                    DialogUtil.showSimpleDialog(IdCardRzActivity.this,rzBean.getErr_msg());
                }
            }
        };
        // Network or parse failures also dismiss the dialog, then show the error's text as a toast
        // and write it to the log.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dialog.dismiss();
                DialogUtil.showToast(IdCardRzActivity.this,volleyError.toString());
                Log.e("提交认证错误",volleyError.toString());
            }
        };
        HttpUtil.RequestGsonPost( queueInstance,  method,  clazz,  url,  params, listener, errorListener);
    }

    private void showProgressbar() {
        // Each call replaces the field with a new dialog. Touches outside do not close it, so it
        // stays until a request callback dismisses it.
        dialog = new SpotsDialog(this, R.style.Custom);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Checks the four entries in order and stops at the first empty one, prompting for that item
     * only. For example, with a portrait set and the name blank, only the name prompt appears and
     * false is returned. TextUtils.isEmpty treats the null markers from getInfo as empty.
     */
    private boolean checkInfo() {
        // 0---真正头像imageView2
        // 1---真实姓名editText
        // 2---身份证正面
        // 3---身份证背面
        getInfo();
        if(TextUtils.isEmpty(id_card_info_rz.get(0))){
            DialogUtil.showSimpleDialog(IdCardRzActivity.this,"请上传头像");
        }else if(TextUtils.isEmpty(id_card_info_rz.get(1))){
            DialogUtil.showSimpleDialog(IdCardRzActivity.this,"请输入真实姓名");
        }else if(TextUtils.isEmpty(id_card_info_rz.get(2))){
            DialogUtil.showSimpleDialog(IdCardRzActivity.this,"请上传身份证正面");
        }else if(TextUtils.isEmpty(id_card_info_rz.get(3))){
            DialogUtil.showSimpleDialog(IdCardRzActivity.this,"请上传身份证背面");
        }else{
            return true;
        }
        return false;
    }
    /**
     * Decides whether a slot is empty by comparing the constant state of the view's current
     * drawable with that of the slot's placeholder resource. While the placeholder is shown they
     * match and null is added; once takeSuccess has loaded a picture, the drawable differs and
     * "has data" is added. The list is cleared first, so each submit yields exactly four entries.
     */
    private void getInfo() {
        id_card_info_rz.clear();
        //真实头像
        if (imageView2.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.drawable.mrtx).getConstantState()) {
            id_card_info_rz.add(null);
        } else {
            id_card_info_rz.add("has data");
        }


        //真实姓名
        id_card_info_rz.add(editText.getText().toString().trim());
        //身份证正面
        if (imageView7.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.drawable.sfz_zm).getConstantState()) {
            id_card_info_rz.add(null);
        } else {
            id_card_info_rz.add("has data");
        }

        //身份证反面
        if (imageView15.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.drawable.sfz_fm).getConstantState()) {
            id_card_info_rz.add(null);
        } else {
            id_card_info_rz.add("has data");
        }

    }

    /**
     * Builds a full-width, wrap-height sheet shown at the bottom centre, with the background
     * dimmed to 0.7 alpha. The sheet is focusable and closes on outside touches; handleLogic then
     * wires its three options to this window.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopupwindow() {

        // popupWindow布局文件
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_popupwindow_picture_choose, null);
        // 在屏幕底部创建popupWindow实例

        CustomPopWindow mCustomPopWindow;

        View parentView = LayoutInflater.from(this).inflate(R.layout.rz_activity_choose_image, null);

        //注意enableBackgroundDark---背景半透明
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.7f) // 控制亮度
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        //处理popWindow 显示内容
        handleLogic(contentView, mCustomPopWindow);
    }
    /**
     * 处理弹出显示内容、点击事件等逻辑
     *
     * @param contentView 弹出窗的内容view
     * @param mCustomPopWindow 弹出窗的内容
     */
    private void handleLogic(View contentView, final CustomPopWindow mCustomPopWindow) {
        // A single listener serves all three options. It closes the sheet first, then starts the
        // camera for textView26 or the gallery for textView27; textView28 only closes the sheet.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCustomPopWindow) {
                    mCustomPopWindow.dissmiss();
                }

                switch (v.getId()) {

                    case R.id.textView26://拍照
                        takePhoto();
                        break;
                    case R.id.textView27:
                        chooseImage();
                        break;
                    case R.id.textView28:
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
    //选择照片
    private void chooseImage() {

        // Gallery and camera use the same crop options, with the photo library's own cropping
        // turned off, and both write to a new file from getImageUri.
        CropOptions cropOptions = new CropOptions.Builder().setAspectX(9999).setAspectY(9998).setWithOwnCrop(false).create();


        take.onPickFromGalleryWithCrop(getImageUri(), cropOptions);
    }

    /**
     * 拍照/照相
     */
    public void takePhoto() {
        CropOptions cropOptions = new CropOptions.Builder().setAspectX(9999).setAspectY(9998).setWithOwnCrop(false).create();
        take.onPickFromCaptureWithCrop(getImageUri(), cropOptions);
    }

    /**
     * 拿到照片路径
     */
    public Uri getImageUri() {
        // Each call makes a new file, so every pick gets its own output and imageUri always holds
        // the latest one.
        File file = getImgFile();
        imageUri = Uri.fromFile(file);

        return imageUri;
    }

    /**
     * 创建照片文件
     */
    private File getImgFile() {
        // Files go into szb/image on external storage, and the directory and any missing parents
        // are created on first use. Each name is "image" plus the current time in milliseconds
        // plus ".jpg".
        File file = new File(Environment.getExternalStorageDirectory() + "/szb/image");
        if (!file.exists()) {
            file.mkdirs();
        }
        File file1 = new File(file, "image" + System.currentTimeMillis() + ".jpg");
        return file1;
    }
}
