/*
 * Holds three independent lists at the top level: article, collect_company and refer, each with
 * its own element type nested below. Unlike most beans in this package, it has no result or error
 * field and no DataBean wrapper, so all three lists sit directly on the outer object. Each getter
 * returns the stored list reference itself, so edits made through it change the bean, and every
 * list is null until its setter runs.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class ShouCangBean implements Serializable {
    /**
     * Any of the three lists may be null on its own; a caller iterating them must test each one
     * rather than assume they are set together.
     */
    private List<ArticleBean> article;
    private List<CollectCompanyBean> collect_company;
    private List<ReferBean> refer;

    public ShouCangBean() {
    }

    public List<ArticleBean> getArticle() {
        return article;
    }

    public void setArticle(List<ArticleBean> article) {
        this.article = article;
    }

    public List<CollectCompanyBean> getCollect_company() {
        return collect_company;
    }

    public void setCollect_company(List<CollectCompanyBean> collect_company) {
        this.collect_company = collect_company;
    }

    public List<ReferBean> getRefer() {
        return refer;
    }

    public void setRefer(List<ReferBean> refer) {
        this.refer = refer;
    }

    /**
     * Same fields as SearchBean.DataBean.ArtiListBean (create_time, id, image, reading_num and
     * title), yet a distinct class.
     */
    public static class ArticleBean implements Serializable {
        private String create_time;
        private int id;
        private String image;
        /**
         * An int, so a count above Integer.MAX_VALUE (2147483647) cannot be held here.
         */
        private int reading_num;
        private String title;

        public ArticleBean() {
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
     * Mixes a list field with plain strings and ints; serializing it needs both the list instance
     * and its BusinessIdBean entries to be Serializable.
     */
    public static class CollectCompanyBean implements Serializable {
        /**
         * Despite the name, each element is a BusinessIdBean holding only a title string, not a
         * numeric id.
         */
        private List<BusinessIdBean> business_id;
        private String city;
        private String company;
        /**
         * A plain int defaulting to 0, so a value that was never set cannot be told apart from a
         * real 0.
         */
        private int evaluate;
        private int id;
        private String name;
        private String zhenshi_img;

        public CollectCompanyBean() {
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
         * A single title field; because it is nested, code elsewhere refers to it as
         * ShouCangBean.CollectCompanyBean.BusinessIdBean.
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

    /**
     * Has an int reply where SearchBean's ReferListBean has answer_count and first_reply;
     * collect_count, content, create_time and id match in name and type.
     */
    public static class ReferBean implements Serializable {
        private int collect_count;
        private String content;
        private String create_time;
        private int id;
        private int reply;

        public ReferBean() {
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getReply() {
            return reply;
        }

        public void setReply(int reply) {
            this.reply = reply;
        }
    }
}
