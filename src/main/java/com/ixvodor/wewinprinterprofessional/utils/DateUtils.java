/*
 * Turns timestamps into the date and time text of label elements, and converts between stored
 * format choices and their pattern strings. formatDateByJson drives the main path:
 * getDateStringByDateType or getTimeStringByTimeType maps an EditorEnum date or time type to a
 * localized resource pattern. getDate and getTime then rewrite that pattern into SimpleDateFormat
 * syntax and format the date, and the two parts are joined. getDataTypeFromString and
 * getTimeTypeFromString map a pattern back to its type. stringToDate, longToString and
 * StringToString convert numeric second or millisecond timestamps and ISO-style strings.
 */
package com.ixvodor.wewinprinterprofessional.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.wewinprinterprofessional.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    public static final String DEFAULT_DATE = "yyyy年MM月dd日";
    public static final String DEFAULT_TIME = "HH:mm:ss";
    public static final String DEFAULT_FORMAT = "yyyy年MM月dd日 HH:mm:ss";

    /**
     * Shared by getDate, getTime, stringToDate and longToString. Each of them assigns a fresh
     * instance before formatting, so no pattern carries over from an earlier call.
     */
    private static SimpleDateFormat simpleDateFormat;

    /**
     * 获取转换后日期
     *
     * @param context
     * @param date
     * @param dateFormat 日期格式（此日期格式为国际化参数对应的默认日期格式，应转换成媒体对应的日期格式表达）
     * @return
     */
    /**
     * isChina: the format is a Chinese one (such as yyyy-MM-dd EEEE) and is written in Chinese;
     * otherwise as getDate(context, date, dateFormat).
     */
    public static String getDate(Context context, Date date, String dateFormat, boolean isChina) {
        // Only the Chinese path uses Locale.CHINA. Every other call goes through the English path,
        // which also handles the empty-format marker.
        if (!isChina) {
            return getDate(context, date, dateFormat);
        }
        // An empty pattern yields empty text. Unlike the three-argument overload, this path does
        // not check the empty-format resource string.
        if (TextUtils.isEmpty(dateFormat)) {
            return "";
        }
        // The pattern is used as given, with no token rewriting, so it must already be valid
        // SimpleDateFormat syntax.
        return new SimpleDateFormat(dateFormat, Locale.CHINA).format(date);
    }

    public static String getDate(Context context, Date date, String dateFormat) {
        // The empty-format choice and an empty pattern both give empty text, which
        // formatDateByJson reads as no date part. equals runs first, so dateFormat must not be
        // null.
        if (dateFormat.equals(context.getString(R.string.tool_time_params_date_format9)) || TextUtils.isEmpty(dateFormat))
            return "";

        // 默认日期格式：yyyy年MM月dd日
        // 与媒体对应的日期格式进行适配，与媒体保持一致。
        if (dateFormat.equals(context.getString(R.string.tool_time_params_date_format1)) || dateFormat.equals(context.getString(R.string.tool_time_params_date_format2))) {
            // Wed,Jun 24,2020 WednesdayJun 24,2020 Wednesday24June2020
            dateFormat = dateFormat.replace("dddd", "EEEE").replace("MM", "MMMM");
        }
        // For the third and fourth formats only the month token is widened: each MM becomes MMMM,
        // which SimpleDateFormat prints as a full month name. The first and second formats above
        // also turn the day token dddd into EEEE, the full weekday name.
        if (dateFormat.equals(context.getString(R.string.tool_time_params_date_format3)) || dateFormat.equals(context.getString(R.string.tool_time_params_date_format4))) {
            // Jun 24,2020
            dateFormat = dateFormat.replace("MM", "MMMM");
        }

        // 带有英文格式的日期和文本格式的日期
        simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.ENGLISH); // Wed Jun
        // Locale.ENGLISH fixes month and weekday names to English whatever the device language.
        // Patterns that match none of the listed formats pass through unchanged.
        return simpleDateFormat.format(date);
    }

    /**
     * 获取转换后时间
     *
     * @param context
     * @param date
     * @param dateFormat 时间格式（此日期格式为国际化参数对应的默认日期格式，应转换成媒体对应的时间表达）
     * @return
     */
    public static String getTime(Context context, Date date, String dateFormat) {
        // Same rule as getDate: the empty-time choice or an empty pattern gives empty text.
        if (dateFormat.equals(context.getString(R.string.tool_time_params_time_format4)) || TextUtils.isEmpty(dateFormat))
            return "";

        // 默认时间格式：HH:mm:ss
        // 媒体中24小时制表达：h24:mm:ss
        if (dateFormat.equals(context.getString(R.string.tool_time_params_time_format1)) || dateFormat.equals(context.getString(R.string.tool_time_params_time_format2))) {
            // The resource patterns write the 24-hour field as h24, which SimpleDateFormat would
            // read as the 12-hour field h followed by the literal 24. HH is its 24-hour field.
            // Other time patterns are used as stored.
            dateFormat = dateFormat.replace("h24", "HH");
        }

        simpleDateFormat = new SimpleDateFormat(dateFormat, Locale.ENGLISH); // Wed Jun
        return simpleDateFormat.format(date);
    }

    /**
     * 按日期、时间格式类型格式化时间戳
     *
     * @param context
     * @param expireTime
     * @param dateType
     * @param timeType
     */
    /**
     * As below; a template in Chinese (lang 1) writes its date part in Chinese.
     */
    public static String formatDateByJson(Context context, long expireTime, EditorEnum.DateFormatType dateType,
                                          EditorEnum.TimeFormatType timeType, int lang) {
        // Only lang 1 takes the Chinese path. Any other value uses the four-argument overload.
        if (lang != 1) {
            return formatDateByJson(context, expireTime, dateType, timeType);
        }
        Date date = new Date(expireTime);
        // The Chinese locale is chosen only for YYYYMMDDDDDD. Other date types in a Chinese
        // template still go through the English formatting of getDate.
        String datePart = getDate(context, date, getDateStringByDateType(context, dateType),
                dateType == EditorEnum.DateFormatType.YYYYMMDDDDDD);
        // Time text never depends on lang; it always comes from getTime.
        String timePart = getTime(context, date, getTimeStringByTimeType(context, timeType));
        if (TextUtils.isEmpty(datePart)) {
            return timePart;
        }
        // The parts are joined by one space only when both are non-empty. If both are empty the
        // result is an empty string.
        return TextUtils.isEmpty(timePart) ? datePart : datePart + " " + timePart;
    }

    /**
     * Example: with the EMPTY date type, the date part is empty, so only the formatted time is
     * returned.
     */
    public static String formatDateByJson(Context context, long expireTime, EditorEnum.DateFormatType dateType, EditorEnum.TimeFormatType timeType) {
        Date date = new Date(expireTime);
        String dateFormat = getDateStringByDateType(context, dateType);
        String timeFormat = getTimeStringByTimeType(context, timeType);

        String datePart = DateUtils.getDate(context, date, dateFormat);
        String timePart = DateUtils.getTime(context, date, timeFormat);

        if (TextUtils.isEmpty(datePart)) {
            return timePart;
        } else if (TextUtils.isEmpty(timePart)) {
            return datePart;
        } else {
            return datePart + " " + timePart;
        }
    }

    /**
     * 根据 dateFormat 格式字符串返回 Date
     */
    public static Date stringToDate(String time, String dateFormat) {
        // Empty input gives the current time instead of failing.
        if (TextUtils.isEmpty(time))
            return new Date();

        // Uses the device default locale, unlike getDate and getTime.
        simpleDateFormat = new SimpleDateFormat(dateFormat);
        try {
            // A decimal string such as "1593.5" is not parsed and gives the current time.
            if (time.contains("."))
                return new Date();
            long now = System.currentTimeMillis();
            Long timestamp = Long.parseLong(time);
            // Inputs with fewer digits than the current millisecond clock are taken as seconds.
            // For example, "1593000000" (10 digits) against a 13-digit clock becomes 1593000000000
            // ms. A non-numeric string throws NumberFormatException, which only ParseException
            // handling here does not catch.
            if (time.length() < String.valueOf(now).length())
                timestamp = Long.parseLong(time) * 1000;
            Date date = new Date(timestamp);
            // Formatting and then parsing drops every field the pattern lacks. With "yyyy-MM-dd"
            // the result is midnight of that day in the default time zone.
            return simpleDateFormat.parse(simpleDateFormat.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException, and returns the current time.
        return new Date();
    }

    /**
     * @return String dateFormat
     */
    public static String longToString(String time, String dateFormat) {
        // The pattern is built first so that the empty-input and failure cases can format the
        // current time with it.
        simpleDateFormat = new SimpleDateFormat(dateFormat);
        if (TextUtils.isEmpty(time))
            return simpleDateFormat.format(new Date());
        try {
            long now = System.currentTimeMillis();
            Long timestamp = Long.parseLong(time);
            // Same seconds-or-milliseconds rule as stringToDate. Here a non-numeric value is
            // caught and also falls back to now.
            if (time.length() < String.valueOf(now).length())
                timestamp = Long.parseLong(time) * 1000;
            Date date = new Date(timestamp);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return simpleDateFormat.format(new Date());
    }

    public static String StringToString(String date) {
        // The input carries no zone, so it is read in the device's default time zone.
        SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            Date parsedDate = isoDateFormat.parse(date);
            //北京时间与国际时间，北京比国际时间早8个小时，一天里有8*3600*1000毫秒
            long time =  parsedDate.getTime() + (8*3600*1000);
            // Example: "2020-06-24T10:00:00" gets 28800000 ms added and is written as "2020/06/24
            // 18:00:00".
            SimpleDateFormat formattedDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            return formattedDateFormat.format(new Date(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Input that does not match the ISO pattern is returned unchanged.
        return date;
    }

    public static EditorEnum.DateFormatType getDataTypeFromString(Context mContext, String dateType) {
        // Each string is compared with its resource pattern, making this the inverse of
        // getDateStringByDateType for the ten known strings.
        if (dateType.equals(mContext.getString(R.string.tool_time_params_date_format1)))
            return EditorEnum.DateFormatType.DDDDMMMMDDYYYY;
        else if (dateType.equals(mContext.getString(R.string.tool_time_params_date_format2)))
            return EditorEnum.DateFormatType.DDDDDDMMMMYYYY;
        else if (dateType.equals(mContext.getString(R.string.tool_time_params_date_format3)))
            return EditorEnum.DateFormatType.MMMMDDYYYY;
        else if (dateType.equals(mContext.getString(R.string.tool_time_params_date_format4)))
            return EditorEnum.DateFormatType.DDMMMMYYYY;
        else if (dateType.equals(mContext.getString(R.string.tool_time_params_date_format5)))
            return EditorEnum.DateFormatType.MMDDYYYY;
        else if (dateType.equals(mContext.getString(R.string.tool_time_params_date_format6)))
            return EditorEnum.DateFormatType.DDMMYYYY;
        else if (dateType.equals(mContext.getString(R.string.tool_time_params_date_format7)))
            return EditorEnum.DateFormatType.MMDDYY;
        else if (dateType.equals(mContext.getString(R.string.tool_time_params_date_format8)))
            return EditorEnum.DateFormatType.DDMMYY;
        else if (dateType.equals(mContext.getString(R.string.tool_time_params_date_format9)))
            return EditorEnum.DateFormatType.EMPTY;
        else if (dateType.equals(mContext.getString(R.string.tool_time_params_date_china_format1)))
            return EditorEnum.DateFormatType.YYYYMMDDDDDD;
        // Any unknown string falls back to the first format type rather than failing.
        return EditorEnum.DateFormatType.DDDDMMMMDDYYYY;
    }

    public static String getDateStringByDateType(Context mContext, EditorEnum.DateFormatType datatype) {
        // A null type throws when switched on. The default branch covers enum values not listed
        // and returns the first format.
        switch (datatype) {
            case DDDDMMMMDDYYYY:
                return mContext.getString(R.string.tool_time_params_date_format1);
            case DDDDDDMMMMYYYY:
                return mContext.getString(R.string.tool_time_params_date_format2);
            case MMMMDDYYYY:
                return mContext.getString(R.string.tool_time_params_date_format3);
            case DDMMMMYYYY:
                return mContext.getString(R.string.tool_time_params_date_format4);
            case MMDDYYYY:
                return mContext.getString(R.string.tool_time_params_date_format5);
            case DDMMYYYY:
                return mContext.getString(R.string.tool_time_params_date_format6);
            case MMDDYY:
                return mContext.getString(R.string.tool_time_params_date_format7);
            case DDMMYY:
                return mContext.getString(R.string.tool_time_params_date_format8);
            case YYYYMMDDDDDD:
                return mContext.getString(R.string.tool_time_params_date_china_format1);
            case EMPTY:
                return mContext.getString(R.string.tool_time_params_date_format9);
            default:
                return mContext.getString(R.string.tool_time_params_date_format1);
        }
    }

    public static EditorEnum.TimeFormatType getTimeTypeFromString(Context mContext, String timeType) {
        // Inverse of getTimeStringByTimeType for its four strings.
        if (timeType.equals(mContext.getString(R.string.tool_time_params_time_format1)))
            return EditorEnum.TimeFormatType.H24MMSS;
        else if (timeType.equals(mContext.getString(R.string.tool_time_params_time_format2)))
            return EditorEnum.TimeFormatType.H24MM;
        else if (timeType.equals(mContext.getString(R.string.tool_time_params_time_format3)))
            return EditorEnum.TimeFormatType.MMSS;
        else if (timeType.equals(mContext.getString(R.string.tool_time_params_time_format4)))
            return EditorEnum.TimeFormatType.EMPTY;
        // Unknown strings fall back to H24MMSS.
        return EditorEnum.TimeFormatType.H24MMSS;
    }

    public static String getTimeStringByTimeType(Context mContext, EditorEnum.TimeFormatType datatype) {
        switch (datatype) {
            case H24MMSS:
                return mContext.getString(R.string.tool_time_params_time_format1);
            case H24MM:
                return mContext.getString(R.string.tool_time_params_time_format2);
            case MMSS:
                return mContext.getString(R.string.tool_time_params_time_format3);
            case EMPTY:
                return mContext.getString(R.string.tool_time_params_time_format4);
            // Any unlisted time type formats with the first pattern.
            default:
                return mContext.getString(R.string.tool_time_params_time_format1);
        }
    }
}
