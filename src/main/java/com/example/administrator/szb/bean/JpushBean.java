/*
 * Declares no fields, so an instance holds no data beyond its class.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class JpushBean implements Serializable {
    public JpushBean() {
    }
}
