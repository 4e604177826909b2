/*
 * Callback reporting network connectivity changes as a connected flag.
 */
package com.base.model.autoservice;

public interface NetworkChangeCallback {
    void onChange(boolean isConnected);
}
