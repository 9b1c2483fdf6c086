/*
 * Wraps an int result and a DataBean whose only content is the putForward list of PutForwardBean
 * entries. Besides the counts, id, title and create_time, each entry carries two fields, choose
 * and isShowCheckBod, that can be changed on the entry in place. Because the getter hands back the
 * stored list, flipping choose on an element is seen by every holder of that list.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class WDGLBean implements Serializable {
    private int result;
    /**
     * Null until setData runs, so getData().getPutForward() needs a null check.
     */
    private DataBean data;

    public WDGLBean() {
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

    public static class DataBean implements Serializable {
        /**
         * Null on a new DataBean; callers must check it before iterating.
         */
        private List<PutForwardBean> putForward;

        public DataBean() {
        }

        public List<PutForwardBean> getPutForward() {
            return putForward;
        }

        public void setPutForward(List<PutForwardBean> putForward) {
            this.putForward = putForward;
        }

        public static class PutForwardBean implements Serializable {
            private int answer_count;
            /**
             * A boolean, so it starts false; its getter is isChoose rather than getChoose,
             * following the JavaBeans rule for boolean properties.
             */
            private boolean choose;
            private int collect_count;
            private String create_time;
            private int id;
            /**
             * An int, not a boolean like choose beside it, so any int value is accepted.
             */
            private int isShowCheckBod;
            private String title;

            public PutForwardBean() {
            }

            public int getAnswer_count() {
                return answer_count;
            }

            public void setAnswer_count(int answer_count) {
                this.answer_count = answer_count;
            }

            public boolean isChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }

            public int getCollect_count() {
                return collect_count;
            }

            public void setCollect_count(int collect_count) {
                this.collect_count = collect_count;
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

            public int getIsShowCheckBod() {
                return isShowCheckBod;
            }

            public void setIsShowCheckBod(int isShowCheckBod) {
                this.isShowCheckBod = isShowCheckBod;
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
