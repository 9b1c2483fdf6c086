/*
 * Contract for fetching home-screen index data and delivering the raw result to an
 * OnResultListener.
 */
package com.example.administrator.szb.fragments.fragment_forTab.home.model;

import android.app.Activity;

import com.example.administrator.szb.http.OnResultListener;

/**
 * 描述：普通Model层接口
 */
public interface HomeModel  {
    void getData(Activity activity, OnResultListener onResultListener);
}
