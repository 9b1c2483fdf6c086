/*
 * Serializable record with an id, title, status, mold, end time and other requirements. It also
 * has two map-shaped fields: zero, one ordered String-to-String map, and first, a list of such
 * maps.
 */
package com.example.administrator.szb.fragments.fragment_forTab.home.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

public class Supeis implements Serializable {
    private String end_time;
    private int mold;
    /**
     * LinkedHashMap keeps insertion order, so iterating one of these maps gives its keys in the
     * order they were put, for example as read from the input; a plain HashMap would not.
     */
    private List<LinkedHashMap<String,String>> first;
    /**
     * Declared as the concrete LinkedHashMap, so the setter cannot receive a map without that
     * ordering.
     */
    private LinkedHashMap<String,String> zero;
    private int id;
    private String other_require;
    private int status;
    private String title;

    public Supeis() {
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getMold() {
        return mold;
    }

    public void setMold(int mold) {
        this.mold = mold;
    }

    public List<LinkedHashMap<String,String>> getFirst() {
        return first;
    }

    public void setFirst(List<LinkedHashMap<String,String>> first) {
        this.first = first;
    }

    public LinkedHashMap<String,String> getZero() {
        return zero;
    }

    public void setZero(LinkedHashMap<String,String> zero) {
        this.zero = zero;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOther_require() {
        return other_require;
    }

    public void setOther_require(String other_require) {
        this.other_require = other_require;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
