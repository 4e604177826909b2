package com.ixvodor.wewinprinterprofessional.http.request;

/**
 * Body of api/login/sendCodeEmail: the address the login code goes to.
 */
public class SendCodeRequest {

    private String emailAddress;

    public SendCodeRequest() {
    }

    public SendCodeRequest(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
