package com.tuya.smart.sdk.config.ble.api;

/**
 * Hears how the BLE Wi-Fi config of one device ended; uuid is the device uuid the config was
 * started for.
 */
public interface TuyaBleConfigListener {
    void onSuccess(String uuid);

    void onFail(String uuid, String code, String msg);
}
