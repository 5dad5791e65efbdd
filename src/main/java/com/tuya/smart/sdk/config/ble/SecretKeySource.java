package com.tuya.smart.sdk.config.ble;

/**
 * Supplies the secret key of the requested key type to a PayloadReceiver.
 */
public interface SecretKeySource {
    /**
     * keyType is the value sent as the frame's first byte, for example 2 for the session key.
     */
    byte[] getSecretKey(int keyType);
}
