/*
 * Converts between byte arrays and big-endian 16-bit and 32-bit ints, decodes hex strings and
 * converts to and from UTF-8.
 */
package com.tuya.smart.sdk.config.ble;

import java.nio.charset.Charset;

public class BytesUtil {
    /**
     * A character outside 0-9 and A-F gives indexOf -1, which fills every bit of the combined
     * byte: "0G" decodes to 0xFF.
     */
    private static byte hexCharToByte(char ch) {
        return (byte)"0123456789ABCDEF".indexOf(ch);
    }

    /**
     * The first byte is high: {0x01, 0xA2} gives 418 (0x01A2). Null or fewer than two bytes give
     * 0, and extra bytes are ignored.
     */
    public static int bytesToShort(byte[] bytes) {
        if(bytes != null && bytes.length >= 2){
            return (bytes[0] & 0xFF) << 8 | (bytes[1] & 0xFF);
        }
        else
        {
            return 0;
        }
    }

    /**
     * Only the low 16 bits are kept, e.g. 0x12345 gives {0x23, 0x45}.
     */
    public static byte[] shortToBytes(int value){
        byte[] bytes = new byte[2];
        bytes[1] = (byte)(value & 0xFF);
        bytes[0] = (byte)((value >> 8) & 0xFF);
        return bytes;
    }

    public static byte[] hexToBytes(String value){
        if(value == null || value.equals(""))
        {
            return null;
        }

        // Uppercasing lets lowercase hex decode too. With an odd length the last character is
        // ignored, so "ABC" gives the single byte 0xAB.
        value = value.toUpperCase();
        int len = value.length()/ 2;
        char[] chars = value.toCharArray();
        byte[] bytes = new byte[len];

        for(int i=0; i<len; i++)
        {
            int pos = i * 2;
            bytes[i] = (byte)(hexCharToByte(chars[pos]) << 4 | hexCharToByte(chars[pos+1]));
        }
        return bytes;
    }

    /**
     * Null or fewer than four bytes give 0, and bytes beyond the fourth are ignored.
     */
    public static int bytesToInt(byte[] bytes) {
        if(bytes != null && bytes.length >= 4){
            return (bytes[0] & 0xFF) << 24
                    | (bytes[1] & 0xFF) << 16
                    | (bytes[2] & 0xFF) << 8
                    | (bytes[3] & 0xFF);
        }
        else
        {
            return 0;
        }
    }

    public static byte[] intToBytes(int value) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte)((value >> 24) & 0xFF);
        bytes[1] = (byte)((value >> 16) & 0xFF);
        bytes[2] = (byte)((value >> 8) & 0xFF);
        bytes[3] = (byte)(value & 0xFF);

        return bytes;
    }

    private static final Charset utf8Charset = Charset.forName("UTF-8");
    public static byte[] stringToUtf8Bytes(String string) {
        return string.getBytes(utf8Charset);
    }

    public static String bytesToUtf8String(byte[] bytes) {
        if(bytes == null)
            return null;

        // Invalid UTF-8 sequences become the replacement character instead of throwing.
        return new String(bytes, utf8Charset);
    }
}
