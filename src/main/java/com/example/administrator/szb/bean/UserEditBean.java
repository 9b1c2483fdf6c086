/*
 * Has the same outer shape as UserBean (result, err_msg and a nested DataBean), but its DataBean
 * holds four strings: business, headimg, nick_name and sketch.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class UserEditBean implements Serializable {
    private int result;
    private String err_msg;
    /**
     * Null until setData runs, so code reading the edited fields must check it first.
     */
    private DataBean data;

    public UserEditBean() {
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
         * A single String here, whereas ShouCangBean and SearchBean keep business entries as lists
         * of title beans; the two shapes are not interchangeable.
         */
        private String business;
        private String headimg;
        private String nick_name;
        private String sketch;

        public DataBean() {
        }

        public String getBusiness() {
            return business;
        }

        public void setBusiness(String business) {
            this.business = business;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getSketch() {
            return sketch;
        }

        public void setSketch(String sketch) {
            this.sketch = sketch;
        }
    }
}
