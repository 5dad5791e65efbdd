/*
 * BleCommand reports its outcome here: onComplete calls onCommandSuccess, onFailure calls onError.
 */
package com.tuya.smart.sdk.config.ble;

public interface CommandCallback {
    void onCommandSuccess();

    void onError(Exception e);
}
