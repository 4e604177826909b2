/*
 * Plain mutable holder pairing an int type with selected and unselected image and colour resource
 * ids; it has no logic, and every field reads zero until its setter is called.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.view;

public class HomeIconBean {
    private int type;
    /**
     * Each image and colour resource comes as a selected and unselected pair, stored as raw int
     * ids with no validation.
     */
    private int selectImageRes;
    private int unSelectImageRes;
    private int selectColorRes;
    private int unSelectColorRes;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSelectImageRes() {
        return selectImageRes;
    }

    public void setSelectImageRes(int selectImageRes) {
        this.selectImageRes = selectImageRes;
    }

    public int getUnSelectImageRes() {
        return unSelectImageRes;
    }

    public void setUnSelectImageRes(int unSelectImageRes) {
        this.unSelectImageRes = unSelectImageRes;
    }

    public int getSelectColorRes() {
        return selectColorRes;
    }

    public void setSelectColorRes(int selectColorRes) {
        this.selectColorRes = selectColorRes;
    }

    public int getUnSelectColorRes() {
        return unSelectColorRes;
    }

    public void setUnSelectColorRes(int unSelectColorRes) {
        this.unSelectColorRes = unSelectColorRes;
    }
}
