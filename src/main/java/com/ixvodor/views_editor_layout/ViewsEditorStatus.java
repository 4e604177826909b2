package com.ixvodor.views_editor_layout;

import com.ixvodor.views_editor_layout.enums.EditorEnum;
import com.ixvodor.views_editor_layout.utils.SerialNumberUtils;
import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;

/**
 * Shared state for the editor plus the lookups a subclass supplies: the printer DPI always, and
 * the data-source and serial values in the form its drawing path asks for. The flags start false
 * and the manager starts null.
 */
public abstract class ViewsEditorStatus
{
    private boolean isOverLabelSize = false;
    public boolean isOverLabelSize()
    {
         return isOverLabelSize;
    }
    public void setOverLabelSize(boolean overLabelSize) {
        isOverLabelSize = overLabelSize;
    }

    private boolean isProcessSuccess = false;
    public boolean isProcessSuccess() {
        return isProcessSuccess;
    }

    public void setProcessSuccess(boolean processSuccess) {
        isProcessSuccess = processSuccess;
    }

    /**
     * Supplied by the subclass. The base class holds no printer data.
     */
    public abstract float getPrinterHorizontalDPI();

    /**
     * Returns a String built from the four string arguments. What it returns is decided entirely
     * by the subclass; a status that overrides neither form gives no serial value (null).
     */
    public String getWaterValue(String waterName,String originalText, String dataFormat, String dataType) {
        return null;
    }

    /**
     * The serial value of the label being drawn, zero-padded to alignmentNum digits. This base
     * form pads the number between the prefix and the suffix of the four-argument form's result.
     */
    public String getWaterValue(String startValue, String endValue, String beforeValue, String afterValue, int alignmentNum) {
        String value = getWaterValue(startValue, endValue, beforeValue, afterValue);
        if (value == null || value.isEmpty()) return value;
        String before = beforeValue != null && value.startsWith(beforeValue) ? beforeValue : "";
        String number = value.substring(before.length());
        String after = afterValue != null && number.endsWith(afterValue) ? afterValue : "";
        return SerialNumberUtils.generate(number.substring(0, number.length() - after.length()), alignmentNum, before, after);
    }

    /**
     * printTimes, printNo and dataSourceIndex are passed through unchanged. Any bounds on them are
     * the subclass's to enforce. A status that overrides neither form reads no data source (null).
     */
    public String getDataSourceValue(String dataSourceId, int printTimes, int printNo, boolean isIncludeControlWord, int dataSourceIndex) {
        return null;
    }

    /**
     * The value of an Excel-bound element for the label being drawn: the file, the sheet, the
     * column, whether the first row is a header, the selected sheet and the kind of element asking
     * (a text shows "header:value" when the sheet has a header row). This base form passes the
     * first five to the five-argument form.
     */
    public String getDataSourceValue(String excelPath, int sheetNumber, int columnNumber, boolean readValue, int selSheetNum, EditorEnum.CustomViewType viewType) {
        return getDataSourceValue(excelPath, sheetNumber, columnNumber, readValue, selSheetNum);
    }

    /**
     * Set when a code element of the label could not be encoded: its content, and the Excel column
     * it reads when it is bound to one (-1 otherwise). Only the first failure of a label is kept.
     */
    private boolean isBarcodeEncodeFailed = false;
    private String barcodeEncodeFailedContent = null;
    private int barcodeEncodeFailedExcelColumn = -1;

    public boolean isBarcodeEncodeFailed() {
        return isBarcodeEncodeFailed;
    }

    public boolean isBarcodeEncodeFailedFromExcel() {
        return isBarcodeEncodeFailed && barcodeEncodeFailedExcelColumn >= 0;
    }

    public String getBarcodeEncodeFailedContent() {
        return barcodeEncodeFailedContent;
    }

    public int getBarcodeEncodeFailedExcelColumn() {
        return barcodeEncodeFailedExcelColumn;
    }

    public void setBarcodeEncodeFailed(String content, int excelColumn) {
        if (isBarcodeEncodeFailed) return;
        isBarcodeEncodeFailed = true;
        barcodeEncodeFailedContent = content;
        barcodeEncodeFailedExcelColumn = excelColumn;
    }

    /**
     * Null until setCustomRFIDAllAttributeManager is called, and nothing in this class sets it.
     */
    private CustomAllAttributeManager mCustomRFIDAllAttributeManager;

    public CustomAllAttributeManager getCustomRFIDAllAttributeManager() {
        return mCustomRFIDAllAttributeManager;
    }

    public void setCustomRFIDAllAttributeManager(CustomAllAttributeManager customRFIDAllAttributeManager) {
        mCustomRFIDAllAttributeManager = customRFIDAllAttributeManager;
    }
}
