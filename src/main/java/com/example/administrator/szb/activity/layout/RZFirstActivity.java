/*
 * Shows a certification screen: on start it posts the logged-in user's id to an approval-info
 * endpoint and, when the result is 1, fills a hint text plus the avatar and card front and back
 * images. Tapping the avatar or either card image records which slot is being edited in imageType
 * and opens a bottom popup whose two options hand off to PhotoUtils and the base activity's
 * take-photo object. takeSuccess then stores the picked file path for the slot named by imageType
 * and previews it. The submit button runs checkInfo and, on success, starts RZNextActivity with
 * the three local paths and the fetched RZInfo.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.GZXYActivity;
import com.example.administrator.szb.activity.PZYQActivity;
import com.example.administrator.szb.activity.base.BasePresenter;
import com.example.administrator.szb.activity.base.MVPBaseActivity;
import com.example.administrator.szb.bean.RZInfo;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.mpapi.MPResult;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.PhotoUtils;
import com.example.administrator.szb.util.QTLog;
import com.example.zhouwei.library.CustomPopWindow;
import com.jph.takephoto.model.TResult;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class RZFirstActivity extends MVPBaseActivity implements View.OnClickListener {
    private LinearLayout rz_center_ll_info;
    private TextView rz_center_text_info;
    private RoundedImageView rz_center_icon;
    private TextView rz_center_text_pzyq;
    private ImageView rz_center_image_mp;
    private ImageView rz_center_image_mp_fan;
    private LinearLayout rz_center_ll_tjzr;
    private TextView rz_center_text_zycn;
    private TextView rz_center_text_gwgy;
    private Button rz_center_btn_tjzr;
    private TextView bar_title;
    PhotoUtils photoUtils;
    //认证信息图像路径
    String iconPath="";
    String mpPath="";
    String mpPathFan="";
    /**
     * Selects which slot takeSuccess fills: 0 is the avatar, 1 the card front, 2 the card back. It
     * must be set before a photo result arrives.
     */
    int imageType = 0;
    /**
     * Stays null until the request succeeds, and is passed whole to the next screen.
     */
    RZInfo rzInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rzfirst);
        //默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; loading and navigation are handled directly in this activity.
        return null;
    }

    @Override
    protected void initView() {
        bar_title = (TextView) findViewById(R.id.bar_title);
        bar_title.setText("认证中心");
        rz_center_ll_info = (LinearLayout) findViewById(R.id.rz_center_ll_info);
        rz_center_text_info = (TextView) findViewById(R.id.rz_center_text_info);
        rz_center_icon = (RoundedImageView) findViewById(R.id.rz_center_icon);
        rz_center_image_mp = (ImageView) findViewById(R.id.rz_center_image_mp);
        rz_center_image_mp_fan= (ImageView) findViewById(R.id.rz_center_image_mp_fan);
        rz_center_text_pzyq = (TextView) findViewById(R.id.rz_center_text_pzyq);
        rz_center_ll_tjzr = (LinearLayout) findViewById(R.id.rz_center_ll_tjzr);
        rz_center_btn_tjzr = (Button) findViewById(R.id.rz_center_btn_tjzr);
        rz_center_text_gwgy = (TextView) findViewById(R.id.rz_center_text_gwgy);
        rz_center_text_zycn= (TextView) findViewById(R.id.rz_center_text_zycn);
    }

    @Override
    protected void initEvent() {
        photoUtils=new PhotoUtils();
        // Adds this activity to the application's shared activity list.
        SampleApplicationLike.getActivitiesInstance().add(this);
        rz_center_icon.setOnClickListener(this);
        rz_center_image_mp.setOnClickListener(this);
        rz_center_image_mp_fan.setOnClickListener(this);
        rz_center_text_pzyq.setOnClickListener(this);
        rz_center_text_gwgy.setOnClickListener(this);
        rz_center_text_zycn.setOnClickListener(this);
        rz_center_btn_tjzr.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        requestRzData();
    }
    List<MPResult.CardsinfoBean.ItemsBean> listMp=null;
    /**
     * Holds the most recently shown picture-source popup.
     */
    CustomPopWindow popWindow;
    private void requestRzData(){
        // The progress dialog opened here is closed by both the success and the error listener.
        DialogUtil.showIsoProgressbar(RZFirstActivity.this,"加载数据");
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("users_id",""+ SampleApplicationLike.getUserloginInstance().getId());
        GetJsonDataUtil.simpleMapToJsonStr(map);
        String url = "https://www.app.example/api/User/approveinfo";
        // The response arrives already parsed as RZInfo, so the listener only casts it.
        HttpUtil.RequestGsonPost(activity,SampleApplicationLike.getQueueInstance(),1, RZInfo.class, url, map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                DialogUtil.dismissDialog_ios();//请求完成，关闭界面
                rzInfo = (RZInfo) response;
                // Any result other than 1 leaves the screen on its layout defaults without a
                // message.
                if(rzInfo.getResult()==1){
                    initInfo();
                }
            }
        },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                DialogUtil.dismissDialog_ios();//请求完成，关闭界面
                DialogUtil.showToast(context,"网络异常！");
            }
        });
    }

    private void initInfo(){
        rz_center_text_info.setText(rzInfo.getData().getHint());
        // Each Glide load falls back to a bundled image on error, so an empty or unreachable URL
        // shows the default avatar or card placeholder.
        Glide.with(SampleApplicationLike.getInstance()).load(rzInfo.getData().getHeadimg()).error(R.drawable.mrtx).into(rz_center_icon);

        Glide.with(SampleApplicationLike.getInstance()).load(rzInfo.getData().getCard_photo()).error(R.mipmap.mp_zheng).into(rz_center_image_mp);
        Glide.with(SampleApplicationLike.getInstance()).load(rzInfo.getData().getCard_photo_back()).error(R.mipmap.mp_fan).into(rz_center_image_mp_fan);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rz_center_icon:
                // imageType is assigned after the popup opens, which still works because the photo
                // result only comes back after the user picks an option.
                showPopupwindow(R.layout.view_popupwindow_picture_choose,R.layout.rz_center_activity,true);
                imageType=0;
                break;
            case R.id.rz_center_text_pzyq:
                startActivity(new Intent(RZFirstActivity.this,PZYQActivity.class));
                break;
            case R.id.rz_center_image_mp:
                imageType=1;
                // Card images are picked without cropping, unlike the avatar.
                showPopupwindow(R.layout.view_popupwindow_picture_choose,R.layout.rz_center_activity,false);
                break;
            case R.id.rz_center_image_mp_fan:
                imageType=2;
                showPopupwindow(R.layout.view_popupwindow_picture_choose,R.layout.rz_center_activity,false);
                break;
            case R.id.rz_center_btn_tjzr:
                // Empty paths are still put into the intent, so the next screen gets an empty
                // string for any slot not picked on this screen.
                if(checkInfo()){
                    Intent intent = new Intent(context,RZNextActivity.class);
                    intent.putExtra("iconPath",iconPath);
                    intent.putExtra("mpPath",mpPath);
                    intent.putExtra("mpPathFan",mpPathFan);
                    intent.putExtra("rzInfo",rzInfo);
                    startActivity(intent);
                }
                break;
            case R.id.rz_center_text_gwgy:
                // The two agreement links open the same GZXYActivity and differ only in the title
                // and id extras.
                Intent intent_web=new Intent(this, GZXYActivity.class);
                intent_web.putExtra("title","顾问公约");
                intent_web.putExtra("id",5);
                startActivity(intent_web);
                break;
            case R.id.rz_center_text_zycn:
                Intent intent_web2=new Intent(this,GZXYActivity.class);
                intent_web2.putExtra("title","执业承诺");
                intent_web2.putExtra("id",3);
                startActivity(intent_web2);
                break;
        }
    }

    /**
     * The avatar and the card front each pass if a local path exists or the fetched data has a
     * non-empty URL for them; the card back is not checked. For example, with nothing picked and
     * headimg empty, it shows the avatar toast and returns false without checking the card. If
     * rzInfo or its data is null, a missing local path fails directly.
     */
    private boolean checkInfo(){
        if(TextUtils.isEmpty(iconPath)){
            if(rzInfo!=null && rzInfo.getData()!=null){
                if(TextUtils.isEmpty(rzInfo.getData().getHeadimg())){
                    DialogUtil.showToast(RZFirstActivity.this,"请选择头像");
                    return false;
                }
            }else {
                DialogUtil.showToast(RZFirstActivity.this,"请选择头像");
                return false;
            }
        }
        if(TextUtils.isEmpty(mpPath)){
            if(rzInfo!=null && rzInfo.getData()!=null){
                if(TextUtils.isEmpty(rzInfo.getData().getCard_photo())){
                    DialogUtil.showToast(RZFirstActivity.this,"请选择名片");
                    return false;
                }
            }else {
                DialogUtil.showToast(RZFirstActivity.this,"请选择名片");
                return false;
            }
        }
        return true;
    }

    //弹出菜单窗口
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void showPopupwindow(int view_layout_id,int rootview_layout_id,boolean crop){
        // The root view is inflated fresh and never attached; it is only passed to showAtLocation
        // as the anchor.
        View popwindow_view= LayoutInflater.from(RZFirstActivity.this).inflate(view_layout_id, null);
        View rootview= LayoutInflater.from(RZFirstActivity.this).inflate(rootview_layout_id, null);
        popWindow=new CustomPopWindow.PopupWindowBuilder(RZFirstActivity.this)
                .setView(popwindow_view)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Wires the popup's buttons after it is shown, passing the crop choice along.
        handleLogic(popwindow_view,popWindow,crop);
    }

    private void handleLogic(View contentView, final CustomPopWindow mCustomPopWindow, boolean crop){
        // The crop flag is stored on the shared PhotoUtils and stays in effect until the next
        // popup sets it again.
        photoUtils.setCrop(crop);
        View.OnClickListener listener = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Every tap closes the popup first, before the chosen option runs.
                if(mCustomPopWindow!=null){
                    mCustomPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.textView26:
                        // Options 0 and 1 are forwarded to PhotoUtils along with the base
                        // activity's take-photo object, which later reports back through
                        // takeSuccess.
                        photoUtils.onClick(0,getTakePhoto());
                        break;
                    case R.id.textView27:
                        photoUtils.onClick(1, getTakePhoto());
                        break;
                    case R.id.textView28:
                        // The third option only dismisses, which has already happened above.
                        mCustomPopWindow.dissmiss();
                        break;
                }
            }
        };
        /** 分别设置其监听*/
        contentView.findViewById(R.id.textView26).setOnClickListener(listener);
        // These ids must exist in the popup layout, since findViewById is called on its content
        // view.
        contentView.findViewById(R.id.textView27).setOnClickListener(listener);
        contentView.findViewById(R.id.textView28).setOnClickListener(listener);
    }

    @Override
    public void takeSuccess(TResult result) {
        // The base class handles the result first; this override only records and previews the
        // path.
        super.takeSuccess(result);
        if(imageType==0){
            // The compressed path replaces the original when compression was done. For example,
            // with an original of a.jpg and a compressed b.jpg, iconPath ends up as b.jpg.
            iconPath=result.getImage().getOriginalPath();
            if(result.getImage().isCompressed()){
                iconPath=result.getImage().getCompressPath();
            }
            // The local file preview replaces the server image shown by initInfo.
            Glide.with(SampleApplicationLike.getInstance()).load(new File(iconPath)).into(rz_center_icon);
            QTLog.e(iconPath);
        }else if(imageType==1){
            mpPath=result.getImage().getOriginalPath();
            if(result.getImage().isCompressed()){
                mpPath=result.getImage().getCompressPath();
            }
            // This path becomes the mpPath extra sent to the next screen.
            Glide.with(SampleApplicationLike.getInstance()).load(new File(mpPath)).into(rz_center_image_mp);
            QTLog.e(mpPath);
        }else if(imageType==2){
            // The card back goes through the same original-then-compressed choice but is never
            // checked by checkInfo.
            mpPathFan=result.getImage().getOriginalPath();
            if(result.getImage().isCompressed()){
                mpPathFan=result.getImage().getCompressPath();
            }
            // Logs the chosen path after the preview is loaded.
            Glide.with(SampleApplicationLike.getInstance()).load(new File(mpPathFan)).into(rz_center_image_mp_fan);
            QTLog.e(mpPathFan);
        }
    }
}
