package com.ixvodor.wewinprinterprofessional.http.request;

/**
 * The sticker types in a language. adminFlag 0 asks for the public types.
 */
public class StickerTypeRequest {

    private int languageType;
    private int adminFlag;

    public StickerTypeRequest(int languageType) {
        this.languageType = languageType;
    }

    public int getLanguageType() {
        return languageType;
    }

    public int getAdminFlag() {
        return adminFlag;
    }
}
