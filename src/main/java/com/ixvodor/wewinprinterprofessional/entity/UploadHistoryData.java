/*
 * Carries one label for upload: its JSON body, a preview url, name, size, type and machine type,
 * all held as strings. Nothing is converted or checked here. A numeric machine type, such as the
 * int kept in PrintDataRequest, must be turned into text before it is set.
 */
package com.ixvodor.wewinprinterprofessional.entity;

public class UploadHistoryData {
    private String json;
    private String viewUrl;
    private String labelName;
    private String labelSize;
    private String labelType;
    private String machineType;

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getLabelSize() {
        return labelSize;
    }

    public void setLabelSize(String labelSize) {
        this.labelSize = labelSize;
    }

    public String getLabelType() {
        return labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public String getMachineType() {
        return machineType;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }
}
