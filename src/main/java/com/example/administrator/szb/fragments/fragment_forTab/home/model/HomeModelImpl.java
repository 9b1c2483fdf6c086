/*
 * Posts a request holding the code from HttpUtil.getParam to the index endpoint through
 * HttpUtils.post2, passing the caller's listener straight through so the caller parses the
 * response itself.
 */
package com.example.administrator.szb.fragments.fragment_forTab.home.model;

import android.app.Activity;

import com.example.administrator.szb.http.HttpUtil;
import com.example.administrator.szb.http.HttpUtils;
import com.example.administrator.szb.http.OnResultListener;

import java.util.HashMap;
import java.util.Map;

public class HomeModelImpl implements HomeModel {
    @Override
    public  void getData(final Activity activity, final OnResultListener onResultListener){
        Map<String,Object> params = new HashMap<>();
        params.put("code", HttpUtil.getParam());
        String url= "https://www.app-server.example/api/Base/index";
        HttpUtils.post2(activity, url, params, 0, onResultListener);
    }
}
