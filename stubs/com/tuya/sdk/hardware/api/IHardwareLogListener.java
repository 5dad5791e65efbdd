package com.tuya.sdk.hardware.api;

/**
 * Stand-in for the device LAN SDK's log listener (the device maker's SDK is not served here).
 */
public interface IHardwareLogListener {
    void hardwareLog(int logCode, String logText, int firstValue, int secondValue);
}
