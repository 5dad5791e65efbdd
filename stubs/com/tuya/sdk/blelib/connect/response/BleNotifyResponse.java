package com.tuya.sdk.blelib.connect.response;

import java.util.UUID;

/**
 * Stand-in for the device maker's BLE library (not served here): onResponse tells whether
 * notifications were enabled (0 = yes), onNotify hands on each value the device sends.
 */
public interface BleNotifyResponse {
    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
