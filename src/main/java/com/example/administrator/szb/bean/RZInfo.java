/*
 * Holds an int result and a DataBean record with contact, identity, location, company, intro and
 * image fields. Most fields are single Strings. real_name and work_tel are lists of strings kept
 * by reference, so a caller that changes them changes this object. The city is stored as both
 * city_id and city_name, both Strings, and nothing here keeps them consistent. Every type
 * implements Serializable and accepts any value, including null.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class RZInfo implements Serializable {
    private int result;
    private DataBean data;

    public RZInfo() {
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

    public static class DataBean implements Serializable {
        private String mobile;
        private String card_photo;
        private String card_photo_back;
        /**
         * A String rather than a number, so any conversion to an integer happens outside this
         * class and can fail on non-numeric text.
         */
        private String city_id;
        private String city_name;
        private String company;
        private String headimg;
        private String hint;
        private String id_number;
        private String intro;
        /**
         * Lists of strings rather than single values. They may be null, empty or of different
         * lengths, and nothing here pairs their entries.
         */
        private List<String> real_name;
        private List<String> work_tel;

        public DataBean() {
        }

        /**
         * Spelled getmobile. Under JavaBeans naming, it and setMobile both map to the property
         * mobile, because the first letter after the prefix is lower-cased.
         */
        public String getmobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCard_photo() {
            return card_photo;
        }

        public void setCard_photo(String card_photo) {
            this.card_photo = card_photo;
        }

        public String getCard_photo_back() {
            return card_photo_back;
        }

        public void setCard_photo_back(String card_photo_back) {
            this.card_photo_back = card_photo_back;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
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

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getId_number() {
            return id_number;
        }

        public void setId_number(String id_number) {
            this.id_number = id_number;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public List<String> getReal_name() {
            return real_name;
        }

        public void setReal_name(List<String> real_name) {
            this.real_name = real_name;
        }

        public List<String> getWork_tel() {
            return work_tel;
        }

        public void setWork_tel(List<String> work_tel) {
            this.work_tel = work_tel;
        }
    }
}
