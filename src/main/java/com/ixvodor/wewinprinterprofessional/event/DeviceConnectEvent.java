/*
 * Carries either a connection result or a disconnect reason. The two-argument constructor sets the
 * connected flag and device and leaves the reason null; the reason constructor leaves connected
 * false and device null. Readers should check which set of fields is filled before use, since
 * setters can change any field later.
 */
package com.ixvodor.wewinprinterprofessional.event;

import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateAPI;
import com.ixvodor.wewinprinter_api.ixvodorPrinterOperateObject;

public class DeviceConnectEvent {

    private boolean connected; // 是否连接成功
    /**
     * Null when built with the disconnect-reason constructor.
     */
    private ixvodorPrinterOperateObject device;
    /**
     * Null when built with the connected/device constructor.
     */
    private ixvodorPrinterOperateAPI.PrinterDisconnectReason printerDisconnectReason;

    public DeviceConnectEvent(boolean connected, ixvodorPrinterOperateObject device) {
        this.connected = connected;
        this.device = device;
    }

    public DeviceConnectEvent(ixvodorPrinterOperateAPI.PrinterDisconnectReason printerDisconnectReason) {
        this.printerDisconnectReason = printerDisconnectReason;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public ixvodorPrinterOperateObject getDevice() {
        return device;
    }

    public void setDevice(ixvodorPrinterOperateObject device) {
        this.device = device;
    }

    public ixvodorPrinterOperateAPI.PrinterDisconnectReason getPrinterDisconnectReason() {
        return printerDisconnectReason;
    }

    public void setPrinterDisconnectReason(ixvodorPrinterOperateAPI.PrinterDisconnectReason printerDisconnectReason) {
        this.printerDisconnectReason = printerDisconnectReason;
    }
}
