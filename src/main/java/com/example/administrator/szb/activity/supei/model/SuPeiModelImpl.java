/*
 * Publishes a SuPei entry by posting the caller's map unchanged to the add-speed endpoint through
 * HttpUtils, which reports the outcome to the given listener.
 */
package com.example.administrator.szb.activity.supei.model;

import android.app.Activity;

import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;

import java.util.Map;

public class SuPeiModelImpl implements SuPeiModel{
    @Override
    public void doFabu(Activity activity, Map<String, Object> map, OnResultListener onResultListener) {
        //发布速佩
        String mapurl = "https://app.example/api/speed/add_speed";
        HttpUtils.post(activity,mapurl,map, onResultListener);
    }
}
