/*
 * Lets the user pick a video from device storage, upload it to Qiniu storage, and publish it with
 * a title to the server. Tapping the picture icon requests storage permissions, and a grant opens
 * the system video picker. The picked video is read from the media store, previewed, and passed to
 * upLoadVideo. A successful upload stores the public URL in url_vidio, which the publish button
 * requires along with a non-empty title before requestFB posts them. A progress dialog covers the
 * upload, and the uploader polls isCancelled, which the back key sets, to abort it.
 */
package com.example.administrator.szb.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.example.administrator.szb.R;
import com.example.administrator.szb.activity.base.BaseActivity;
import com.example.administrator.szb.bean.QNBean;
import com.example.administrator.szb.bean.SPFBBean;
import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.tinkerutil.SampleApplicationLike;
import com.example.administrator.szb.util.DialogUtil;
import com.example.administrator.szb.util.GetJsonDataUtil;
import com.example.administrator.szb.util.Toasts;
import com.example.administrator.szb.util.TokenUtil;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class SPFBActivity extends BaseActivity {


    @Bind(R.id.spfb_image_fh)
    ImageView spfbImageFh;
    @Bind(R.id.spfb_text_fb)
    TextView spfbTextFb;
    @Bind(R.id.spfb_edit_title)
    EditText spfbEditTitle;
    @Bind(R.id.spfb_image_picture)
    ImageView spfbImagePicture;
    @Bind(R.id.spfb_image_picture_up)
    ImageView spfbImagePictureUp;
    @Bind(R.id.spfb_image_picture_up_test)
    ImageView spfbImagePictureUpTest;

    /**
     * One dialog serves every upload; its message is replaced with the current percentage while
     * the upload runs.
     */
    private ProgressDialog insertDialog;
    /**
     * Marked volatile so the write in onBackPressed is seen by whichever thread polls
     * isCancelled() from the upload options.
     */
    private volatile boolean isCancelled = false;
    /**
     * onRequestPermissionsResult compares against this value to recognise the storage request made
     * in requestCameraPermission.
     */
    private int REQUEST_PERMISSION_CODE = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spfb_activity);
        ButterKnife.bind(this);
        SampleApplicationLike.getActivitiesInstance().add(this);
        insertDialog = new ProgressDialog(this);
        insertDialog.setMessage("正在插入图片...");
        // Taps outside the dialog do not dismiss it, so it stays up until progress reaches 100 or
        // the upload completes.
        insertDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * API 23 is needed only because the picture branch calls requestPermissions; the back and
     * publish branches do not.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.spfb_image_fh, R.id.spfb_text_fb, R.id.spfb_image_picture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.spfb_image_fh:
                finish();
                break;
            case R.id.spfb_text_fb:
                toDorequestFB();
                break;
            case R.id.spfb_image_picture:
                requestCameraPermission();
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is checked, which is READ_EXTERNAL_STORAGE because results follow
        // the order of the requested array; an empty array counts as a denial.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            boolean allGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (!allGranted) {
                Toasts.show(this, "授权失败", Toast.LENGTH_SHORT);
            } else {
                chooseVideo();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestCameraPermission() {
        try {
            // The answer arrives asynchronously in onRequestPermissionsResult, and the picker
            // opens from there rather than here.
            requestPermissions(new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION_CODE);
        } catch (Exception ex) {

        }
    }

    private void toDorequestFB() {
        // The checks run in order, title first and then the upload URL; each one shows a dialog
        // and stops. A title made only of spaces fails because it is trimmed.
        if (TextUtils.isEmpty(spfbEditTitle.getText().toString().trim())) {
            DialogUtil.showSimpleDialog(this, "请输入标题");
            return;
        }
        // url_vidio stays empty until an upload completes successfully, so publishing is refused
        // while an upload is running or after one has failed.
        if (TextUtils.isEmpty(url_vidio)) {
            DialogUtil.showSimpleDialog(this, "选择上传的视频");
            return;
        }
        requestFB();
    }

    private void chooseVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        // onActivityResult tests for request code 1 before it reads the picked video.
        startActivityForResult(intent, 1);
    }


    private void requestFB() {
        // The body carries the code from HttpUtil.getParam, the trimmed title, the logged-in
        // user's id, and the uploaded video URL as content.
        HashMap<String, String> map = new HashMap<>();
        map.put("code", HttpUtil.getParam());
        map.put("title", spfbEditTitle.getText().toString().trim() + "");
        map.put("users_id", SampleApplicationLike.getUserloginInstance().getId() + "");
        map.put("content", url_vidio + "");
        String url = "https://www.app.example/api/Article/issusvideo";
        GetJsonDataUtil.simpleMapToJsonStr(map);
        // The reply is parsed into SPFBBean. Only result 1 shows success and closes the screen;
        // any other result leaves the screen open without a message, and a Volley error shows the
        // failure toast.
        HttpUtil.RequestGsonPost(activity, SampleApplicationLike.getQueueInstance(), Request.Method.POST, SPFBBean.class, url, map, new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                SPFBBean jobLogResult = (SPFBBean) response;
                if (jobLogResult.getResult() == 1) {
                    Toasts.show(SPFBActivity.this, "发布成功", Toast.LENGTH_SHORT);
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toasts.show(SPFBActivity.this, "发布失败", Toast.LENGTH_SHORT);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode must be RESULT_OK, so a cancelled picker falls through here and does nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // The picked URI is queried with no projection, so every media-store column is
            // available to the lookups below.
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws when a column is absent; the catch below
                        // then logs the error and no upload starts.
                        int ids = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                        String desc = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        // This file-system path from the DATA column drives the thumbnail, the
                        // preview and the upload.
                        String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        int videoID = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        Bitmap bm = ThumbnailUtils.createVideoThumbnail(path,
                                MediaStore.Images.Thumbnails.MICRO_KIND);
                        // The preview image is made visible and loaded by Glide from the local
                        // file before the upload begins.
                        spfbImagePictureUp.setVisibility(View.VISIBLE);
                        File file = new File(path);
                        Glide.with(this).load(file).into(spfbImagePictureUp);
                        String videopath = path;
                        upLoadVideo(videopath);
                    }
                } catch (Exception e) {
                    Log.e("pdf", "onActivityResult: " + e.toString());
                } finally {
                    // Closing in finally releases the cursor whether the lookup succeeded, found
                    // no row, or threw.
                    cursor.close();
                }
            }
        }
    }

    /**
     * Parses the upload response JSON into QNBean to read the stored key.
     */
    Gson gson = new Gson();
    String url_vidio = "";
    String videoPath = "";
    /**
     * The token is fetched once, when the activity instance is constructed, so every upload from
     * this screen uses the same token.
     */
    String token = TokenUtil.getToken();

    /**
     * 上传视频
     * @param videopath
     */
    private void upLoadVideo(String videopath) {
        File localFile = new File(videopath);
        // The object name is the current epoch milliseconds plus .mp4; for example, 123456789
        // gives 123456789.mp4. Two uploads therefore get different names unless they start in the
        // same millisecond.
        String downimgName = System.currentTimeMillis() + ".mp4";
        // Resetting the message to 0 before showing the dialog keeps an earlier upload's last
        // percentage from appearing.
        insertDialog.setMessage("0");
        insertDialog.show();
        // put uploads localFile under downimgName with the token. The options built below pass no
        // custom params and no MIME type, turn off the CRC check, and supply the progress and
        // cancellation callbacks.
        SampleApplicationLike.getUpLoadManager().put(localFile, downimgName, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        insertDialog.dismiss();
                        // On success, the key taken from the response body, not downimgName, is
                        // appended to the public host to form url_vidio; on failure, url_vidio
                        // keeps its previous value.
                        if (info.isOK()) {
                            Toasts.show(SPFBActivity.this, "ok", Toast.LENGTH_LONG);
                            QNBean qnBean = gson.fromJson(info.response.toString(), QNBean.class);
                            url_vidio = "https://pic.app.example/" + qnBean.getKey();
                        } else {
                            Log.i("qiniu", "Upload Fail");
                            try {
                                Toasts.show(SPFBActivity.this, "上传失败。。。", Toast.LENGTH_SHORT);
                            } catch (Exception e) {
                            }
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                                // percent is a fraction from 0 to 1, so 0.457 becomes 45.7, is
                                // truncated to 45, and shows as 45%.
                                int pe = (int) (percent * 100);
                                insertDialog.setMessage(pe + "%");

                                // The dialog is dismissed here when progress reaches 100, and
                                // also by the completion handler when the upload ends.
                                if (pe == 100) {
                                    insertDialog.dismiss();
                                }
                            }
                        }, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {

                        // Returns true once the back key has been pressed, which tells the
                        // uploader to stop.
                        return isCancelled;
                    }
                }));
    }



    @Override
    public void onBackPressed() {
        // The flag is set before the activity finishes, so a running upload sees the cancellation
        // on its next poll.
        isCancelled = true;
        super.onBackPressed();
    }

}
