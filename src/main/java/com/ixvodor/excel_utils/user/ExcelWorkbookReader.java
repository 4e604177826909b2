/*
 * Answers the row queries of ExcelSheetData from a POI Workbook held in memory. getRow builds a
 * row's texts on each call, and getPhysicalRowsCount scans up from the bottom for the last row
 * with visible text. Both take every cell through text, which formats it with DataFormatter and a
 * formula evaluator, so the two agree on what counts as empty.
 */
package com.ixvodor.excel_utils.user;

import com.ixvodor.excel_utils.ExcelSheetData;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;

import java.util.ArrayList;
import java.util.List;

/**
 * A whole workbook held in memory (POI user model); cells are read as formatted text, formulas
 * as their results.
 */
abstract class ExcelWorkbookReader extends ExcelSheetData {

    private final Workbook mWorkbook;
    private final DataFormatter mFormatter = new DataFormatter();
    private final FormulaEvaluator mEvaluator;

    ExcelWorkbookReader(Workbook workbook) {
        mWorkbook = workbook;
        // The evaluator comes from the workbook's own creation helper, so it fits whichever
        // workbook kind was passed in.
        mEvaluator = workbook.getCreationHelper().createFormulaEvaluator();
    }

    @Override
    public List<String> getSheetNameList() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < mWorkbook.getNumberOfSheets(); i++) {
            names.add(mWorkbook.getSheetName(i));
        }
        return names;
    }

    /**
     * Returns null for an index outside the workbook, which callers treat as a sheet with no rows.
     */
    private Sheet sheet(int sheetIndex) {
        return sheetIndex >= 0 && sheetIndex < mWorkbook.getNumberOfSheets() ? mWorkbook.getSheetAt(sheetIndex) : null;
    }

    @Override
    protected List<String> getRow(int sheetIndex, int rowIndex) {
        Sheet sheet = sheet(sheetIndex);
        // Past the last row the result is null, as the contract asks; a missing row inside the
        // sheet gives an empty list below.
        if (sheet == null || rowIndex < 0 || rowIndex > sheet.getLastRowNum()) {
            return null;
        }
        List<String> values = new ArrayList<>();
        Row row = sheet.getRow(rowIndex);
        if (row == null) {
            return values;
        }
        // getLastCellNum is one past the last cell and -1 for a row without cells, hence the
        // clamp; with cells in A and C the loop runs three times and B reads "".
        for (int c = 0; c < Math.max(row.getLastCellNum(), 0); c++) {
            values.add(text(row.getCell(c)));
        }
        return values;
    }

    @Override
    protected int getPhysicalRowsCount(int sheetIndex) {
        Sheet sheet = sheet(sheetIndex);
        if (sheet == null) {
            return 0;
        }
        // Scans upward and stops at the first row with text: if row 9 holds only cells that format
        // to "" and row 7 holds a value, the count is 8.
        for (int r = sheet.getLastRowNum(); r >= 0; r--) {
            Row row = sheet.getRow(r);
            if (row == null) {
                continue;
            }
            for (Cell cell : row) {
                if (!text(cell).isEmpty()) {
                    return r + 1;
                }
            }
        }
        return 0;
    }

    private String text(Cell cell) {
        if (cell == null) {
            return "";
        }
        try {
            // Formulas are evaluated now, so the text shows the current result.
            return mFormatter.formatCellValue(cell, mEvaluator);
        } catch (RuntimeException e) {
            // A formula POI cannot evaluate shows its last saved result.
            if (cell.getCellType() == CellType.FORMULA) {
                // When evaluation throws, the cached result is used: a number goes through the
                // cell's own format, a boolean reads TRUE or FALSE, and an error code becomes
                // Excel's error text.
                return cell.getCachedFormulaResultType() == CellType.NUMERIC
                        ? mFormatter.formatRawCellContents(cell.getNumericCellValue(), cell.getCellStyle().getDataFormat(), cell.getCellStyle().getDataFormatString())
                        : cell.getCachedFormulaResultType() == CellType.BOOLEAN
                        ? (cell.getBooleanCellValue() ? "TRUE" : "FALSE")
                        : cell.getCachedFormulaResultType() == CellType.ERROR
                        ? FormulaError.forInt(cell.getErrorCellValue()).getString()
                        : cell.getStringCellValue();
            }
            // Any other cell whose formatting throws reads as empty.
            return "";
        }
    }
}
