/*
 * Holds the Weibo app key, the OAuth redirect URL and the authorization scope as interface
 * constants, with the scope left null.
 */
package com.example.administrator.szb.config;

public interface Constants {

    /** 您申请应用时分配的AppKey. */
    public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";

    /** 您设置的回调地址.  */
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";


    /**
     * 授权的 SCOPE，未设置
     */
    public static final String SCOPE = null;

}
