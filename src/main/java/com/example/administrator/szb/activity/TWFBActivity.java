/*
 * Article composer: the user types a title, builds a body of text and images in a RichTextEditor,
 * and publishes it. Picking up to nine images leads to takeSuccess. It inserts each local image
 * into the editor at once while uploading the file with the stored token, and each successful
 * upload adds its public URL to the static RichTextEditor.URL_IMAGE list. Publishing goes from
 * requestFB to checkInfo, which fills twfb_info with the trimmed title and the body as an HTML
 * page, then to doRequestFB, which posts both with the user id. A result of 1 clears URL_IMAGE and
 * closes the screen.
 */
package com.example.administrator.szb.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.example.administrator.szb.R;
import com.example.administrator.szb.bean.FBZXBean;
import com.example.administrator.szb.bean.QNBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.Toasts;
import com.example.administrator.szb.util.TokenUtil;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.sendtion.xrichtext.RichTextEditor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TWFBActivity extends TakePhotoActivity {

    @Bind(R.id.twfb_fh)
    ImageView twfbFh;
    @Bind(R.id.twfb_text_fb)
    TextView twfbTextFb;
    @Bind(R.id.twfb_edit_bt)
    EditText twfbEditBt;
    @Bind(R.id.et_new_content)
    RichTextEditor et_new_content;
    @Bind(R.id.twfb_image_choose)
    ImageView twfbImageChoose;
    @Bind(R.id.twfb_ll)
    LinearLayout twfbLl;

    private ProgressDialog insertDialog;


    private Subscription subsInsert;
    private Subscription subsLoading;
    /**
     * Appended to each upload key so that two files started in the same millisecond still get
     * different keys, such as <millis>_0.jpg and <millis>_1.jpg.
     */
    private int upCount = 0;
    TakePhoto take = getTakePhoto();

    /**
     * One-based progress counter shared by all upload callbacks of one pick; insertImagesSync
     * resets it to 1, and each successful upload advances it.
     */
    int i = 1;
    /**
     * Read once when the activity is constructed and reused for every upload.
     */
    String token = TokenUtil.getToken();

    Gson gson = new Gson();
    /**
     * Filled by getInfo: index 0 holds the trimmed title, and index 1 holds the body HTML or an
     * empty string.
     */
    ArrayList<String> twfb_info = new ArrayList<>();
    FBZXBean fbzxBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.twfb_activity);
        ButterKnife.bind(this);
        // URL_IMAGE is static, so URLs left by an earlier article are dropped before this one
        // starts.
        RichTextEditor.URL_IMAGE.clear();

        // One dialog is reused for every image batch, and its message is rewritten as uploads
        // report back.
        insertDialog = new ProgressDialog(this);
        insertDialog.setMessage("正在插入图片...");
        insertDialog.setCanceledOnTouchOutside(false);
    }

    private void chooseImage() {
        // Limits one pick to nine images; the result arrives in takeSuccess.
        take.onPickMultiple(9);
    }

    @OnClick({R.id.twfb_fh, R.id.twfb_text_fb, R.id.twfb_image_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.twfb_fh:
                finish();
                break;
            case R.id.twfb_text_fb:
                requestFB();
                break;
            case R.id.twfb_image_choose:
                chooseImage();
                break;
        }
    }

    private void requestFB() {
        // Starts false, so if checkInfo throws, nothing is posted.
        boolean info=false ;
        try {
            info = checkInfo();
        } catch (Exception e) {
            e.toString();
        }
        if(info){
            try {
                doRequestFB();
            } catch (Exception e) {
                Toasts.show(TWFBActivity.this,"网络异常，再试一次吧。。。", Toast.LENGTH_SHORT);
            }
        }
    }

    private void doRequestFB() {
        // Disabled to block a second submit while one is in flight. It is enabled again when the
        // request fails or the server rejects it.
        twfbTextFb.setEnabled(false);
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        // The user id comes from the login object held by the application; + "" turns it into a
        // string for the map.
        map.put("id", SampleApplicationLike.getUserloginInstance().getId() + "");
        // Both twfb_info entries are present here, because checkInfo filled them and passed before
        // this call.
        map.put("title", twfb_info.get(0));
        map.put("content", twfb_info.get(1));

        GetJsonDataUtil.simpleMapToJsonStr(map);

        HttpUtil.RequestGsonPost(SampleApplicationLike.getQueueInstance(), 1, FBZXBean.class, "https://www.app.example/api/Article/add_article", map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                fbzxBean = (FBZXBean) response;
                // Only result 1 counts as published; any other value shows the server's err_msg
                // and re-enables the publish button.
                if (fbzxBean.getResult() == 1) {
                    Toasts.show(TWFBActivity.this, "发布成功", Toast.LENGTH_SHORT);
                    // URL_IMAGE is cleared only after a successful publish, so after a rejected or
                    // failed post the uploaded URLs stay for the retry.
                    RichTextEditor.URL_IMAGE.clear();
                    finish();
                } else {
                    twfbTextFb.setEnabled(true);
                    Toasts.show(TWFBActivity.this, fbzxBean.getErr_msg() + "", Toast.LENGTH_SHORT);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                twfbTextFb.setEnabled(true);
                error.toString();
                Toasts.show(TWFBActivity.this,"网络异常，再试一次吧。。。", Toast.LENGTH_SHORT);
            }
        });
    }


    private boolean checkInfo() {
        getInfo();
        // The title is checked first, so when both are empty only the title prompt appears; either
        // prompt makes the method return false.
        if (TextUtils.isEmpty(twfb_info.get(0))) {
            DialogUtil.showSimpleDialog(this, "请输入标题");
        } else if (TextUtils.isEmpty(twfb_info.get(1))) {
            DialogUtil.showSimpleDialog(this, "请输入内容");
        } else {
            return true;
        }
        return false;
    }

    private void getInfo() {
        twfb_info.clear();
        twfb_info.add(twfbEditBt.getText().toString().trim());
        // Empty editor content stays an empty string so that checkInfo still catches it; wrapping
        // it in the HTML page would always give non-empty text.
        if (TextUtils.isEmpty(getEditData())) {
            twfb_info.add("");
        } else {
            twfb_info.add("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title></title></head><body>" + getEditData() + "</body></html>");
        }
    }


    /**
     * 获取富文本内容
     */
    private String getEditData() {
        // Text blocks become <p> with HTML-escaped text, and images become <img> with an escaped
        // path. Items with neither are skipped. Example: "a<b" becomes "<p>a&lt;b</p>".
        List<RichTextEditor.EditData> editList = et_new_content.buildEditData();
        StringBuffer content = new StringBuffer();
        for (RichTextEditor.EditData itemData : editList) {
            // inputStr is tested first, so a block carrying both values is written only as text.
            if (itemData.inputStr != null) {
                content.append("<p>" + TextUtils.htmlEncode(itemData.inputStr) + "</p>");
            } else if (itemData.imagePath != null) {
                content.append("<img src=\"").append(TextUtils.htmlEncode(itemData.imagePath)).append("\"/>");
            }
        }
        return content.toString();
    }

    @Override
    public void takeSuccess(TResult result) {
        // The base handler runs first; then the picked images are uploaded and inserted.
        super.takeSuccess(result);
        insertImagesSync(result);
    }

//上传图片
    private void upImage(String file_path, String tokens, final TResult result) {

        File data = new File(file_path);
        // upCount is post-incremented, so the next file gets the next number.
        String key = System.currentTimeMillis() + "_" + (upCount++) + ".jpg";
        String token = tokens;

        SampleApplicationLike.getUpLoadManager().put(data, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // The message is set before i advances, so the first callback reports 1 of N. With
                // 3 images, the successes report 1/3, 2/3 and 3/3, and the third closes the dialog
                // because i equals 3 before it becomes 4.
                insertDialog.setMessage("正在上传第" + i + "/" + result.getImages().size() + "图片");
                if (info.isOK()) {
                    if (i == result.getImages().size()) {
                        insertDialog.dismiss();
                    }
                    i++;
                    Log.i("qiniu", "Upload Success");
                    // The response JSON carries the stored key; joining it to the image host gives
                    // the URL kept in URL_IMAGE.
                    QNBean b = gson.fromJson(info.response.toString(), QNBean.class);
                    String url_imag = "https://pic.app.example/" + b.getKey();
                    RichTextEditor.URL_IMAGE.add(url_imag);
                    Toasts.show(TWFBActivity.this, "ok", Toast.LENGTH_LONG);
                } else {
                    // One failed upload closes the dialog even while other files are still
                    // uploading, and i is not advanced.
                    Toasts.show(TWFBActivity.this, "上传图片失败。。。", Toast.LENGTH_SHORT);
                    insertDialog.dismiss();
                }
            }
        }, null);
    }

    private void insertImagesSync(final TResult data) {
        i = 1;
        insertDialog.setMessage("正在上传第" + i + "(" + data.getImages().size() + ")图片");
        insertDialog.show();
        subsInsert = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // Measures the editor so that getMeasuredWidth in onNext has a width to pass
                    // to insertImage.
                    et_new_content.measure(0, 0);
                    ArrayList<TImage> photos = data.getImages();
                    for (TImage tImage : photos) {
                        // upImage only starts the upload and returns; onNext then inserts the
                        // local path right away, so images appear before their uploads finish.
                        upImage(tImage.getOriginalPath(), token, data);
                        subscriber.onNext(tImage.getOriginalPath());
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
            }
        }).onBackpressureBuffer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {
                        // Adds an empty text block after the last image so the user has a place to
                        // keep typing.
                        et_new_content.addEditTextAtIndex(et_new_content.getLastIndex(), "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors thrown while emitting paths end the stream here; images already
                        // inserted stay in the editor.
                        Toasts.show(TWFBActivity.this,"插入失败" + e.getMessage(), Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onNext(String imagePath) {
                        et_new_content.insertImage(imagePath, et_new_content.getMeasuredWidth());
                    }
                });
    }
}
