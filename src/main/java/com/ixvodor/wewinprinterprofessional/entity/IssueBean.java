/*
 * Pairs a numeric issue id with its text. Because it is Serializable, an instance can be put into
 * an Intent or Bundle as a whole.
 */
package com.ixvodor.wewinprinterprofessional.entity;

import java.io.Serializable;

/**
 * One entry of the help issue list (api/issue/listIssue).
 */
public class IssueBean implements Serializable {

    private int issueId;
    private String issue;

    public int getIssueId() {
        return issueId;
    }

    public void setIssueId(int issueId) {
        this.issueId = issueId;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }
}
