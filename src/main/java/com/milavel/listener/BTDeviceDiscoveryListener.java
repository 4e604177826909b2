package com.milavel.listener;

import android.bluetooth.BluetoothDevice;

/**
 * Told about a Bluetooth scan: its start and stop, each printer found (with its RSSI), and when
 * the scan cannot run because Bluetooth is off.
 */
public interface BTDeviceDiscoveryListener {
    void onDiscoveryDevice(BluetoothDevice bluetoothDevice, int rssi);

    void onDiscoverStart();

    void onDiscoverStop();

    void onEnableBtTip();
}
