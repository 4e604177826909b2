/*
 * Maps integer time and date format codes to the editor's format enums, and renders a timestamp
 * string as clock text for a time code. One eagerly built singleton holds no state, so its methods
 * can be called in any order.
 */
package com.ixvodor.wewinprinterprofessional.utils;

import android.text.TextUtils;

import com.ixvodor.views_editor_layout.enums.EditorEnum;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class JingDateTimeFormatHelper {
    private final static JingDateTimeFormatHelper instance = new JingDateTimeFormatHelper();

    private JingDateTimeFormatHelper() {
    }

    public static JingDateTimeFormatHelper get() {
        return instance;
    }

    /**
     * Codes 0 to 3 map to empty, HH:mm:ss, HH:mm and mm:ss; any other code falls back to EMPTY.
     */
    public EditorEnum.TimeFormatType formatLongTimeInTimeType(int jingTimeType) {
        if (jingTimeType == 0) {
            return EditorEnum.TimeFormatType.EMPTY;
        } else if (jingTimeType == 1) {
            return EditorEnum.TimeFormatType.H24MMSS;
        } else if (jingTimeType == 2) {
            return EditorEnum.TimeFormatType.H24MM;
        } else if (jingTimeType == 3) {
            return EditorEnum.TimeFormatType.MMSS;
        } else {
            return EditorEnum.TimeFormatType.EMPTY;
        }
    }

    /**
     * A null or empty value returns an empty string before any parsing.
     */
    public String formatLongTimeInTimeType(int jingTimeType, String longTime) {
        if (TextUtils.isEmpty(longTime)) {
            return "";
        }
        // Parsing runs before the code is checked, so a non-numeric string throws
        // NumberFormatException even when the code means empty.
        long instantTime = Long.parseLong(longTime);
        // 10-digit values are seconds, convert to milliseconds
        if (longTime.length() == 10) {
            // For example "1234567890" becomes 1234567890000 ms; 13-digit millisecond values pass
            // unchanged.
            instantTime = instantTime * 1000;
        }
        // The calendar and formatters use the device's default time zone and locale, so the same
        // value can print different hours on different devices.
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTimeInMillis(instantTime);
        if (EditorEnum.JingTimeFormatType.EMPTY.getValue() == jingTimeType) {
            return "";
        } else if (EditorEnum.JingTimeFormatType.HourMinuteSecondIn24H.getValue() == jingTimeType) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            return simpleDateFormat.format(currentCalendar.getTime());
        } else if (EditorEnum.JingTimeFormatType.HourMinuteIn24H.getValue() == jingTimeType) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
            return simpleDateFormat.format(currentCalendar.getTime());
        } else if (EditorEnum.JingTimeFormatType.MinuteSecond.getValue() == jingTimeType) {
            // With the minute-second code the hour is dropped, so 09:05:07 prints as 05:07.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
            return simpleDateFormat.format(currentCalendar.getTime());
        } else {
            return "";
        }
    }

    /**
     * The date format of a template written in language lang by template version. The codes are
     * read as above for every language and version: the editor has no date types of its own for
     * the Chinese codes, so they show in the format with the same number.
     */
    public EditorEnum.DateFormatType formatLongTimeInDateType(int jingTimeType, int lang, int version) {
        // lang and version are not read; the result depends only on the code.
        return formatLongTimeInDateType(jingTimeType);
    }

    /**
     * Codes 0 to 9 each select one date layout, with 0 meaning no date; negative or larger codes
     * also give EMPTY.
     */
    public EditorEnum.DateFormatType formatLongTimeInDateType(int jingTimeType) {
        if (jingTimeType == 0) {
            return EditorEnum.DateFormatType.EMPTY;
        } else if (jingTimeType == 1) {
            return EditorEnum.DateFormatType.DDDDMMMMDDYYYY;
        } else if (jingTimeType == 2) {
            return EditorEnum.DateFormatType.DDDDDDMMMMYYYY;
        } else if (jingTimeType == 3) {
            return EditorEnum.DateFormatType.MMMMDDYYYY;
        } else if (jingTimeType == 4) {
            return EditorEnum.DateFormatType.DDMMMMYYYY;
        } else if (jingTimeType == 5) {
            return EditorEnum.DateFormatType.MMDDYYYY;
        } else if (jingTimeType == 6) {
            return EditorEnum.DateFormatType.DDMMYYYY;
        } else if (jingTimeType == 7) {
            return EditorEnum.DateFormatType.MMDDYY;
        } else if (jingTimeType == 8) {
            return EditorEnum.DateFormatType.DDMMYY;
        } else if (jingTimeType == 9) {
            return EditorEnum.DateFormatType.YYYYMMDDDDDD;
        } else {
            return EditorEnum.DateFormatType.EMPTY;
        }
    }
}
