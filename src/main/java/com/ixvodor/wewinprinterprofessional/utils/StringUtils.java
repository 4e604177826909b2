/*
 * Offers three unrelated static helpers that share no state. The first caps the text in an
 * EditText and keeps the cursor in range. The second compares two dotted version strings to tell
 * whether the second one is newer. The third turns a printer status code into three localized
 * strings: a title, an alert and a solution. It picks the string resources by the printer series,
 * read from the name that BaseApplication.operateApi reports.
 */
package com.ixvodor.wewinprinterprofessional.utils;

import android.app.Activity;
import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

import com.ixvodor.wewinprinterprofessional.R;
import com.ixvodor.wewinprinterprofessional.activities.BaseApplication;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class StringUtils {
    /**
     * Counts the text character by character and cuts it to the first max characters once the
     * count passes max. It then puts the cursor back where it was, or at the new end if that
     * position is gone. The returned count is the length of the text before any cut.
     */
    public static int editTextNum(EditText mEditText, int max) {
        Editable editable = mEditText.getText();
        String str = editable.toString();
        int len = 0;
        //光标所在的位置
        int selEndIndex = Selection.getSelectionEnd(editable);
        for (int i = 0; i < str.length(); i++) {
            len++;
            // This only happens at i == max, and only once per call, because len grows by one each
            // step. For max 5 and "abcdefg", the text becomes "abcde" at i = 5, the loop still
            // runs over the old string, and the method returns 7.
            if (len == max + 1) {
                mEditText.setText(str.substring(0, i));
                editable = mEditText.getText();
                //新字符串的长度
                int newLen = editable.length();
                //旧光标位置超过字符串长度
                if (selEndIndex > newLen) {
                    selEndIndex = editable.length();
                }
            }
        }
        //设置新光标所在的位置
        Selection.setSelection(editable, selEndIndex);
        return len;
    }

    /**
     * Returns true when lastestVersion is newer than curVersion. An empty or null latest version
     * gives false, and an empty or null current version gives true. Segments are compared as
     * integers, left to right.
     */
    public static boolean compareVersion(String curVersion, String lastestVersion) {
        if (lastestVersion == null || lastestVersion.length() == 0) {
            return false;
        }
        if (curVersion == null || curVersion.length() == 0) {
            return true;
        }
        String curArray[] = curVersion.split("\\.");
        String lastestArray[] = lastestVersion.split("\\.");
        int min = Math.min(curArray.length, lastestArray.length);
        for (int i = 0; i < min; i++) {
            int lastest = -1;
            int cur = -1;
            String curStr = curArray[i];
            // An empty segment on either side, as in "1..2", is skipped, so that position counts
            // as equal.
            if (curStr != null && curStr.length() > 0 ) {
                String lastestStr = lastestArray[i];
                if (lastestStr != null && lastestStr.length() > 0 ) {
                    // If either segment fails to parse, both end up as -1: cur is reset and
                    // lastest is never assigned. That position then counts as equal, so "1.a" vs
                    // "1.b" gives false.
                    try {
                        cur = Integer.parseInt(curArray[i]);
                        lastest = Integer.parseInt(lastestArray[i]);
                    } catch(Exception e) {
                        // 解析失败时当前段按 -1 处理
                        cur = -1;
                    }
                    // The first differing segment decides. "1.9" vs "1.10" gives true because 10 >
                    // 9, and "1.2.10" vs "1.2.9" gives false.
                    if (lastest > cur) {
                        return true;
                    }
                    else if (lastest < cur) {
                        return false;
                    }
                }
            }
        }
        // All shared segments are equal, so a longer latest version counts as newer, even "1.2" vs
        // "1.2.0", which gives true. A longer current version, or equal lengths, gives false.
        if (lastestArray.length > min) {
            return true;
        }
        return false;
    }

    /**
     * Title, description and solution (in that order) of a printer status code for the printer
     * connected now. Status 0 is ready; unknown codes, -1 included, give the general status text.
     */
    public static List<String> getErrorMessage(Activity context, int status) {
        // A null name becomes "", so no series prefix matches and each case below takes its last
        // fallback resource.
        String printerName = BaseApplication.operateApi.getPrinterName();
        if (printerName == null) {
            printerName = "";
        }
        // The ternaries test isCp50 first, then isP30 or isP50OrI70, then fall back. A name such
        // as "P31-xx" sets isP30, because the test is a case-insensitive prefix match.
        boolean isCp50 = isPrinterSeries(printerName, "cp50");
        boolean isP30 = isPrinterSeries(printerName, "p30", "p31", "p20", "d50");
        boolean isP50OrI70 = isPrinterSeries(printerName, "p50", "p51", "h50", "h51", "i70", "d70");
        String title;
        String alert;
        String solution;
        switch (status) {
            case 1:
            case 5:
                title = context.getString(isCp50 ? R.string.connect_error1 : R.string.connect_error8);
                // String.format gets one empty argument, so a %s in the resource text comes out
                // empty. The same pattern is used in every case below.
                alert = String.format(context.getString(isCp50 ? R.string.connect_error1_1_1 : isP30 ? R.string.connect_error1_1_2 : R.string.connect_error1_1_3), "");
                solution = context.getString(isCp50 ? R.string.connect_error_solve_1_1 : isP30 ? R.string.connect_error_solve_1_2 : R.string.connect_error_solve_1_3);
                break;
            case 3:
                title = context.getString(isCp50 ? R.string.connect_error1 : isP30 ? R.string.connect_error9 : R.string.connect_error8);
                alert = String.format(context.getString(isCp50 ? R.string.connect_error1_1_1 : R.string.connect_error1_1_4), "");
                solution = context.getString(isCp50 ? R.string.connect_error_solve_1_1 : isP30 ? R.string.connect_error_solve_1_4 : R.string.connect_error_solve_1_5);
                break;
            case 4:
            case 7:
                title = context.getString(R.string.connect_error9);
                alert = String.format(context.getString(R.string.connect_error1_2), "");
                solution = context.getString(R.string.connect_error_solve_2);
                break;
            case 6:
                title = context.getString(R.string.connect_error2);
                alert = String.format(context.getString(isP30 ? R.string.connect_error2_1_2 : isP50OrI70 ? R.string.connect_error2_1_3 : R.string.connect_error2_1_1), "");
                solution = context.getString(isP30 ? R.string.connect_error_solve_3_2 : isP50OrI70 ? R.string.connect_error_solve_3_3 : R.string.connect_error_solve_3_1);
                break;
            case 8:
                title = context.getString(R.string.connect_error3);
                alert = String.format(context.getString(R.string.connect_error3_1), "");
                solution = context.getString(R.string.connect_error_solve_4);
                break;
            case 9:
                title = context.getString(R.string.connect_error3);
                alert = String.format(context.getString(R.string.connect_error3_2), "");
                solution = context.getString(R.string.connect_error_solve_5);
                break;
            case 15:
                title = context.getString(R.string.connect_error8);
                alert = String.format(context.getString(R.string.connect_error8_1), "");
                solution = context.getString(R.string.connect_printer_solution_1);
                break;
            case 16:
                title = context.getString(R.string.connect_error6);
                alert = String.format(context.getString(R.string.connect_error6_1), "");
                solution = context.getString(R.string.connect_error_solve_8);
                break;
            case 10:
            case 18:
            case 19:
            case 20:
                title = context.getString(R.string.connect_error7);
                alert = String.format(context.getString(R.string.connect_error7_1), "");
                solution = context.getString(R.string.connect_printer_solution_3);
                break;
            case 11:
                title = context.getString(R.string.connect_error2);
                alert = String.format(context.getString(R.string.connect_error2_1_4), "");
                solution = context.getString(R.string.connect_printer_solution_5);
                break;
            case 21:
                title = context.getString(R.string.connect_error3);
                alert = String.format(context.getString(R.string.connect_error11_1), "");
                solution = context.getString(R.string.connect_printer_solution_11);
                break;
            case 22:
                title = context.getString(R.string.connect_error7);
                alert = String.format(context.getString(R.string.connect_error10_1), "");
                solution = context.getString(R.string.connect_printer_solution_9);
                break;
            case 13:
                title = context.getString(isCp50 ? R.string.connect_error1 : isP30 ? R.string.connect_error9 : R.string.connect_error8);
                alert = String.format(context.getString(isCp50 ? R.string.connect_error1_1_5 : R.string.connect_error8_2), "");
                solution = context.getString(isCp50 ? R.string.connect_error_solve_1_6 : isP30 ? R.string.connect_error_solve_1_7 : R.string.connect_error_solve_1_8);
                break;
            case 12:
                title = context.getString(R.string.connect_error3);
                alert = String.format(context.getString(R.string.connect_error3_3), "");
                solution = context.getString(R.string.connect_error_solve_6);
                break;
            // Codes 0, 2, 14 and 17, any negative code and any code above 22 all land here.
            default:
                title = context.getString(R.string.connect_error2);
                alert = String.format(context.getString(R.string.connect_printer_error_status_5), "");
                solution = context.getString(R.string.connect_printer_solution_5);
                break;
        }
        // Arrays.asList gives a fixed-size list: get and set work, but add or remove throw
        // UnsupportedOperationException.
        return Arrays.asList(title, alert, solution);
    }

    // Whether the printer name (any case) starts with one of the series prefixes.
    private static boolean isPrinterSeries(String printerName, String... prefixes) {
        // Lowercasing with Locale.US keeps the prefix match independent of the device's default
        // locale.
        String name = printerName.toLowerCase(Locale.US);
        for (String prefix : prefixes) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
