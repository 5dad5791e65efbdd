package com.tuya.smart.sdk.config.ble;

/**
 * Makes the controller for a device type; every device configured here takes the Wi-Fi config
 * path.
 */
public class ControllerFactory {
    /**
     * deviceType is not read; every type gets a new WifiV2Controller.
     */
    public static WifiV2Controller create(int deviceType) {
        return new WifiV2Controller();
    }
}
