/*
 * Holds an int result and a DataBean with two lists: a of ABean and b of BBean, whose element
 * types declare the same six fields. ABean and BBean each map Integer keys to YWInfoData, a
 * key-name and value-name pair declared at the top of this class. ABean also nests
 * ServiceCounBean, a separate flat record. Every type implements Serializable and keeps whatever
 * references its setters receive, with no copying, defaults or checks, so object fields stay null
 * until set.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class MyXMBean implements Serializable {
    private int result;
    private DataBean data;

    public MyXMBean() {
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
     * Pair of strings used as the value type of the indentInfo maps below. It is a different class
     * from ProjectDetail.YWInfoData even though the fields match, so an instance of one cannot be
     * stored where the other is expected.
     */
    public static class YWInfoData implements Serializable {
        private String keyName;
        private String valueName;

        public YWInfoData() {
        }

        public String getKeyName() {
            return keyName;
        }

        public void setKeyName(String keyName) {
            this.keyName = keyName;
        }

        public String getValueName() {
            return valueName;
        }

        public void setValueName(String valueName) {
            this.valueName = valueName;
        }
    }

    public static class DataBean implements Serializable {
        /**
         * Lists a and b are set independently and may be null or differ in length. ABean and BBean
         * are separate classes, so an element of one list cannot go into the other without copying
         * its fields.
         */
        private List<ABean> a;
        private List<BBean> b;

        public DataBean() {
        }

        public List<ABean> getA() {
            return a;
        }

        public void setA(List<ABean> a) {
            this.a = a;
        }

        public List<BBean> getB() {
            return b;
        }

        public void setB(List<BBean> b) {
            this.b = b;
        }

        /**
         * Element type of list a. It is static, so its instances hold no reference to any
         * DataBean.
         */
        public static class ABean implements Serializable {
            /**
             * Kept exactly as given, so order and any duplicates are whatever the setter received.
             */
            private List<Integer> busformId;
            private String businessName;
            private int id;
            /**
             * Declared as HashMap rather than Map, so only a HashMap or a subclass can be
             * assigned. HashMap is Serializable, but the YWInfoData values must be too for this
             * object to serialize. HashMap does not define entry order, so code that shows the
             * entries in order must sort the Integer keys itself.
             */
            private HashMap<Integer,YWInfoData> indentInfo;
            private String name;
            /**
             * Status is a String here, whereas ProjectDetail keeps both a String status and an int
             * statusType.
             */
            private String status;

            public ABean() {
            }

            public List<Integer> getBusformId() {
                return busformId;
            }

            public void setBusformId(List<Integer> busformId) {
                this.busformId = busformId;
            }

            public String getBusinessName() {
                return businessName;
            }

            public void setBusinessName(String businessName) {
                this.businessName = businessName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public HashMap<Integer,YWInfoData> getIndentInfo() {
                return indentInfo;
            }

            public void setIndentInfo(HashMap<Integer,YWInfoData> indentInfo) {
                this.indentInfo = indentInfo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Static nested record, so it can be created without any ABean. Compared with
             * ProjectDetail.ServiceCounBean, it adds city, company, isPj and status and has no
             * statusType.
             */
            public static class ServiceCounBean implements Serializable {
                private String city;
                private String company;
                private String isPj;
                /**
                 * isPj is a String while is_eval is an int. They are separate fields and nothing
                 * here converts between them.
                 */
                private int is_eval;
                private String name;
                private String status;
                private int users_id;
                private String zhenshi_img;

                public ServiceCounBean() {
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

                public String getIsPj() {
                    return isPj;
                }

                public void setIsPj(String isPj) {
                    this.isPj = isPj;
                }

                public int getIs_eval() {
                    return is_eval;
                }

                public void setIs_eval(int is_eval) {
                    this.is_eval = is_eval;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public int getUsers_id() {
                    return users_id;
                }

                public void setUsers_id(int users_id) {
                    this.users_id = users_id;
                }

                public String getZhenshi_img() {
                    return zhenshi_img;
                }

                public void setZhenshi_img(String zhenshi_img) {
                    this.zhenshi_img = zhenshi_img;
                }
            }
        }

        /**
         * Element type of list b, with the same fields and accessors as ABean but no nested type.
         * A change to one class is not carried over to the other.
         */
        public static class BBean implements Serializable {
            private List<Integer> busformId;
            private String businessName;
            private int id;
            private HashMap<Integer,YWInfoData> indentInfo;
            private String name;
            private String status;

            public BBean() {
            }

            public List<Integer> getBusformId() {
                return busformId;
            }

            public void setBusformId(List<Integer> busformId) {
                this.busformId = busformId;
            }

            public String getBusinessName() {
                return businessName;
            }

            public void setBusinessName(String businessName) {
                this.businessName = businessName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public HashMap<Integer,YWInfoData> getIndentInfo() {
                return indentInfo;
            }

            public void setIndentInfo(HashMap<Integer,YWInfoData> indentInfo) {
                this.indentInfo = indentInfo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
