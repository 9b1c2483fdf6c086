/*
 * Holds a single DataBean with three lists: banner of BannerBean, business of BusinessBean and
 * hotCoun of HotCounBean, the last of which GWJGBean.DataBean also uses for its dataList. Three
 * more nested classes carry no fields at all. Every class is a static nested Serializable bean
 * with a no-arg constructor and plain accessors, and unlike the sibling result models this one has
 * no int result field at the top. No serialVersionUID is declared, so field changes alter the
 * derived id and stop older serialized copies from reading back.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class IndexBean implements Serializable {
    /**
     * Null on a new instance, so every read through getData() needs a null check before it reaches
     * the lists.
     */
    private DataBean data;

    public IndexBean() {
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * BaseBean, HeatBean and PickerBean have no fields, so an instance of any of them carries no
     * data beyond its class.
     */
    public static class BaseBean implements Serializable {
        public BaseBean() {
        }
    }

    public static class HeatBean implements Serializable {
        public HeatBean() {
        }
    }

    public static class PickerBean implements Serializable {
        public PickerBean() {
        }
    }

    public static class DataBean implements Serializable {
        private List<BannerBean> banner;
        private List<BusinessBean> business;
        /**
         * The element type is shared with GWJGBean.DataBean.dataList, so changing HotCounBean
         * changes both models at once.
         */
        private List<HotCounBean> hotCoun;

        public DataBean() {
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<BusinessBean> getBusiness() {
            return business;
        }

        public void setBusiness(List<BusinessBean> business) {
            this.business = business;
        }

        public List<HotCounBean> getHotCoun() {
            return hotCoun;
        }

        public void setHotCoun(List<HotCounBean> hotCoun) {
            this.hotCoun = hotCoun;
        }

        /**
         * Holds four Strings, each null until set; nothing here checks that url or image is well
         * formed.
         */
        public static class BannerBean implements Serializable {
            private String classname;
            private String image;
            private String title;
            private String url;

            public BannerBean() {
            }

            public String getClassname() {
                return classname;
            }

            public void setClassname(String classname) {
                this.classname = classname;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * genre, isChoose and type are ints stored as given with no range checks, each 0 on a new
         * instance.
         */
        public static class BusinessBean implements Serializable {
            private int genre;
            private int id;
            private String img;
            private int isChoose;
            private String title;
            private int type;

            public BusinessBean() {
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

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getIsChoose() {
                return isChoose;
            }

            public void setIsChoose(int isChoose) {
                this.isChoose = isChoose;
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

        /**
         * business_id holds a list of BusinessIdBean, each carrying only a title, rather than a
         * single numeric id.
         */
        public static class HotCounBean implements Serializable {
            private List<BusinessIdBean> business_id;
            private String city;
            private String company;
            /**
             * An int stored as given; 0 on a new instance.
             */
            private int evaluate;
            private int id;
            private String name;
            private String zhenshi_img;

            public HotCounBean() {
            }

            /**
             * Returns the live list, so edits through it change this bean and every model that
             * shares the same object.
             */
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
             * Has only a title field; GWJGBean's DataListBean.BusinessIdBean, with id and title,
             * is a separate type, so a value of one cannot be assigned to the other.
             */
            public static class BusinessIdBean implements Serializable {
                private String title;

                public BusinessIdBean() {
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
