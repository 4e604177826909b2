/*
 * Bundles the four values that requestHistory sends as separate query parameters into one mutable
 * object with primitive int fields.
 */
package com.ixvodor.wewinprinterprofessional.http.request;

/**
 * @desc 打印历史列表的请求参数
 */
public class HistoryRequest {
    private int pageNum;
    private int pageSize;
    private int labelType;
    private int machineType;

    /**
     * This is the only constructor, so every instance starts with all four values given
     * explicitly. The setters can replace any of them afterwards.
     */
    public HistoryRequest(int pageNum, int pageSize, int labelType, int machineType) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.labelType = labelType;
        this.machineType = machineType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public int getMachineType() {
        return machineType;
    }

    public void setMachineType(int machineType) {
        this.machineType = machineType;
    }
}
