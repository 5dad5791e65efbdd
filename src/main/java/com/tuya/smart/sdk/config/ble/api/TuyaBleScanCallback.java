/*
 * The callback receives scan results, one parsed BLEScanBean per call.
 */
package com.tuya.smart.sdk.config.ble.api;

import com.tuya.smart.sdk.config.ble.api.bean.BLEScanBean;

public interface TuyaBleScanCallback {
    void onResult(BLEScanBean scanBean);
}
