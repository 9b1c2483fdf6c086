/*
 * Has the same two fields as SQYWBean, an int result and an err_msg string, but is a separate
 * type, so neither can stand in for the other.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class TWBean implements Serializable {
    private int result;
    private String err_msg;

    public TWBean() {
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
}
