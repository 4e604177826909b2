/*
 * Persists the user's language choice as an int in the private "language_setting" preferences file
 * and resolves the effective language code. The code is the stored value, or one derived from the
 * system locale when 0 is stored. A lazily created singleton owns the preferences.
 * isChineseLanguage and getCurrentLanguageString both build on getCurrentLanguage, the second
 * turning the code into a Chinese-language label.
 */
package com.base.model.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.base.model.entity.LanguageType;

import java.util.Locale;

public class MultiLanguageUtils {
    private static volatile MultiLanguageUtils instance;
    /**
     * Key for the stored choice; getSelectLanguage and getCurrentLanguage both read it with 0 as
     * the default, so 0 means nothing chosen.
     */
    private final String TAG_LANGUAGE = "language_select";

    // 1中文简体  2中文繁体  3英语  4法语  5意大利语  6德语   7西班牙语   9日语  10韩语
    private static final String LANGUAGE_URL_ZH = "中文简体";
    private static final String LANGUAGE_URL_ZH_TW = "中文繁体";
    private static final String LANGUAGE_URL_EN = "英语";
    private static final String LANGUAGE_URL_FR = "法语";
    private static final String LANGUAGE_URL_IT = "意大利语";
    private static final String LANGUAGE_URL_DE = "德语";
    private static final String LANGUAGE_URL_ES = "西班牙语";
    private static final String LANGUAGE_URL_JA = "日语";
    private static final String LANGUAGE_URL_KO = "汉语";
    private final SharedPreferences mSharedPreferences;

    /**
     * apply() updates memory at once and writes to disk in the background; saving 0 puts the app
     * back on system-locale resolution.
     */
    public void saveLanguage(int languageType) {
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putInt(TAG_LANGUAGE, languageType);
        edit.apply();
    }

    // 0系统语言
    public int getSelectLanguage() {
        return mSharedPreferences.getInt(TAG_LANGUAGE, 0);
    }

    public MultiLanguageUtils(Context context) {
        mSharedPreferences = context.getSharedPreferences("language_setting", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on a volatile field, so only the Context passed on the first call is
     * used and later ones are ignored.
     */
    public static MultiLanguageUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (MultiLanguageUtils.class) {
                if (instance == null) {
                    instance = new MultiLanguageUtils(context);
                }
            }
        }
        return instance;
    }

    private Locale systemCurrentLocal = Locale.CHINA;

    /**
     * Returns a non-zero stored choice unchanged. Otherwise it tests the system locale's language
     * in a fixed order: German, French, Korean, Japanese, Italian, English, Spanish, Chinese. It
     * returns the first match, e.g. nothing stored plus fr-CA gives LanguageType.FRANCE.
     */
    public int getCurrentLanguage() {
        int language = mSharedPreferences.getInt(TAG_LANGUAGE, 0);
        if (language != 0) {
            return language;
        }
        Locale local = I18NUtils.getSystemLocale();
        if (local.getLanguage().equals(Locale.GERMANY.getLanguage())) {
            language = LanguageType.GERMAN;
            return language;
        }
        if (local.getLanguage().equals(Locale.FRANCE.getLanguage())) {
            language = LanguageType.FRANCE;
            return language;
        }
        // Korean is mapped to 10 and Japanese to 9, the codes I18NUtils turns into ko-KR and ja-JP.
        if (local.getLanguage().equals(Locale.KOREAN.getLanguage())) {
            language = LanguageType.KORE;
            return language;
        }
        if (local.getLanguage().equals(Locale.JAPANESE.getLanguage())) {
            language = LanguageType.JAPANESE;
            return language;
        }
        if (local.getLanguage().equals(Locale.ITALY.getLanguage())) {
            language = LanguageType.ITALIANO;
            return language;
        }
        if (local.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            language = LanguageType.ENGLISH;
            return language;
        }
        // Compared as a literal because java.util.Locale has no Spanish constant.
        if (local.getLanguage().equals("es")) {
            language = LanguageType.SPANISH;
            return language;
        }
        // Any zh system locale, zh-TW included, resolves to CHINA; TAIWAN only comes from a stored
        // choice.
        if (local.getLanguage().equals("zh")) {
            language = LanguageType.CHINA;
            return language;
        }
        // Still 0 here, e.g. for a Russian system locale with nothing stored.
        return language;
    }

    /**
     * Simplified (1) or traditional (2) Chinese.
     */
    public boolean isChineseLanguage() {
        int language = getCurrentLanguage();
        // With nothing stored, this is true for every zh system locale because of the mapping in
        // getCurrentLanguage.
        return language == LanguageType.CHINA || language == LanguageType.TAIWAN;
    }

    /**
     * Starts from the English label, so 0 and any code without a case below yield 英语.
     */
    public String getCurrentLanguageString() {
        String current = LANGUAGE_URL_EN;
        switch (getCurrentLanguage()) {
            case LanguageType.CHINA:
                current = LANGUAGE_URL_ZH;
                break;
            case LanguageType.TAIWAN:
                current = LANGUAGE_URL_ZH_TW;
                break;
            case LanguageType.ENGLISH:
                current = LANGUAGE_URL_EN;
                break;
            case LanguageType.FRANCE:
                current = LANGUAGE_URL_FR;
                break;
            case LanguageType.ITALIANO:
                current = LANGUAGE_URL_IT;
                break;
            case LanguageType.GERMAN:
                current = LANGUAGE_URL_DE;
                break;
            case LanguageType.SPANISH:
                current = LANGUAGE_URL_ES;
                break;
            case LanguageType.JAPANESE:
                current = LANGUAGE_URL_JA;
                break;
            case LanguageType.KORE:
                current = LANGUAGE_URL_KO;
                break;
        }
        return current;
    }
}
