/*
 * Holds an int result and a DataBean that pairs an int integral with a list of ListBean records.
 * Each record is made of three Strings: content, create_time and number. All are Serializable
 * static nested beans with plain accessors.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class JFGLBean implements Serializable {
    private int result;
    private DataBean data;

    public JFGLBean() {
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
         * Stored apart from list; nothing here recomputes it from the entries' number values, so
         * the two can disagree if they are set separately.
         */
        private int integral;
        private List<ListBean> list;

        public DataBean() {
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private String content;
            private String create_time;
            /**
             * A String, so arithmetic on it needs parsing first, and text that is not numeric is
             * kept unchanged.
             */
            private String number;

            public ListBean() {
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

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }
        }
    }
}
