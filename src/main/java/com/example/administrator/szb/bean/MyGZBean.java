/*
 * Holds an int result and a list of DataBean entries. Each entry is a flat record with a head
 * image, id, name, sketch, type and two name fields. Every type implements Serializable, and the
 * getters hand back the stored references while the setters keep the given ones without copying or
 * checking.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class MyGZBean implements Serializable {
    private int result;
    private List<DataBean> data;

    public MyGZBean() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Returns the live list, or null before setData runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String headimg;
        private int id;
        private String name;
        /**
         * Stored as a list of strings, while real_name2 is a single String. The two are separate
         * fields and nothing here derives one from the other.
         */
        private List<String> real_name;
        private String real_name2;
        private String sketch;
        private int type;

        public DataBean() {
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

        public List<String> getReal_name() {
            return real_name;
        }

        public void setReal_name(List<String> real_name) {
            this.real_name = real_name;
        }

        public String getReal_name2() {
            return real_name2;
        }

        public void setReal_name2(String real_name2) {
            this.real_name2 = real_name2;
        }

        public String getSketch() {
            return sketch;
        }

        public void setSketch(String sketch) {
            this.sketch = sketch;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
