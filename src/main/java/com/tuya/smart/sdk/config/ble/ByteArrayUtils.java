/*
 * Byte array helpers that cut, join and print the packet and frame bytes built and read elsewhere
 * in the config code.
 */
package com.tuya.smart.sdk.config.ble;

import java.util.Arrays;
import java.util.List;

public class ByteArrayUtils {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * len is clipped to the bytes left after off, so a short array gives a short result.
     */
    public static byte[] sub(byte[] data, int off, int len) {
        // An off at or past the end gives a size of zero or less and an empty array; for example,
        // length 10, off 8, len 5 yields 2 bytes.
        int size = Math.min(len, data.length - off);
        if (size <= 0) {
            return new byte[0];
        }
        byte[] result = new byte[size];
        System.arraycopy(data, off, result, 0, size);
        return result;
    }

    public static byte[] concat(byte[] a, byte[] b) {
        byte[] result = new byte[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    public static byte[] concatAll(List<byte[]> list) {
        // Starts empty, so an empty list gives a zero-length array; each step copies everything
        // joined so far, so the cost grows with the square of the total size.
        byte[] result = new byte[0];
        for (byte[] item : list) {
            result = concat(result, item);
        }
        return result;
    }

    public static byte[][] toArray(List<byte[]> list) {
        return list.toArray(new byte[0][]);
    }

    public static byte[] range(byte[] data, int from, int to) {
        // Unlike sub, this does not clip: Arrays.copyOfRange pads with zero bytes when to is past
        // the end and throws when from is past the end.
        return Arrays.copyOfRange(data, from, to);
    }

    /**
     * Plain lower-case hex without separators, for example {0x0A, 0xFF} gives "0aff".
     */
    public static String toHexString(byte[] data) {
        if (data == null) {
            return null;
        }
        char[] hex = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The mask after the shift undoes sign extension, so the byte 0xFF gives index 15
            // ('f') rather than a negative index.
            hex[i * 2] = HEX_DIGITS[(data[i] >> 4) & 0x0F];
            hex[i * 2 + 1] = HEX_DIGITS[data[i] & 0x0F];
        }
        return new String(hex);
    }
}
