/*
 * A mutable holder with one private field and a plain getter and setter per field, and no checks
 * or logic of its own. Every field keeps its Java default (null, 0 or false) until its setter
 * runs, so a reader must allow for a missing label, icon, intent or URL.
 */
package com.ixvodor.wewinprinterprofessional.homeactivityutils;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * An installed companion app found by SearchAppInfoHelper: how to show and launch it, and whether
 * the update feed has a newer version of it.
 */
public class SearchAppInfo {

    private String pkgName;
    private String appLabel;
    private String versionName;
    private int versionCode;
    private Drawable appIcon;
    private Intent intent;
    /**
     * Stays false until setHasUpdate(true) is called, so an entry that was never compared with the
     * update feed reads as up to date.
     */
    private boolean hasUpdate;
    /**
     * Null unless set; it is only meaningful when hasUpdate is true.
     */
    private String updateUrl;

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getAppLabel() {
        return appLabel;
    }

    public void setAppLabel(String appLabel) {
        this.appLabel = appLabel;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }
}
