/*
 * Declares two list requests that each take an activity and a parameter map, and report back
 * through an OnResultListener.
 */
package com.example.administrator.szb.activity.luyan.model;

import android.app.Activity;

import com.example.administrator.szb.http.OnResultListener;

import java.util.Map;

public interface MyLuyanModel {
    void getALl(Activity activity, Map<String,Object> map, OnResultListener onResultListener);
    void getMyAll(Activity activity, Map<String,Object> map, OnResultListener onResultListener);
}
