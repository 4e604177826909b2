package com.ixvodor.wewinprinterprofessional.http.request;

/**
 * Body of api/font/listFontById: the ids of the fonts to describe.
 */
public class FontDetailsRequest {

    private int[] fontIds;

    public FontDetailsRequest(int[] fontIds) {
        this.fontIds = fontIds;
    }
}
