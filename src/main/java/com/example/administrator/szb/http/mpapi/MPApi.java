package com.example.administrator.szb.http.mpapi;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;
import com.example.administrator.szb.util.ChangeStatuUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Business-card reading for the certification screen: the card photo is posted (Base64, like the
 * app's other image uploads) and the fields read from the first card come back on the main thread.
 */
public class MPApi {
    private static final String URL = "https://www.app-server.example/api/User/mpinfo";
    /**
     * String tag of the pending request, so cnacle() can drop it.
     */
    private static final String TAG = "MPApi";

    public interface OnMpResultListener {
        void onSuccess(List<MPResult.CardsinfoBean.ItemsBean> itemslist);

        void onFail(String s);
    }

    public static void getInfo2(Activity activity, String imagePath, final OnMpResultListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("img", ChangeStatuUtil.bitmapToString(imagePath));
        HttpUtils.post(activity, TAG, URL, map, new OnResultListener() {
            @Override
            public void onSuccess(int requestCode, String str) {
                MPResult result = JSON.parseObject(str, MPResult.class);
                if (result != null && result.getCardsinfo() != null && !result.getCardsinfo().isEmpty()) {
                    listener.onSuccess(result.getCardsinfo().get(0).getItems());
                } else {
                    listener.onFail("未识别到名片信息");
                }
            }

            @Override
            public void onFailure(int requestCode, String str) {
                listener.onFail(str);
            }
        });
    }

    /**
     * Cancels a reading still on its way; its listener is not called.
     */
    public static void cnacle() {
        HttpUtils.cancleTagString(TAG);
    }
}
