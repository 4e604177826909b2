package com.ixvodor.views_editor_layout;

import com.ixvodor.views_editor_layout.views.child_view.CustomAllAttributeManager;

/**
 * Shared state for the editor plus three lookups that each subclass must supply. The flags start
 * false and the manager starts null.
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
     * by the subclass.
     */
    public abstract String getWaterValue(String waterName,String originalText, String dataFormat, String dataType);

    /**
     * printTimes, printNo and dataSourceIndex are passed through unchanged. Any bounds on them are
     * the subclass's to enforce.
     */
    public abstract String getDataSourceValue(String dataSourceId, int printTimes, int printNo, boolean isIncludeControlWord, int dataSourceIndex);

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
