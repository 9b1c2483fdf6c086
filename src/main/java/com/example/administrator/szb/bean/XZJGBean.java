/*
 * Holds a list response whose data is a List of DataBean held directly, beside an int result and a
 * String err_msg. Each DataBean describes one entry with text fields, an int evaluate and a list
 * of BusinessBean id and title pairs. All members are plain field accessors with no checks.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class XZJGBean implements Serializable {
    private int result;
    private String err_msg;
    /**
     * Null until setData runs, and an empty list is a separate case. getData hands back this same
     * reference, not a copy.
     */
    private List<DataBean> data;

    public XZJGBean() {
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<BusinessBean> business;
        private String city;
        private String company;
        /**
         * evaluate is an int with no range check, so any value given to the setter is kept.
         */
        private int evaluate;
        private String head_img;
        private int id;
        private String name;

        public DataBean() {
        }

        public List<BusinessBean> getBusiness() {
            return business;
        }

        public void setBusiness(List<BusinessBean> business) {
            this.business = business;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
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

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Pairs an int id with its title. equals is not overridden, so two BusinessBean objects
         * with the same id and title compare unequal, and lookups must compare ids directly.
         */
        public static class BusinessBean implements Serializable {
            private int id;
            private String title;

            public BusinessBean() {
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
