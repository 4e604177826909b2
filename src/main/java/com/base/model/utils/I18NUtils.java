/*
 * Maps the language index stored by MultiLanguageUtils to a Locale or language tag, and builds
 * Contexts whose resources use that locale. Each switching path sets the JVM default Locale,
 * copies the current Configuration, sets the locale on the copy and asks Android for a
 * configuration context. The incoming context's own resources are left as they were.
 * createAttachBaseContext also wraps the result so later override configurations keep the switched
 * locale.
 */
package com.base.model.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.view.ContextThemeWrapper;

import com.base.model.R;

import java.util.Locale;

public final class I18NUtils {

    private I18NUtils() {

    }

    /**
     * Locale.setDefault is process-wide, so String.format and other default-locale calls change
     * everywhere. The copied Configuration keeps every other field of the source.
     */
    public static Context updateLocaleLanguage(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    /**
     * @param context 设置当前语言
     */
    public static void setApplicationLanguage(Context context) {
        Locale.setDefault(getLanguageLocale(context));
    }

    /**
     * @return 获取系统语言
     */
    public static Locale getSystemLocale() {
        // Reads the device configuration through Resources.getSystem, so the app's own locale
        // switch does not affect the result.
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /**
     * Indices missing from the switch, such as 3 or 8, fall back to en-US. The same index-to-tag
     * table is repeated in getLanguageTag(int), so a new language must be added to both.
     */
    public static Locale getLanguageLocale(Context context) {
        int currentLanguage = MultiLanguageUtils.getInstance(context).getCurrentLanguage();
        switch (currentLanguage) {
            case 1:
                return Locale.forLanguageTag("zh-CN");
            case 2:
                return Locale.forLanguageTag("zh-TW");
            case 6:
                return Locale.forLanguageTag("de-DE");
            case 5:
                return Locale.forLanguageTag("it-IT");
            case 4:
                return Locale.forLanguageTag("fr-FR");
            case 7:
                return Locale.forLanguageTag("es-ES");
            case 11:
                return Locale.forLanguageTag("pt-PT");
            case 9:
                return Locale.forLanguageTag("ja-JP");
            case 10:
                return Locale.forLanguageTag("ko-KR");
            default:
                return Locale.forLanguageTag("en-US");
        }
    }

    public static String getLanguageTag(Context context) {
        return getLanguageTag(MultiLanguageUtils.getInstance(context).getCurrentLanguage());
    }

    public static String getLanguageTag(int languageIndex) {
        switch (languageIndex) {
            case 1:
                return "zh-CN";
            case 2:
                return "zh-TW";
            case 6:
                return "de-DE";
            case 5:
                return "it-IT";
            case 4:
                return "fr-FR";
            case 7:
                return "es-ES";
            case 11:
                return "pt-PT";
            case 9:
                return "ja-JP";
            case 10:
                return "ko-KR";
            default:
                return "en-US";
        }
    }


    /**
     * The configuration is taken once from the already localized context and reused by every later
     * override call on the wrapper.
     */
    public static Context createAttachBaseContext(Context context) {
        Context newContext = updateLocaleLanguage(context, getLanguageLocale(context));
        final Configuration configuration = newContext.getResources().getConfiguration();

        // 保证后续覆盖配置时仍使用已切换语言的配置
        return new ContextThemeWrapper(newContext, R.style.Theme_AppCompat_Empty) {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                // setTo copies every field, so the override's other values are replaced by the
                // captured configuration as well. A null override is passed to the superclass
                // unchanged.
                if (overrideConfiguration != null) {
                    overrideConfiguration.setTo(configuration);
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        };
    }

    /**
     * Same steps as updateLocaleLanguage, but the locale comes from the stored language index.
     */
    public static Context updateResources(Context context) {
        Locale locale = getLanguageLocale(context);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
