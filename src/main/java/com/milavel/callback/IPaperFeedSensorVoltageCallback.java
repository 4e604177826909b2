package com.milavel.callback;

/**
 * Receives the paper-feed sensor voltage (mV) the printer reports.
 */
public interface IPaperFeedSensorVoltageCallback {
    void onPaperFeedSensorVoltage(int voltage);
}
