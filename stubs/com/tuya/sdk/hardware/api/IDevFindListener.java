package com.tuya.sdk.hardware.api;

/**
 * Stand-in for the device LAN SDK's device discovery listener (the device maker's SDK is not served here).
 */
public interface IDevFindListener {
    void onFind(java.util.List devices);
}
