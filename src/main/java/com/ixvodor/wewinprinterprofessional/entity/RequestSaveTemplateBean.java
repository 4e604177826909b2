package com.ixvodor.wewinprinterprofessional.entity;

/**
 * Result of the legacy template save (template/aes): the server id of the saved template.
 */
public class RequestSaveTemplateBean {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
