/*
 * Carries a single int result, which stays 0 after the no-argument constructor until setResult is
 * called.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class SPFBBean implements Serializable {
    private int result;

    public SPFBBean() {
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
