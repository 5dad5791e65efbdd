package com.tuya.sdk.hardware.api;

/**
 * Stand-in for the device LAN SDK's device response listener (the device maker's SDK is not served here).
 */
public interface IDevResponseListener {
    void onDevResponse(com.tuya.sdk.hardware.bean.HResponse response);

    void onDevUpdate(com.tuya.smart.android.hardware.bean.HgwBean gateway, boolean flag);
}
