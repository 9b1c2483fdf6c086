/*
 * A serializable wrapper holding one DataBean under data. The nested DataBean declares no fields,
 * so it carries nothing beyond whether it is present.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class ColorBean implements Serializable {
    private DataBean data;

    public ColorBean() {
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public DataBean() {
        }
    }
}
