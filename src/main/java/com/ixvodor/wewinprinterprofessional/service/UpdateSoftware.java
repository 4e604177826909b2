package com.ixvodor.wewinprinterprofessional.service;

import java.io.Serializable;

/**
 * The package AppUpdateService downloads, passed in the "softModel" extra.
 */
public class UpdateSoftware implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
