package com.ixvodor.excel_utils.event;

import com.ixvodor.excel_utils.ExcelSheetData;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows a streaming (event model) parse has produced, kept per sheet, and the row reader they
 * are handed to: rows parsed before a reader is set are handed to it when it is set.
 */
abstract class ExcelEventReader extends ExcelSheetData {

    private final List<String> mSheetNames = new ArrayList<>();
    private final List<List<List<String>>> mSheets = new ArrayList<>();
    private IExcelRowReader mRowReader;

    /**
     * Parses the file, sheet after sheet.
     */
    public abstract void process(String filePath) throws Exception;

    public void setRowReader(IExcelRowReader rowReader) {
        mRowReader = rowReader;
        if (rowReader == null) {
            return;
        }
        for (int s = 0; s < mSheets.size(); s++) {
            List<List<String>> rows = mSheets.get(s);
            for (int r = 0; r < rows.size(); r++) {
                rowReader.getRows(s, r, rows.get(r));
            }
        }
    }

    protected void startSheet(String name) {
        mSheetNames.add(name);
        mSheets.add(new ArrayList<>());
    }

    /**
     * Stores a parsed row (rows skipped by the file are stored empty) and hands it to the reader.
     */
    protected void endRow(int rowIndex, List<String> values) {
        if (mSheets.isEmpty()) {
            startSheet("");
        }
        int sheetIndex = mSheets.size() - 1;
        List<List<String>> rows = mSheets.get(sheetIndex);
        while (rows.size() < rowIndex) {
            rows.add(new ArrayList<>());
        }
        List<String> row = new ArrayList<>(values);
        if (rowIndex < rows.size()) {
            rows.set(rowIndex, row);
        } else {
            rows.add(row);
        }
        if (mRowReader != null) {
            mRowReader.getRows(sheetIndex, rowIndex, row);
        }
    }

    /**
     * Puts value at column col of the row being read, padding it with empty cells.
     */
    protected static void setCell(List<String> row, int col, String value) {
        if (col < 0) {
            return;
        }
        while (row.size() <= col) {
            row.add("");
        }
        row.set(col, value == null ? "" : value);
    }

    @Override
    public List<String> getSheetNameList() {
        return new ArrayList<>(mSheetNames);
    }

    @Override
    protected List<String> getRow(int sheetIndex, int rowIndex) {
        if (sheetIndex < 0 || sheetIndex >= mSheets.size()) {
            return null;
        }
        List<List<String>> rows = mSheets.get(sheetIndex);
        return rowIndex >= 0 && rowIndex < rows.size() ? rows.get(rowIndex) : null;
    }

    @Override
    protected int getPhysicalRowsCount(int sheetIndex) {
        if (sheetIndex < 0 || sheetIndex >= mSheets.size()) {
            return 0;
        }
        List<List<String>> rows = mSheets.get(sheetIndex);
        for (int r = rows.size() - 1; r >= 0; r--) {
            for (String value : rows.get(r)) {
                if (value != null && !value.isEmpty()) {
                    return r + 1;
                }
            }
        }
        return 0;
    }
}
