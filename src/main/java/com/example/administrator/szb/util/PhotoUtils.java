package com.example.administrator.szb.util;

import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;

import java.io.File;

/**
 * Starts a camera shot (0) or a gallery pick (1) through TakePhoto, with compression and an
 * optional square crop. The result arrives in the activity's takeSuccess.
 */
public class PhotoUtils {
    private boolean crop = false;
    private int limit = 1;

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    //多选时最多可选的张数
    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void onClick(int which, TakePhoto takePhoto) {
        File file = new File(Environment.getExternalStorageDirectory(), "/szb/image/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);

        // At most about 200KB and 800px, without a progress dialog.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(200 * 1024).setMaxPixel(800).create();
        takePhoto.onEnableCompress(config, false);

        if (which == 0) {//拍照
            if (crop) {
                takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
            } else {
                takePhoto.onPickFromCapture(imageUri);
            }
        } else {//相册
            if (crop) {
                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
            } else if (limit > 1) {
                takePhoto.onPickMultiple(limit);
            } else {
                takePhoto.onPickFromGallery();
            }
        }
    }

    //正方形裁剪
    private CropOptions getCropOptions() {
        return new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
    }
}
