/*
 * Maps integer codes to text. getErrorCode gives the plain decimal, so 200 becomes "200". The
 * other two methods switch on the code and fall back to a generic text that still holds the
 * number.
 */
package com.tuya.smart.sdk.config.ble;

/**
 * Codes of a config round: the message codes V2WifiBaseConnect handles, and 33 for Wi-Fi settings
 * the device refused. getErrorCode and getErrorMessage give what listeners hear, getCodeName what
 * logs show.
 */
public class ErrorCodes {

    public static String getErrorCode(int code) {
        return String.valueOf(code);
    }

    public static String getErrorMessage(int code) {
        // Only failure codes have their own message. Success codes such as 108 fall through to the
        // generic text, for example "config failed, code 108".
        switch (code) {
            case 33:
                return "device refused the wifi settings";
            case 101:
                return "device info invalid";
            case 107:
                return "device refused pairing";
            case 200:
                return "connect failed";
            case 201:
                return "device services missing";
            case 203:
                return "enable notify failed";
            case 208:
                return "device disconnected";
        }
        // Reached for any code without a case, so every code gets a message.
        return "config failed, code " + code;
    }

    public static String getCodeName(int code) {
        // Unlike getErrorMessage, this also names the success steps (108, 117, 202, 204) so logs
        // can show a round's progress.
        switch (code) {
            case 33:
                return "WIFI_INFO_REFUSED";
            case 101:
                return "DEVICE_INFO_INVALID";
            case 107:
                return "PAIR_FAIL";
            case 108:
                return "PAIR_SUCCESS";
            case 117:
                return "DEVICE_INFO_SUCCESS";
            case 200:
                return "CONNECT_FAIL";
            case 201:
                return "SERVICE_CHECK_FAIL";
            case 202:
                return "SERVICE_CHECK_SUCCESS";
            case 203:
                return "NOTIFY_FAIL";
            case 204:
                return "NOTIFY_SUCCESS";
            case 208:
                return "DISCONNECTED";
        }
        // Unnamed codes still log with their number, for example 5 gives "code 5".
        return "code " + code;
    }
}
