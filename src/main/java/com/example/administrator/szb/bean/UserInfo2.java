/*
 * A flat record of fourteen fields, nine ints and five strings, with no nested types, so
 * serializing it needs nothing beyond the class itself. Each getter returns its field as stored,
 * and each setter overwrites its field without checks.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class UserInfo2 implements Serializable {
    /**
     * askLeft/askRight and attenLeft/attenRight are two pairs of ints that are set independently;
     * nothing here keeps the two members of a pair consistent with each other.
     */
    private int askLeft;
    private int askRight;
    private int attenLeft;
    private int attenRight;
    private String company;
    private int genre;
    private String headimg;
    /**
     * isBus and is_show_money are ints rather than booleans, so any value, not just 0 and 1, can
     * be stored; callers branching on them should compare against the exact values they expect.
     */
    private int isBus;
    private int is_show_money;
    private int miIfo;
    private String nick_name;
    private String real_name;
    private String sketch;
    /**
     * An int here, while UserInfo3 keeps status as a String; values moved between the two need a
     * conversion.
     */
    private int status;

    public UserInfo2() {
    }

    public int getAskLeft() {
        return askLeft;
    }

    public void setAskLeft(int askLeft) {
        this.askLeft = askLeft;
    }

    public int getAskRight() {
        return askRight;
    }

    public void setAskRight(int askRight) {
        this.askRight = askRight;
    }

    public int getAttenLeft() {
        return attenLeft;
    }

    public void setAttenLeft(int attenLeft) {
        this.attenLeft = attenLeft;
    }

    public int getAttenRight() {
        return attenRight;
    }

    public void setAttenRight(int attenRight) {
        this.attenRight = attenRight;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getGenre() {
        return genre;
    }

    public void setGenre(int genre) {
        this.genre = genre;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public int getIsBus() {
        return isBus;
    }

    public void setIsBus(int isBus) {
        this.isBus = isBus;
    }

    public int getIs_show_money() {
        return is_show_money;
    }

    public void setIs_show_money(int is_show_money) {
        this.is_show_money = is_show_money;
    }

    public int getMiIfo() {
        return miIfo;
    }

    public void setMiIfo(int miIfo) {
        this.miIfo = miIfo;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getSketch() {
        return sketch;
    }

    public void setSketch(String sketch) {
        this.sketch = sketch;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
