/*
 * Builds and protects outgoing packets. buildPacket() concatenates header fields and payload and
 * appends a checksum over them. encodeFrame() prefixes a key-type byte and, for any non-zero type,
 * a 16-byte IV followed by the AES-encrypted, zero-padded payload. The key-type byte is what
 * BaseReceiver reads back to pick a key. The MD5 helpers fall back to random bytes when hashing
 * fails.
 */
package com.tuya.smart.sdk.config.ble;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/*
 * 数据打包解包基本类
 */
public class CryptoUtils {

    /**
     * Produces 16 bytes from SecureRandom. They serve as the IV in encodeFrame() and as the
     * fallback in safeMd5().
     */
    public static byte[] randomBytes() {
        byte[] output = new byte[0x10];
        Random rand = new SecureRandom();
        for (int i = 0; i < output.length; i += 1) {
            output[i] = (byte) rand.nextInt(0xff);
        }
        return output;
    }

    /**
     * 打包数据方法(追加校验)
     */
    public static byte[] buildPacket(final int sequence, final int ack, final int command, byte[] payload, final int payloadLength) {
        // Order is sequence and ack (via shortToBytes), then command and payloadLength (via
        // intToBytes), then the payload, then the checksum. The length field comes from the
        // argument, not from payload.length, and the payload is left out when that argument is 0.
        List<byte[]> ls = new ArrayList<>();

        ls.add(BytesUtil.shortToBytes(sequence));
        ls.add(BytesUtil.shortToBytes(ack));
        ls.add(BytesUtil.intToBytes(command));
        ls.add(BytesUtil.intToBytes(payloadLength));

        if (payloadLength != 0) {
            if (payload == null) {
                payload = new byte[0];
            }
            ls.add(payload);
        }

        byte[] data = ByteArrayUtils.concatAll(ls);
        byte crc16[] = ChecksumUtils.checksum(data);

        return ByteArrayUtils.concat(data, crc16);
    }

    private static byte[] md5(byte[] input) {

        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            return m.digest(input);

        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static byte[] encodeFrame(byte[] key, int keyType, byte[] iv, byte[] payload) {
        // 加密
        if (payload == null) {
            payload = new byte[0];
        }
        byte[] bytes;
        // Key type 0 leaves the payload as plain text after the type byte. Only the low 8 bits of
        // keyType are kept in that byte.
        if (keyType == 0) {
            // 类型0不加密
            bytes = new byte[payload.length + 1];
            bytes[0] = ((byte) keyType);
            System.arraycopy(payload, 0, bytes, 1, payload.length);
        } else {
            if (iv == null) {
                iv = randomBytes();
            }
            // 其他类型加密
            int diff = payload.length % 0x10;
            if (diff != 0) {
                byte[] padding = new byte[0x10 - diff];
                Arrays.fill(padding, ((byte) 0x00));
                payload = ByteArrayUtils.concat(payload, padding);
            }
            byte[] result = AesUtils.encrypt(key, iv, payload);
            // A null encryption result becomes an empty ciphertext, so the frame then holds only
            // the type byte and the IV.
            if (result == null) {
                result = new byte[0];
            }
            bytes = new byte[result.length + iv.length + 1];
            bytes[0] = ((byte) keyType);
            System.arraycopy(iv, 0, bytes, 1, iv.length);
            System.arraycopy(result, 0, bytes, iv.length + 1, result.length);
        }
        return bytes;
    }

    /**
     * On any exception it returns 16 random bytes instead of a digest. Callers get a 16-byte value
     * either way but cannot tell the two cases apart.
     */
    public static byte[] safeMd5(byte[] data) {

        try {
            return md5(data);
        } catch (Exception e) {
            e.printStackTrace();
            return randomBytes();
        }
    }

}
