/*
 * Serializable pair of an int code and a String str, with a no-argument constructor and setters;
 * code starts at 0 and str at null.
 */
package com.example.administrator.szb.common;

import java.io.Serializable;

public class ReslutBean implements Serializable {
    private int code;
    private String str;

    public ReslutBean() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }
}
