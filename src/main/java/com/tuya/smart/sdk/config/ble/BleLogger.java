/*
 * Sends messages to Android Log under tag "BleSdk", prefixed with the module name. Messages are
 * written only after setDebugEnabled(true). A null module or message is always dropped.
 */
package com.tuya.smart.sdk.config.ble;

import android.util.Log;

public final class  BleLogger {
    private static String TAG = "BleSdk";
    /**
     * Static and shared by every caller; it starts false, so nothing is logged until it is
     * enabled.
     */
    private static boolean IS_DEBUG_MODE =  false;

    public static void error(String module, String info) {
        if (info == null || module == null) {
            return;
        }
        if (IS_DEBUG_MODE)
            Log.e(TAG,   module + " " + info);
    }
    public static void debug(String module, String info) {
        if (info == null || module == null) {
            return;
        }
        if (IS_DEBUG_MODE)
            Log.d(TAG,  module + " " + info);
    }
    public static void info(String module, String info) {
        if (info == null || module == null) {
            return;
        }
        if (IS_DEBUG_MODE)
            Log.i(TAG,  module + " " + info);
    }

    public static void verbose(String module, String info) {
        if (info == null || module == null) {
            return;
        }
        if (IS_DEBUG_MODE)
            Log.v(TAG,  module + " " + info);
    }

    public static void warn(String module, String info) {
        if (info == null || module == null) {
            return;
        }
        if (IS_DEBUG_MODE)
            Log.w(TAG, module + " " + info);
    }

    /**
     * Takes effect for all later calls from any module, since the flag is static.
     */
    public static void setDebugEnabled(boolean isDebug) {
        IS_DEBUG_MODE = isDebug;
    }
}
