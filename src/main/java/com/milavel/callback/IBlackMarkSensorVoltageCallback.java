package com.milavel.callback;

/**
 * Receives the black-mark sensor voltage (mV) the printer reports.
 */
public interface IBlackMarkSensorVoltageCallback {
    void onBlackMarkSensorVoltage(int voltage);
}
