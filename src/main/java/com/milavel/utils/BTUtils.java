package com.milavel.utils;

import android.bluetooth.BluetoothAdapter;

public class BTUtils {

    /**
     * True for an address Android accepts, upper-case hex pairs: "00:11:22:AA:BB:CC".
     */
    public static boolean isValidMacAddress(String address) {
        return address != null && BluetoothAdapter.checkBluetoothAddress(address);
    }
}
