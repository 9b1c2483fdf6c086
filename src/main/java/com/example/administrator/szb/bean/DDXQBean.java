/*
 * A serializable response wrapper: an int result and one DataBean. The DataBean holds a business
 * name, content, id, name and tel, a map of info entries keyed by Integer, and a list of service
 * institution beans. It also has three Object-typed fields, reasons, status and statusType. Its
 * nested element types come from MyXMBean, so this bean follows that class's types.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class DDXQBean implements Serializable {
    private int result;
    private DataBean data;

    public DDXQBean() {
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
        private String businessName;
        private String content;
        private int id;
        /**
         * Keys are Integer, so a lookup needs an Integer such as 3, not the String "3". The field
         * is declared as HashMap, so the setter accepts no other Map type.
         */
        private HashMap<Integer,MyXMBean.YWInfoData> indentInfo;
        private String name;
        /**
         * reasons, status and statusType are typed Object, so they hold any value, and callers
         * must test the runtime type before casting.
         */
        private Object reasons;
        /**
         * Elements are MyXMBean's ServiceCounBean, a different type from the
         * ProjectDetail.ServiceCounBean that ProDeatilJGAdapter takes, so this list cannot be
         * passed to that adapter as is.
         */
        private List<MyXMBean.DataBean.ABean.ServiceCounBean> serviceCoun;
        private Object status;
        private Object statusType;
        private String tel;

        public DataBean() {
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public HashMap<Integer,MyXMBean.YWInfoData> getIndentInfo() {
            return indentInfo;
        }

        public void setIndentInfo(HashMap<Integer,MyXMBean.YWInfoData> indentInfo) {
            this.indentInfo = indentInfo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getReasons() {
            return reasons;
        }

        public void setReasons(Object reasons) {
            this.reasons = reasons;
        }

        public List<MyXMBean.DataBean.ABean.ServiceCounBean> getServiceCoun() {
            return serviceCoun;
        }

        public void setServiceCoun(List<MyXMBean.DataBean.ABean.ServiceCounBean> serviceCoun) {
            this.serviceCoun = serviceCoun;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        /**
         * Returns the raw Object; null means nothing was set.
         */
        public Object getStatusType() {
            return statusType;
        }

        public void setStatusType(Object statusType) {
            this.statusType = statusType;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
