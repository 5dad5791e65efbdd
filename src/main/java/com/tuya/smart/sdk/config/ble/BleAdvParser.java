/*
 * Turns one raw BLE advertising record into a BLEScanBean, or null when the record matches no
 * known layout. parse finds the manufacturer-specific field with findAdField, reads its first two
 * bytes as a little-endian code and routes to one of four layout parsers. Every layout except the
 * short one also needs a 16-bit service UUID field equal to 0x01A2. Each parser reads fixed-offset
 * fields through a ByteBuffer and decrypts with AES where the layout carries ciphertext. It then
 * fills the bean through setBLEDevBeanInfo. Any mismatch returns null, so scanners simply drop
 * that result.
 */
package com.tuya.smart.sdk.config.ble;

import android.text.TextUtils;

import com.tuya.smart.sdk.config.ble.api.bean.BLEScanBean;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * 添加设备时通过蓝牙广播来扫描设备，广播数据即为本类需要解析的数据。
 * 先根据厂商数据的类型判断属于哪种广播，再分别做处理。
 * 对于加密的广播，对内容做解密处理。
 */
public class BleAdvParser {

    /**
     * Layout: 2 code bytes, a flag byte whose bit 7 is the bound flag, a type byte, 8 product-id
     * bytes and 16 ciphertext bytes (2+1+1+8+16 = 28). parse only calls this with exactly 28
     * bytes, so every read fits.
     */
    private static BLEScanBean parseEncrypted(BLEScanBean bleScanResult, byte[] manufacturerSpecificData) {
        byte[] b2 = new byte[2];
        byte[] productIdRaw = new byte[8];
        byte[] ciphertext = new byte[16];
        ByteBuffer buffer = ByteBuffer.wrap(manufacturerSpecificData);
        buffer.get(b2);
        // The byte is sign-extended before the shift, but the mask still isolates bit 7: 0x80
        // becomes -1 after >> 7 and 1 after & 1.
        boolean isBinded = ((buffer.get() >> 7) & 1) == 1;
        int type = buffer.get() & 0xFF;

        //前面8个字节是productId用来生成秘钥的数据，后面16个字节是真正要进行解码的数据。
        if (type == 2) {
            buffer.get(productIdRaw);
            buffer.get(ciphertext);

            //密钥和IV均由productId生成
            byte[] key = CryptoUtils.safeMd5(productIdRaw) ;
            byte[] plaintext = AesUtils.decrypt(key, key, ciphertext);

            //判断解密是否成功
            if (!TextChecker.isValidText(plaintext)) {
                // A failed text check rejects the whole advertisement instead of passing on bytes
                // that did not decrypt to valid text.
                return null;
            }

            bleScanResult.setBLEDevBeanInfo(isBinded, type, ByteArrayUtils.toHexString(productIdRaw), productIdRaw, ByteArrayUtils.toHexString(plaintext), BLEScanBean.TYPE_SINGLE_BLE, BleDeviceCategory.bindCategory);

            return bleScanResult;
        }
        return null;
    }

    /**
     * Layout: 2 code bytes, a 6-byte MAC, 1 device-type byte, then a UTF-8 name filling the rest.
     * The 18-byte minimum guarantees at least 9 name bytes.
     */
    private static BLEScanBean parseShortAdv(BLEScanBean bleScanResult, byte[] manufacturerSpecificData) {
        if (manufacturerSpecificData == null || manufacturerSpecificData.length < 18) {
            return null;
        }
        byte[] b2 = new byte[2];
        byte[] macRaw = new byte[6];
        // The name length is the field length minus the 9 fixed bytes, e.g. 20 bytes leave an
        // 11-byte name.
        byte[] tempName = new byte[manufacturerSpecificData.length - 2 - 6 - 1];
        ByteBuffer buffer = ByteBuffer.wrap(manufacturerSpecificData);

        buffer.get(b2);
        buffer.get(macRaw);
        int devType = buffer.get() & 0xFF;
        // Only 0x01 means Wi-Fi; any other value is treated as Zigbee.
        int category = devType == 0x01 ? BLEScanBean.TYPE_WIFI : BLEScanBean.TYPE_ZIGBEE;

        buffer.get(tempName);

        int dataType = StringBytesUtils.toShort(b2);
        boolean isBinded = dataType == 0x5984;
        String address = ByteArrayUtils.toHexString(macRaw);
        String bleName = BytesUtil.bytesToUtf8String(tempName);


        // The hex form is normalised to 12 lowercase characters without separators before the
        // length test below.
        address = address == null ? null : address.replace(":", "").toLowerCase();
        boolean isSig = bleName.startsWith("key");

        //字节序为小端序
        if (isSig && !TextUtils.isEmpty(address) && address.length() == 12) {
            StringBuilder sb = new StringBuilder();
            ArrayList<char[]> macBytes = new ArrayList<char[]>(6);
            for (int i = 0; i < address.length(); i += 2) {
                macBytes.add(new char[]{address.charAt(i), address.charAt(i + 1)});
            }
            for (int i = 5; i >= 0; --i) {
                sb.append(macBytes.get(i));
            }
            address = sb.toString();
        }

        bleScanResult.setBLEDevBeanInfo(isBinded, 1, bleName, tempName, address, address, false, isSig, category, BleDeviceCategory.plainCategory);
        return bleScanResult;
    }

    /**
     * Layout: 2 code bytes, a version byte (bit 7 is the bound flag), a type byte that must be 3,
     * a length-mode byte, 2 flag bytes, 1 ignored byte and 16 ciphertext bytes (2+1+1+1+2+1+16 =
     * 24). The product id comes from the service-data field (type 0x16) instead.
     */
    private static BLEScanBean parseEncryptedPayload(BLEScanBean dev, byte[] manufacturerSpecificData, byte[] advData) {
        if (manufacturerSpecificData.length < 24) {
            return null;
        }
        byte[] slices = new byte[2];
        int plen_B;
        int uuidlen;
        byte[] stType = new byte[2];

        ByteBuffer buffer = ByteBuffer.wrap(manufacturerSpecificData);
        buffer.get(slices);

        byte version = buffer.get();
        boolean isBinded = ((version >> 7) & 1) == 1;
        int type = buffer.get() & 0xFF;
        if (type != 3) {
            return null;
        }

        plen_B = buffer.get() & 0xFF;
        buffer.get(stType);
        // This byte is read only to advance the buffer to the ciphertext.
        buffer.get();
        byte[] altData;
        //格式3的内容不做校验，按Base64输出
        boolean parsed;

        // Mode 0 means the plaintext is checked and hex-encoded. Mode 3 skips the check and uses
        // Base64. Either way 16 bytes are read; any other mode rejects the record.
        if (plen_B == 0 || plen_B == 3) {
            parsed = plen_B != 3;
            plen_B = 16;
            altData = new byte[plen_B];
            buffer.get(altData);
        } else {
            return null;
        }

        // Bits of the second flag byte: 0x01 sets autoV, 0x04 sets nativeV and 0x08 sets binded.
        // Setting any of 0x02, 0x10 or 0x20 rejects the record.
        uuidlen = stType[1] & 0xFF;
        boolean autoV = (uuidlen & 1) > 0;
        boolean nativeV = (uuidlen & 4) > 0;
        boolean binded = (uuidlen & 8) > 0;

        if ((uuidlen & 0x20) > 0 || (uuidlen & 0x10) > 0 || (uuidlen & 2) > 0) {
            return null;
        }

        int deviceType;
        int category;
        // Example: flags 0x05 (autoV and nativeV) give subSecureCategory with TYPE_SINGLE_BLE.
        // Flags 0x08 give subBindCategory with TYPE_WIFI. Flags 0x00 are rejected.
        if (autoV) {
            if (nativeV || binded) {
                deviceType = BleDeviceCategory.subSecureCategory;
            } else {
                deviceType = BleDeviceCategory.subDeviceCategory;
            }

            category = BLEScanBean.TYPE_SINGLE_BLE;
        } else {
            if (nativeV || binded) {
                deviceType = BleDeviceCategory.subBindCategory;
                category = BLEScanBean.TYPE_WIFI;
            } else {
                return null;
            }
        }
        byte[] productId = findAdField(0x16, advData);
        if (productId == null) {
            return null;
        }

        // Service data of 11 bytes carries an 8-byte id and 19 bytes carries a 16-byte id. Either
        // way 2 skipped bytes and 1 type byte come first (2+1+8 = 11, 2+1+16 = 19).
        if (productId.length + 1 == 12) {
            uuidlen = 8;
        } else if ((productId.length + 1) == 20) {
            uuidlen = 16;
        } else {
            return null;
        }

        byte[] encodeProductId = new byte[uuidlen];
        ByteBuffer uuidBuilder = ByteBuffer.wrap(productId);
        byte[] parseAd = new byte[2];
        uuidBuilder.get(parseAd);
        int btype = uuidBuilder.get() & 0xFF;
        uuidBuilder.get(encodeProductId);

        boolean isP2P;
        // The byte after the two skipped bytes selects P2P: 0 means off, 1 means on, and anything
        // else rejects the record.
        if(btype == 0) {
             isP2P = false;
        }
        else if(btype == 1) {
            isP2P = true;
        }
        else {
            return null;
        }

        //密钥和IV均由productId生成
        byte[] key = CryptoUtils.safeMd5(encodeProductId) ;
        byte[] plaintext = AesUtils.decrypt(key, key, altData);

        // In Base64 mode the decrypted bytes are passed on unchecked.
        if (parsed && !TextChecker.isValidText(plaintext)) {
            return null;
        }

        String strVal = parsed ? ByteArrayUtils.toHexString(plaintext) : Base64Codec.encode(plaintext);
        dev.setBLEDevBeanInfo(isBinded, type, ByteArrayUtils.toHexString(encodeProductId), encodeProductId, strVal, "", binded, isP2P, category, deviceType);
        return dev;
    }

    /**
     * Entry point used by both scan managers for every raw result. Returns null for anything that
     * is not a recognised layout.
     */
    public static BLEScanBean parse(String bleName, String address, int rssi, byte[] advData) {
        byte[] manufacturerSpecificData = findAdField(0xFF, advData);

        if (manufacturerSpecificData == null || manufacturerSpecificData.length < 2) {
            return null;
        }


        // The first byte is the low byte, so {0x84, 0x59} gives 0x5984. Each pair of cases differs
        // only in bit 7 of that first byte, which the layout parsers read as the bound flag.
        int dataType = (manufacturerSpecificData[1] & 0xFF) << 8 | (manufacturerSpecificData[0] & 0xFF);
        BLEScanBean dev = new BLEScanBean(bleName, address, rssi, advData);

        switch (dataType) {
            case 0x5904:
            case 0x5984:
                return parseShortAdv(dev, manufacturerSpecificData);
            case 0x5902:
            case 0x5982:
                if (!hasVendorServiceUuid(advData)) {
                    return null;
                }

                // 26 is the exact size parseServiceData reads: 2 + 8 + 16.
                if (manufacturerSpecificData.length < 26) {
                    return null;
                }

                return parseServiceData(dev, manufacturerSpecificData, false);
            case 0x6902:
            case 0x6982:
                if (!hasVendorServiceUuid(advData)) {
                    return null;
                }

                if (manufacturerSpecificData.length < 26) {
                    return null;
                }

                // Same layout as 0x5902/0x5982; the true flag only changes the category to
                // secureCategory.
                return parseServiceData(dev, manufacturerSpecificData, true);
            case 0x0259:
                if (!hasVendorServiceUuid(advData)) {
                    return null;
                }

                // Only the exact 28-byte layout is accepted, so shorter or longer fields never
                // reach the fixed-size reads.
                if (manufacturerSpecificData.length == 28) {
                    return parseEncrypted(dev, manufacturerSpecificData);
                }
                return null;
            case 0x07D0:
                if (!hasVendorServiceUuid(advData)) {
                    return null;
                }

                // No length check here, because parseEncryptedPayload enforces its own 24-byte
                // minimum.
                return parseEncryptedPayload(dev, manufacturerSpecificData, advData);
        }
        return null;
    }

    /**
     * Uses the first AD field of type 0x02 or 0x03 and compares only its first two bytes, first
     * byte high, e.g. {0x01, 0xA2} gives 0x01A2. Fewer than two bytes read as 0 and fail.
     */
    private static boolean hasVendorServiceUuid(byte[] advData) {
        byte[] bytes = findAdField(0x02, advData);
        if (bytes == null) {
            bytes = findAdField(0x03, advData);
        }

        return bytes != null && BytesUtil.bytesToShort(bytes) == 0x01A2;
    }

    /**
     * 寻找标志adType在advertisementData中的数据
     */
    public static byte[] findAdField(int adType, byte[] advertisementData) {
        // Walks AD structures, each a length byte, a type byte and length-1 data bytes. Returns
        // the data of the first structure whose type matches. Example: {0x03, 0xFF, 0xAA, 0xBB,
        // 0x00} with adType 0xFF gives {0xAA, 0xBB}.
        if (advertisementData == null) {
            return null;
        }

        ByteBuffer buffer = ByteBuffer.wrap(advertisementData);

        try {
            while (true) {
                int len = buffer.get() & 0xff;
                // A zero length byte ends the list. The masked value can never be negative.
                if (len <= 0)
                    break;
                int type = buffer.get() & 0xff;
                // The length byte counts the type byte too, so one is removed before reading data.
                len -= 1;

                byte[] value = new byte[len];
                if (type == adType) {
                    buffer.get(value);
                    return value;
                } else {
                    buffer.get(value);
                }
            }
        } catch (BufferUnderflowException e) {
            // A truncated structure, or reaching the array end without a zero terminator before a
            // match, lands here and yields null.
            e.printStackTrace();
            return null;
        }
        return null;
    }

    /**
     * 解析旧版本广播数据
     */
    private static BLEScanBean parseServiceData(BLEScanBean bleScanResult, byte[] manufacturerSpecificData, boolean isSecure) {
        // Layout: 2 code bytes (bit 7 of the first is the bound flag), 8 product-id bytes and 16
        // UUID bytes, 26 in total. Protocol type 1 is always stored.
        if (manufacturerSpecificData == null || manufacturerSpecificData.length < 26) {
            return null;
        }
        byte[] version = new byte[2];
        byte[] productIdRaw = new byte[8];
        byte[] uuidRaw = new byte[16];
        ByteBuffer buffer = ByteBuffer.wrap(manufacturerSpecificData);
        buffer.get(version);

        boolean isBinded = false;
        // The first code byte is sign-extended, as in parseEncrypted, and the & 1 below keeps only
        // bit 7. For code 0x5982 this byte is 0x82, so the device reads as bound.
        int types8 = (version[0]) >> 7;
        if ((types8 & 1) == 1) {
            isBinded = true;
        }
        buffer.get(productIdRaw);
        buffer.get(uuidRaw);

        int deviceType = isSecure ? BleDeviceCategory.secureCategory : BleDeviceCategory.basicCategory;
        bleScanResult.setBLEDevBeanInfo(isBinded, 1, ByteArrayUtils.toHexString(productIdRaw), productIdRaw, ByteArrayUtils.toHexString(uuidRaw), BLEScanBean.TYPE_SINGLE_BLE, deviceType);
        return bleScanResult;
    }
}
