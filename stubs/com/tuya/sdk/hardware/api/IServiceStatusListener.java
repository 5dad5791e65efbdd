package com.tuya.sdk.hardware.api;

/**
 * Stand-in for the device LAN SDK's service status listener (the device maker's SDK is not served here).
 */
public interface IServiceStatusListener {
    void onServiceConnected();

    void onServiceDisconnected();
}
