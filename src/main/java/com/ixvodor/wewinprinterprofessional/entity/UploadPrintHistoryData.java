/*
 * Carries one print-history entry for upload: source, language, machine type and serial number,
 * printed content, mileage, copy count, status, label type and name, terminal type and system
 * type. Every field is a String, including the count and the status and source codes that
 * PrintDataRequest holds as ints. Filling this from a PrintDataRequest therefore needs a
 * conversion such as String.valueOf. The getters and setters come in a different order from the
 * fields, but each maps to the field of the same name.
 */
package com.ixvodor.wewinprinterprofessional.entity;

public class UploadPrintHistoryData {
    private String printSource;
    private String languageType;
    private String machineType;
    private String machineSn;
    private String printContent;
    private String mileage;
    private String printCount;
    private String printStatus;
    private String labelType;
    private String labelName;
    private String terminalType;
    private String systemType;

    public String getMachineType() {
        return machineType;
    }

    public void setMachineType(String machineType) {
        this.machineType = machineType;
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

    public String getPrintContent() {
        return printContent;
    }

    public void setPrintContent(String printContent) {
        this.printContent = printContent;
    }

    public String getPrintSource() {
        return printSource;
    }

    public void setPrintSource(String printSource) {
        this.printSource = printSource;
    }

    public String getLabelType() {
        return labelType;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getPrintCount() {
        return printCount;
    }

    /**
     * The count is text, so "" and "0" are different values here, and nothing checks that it
     * parses as a number.
     */
    public void setPrintCount(String printCount) {
        this.printCount = printCount;
    }

    public String getPrintStatus() {
        return printStatus;
    }

    /**
     * The status code is stored as text and never checked against any list of known codes.
     */
    public void setPrintStatus(String printStatus) {
        this.printStatus = printStatus;
    }

    public String getMachineSn() {
        return machineSn;
    }

    /**
     * This takes the machine serial number as a plain string; it may stay null when no serial is
     * known.
     */
    public void setMachineSn(String machineSn) {
        this.machineSn = machineSn;
    }
}
