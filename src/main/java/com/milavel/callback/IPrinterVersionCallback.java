package com.milavel.callback;

/**
 * Receives the firmware version read from the device-information reply.
 */
public interface IPrinterVersionCallback {
    void onPrinterVersion(String version);
}
