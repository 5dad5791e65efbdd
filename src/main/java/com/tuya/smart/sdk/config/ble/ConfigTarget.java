package com.tuya.smart.sdk.config.ble;

import com.tuya.smart.sdk.config.ble.api.bean.ConfigParams;

/**
 * One device to configure. devUuId is the device uuid the task is kept by; targetAddress is the
 * BLE mac to connect to.
 */
public class ConfigTarget {
    public String devUuId;
    public String targetAddress;
    public String productId;
    public int deviceType;
    public String deviceName;
    public String uuid;
    public String name;
    public boolean isDirectly;
    /**
     * FORCE when startConfig got force, otherwise null.
     */
    public StartMode level;
    public ConfigParams params;
}
