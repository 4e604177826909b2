/*
 * Formats label sizes for display in the user's unit. formatPresetSize parses a width, separator,
 * height string with optional mm, m, in or inch suffixes and converts each number to millimetres.
 * It then shows each value either through JingLabelInfo.checkZeroString or as inches with two
 * decimals, keeping the separator and its spacing and dropping the unit suffixes. The custom-size
 * methods take millimetre floats or ready text and join them with " x ".
 */
package com.ixvodor.wewinprinterprofessional.activities.home.industry;

import android.content.Context;

import androidx.annotation.NonNull;

import com.base.model.room.entity.JingLabelInfo;
import com.base.model.utils.UnitUtils;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 行业模板尺寸展示规则。
 * <p>
 * 统一处理“尺寸文本 -> 用户单位展示”的格式化。
 */
public final class IndustryTemplateSizeDisplayRule {

    private static final double MILLIMETERS_PER_INCH = 25.4D;
    /**
     * Groups 1 and 6 are the numbers, 2 and 7 their optional units, 4 the separator, and 3 and 5
     * the spaces around it; matching ignores case, so "MM" and "X" are accepted.
     */
    private static final Pattern DIMENSIONS_PATTERN = Pattern.compile(
            "^\\s*([+-]?\\d+(?:\\.\\d+)?)\\s*(mm|m|in|inch)?(\\s*)([xX×*])(\\s*)([+-]?\\d+(?:\\.\\d+)?)\\s*(mm|m|in|inch)?\\s*$",
            Pattern.CASE_INSENSITIVE
    );
    private static final Pattern SPACED_SEPARATOR_PATTERN = Pattern.compile("\\s[xX×*]|[xX×*]\\s");

    private IndustryTemplateSizeDisplayRule() {
    }

    /**
     * 按用户单位把尺寸字符串转成适合列表展示的文本，分隔符及其两侧空白原样保留；
     * 不匹配“宽 x 高”格式时原样返回。
     */
    public static String formatPresetSize(@NonNull Context context, String sizeText) {
        if (sizeText == null) {
            return "";
        }

        Matcher matcher = DIMENSIONS_PATTERN.matcher(sizeText);
        // Text that is not exactly two numbers around one separator, such as "50" or "50 x 30 x
        // 10", is returned unchanged.
        if (!matcher.matches()) {
            return sizeText;
        }

        boolean inchUnit = UnitUtils.isUserUnitInches(context);
        String widthValue = formatPresetDimension(matcher.group(1), matcher.group(2), inchUnit);
        String separatorLeading = matcher.group(3);
        String separatorSymbol = matcher.group(4);
        String separatorTrailing = matcher.group(5);
        String heightValue = formatPresetDimension(matcher.group(6), matcher.group(7), inchUnit);
        // Example in inch mode: "50 x 30" gives 50 / 25.4 = 1.9685 and 30 / 25.4 = 1.1811, so the
        // result is "1.97 x 1.18".
        return widthValue + separatorLeading + separatorSymbol + separatorTrailing + heightValue;
    }

    /**
     * 把毫米级自定义尺寸转成用户单位展示。
     */
    public static String formatCustomSize(Float widthMillimeters, Float heightMillimeters, boolean inchUnit) {
        return formatCustomDimension(widthMillimeters, inchUnit)
                + " x "
                + formatCustomDimension(heightMillimeters, inchUnit);
    }

    /**
     * 把宽高文本拼成 `宽 x 高`，空值按空串处理。
     */
    public static String formatMetricCustomSize(String widthText, String heightText) {
        String width = widthText == null ? "" : widthText;
        String height = heightText == null ? "" : heightText;
        return width + " x " + height;
    }

    private static String formatCustomDimension(Float valueMillimeters, boolean inchUnit) {
        if (valueMillimeters == null) {
            return "";
        }
        if (!inchUnit) {
            // Millimetre mode uses Float's own text, so 50f becomes "50.0".
            return String.valueOf(valueMillimeters);
        }
        return formatInches(valueMillimeters.floatValue());
    }

    private static String formatInches(double millimeters) {
        // Locale.US keeps the decimal point a dot whatever the device locale is.
        return String.format(Locale.US, "%.2f", millimeters / MILLIMETERS_PER_INCH);
    }

    /**
     * 格式化单个尺寸值；解析失败时原样返回。
     */
    private static String formatPresetDimension(String rawValue, String groupUnit, boolean inchUnit) {
        try {
            // The pattern only admits signed decimals, which parseFloat accepts; if parsing still
            // fails, the raw text is returned. In millimetre mode the number is first converted
            // from its unit to millimetres.
            float value = Float.parseFloat(rawValue);
            if (!inchUnit) {
                return JingLabelInfo.checkZeroString((float) toMillimeters(value, groupUnit));
            }
            return formatInches(toMillimeters(value, groupUnit));
        } catch (NumberFormatException ignored) {
            return rawValue;
        }
    }

    private static double toMillimeters(float value, String unit) {
        // An absent unit or "mm" leaves the value as millimetres; for example "2in" becomes 50.8
        // mm and "0.05m" about 50 mm.
        if ("m".equalsIgnoreCase(unit)) {
            return value * 1000D;
        }
        if ("in".equalsIgnoreCase(unit) || "inch".equalsIgnoreCase(unit)) {
            return value * MILLIMETERS_PER_INCH;
        }
        return value;
    }
}
