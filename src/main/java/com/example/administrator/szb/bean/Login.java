/*
 * Holds an int result, a String err_msg and a DataBean that carries an int id, a String jpushpass
 * and a nested InfoBean with name and tel_number. All are Serializable beans with no-arg
 * constructors and plain accessors, so the whole object can pass through a Java object stream.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class Login implements Serializable {
    private int result;
    private String err_msg;
    /**
     * Null until setData runs; reading getData().getInfo().getName() needs a null check at each of
     * the two nested steps.
     */
    private DataBean data;

    public Login() {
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
        private int id;
        private InfoBean info;
        private String jpushpass;

        public DataBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public String getJpushpass() {
            return jpushpass;
        }

        public void setJpushpass(String jpushpass) {
            this.jpushpass = jpushpass;
        }

        public static class InfoBean implements Serializable {
            private String name;
            /**
             * A String, so any formatting or leading zeros are kept exactly as set.
             */
            private String tel_number;

            public InfoBean() {
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTel_number() {
                return tel_number;
            }

            public void setTel_number(String tel_number) {
                this.tel_number = tel_number;
            }
        }
    }
}
