/*
 * Forwards analytics events and start-up to every AnalyticsService provider that ServiceLoader
 * finds, always passing the application context. onEvent drops the event unless privacy consent is
 * accepted, fills in model and language parameters when they are absent or empty, and then calls
 * each provider. init runs the same provider loop without the consent check. A provider that
 * throws is logged and skipped, so the others still run. A single shared instance is reached
 * through getInstance.
 */
package com.ixvodor.wewinprinterprofessional.utils;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.base.model.application.BaseModelApplication;
import com.base.model.utils.MultiLanguageUtils;
import com.milalia.analytics_base.AnalyticsService;
import com.ixvodor.wewinprinterprofessional.privacy.PrivacyConsentRepository;

import java.util.HashMap;
import java.util.ServiceLoader;

public class AnalyticsLoader {

    private static final String TAG = "AnalyticsLoader";

    /**
     * Used when the application is not a BaseModelApplication, returns a null or empty name, or
     * throws.
     */
    private static final String DEFAULT_MODEL = "P20";
    private static final String DEFAULT_LANGUAGE = "英语";
    private static final String PARAM_MODEL = "model";
    private static final String PARAM_LANGUAGE = "language";

    /**
     * Lazy holder: INSTANCE is built on the first getInstance call, and JVM class initialisation
     * makes sure it is created only once.
     */
    private static class SingletonHolder {
        private static final AnalyticsLoader INSTANCE = new AnalyticsLoader();
    }

    public static AnalyticsLoader getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private AnalyticsLoader() {
    }

    /**
     * Returns silently on a null context, a null or empty event name, or missing consent. A
     * non-null params map is changed in place, so the caller's map gains the common keys.
     */
    public void onEvent(Context context, String eventName, HashMap<String, String> params) {
        if (context == null) return;
        if (eventName == null || eventName.isEmpty()) return;

        try {
            Context applicationContext = context.getApplicationContext();
            // Consent is checked before parameters are added or providers are loaded, so a user
            // who has not accepted triggers no provider work.
            if (!PrivacyConsentRepository.INSTANCE.isAccepted(applicationContext)) return;
            HashMap<String, String> finalParams = params;
            if (finalParams == null) {
                finalParams = new HashMap<>();
            }
            // For example, {name=x} becomes {name=x, model=…, language=…}. A non-empty model that
            // is already present is kept, while an empty one is replaced.
            putCommonParams(applicationContext, finalParams);

            // Each call builds a new loader, so providers are instantiated again for each event
            // rather than reused.
            ServiceLoader<AnalyticsService> loader = ServiceLoader.load(AnalyticsService.class);
            if (loader == null) return;
            for (AnalyticsService service : loader) {
                // The per-provider try lets the remaining providers receive the event after one
                // fails.
                try {
                    service.onEvent(applicationContext, eventName, finalParams);
                } catch (Throwable e) {
                    Log.e(TAG, "onEvent failed: " + eventName, e);
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "onEvent failed: " + eventName, e);
        }
    }

    public void init(Context context) {
        if (context == null) return;
        try {
            Context applicationContext = context.getApplicationContext();
            ServiceLoader<AnalyticsService> loader = ServiceLoader.load(AnalyticsService.class);
            if (loader == null) return;
            for (AnalyticsService service : loader) {
                try {
                    service.init(applicationContext);
                } catch (Throwable e) {
                    Log.e(TAG, "init failed", e);
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "init failed", e);
        }
    }

    /**
     * Only keys that are missing or empty are filled, so values supplied by the caller win.
     */
    private static void putCommonParams(Context context, HashMap<String, String> params) {
        if (!hasValue(params, PARAM_MODEL)) {
            params.put(PARAM_MODEL, resolveModel());
        }
        if (!hasValue(params, PARAM_LANGUAGE)) {
            params.put(PARAM_LANGUAGE, resolveLanguage(context));
        }
    }

    /**
     * A null value and "" are treated alike, as absent.
     */
    private static boolean hasValue(HashMap<String, String> params, String key) {
        String value = params.get(key);
        return value != null && !value.isEmpty();
    }

    private static String resolveModel() {
        try {
            Application application = BaseModelApplication.getInstance();
            if (application instanceof BaseModelApplication) {
                String model = ((BaseModelApplication) application).getFirebaseName();
                if (model != null && !model.isEmpty()) {
                    return model;
                }
            }
        } catch (Throwable ignored) {
        }
        return DEFAULT_MODEL;
    }

    /**
     * Any failure or empty result falls back to DEFAULT_LANGUAGE.
     */
    private static String resolveLanguage(Context context) {
        try {
            String language = MultiLanguageUtils.getInstance(context).getCurrentLanguageString();
            if (language != null && !language.isEmpty()) {
                return language;
            }
        } catch (Throwable ignored) {
        }
        return DEFAULT_LANGUAGE;
    }
}
