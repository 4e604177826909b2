/*
 * Numbers custom labels per day and persists the counter in the "LabelCreate" shared preferences.
 * getLabelNumber computes the next number for today without saving it, getDefaultLabelName turns
 * it into the yyMMdd date plus an at-least-two-digit number, and saveLabelNumber stores that
 * number with today's date. The name offered for the next label advances only after a save.
 */
package com.ixvodor.wewinprinterprofessional.activities.customlabel;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * save some common data of create label page
 */
public class CustomLabelDataFactory {

    private static final CustomLabelDataFactory INSTANCE = new CustomLabelDataFactory();
    private static final String PREFS_NAME = "LabelCreate";
    private static final String KEY_LAST_DATE = "LastDate";
    private static final String KEY_COUNT = "ClickCount";

    /**
     * Set from the first context passed in and kept for the life of the singleton.
     */
    private SharedPreferences preferences;
    private SimpleDateFormat dateFormat;

    private CustomLabelDataFactory() {
    }

    public static CustomLabelDataFactory get() {
        return INSTANCE;
    }

    public String getDefaultLabelName(Context context) {
        ensurePrefs(context);
        ensureDateFormat();
        String today = getLabelDate();
        int num = getLabelNumber(context);
        // Pads to at least two digits, so 7 becomes "07", while 100 stays "100".
        String number = num < 10 ? "0" + num : "" + num;
        return today + number;
    }

    public void saveLabelNumber(Context context) {
        ensurePrefs(context);
        String today = getLabelDate();
        // Recomputes the next number instead of taking one from the caller. For example, with 3
        // stored for today, 4 is saved and the next name ends in "05".
        int num = getLabelNumber(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_LAST_DATE, today);
        editor.putInt(KEY_COUNT, num);
        editor.apply();
    }

    public int getLabelNumber(Context context) {
        ensurePrefs(context);
        ensureDateFormat();
        String last = preferences.getString(KEY_LAST_DATE, "");
        int num = preferences.getInt(KEY_COUNT, 0);
        String today = getLabelDate();
        // A new day or a first run with an empty stored date restarts numbering at 1.
        if (today.equals(last)) {
            num++;
        } else {
            num = 1;
        }

        return num;
    }

    public String getLabelDate() {
        ensureDateFormat();
        // Uses the device's default locale and time zone, so the day boundary follows local time.
        return dateFormat.format(new Date());
    }

    private void ensurePrefs(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }
    }

    private void ensureDateFormat() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyMMdd", Locale.getDefault());
        }
    }

}
