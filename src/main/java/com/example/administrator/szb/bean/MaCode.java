/*
 * Wraps one String code, null until set, behind a getter and setter in a Serializable bean.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class MaCode implements Serializable {
    private String code;

    public MaCode() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
