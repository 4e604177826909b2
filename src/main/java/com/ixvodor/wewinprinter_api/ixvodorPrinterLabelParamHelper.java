package com.ixvodor.wewinprinter_api;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * One label of a print job, filled in by IPrinterSetLabelParamInterface.SetLabelParamThread: its
 * size in printer dots, its DPI, a background covering the whole label and the elements drawn on
 * it, and optional RFID data written to the label's tag.
 */
public class ixvodorPrinterLabelParamHelper {
    private final ArrayList<ixvodorPrinterBlockParamHelper> blockParamList = new ArrayList<>();
    private int labelWidth = 0;
    private int labelHeight = 0;
    private ixvodorPrinterOperateAPI.PrinterDPI horizontalDPI = ixvodorPrinterOperateAPI.PrinterDPI.DPI_203;
    private ixvodorPrinterOperateAPI.PrinterDPI verticalDPI = ixvodorPrinterOperateAPI.PrinterDPI.DPI_203;
    private Bitmap background;
    private String rfidString = "";
    private ixvodorPrinterOperateAPI.RFIDStorageLocation rfidStorageLocation = ixvodorPrinterOperateAPI.RFIDStorageLocation.epc;
    private ixvodorPrinterOperateAPI.RFIDStorageByteType rfidStorageByteType = ixvodorPrinterOperateAPI.RFIDStorageByteType.single_byte;

    public ArrayList<ixvodorPrinterBlockParamHelper> getBlockParamList() {
        return blockParamList;
    }

    /**
     * Adds an element; elements are drawn in the order they were added.
     */
    public void setBlockParam(ixvodorPrinterBlockParamHelper blockParam) {
        if (blockParam != null) blockParamList.add(blockParam);
    }

    public int getLabelWidth() {
        return labelWidth;
    }

    public void setLabelWidth(int labelWidth) {
        this.labelWidth = labelWidth;
    }

    public int getLabelHeight() {
        return labelHeight;
    }

    public void setLabelHeight(int labelHeight) {
        this.labelHeight = labelHeight;
    }

    public ixvodorPrinterOperateAPI.PrinterDPI getHorizontalDPI() {
        return horizontalDPI;
    }

    public void setHorizontalDPI(ixvodorPrinterOperateAPI.PrinterDPI horizontalDPI) {
        this.horizontalDPI = horizontalDPI;
    }

    public ixvodorPrinterOperateAPI.PrinterDPI getVerticalDPI() {
        return verticalDPI;
    }

    public void setVerticalDPI(ixvodorPrinterOperateAPI.PrinterDPI verticalDPI) {
        this.verticalDPI = verticalDPI;
    }

    public Bitmap getBackground() {
        return background;
    }

    public void setBackground(Bitmap background) {
        this.background = background;
    }

    public String getRfidString() {
        return rfidString;
    }

    public void setRfidString(String rfidString) {
        this.rfidString = rfidString == null ? "" : rfidString;
    }

    public ixvodorPrinterOperateAPI.RFIDStorageLocation getRFIDStorageLocation() {
        return rfidStorageLocation;
    }

    public void setRFIDStorageLocation(ixvodorPrinterOperateAPI.RFIDStorageLocation rfidStorageLocation) {
        this.rfidStorageLocation = rfidStorageLocation;
    }

    public ixvodorPrinterOperateAPI.RFIDStorageByteType getRFIDStorageByteType() {
        return rfidStorageByteType;
    }

    public void setRFIDStorageByteType(ixvodorPrinterOperateAPI.RFIDStorageByteType rfidStorageByteType) {
        this.rfidStorageByteType = rfidStorageByteType;
    }
}
