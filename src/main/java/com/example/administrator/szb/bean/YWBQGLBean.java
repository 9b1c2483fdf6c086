/*
 * Holds a fixed three-level tree: the top bean's list of DataBean, each with a list of NextBeanX,
 * each with a list of NextBean. The levels are distinct classes rather than one recursive type, so
 * the tree cannot grow deeper than NextBean, which has no child list. Every member only stores or
 * returns a field. Walking the tree therefore means null-checking the next list at each level.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class YWBQGLBean implements Serializable {
    private int result;
    private List<DataBean> data;

    public YWBQGLBean() {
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
     * Top-level node. showCheckbox is an int with no range check and is 0 when never set.
     */
    public static class DataBean implements Serializable {
        private String describe;
        private int id;
        /**
         * The field name next is reused at two levels with different element types: NextBeanX here
         * and NextBean one level down.
         */
        private List<NextBeanX> next;
        private int showCheckbox;
        private String title;

        public DataBean() {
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

        public List<NextBeanX> getNext() {
            return next;
        }

        public void setNext(List<NextBeanX> next) {
            this.next = next;
        }

        public int getShowCheckbox() {
            return showCheckbox;
        }

        public void setShowCheckbox(int showCheckbox) {
            this.showCheckbox = showCheckbox;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Middle node. Its isYXZ is a String, unlike the int fields elsewhere, so it is compared
         * with equals and may be null.
         */
        public static class NextBeanX implements Serializable {
            private int genre;
            private int id;
            private String isYXZ;
            private List<NextBean> next;
            private String title;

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

            public String getIsYXZ() {
                return isYXZ;
            }

            public void setIsYXZ(String isYXZ) {
                this.isYXZ = isYXZ;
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

            /**
             * Leaf node. genre, is_repeal and type are ints held as given, and it has no child
             * list, which ends the tree.
             */
            public static class NextBean implements Serializable {
                private int genre;
                private int id;
                private int is_repeal;
                private String title;
                private int type;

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

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }
            }
        }
    }
}
