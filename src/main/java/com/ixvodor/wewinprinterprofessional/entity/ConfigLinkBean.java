package com.ixvodor.wewinprinterprofessional.entity;

/**
 * Links the backend hands out by language (api/index/config/link).
 */
public class ConfigLinkBean {

    private String instruction;
    private String helpPlatform;
    private String importTutorials;
    private String surveyUrl;

    public String getInstruction() {
        return instruction;
    }

    public String getHelpPlatform() {
        return helpPlatform;
    }

    public String getImportTutorials() {
        return importTutorials;
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }
}
