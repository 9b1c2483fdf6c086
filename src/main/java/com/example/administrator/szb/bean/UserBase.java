/*
 * Holds four fields, id, type, tel and jpushpass, with plain getters and setters and no checks on
 * any value.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class UserBase implements Serializable {
    private int id;
    private String jpushpass;
    /**
     * A String, so leading zeros and a plus sign are kept as given.
     */
    private String tel;
    private int type;

    public UserBase() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getJpushpass() {
        return jpushpass;
    }

    public void setJpushpass(String jpushpass) {
        this.jpushpass = jpushpass;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
