/*
 * Wraps one String unionid behind a getter and setter in a Serializable bean; null until set.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class LoginInfos implements Serializable {
    private String unionid;

    public LoginInfos() {
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
