package com.tuya.smart.sdk.config.ble;

/**
 * Supplies a payload of the requested length to a PayloadReceiver.
 */
public interface PayloadSource {
    byte[] fetchPayload(int length);
}
