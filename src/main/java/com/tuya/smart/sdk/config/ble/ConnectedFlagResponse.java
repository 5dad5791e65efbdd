/*
 * Treats any received frame as a valid response, ignoring the payload bytes.
 */
package com.tuya.smart.sdk.config.ble;

public class ConnectedFlagResponse extends BaseResponse {
    @Override
    public void onFrameReceived(byte[] payload) {
        valid = true;
    }
}
