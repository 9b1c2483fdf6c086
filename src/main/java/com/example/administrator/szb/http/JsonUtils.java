/*
 * Fastjson helpers that read server JSON into the Messages envelope and give back its data field
 * as text.
 */
package com.example.administrator.szb.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.example.administrator.szb.bean.Messages;

public class JsonUtils {
    private final static String TAG = JsonUtils.class.getSimpleName();

    /**
     * 解析json字节数组
     */
    public static Messages getMessages(byte[] data) {
        // Decodes with the platform default charset.
        String json = new String(data);
        Messages messages = JSON.parseObject(json, new TypeReference<Messages>() {
        });
        return messages;
    }
    public static String JsonParse(Messages messages){
        // A String data value is returned as-is, while objects and arrays are re-serialised, e.g.
        // [1,2] becomes the text [1,2].
        return messages.getData() instanceof String ? (String)messages.getData() :JSON.toJSONString(messages.getData());
    }

    /**
     * 解析json字符串
     */
    public static Messages getMessages2(String data) {
        Messages messages = JSON.parseObject(data, new TypeReference<Messages>() {
        });
        return messages;
    }

}
