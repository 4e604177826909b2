package com.base.model.entity;

/**
 * Request body that adds an uploaded Excel file to the cloud list; replaceFlag 1 replaces a file
 * of the same name.
 */
public class AddExcelBean {
    private String fileOriginalName;
    private String fileUrl;
    private int replaceFlag;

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

    public int getReplaceFlag() {
        return replaceFlag;
    }

    public void setReplaceFlag(int replaceFlag) {
        this.replaceFlag = replaceFlag;
    }
}
