/*
 * A serializable holder of a user's ali_id, avatar and nick_name strings, with a no-argument
 * constructor, getters and setters. Every field stays null until it is set.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class AliBean implements Serializable {
    private String ali_id;
    private String avatar;
    private String nick_name;

    public AliBean() {
    }

    public String getAli_id() {
        return ali_id;
    }

    public void setAli_id(String ali_id) {
        this.ali_id = ali_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }
}
