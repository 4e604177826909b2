/*
 * Carries four link strings from the backend's config response: instruction, help platform, import
 * tutorials and survey URL, each behind a plain getter and setter. Any link the response leaves
 * out stays null.
 */
package com.ixvodor.wewinprinterprofessional.entity;

/**
 * Links the backend hands out by language (api/index/config/link).
 */
public class ConfigLinkBean {

    /**
     * Each field is set only through its setter, and nothing here checks or parses the values.
     */
    private String instruction;
    private String helpPlatform;
    private String importTutorials;
    private String surveyUrl;

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public String getHelpPlatform() {
        return helpPlatform;
    }

    public void setHelpPlatform(String helpPlatform) {
        this.helpPlatform = helpPlatform;
    }

    public String getImportTutorials() {
        return importTutorials;
    }

    public void setImportTutorials(String importTutorials) {
        this.importTutorials = importTutorials;
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    public void setSurveyUrl(String surveyUrl) {
        this.surveyUrl = surveyUrl;
    }
}
