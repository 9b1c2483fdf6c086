/*
 * Holds a single-item detail response: an int result plus one DataBean. That DataBean mixes the
 * item's own fields with three lists: BusinessBean titles, ImgsBean image URLs and RefersBean
 * entries. Nothing links a RefersBean back to its parent object except the values its own id and
 * quiz_id carry. Accessors only store and return fields, so ints start at 0 and objects and lists
 * at null until set. Every list handed out is the bean's own reference.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the fields and nested types. Any
 * change to them breaks loading of instances serialized before the change.
 */
public class WTXQBean implements Serializable {
    private int result;
    private DataBean data;

    public WTXQBean() {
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
     * Unlike WDListBean.DataBean, this type holds the item fields directly rather than wrapping a
     * list. It is a separate class despite the shared simple name.
     */
    public static class DataBean implements Serializable {
        private int answer_count;
        /**
         * attention, is_collect and is_me are ints, not booleans, so nothing limits them to 0 and
         * 1. Callers decide how to read any other value.
         */
        private int attention;
        private List<BusinessBean> business;
        private int collect_count;
        private String content;
        private String create_time;
        private String headimg;
        private int id;
        private List<ImgsBean> imgs;
        private int is_collect;
        private int is_me;
        private String name;
        /**
         * quiz_id sits beside id. The code sets no relation between them and stores both as given.
         */
        private int quiz_id;
        private List<RefersBean> refers;

        public DataBean() {
        }

        public int getAnswer_count() {
            return answer_count;
        }

        public void setAnswer_count(int answer_count) {
            this.answer_count = answer_count;
        }

        public int getAttention() {
            return attention;
        }

        public void setAttention(int attention) {
            this.attention = attention;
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

        /**
         * Null until setImgs is called. An empty list and an absent list are different states that
         * a caller has to handle separately.
         */
        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public void setImgs(List<ImgsBean> imgs) {
            this.imgs = imgs;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getIs_me() {
            return is_me;
        }

        public void setIs_me(int is_me) {
            this.is_me = is_me;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getQuiz_id() {
            return quiz_id;
        }

        public void setQuiz_id(int quiz_id) {
            this.quiz_id = quiz_id;
        }

        public List<RefersBean> getRefers() {
            return refers;
        }

        /**
         * Stores the reference as passed, so a later change to that list by the caller also
         * changes this bean's contents.
         */
        public void setRefers(List<RefersBean> refers) {
            this.refers = refers;
        }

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

        public static class ImgsBean implements Serializable {
            private String img_url;

            public ImgsBean() {
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }
        }

        /**
         * Has its own answer_count, id and quiz_id, separate from the enclosing DataBean's fields
         * of the same names. Setting one never updates the other.
         */
        public static class RefersBean implements Serializable {
            private int answer_count;
            private String content;
            private String create_time;
            private String headimg;
            private int id;
            /**
             * is_zan and zanCount are independent ints that no code here keeps in step. If they
             * must agree, a change to one needs a matching set of the other.
             */
            private int is_zan;
            private String name;
            private int quiz_id;
            private int zanCount;

            public RefersBean() {
            }

            public int getAnswer_count() {
                return answer_count;
            }

            public void setAnswer_count(int answer_count) {
                this.answer_count = answer_count;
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

            public int getIs_zan() {
                return is_zan;
            }

            public void setIs_zan(int is_zan) {
                this.is_zan = is_zan;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getQuiz_id() {
                return quiz_id;
            }

            public void setQuiz_id(int quiz_id) {
                this.quiz_id = quiz_id;
            }

            public int getZanCount() {
                return zanCount;
            }

            public void setZanCount(int zanCount) {
                this.zanCount = zanCount;
            }
        }
    }
}
