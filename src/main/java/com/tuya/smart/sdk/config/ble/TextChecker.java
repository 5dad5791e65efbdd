package com.tuya.smart.sdk.config.ble;

public class TextChecker {

    /**
     * True when every byte is printable ASCII (0x20 to 0x7E); null is not text.
     */
    public static boolean isValidText(byte[] data) {
        // An empty array passes, since no byte fails the check.
        if (data == null) {
            return false;
        }
        for (byte b : data) {
            if (b < 0x20 || b > 0x7E) {
                return false;
            }
        }
        return true;
    }
}
