/*
 * A serializable holder of three strings, answer, putForward and receive, with getters and setters
 * and no other logic. All three are null until set.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class AskBase implements Serializable {
    private String answer;
    private String putForward;
    private String receive;

    public AskBase() {
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getPutForward() {
        return putForward;
    }

    public void setPutForward(String putForward) {
        this.putForward = putForward;
    }

    public String getReceive() {
        return receive;
    }

    public void setReceive(String receive) {
        this.receive = receive;
    }
}
