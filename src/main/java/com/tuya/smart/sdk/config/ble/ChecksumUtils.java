package com.tuya.smart.sdk.config.ble;

public class ChecksumUtils {

    /**
     * CRC-16 (polynomial 0xA001 reflected, initial value 0xFFFF) over the whole packet, returned
     * as two bytes, high byte first like the other fields of the packet.
     */
    public static byte[] checksum(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        // Only the low 16 bits can be set: crc starts at 0xFFFF and only shifts right or xors
        // 0xA001.
        return BytesUtil.shortToBytes(crc);
    }
}
