/*
 * One guide page, held as an int image resource id plus a title and body text, with plain getters
 * and setters. imageRes is 0 until set, and 0 is not a valid resource.
 */
package com.ixvodor.wewinprinterprofessional.entity;

/**
 * One page of the Excel import guide.
 */
public class ImportExcelStepBean {

    private int imageRes;
    private String title;
    private String content;

    public int getImageRes() {
        return imageRes;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
