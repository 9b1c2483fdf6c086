/*
 * Holds an int result, a String err_msg, a String msginfo and an untyped Object data, all in a
 * Serializable bean with plain accessors.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class Messages implements Serializable {
    private int result;
    private String err_msg;
    /**
     * Typed as Object, so callers must cast; serializing fails with NotSerializableException if
     * the value held is not serializable.
     */
    private Object data;
    private String msginfo;

    public Messages() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMsginfo() {
        return msginfo;
    }

    public void setMsginfo(String msginfo) {
        this.msginfo = msginfo;
    }
}
