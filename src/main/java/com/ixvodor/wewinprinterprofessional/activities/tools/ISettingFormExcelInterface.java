package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

/**
 * The table panel hands a chosen Excel range to the host, which fills the table from it.
 */
public interface ISettingFormExcelInterface {
    /**
     * @param colNum       1-based column
     * @param hasColName   whether the first row holds the column names
     * @param startNum     first row
     * @param endNum       last row
     * @param selSheetNum  0-based sheet
     * @param createType   0 creates the data source, other values re-bind it
     * @param newlineMode  text newline mode of the cells
     */
    void DataSourceCreate(CustomView customView, String dataSourcePath, ExcelReaderUtil excelReaderUtil,
                          int colNum, boolean hasColName, int startNum, int endNum, int selSheetNum,
                          int createType, int newlineMode);
}
