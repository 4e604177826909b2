/*
 * Classifies the default locale as simplified Chinese, traditional Chinese or English, and exposes
 * yes/no checks built on that classification, plus the current language from MultiLanguageUtils as
 * a string.
 */
package com.ixvodor.views_editor_layout.utils;

import com.base.model.application.BaseModelApplication;
import com.base.model.utils.MultiLanguageUtils;

import java.util.Locale;

public class LanguageUtils {

    public static final int SIMPLE_CHINESE = 1;
    public static final int TRADITION_CHINESE = 2;
    public static final int ENGLISH = 3;

    /**
     * 判断中文语言
     * @return true中文语言
     */
    public static boolean isChineseLanguage() {
        int language = getLanguageType();
        return language == SIMPLE_CHINESE || language == TRADITION_CHINESE;
    }

    public static String checkLanguageType() {
        return String.valueOf(MultiLanguageUtils.getInstance(BaseModelApplication.getInstance()).getCurrentLanguage());
    }

    public static boolean isTraditionalChineseLanguage() {
        return getLanguageType() == TRADITION_CHINESE;
    }

    private static int getLanguageType() {
        Locale l = Locale.getDefault();
        String language = l.getLanguage();
        String country = l.getCountry().toLowerCase(Locale.US);
        String displayLanguage = l.getDisplayLanguage();
        String displayCountry = l.getDisplayCountry();
        // Simplified needs language zh, country cn and a display country of 中国, which depends on
        // the display locale; every other zh locale, such as zh-TW, counts as traditional.
        if("zh".equals(language)) {
            if("cn".equals(country) && "中国".equals(displayCountry)) {
                return SIMPLE_CHINESE;
            }else {
                return TRADITION_CHINESE;
            }
        } else if("中文".equals(displayLanguage)){
            if("中国".equals(displayCountry)) {
                return SIMPLE_CHINESE;
            }else {
                return TRADITION_CHINESE;
            }
        }

        // Any other locale, French included, is treated as English.
        return ENGLISH;
    }
}
