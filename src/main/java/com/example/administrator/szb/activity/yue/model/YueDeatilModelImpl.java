/*
 * Carries out the fetch by posting the parameter map to a fixed endpoint through HttpUtils.post,
 * passing the caller's callback along.
 */
package com.example.administrator.szb.activity.yue.model;

import android.app.Activity;

import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;

import java.util.Map;

public class YueDeatilModelImpl implements YueDeatilModel{
    @Override
    public void getALl(Activity activity, Map<String,Object>map, OnResultListener callback) {
        // The endpoint is fixed. The paging and user fields come from the map the presenter
        // builds.
        String url = "https://www.service.example/api/User/getYueAll";
        HttpUtils.post(activity, url, map, callback);

    }
}
