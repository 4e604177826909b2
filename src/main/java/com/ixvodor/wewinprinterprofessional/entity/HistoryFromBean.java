/*
 * Pairs a resource name with an int dataFrom code. The only constructor sets both together, and
 * the setters can change either one later.
 */
package com.ixvodor.wewinprinterprofessional.entity;

public class HistoryFromBean {
    private String resName;
    private int dataFrom;

    public HistoryFromBean(String resName, int dataFrom) {
        this.resName = resName;
        this.dataFrom = dataFrom;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public int getDataFrom() {
        return dataFrom;
    }

    public void setDataFrom(int dataFrom) {
        this.dataFrom = dataFrom;
    }
}
