/*
 * A serializable holder of a map from a string key to a list of SelectItem, where each item
 * carries only a title.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class BusinessSuPeiSelect implements Serializable {
    /**
     * The map is returned as stored, so callers see and change the same map. It is null until set,
     * and a key with no list gives null from get.
     */
    private Map<String,List<SelectItem>> select;

    public BusinessSuPeiSelect() {
    }

    public Map<String,List<SelectItem>> getSelect() {
        return select;
    }

    public void setSelect(Map<String,List<SelectItem>> select) {
        this.select = select;
    }

    /**
     * Each item must be Serializable for the lists in the map to be written with the outer object.
     */
    public static class SelectItem implements Serializable {
        private String title;

        public SelectItem() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
