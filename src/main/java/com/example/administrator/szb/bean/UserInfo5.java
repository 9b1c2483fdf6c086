/*
 * A flat record of ints and strings plus one list: real_name is a List<String>, while real_name2
 * holds a single String beside it. It has no nested types, so serializing it needs only the list
 * instance to be Serializable.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class UserInfo5 implements Serializable {
    /**
     * atten and attenCount are separate ints; nothing here ties one to the other.
     */
    private int atten;
    private int attenCount;
    private String company;
    private int evaluate;
    private int genre;
    private String headimg;
    /**
     * An int, not a boolean, so values other than 0 and 1 are accepted.
     */
    private int isGuanzhu;
    private String name;
    /**
     * Held by reference: getReal_name returns the stored list itself, and an empty list and null
     * are different states that a reader must handle.
     */
    private List<String> real_name;
    /**
     * A plain String, set separately from the real_name list; setting one never updates the other.
     */
    private String real_name2;
    private String sketch;

    public UserInfo5() {
    }

    public int getAtten() {
        return atten;
    }

    public void setAtten(int atten) {
        this.atten = atten;
    }

    public int getAttenCount() {
        return attenCount;
    }

    public void setAttenCount(int attenCount) {
        this.attenCount = attenCount;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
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

    public int getIsGuanzhu() {
        return isGuanzhu;
    }

    public void setIsGuanzhu(int isGuanzhu) {
        this.isGuanzhu = isGuanzhu;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getReal_name() {
        return real_name;
    }

    public void setReal_name(List<String> real_name) {
        this.real_name = real_name;
    }

    public String getReal_name2() {
        return real_name2;
    }

    public void setReal_name2(String real_name2) {
        this.real_name2 = real_name2;
    }

    public String getSketch() {
        return sketch;
    }

    public void setSketch(String sketch) {
        this.sketch = sketch;
    }
}
