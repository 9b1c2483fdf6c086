package com.example.administrator.szb.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

/**
 * JSON helpers: a request map as JSON text (logged), and a JSON file read from assets.
 */
public class GetJsonDataUtil {

    //将map转换成JsonStr, 同时打印出来
    public static String simpleMapToJsonStr(Map<String, ?> map) {
        String str = JSON.toJSONString(map);
        QTLog.e(str);
        return str;
    }

    /**
     * The text of assets/fileName read as UTF-8, e.g. "New_pro.json" (provinces, cities, areas).
     * An unreadable file gives "".
     */
    public String getJson(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
