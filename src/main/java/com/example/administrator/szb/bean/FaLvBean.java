/*
 * Holds a String create_time, an int id, the Strings mold and title, and an ArrayList of Strings
 * named zero, all behind plain getters and setters in a Serializable bean.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FaLvBean implements Serializable {
    private String create_time;
    private int id;
    private String mold;
    private String title;
    /**
     * Declared as ArrayList, which is itself Serializable, so the list's own type does not stop
     * the bean from being serialized.
     */
    private ArrayList<String> zero;

    public FaLvBean() {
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

    public String getMold() {
        return mold;
    }

    public void setMold(String mold) {
        this.mold = mold;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes through it show up in
     * this bean.
     */
    public ArrayList<String> getZero() {
        return zero;
    }

    public void setZero(ArrayList<String> zero) {
        this.zero = zero;
    }
}
