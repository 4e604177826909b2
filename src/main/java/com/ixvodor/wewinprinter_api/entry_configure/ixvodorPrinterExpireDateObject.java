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

    public ixvodorPrinterDueTimeObject getDueTime() {
        return dueTime;
    }
}
