/*
 * Carries the version code, version name, download url and description of one update as plain
 * strings; the setters store whatever they get, null included, and nothing is parsed or checked.
 */
package com.ixvodor.wewinprinterprofessional.appupdate;

/**
 * The newest version as the update XML describes it.
 */
public class UpdateInfo {

    /**
     * Kept as text, so any numeric comparison of versions must parse it first.
     */
    private String versionCode;
    private String versionName;
    private String url;
    private String description;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
