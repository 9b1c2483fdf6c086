/*
 * Sends each request as a POST to its own fixed endpoint through HttpUtils.post. The caller's
 * activity, map and listener are passed on unchanged, so the reply goes straight to the caller's
 * listener.
 */
package com.example.administrator.szb.activity.luyan.model;

import android.app.Activity;

import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;

import java.util.Map;

public class MyLuyanModelImpl implements MyLuyanModel {
    @Override
    public void getALl(Activity activity, Map<String, Object> map, OnResultListener onResultListener) {
        // MyLuyanPresenter uses this endpoint for type 0 and for every other type except 1.
        String url="https://www.service.example/api/Luyan/getAll";
        HttpUtils.post(activity,url,map,onResultListener);
    }

    @Override
    public void getMyAll(Activity activity, Map<String, Object> map, OnResultListener onResultListener) {
        // MyLuyanPresenter uses this endpoint only for type 1, with the same page, page_count and
        // uid keys.
        String url="https://www.service.example/api/Luyan/getBaomingAll";
        HttpUtils.post(activity,url,map,onResultListener);
    }
}
