package com.milavel.callback;

/**
 * Receives the battery voltage (mV) from the DLE EOT 5 reply; lowPower is true below the empty level.
 */
public interface IPrinterPowerCallback {
    void onPrinterPower(int voltage, boolean lowPower);
}
