package com.tuya.smart.sdk.config.ble;

public class StringBytesUtils {

    /**
     * Reads the first two bytes little-endian, so {0x84, 0x59} gives 0x5984.
     */
    public static int toShort(byte[] data) {
        // Needs at least two bytes; a shorter array throws ArrayIndexOutOfBoundsException.
        return (data[1] & 0xFF) << 8 | (data[0] & 0xFF);
    }
}
