/*
 * Describes one item by id, mold, title and cicon; the two ints default to 0 and the two strings
 * to null until their setters run.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class SuPeiBuiness implements Serializable {
    private String cicon;
    private int id;
    /**
     * A raw int code; this class does not check its range.
     */
    private int mold;
    private String title;

    public SuPeiBuiness() {
    }

    public String getCicon() {
        return cicon;
    }

    public void setCicon(String cicon) {
        this.cicon = cicon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMold() {
        return mold;
    }

    public void setMold(int mold) {
        this.mold = mold;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
