/*
 * Models a nested result: a top-level int result plus a DataBean with two lists. conditList holds
 * ConditListBean entries, each with its own list of NextBean options, and dataList holds
 * IndexBean.DataBean.HotCounBean objects from the sibling index model. Every class in the tree is
 * a static nested Serializable bean with a no-arg constructor and plain getters and setters, so
 * the whole graph can be written to a Java object stream as long as each list set at runtime is
 * itself serializable. No serialVersionUID is declared, so the JVM derives one from each class's
 * shape, and adding, removing or retyping a field stops older serialized instances from reading
 * back.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class GWJGBean implements Serializable {
    private int result;
    /**
     * Null until setData runs, and nothing here fills in defaults, so a chain such as
     * getData().getConditList() needs a null check at each step.
     */
    private DataBean data;

    public GWJGBean() {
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
        private List<ConditListBean> conditList;
        /**
         * Typed with IndexBean's HotCounBean rather than a class of this file, so a field change
         * in IndexBean.DataBean.HotCounBean also changes what this list holds and, through the
         * derived serialVersionUID, which serialized data can be read back.
         */
        private List<IndexBean.DataBean.HotCounBean> dataList;

        public DataBean() {
        }

        /**
         * Returns the stored list itself, not a copy; adding or removing entries through it
         * changes this bean.
         */
        public List<ConditListBean> getConditList() {
            return conditList;
        }

        public void setConditList(List<ConditListBean> conditList) {
            this.conditList = conditList;
        }

        public List<IndexBean.DataBean.HotCounBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<IndexBean.DataBean.HotCounBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * One entry of conditList; its int fields choose, lineshow and only_one start at 0 and are
         * stored exactly as given, with no range check, while next holds the NextBean entries
         * beneath it.
         */
        public static class ConditListBean implements Serializable {
            private int choose;
            private int id;
            private int lineshow;
            /**
             * Null until set; a null list and an empty list are both kept as they are, so callers
             * must handle both.
             */
            private List<NextBean> next;
            private int only_one;
            private String showtitle;
            private String title;

            public ConditListBean() {
            }

            public int getChoose() {
                return choose;
            }

            public void setChoose(int choose) {
                this.choose = choose;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getLineshow() {
                return lineshow;
            }

            public void setLineshow(int lineshow) {
                this.lineshow = lineshow;
            }

            public List<NextBean> getNext() {
                return next;
            }

            public void setNext(List<NextBean> next) {
                this.next = next;
            }

            public int getOnly_one() {
                return only_one;
            }

            public void setOnly_one(int only_one) {
                this.only_one = only_one;
            }

            public String getShowtitle() {
                return showtitle;
            }

            public void setShowtitle(String showtitle) {
                this.showtitle = showtitle;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Nested inside ConditListBean, so it is a different type from GWXQBean's NextBean of
             * the same simple name; imports must qualify it to pick the right one.
             */
            public static class NextBean implements Serializable {
                private int id;
                private int isChoose;
                private String showtitle;
                private String title;
                /**
                 * Like isChoose, an int stored as given; nothing here limits it to 0 or 1.
                 */
                private int unlimited;

                public NextBean() {
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getIsChoose() {
                    return isChoose;
                }

                public void setIsChoose(int isChoose) {
                    this.isChoose = isChoose;
                }

                public String getShowtitle() {
                    return showtitle;
                }

                public void setShowtitle(String showtitle) {
                    this.showtitle = showtitle;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getUnlimited() {
                    return unlimited;
                }

                public void setUnlimited(int unlimited) {
                    this.unlimited = unlimited;
                }
            }
        }

        /**
         * Has the same fields as IndexBean.DataBean.HotCounBean; the difference lies in
         * business_id, whose BusinessIdBean here carries an int id next to the title.
         */
        public static class DataListBean implements Serializable {
            private List<BusinessIdBean> business_id;
            private String city;
            private String company;
            /**
             * Stored as given with no bound, and 0 on a new instance.
             */
            private int evaluate;
            private int id;
            private String name;
            private String zhenshi_img;

            public DataListBean() {
            }

            public List<BusinessIdBean> getBusiness_id() {
                return business_id;
            }

            public void setBusiness_id(List<BusinessIdBean> business_id) {
                this.business_id = business_id;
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

            public String getZhenshi_img() {
                return zhenshi_img;
            }

            public void setZhenshi_img(String zhenshi_img) {
                this.zhenshi_img = zhenshi_img;
            }

            /**
             * Static nested, so it can be created or deserialized without any outer DataListBean
             * instance.
             */
            public static class BusinessIdBean implements Serializable {
                private int id;
                private String title;

                public BusinessIdBean() {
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
}
