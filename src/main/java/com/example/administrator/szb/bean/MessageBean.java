/*
 * Holds an int result and a list of DataBean records, each with a String create_time, a String msg
 * and five int fields: genre, indent_id, other_id, refer_id and type. All are Serializable beans
 * with plain accessors, and serializing the root succeeds only when the list set at runtime is
 * itself serializable.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class MessageBean implements Serializable {
    private int result;
    /**
     * A list of records here, not a single object as in Login or GZBean; null until set, and
     * getData returns the stored list itself.
     */
    private List<DataBean> data;

    public MessageBean() {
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

    public static class DataBean implements Serializable {
        private String create_time;
        /**
         * The int fields are stored as given with no range check and read 0 on a new instance, so
         * a 0 cannot be told apart from a value that was never set.
         */
        private int genre;
        private int indent_id;
        private String msg;
        private int other_id;
        private int refer_id;
        private int type;

        public DataBean() {
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getGenre() {
            return genre;
        }

        public void setGenre(int genre) {
            this.genre = genre;
        }

        public int getIndent_id() {
            return indent_id;
        }

        public void setIndent_id(int indent_id) {
            this.indent_id = indent_id;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getOther_id() {
            return other_id;
        }

        public void setOther_id(int other_id) {
            this.other_id = other_id;
        }

        public int getRefer_id() {
            return refer_id;
        }

        public void setRefer_id(int refer_id) {
            this.refer_id = refer_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
