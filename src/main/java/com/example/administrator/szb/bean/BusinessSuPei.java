/*
 * A serializable description of one entry. It has title, units, askfor and speed_id strings, and
 * ints id, mold, datatype and dataleng. Getters and setters only copy values, so the ints start at
 * 0 and the strings at null, and nothing here checks dataleng or datatype against any value.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class BusinessSuPei implements Serializable {
    private String askfor;
    private int dataleng;
    private int datatype;
    private int id;
    private int mold;
    /**
     * speed_id is a String while id is an int, and no code here converts between them.
     */
    private String speed_id;
    private String title;
    private String units;

    public BusinessSuPei() {
    }

    public String getAskfor() {
        return askfor;
    }

    public void setAskfor(String askfor) {
        this.askfor = askfor;
    }

    public int getDataleng() {
        return dataleng;
    }

    public void setDataleng(int dataleng) {
        this.dataleng = dataleng;
    }

    public int getDatatype() {
        return datatype;
    }

    public void setDatatype(int datatype) {
        this.datatype = datatype;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMold() {
        return mold;
    }

    public void setMold(int mold) {
        this.mold = mold;
    }

    public String getSpeed_id() {
        return speed_id;
    }

    public void setSpeed_id(String speed_id) {
        this.speed_id = speed_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }
}
