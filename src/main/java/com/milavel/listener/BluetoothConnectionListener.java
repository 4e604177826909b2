package com.milavel.listener;

import com.milavel.enumdata.BTConnectionEnum;

/**
 * Told about each change of the printer connection, on the main thread.
 */
public interface BluetoothConnectionListener {
    void onQRCodeInvalidIip();

    void onConnectionState(BTConnectionEnum btConnectionEnum, String deviceName, String deviceAddress);
}
