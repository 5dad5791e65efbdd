package com.tuya.smart.sdk.config.ble;

/**
 * Delegates key fetching to the SecretKeySource given at construction.
 */
public class PayloadReceiver extends BaseReceiver{

    private SecretKeySource source;
    public PayloadReceiver(SecretKeySource source) {
        this.source = source;
    }
    @Override
    byte[] getSecretKey(int keyType) {
        return source.getSecretKey(keyType);
    }
}
