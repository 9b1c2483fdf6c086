/*
 * Holds an int result and an optional nested DataBean carrying one msg string; both stay at their
 * defaults, 0 and null, until the setters run.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class SCBean implements Serializable {
    private int result;
    private DataBean data;

    public SCBean() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must stay Serializable: serializing an SCBean whose data is non-null would otherwise fail
     * with NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String msg;

        public DataBean() {
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
