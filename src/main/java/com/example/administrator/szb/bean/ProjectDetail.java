/*
 * Describes one record with identifiers, text fields, two forms of status, a map of key-value
 * pairs and a list of ServiceCounBean entries. indentInfo maps Integer keys to YWInfoData pairs,
 * and serviceCoun lists per-user records that carry their own statusType. All three classes
 * implement Serializable, so a ProjectDetail can be serialized as a whole as long as the runtime
 * Map and List implementations are serializable too. Setters store the given references without
 * copying or validation, and object fields stay null until set.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ProjectDetail implements Serializable {
    /**
     * Stored and returned as given, so order and duplicates stay as the caller supplied them.
     */
    private List<Integer> busformId;
    private String businessName;
    private int business_id;
    private int business_type;
    private String content;
    private String create_time;
    private int from_type;
    private int genre;
    private int id;
    /**
     * Declared as the Map interface, so any Map implementation can be set. Its iteration order
     * depends on that implementation, and Java serialization of this object fails if the
     * implementation is not Serializable.
     */
    private Map<Integer,YWInfoData> indentInfo;
    private int limit_num;
    private String name;
    private String order_number;
    private String reasons;
    /**
     * List of ServiceCounBean kept by reference; it is null when no list was set.
     */
    private List<ServiceCounBean> serviceCoun;
    /**
     * status is a String and statusType an int. They are independent fields and no code here keeps
     * them consistent.
     */
    private String status;
    private int statusType;
    private String tel;
    private int uid;

    public ProjectDetail() {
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

    public int getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
    }

    public int getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(int business_type) {
        this.business_type = business_type;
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

    public int getFrom_type() {
        return from_type;
    }

    public void setFrom_type(int from_type) {
        this.from_type = from_type;
    }

    public int getGenre() {
        return genre;
    }

    public void setGenre(int genre) {
        this.genre = genre;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Map<Integer,YWInfoData> getIndentInfo() {
        return indentInfo;
    }

    public void setIndentInfo(Map<Integer,YWInfoData> indentInfo) {
        this.indentInfo = indentInfo;
    }

    public int getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(int limit_num) {
        this.limit_num = limit_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getReasons() {
        return reasons;
    }

    public void setReasons(String reasons) {
        this.reasons = reasons;
    }

    public List<ServiceCounBean> getServiceCoun() {
        return serviceCoun;
    }

    public void setServiceCoun(List<ServiceCounBean> serviceCoun) {
        this.serviceCoun = serviceCoun;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatusType() {
        return statusType;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    /**
     * Per-user record held in serviceCoun. It has fewer fields than MyXMBean's ServiceCounBean and
     * is a separate type, so neither can be assigned to the other.
     */
    public static class ServiceCounBean implements Serializable {
        private int is_eval;
        private String name;
        private int statusType;
        private int users_id;
        private String zhenshi_img;

        public ServiceCounBean() {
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

        public int getStatusType() {
            return statusType;
        }

        public void setStatusType(int statusType) {
            this.statusType = statusType;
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

    /**
     * Key-name and value-name pair used as the indentInfo map value. It is separate from
     * MyXMBean.YWInfoData even though the fields match.
     */
    public static class YWInfoData implements Serializable {
        private String keyName;
        private String valueName;

        public YWInfoData() {
        }

        /**
         * Sets both fields at once. Either argument may be null, since nothing checks them.
         */
        public YWInfoData(String keyName, String valueName) {
            this.keyName = keyName;
            this.valueName = valueName;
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
}
