/*
 * Carries an issue id and its solution text. The id is a boxed Integer, so it stays null until
 * set, not 0.
 */
package com.ixvodor.wewinprinterprofessional.entity;

public class IssueDetailsBean {

    private Integer issueId;
    private String solution;

    public Integer getIssueId() {
        return issueId;
    }

    public void setIssueId(Integer issueId) {
        this.issueId = issueId;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }
}
