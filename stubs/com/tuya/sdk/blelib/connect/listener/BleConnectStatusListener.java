package com.tuya.sdk.blelib.connect.listener;

/**
 * Stand-in for the device maker's BLE library (not served here): hears the link state of one
 * device, 16 when it connects and 32 when it is lost.
 */
public interface BleConnectStatusListener {
    void onConnectStatusChanged(String mac, int status);
}
