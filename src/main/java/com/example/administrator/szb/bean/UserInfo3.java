/*
 * Holds five strings (email, headimg, nick_name, sketch and status) plus one int, statusName, none
 * of them checked.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class UserInfo3 implements Serializable {
    private String email;
    private String headimg;
    private String nick_name;
    private String sketch;
    /**
     * A String, so comparisons must use equals(); == compares references and can be false for
     * equal text.
     */
    private String status;
    /**
     * An int defaulting to 0 and independent of status; setting one never changes the other.
     */
    private int statusName;

    public UserInfo3() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getSketch() {
        return sketch;
    }

    public void setSketch(String sketch) {
        this.sketch = sketch;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatusName() {
        return statusName;
    }

    public void setStatusName(int statusName) {
        this.statusName = statusName;
    }
}
