/*
 * Adapts AnalyticsService to Firebase Analytics: init only obtains the shared FirebaseAnalytics
 * instance, and onEvent copies the params into a Bundle and logs it under eventName.
 */
package com.milalia.analytics_base.firebase;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.milalia.analytics_base.AnalyticsService;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the app's events to Firebase Analytics, each parameter as a string.
 */
public class FirebaseAnalyticsService implements AnalyticsService {

    @Override
    public void init(Context context) {
        // The returned instance is discarded; the call only creates it early.
        FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void onEvent(Context context, String eventName, HashMap<String, String> params) {
        Bundle bundle = new Bundle();
        // Null params log the event with an empty bundle.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        FirebaseAnalytics.getInstance(context).logEvent(eventName, bundle);
    }
}
