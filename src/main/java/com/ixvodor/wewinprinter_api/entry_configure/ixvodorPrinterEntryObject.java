/*
 * Mutable parameter holder for one entry, which the caller fills inside OnSetEntryParamsEvent. It
 * carries a package index, an entry count, a bitmap for printing, a bitmap for display and an
 * EntryMode. These start as 0, 0, null, null and NoDate.
 */
package com.ixvodor.wewinprinter_api.entry_configure;

import android.graphics.Bitmap;

import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;

public class ixvodorPrinterEntryObject {
    /**
     * ixvodorPrinterUpdateEntryPackage masks this and entryCount to one byte when building frames,
     * so 256 is sent as 0. An entryCount of 0 or less makes that upload fail.
     */
    private int entryPackageIndex = 0;
    private int entryCount = 0;
    /**
     * Both bitmaps are recycled and set back to null once the update thread has converted them. An
     * object's images therefore serve one upload only.
     */
    private Bitmap entryPrintBitmap = null;
    private Bitmap entryDisplayBitmap = null;
    private ixvodorPrinterOperateAPI.EntryMode entryMode = ixvodorPrinterOperateAPI.EntryMode.NoDate;

    public int getEntryPackageIndex() {
        return entryPackageIndex;
    }

    public void setEntryPackageIndex(int entryPackageIndex) {
        this.entryPackageIndex = entryPackageIndex;
    }

    public int getEntryCount() {
        return entryCount;
    }

    public void setEntryCount(int entryCount) {
        this.entryCount = entryCount;
    }

    public Bitmap getEntryPrintBitmap() {
        return entryPrintBitmap;
    }

    public void setEntryPrintBitmap(Bitmap entryPrintBitmap) {
        this.entryPrintBitmap = entryPrintBitmap;
    }

    public Bitmap getEntryDisplayBitmap() {
        return entryDisplayBitmap;
    }

    public void setEntryDisplayBitmap(Bitmap entryDisplayBitmap) {
        this.entryDisplayBitmap = entryDisplayBitmap;
    }

    public ixvodorPrinterOperateAPI.EntryMode getEntryMode() {
        return entryMode;
    }

    public void setEntryMode(ixvodorPrinterOperateAPI.EntryMode entryMode) {
        this.entryMode = entryMode;
    }
}
