package com.tuya.smart.sdk.config.ble;

import android.text.TextUtils;

import com.tuya.smart.sdk.config.ble.api.bean.ConfigParams;

/**
 * What a controller knows of its device: the connect params, then what the device info reply
 * tells.
 */
public class DeviceConfigInfo {
    public String address;
    public int deviceType;
    public String localKey;
    public String uuid;
    public boolean bound;
    public String ssid;
    public String password;
    public String productId;
    public ConfigParams params;

    /** Firmware version from the device info. */
    public String firmwareVersion;
    /** Protocol version from the device info. */
    public String protocolVersion;
    /** The device's mac bytes; part of the session key. */
    public byte[] mac;
    /** The device's auth key; part of the session key. */
    public String deviceAuthKey;
    /** Product id from the device info. */
    public String deviceProductId;
    /** The auth key came hashed (protocol 3.3 and later). */
    public boolean authKeyHashed;
    /** The auth key (hex) behind key type 1, taken from the params when the device info is asked. */
    public String authKey;

    /**
     * No device uuid yet: the device is paired with the session key.
     */
    public boolean hasNoUuid() {
        // Both null and an empty string count as no uuid.
        return TextUtils.isEmpty(uuid);
    }
}
