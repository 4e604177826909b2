package com.ixvodor.wewinprinterprofessional.entity;

/**
 * One label of the legacy label catalogue (api/label/list).
 */
public class RequestJingLabelBean {

    private String labelId;
    private String labelName;

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
}
