/*
 * Runs AES in CBC mode with no padding over a whole buffer, using a key and IV the caller
 * supplies. Both methods return null on any failure.
 */
package com.tuya.smart.sdk.config.ble;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    /**
     * The input must be a multiple of 16 bytes, the IV 16 bytes and the key a valid AES length.
     * Otherwise the exception is printed and null is returned, so callers must check for null.
     */
    public static byte[] decrypt(byte[] keyData, byte[] ivData, byte[] encryptedData) {
        try {
            IvParameterSpec iv = new IvParameterSpec(ivData);
            SecretKeySpec skeySpec = new SecretKeySpec(keyData, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            return cipher.doFinal(encryptedData);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same rules as decrypt. With no padding, the output is exactly as long as the
     * input.
     */
    public  static  byte[] encrypt(byte[] keyData, byte[] ivData, byte[] srcData) {
        try {
            IvParameterSpec iv = new IvParameterSpec(ivData);
            SecretKeySpec skeySpec = new SecretKeySpec(keyData, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
            return cipher.doFinal(srcData);
        } catch (Exception ex) {
            ex.printStackTrace();
            return  null;
        }
    }
}
