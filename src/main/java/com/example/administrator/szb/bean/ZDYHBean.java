/*
 * Holds a list response nested one level deeper than XZJGBean. The top bean's data is a DataBeanX,
 * and that wrapper's own data field is the List of DataBean. Reaching an entry therefore takes
 * getData().getData(), and either call returns null if its setter was never used. Each DataBean
 * has text fields, an int evaluate and a list of BusinessBean id and title pairs.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class ZDYHBean implements Serializable {
    private int result;
    private DataBeanX data;

    public ZDYHBean() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Wrapper that holds only the list. Its nested DataBean is a distinct type from the DataBean
     * classes in the other beans.
     */
    public static class DataBeanX implements Serializable {
        private List<DataBean> data;

        public DataBeanX() {
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Close in shape to XZJGBean.DataBean, but it adds description and has no id field.
         * Entries of the two types cannot be mixed or matched by id.
         */
        public static class DataBean implements Serializable {
            private List<BusinessBean> business;
            private String city;
            private String company;
            private String description;
            /**
             * evaluate is an int kept as given. 0 is both the default and a possible real value,
             * so an unset entry cannot be told from one rated 0.
             */
            private int evaluate;
            private String head_img;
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

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Pairs an int id with a title. equals is not overridden, so duplicate tags in a list
             * are kept and compared only by reference.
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
}
