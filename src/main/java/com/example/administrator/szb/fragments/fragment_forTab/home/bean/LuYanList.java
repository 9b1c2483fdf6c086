/*
 * Serializable record of sixteen fields, filled through setters after the no-argument constructor.
 * Most fields are text, covering place, company, contacts, times, picture and labels, while id,
 * is_baoming, status and user_id are ints. No setter checks or converts its value, so whatever is
 * stored is returned unchanged.
 */
package com.example.administrator.szb.fragments.fragment_forTab.home.bean;

import java.io.Serializable;

public class LuYanList implements Serializable {
    private String address;
    private String city;
    private String company_name;
    private String contacts;
    /**
     * Times are kept as text; nothing here parses them or checks that end_time follows start_time.
     */
    private String end_time;
    private String extras;
    /**
     * The int fields read 0 until set, so a 0 cannot be told apart from a value that was never
     * given.
     */
    private int id;
    private String img;
    /**
     * An int, not a boolean; nothing here gives any value a meaning.
     */
    private int is_baoming;
    private String mark;
    private String start_time;
    private int status;
    /**
     * Kept as a String, so leading zeros and signs survive.
     */
    private String tel;
    private String title;
    private String type_name;
    private int user_id;

    /**
     * Lets reflective binding, or any caller, build the record step by step through the setters.
     */
    public LuYanList() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getIs_baoming() {
        return is_baoming;
    }

    public void setIs_baoming(int is_baoming) {
        this.is_baoming = is_baoming;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Returns null until setTitle is called, like every other String getter here.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
