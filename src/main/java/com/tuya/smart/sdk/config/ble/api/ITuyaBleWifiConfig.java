package com.tuya.smart.sdk.config.ble.api;

import com.tuya.smart.sdk.config.ble.api.bean.ConfigParams;

/**
 * BLE Wi-Fi config as the SDK's caller sees it: start the config of the device in the params'
 * scan bean, or stop it by device uuid.
 */
public interface ITuyaBleWifiConfig {
    void startConfig(ConfigParams params, TuyaBleConfigListener listener);

    /**
     * uuid is the device uuid the config was started for, as listeners receive it.
     */
    void stopConfig(String uuid);
}
