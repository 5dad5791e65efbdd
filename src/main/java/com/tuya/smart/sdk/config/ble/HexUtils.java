/*
 * Formats bytes as uppercase hex pairs joined by dashes with the prefix "(0x) ". For example,
 * bytes 0x0A and 0xFF give "(0x) 0A-FF", and null or empty input gives "".
 */
package com.tuya.smart.sdk.config.ble;

public class HexUtils {
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String toHexString(byte[] raw) {
        if (raw == null || raw.length == 0) {
            return "";
        }

        // Three characters per byte minus one, because no dash follows the last pair.
        char[] hex = new char[3 * raw.length - 1];
        for (int i = 0; i < raw.length; i++) {
            int v = raw[i] & 0xFF;
            hex[i * 3] = HEX_DIGITS[v >>> 4];
            hex[i * 3 + 1] = HEX_DIGITS[v & 0xF];
            if (i != raw.length - 1) {
                hex[i * 3 + 2] = '-';
            }
        }
        return "(0x) " + new String(hex);
    }
}
