package com.ixvodor.wewinprinterprofessional.entity;

/**
 * Latest app version returned by api/version. forceFlag 1 forces the update, 0 lets the user skip it.
 */
public class ApkVersionBean {

    private String versionNum;
    private String note;
    private int forceFlag;

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getForceFlag() {
        return forceFlag;
    }

    public void setForceFlag(int forceFlag) {
        this.forceFlag = forceFlag;
    }
}
