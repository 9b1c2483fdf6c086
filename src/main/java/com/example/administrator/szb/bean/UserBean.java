/*
 * Wraps an int result and an err_msg string around one nested DataBean of profile strings plus an
 * int genre. Because result and err_msg sit beside data rather than inside it, a reader can check
 * them even when data is null. Every field starts at its Java default, 0 or null.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    private int result;
    private String err_msg;
    /**
     * Null on a new instance; getData() returns it without creating one, so a chained call such as
     * getData().getName() needs a null check first.
     */
    private DataBean data;

    public UserBean() {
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

    /**
     * Serializable like its outer class; without that, serializing a UserBean with non-null data
     * would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * att_my, my_att, my_answer and my_refer are all kept as Strings; the class does no
         * parsing or formatting of them.
         */
        private String att_my;
        private String company;
        private String description;
        /**
         * genre is the only int in DataBean and defaults to 0.
         */
        private int genre;
        private String headimg;
        private String my_answer;
        private String my_att;
        private String my_refer;
        private String name;

        public DataBean() {
        }

        public String getAtt_my() {
            return att_my;
        }

        public void setAtt_my(String att_my) {
            this.att_my = att_my;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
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

        public String getMy_answer() {
            return my_answer;
        }

        public void setMy_answer(String my_answer) {
            this.my_answer = my_answer;
        }

        public String getMy_att() {
            return my_att;
        }

        public void setMy_att(String my_att) {
            this.my_att = my_att;
        }

        public String getMy_refer() {
            return my_refer;
        }

        public void setMy_refer(String my_refer) {
            this.my_refer = my_refer;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
