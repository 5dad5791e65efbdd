/*
 * Lazily creates one shared BleManager holding one BluetoothClient built from AppContext's
 * context. getInstance is synchronized, so concurrent first calls still create a single client.
 */
package com.tuya.smart.sdk.config.ble;

import android.annotation.TargetApi;
import android.os.Build;

import com.tuya.sdk.blelib.BluetoothClient;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class BleManager {
    private static BleManager mInstance;
    private BluetoothClient client;

    private BleManager() {
        client = new BluetoothClient(AppContext.getContext());
    }

    public synchronized static BleManager getInstance() {
        if (mInstance == null) {
            mInstance = new BleManager();
        }
        return mInstance;
    }

    public BluetoothClient getClient() {
        return client;
    }
}
