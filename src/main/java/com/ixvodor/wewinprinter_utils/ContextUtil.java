package com.ixvodor.wewinprinter_utils;

import android.content.Context;

/**
 * Context helpers of the printer SDK.
 */
public class ContextUtil {

    /**
     * The application context when there is one, so that a helper kept for the whole session
     * does not hold an activity. Falls back to the given context, and gives null for null.
     */
    public static Context getAppContext(Context context) {
        if (context == null) return null;
        Context appContext = context.getApplicationContext();
        return appContext != null ? appContext : context;
    }
}
