/*
 * Maps numeric BLE command codes to readable constant names for log output. Any code without a
 * case gets "unknown code = " followed by the number.
 */
package com.tuya.smart.sdk.config.ble;

public class BleFunctionNameMapper {
    public static String getFunctionName(int code) {
        switch (code) {
            case 1:
                return "FUN_SENDER_PAIR";
            case 0:
                return "FUN_SENDER_DEVICE_INFO";
            case 3:
                return "FUN_SENDER_DEVICE_STATUS";
            case 5:
                return "FUN_SENDER_UNBIND";
            case 6:
                return "FUN_SENDER_DEVICE_RESET";
            case 20:
                return "FUN_SENDER_FORCE_UNBIND";
            case 33:
                return "FUN_SENDER_WIFI_INFO";
            case 2:
                return "FUN_SENDER_DPS";
            case 12:
                return "FUN_SENDER_OTA_START";
            case 13:
                return "FUN_SENDER_OTA_FILE";
            case 14:
                return "FUN_SENDER_OTA_OFFSET";
            case 15:
                return "FUN_SENDER_OTA_UPGRADE";
            case 16:
                return "FUN_SENDER_OTA_OVER";
            case 34:
                return "FUN_RECEIVE_CONFIG_RESULT";
            // In hex, these four codes are 0x8001, 0x8003, 0x8011 and 0x8012.
            case 32769:
                return "FUN_RECEIVE_DP";

            case 32771:
                return "FUN_RECEIVE_TIME_DP";
            case 32785:
                return "FUN_RECEIVE_TIME1_REQ";
            case 32786:
                return "FUN_RECEIVE_TIME2_REQ";
        }
        return "unknown code = " + code;
    }
}
