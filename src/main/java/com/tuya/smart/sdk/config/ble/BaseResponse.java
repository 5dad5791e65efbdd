package com.tuya.smart.sdk.config.ble;

/**
 * A parsed reply of the device. valid stays false until a subclass has read the data.
 */
public abstract class BaseResponse {
    protected boolean valid;

    public boolean isValid() {
        return valid;
    }

    /**
     * Subclasses read the payload here and set valid; this default leaves valid false.
     */
    public void parse(byte[] data) {
    }

    public void onFrameReceived(byte[] payload) {
        parse(payload);
    }
}
