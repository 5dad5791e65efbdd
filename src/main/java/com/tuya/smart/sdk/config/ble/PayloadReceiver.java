package com.tuya.smart.sdk.config.ble;

/**
 * Delegates payload fetching to the PayloadSource given at construction.
 */
public class PayloadReceiver extends BaseReceiver{

    private PayloadSource source;
    public PayloadReceiver(PayloadSource source) {
        this.source = source;
    }
    @Override
    byte[] fetchPayload(int length) {
        return source.fetchPayload(length);
    }
}
