/*
 * Plain mutable holder for eight string parameters describing a machine, terminal, system,
 * language, label and two image URLs, exposed through getter and setter pairs. No validation or
 * defaults are applied: every field starts null, and each setter stores its value as given,
 * including null or empty strings.
 */
package com.ixvodor.wewinprinterprofessional.activities.home.ai;

/**
 * 上传参数
 */
public class AiUploadData {

    /**
     * No constructor is declared, so the implicit no-argument one is used and the object is filled
     * in one setter at a time.
     */
    private String machineType;
    private String machineSn;
    private String terminalType;
    private String systemType;
    private String languageType;
    private String labelType;
    /**
     * Both URL fields are plain strings, and no format check happens here.
     */
    private String recognitionPreviewUrl;
    private String userUploadImageUrl;

    public String getMachineType() {
        return machineType;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
    }

    public String getMachineSn() {
        return machineSn;
    }

    public void setMachineSn(String machineSn) {
        this.machineSn = machineSn;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getSystemType() {
        return systemType;
    }

    public void setSystemType(String systemType) {
        this.systemType = systemType;
    }

    public String getLanguageType() {
        return languageType;
    }

    public void setLanguageType(String languageType) {
        this.languageType = languageType;
    }

    public String getLabelType() {
        return labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public String getRecognitionPreviewUrl() {
        return recognitionPreviewUrl;
    }

    public void setRecognitionPreviewUrl(String recognitionPreviewUrl) {
        this.recognitionPreviewUrl = recognitionPreviewUrl;
    }

    public String getUserUploadImageUrl() {
        return userUploadImageUrl;
    }

    public void setUserUploadImageUrl(String userUploadImageUrl) {
        this.userUploadImageUrl = userUploadImageUrl;
    }
}
