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
    public boolean needsBind;
    public String ssid;
    public String password;
    public String productId;
    public ConfigParams params;

    /** Firmware version from the device info. */
    public String region;
    /** Protocol version from the device info. */
    public String name;
    /** The device's mac bytes; part of the session key. */
    public byte[] payload;
    /** The device's auth key; part of the session key. */
    public String token;
    /** Product id from the device info. */
    public String deviceName;
    /** The auth key came hashed (protocol 3.3 and later). */
    public boolean secure;
    /** The auth key (hex) behind key type 1, taken from the params when the device info is asked. */
    public String extra;

    /**
     * No device uuid yet: the device is paired with the session key.
     */
    public boolean isInvalid() {
        return TextUtils.isEmpty(uuid);
    }
}
