/*
 * Callback through which a caller customizes a popup's view using the given context.
 */
package com.example.administrator.szb.callbackconfig;

import android.content.Context;
import android.view.View;

/**
 * 弹出框的特殊配置
 */

public interface  XFCCallBack {

    public void initView(View view, Context context);

}
