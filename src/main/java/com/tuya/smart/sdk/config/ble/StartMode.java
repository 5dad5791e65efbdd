package com.tuya.smart.sdk.config.ble;

/**
 * How a config task asks to be started.
 */
public enum StartMode {
    /**
     * The only value: a task started without force carries null instead.
     */
    FORCE
}
