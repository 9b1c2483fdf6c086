/*
 * Declares a single fetch that takes request parameters and reports the outcome through an
 * OnResultListener.
 */
package com.example.administrator.szb.activity.yue.model;

import android.app.Activity;

import com.example.administrator.szb.http.OnResultListener;

import java.util.Map;

public interface YueDeatilModel {
    void getALl(Activity activity, Map<String, Object>map, OnResultListener callback);
}
