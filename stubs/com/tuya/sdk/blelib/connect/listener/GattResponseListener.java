package com.tuya.sdk.blelib.connect.listener;

/**
 * Stand-in for the device maker's BLE library (not served here): the listener the app's managed
 * side implements through GattResponseListenerImplementor.
 */
public interface GattResponseListener {
    void onConnectStatusChanged(boolean connected);
}
