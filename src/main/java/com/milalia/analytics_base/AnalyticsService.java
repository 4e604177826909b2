package com.milalia.analytics_base;

import android.content.Context;

import java.util.HashMap;

/**
 * An analytics back end that AnalyticsLoader finds through ServiceLoader
 * (META-INF/services/com.milalia.analytics_base.AnalyticsService).
 */
public interface AnalyticsService {

    /** Prepares the back end; called once with the application context. */
    void init(Context context);

    /** Records one event with its parameters (model and language are already among them). */
    void onEvent(Context context, String eventName, HashMap<String, String> params);
}
