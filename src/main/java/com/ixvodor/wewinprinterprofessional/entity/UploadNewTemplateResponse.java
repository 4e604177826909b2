package com.ixvodor.wewinprinterprofessional.entity;

/**
 * Answer of the template add/update endpoints: the id the server keeps the template under.
 */
public class UploadNewTemplateResponse {

    private String templateId;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }
}
