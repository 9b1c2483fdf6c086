/*
 * Screen for submitting a business card for certification: the user types an institution name and
 * landline, picks a province, city and area, and photographs or picks a card image. A submit tap
 * runs getInfo, then checkInfo, then requestMingPianRZ, which posts the form with the image turned
 * into a string. The shared state ties these steps together: the address picker sets city_id,
 * takeSuccess sets iconPath and replaces the add-image drawable, getInfo packs the inputs into
 * ming_pian_info_rz, and showProgressbar creates the dialog that the response callbacks dismiss.
 */
package com.example.administrator.szb.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.New_ProvinceBean;
import com.example.administrator.szb.bean.RzBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.ChangeStatuUtil;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.Toasts;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MingPianActivity extends TakePhotoActivity {

    @Bind(R.id.mingpian_back)
    ImageView mingpianBack;
    @Bind(R.id.toolbar2)
    Toolbar toolbar2;
    @Bind(R.id.mingpian_addMP)
    ImageView mingpianAddMP;
    @Bind(R.id.mingpian_tjrz)
    Button mingpianTjrz;
    @Bind(R.id.mingpian_jgmc)
    EditText mingpianJgmc;
    @Bind(R.id.mingpian_zjh)
    EditText mingpianZjh;
    @Bind(R.id.mingpian_dz)
    TextView mingpianDz;

    /**
     * Obtained in the field initializer, so it exists before onCreate runs and is shared by both
     * image-picking paths.
     */
    TakePhoto take = getTakePhoto();
    CustomPopWindow popWindow;
    /**
     * Rebuilt by getInfo on each submit in fixed order: 0 name, 1 landline, 2 city id or "", 3
     * image marker or null; only indexes 0 to 2 are sent.
     */
    ArrayList<String> ming_pian_info_rz = new ArrayList<>();
    AlertDialog dialog;
    InputMethodManager imm;

    /**
     * Stays empty until takeSuccess stores the chosen image path.
     */
    String iconPath = "";
    /**
     * Written only by the picker callback, and only when the chosen area exists in the parsed
     * data.
     */
    String city_id = "";
    OptionsPickerView pvOptions;
    /**
     * The three lists run in parallel: province i, city j of that province, and area k of that
     * city share the index path (i, j, k).
     */
    private ArrayList<New_ProvinceBean.DataBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ming_pian_activity);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);

        // Adds this screen to the app-wide activity list held by the application object.
        SampleApplicationLike.getActivitiesInstance().add(this);

        imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

    }

    @RequiresApi(api = 19)
    @OnClick({R.id.mingpian_back, R.id.mingpian_addMP, R.id.mingpian_tjrz, R.id.mingpian_dz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mingpian_back:
                this.finish();
                break;
            case R.id.mingpian_addMP:
                // Hides the keyboard before the bottom popup opens; the focus checks avoid calling
                // getWindowToken on a null view.
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                showPopupwindow(R.layout.view_popupwindow_picture_choose, R.layout.ming_pian_activity);
                break;
            case R.id.mingpian_tjrz:
                tjrz();
                break;
            case R.id.mingpian_dz:
                if (imm.isActive() && getCurrentFocus() != null) {
                    if (getCurrentFocus().getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
                // Builds a new picker unless one is already on screen, so a second tap while it
                // shows does nothing.
                if (pvOptions != null) {
                    if (!pvOptions.isShowing()) {
                        addressChoose();
                    }
                } else {
                    addressChoose();
                }

                break;
        }
    }

    /**
     * Reparses the asset file on each call before showing the picker, so parsing must finish
     * before ShowPickerView reads the lists.
     */
    private void addressChoose() {
        initJsonData();
        ShowPickerView();
    }

    private void ShowPickerView() {// 弹出选择器
        // The shown text joins the three names with no separator; for picks (0, 1, 2) it is
        // options1Items[0]'s name plus options2Items[0][1] plus options3Items[0][1][2].
        pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                mingpianDz.setText(tx);
                // For a city with no areas the third list holds only "", so this check fails and
                // city_id keeps its previous value, which is "" if nothing was picked before.
                if (options1Items.get(options1).getNext().get(options2).getNext() != null
                        && options1Items.get(options1).getNext().get(options2).getNext().size() > 0
                        && options1Items.get(options1).getNext().get(options2).getNext().get(options3).getAreaname()
                        .equals(options3Items.get(options1).get(options2).get(options3))) {
                    String s = "" + options1Items.get(options1).getNext().get(options2).getNext().get(options3).getId();
                    city_id = s;
                }

            }
        })

                .setTitleText("地址选择")
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.toolbar_home))
                .setCancelColor(getResources().getColor(R.color.cancel))
                .setLineSpacingMultiplier(3)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();

        // The picker needs the three lists to match in shape, which initJsonData ensures by giving
        // each city at least one area entry.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void initJsonData() {//解析数据

        // Reads the whole asset file as one JSON string, which Gson then maps onto the province
        // bean.
        String JsonData = new GetJsonDataUtil().getJson(this, "New_pro.json");//获取assets目录下的json文件数据

        Gson gson = new Gson();
        New_ProvinceBean new_provinceBean = gson.fromJson(JsonData, New_ProvinceBean.class);
        ArrayList<New_ProvinceBean.DataBean> jsonBean = (ArrayList<New_ProvinceBean.DataBean>) new_provinceBean.getData();
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getNext().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getNext().get(c).getAreaname();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据,建议添加空字符串,防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getNext().get(c).getNext() == null
                        || jsonBean.get(i).getNext().get(c).getNext().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getNext().get(c).getNext().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getNext().get(c).getNext().get(d).getAreaname();

                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

    }

    @RequiresApi(api = 19)
    private void tjrz() {
        // Sends nothing unless every required field passes checkInfo.
        boolean flag = checkInfo();
        if (flag) {
            requestMingPianRZ();
        }
    }

    @RequiresApi(api = 19)
    private void requestMingPianRZ() {
        // The dialog must be created here because both response callbacks call dialog.dismiss().
        showProgressbar();
        Map<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("id", "" + SampleApplicationLike.getUserloginInstance().getId());
        // Turns the image at iconPath into a string, which is sent as the business field.
        String image_icon = ChangeStatuUtil.bitmapToString(iconPath);
        map.put("business", image_icon);
        // These indexes match the order getInfo writes; index 2 is the picked city id, not the
        // address text, which goes separately as particular_city.
        map.put("company", ming_pian_info_rz.get(0));
        map.put("work_tel", ming_pian_info_rz.get(1));
        map.put("city_id", ming_pian_info_rz.get(2));
        map.put("particular_city", mingpianDz.getText().toString().trim());

        HttpUtil.RequestGsonPost(SampleApplicationLike.getQueueInstance(), Request.Method.POST, RzBean.class,
                "https://www.app.example/api/user/BusinessImg", map, new Response.Listener<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        RzBean rzBean = (RzBean) response;
                        // A result of 1 is treated as success and opens the success screen; any
                        // other value shows the server's error message in a dialog.
                        if (rzBean.getResult() != 1) {
                            dialog.dismiss();
                            DialogUtil.showSimpleDialog(MingPianActivity.this,rzBean.getErr_msg());
                        } else {
                            dialog.dismiss();
                            startActivity(new Intent(MingPianActivity.this, MingPianSuccessActivity.class));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or parse error the dialog is closed and two toasts follow:
                        // the error text, then a retry prompt.
                        dialog.dismiss();
                        Toasts.show(MingPianActivity.this, "" + error.toString(), 0);
                        Toasts.show(MingPianActivity.this, "客官再试一次吧....", 0);
                    }
                });
    }

    private void showProgressbar() {
        // Touches outside do not close the progress dialog, so it stays until a callback dismisses
        // it.
        dialog = new SpotsDialog(this, R.style.Custom);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private boolean checkInfo() {
        getInfo();
        // Checks fields in order name, landline, address, image and shows a prompt only for the
        // first one that is empty; for example a filled name with an empty landline shows the
        // landline prompt and returns false.
        if (TextUtils.isEmpty(ming_pian_info_rz.get(0))) {
            DialogUtil.showSimpleDialog(this, "请输入机构名称");
        } else {
            if (TextUtils.isEmpty(ming_pian_info_rz.get(1))) {
                DialogUtil.showSimpleDialog(this, "请输入机构座机号");
            } else {
                if (TextUtils.isEmpty(ming_pian_info_rz.get(2))) {
                    DialogUtil.showSimpleDialog(this, "请输入机构地址");
                } else {
                    if (TextUtils.isEmpty(ming_pian_info_rz.get(3))) {
                        DialogUtil.showSimpleDialog(this, "请选择上传的名片");
                    } else {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private void getInfo() {
        ming_pian_info_rz.clear();
        ming_pian_info_rz.add(mingpianJgmc.getText().toString().trim());
        ming_pian_info_rz.add(mingpianZjh.getText().toString().trim());
        // When the address view still shows its prompt text, no address was picked, so "" goes in
        // and checkInfo rejects it.
        if (mingpianDz.getText().toString().trim().equals("请输入机构地址")) {
            ming_pian_info_rz.add("");
        } else {
            ming_pian_info_rz.add(city_id);
        }
        // Compares the image view's drawable state with the default add-image drawable; while it
        // is unchanged the marker is null, which TextUtils.isEmpty treats as empty.
        if (mingpianAddMP.getDrawable().getCurrent().getConstantState().equals(getResources().getDrawable(R.drawable.add_id_image).getConstantState())) {
            ming_pian_info_rz.add(null);
        } else {
            ming_pian_info_rz.add("has data");
        }
    }

    @RequiresApi(api = 19)
    private void showPopupwindow(int view_layout_id, int rootview_layout_id) {

        View popwindow_view = LayoutInflater.from(this).inflate(view_layout_id, null);
        // The freshly inflated root is used only as the parent view passed to showAtLocation.
        View rootview = LayoutInflater.from(this).inflate(rootview_layout_id, null);
        // The progress layout branch anchors the popup under the name field, blocks outside
        // dismissal and wires no buttons; the only call here passes the picture layout, which
        // takes the else branch.
        if (view_layout_id == R.layout.view_progressbar) {
            popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(popwindow_view)
                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                    .setBgDarkAlpha(0.7f)
                    .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT) //设置宽高
                    .setFocusable(true)
                    .setOutsideTouchable(false)
                    .create()
                    .showAsDropDown(mingpianJgmc);

        } else {

            popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                    .setView(popwindow_view)
                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                    .setBgDarkAlpha(0.7f)
                    .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT) //设置宽高
                    .setFocusable(true)
                    .setOutsideTouchable(true) //点击外部可以消失
                    .create()
                    .showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // Wires the popup's three buttons after it is shown, passing the popup so each click
            // can close it.
            handleLogic(popwindow_view, popWindow);

        }
    }

    private void handleLogic(View contentView, final CustomPopWindow mCustomPopWindow) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the chosen action runs, so the camera or gallery opens
                // over the plain screen.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.textView26:
                        takePhoto();
                        break;
                    case R.id.textView27:
                        chooseImage();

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

    private void chooseImage() {
        // setWithOwnCrop(false) means the TakePhoto library's own cropper is not used for this
        // crop.
        CropOptions cropOptions = new CropOptions.Builder().setAspectX(9999).setAspectY(9998).setWithOwnCrop(false).create();
        // Each pick gets a fresh output file from getImageUri; the result comes back through
        // takeSuccess, takeFail or takeCancel.
        take.onPickFromGalleryWithCrop(getImageUri(), cropOptions);
    }

    public void takePhoto() {
        CropOptions cropOptions = new CropOptions.Builder().setAspectX(9999).setAspectY(9998).setWithOwnCrop(false).create();
        take.onPickFromCaptureWithCrop(getImageUri(), cropOptions);
    }

    protected Uri imageUri;

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Replacing the drawable with the loaded image also makes getInfo treat the image as
        // present on the next submit.
        iconPath = result.getImage().getOriginalPath();
        Glide.with(SampleApplicationLike.getInstance()).load(new File(iconPath)).into(mingpianAddMP);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Also stores the URI in imageUri before returning it.
     */
    public Uri getImageUri() {
        File file = getImgFile();
        imageUri = Uri.fromFile(file);
        return imageUri;
    }

    private File getImgFile() {
        // Creates the szb/image folder under external storage if needed; the name uses the current
        // time in milliseconds, such as image<millis>.jpg, so repeated picks do not overwrite
        // earlier files.
        File file = new File(Environment.getExternalStorageDirectory() + "/szb/image");
        if (!file.exists()) {
            file.mkdirs();
        }
        File imgFile = new File(file, "image" + System.currentTimeMillis() + ".jpg");
        return imgFile;
    }
}
