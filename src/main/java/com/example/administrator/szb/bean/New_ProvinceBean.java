/*
 * Holds a three-level tree of named areas: a top-level DataBean list, each entry holding a
 * NextBean list, and each of those holding a NextBean2 list. Only the top level implements the
 * picker library's IPickerViewData, so only DataBean entries can be handed to the picker directly
 * as items. The lower levels expose areaname and id for callers to read. Every level implements
 * Serializable and keeps its lists by reference.
 */
package com.example.administrator.szb.bean;

import com.bigkoo.pickerview.model.IPickerViewData;
import java.io.Serializable;
import java.util.List;

public class New_ProvinceBean implements Serializable {
    private List<DataBean> data;

    public New_ProvinceBean() {
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable, IPickerViewData {
        /**
         * Top-level entries carry a name but no id field, unlike the two lower levels.
         */
        private String areaname;
        private List<NextBean> next;

        public DataBean() {
        }

        public String getAreaname() {
            return areaname;
        }

        public void setAreaname(String areaname) {
            this.areaname = areaname;
        }

        public List<NextBean> getNext() {
            return next;
        }

        public void setNext(List<NextBean> next) {
            this.next = next;
        }

        /**
         * Supplies the text the picker shows for this entry; it returns null if areaname was never
         * set.
         */
        @Override
        public String getPickerViewText() {
            return areaname;
        }

        public static class NextBean implements Serializable {
            private String areaname;
            private int id;
            /**
             * Third level of the tree. It may be null or empty when an entry has no children.
             */
            private List<NextBean2> next;

            public NextBean() {
            }

            public String getAreaname() {
                return areaname;
            }

            public void setAreaname(String areaname) {
                this.areaname = areaname;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public List<NextBean2> getNext() {
                return next;
            }

            public void setNext(List<NextBean2> next) {
                this.next = next;
            }

            public static class NextBean2 implements Serializable {
                private int id;
                private String areaname;

                public NextBean2() {
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getAreaname() {
                    return areaname;
                }

                public void setAreaname(String areaname) {
                    this.areaname = areaname;
                }
            }
        }
    }
}
