/*
 * Carries the body of requestDeleteHistory: the ids of the print-history entries to delete, plus
 * their machine type and label type. All three fields are boxed, so any field left unset stays
 * null.
 */
package com.ixvodor.wewinprinterprofessional.http.request;

import java.util.List;

public class DeleteHistoryRequest {

    /**
     * 历史打印id列表
     */
    private List<Integer> historyIdList;

    /**
     * 标签机类型
     */
    private Integer machineType;

    /**
     * 标签类型
     */
    private Integer labelType;

    /**
     * Returns the stored list itself, so changes made to it alter this request.
     */
    public List<Integer> getHistoryIdList() {
        return historyIdList;
    }

    public void setHistoryIdList(List<Integer> historyIdList) {
        this.historyIdList = historyIdList;
    }

    public Integer getMachineType() {
        return machineType;
    }

    public void setMachineType(Integer machineType) {
        this.machineType = machineType;
    }

    public Integer getLabelType() {
        return labelType;
    }

    public void setLabelType(Integer labelType) {
        this.labelType = labelType;
    }

}
