/*
 * Holds four string fields of one font row, name, url, filename and title, each with a plain
 * getter and setter. Nothing here checks or fills them, so each field stays null until set.
 */
package com.ixvodor.wewinprinterprofessional.entity;

/**
 * A font row of the local font table.
 */
public class FontModel {

    private String name;
    private String url;
    private String filename;
    private String title;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
