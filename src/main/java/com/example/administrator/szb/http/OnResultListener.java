/*
 * Callback pair that receives a request code plus a text result or error message.
 */
package com.example.administrator.szb.http;

/**
 * Description:回调接口
 */
public interface OnResultListener {
    void onSuccess(int requestCode, String str);
    void onFailure(int requestCode, String str);
}
