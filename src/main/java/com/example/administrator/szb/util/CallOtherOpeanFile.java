/*
 * Downloads a URL to a local file and opens a file with another app. downLoad streams the body on
 * a new thread and then sends exactly one Message to the handler. That message is handled on the
 * handler's own looper, so the caller must create the handler where it wants the result. openFile
 * is separate: it takes a File, picks a MIME type from its extension and starts an ACTION_VIEW
 * intent.
 */
package com.example.administrator.szb.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Downloads an attachment and opens it with another app.
 */
public class CallOtherOpeanFile {
    /**
     * Used to find the storage folders and to start the viewer. Because this may not be an
     * Activity, the intent also gets FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;
    private Handler handler;

    public CallOtherOpeanFile(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Downloads on a worker thread into the app's external Download folder. The handler then gets
     * what 1 with the local path, or what 0 with a message to show.
     */
    public void downLoad(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Obtained on the worker thread, filled in on both the success and the failure
                // path, and sent once at the end.
                Message msg = handler.obtainMessage();
                try {
                    File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    // getExternalFilesDir gives null when external storage is not available, so
                    // the file goes to internal storage instead.
                    if (dir == null) dir = context.getFilesDir();
                    if (!dir.exists()) dir.mkdirs();
                    String name = url;
                    if (name.contains("?")) name = name.substring(0, name.indexOf("?"));
                    File file = new File(dir, Contants.getFileName(name));
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    // Any status other than 200 counts as a failure and ends in what 0.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new Exception("HTTP " + conn.getResponseCode());
                    }
                    InputStream in = null;
                    FileOutputStream out = null;
                    // Set only after the whole body is written and the file is closed. Until then,
                    // the finally block deletes the partial file.
                    boolean done = false;
                    try {
                        in = conn.getInputStream();
                        out = new FileOutputStream(file);
                        byte[] buf = new byte[8192];
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                        }
                        // Closing inside the try means a failed flush counts as a failure. Setting
                        // out to null stops the finally block from closing it a second time.
                        out.close();
                        out = null;
                        done = true;
                    } finally {
                        if (out != null) try { out.close(); } catch (Exception ignored) { }
                        if (in != null) try { in.close(); } catch (Exception ignored) { }
                        conn.disconnect();
                        if (!done) file.delete();
                    }
                    msg.what = 1;
                    msg.obj = file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = 0;
                    // Text that the handler shows to the user.
                    msg.obj = "文件下载失败";
                }
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Opens the file with an app for its type. From Android N on the file is shared through the
     * app's FileProvider (authority: package name + ".fileprovider").
     */
    public void openFile(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the FileProvider in the manifest, and the file must lie
            // under a path that provider exposes. Otherwise getUriForFile throws
            // IllegalArgumentException out of openFile.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // Gives the receiving app read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, getMimeType(file.getName()));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Thrown when no installed app handles the chosen type.
            Toasts.show(context, "没有可以打开该文件的应用");
        }
    }

    private String getMimeType(String name) {
        String end = name.substring(name.lastIndexOf(".") + 1).toLowerCase(Locale.US);
        if (end.equals("pdf")) return "application/pdf";
        if (end.equals("doc") || end.equals("docx")) return "application/msword";
        if (end.equals("xls") || end.equals("xlsx")) return "application/vnd.ms-excel";
        if (end.equals("ppt") || end.equals("pptx")) return "application/vnd.ms-powerpoint";
        if (end.equals("txt")) return "text/plain";
        if (end.equals("jpg") || end.equals("jpeg") || end.equals("png") || end.equals("gif") || end.equals("bmp")) return "image/*";
        return "*/*";
    }
}
