package com.example.administrator.szb.http.mpapi;

import java.util.List;

/**
 * Picks one field out of a read card.
 */
public class MPMap {

    /**
     * The first item with this field group and field id, or an empty item (content "") when the
     * card has none, so callers can read getContent() directly.
     */
    public static MPResult.CardsinfoBean.ItemsBean get(List<MPResult.CardsinfoBean.ItemsBean> items, int index, int nID) {
        if (items != null) {
            for (MPResult.CardsinfoBean.ItemsBean item : items) {
                if (item.getIndex() == index && item.getNID() == nID) {
                    return item;
                }
            }
        }
        return new MPResult.CardsinfoBean.ItemsBean();
    }
}
