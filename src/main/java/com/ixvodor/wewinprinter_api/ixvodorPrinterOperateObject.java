package com.ixvodor.wewinprinter_api;

import android.bluetooth.BluetoothDevice;

/**
 * The printer a connection is made to, as handed back in the connection callbacks. For a network
 * printer the caller fills deviceName (its serial number), deviceAddress (IP) and devicePort.
 */
public class ixvodorPrinterOperateObject {
    public String deviceName = "";
    public String deviceAddress = "";
    public int devicePort = -1;
    public ixvodorPrinterOperateAPI.ixvodorPrinterOperatePrinterType deviceType;
    public BluetoothDevice bluetoothDevice;
}
