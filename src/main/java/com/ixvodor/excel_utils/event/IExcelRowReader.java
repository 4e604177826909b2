/*
 * Callback contract that receives one spreadsheet row's cell strings along with its sheet index
 * and row index.
 */
package com.ixvodor.excel_utils.event;

import java.util.List;

public interface IExcelRowReader {
    void getRows(int sheetIndex, int curRow, List<String> rowList);
}
