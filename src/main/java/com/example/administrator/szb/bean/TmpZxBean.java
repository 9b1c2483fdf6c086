/*
 * Wraps a list of ListBean entries, each pairing a content string with a time string.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class TmpZxBean implements Serializable {
    /**
     * The getter returns the stored list itself, so an add or remove by a caller changes this
     * bean.
     */
    private List<ListBean> list;

    public TmpZxBean() {
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String content;
        /**
         * Stored as an unparsed String; no date parsing or validation happens here.
         */
        private String time;

        public ListBean() {
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
