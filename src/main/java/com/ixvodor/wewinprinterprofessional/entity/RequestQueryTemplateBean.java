package com.ixvodor.wewinprinterprofessional.entity;

/**
 * One template of the legacy platform template query.
 */
public class RequestQueryTemplateBean {

    private String id;
    private String templateName;
    private String json;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
