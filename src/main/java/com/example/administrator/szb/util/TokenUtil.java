package com.example.administrator.szb.util;

import android.util.Base64;

import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * md5 for the request code, and the Qiniu upload token built on the client.
 */
public class TokenUtil {
    /** 七牛的AccessKey / SecretKey / 空间名, 未设置 */
    public static final String ACCESS_KEY = "YOUR_QINIU_ACCESS_KEY";
    public static final String SECRET_KEY = "YOUR_QINIU_SECRET_KEY";
    public static final String BUCKET = "YOUR_QINIU_BUCKET";

    /**
     * Lowercase 32-hex MD5 of the UTF-8 bytes.
     */
    public static String md5(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Upload token valid for one hour: "AK:" + sign + ":" + policy, where policy is the URL-safe
     * Base64 of {"scope":bucket,"deadline":...} and sign its URL-safe Base64 HMAC-SHA1.
     */
    public static String getToken() {
        try {
            JSONObject policy = new JSONObject();
            policy.put("scope", BUCKET);
            policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
            String encodedPolicy = Base64.encodeToString(policy.toJSONString().getBytes("UTF-8"), Base64.URL_SAFE | Base64.NO_WRAP);
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes("UTF-8"), "HmacSHA1"));
            byte[] sign = mac.doFinal(encodedPolicy.getBytes("UTF-8"));
            String encodedSign = Base64.encodeToString(sign, Base64.URL_SAFE | Base64.NO_WRAP);
            return ACCESS_KEY + ":" + encodedSign + ":" + encodedPolicy;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
