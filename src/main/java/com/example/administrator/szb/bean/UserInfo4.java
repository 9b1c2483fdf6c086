/*
 * Holds four strings (card_photo, card_photo_back, hint and real_name) and one int, status, with
 * plain accessors that do no validation.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class UserInfo4 implements Serializable {
    /**
     * card_photo and card_photo_back are separate fields, so either one may be null while the
     * other is set.
     */
    private String card_photo;
    private String card_photo_back;
    private String hint;
    private String real_name;
    /**
     * Defaults to 0 on a new instance, which cannot be told apart from an explicit 0.
     */
    private int status;

    public UserInfo4() {
    }

    public String getCard_photo() {
        return card_photo;
    }

    public void setCard_photo(String card_photo) {
        this.card_photo = card_photo;
    }

    public String getCard_photo_back() {
        return card_photo_back;
    }

    public void setCard_photo_back(String card_photo_back) {
        this.card_photo_back = card_photo_back;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
