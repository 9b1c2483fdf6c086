package com.example.administrator.szb.http.mpapi;

import java.util.List;

/**
 * Business-card reading result: one entry per card found, each with the fields read from it.
 */
public class MPResult {
    private List<CardsinfoBean> cardsinfo;

    public List<CardsinfoBean> getCardsinfo() {
        return cardsinfo;
    }

    public void setCardsinfo(List<CardsinfoBean> cardsinfo) {
        this.cardsinfo = cardsinfo;
    }

    public static class CardsinfoBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One field of the card. index is the field group and nID the field in it, e.g. (0, 10)
         * the name, (2, 11) the mobile, (3, 18) the company, (5, 0) the landline with area code,
         * (5, 8) the plain phone number (see MPMap).
         */
        public static class ItemsBean {
            private int index;
            private int nID;
            private String content = "";

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public int getNID() {
                return nID;
            }

            public void setNID(int nID) {
                this.nID = nID;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
