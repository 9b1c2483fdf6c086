/*
 * Holds one paged list answer: an int result, then a data block with the current page and its
 * items, each item carrying a creation time, id, image, reading count and title. All three levels
 * implement Serializable, so the whole tree can be passed in an Intent or Bundle; a nested type
 * without it would make serialization fail. Each level has a public no-argument constructor and
 * setters, which reflective JSON binding needs.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class ZXBean implements Serializable {
    /**
     * Stays 0 until set; nothing here gives its values a meaning.
     */
    private int result;
    private DataBean data;

    public ZXBean() {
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
         * Kept as text, so a caller must parse it before comparing or stepping pages.
         */
        private String current_page;
        /**
         * Null until setList is called, so check it before iterating.
         */
        private List<ListBean> list;

        public DataBean() {
        }

        public String getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(String current_page) {
            this.current_page = current_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private String create_time;
            private int id;
            private String image;
            /**
             * An int, so it reads 0 unless it is set.
             */
            private int reading_num;
            private String title;

            public ListBean() {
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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public int getReading_num() {
                return reading_num;
            }

            public void setReading_num(int reading_num) {
                this.reading_num = reading_num;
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
