package com.ixvodor.wewinprinterprofessional.entity;

import android.content.Context;

import com.ixvodor.wewinprinterprofessional.sqlite.SQLiteService.LanguageType;

import java.io.File;

/**
 * Gives the template catalogue that was downloaded into the template folder.
 */
public class XmlDownloadHelper {

    /**
     * The downloaded catalogue at xmlPath, or "" when there is none or it lists no template
     * class, so that the caller falls back to the built-in one.
     */
    public static String getTemplatesXmlData(Context context, String xmlPath, LanguageType languageType) {
        String content = XmlHelper.getLocalXMLContent(new File(xmlPath));
        if (XmlHelper.getModelClassList(content, languageType == LanguageType.english).isEmpty()) {
            return "";
        }
        return content;
    }
}
