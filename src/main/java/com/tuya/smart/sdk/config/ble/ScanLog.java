package com.tuya.smart.sdk.config.ble;

import android.util.Log;

/**
 * Prefixes every log tag with "scan:".
 */
public class ScanLog {
    private static String TAG = "scan:";
    public static void debug(String agv1, String msg) {
        Log.d(TAG + agv1, msg);
    }

    public static void error(String agv1, String msg) {
        Log.e(TAG + agv1, msg);
    }

    public static void info(String agv1, String msg) {
        Log.i(TAG + agv1, msg);
    }
}
