package com.ixvodor.wewinprinterprofessional.http.request;

/**
 * Body of api/login/login/email: the address and the code mailed to it.
 */
public class LoginRequest {

    private String email;
    private String code;

    public LoginRequest(String email, String code) {
        this.email = email;
        this.code = code;
    }
}
