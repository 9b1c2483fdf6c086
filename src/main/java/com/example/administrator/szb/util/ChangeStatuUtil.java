package com.example.administrator.szb.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;

/**
 * 沉浸式状态栏, and images turned into Base64 text for upload.
 */
public class ChangeStatuUtil {

    //透明状态栏(登录/注册)
    public static void setTranslucentStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Decodes the file at most about 800 px on its longer side, compresses it as JPEG 60% and
     * returns the Base64 text. An empty path or a file that does not decode gives "".
     */
    public static String bitmapToString(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int inSampleSize = 1;
        int longer = Math.max(options.outWidth, options.outHeight);
        while (longer / (inSampleSize * 2) >= 800) {
            inSampleSize *= 2;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bm = BitmapFactory.decodeFile(filePath, options);
        if (bm == null) {
            return "";
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        bm.recycle();
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }
}
