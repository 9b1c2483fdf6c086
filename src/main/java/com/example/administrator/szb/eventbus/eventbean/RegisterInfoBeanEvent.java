/*
 * Serializable holder for registration input: phone_num, yzm_code, password and password_sure,
 * plus genre and unionid, kept in the event-bean package. Every field starts as an empty string,
 * so getters return "" rather than null unless null is stored through a setter or the constructor.
 */
package com.example.administrator.szb.eventbus.eventbean;

import java.io.Serializable;

public class RegisterInfoBeanEvent implements Serializable{
    private String phone_num = "";
    private String yzm_code = "";
    private String password = "";
    private String password_sure = "";
    private String genre = "";

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    private String unionid = "";

    public RegisterInfoBeanEvent(){

    }

    /**
     * Leaves genre and unionid at their empty-string defaults; those are set only through their
     * setters.
     */
    public RegisterInfoBeanEvent(String phone_num, String yzm_code, String password, String password_sure){
        this.phone_num = phone_num;
        this.yzm_code = yzm_code;
        this.password = password;
        this.password_sure = password_sure;
    }

    public String getPhone_num(){ return phone_num; }

    public void setPhone_num(String phone_num){ this.phone_num = phone_num; }

    public String getYzm_code(){ return yzm_code; }

    public void setYzm_code(String yzm_code){ this.yzm_code = yzm_code; }

    public String getPassword(){ return password; }

    public void setPassword(String password){ this.password = password; }

    public String getPassword_sure(){ return password_sure; }

    public void setPassword_sure(String password_sure){ this.password_sure = password_sure; }
}
