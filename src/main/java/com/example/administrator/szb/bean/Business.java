/*
 * A serializable pair of an int id and a String title, held through getters and setters. id is 0
 * and title is null until set.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class Business implements Serializable {
    private int id;
    private String title;

    public Business() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
