/*
 * Mutable request holder for a third-party login type, a code and a language type, read and
 * written through plain getters and setters. All three fields are boxed or reference types and
 * stay null until set.
 */
package com.ixvodor.wewinprinterprofessional.http.request;

public class LoginOtherRequest {

    private Integer thirdLoginType;
    private String code;
    private Integer languageType;

    public Integer getThirdLoginType() {
        return thirdLoginType;
    }

    public void setThirdLoginType(Integer thirdLoginType) {
        this.thirdLoginType = thirdLoginType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getLanguageType() {
        return languageType;
    }

    public void setLanguageType(Integer languageType) {
        this.languageType = languageType;
    }
}
