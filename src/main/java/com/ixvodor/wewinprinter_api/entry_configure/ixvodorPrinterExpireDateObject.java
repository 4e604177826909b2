package com.ixvodor.wewinprinter_api.entry_configure;

/**
 * One expiration setting sent by doOperatePrinterSetExpirationDays: the slot of the printer's
 * expiration list (0 to 255) and its due time.
 */
public class ixvodorPrinterExpireDateObject {

    private int expireIndex = 0;
    private ixvodorPrinterDueTimeObject dueTime = new ixvodorPrinterDueTimeObject();

    public int getExpireIndex() {
        return expireIndex;
    }

    public void setExpireIndex(int expireIndex) {
        this.expireIndex = expireIndex;
    }

    public ixvodorPrinterDueTimeObject getDueTime() {
        return dueTime;
    }

    public void setDueTime(ixvodorPrinterDueTimeObject dueTime) {
        this.dueTime = dueTime;
    }
}
