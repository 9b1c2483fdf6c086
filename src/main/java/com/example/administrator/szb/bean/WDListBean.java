/*
 * Holds a paged list response as plain mutable objects. The top level has an int result and one
 * DataBean. That DataBean carries a page marker and a list of ListBean entries, and each entry
 * carries its own list of BusinessBean tags. No method does more than read or write a field, so
 * nothing validates, copies or fills in values beyond Java's own 0 and null. Every level
 * implements Serializable, so the whole tree can go through Java serialization as long as each
 * List it holds is itself serializable.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field here or in a nested class stops earlier serialized instances from loading.
 */
public class WDListBean implements Serializable {
    private int result;
    private DataBean data;

    public WDListBean() {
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

    /**
     * Static nested class, so it is created without an outer instance. It is told apart from the
     * other beans' DataBean types only by its enclosing class, as in WDListBean.DataBean.
     */
    public static class DataBean implements Serializable {
        /**
         * Kept as a String, so page arithmetic needs parsing first, and Integer.parseInt throws on
         * null or non-digit text.
         */
        private String current_page;
        private List<ListBean> list;

        public DataBean() {
        }

        public String getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(String current_page) {
            this.current_page = current_page;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it show up in this bean. It
         * is null until setList runs.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One list entry. answer_count and collect_count are plain ints that start at 0 and accept
         * any value, negative included.
         */
        public static class ListBean implements Serializable {
            private int answer_count;
            private List<BusinessBean> business;
            private int collect_count;
            private String content;
            private String create_time;
            private String headimg;
            private int id;
            private String name;
            private String title;

            public ListBean() {
            }

            public int getAnswer_count() {
                return answer_count;
            }

            public void setAnswer_count(int answer_count) {
                this.answer_count = answer_count;
            }

            public List<BusinessBean> getBusiness() {
                return business;
            }

            public void setBusiness(List<BusinessBean> business) {
                this.business = business;
            }

            public int getCollect_count() {
                return collect_count;
            }

            public void setCollect_count(int collect_count) {
                this.collect_count = collect_count;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Leaf type of two Strings. font_color is stored as text with no format check.
             */
            public static class BusinessBean implements Serializable {
                private String font_color;
                private String title;

                public BusinessBean() {
                }

                public String getFont_color() {
                    return font_color;
                }

                public void setFont_color(String font_color) {
                    this.font_color = font_color;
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
}
