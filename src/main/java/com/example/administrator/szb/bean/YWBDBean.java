/*
 * Holds a three-level tree. The top bean's DataBean holds a list of BusFieldBean, and each of
 * those has an int id and a list of BuschoicesBean id and title pairs. It has no result or error
 * field, unlike YWBDNEWBean, and every member only reads or writes a field.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class YWBDBean implements Serializable {
    private DataBean data;

    public YWBDBean() {
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<BusFieldBean> busField;

        public DataBean() {
        }

        public List<BusFieldBean> getBusField() {
            return busField;
        }

        public void setBusField(List<BusFieldBean> busField) {
            this.busField = busField;
        }

        /**
         * Reached from outside as YWBDBean.DataBean.BusFieldBean. Its id and its choice list are
         * set independently, so an empty or null buschoices still leaves id intact.
         */
        public static class BusFieldBean implements Serializable {
            private List<BuschoicesBean> buschoices;
            private int id;

            public BusFieldBean() {
            }

            public List<BuschoicesBean> getBuschoices() {
                return buschoices;
            }

            public void setBuschoices(List<BuschoicesBean> buschoices) {
                this.buschoices = buschoices;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Has the same two fields as YWBDNEWBean.DataBean.ListBean.BuschoicesBean, but the
             * types are unrelated, so an instance of one cannot be assigned to the other.
             */
            public static class BuschoicesBean implements Serializable {
                private int id;
                private String title;

                public BuschoicesBean() {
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
