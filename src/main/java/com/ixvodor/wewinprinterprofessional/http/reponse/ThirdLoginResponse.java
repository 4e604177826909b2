package com.ixvodor.wewinprinterprofessional.http.reponse;

import java.io.Serializable;

/**
 * A third-party sign-in that has no account yet: the login type and identity the server returned,
 * the language that decides phone (1) or e-mail binding, and the account and code the user then enters.
 */
public class ThirdLoginResponse implements Serializable {

    private int thirdLoginType;
    private String logotype;
    private int languageType;
    private String account;
    private String code;

    public int getThirdLoginType() {
        return thirdLoginType;
    }

    public void setThirdLoginType(int thirdLoginType) {
        this.thirdLoginType = thirdLoginType;
    }

    public String getLogotype() {
        return logotype;
    }

    public void setLogotype(String logotype) {
        this.logotype = logotype;
    }

    public int getLanguageType() {
        return languageType;
    }

    public void setLanguageType(int languageType) {
        this.languageType = languageType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
