/*
 * Holds one node of a fixed-depth tree directly in the top class. It has a list of NextBeanX
 * children, each holding a list of NextBean leaves. Unlike the other beans here it has no result
 * or data wrapper. It keeps describe and business_desc as two separate strings. Accessors only
 * store and return fields.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class YWGLBean implements Serializable {
    private String business_desc;
    private String describe;
    private int id;
    /**
     * level and type are ints set only through their setters. Nothing here keeps level consistent
     * with how deep the node actually sits.
     */
    private int level;
    private List<NextBeanX> next;
    private String title;
    private int type;

    public YWGLBean() {
    }

    public String getBusiness_desc() {
        return business_desc;
    }

    public void setBusiness_desc(String business_desc) {
        this.business_desc = business_desc;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<NextBeanX> getNext() {
        return next;
    }

    public void setNext(List<NextBeanX> next) {
        this.next = next;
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

    /**
     * Shares its simple name with YWBQGLBean.DataBean.NextBeanX but is a separate type. It has a
     * type field and no isYXZ, so objects cannot be passed between the two.
     */
    public static class NextBeanX implements Serializable {
        private int genre;
        private int id;
        private List<NextBean> next;
        private String title;
        private int type;

        public NextBeanX() {
        }

        public int getGenre() {
            return genre;
        }

        public void setGenre(int genre) {
            this.genre = genre;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<NextBean> getNext() {
            return next;
        }

        public void setNext(List<NextBean> next) {
            this.next = next;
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

        /**
         * Leaf with no type field and no child list, so the tree stops here.
         */
        public static class NextBean implements Serializable {
            private int genre;
            private int id;
            private int is_repeal;
            private String title;

            public NextBean() {
            }

            public int getGenre() {
                return genre;
            }

            public void setGenre(int genre) {
                this.genre = genre;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIs_repeal() {
                return is_repeal;
            }

            public void setIs_repeal(int is_repeal) {
                this.is_repeal = is_repeal;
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
