/*
 * A serializable record of a question. It holds answer and collect counts, content, create time,
 * first reply, head image, name, its own id and a quiz_id, plus a list of nested BusinessBean
 * titles. The accessors only store and return values, so fields keep Java's 0 and null defaults
 * until set.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class AskBean implements Serializable {
    private int answer_count;
    /**
     * Inside AskBean the simple name BusinessBean means the nested class below, not the top-level
     * bean.BusinessBean in the same package.
     */
    private List<BusinessBean> business;
    private int collect_count;
    private String content;
    private String create_time;
    private String first_reply;
    private String headimg;
    private int id;
    private String name;
    /**
     * quiz_id is a separate int from id; nothing here links one to the other.
     */
    private int quiz_id;

    public AskBean() {
    }

    public int getAnswer_count() {
        return answer_count;
    }

    public void setAnswer_count(int answer_count) {
        this.answer_count = answer_count;
    }

    /**
     * Returns the held list itself, so a caller's changes show in this bean. It is null until set.
     */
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

    public int getQuiz_id() {
        return quiz_id;
    }

    public void setQuiz_id(int quiz_id) {
        this.quiz_id = quiz_id;
    }

    /**
     * Carries only a title. It must be Serializable because Java serialization writes each list
     * element when an AskBean is serialized.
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
