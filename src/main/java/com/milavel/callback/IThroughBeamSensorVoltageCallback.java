package com.milavel.callback;

/**
 * Receives the through-beam (gap) sensor voltage (mV) the printer reports.
 */
public interface IThroughBeamSensorVoltageCallback {
    void onThroughBeamSensorVoltage(int voltage);
}
