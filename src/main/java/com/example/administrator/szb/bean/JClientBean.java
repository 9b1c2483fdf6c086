/*
 * Wraps one String msg behind a getter and setter in a Serializable bean; msg is null until set.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class JClientBean implements Serializable {
    private String msg;

    public JClientBean() {
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
