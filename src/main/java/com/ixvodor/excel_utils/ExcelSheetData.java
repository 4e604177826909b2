package com.ixvodor.excel_utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * What the readers share: cells as the text Excel shows, addressed the way ExcelReaderUtil's
 * callers do (columns and rows counted from 1, optionally below a title row), and the generated
 * column names ("第N列" in Chinese, "N Column" otherwise) for columns without a title.
 */
public abstract class ExcelSheetData {

    public abstract List<String> getSheetNameList();

    /**
     * The cells of a sheet row (0-based) as text, or null past the sheet's rows.
     */
    protected abstract List<String> getRow(int sheetIndex, int rowIndex);

    /**
     * The number of rows up to the last one holding a value.
     */
    protected abstract int getPhysicalRowsCount(int sheetIndex);

    /**
     * The number of columns: the widest row's last non-empty cell.
     */
    protected int getColumnCount(int sheetIndex) {
        int columns = 0;
        int rows = getPhysicalRowsCount(sheetIndex);
        for (int r = 0; r < rows; r++) {
            List<String> row = getRow(sheetIndex, r);
            if (row == null) {
                continue;
            }
            for (int c = row.size() - 1; c >= columns; c--) {
                if (row.get(c) != null && !row.get(c).isEmpty()) {
                    columns = c + 1;
                    break;
                }
            }
        }
        return columns;
    }

    /**
     * One name per column: the first row's texts (generated names where they are blank) when
     * isFirstRowColName, otherwise the generated names. An empty sheet has none.
     */
    public List<String> getColNameList(int sheetIndex, boolean isFirstRowColName) {
        List<String> names = new ArrayList<>();
        int columns = getColumnCount(sheetIndex);
        List<String> first = isFirstRowColName ? getRow(sheetIndex, 0) : null;
        for (int c = 0; c < columns; c++) {
            String name = first != null && c < first.size() ? first.get(c) : null;
            names.add(name == null || name.trim().isEmpty() ? generatedColumnName(c + 1) : name);
        }
        return names;
    }

    /**
     * Rows of the sheet, less the title row when isDecRowsCnt.
     */
    public int getRowsCount(int sheetIndex, boolean isDecRowsCnt) {
        int rows = getPhysicalRowsCount(sheetIndex);
        return isDecRowsCnt && rows > 0 ? rows - 1 : rows;
    }

    /**
     * The text of the cell in column colNum of row rowNum, both counted from 1; with hasTitle the
     * rows are counted below the title row. "" outside the sheet.
     */
    public String getCellValue(int sheetIndex, int colNum, int rowNum, boolean hasTitle) {
        if (colNum < 1 || rowNum < 1) {
            return "";
        }
        List<String> row = getRow(sheetIndex, rowNum - 1 + (hasTitle ? 1 : 0));
        if (row == null || colNum > row.size() || row.get(colNum - 1) == null) {
            return "";
        }
        return row.get(colNum - 1);
    }

    public static String generatedColumnName(int column) {
        return Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage())
                ? "第" + column + "列" : column + " Column";
    }

    /**
     * Whether column colNum (from 1) is empty, filled in its first row only, or filled below it.
     */
    public ExcelReaderUtil.ColValueType getColValueType(int sheetIndex, int colNum) {
        int rows = getPhysicalRowsCount(sheetIndex);
        boolean first = false;
        for (int r = 0; r < rows; r++) {
            List<String> row = getRow(sheetIndex, r);
            if (row == null || colNum < 1 || colNum > row.size()) {
                continue;
            }
            String value = row.get(colNum - 1);
            if (value != null && !value.isEmpty()) {
                if (r > 0) {
                    return ExcelReaderUtil.ColValueType.NOT_NULL;
                }
                first = true;
            }
        }
        return first ? ExcelReaderUtil.ColValueType.JUST_FIRST : ExcelReaderUtil.ColValueType.NULL;
    }
}
