/*
 * Holds a single String key, null until setKey is called.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class QNBean implements Serializable {
    private String key;

    public QNBean() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
