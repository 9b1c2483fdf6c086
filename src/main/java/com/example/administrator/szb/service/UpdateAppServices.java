package com.example.administrator.szb.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.example.administrator.szb.bean.DownIngBean;
import com.example.administrator.szb.util.UpdateAppService;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new APK named by the "url" extra and reports each whole percent as a DownIngBean
 * on EventBus (HomeActivity hands them to UpdateAppService.showPoping). At 100 it opens the
 * installer. isFail is 0 while all is well and 1 when the download failed.
 */
public class UpdateAppServices extends Service {
    /**
     * True while a download runs; UpdateAppService does not offer the update again meanwhile.
     */
    public static boolean isStart = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (isStart) {
            return START_NOT_STICKY;
        }
        final String url = intent.getStringExtra("url");
        isStart = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private void download(String url) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/szb");
        File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
        try {
            dir.mkdirs();
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code());
            }
            long total = response.body().contentLength();
            InputStream in = response.body().byteStream();
            OutputStream out;
            try {
                out = new FileOutputStream(file);
            } catch (IOException e) {
                response.close();
                throw e;
            }
            try {
                byte[] buf = new byte[8192];
                long done = 0;
                int last = 0;
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    done += len;
                    // 100 is only sent once the file is complete.
                    int progress = total > 0 ? (int) (done * 99 / total) : 0;
                    if (progress > last) {
                        last = progress;
                        post(progress, null, url, 0);
                    }
                }
            } finally {
                out.close();
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            finish();
            post(0, null, url, 1);
            return;
        }
        // The download is over before the 100 event, so the popup's dismiss does not reopen it.
        finish();
        post(100, file.getAbsolutePath(), url, 0);
        install(file);
    }

    private void finish() {
        isStart = false;
        UpdateAppService.isDowning = false;
        stopSelf();
    }

    private void post(int progress, String path, String url, int isFail) {
        DownIngBean bean = new DownIngBean();
        bean.setProgress(progress);
        bean.setPath(path);
        bean.setUrl(url);
        bean.setIsFail(isFail);
        EventBus.getDefault().post(bean);
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // config.MyFileProvider is declared in the manifest under this authority.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }
}
