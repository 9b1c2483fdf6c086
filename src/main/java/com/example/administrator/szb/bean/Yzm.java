/*
 * Holds a small response of an int result, a String err_msg and one DataBean whose only field is a
 * String code, using plain accessors and no checks.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class Yzm implements Serializable {
    private int result;
    private String err_msg;
    private DataBean data;

    public Yzm() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Stored as a String, so leading zeros survive as given. It is null until setCode runs.
         */
        private String code;

        public DataBean() {
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
