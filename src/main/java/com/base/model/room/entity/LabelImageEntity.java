/*
 * Holds one label-image row as a getter and setter per field. Its five fields match the five
 * columns LabelImageDao_Impl writes and reads, in the order id, path, fileName, count and time.
 */
package com.base.model.room.entity;

/**
 * Row of table_label_image: an image the user placed on a label, with how often it was used.
 */
public class LabelImageEntity extends BaseEntity {

    /**
     * This id is 0 until the row is saved; LabelImageDao_Impl sends 0 as NULL so SQLite assigns
     * the key.
     */
    private int id;
    private String path;
    private String fileName;
    private int count;
    /**
     * This time is the sort key of both list reads in LabelImageDao, which return the largest
     * values first.
     */
    private long time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
