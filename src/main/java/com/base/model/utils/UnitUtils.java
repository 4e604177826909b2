/*
 * Converts label sizes between millimetres, which are the stored value, and the text shown or
 * typed in the user's unit. Parsing uses shared regex patterns and parseMillimeters, which turns
 * any mm, m, in or inch suffix into millimetres. Formatting writes inches with two decimals and
 * millimetres with none, in Locale.US. The user-unit methods read FLAG_PERSONAL_UNI through
 * CacheUtils and call the unit-explicit variants. The editable 5 to 500 mm bounds become fixed
 * inch strings at class load, so input formatting and parsing round-trip them.
 */
package com.base.model.utils;

import android.content.Context;

import com.base.model.constants.PersonalUniConstants;
import com.base.model.entity.LanguageType;
import com.base.model.room.entity.JingLabelInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 单位转换工具
 * 主程序内部数据保持 mm，显示层与输入层按用户单位转换。
 */
public final class UnitUtils {

    private static final int EDITABLE_MIN_MILLIMETERS = 5;
    private static final int EDITABLE_MAX_MILLIMETERS = 500;
    private static final double MILLIMETERS_PER_INCH = 25.4d;

    /**
     * Matches the whole string as one signed decimal with an optional case-insensitive unit. Group
     * 1 is the number and group 2 the unit, or null. Exponents and commas are rejected.
     */
    private static final Pattern SINGLE_VALUE_PATTERN =
            Pattern.compile("([+-]?\\d+(?:\\.\\d+)?)\\s*(mm|m|in|inch)?", Pattern.CASE_INSENSITIVE);

    /**
     * Two values joined by '*': groups 1 and 3 hold the numbers and groups 2 and 4 the optional
     * units. Spaces may come before '*' but not after it, so "100 * 50" matches neither this
     * pattern nor the single one and callers return it unchanged.
     */
    private static final Pattern DIMENSIONS_PATTERN =
            Pattern.compile("([+-]?\\d+(?:\\.\\d+)?)\\s*(mm|m|in|inch)?\\*([+-]?\\d+(?:\\.\\d+)?)\\s*(mm|m|in|inch)?", Pattern.CASE_INSENSITIVE);

    /**
     * Anchored form that captures outer whitespace, inner whitespace and the mm/m marker as
     * separate groups, so the text can be rebuilt with only the numbers changed. It allows spaces
     * on both sides of '*' and rejects inch units.
     */
    private static final Pattern MILLIMETER_DISPLAY_DIMENSIONS_PATTERN =
            Pattern.compile("^(\\s*)([+-]?\\d+(?:\\.\\d+)?)(\\s*(?:mm|m)?)(\\s*\\*\\s*)([+-]?\\d+(?:\\.\\d+)?)(\\s*(?:mm|m)?)(\\s*)$", Pattern.CASE_INSENSITIVE);

    private static final Pattern MILLIMETER_DISPLAY_SINGLE_VALUE_PATTERN =
            Pattern.compile("^(\\s*)([+-]?\\d+(?:\\.\\d+)?)(\\s*(?:mm|m)?)(\\s*)$", Pattern.CASE_INSENSITIVE);
    /**
     * 5 / 25.4 = 0.19685, rounded UP to "0.20" (5.08 mm), so the lower inch bound never falls
     * below 5 mm.
     */
    private static final String EDITABLE_MIN_INCH = formatEditableBoundary(
            millimetersToInches(EDITABLE_MIN_MILLIMETERS),
            RoundingMode.UP
    );
    /**
     * 500 / 25.4 = 19.685, rounded HALF_UP to "19.69"; parsing maps that text back to exactly 500.
     */
    private static final String EDITABLE_MAX_INCH = formatEditableBoundary(
            millimetersToInches(EDITABLE_MAX_MILLIMETERS),
            RoundingMode.HALF_UP
    );

    private UnitUtils() {
    }

    /**
     * A value with no unit is taken as millimetres: "100" gives 3.937, written "3.94in", and "1m"
     * gives 1000 mm, written "39.37in". Input that does not match returns the original, untrimmed
     * string.
     */
    public static String convertMillimetersToInches(String input) {
        if (input == null || input.trim().isEmpty()) {
            return input;
        }
        Matcher matcher = SINGLE_VALUE_PATTERN.matcher(input.trim());
        if (!matcher.matches()) {
            return input;
        }
        Double value = parseMillimeters(matcher.group(1), matcher.group(2));
        if (value == null) {
            return input;
        }
        return formatInches(millimetersToInches(value));
    }

    /**
     * Tries the two-value form before the single one, so "100*50" gives "3.94in*1.97in" and "100"
     * gives "3.94in".
     */
    public static String convertDimensionsToInches(String input) {
        if (input == null || input.trim().isEmpty()) {
            return input;
        }
        Matcher dimensionMatcher = DIMENSIONS_PATTERN.matcher(input.trim());
        if (dimensionMatcher.matches()) {
            Double first = parseMillimeters(dimensionMatcher.group(1), dimensionMatcher.group(2));
            Double second = parseMillimeters(dimensionMatcher.group(3), dimensionMatcher.group(4));
            if (first == null || second == null) {
                return input;
            }
            return formatInches(millimetersToInches(first)) + "*" + formatInches(millimetersToInches(second));
        }

        Matcher singleMatcher = SINGLE_VALUE_PATTERN.matcher(input.trim());
        if (!singleMatcher.matches()) {
            return input;
        }
        Double value = parseMillimeters(singleMatcher.group(1), singleMatcher.group(2));
        if (value == null) {
            return input;
        }
        return formatInches(millimetersToInches(value));
    }

    /**
     * Normalises either form to whole millimetres rounded half up by %.0f. For example, "2in*1in"
     * is 50.8 and 25.4 mm, written "51mm*25mm".
     */
    public static String convertDimensionsToMillimeters(String input) {
        if (input == null || input.trim().isEmpty()) {
            return input;
        }
        Matcher dimensionMatcher = DIMENSIONS_PATTERN.matcher(input.trim());
        if (dimensionMatcher.matches()) {
            Double first = parseMillimeters(dimensionMatcher.group(1), dimensionMatcher.group(2));
            Double second = parseMillimeters(dimensionMatcher.group(3), dimensionMatcher.group(4));
            if (first == null || second == null) {
                return input;
            }
            return formatMillimeters(first) + "*" + formatMillimeters(second);
        }

        Matcher singleMatcher = SINGLE_VALUE_PATTERN.matcher(input.trim());
        if (!singleMatcher.matches()) {
            return input;
        }
        Double value = parseMillimeters(singleMatcher.group(1), singleMatcher.group(2));
        if (value == null) {
            return input;
        }
        return formatMillimeters(value);
    }

    /**
     * 英寸模式不参与本方法。当前只格式化毫米模式下的数值部分，
     * 原有的空白与 mm/m 标记保持不变，不影响真实业务值。
     */
    public static String formatMillimetersDisplay(String input) {
        if (input == null || input.trim().isEmpty()) {
            return input;
        }

        // Matches the untrimmed input, so outer whitespace lands in groups 1 and 7 and is written
        // back as it was. Only the number groups go through formatMillimeterDisplayValue.
        Matcher dimensionMatcher = MILLIMETER_DISPLAY_DIMENSIONS_PATTERN.matcher(input);
        if (dimensionMatcher.matches()) {
            return dimensionMatcher.group(1)
                    + formatMillimeterDisplayValue(dimensionMatcher.group(2))
                    + dimensionMatcher.group(3)
                    + dimensionMatcher.group(4)
                    + formatMillimeterDisplayValue(dimensionMatcher.group(5))
                    + dimensionMatcher.group(6)
                    + dimensionMatcher.group(7);
        }

        Matcher singleMatcher = MILLIMETER_DISPLAY_SINGLE_VALUE_PATTERN.matcher(input);
        if (singleMatcher.matches()) {
            return singleMatcher.group(1)
                    + formatMillimeterDisplayValue(singleMatcher.group(2))
                    + singleMatcher.group(3)
                    + singleMatcher.group(4);
        }
        return input;
    }

    /**
     * 按当前语言给一个默认单位。
     * 语言类型 3 默认英寸（1），其他语言默认毫米（2）。
     */
    public static int resolveDefaultUnitByLanguage(Context context) {
        // A null context yields millimetres; otherwise inches are chosen only when the stored
        // language equals LanguageType.ENGLISH.
        if (context == null) {
            return PersonalUniConstants.PERSONAL_UNI_MM;
        }
        int language = MultiLanguageUtils.getInstance(context).getCurrentLanguage();
        return language == LanguageType.ENGLISH ? PersonalUniConstants.PERSONAL_UNI_IN : PersonalUniConstants.PERSONAL_UNI_MM;
    }

    public static boolean hasManualUnitSelection(Context context) {
        return context != null && CacheUtils.KEY_HAS_MANUAL_UNIT_SELECTION.getValue(context);
    }

    public static void markManualUnitSelection(Context context, boolean hasManualSelection) {
        if (context == null) {
            return;
        }
        CacheUtils.KEY_HAS_MANUAL_UNIT_SELECTION.putValue(hasManualSelection, context);
    }

    /**
     * 仅在用户尚未手动选择单位时，按当前语言应用默认单位。
     * @return true 表示实际改动了 FLAG_PERSONAL_UNI
     */
    public static boolean applyDefaultUnitByLanguageIfNeeded(Context context) {
        // A manual choice stored through markManualUnitSelection blocks the language default. The
        // flag is written only when it differs, so true means a real change.
        if (context == null || hasManualUnitSelection(context)) {
            return false;
        }
        int defaultUnit = resolveDefaultUnitByLanguage(context);
        int currentUnit = CacheUtils.FLAG_PERSONAL_UNI.getValue(context);
        if (currentUnit == defaultUnit) {
            return false;
        }
        CacheUtils.FLAG_PERSONAL_UNI.putValue(defaultUnit, context);
        return true;
    }

    public static boolean isUserUnitInches(Context context) {
        // A null context counts as millimetre mode. parseSingleValueToMillimetersForUserUnit
        // passes its context here without a check, so it also gets millimetre mode for null.
        return context != null && CacheUtils.FLAG_PERSONAL_UNI.getValue(context) == PersonalUniConstants.PERSONAL_UNI_IN;
    }

    public static String formatLabelSizeForUserUnit(Context context, String input) {
        if (context == null) {
            return input;
        }
        return formatLabelSizeForUnit(input, isUserUnitInches(context));
    }

    public static String formatSingleMillimeterValueForUserUnit(Context context, float millimeters) {
        if (context == null) {
            return millimeters + "mm";
        }
        return formatSingleMillimeterValueForUnit(millimeters, isUserUnitInches(context));
    }

    public static String formatSingleMillimeterInputForUserUnit(Context context, float millimeters) {
        if (context == null) {
            return String.valueOf(millimeters);
        }
        return formatSingleMillimeterInputForUnit(millimeters, isUserUnitInches(context));
    }

    public static int parseSingleValueToMillimetersForUserUnit(Context context, String input, int defaultValue) {
        return parseSingleValueToMillimeters(input, isUserUnitInches(context), defaultValue);
    }

    public static String getEditableMinValueForUnit(boolean useInches) {
        return useInches ? EDITABLE_MIN_INCH : String.valueOf(EDITABLE_MIN_MILLIMETERS);
    }

    public static String getEditableMaxValueForUnit(boolean useInches) {
        return useInches ? EDITABLE_MAX_INCH : String.valueOf(EDITABLE_MAX_MILLIMETERS);
    }

    public static String formatLabelSizeForUnit(String input, boolean useInches) {
        return useInches ? convertDimensionsToInches(input) : formatMillimetersDisplay(input);
    }

    public static String formatSingleMillimeterValueForUnit(float millimeters, boolean useInches) {
        // In inch mode the float becomes text such as "30.0mm" and is reparsed, giving "1.18in".
        // Floats that print in exponent form, like 1.0E-4, fail the pattern and come back as that
        // mm text.
        String fallback = JingLabelInfo.checkZeroString(millimeters);
        return useInches ? convertMillimetersToInches(millimeters + "mm") : fallback + "mm";
    }

    public static boolean isInchDisplayValue(String value) {
        // Case-sensitive suffix test that matches formatInches output but not an "inch" suffix.
        return value != null && value.endsWith("in");
    }

    public static String formatSingleMillimeterInputForUnit(float millimeters, boolean useInches) {
        if (!useInches) {
            return String.valueOf(millimeters);
        }
        // Values at or outside the editable range return the fixed boundary strings, which parsing
        // recognises exactly. Inside the range, 30 mm gives "1.18", and 50.8 mm gives "2.00",
        // trimmed to "2".
        if (millimeters <= EDITABLE_MIN_MILLIMETERS) {
            return EDITABLE_MIN_INCH;
        }
        if (millimeters >= EDITABLE_MAX_MILLIMETERS) {
            return EDITABLE_MAX_INCH;
        }
        return formatEditableDecimal(millimetersToInches(millimeters));
    }

    public static int parseSingleValueToMillimeters(String input, boolean useInches, int defaultValue) {
        if (input == null || input.trim().isEmpty()) {
            return defaultValue;
        }
        String trimmed = input.trim();
        if (useInches) {
            // Exact boundary text maps straight to 5 or 500 mm, so a value shown by
            // formatSingleMillimeterInputForUnit reads back unchanged.
            if (EDITABLE_MIN_INCH.equals(trimmed)) {
                return EDITABLE_MIN_MILLIMETERS;
            }
            if (EDITABLE_MAX_INCH.equals(trimmed)) {
                return EDITABLE_MAX_MILLIMETERS;
            }
        }
        Double millimeterValue = tryParseMillimeters(trimmed, useInches);
        if (millimeterValue == null) {
            return defaultValue;
        }
        // Rounded half up, so "2" in inch mode gives 50.8 and then 51. Results of zero or below,
        // such as "0.01" in mm mode or any negative value, yield defaultValue.
        int rounded = (int) Math.round(millimeterValue);
        return rounded > 0 ? rounded : defaultValue;
    }

    private static Double tryParseMillimeters(String input, boolean useInches) {
        Matcher matcher = SINGLE_VALUE_PATTERN.matcher(input);
        if (!matcher.matches()) {
            return null;
        }
        // Only unitless text follows the current mode. An explicit unit wins, so "10mm" typed in
        // inch mode still gives 10.
        String unit = matcher.group(2);
        if (unit == null || unit.trim().isEmpty()) {
            if (useInches) {
                return inchesToMillimeters(parseDoubleSafely(matcher.group(1)));
            }
            return parseDoubleSafely(matcher.group(1));
        }
        return parseMillimeters(matcher.group(1), unit);
    }

    /**
     * "m" is read as metres and multiplied by 1000. Unit comparison ignores case to agree with the
     * case-insensitive patterns.
     */
    private static Double parseMillimeters(String rawValue, String unit) {
        Double number = parseDoubleSafely(rawValue);
        if (number == null) {
            return null;
        }
        if (unit == null || unit.trim().isEmpty()) {
            return number;
        }
        if ("mm".equalsIgnoreCase(unit)) {
            return number;
        }
        if ("m".equalsIgnoreCase(unit)) {
            return number * 1000d;
        }
        if ("in".equalsIgnoreCase(unit) || "inch".equalsIgnoreCase(unit)) {
            return inchesToMillimeters(number);
        }
        return null;
    }

    private static Double parseDoubleSafely(String rawValue) {
        try {
            return Double.parseDouble(rawValue);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String formatInches(double inches) {
        // Locale.US keeps '.' as the separator even after I18NUtils changes the default locale,
        // and the parsing patterns rely on it.
        return String.format(Locale.US, "%.2fin", inches);
    }

    private static String formatMillimeters(double millimeters) {
        return String.format(Locale.US, "%.0fmm", millimeters);
    }

    private static String formatMillimeterDisplayValue(String value) {
        try {
            return JingLabelInfo.checkZeroString(Float.parseFloat(value));
        } catch (NumberFormatException e) {
            return value;
        }
    }

    private static String formatEditableDecimal(double value) {
        String text = String.format(Locale.US, "%.2f", value);
        if (text.contains(".")) {
            // Strips trailing zeros, then a bare point: "2.50" becomes "2.5" and "2.00" becomes
            // "2".
            text = text.replaceAll("0+$", "");
            text = text.replaceAll("\\.$", "");
        }
        return text;
    }

    private static String formatEditableBoundary(double value, RoundingMode roundingMode) {
        // setScale keeps exactly two decimals, so toPlainString yields "0.20" and not "0.2";
        // parsing compares against that exact text.
        return BigDecimal.valueOf(value)
                .setScale(2, roundingMode)
                .toPlainString();
    }

    public static int getEditableInputMaxLength(boolean useInches) {
        // Five characters fit the longest inch bound, "19.69"; four cover "500".
        return useInches ? 5 : 4;
    }

    public static double inchesToMillimeters(double inches) {
        return inches * MILLIMETERS_PER_INCH;
    }

    public static double millimetersToInches(double millimeters) {
        return millimeters / MILLIMETERS_PER_INCH;
    }
}
