/*
 * Serializable record of fifteen fields, filled through setters after the no-argument constructor.
 * It holds text fields such as city, company, content, create_time, end_time, headimg, kefutel,
 * mark, title and user_name, plus int id, is_collect, status and user_id. Values are stored and
 * returned unchanged.
 */
package com.example.administrator.szb.fragments.fragment_forTab.home.bean;

import java.io.Serializable;

public class SeriveList implements Serializable {
    private String city;
    private String company;
    private String content;
    /**
     * create_time and end_time are plain text; nothing here parses or orders them.
     */
    private String create_time;
    private String end_time;
    private String headimg;
    private int id;
    /**
     * An int flag that reads 0 until set; nothing here gives any value a meaning.
     */
    private int is_collect;
    private String kefutel;
    private String mark;
    /**
     * status and statusName are separate fields; no setter keeps one in step with the other.
     */
    private int status;
    /**
     * The only camelCase field; its accessors are getStatusName and setStatusName, so a binder
     * that matches key names needs the key statusName.
     */
    private String statusName;
    private String title;
    private int user_id;
    private String user_name;

    /**
     * Every String getter returns null and every int getter returns 0 until the matching setter
     * runs.
     */
    public SeriveList() {
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getKefutel() {
        return kefutel;
    }

    public void setKefutel(String kefutel) {
        this.kefutel = kefutel;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
