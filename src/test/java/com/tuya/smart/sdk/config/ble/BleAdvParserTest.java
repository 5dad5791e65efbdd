package com.tuya.smart.sdk.config.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.tuya.smart.sdk.config.ble.api.bean.BLEScanBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BleAdvParserTest {
    /**
     * The tests require this structure for the 0x5902, 0x6902, 0x0259 and 0x07D0 forms; the name
     * form passes without it.
     */
    private static final byte[] VENDOR_UUID = ad(0x03, bytes(0x01, 0xA2));
    private static final byte[] ID = "0123456789abcdef".getBytes();
    private static final byte[] PID = bytes(1, 2, 3, 4, 5, 6, 7, 8);

    static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    static byte[] cat(byte[]... parts) {
        byte[] all = new byte[0];
        for (byte[] part : parts) {
            all = ByteArrayUtils.concat(all, part);
        }
        return all;
    }

    /**
     * Builds one AD structure whose length counts the type byte; for example, ad(0xFF, 3 bytes)
     * starts {4, 0xFF}.
     */
    static byte[] ad(int type, byte[] data) {
        return cat(bytes(data.length + 1, type), data);
    }

    /** The 16 bytes as the device sends them: encrypted with key and IV md5(product id). */
    static byte[] encrypt(byte[] productId, byte[] plain) {
        // The same md5 serves as both key and IV.
        byte[] key = CryptoUtils.safeMd5(productId);
        return AesUtils.encrypt(key, key, plain);
    }

    /** A 0x07D0 advert: manufacturer data plus the product id in service data. */
    static byte[] v3(int version, int plen, int flags, byte[] cipher) {
        // Manufacturer data: 0xD0 0x07 (0x07D0 little-endian), version, 3, plen, 0, flags, 0, then
        // the 16 cipher bytes. Service data follows: three bytes, then PID.
        return cat(VENDOR_UUID, ad(0xFF, cat(bytes(0xD0, 0x07, version, 3, plen, 0, flags, 0), cipher)),
                ad(0x16, cat(bytes(0, 0, 1), PID)));
    }

    static BLEScanBean parse(byte[] advert) {
        // Name, mac and rssi are fixed, so only the advert bytes vary.
        return BleAdvParser.parse("name", "AA:BB:CC:DD:EE:FF", -50, advert);
    }

    @Test
    public void acceptsEachAdvertFormat() {
        // 0x5904 / 0x5984: product id and name in the clear; devType 1 is Wi-Fi, "key" names
        // carry the id byte-reversed.
        BLEScanBean b = parse(ad(0xFF, cat(bytes(0x04, 0x59, 1, 2, 3, 4, 5, 6, 1), "keyabcdef".getBytes())));
        assertFalse(b.isBind);
        assertEquals(200, b.category);
        assertEquals("060504030201", b.devUuId);
        b = parse(ad(0xFF, cat(bytes(0x84, 0x59, 1, 2, 3, 4, 5, 6, 2), "devabcdef".getBytes())));
        assertTrue(b.isBind);
        assertEquals(300, b.category);
        assertEquals("010203040506", b.devUuId);
        assertEquals("devabcdef", b.productId);

        // 0x5902 / 0x5982 and 0x6902 / 0x6982: mac and id in the clear, bit 7 = bound.
        b = parse(cat(VENDOR_UUID, ad(0xFF, cat(bytes(0x02, 0x59), PID, ID))));
        assertFalse(b.isBind);
        assertEquals(100, b.category);
        assertEquals(BleDeviceCategory.basicCategory, b.deviceType);
        // ID is 16 ASCII bytes, so devUuId is its 32-character hex.
        assertEquals(ByteArrayUtils.toHexString(ID), b.devUuId);
        b = parse(cat(VENDOR_UUID, ad(0xFF, cat(bytes(0x82, 0x69), PID, ID))));
        assertTrue(b.isBind);
        assertEquals(BleDeviceCategory.secureCategory, b.deviceType);

        // 0x0259: id encrypted with md5(product id).
        b = parse(cat(VENDOR_UUID, ad(0xFF, cat(bytes(0x59, 0x02, 0x80, 2), PID, encrypt(PID, ID)))));
        assertTrue(b.isBind);
        assertEquals(BleDeviceCategory.bindCategory, b.deviceType);
        assertEquals(ByteArrayUtils.toHexString(ID), b.devUuId);
        assertEquals(ByteArrayUtils.toHexString(PID), b.productId);

        // 0x07D0: native flag without auto = Wi-Fi; auto = single BLE; plen 3 gives the id as Base64 unchecked.
        b = parse(v3(0x00, 0, 0x04, encrypt(PID, ID)));
        assertFalse(b.isBind);
        assertEquals(200, b.category);
        assertEquals(BleDeviceCategory.subBindCategory, b.deviceType);
        assertEquals(ByteArrayUtils.toHexString(ID), b.devUuId);
        // An all-zero id would fail the text check, so this passing shows that plen 3 skips the
        // check.
        b = parse(v3(0x80, 3, 0x01, encrypt(PID, new byte[16])));
        assertTrue(b.isBind);
        assertEquals(100, b.category);
        assertEquals(BleDeviceCategory.subDeviceCategory, b.deviceType);
        assertEquals(Base64.encodeToString(new byte[16], Base64.NO_WRAP), b.devUuId);
        assertEquals(BleDeviceCategory.subSecureCategory, parse(v3(0x00, 0, 0x09, encrypt(PID, ID))).deviceType);
    }

    @Test
    public void rejectsAdvertsItCannotTrust() {
        // no vendor service uuid, or another one
        assertNull(parse(ad(0xFF, cat(bytes(0x02, 0x59), PID, ID))));
        assertNull(parse(cat(ad(0x03, bytes(0xA2, 0x01)), ad(0xFF, cat(bytes(0x02, 0x59), PID, ID)))));
        // short data
        assertNull(parse(cat(VENDOR_UUID, ad(0xFF, cat(bytes(0x02, 0x59), PID, new byte[15])))));
        // The name is one character shorter than the accepted "keyabcdef" above.
        assertNull(parse(ad(0xFF, cat(bytes(0x04, 0x59, 1, 2, 3, 4, 5, 6, 1), "keyabcde".getBytes()))));
        // One byte past the 16 cipher bytes is rejected too, so the length must match exactly.
        assertNull(parse(cat(VENDOR_UUID, ad(0xFF, cat(bytes(0x59, 0x02, 0, 2), PID, encrypt(PID, ID), bytes(0))))));
        // The AD length 9 claims more bytes than follow.
        assertNull(parse(bytes(9, 0xFF, 0x04, 0x59)));
        // Only 8 cipher bytes instead of 16.
        assertNull(parse(v3(0x00, 0, 0x04, new byte[8])));
        // the decrypted id is not text: wrong product key
        assertNull(parse(cat(VENDOR_UUID, ad(0xFF, cat(bytes(0x59, 0x02, 0, 2), PID, encrypt(PID, new byte[16]))))));
        // Encrypted under another product id, so decrypting with md5(PID) does not give text.
        assertNull(parse(v3(0x00, 0, 0x04, encrypt(bytes(9), ID))));
        // 0x07D0 flags: neither auto, native nor bound; a reserved bit; other lengths
        assertNull(parse(v3(0x00, 0, 0x00, encrypt(PID, ID))));
        // 0x24 is native plus the reserved bit 0x20.
        assertNull(parse(v3(0x00, 0, 0x24, encrypt(PID, ID))));
        // plen 1 is neither of the accepted 0 or 3.
        assertNull(parse(v3(0x00, 1, 0x04, encrypt(PID, ID))));
        // unknown advert type
        assertNull(parse(cat(VENDOR_UUID, ad(0xFF, cat(bytes(0x34, 0x12), PID, ID)))));
    }
}
