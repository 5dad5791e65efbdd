package com.tuya.sdk.blelib.connect.response;

import com.tuya.sdk.blelib.model.BleGattProfile;

/**
 * Stand-in for the device maker's BLE library (not served here): the outcome of a connect, code 0
 * with the discovered services, or a failure code with no profile.
 */
public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile data);
}
