package com.ixvodor.wewinprinterprofessional.activities.tools;

import com.ixvodor.excel_utils.ExcelReaderUtil;
import com.ixvodor.views_editor_layout.views.child_view.CustomView;

/**
 * Callbacks of the Excel column panel to the host: bind an element to a column, reimport the file,
 * drop the RFID binding.
 */
public interface ISettingExcelInterface {
    void DataSourceCreate(CustomView customView, String dataSourcePath, ExcelReaderUtil excelReaderUtil,
                          int colNum, boolean hasColName, int startNum, int endNum, int selSheetNum,
                          int createType, int newlineMode);

    /**
     * @param isCreate whether the panel was opened to create the element (not to edit one)
     */
    void DataSourceReImport(boolean isCreate);

    void DeleteRFID();
}
