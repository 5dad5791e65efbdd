package com.tuya.sdk.blelib.connect.response;

/**
 * Stand-in for the device maker's BLE library (not served here): the outcome of one write, 0 when
 * the value was written.
 */
public interface BleWriteResponse {
    void onResponse(int code);
}
