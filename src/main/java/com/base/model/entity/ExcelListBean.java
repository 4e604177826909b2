/*
 * Plain data holder for one entry of an ExcelRowBean page. Its fileId is the kind of id that
 * DeleteExcelBean's idList carries. Its fileOriginalName and fileUrl are the same fields that
 * AddExcelBean sends when a file is added.
 */
package com.base.model.entity;

import java.io.Serializable;

/**
 * An Excel file stored in the user's cloud list.
 */
public class ExcelListBean implements Serializable {
    /**
     * Identifier of the cloud file, used when asking the backend to delete it.
     */
    private String fileId;
    private String fileName;
    private String fileOriginalName;
    private String fileUrl;
    /**
     * Kept as the string the backend sends; nothing here parses it.
     */
    private String createTime;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileOriginalName() {
        return fileOriginalName;
    }

    public void setFileOriginalName(String fileOriginalName) {
        this.fileOriginalName = fileOriginalName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
