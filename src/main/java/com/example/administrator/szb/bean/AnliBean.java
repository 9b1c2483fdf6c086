/*
 * A serializable record of one case entry: content, create time, image and title as strings, plus
 * an int id. It is read and written only through plain getters and setters. The strings start null
 * and id starts at 0 until something sets them, and the no-argument constructor creates an empty
 * instance.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class AnliBean implements Serializable {
    private String content;
    private String create_time;
    private int id;
    private String img;
    private String title;

    public AnliBean() {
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
