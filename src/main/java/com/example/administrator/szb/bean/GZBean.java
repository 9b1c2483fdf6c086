/*
 * Pairs a top-level int result and String err_msg with a nested DataBean that carries its own int
 * code and String msg, all as Serializable beans with plain getters and setters.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class GZBean implements Serializable {
    private int result;
    private String err_msg;
    /**
     * Null until setData runs, so getData().getCode() needs a null check first; code and msg are
     * stored apart from result and err_msg.
     */
    private DataBean data;

    public GZBean() {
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
        private int code;
        private String msg;

        public DataBean() {
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
