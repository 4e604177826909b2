package com.ixvodor.wewinprinterprofessional.entity.recognition;

/**
 * An AI recognition job: the id returned on submit and the status the poll reports.
 */
public class RecognitionSubmitResponse {

    private String jobId;
    private String status;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
