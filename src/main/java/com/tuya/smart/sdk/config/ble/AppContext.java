package com.tuya.smart.sdk.config.ble;

import android.content.Context;

/**
 * Holds the application context the SDK's caller hands in before using the SDK.
 */
public final class AppContext {
    private static Context context;

    /**
     * Null until setContext has been called, so anything that runs earlier gets null.
     */
    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContext.context = context;
    }
}
