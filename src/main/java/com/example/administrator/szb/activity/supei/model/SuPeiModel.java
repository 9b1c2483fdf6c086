/*
 * Contract for publishing a SuPei entry: the form fields go in as a map, and the outcome comes
 * back through the listener.
 */
package com.example.administrator.szb.activity.supei.model;

import android.app.Activity;

import com.example.administrator.szb.http.OnResultListener;

import java.util.Map;

public interface SuPeiModel {

    //发布速佩
    void doFabu(Activity activity, Map<String,Object> map, OnResultListener onResultListener);
}
