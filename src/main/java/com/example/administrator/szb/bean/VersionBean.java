/*
 * Holds iscompellent, msg, name and url; name is an int, and iscompellent is an int rather than a
 * boolean, so any value can be stored in either.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {
    private int iscompellent;
    private String msg;
    private int name;
    /**
     * An unchecked String; nothing here confirms it is well formed.
     */
    private String url;

    public VersionBean() {
    }

    public int getIscompellent() {
        return iscompellent;
    }

    public void setIscompellent(int iscompellent) {
        this.iscompellent = iscompellent;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getName() {
        return name;
    }

    public void setName(int name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
