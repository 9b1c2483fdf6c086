/*
 * Holds two ints, id and lineshow, both 0 after the no-argument constructor, so an unset field
 * cannot be told apart from one set to 0.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class StarBean implements Serializable {
    private int id;
    private int lineshow;

    public StarBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLineshow() {
        return lineshow;
    }

    public void setLineshow(int lineshow) {
        this.lineshow = lineshow;
    }
}
