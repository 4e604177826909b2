package com.ixvodor.wewinprinterprofessional.http.request;

/**
 * Body of the captcha check that precedes an SMS code: the captcha uuid, the phone and the captcha text.
 */
public class SmsDTO {

    private String uuid;
    private String phone;
    private String code;

    public SmsDTO(String uuid, String phone, String code) {
        this.uuid = uuid;
        this.phone = phone;
        this.code = code;
    }
}
