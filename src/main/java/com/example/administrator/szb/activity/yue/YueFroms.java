/*
 * Plain bean for one balance record, with all three fields held as text and a no-argument
 * constructor with setters.
 */
package com.example.administrator.szb.activity.yue;

/**
 * 余额明细的一条记录（User/getYueAll）
 */
public class YueFroms {
    private String content;//说明，如 提现、分享奖励
    private String money;//金额，带正负号的文本
    private String time;//时间

    public YueFroms() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
