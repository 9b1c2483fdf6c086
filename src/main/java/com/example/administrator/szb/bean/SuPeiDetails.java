/*
 * Holds a list of DataBean records alongside one MsginfoBean with company, headimg and real_name
 * strings. Each DataBean mixes plain fields with two order-keeping string maps: zero, a single
 * LinkedHashMap, and first, a list of such maps. LinkedHashMap returns keys in the order they were
 * put and is Serializable, so the whole object graph can be serialized as long as the list
 * instances are too.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

public class SuPeiDetails implements Serializable {
    /**
     * A list, even though msginfo is a single object; code reading one record must check for null
     * and for an empty list before calling get(0).
     */
    private List<DataBean> data;
    private MsginfoBean msginfo;

    public SuPeiDetails() {
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public MsginfoBean getMsginfo() {
        return msginfo;
    }

    public void setMsginfo(MsginfoBean msginfo) {
        this.msginfo = msginfo;
    }

    public static class DataBean implements Serializable {
        private String c_time;
        private int collects;
        private String end_time;
        /**
         * Each map keeps insertion order: putting key a and then key b makes keySet() yield a, b
         * whatever their hash codes. The type is declared as LinkedHashMap rather than Map, so a
         * caller of the setter must pass that class or a subclass of it.
         */
        private List<LinkedHashMap<String,String>> first;
        private int mold;
        private String other_require;
        private String reason;
        private String servicetel;
        /**
         * status, mold, collects and user_id are ints defaulting to 0; nothing here checks their
         * ranges.
         */
        private int status;
        private String title;
        private int user_id;
        /**
         * The same ordered-map type as the entries of first, but held singly rather than in a
         * list.
         */
        private LinkedHashMap<String,String> zero;

        public DataBean() {
        }

        public String getC_time() {
            return c_time;
        }

        public void setC_time(String c_time) {
            this.c_time = c_time;
        }

        public int getCollects() {
            return collects;
        }

        public void setCollects(int collects) {
            this.collects = collects;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public List<LinkedHashMap<String,String>> getFirst() {
            return first;
        }

        public void setFirst(List<LinkedHashMap<String,String>> first) {
            this.first = first;
        }

        public int getMold() {
            return mold;
        }

        public void setMold(int mold) {
            this.mold = mold;
        }

        public String getOther_require() {
            return other_require;
        }

        public void setOther_require(String other_require) {
            this.other_require = other_require;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getServicetel() {
            return servicetel;
        }

        public void setServicetel(String servicetel) {
            this.servicetel = servicetel;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public LinkedHashMap<String,String> getZero() {
            return zero;
        }

        public void setZero(LinkedHashMap<String,String> zero) {
            this.zero = zero;
        }
    }

    /**
     * A static nested class, so it can be built without a SuPeiDetails instance; all three of its
     * fields are strings that start as null.
     */
    public static class MsginfoBean implements Serializable {
        private String company;
        private String headimg;
        private String real_name;

        public MsginfoBean() {
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }
    }
}
