package com.tuya.smart.sdk.config.ble;

/**
 * How a controller reports the config of its device; uuid is the key the controller is kept by.
 */
public interface ConfigListener {
    void onSuccess(String uuId);

    /**
     * Every call from WifiV2Controller passes isOtaOver as false.
     */
    void onDisconnect(String devId, String uuId, String name, boolean isOtaOver);

    void onFail(String devId, String uuid, String name, boolean isOtaOver, String code, String msg);
}
