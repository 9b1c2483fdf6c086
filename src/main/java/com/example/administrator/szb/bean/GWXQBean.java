/*
 * Models a detail result: an int result plus one DataBean of mostly flat String and int fields and
 * a business list. That list nests three levels deep: each BusinessBean has a next list of
 * NextBeanX, and each NextBeanX has its own next list of NextBean items holding a genre and a
 * title. All classes are static nested Serializable beans with no-arg constructors and plain
 * accessors, so serializing the root walks down the whole tree, which succeeds only if each list's
 * runtime type is serializable. Without a declared serialVersionUID, a field change at any level
 * alters that class's derived id and stops older serialized copies from reading back.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class GWXQBean implements Serializable {
    private int result;
    private DataBean data;

    public GWXQBean() {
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
     * Counts such as buslen, orderlen and left_attention_len are stored apart from the business
     * list; nothing here keeps buslen equal to business.size(), so a caller that changes one must
     * update the other itself.
     */
    public static class DataBean implements Serializable {
        private List<BusinessBean> business;
        private int buslen;
        /**
         * city_id and city_number are Strings, not ints, so any text that is set, including
         * leading zeros, is kept unchanged.
         */
        private String city_id;
        private String city_number;
        private String company;
        private String intro;
        /**
         * An int rather than a boolean, so it accepts any value; a new instance reads 0.
         */
        private int isCollect;
        private String jigou_introduce;
        private int left_attention_len;
        private String name;
        private int orderlen;
        /**
         * Stored as given with no bound; 0 on a new instance.
         */
        private int star;
        private int users_id;
        private String work_tel;
        private String yewu_introduce;
        private String zhenshi_img;

        public DataBean() {
        }

        /**
         * Returns the live list, so edits made through it change this bean.
         */
        public List<BusinessBean> getBusiness() {
            return business;
        }

        public void setBusiness(List<BusinessBean> business) {
            this.business = business;
        }

        public int getBuslen() {
            return buslen;
        }

        public void setBuslen(int buslen) {
            this.buslen = buslen;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getCity_number() {
            return city_number;
        }

        public void setCity_number(String city_number) {
            this.city_number = city_number;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public String getJigou_introduce() {
            return jigou_introduce;
        }

        public void setJigou_introduce(String jigou_introduce) {
            this.jigou_introduce = jigou_introduce;
        }

        public int getLeft_attention_len() {
            return left_attention_len;
        }

        public void setLeft_attention_len(int left_attention_len) {
            this.left_attention_len = left_attention_len;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getOrderlen() {
            return orderlen;
        }

        public void setOrderlen(int orderlen) {
            this.orderlen = orderlen;
        }

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public int getUsers_id() {
            return users_id;
        }

        public void setUsers_id(int users_id) {
            this.users_id = users_id;
        }

        public String getWork_tel() {
            return work_tel;
        }

        public void setWork_tel(String work_tel) {
            this.work_tel = work_tel;
        }

        public String getYewu_introduce() {
            return yewu_introduce;
        }

        public void setYewu_introduce(String yewu_introduce) {
            this.yewu_introduce = yewu_introduce;
        }

        public String getZhenshi_img() {
            return zhenshi_img;
        }

        public void setZhenshi_img(String zhenshi_img) {
            this.zhenshi_img = zhenshi_img;
        }

        /**
         * One entry of business; isChoose is an int flag with no range check, and next stays null
         * until set.
         */
        public static class BusinessBean implements Serializable {
            private String describe;
            private int id;
            private int isChoose;
            private List<NextBeanX> next;
            private String title;

            public BusinessBean() {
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

            public int getIsChoose() {
                return isChoose;
            }

            public void setIsChoose(int isChoose) {
                this.isChoose = isChoose;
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

            /**
             * Middle level of the tree, holding a title and the next list of leaf items.
             */
            public static class NextBeanX implements Serializable {
                private List<NextBean> next;
                private String title;

                public NextBeanX() {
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
                 * Leaf level; a distinct type from GWJGBean's ConditListBean.NextBean despite the
                 * shared simple name, and from IndexBean's BusinessBean even though both carry
                 * genre and title.
                 */
                public static class NextBean implements Serializable {
                    private int genre;
                    private String title;

                    public NextBean() {
                    }

                    public int getGenre() {
                        return genre;
                    }

                    public void setGenre(int genre) {
                        this.genre = genre;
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
}
