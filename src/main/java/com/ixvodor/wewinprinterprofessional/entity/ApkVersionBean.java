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

    public String getNote() {
        return note;
    }

    public int getForceFlag() {
        return forceFlag;
    }
}
