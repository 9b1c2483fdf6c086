/*
 * Holds an int result and a list of DataBean records, each with an author, collect count, creation
 * time, head image, id, image, title and type. These eight fields match
 * MyCollectionBean.DataBean.Article without its choose and isShowCheckBod fields. The classes are
 * unrelated, though, so moving data between them means copying field by field. Accessors store and
 * return references unchanged.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class MyZXBean implements Serializable {
    private int result;
    private List<DataBean> data;

    public MyZXBean() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Returns the live list, or null if setData was never called.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String author;
        private int collect_count;
        /**
         * Kept as a String, with no date parsing or format check here.
         */
        private String create_time;
        private String headImg;
        private int id;
        private String image;
        private String title;
        private int type;

        public DataBean() {
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getCollect_count() {
            return collect_count;
        }

        public void setCollect_count(int collect_count) {
            this.collect_count = collect_count;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
