/*
 * Mutable request holder for a user id, a third-party bind type, a code and a logotype string,
 * read and written through plain getters and setters. Every field is a boxed or reference type, so
 * each stays null until its setter is called.
 */
package com.ixvodor.wewinprinterprofessional.http.request;

public class BindThirdRequest {

    private Integer userId;
    private Integer thirdBindType;
    private String code;
    private String logotype;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getThirdBindType() {
        return thirdBindType;
    }

    public void setThirdBindType(Integer thirdBindType) {
        this.thirdBindType = thirdBindType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLogotype() {
        return logotype;
    }

    public void setLogotype(String logotype) {
        this.logotype = logotype;
    }


}
