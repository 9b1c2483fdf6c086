/*
 * A serializable wrapper for a list response: an int result plus a list of DataBean entries. Each
 * entry describes one business with its id, title, descriptions and several int flags and codes.
 * ViewPageAdapter builds one page per DataBean from its id and title, so the list order becomes
 * the tab order.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class BusinessBean implements Serializable {
    private int result;
    /**
     * Returned as held, so ViewPageAdapter and the caller share one list; it is null until set.
     */
    private List<DataBean> data;

    public BusinessBean() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Referenced from outside as BusinessBean.DataBean, which is the element type of
     * ViewPageAdapter's list.
     */
    public static class DataBean implements Serializable {
        private String business_desc;
        private int genre;
        /**
         * headIsChoose, isChoose, isMore and is_repeal hold whatever int is set; no code here
         * limits them to 0 and 1.
         */
        private int headIsChoose;
        private int id;
        private String info;
        private int isChoose;
        private int isMore;
        private int is_repeal;
        private String title;
        private int type;

        public DataBean() {
        }

        public String getBusiness_desc() {
            return business_desc;
        }

        public void setBusiness_desc(String business_desc) {
            this.business_desc = business_desc;
        }

        public int getGenre() {
            return genre;
        }

        public void setGenre(int genre) {
            this.genre = genre;
        }

        public int getHeadIsChoose() {
            return headIsChoose;
        }

        public void setHeadIsChoose(int headIsChoose) {
            this.headIsChoose = headIsChoose;
        }

        /**
         * ViewPageAdapter puts this value into each page's business_id argument.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(int isChoose) {
            this.isChoose = isChoose;
        }

        public int getIsMore() {
            return isMore;
        }

        public void setIsMore(int isMore) {
            this.isMore = isMore;
        }

        public int getIs_repeal() {
            return is_repeal;
        }

        public void setIs_repeal(int is_repeal) {
            this.is_repeal = is_repeal;
        }

        /**
         * ViewPageAdapter returns this title as the page title.
         */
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
