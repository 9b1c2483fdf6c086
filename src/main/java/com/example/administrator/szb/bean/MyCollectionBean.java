/*
 * Holds a two-level data structure: an int result plus a DataBean that carries two independent
 * lists, one of Article items and one of ReferBean items. Every class here implements
 * Serializable, so the whole tree can be written with Java serialization. If a nested type lacked
 * it, writing the outer object would throw NotSerializableException. Each getter returns the
 * stored reference and each setter keeps the given one, so no list is copied and callers share the
 * same objects. Nothing is validated: object fields stay null and numbers stay 0 until a setter
 * runs.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class MyCollectionBean implements Serializable {
    private int result;
    /**
     * Stays null until setData runs, so callers must check it before reaching either list.
     */
    private DataBean data;

    public MyCollectionBean() {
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
        /**
         * The article and refer lists are set independently. Either may be null or empty, they may
         * differ in length, and no code here keeps them in step.
         */
        private List<Article> article;
        private List<ReferBean> refer;

        public DataBean() {
        }

        /**
         * Returns the live list, so adding or removing items through it changes this DataBean.
         */
        public List<Article> getArticle() {
            return article;
        }

        public void setArticle(List<Article> article) {
            this.article = article;
        }

        public List<ReferBean> getRefer() {
            return refer;
        }

        public void setRefer(List<ReferBean> refer) {
            this.refer = refer;
        }

        /**
         * Item type for the article list. choose and isShowCheckBod are plain fields, with no
         * logic tying them together or to any other field.
         */
        public static class Article implements Serializable {
            private String author;
            /**
             * Reached through isChoose and setChoose, so its JavaBeans property name is choose.
             */
            private boolean choose;
            private int collect_count;
            /**
             * Kept as a String, with no date parsing or format check here.
             */
            private String create_time;
            private String headImg;
            private int id;
            private String image;
            /**
             * Held as an int, not a boolean, so any integer can be stored; nothing here restricts
             * it.
             */
            private int isShowCheckBod;
            private String title;
            private int type;

            public Article() {
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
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

            public int getIsShowCheckBod() {
                return isShowCheckBod;
            }

            public void setIsShowCheckBod(int isShowCheckBod) {
                this.isShowCheckBod = isShowCheckBod;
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

        /**
         * Item type for the refer list. It shares collect_count, create_time, id, isShowCheckBod
         * and title with Article, lacks author, headImg, image and type, and adds reply.
         */
        public static class ReferBean implements Serializable {
            private int collect_count;
            private String create_time;
            private int id;
            private boolean isChoose;
            private int isShowCheckBod;
            private int reply;
            private String title;

            public ReferBean() {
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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Named getIsChoose rather than isIsChoose, so under JavaBeans naming the property is
             * isChoose, not choose as in Article.
             */
            public boolean getIsChoose() {
                return isChoose;
            }

            public void setIsChoose(boolean isChoose) {
                this.isChoose = isChoose;
            }

            public int getIsShowCheckBod() {
                return isShowCheckBod;
            }

            public void setIsShowCheckBod(int isShowCheckBod) {
                this.isShowCheckBod = isShowCheckBod;
            }

            public int getReply() {
                return reply;
            }

            public void setReply(int reply) {
                this.reply = reply;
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
