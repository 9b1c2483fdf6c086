/*
 * Holds a response with result and err_msg at the top and one DataBean below them. That DataBean
 * has text fields, a few ints and a list of ListBean entries. Each ListBean carries display text,
 * several int settings, a value and valueId held as Strings, and a list of BuschoicesBean id and
 * title pairs. The beans only hold data. Any link between a ListBean's valueId and one of its
 * BuschoicesBean ids, or between select_business_id and an entry id, is left to callers, since
 * nothing here checks it.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class YWBDNEWBean implements Serializable {
    private int result;
    private String err_msg;
    private DataBean data;

    public YWBDNEWBean() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String content;
        private List<ListBean> list;
        /**
         * mustInfo and select_business_id are ints that default to 0 when never set, so a 0 cannot
         * tell an unset value from a real zero.
         */
        private int mustInfo;
        private String name;
        private int select_business_id;
        private String tel;
        /**
         * warnbus exists both here and on each ListBean. They are separate fields, and setting one
         * leaves the other unchanged.
         */
        private String warnbus;

        public DataBean() {
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getMustInfo() {
            return mustInfo;
        }

        public void setMustInfo(int mustInfo) {
            this.mustInfo = mustInfo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSelect_business_id() {
            return select_business_id;
        }

        public void setSelect_business_id(int select_business_id) {
            this.select_business_id = select_business_id;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getWarnbus() {
            return warnbus;
        }

        public void setWarnbus(String warnbus) {
            this.warnbus = warnbus;
        }

        /**
         * One list entry. choose, only_one and type are plain ints kept as given, with no range or
         * consistency check between them.
         */
        public static class ListBean implements Serializable {
            private List<BuschoicesBean> buschoices;
            private int choose;
            private String descbus;
            private int id;
            private int only_one;
            private String tel_number;
            private String title;
            private int type;
            /**
             * unit is an int and unit_text a String. No code derives one from the other, so both
             * must be set.
             */
            private int unit;
            private String unit_text;
            /**
             * value and valueId are Strings while BuschoicesBean ids are ints, so matching them
             * needs a conversion. For example, id 7 matches valueId "7" only through
             * String.valueOf(7), and equals between an Integer 7 and "7" is false.
             */
            private String value;
            private String valueId;
            private String warnbus;

            public ListBean() {
            }

            public List<BuschoicesBean> getBuschoices() {
                return buschoices;
            }

            public void setBuschoices(List<BuschoicesBean> buschoices) {
                this.buschoices = buschoices;
            }

            public int getChoose() {
                return choose;
            }

            public void setChoose(int choose) {
                this.choose = choose;
            }

            public String getDescbus() {
                return descbus;
            }

            public void setDescbus(String descbus) {
                this.descbus = descbus;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getOnly_one() {
                return only_one;
            }

            public void setOnly_one(int only_one) {
                this.only_one = only_one;
            }

            public String getTel_number() {
                return tel_number;
            }

            public void setTel_number(String tel_number) {
                this.tel_number = tel_number;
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

            public int getUnit() {
                return unit;
            }

            public void setUnit(int unit) {
                this.unit = unit;
            }

            public String getUnit_text() {
                return unit_text;
            }

            public void setUnit_text(String unit_text) {
                this.unit_text = unit_text;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getValueId() {
                return valueId;
            }

            public void setValueId(String valueId) {
                this.valueId = valueId;
            }

            public String getWarnbus() {
                return warnbus;
            }

            public void setWarnbus(String warnbus) {
                this.warnbus = warnbus;
            }

            /**
             * Leaf pair of an int id and a String title with no equals override, so finding a
             * choice by content means comparing ids yourself.
             */
            public static class BuschoicesBean implements Serializable {
                private int id;
                private String title;

                public BuschoicesBean() {
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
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
