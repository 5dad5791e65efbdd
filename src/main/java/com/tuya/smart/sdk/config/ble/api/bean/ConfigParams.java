/*
 * Carries everything needed to configure a device over BLE: the Wi-Fi ssid and password, a token,
 * a random value, the auth key and the scanned device bean. All fields are public and can be
 * changed after construction.
 */
package com.tuya.smart.sdk.config.ble.api.bean;

/**
 * The six-argument constructor is public, so the SDK's caller can build the params it hands to
 * startConfig; the no-argument one is package-private.
 */
public class ConfigParams {
    public String                  ssid;
    public String                  password;
    public String                  token;
    public String                  random;
    public String                  authKey;
    public BLEScanBean             scanBean;

    ConfigParams() {
    }

    public ConfigParams(String ssid, String password, String token, String random, String authKey, BLEScanBean scanBean) {
        this.ssid = ssid;
        this.password = password;
        this.token = token;
        this.random = random;
        this.authKey = authKey;
        this.scanBean = scanBean;
    }

    @Override
    public String toString() {
        // Every field is written out verbatim, including password and authKey, and the scan bean
        // is printed through its own toString.
        return "ConfigParams{" +
                "ssid='" + ssid + '\'' +
                ", password='" + password + '\'' +
                ", token='" + token + '\'' +
                ", random='" + random + '\'' +
                ", authKey='" + authKey + '\'' +
                ", scanBean=" + scanBean +
                '}';
    }
}
