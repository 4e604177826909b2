/*
 * Holds one image source as either a String path or an int resource value. Each constructor sets
 * only one of them, so the other keeps its default of null or 0.
 */
package com.ixvodor.wewinprinterprofessional.entity;

public class FillImageBean {

    private int lastRes;
    private String path;

    public FillImageBean(String path) {
        this.path = path;
    }

    public FillImageBean(int lastRes) {
        this.lastRes = lastRes;
    }

    public int getLastRes() {
        return lastRes;
    }

    public void setLastRes(int lastRes) {
        this.lastRes = lastRes;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
