/*
 * Mutable holder that pairs an integer due-time value with an
 * ixvodorPrinterOperateAPI.DueTimeMode. A new instance starts at value 0 in Day mode, and neither
 * setter checks its argument.
 */
package com.ixvodor.wewinprinter_api.entry_configure;

import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;

public class ixvodorPrinterDueTimeObject {

    private int dueTimeValue = 0;
    private ixvodorPrinterOperateAPI.DueTimeMode mDueTimeMode = ixvodorPrinterOperateAPI.DueTimeMode.Day;

    public int getDueTimeValue() {
        return dueTimeValue;
    }

    public void setDueTimeValue(int dueTimeValue) {
        this.dueTimeValue = dueTimeValue;
    }

    public ixvodorPrinterOperateAPI.DueTimeMode getDueTimeMode() {
        return mDueTimeMode;
    }

    public void setDueTimeMode(ixvodorPrinterOperateAPI.DueTimeMode mDueTimeMode) {
        this.mDueTimeMode = mDueTimeMode;
    }
}
