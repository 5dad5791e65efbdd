/*
 * Asks of one scan result whether it is accepted and whether it is rejected.
 */
package com.tuya.smart.sdk.config.ble;

public interface ResultCallback {
    boolean accept(ScanLeBean result);

    boolean reject(ScanLeBean result);
}
