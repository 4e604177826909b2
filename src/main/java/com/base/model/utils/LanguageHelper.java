/*
 * Maps the JVM default locale to simplified Chinese, traditional Chinese or English to answer
 * isChineseLanguage, and separately reports the app's chosen language code as text by asking the
 * MultiLanguageUtils singleton.
 */
package com.base.model.utils;

import com.base.model.application.BaseModelApplication;

import java.util.Locale;

public class LanguageHelper {

	public static final int FOLLOW_SYSTEM = 0;
	public static final int SIMPLE_CHINESE = 1;
	public static final int TRADITION_CHINESE = 2;
	public static final int ENGLISH = 3;

	public static boolean isChineseLanguage() {
		int languageType = getLanguageType();
		return languageType == SIMPLE_CHINESE || languageType == TRADITION_CHINESE;
	}

	private static int getLanguageType() {
		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();
		String country = locale.getCountry().toLowerCase(Locale.US);
		String displayLanguage = locale.getDisplayLanguage();
		String displayCountry = locale.getDisplayCountry();
		int languageType = ENGLISH;
		// A zh locale counts as simplified only when its country is cn and that country also
		// displays as 中国; zh-TW, zh-HK, or zh-CN shown under a non-Chinese display locale all fall
		// to traditional.
		if ("zh".equals(language)) {
			if ("cn".equals(country) && "中国".equals(displayCountry)) {
				languageType = SIMPLE_CHINESE;
			} else {
				languageType = TRADITION_CHINESE;
			}
		} else if ("中文".equals(displayLanguage)) {
			if ("中国".equals(displayCountry)) {
				languageType = SIMPLE_CHINESE;
			} else {
				languageType = TRADITION_CHINESE;
			}
		}
		return languageType;
	}

	/**
	 * Gives the resolved numeric code in decimal, e.g. a stored selection of 5 is returned as "5".
	 */
	public static String checkLanguageType() {
		return String.valueOf(MultiLanguageUtils.getInstance(BaseModelApplication.getInstance()).getCurrentLanguage());
	}
}
