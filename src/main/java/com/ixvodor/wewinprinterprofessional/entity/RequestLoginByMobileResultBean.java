package com.ixvodor.wewinprinterprofessional.entity;

/**
 * Decrypted result of the legacy login: the session token.
 */
public class RequestLoginByMobileResultBean {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
