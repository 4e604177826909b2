/*
 * Holds one plain getter and setter pair per field with no logic. Values are kept exactly as
 * given, with no checks and no defaults beyond Java's 0 and null.
 */
package com.base.model.room.entity;

/**
 * Row of table_excel_info: where an Excel file of a user's cloud list is stored on this device.
 */
public class ExcelFileInfo {

    /**
     * This id is a long, while the other entities here use int ids; it reads 0 until set.
     */
    private long localId;
    private String urlPath;
    private String localPath;
    private String excelName;
    /**
     * Stored as an int, so it compares numerically against account ids of the same type.
     */
    private int userId;
    /**
     * The creation time is kept as text and is not parsed or checked here, so any format the
     * caller passes is kept as is.
     */
    private String createTime;
    /**
     * Kept as a String, unlike the numeric localId, so the two ids cannot be compared or swapped
     * directly.
     */
    private String fileId;
    /**
     * Kept apart from excelName; setting one leaves the other unchanged.
     */
    private String fileOriginalName;

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getExcelName() {
        return excelName;
    }

    public void setExcelName(String excelName) {
        this.excelName = excelName;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileOriginalName() {
        return fileOriginalName;
    }

    public void setFileOriginalName(String fileOriginalName) {
        this.fileOriginalName = fileOriginalName;
    }
}
