/*
 * Converts template time strings to epoch milliseconds and sorts templates newest first.
 * resolveTime falls back from update time to create time to the caller's stamp, parsing each
 * through parseTime. parseTime reads all-digit text as seconds or milliseconds, and other text
 * through three date patterns. compareDesc compares the timestamps already held in TemplateData,
 * not these strings.
 */
package com.ixvodor.wewinprinterprofessional.activities.template;

import com.base.model.room.entity.TemplateData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class SavedTemplateTimeRule {

    private SavedTemplateTimeRule() {
    }

    /**
     * Example: updateTime null and createTime "1000" give 1000000, since four digits are read as
     * seconds.
     */
    public static long resolveTime(String updateTime, String createTime, long currentStamp) {
        long updateTimeStamp = parseTime(updateTime);
        if (updateTimeStamp > 0) {
            return updateTimeStamp;
        }
        long createTimeStamp = parseTime(createTime);
        if (createTimeStamp > 0) {
            return createTimeStamp;
        }
        // Neither string parsed to a positive value; a negative currentStamp becomes 0.
        return Math.max(currentStamp, 0);
    }

    public static int compareDesc(TemplateData first, TemplateData second) {
        // Arguments are swapped, so larger timestamps sort first; Long.compare avoids the overflow
        // a subtraction could cause.
        return Long.compare(timeOf(second), timeOf(first));
    }

    public static long parseTime(String value) {
        if (value == null) {
            return 0;
        }
        String text = value.trim();
        if (text.isEmpty()) {
            return 0;
        }
        if (isDigits(text)) {
            try {
                long raw = Long.parseLong(text);
                // 10 位及以下按秒处理，否则按毫秒处理
                return text.length() <= 10 ? raw * 1000 : raw;
            } catch (NumberFormatException ignored) {
                // Reached when a digit string is too long for a long; it is treated as
                // unparseable.
                return 0;
            }
        }

        // Tried in order; SimpleDateFormat.parse may accept a matching prefix, so "yyyy-MM-dd"
        // comes last so it cannot shadow the longer patterns. Text has no zone, so the default
        // time zone applies.
        String[] patterns = new String[]{
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd'T'HH:mm:ss",
                "yyyy-MM-dd"
        };
        for (String pattern : patterns) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
                // Strict parsing rejects out-of-range fields such as month 13 instead of rolling
                // them over.
                dateFormat.setLenient(false);
                return dateFormat.parse(text).getTime();
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    private static boolean isDigits(String value) {
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static long timeOf(TemplateData data) {
        // A null template or a negative timestamp sorts as 0, after every positive time.
        return data != null ? Math.max(data.getTimeStamp(), 0) : 0;
    }
}
