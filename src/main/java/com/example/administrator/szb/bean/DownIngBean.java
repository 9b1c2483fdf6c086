/*
 * Holds four plain values, an int isFail, a String path, an int progress and a String url, behind
 * getters and setters, and is Serializable so an instance can pass through Java object streams.
 */
package com.example.administrator.szb.bean;

import java.io.Serializable;

public class DownIngBean implements Serializable {
    /**
     * The int fields start at 0 and the Strings at null until a setter runs.
     */
    private int isFail;
    private String path;
    private int progress;
    private String url;

    public DownIngBean() {
    }

    public int getIsFail() {
        return isFail;
    }

    public void setIsFail(int isFail) {
        this.isFail = isFail;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
