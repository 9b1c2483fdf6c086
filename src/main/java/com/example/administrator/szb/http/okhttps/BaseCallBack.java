package com.example.administrator.szb.http.okhttps;

import java.io.IOException;

import okhttp3.Call;

/**
 * Result of one OkHttpManager request. All three run on the main thread.
 */
public abstract class BaseCallBack {
    /**
     * o.toString() is the response body.
     */
    public abstract void onSuccess(Object o);

    /**
     * HTTP status of an answer that is not 2xx.
     */
    public abstract void onError(int code);

    /**
     * The call could not be made. The message is never null.
     */
    public abstract void onFailure(Call call, IOException exception);
}
