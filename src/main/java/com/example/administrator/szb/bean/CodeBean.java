/*
 * A serializable pair of an int code and a String msg, with getters and setters. code is 0 and msg
 * is null until set.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class CodeBean implements Serializable {
    private int code;
    private String msg;

    public CodeBean() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
