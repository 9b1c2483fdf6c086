/*
 * Holds two independent lists of ProjectDetail, a and b, kept by reference. Either may be null,
 * and nothing here keeps them in step or moves items between them.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectBase implements Serializable {
    private List<ProjectDetail> a;
    private List<ProjectDetail> b;

    public ProjectBase() {
    }

    public List<ProjectDetail> getA() {
        return a;
    }

    public void setA(List<ProjectDetail> a) {
        this.a = a;
    }

    public List<ProjectDetail> getB() {
        return b;
    }

    public void setB(List<ProjectDetail> b) {
        this.b = b;
    }
}
