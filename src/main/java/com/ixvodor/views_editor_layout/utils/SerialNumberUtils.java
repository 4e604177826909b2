/*
 * Left-pads a number string with zeros up to len and wraps it in a prefix and suffix: "7", 3, "A",
 * null gives "A007".
 */
package com.ixvodor.views_editor_layout.utils;

public class SerialNumberUtils {
    public static String generate(String number, int len, String prefix, String suffix) {
        if (prefix == null) prefix = "";
        if (suffix == null) suffix = "";
        // Numbers already at or over len are kept whole.
        if (number.length() < len) {
            String zeros = "0".repeat(len - number.length());
            number = zeros + number;
        }
        return prefix + number + suffix;
    }
}
