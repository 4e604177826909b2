/*
 * Builds the header names of an Excel sheet, blanking any column name that the reader generated
 * instead of reading from the sheet. readHeaderNames takes the column count from the parsed name
 * list, or from the unparsed list when the parsed one is empty. It reads each raw cell of that
 * column and lets resolveHeaderName keep the raw text, unless the parsed name is a generated
 * placeholder that differs from it.
 */
package com.ixvodor.wewinprinterprofessional.activities.excel.column;

import com.ixvodor.excel_utils.ExcelReaderUtil;

import java.util.ArrayList;
import java.util.List;

public final class ExcelColumnHeaderNameHelper {
    private ExcelColumnHeaderNameHelper() {
    }

    /**
     * Placeholders are numbered from 1 and compared after trimming: column 3 matches "第3列" or "3
     * Column"; a column of 0 or less never matches.
     */
    public static boolean isGeneratedColumnPlaceholder(String headerName, int column) {
        if (column <= 0 || headerName == null) {
            return false;
        }
        String trimmedHeaderName = headerName.trim();
        String chinesePlaceholder = "第" + column + "列";
        String englishPlaceholder = column + " Column";
        return trimmedHeaderName.equals(chinesePlaceholder) || trimmedHeaderName.equals(englishPlaceholder);
    }

    /**
     * Blank raw text always gives "". Raw "Name" with parsed "第2列" for column 2 gives "", while
     * raw "第2列" with that same parsed name is kept because the two are equal.
     */
    public static String resolveHeaderName(String rawHeaderName, String parsedHeaderName, int column) {
        String trimmedRawHeaderName = rawHeaderName == null ? "" : rawHeaderName.trim();
        if (trimmedRawHeaderName.isEmpty()) {
            return "";
        }
        String trimmedParsedHeaderName = parsedHeaderName == null ? "" : parsedHeaderName.trim();
        if (!isGeneratedColumnPlaceholder(trimmedParsedHeaderName, column) || trimmedParsedHeaderName.equals(trimmedRawHeaderName)) {
            return trimmedRawHeaderName;
        }
        return "";
    }

    public static List<String> readHeaderNames(ExcelReaderUtil excelReaderUtil, int sheetIndex) {
        List<String> headerNames = new ArrayList<>();
        if (excelReaderUtil == null) {
            return headerNames;
        }
        List<String> parsedHeaderNames = excelReaderUtil.getColNameList(sheetIndex, true);
        int columnCount = parsedHeaderNames == null ? 0 : parsedHeaderNames.size();
        if (columnCount == 0) {
            List<String> fallbackHeaderNames = excelReaderUtil.getColNameList(sheetIndex, false);
            columnCount = fallbackHeaderNames == null ? 0 : fallbackHeaderNames.size();
        }
        // Columns count from 1 for getCellValue and the placeholder text, but the parsed list
        // counts from 0, hence columnIndex; when the parsed list is shorter, parsedHeaderName
        // stays null and the raw text is kept.
        for (int column = 1; column <= columnCount; column++) {
            String rawHeaderName = excelReaderUtil.getCellValue(sheetIndex, column, 1, false);
            String parsedHeaderName = null;
            int columnIndex = column - 1;
            if (parsedHeaderNames != null && columnIndex < parsedHeaderNames.size()) {
                parsedHeaderName = parsedHeaderNames.get(columnIndex);
            }
            headerNames.add(resolveHeaderName(rawHeaderName, parsedHeaderName, column));
        }
        return headerNames;
    }
}
