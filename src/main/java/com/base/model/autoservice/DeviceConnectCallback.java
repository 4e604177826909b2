/*
 * Callback reporting whether a device connection is now up or down.
 */
package com.base.model.autoservice;

public interface DeviceConnectCallback {
    void onDeviceConnect(boolean connect);
}
