package com.milavel.callback;

/**
 * Receives the paper-exit sensor voltage (mV) the printer reports.
 */
public interface IPaperExitSensorVoltageCallback {
    void onPaperExitSensorVoltage(int voltage);
}
