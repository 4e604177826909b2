/*
 * Holds a single agreement content string, with its getter and setter; it is null until set.
 */
package com.ixvodor.wewinprinterprofessional.entity;

/**
 * Agreement text returned by api/agreement/query.
 */
public class AgreementBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
