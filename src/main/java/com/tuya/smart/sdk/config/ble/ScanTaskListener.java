/*
 * Receives a BleTaskConfig when it is added and when it is removed.
 */
package com.tuya.smart.sdk.config.ble;

public interface ScanTaskListener {
    void onTaskAdded(BleTaskConfig task);

    void onTaskRemoved(BleTaskConfig task);
}
