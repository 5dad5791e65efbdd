/*
 * Integer category codes that BleAdvParser stores on results, one group per advertisement layout.
 */
package com.tuya.smart.sdk.config.ble;

public class BleDeviceCategory {
    public static int subSecureCategory = 302;
    public static int subDeviceCategory = 300;
    public static int subBindCategory = 301;
    public static int basicCategory = 100;
    public static int secureCategory = 102;
    public static int plainCategory = 101;
    public static int bindCategory = 200;
}
