/*
 * Sends Firebase Analytics events with string parameters through one shared instance. getInstance
 * must run before any log method: it creates the singleton and the FirebaseAnalytics client from
 * the first context passed, and replaces the stored context on every call. The log methods differ
 * only in their bundle keys. The Bundle overload and logEventMultiParams also add the
 * application's Firebase name as "model" and the current language string as "language".
 */
package com.ixvodor.wewinprinterprofessional.utils;

import android.content.Context;
import android.os.Bundle;

import com.base.model.application.BaseModelApplication;
import com.base.model.utils.MultiLanguageUtils;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsUtils {

    /**
     * Firebase 统计工具类
     */
    private static FirebaseAnalytics mFirebaseAnalytics;


    //************************************ SINGLETON ************************************//


    private static FirebaseAnalyticsUtils instance;

    /**
     * Later calls keep the client built from the first context but still overwrite mContext, which
     * the language lookup reads.
     */
    public static FirebaseAnalyticsUtils getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalyticsUtils();
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        mContext = context;
        return instance;
    }

    private static final String PARAM = "name";
    private static Context mContext;

    public void logEventByValue(String event, String value) {
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        mFirebaseAnalytics.logEvent(event, bundle);
    }

    public void logEvent(String event, String param, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(param, value);
        mFirebaseAnalytics.logEvent(event, bundle);
    }


    /**
     * Stores value under the key "name", unlike logEventByValue, which uses "value".
     */
    public void logEvent(String event, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM, value);
        mFirebaseAnalytics.logEvent(event, bundle);
    }

    /**
     * Adds model and language to the caller's own bundle, so keys of those names already in it are
     * overwritten and the caller sees the change.
     */
    public void logEvent(String event, Bundle bundle) {
        String firebaseName = ((BaseModelApplication) BaseModelApplication.getInstance()).getFirebaseName();
        String languageString = MultiLanguageUtils.getInstance(mContext).getCurrentLanguageString();
        bundle.putString("model",firebaseName);
        bundle.putString("language",languageString);
        mFirebaseAnalytics.logEvent(event, bundle);
    }

    public void logEventMultiParams(String event, String value) {
        Bundle bundle = new Bundle();
        String firebaseName = ((BaseModelApplication) BaseModelApplication.getInstance()).getFirebaseName();
        String languageString = MultiLanguageUtils.getInstance(mContext).getCurrentLanguageString();

        bundle.putString("model",firebaseName);
        bundle.putString("language",languageString);
        bundle.putString("value", value);
        mFirebaseAnalytics.logEvent(event, bundle);
    }

}
