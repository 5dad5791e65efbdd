/*
 * Thin wrappers over Android Log at debug, error and info levels that prefix the module with
 * "scan:", so module "ble" logs under tag "scan:ble".
 */
package com.tuya.smart.sdk.config.ble;

import android.util.Log;

public class ScanLog {
    private static String TAG = "scan:";
    public static void debug(String module, String msg) {
        Log.d(TAG + module, msg);
    }

    public static void error(String module, String msg) {
        Log.e(TAG + module, msg);
    }

    public static void info(String module, String msg) {
        Log.i(TAG + module, msg);
    }
}
