/*
 * Groups five result lists under one DataBean: anliList, artiList, counList, legalList and
 * referList. Each list is held by reference, so a getter hands back the same List object its
 * setter received, and changes a caller makes to it show up in the bean. No list is created until
 * its setter runs, so every getter on a fresh instance returns null. ArtiListBean and
 * ReferListBean, with ReferListBean's own BusinessBean entries, are the element types declared
 * here; the other three element types come from other classes in the same package.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class SearchBean implements Serializable {
    /**
     * Null until setData runs; callers must check it before reading any of the lists.
     */
    private DataBean data;

    public SearchBean() {
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every nested type declared here implements Serializable, because Java serialization walks
     * each non-null field and list element and throws NotSerializableException at the first one
     * that does not.
     */
    public static class DataBean implements Serializable {
        private List<AnliBean> anliList;
        private List<ArtiListBean> artiList;
        /**
         * Reuses the element type nested in IndexBean.DataBean, so a field change there changes
         * the shape of the entries in this list as well.
         */
        private List<IndexBean.DataBean.HotCounBean> counList;
        private List<FaLvBean> legalList;
        private List<ReferListBean> referList;

        public DataBean() {
        }

        public List<AnliBean> getAnliList() {
            return anliList;
        }

        public void setAnliList(List<AnliBean> anliList) {
            this.anliList = anliList;
        }

        public List<ArtiListBean> getArtiList() {
            return artiList;
        }

        public void setArtiList(List<ArtiListBean> artiList) {
            this.artiList = artiList;
        }

        public List<IndexBean.DataBean.HotCounBean> getCounList() {
            return counList;
        }

        public void setCounList(List<IndexBean.DataBean.HotCounBean> counList) {
            this.counList = counList;
        }

        public List<FaLvBean> getLegalList() {
            return legalList;
        }

        public void setLegalList(List<FaLvBean> legalList) {
            this.legalList = legalList;
        }

        public List<ReferListBean> getReferList() {
            return referList;
        }

        public void setReferList(List<ReferListBean> referList) {
            this.referList = referList;
        }

        /**
         * Has the same five fields as ShouCangBean.ArticleBean but is a separate class, so a list
         * of one cannot be assigned to a field typed for the other; data has to be copied field by
         * field.
         */
        public static class ArtiListBean implements Serializable {
            /**
             * Kept as an unparsed String; any date handling happens outside this class.
             */
            private String create_time;
            private int id;
            private String image;
            private int reading_num;
            private String title;

            public ArtiListBean() {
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

        /**
         * Carries name, headimg, answer_count, first_reply and a business list, none of which
         * ShouCangBean.ReferBean has; ReferBean has an int reply instead.
         */
        public static class ReferListBean implements Serializable {
            private int answer_count;
            /**
             * Null until setBusiness is called; an empty list and null are distinct states, and a
             * reader has to handle both.
             */
            private List<BusinessBean> business;
            private int collect_count;
            private String content;
            private String create_time;
            private String first_reply;
            private String headimg;
            private int id;
            private String name;

            public ReferListBean() {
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

            public String getFirst_reply() {
                return first_reply;
            }

            public void setFirst_reply(String first_reply) {
                this.first_reply = first_reply;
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

            /**
             * Wraps one title string, the same single-field shape as
             * ShouCangBean.CollectCompanyBean.BusinessIdBean, though the two types are not
             * interchangeable.
             */
            public static class BusinessBean implements Serializable {
                private String title;

                public BusinessBean() {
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
