/*
 * A plain bean with one getter and setter per field and no validation. Each int field left unset
 * stays 0 and each String field stays null, so every value the server needs must be set before the
 * object is encrypted and sent.
 */
package com.ixvodor.wewinprinterprofessional.http.request;

/**
 * Feedback as sent (AES-encrypted JSON) to api/feedback/addFeedback.
 */
public class FeedBackRequest {

    private String feedbackContent;
    private String feedbackImage;
    /**
     * The three int codes here (systemType, languageType, machineType) are not range-checked in
     * this class; any int is accepted as given.
     */
    private int systemType;
    private String appVersion;
    private int languageType;
    private String systemVersion;
    private int machineType;
    /**
     * Sent as set, with no format check; it stays null when no machine is involved.
     */
    private String machineSn;

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public String getFeedbackImage() {
        return feedbackImage;
    }

    public void setFeedbackImage(String feedbackImage) {
        this.feedbackImage = feedbackImage;
    }

    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getLanguageType() {
        return languageType;
    }

    public void setLanguageType(int languageType) {
        this.languageType = languageType;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public int getMachineType() {
        return machineType;
    }

    public void setMachineType(int machineType) {
        this.machineType = machineType;
    }

    public String getMachineSn() {
        return machineSn;
    }

    public void setMachineSn(String machineSn) {
        this.machineSn = machineSn;
    }
}
