package com.tuya.sdk.hardware.api;

/**
 * Stand-in for the device LAN SDK's configuration result listener (the device maker's SDK is not served here).
 */
public interface IDevConfigResultListener {
    void onDevConfigResultCallBack(String result);
}
