/*
 * Pairs a list of name strings with a single tel string; the list is stored and returned by
 * reference, so callers share it.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class NamePhone implements Serializable {
    private List<String> real_name;
    private String tel;

    public NamePhone() {
    }

    public List<String> getReal_name() {
        return real_name;
    }

    public void setReal_name(List<String> real_name) {
        this.real_name = real_name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
