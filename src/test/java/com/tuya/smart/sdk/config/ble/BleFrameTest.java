/*
 * Tests BLE command framing from end to end: a keyed command is split into packets, fed back
 * through a PayloadReceiver, and decoded into a device-info or connected-flag response. The static
 * helpers build raw device-info replies and commands, and feed runs packets through a receiver
 * while checking that a frame completes on its last packet and on no earlier one. Other tests
 * check that out-of-order or oversized frames are dropped, and which protocol versions and flags
 * the device-info parser accepts.
 */
package com.tuya.smart.sdk.config.ble;

import static com.tuya.smart.sdk.config.ble.BleAdvParserTest.bytes;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BleFrameTest {
    /**
     * Sixteen bytes that serve as the builder's secret key and as the receivers' key lookup
     * answer; a receiver given any other key cannot decode the frame.
     */
    private static final byte[] KEY = "0123456789abcdef".getBytes();
    private static final byte[] MAC = bytes(1, 2, 3, 4, 5, 6);
    /**
     * Thirty-two bytes that come back as info.authKey, either as a plain string or, for protocol
     * 3.3, as its hex string.
     */
    private static final byte[] AUTH_KEY = "ABCDEFGHIJKLMNOPQRSTUVWXYZ012345".getBytes();

    /** A device-info reply: firmware 3.5, the given protocol, and the 3.x block when major >= 3. */
    static byte[] deviceInfo(int major, int minor, int versionFlags, int capability) {
        // 100 bytes is enough for the longest reply: 6 + 6 + 2 + 32 = 46 bytes, plus 3 + 3 + 3 +
        // 22 + 6 = 37 for the 3.x block, which makes 83.
        ByteBuffer b = ByteBuffer.allocate(100);
        // The first two bytes read back as firmware "3.5", then come the protocol major and minor,
        // versionFlags and a zero, then the MAC, two zero bytes and the auth key.
        b.put(bytes(3, 5, major, minor, versionFlags, 0)).put(MAC).put(new byte[2]).put(AUTH_KEY);
        if (major >= 3) {
            // With versionFlags 0x04 the leading 4, 1, 7 read back as firmware "4.1.7"; capability
            // goes in the middle of the third group.
            b.put(bytes(4, 1, 7)).put(bytes(3, 3, 0)).put(bytes(0, capability, 0));
            // The product id is zero-padded to 22 bytes and parses back as "pid". The trailing 1,
            // 2, 3 read back as software "1.2.3" when 0x04 is not set.
            b.put(Arrays.copyOf("pid".getBytes(), 22)).put(bytes(1, 2, 3, 0, 0, 0));
        }
        // Trims the buffer to what was written: 46 bytes when major < 3, and 83 bytes otherwise.
        return Arrays.copyOf(b.array(), b.position());
    }

    static BleCommandPacket command(int type, int code, byte[] data, int keyType) {
        return new BleCommandPacket.Builder().setType(type).setCode(code).setData(data).setDataLength(data.length)
                .setSecretKey(KEY).setKeyType(keyType).build();
    }

    /** Feeds all packets; only the last one may complete the frame. */
    static BusinessResult feed(PayloadReceiver receiver, byte[][] packets) {
        // With no packets this stays null and nothing is asserted.
        BusinessResult result = null;
        for (int i = 0; i < packets.length; i++) {
            result = receiver.receive(packets[i]);
            assertEquals(i == packets.length - 1, result != null);
        }
        return result;
    }

    static BleDeviceInfoResponse parseInfo(byte[] data) {
        BleDeviceInfoResponse response = new BleDeviceInfoResponse();
        response.parse(data);
        return response;
    }

    @Test
    public void commandPacketsReassembleUnderTheRightKey() {
        // A 46-byte reply with protocol 2.0, sent as frame type 3 under key type 2.
        BleCommandPacket command = command(3, 0, deviceInfo(2, 0, 0, 0), 2);
        command.setSequence(7);
        byte[][] packets = command.getPackets();
        // The 46-byte reply plus its framing spreads over five packets.
        assertEquals(5, packets.length);
        for (byte[] packet : packets) {
            assertTrue(packet.length <= 20);
        }
        // Records the key type the receiver asks for; it stays -1 if no lookup happens.
        final int[] keyType = {-1};
        BusinessResult result = feed(new PayloadReceiver(type -> {
            keyType[0] = type;
            return KEY;
        }), packets);
        // The receiver asked for the same key type the command was built with.
        assertEquals(2, keyType[0]);
        assertEquals(3, result.frameType);
        assertEquals(0, result.type);
        BleDeviceInfoResponse info = (BleDeviceInfoResponse) result.response;
        assertTrue(info.isValid());
        assertEquals("3.5", info.firmwareVersion);
        assertEquals("2.0", info.protocolVersion);
        assertArrayEquals(MAC, info.mac);
        assertEquals(new String(AUTH_KEY), info.authKey);

        // Another key reads no packet at all.
        result = feed(new PayloadReceiver(type -> "fedcba9876543210".getBytes()), packets);
        // The frame still completes on the last packet, but it yields type -1 and no response.
        assertEquals(-1, result.type);
        assertNull(result.response);

        // Key type 0 goes in the clear; code 34 says the device joined the network.
        result = feed(new PayloadReceiver(type -> null), command(0, 34, new byte[0], 0).getPackets());
        // Decoding works even though this lookup would return null.
        assertEquals(34, result.type);
        assertTrue(result.response instanceof ConnectedFlagResponse && result.response.isValid());
    }

    @Test
    public void receiverDropsBrokenFrames() {
        // Built under key type 2 and decoded with KEY, so a complete frame gives a result.
        byte[][] packets = command(0, 0, deviceInfo(2, 0, 0, 0), 2).getPackets();
        PayloadReceiver receiver = new PayloadReceiver(type -> KEY);
        // Packet 1 after packet 2 is refused, so the frame never completes.
        for (int i : new int[]{0, 2, 1, 3, 4}) {
            // Once packet 1 is refused, packets 3 and 4 also give nothing.
            assertNull(receiver.receive(packets[i]));
        }
        // A new packet 0 starts over.
        assertNotNull(feed(receiver, packets));
        // More data than the first packet announces.
        assertNull(receiver.receive(bytes(0, 2, 0x00, 0, 1, 2)));
        // Changing only the second byte from 2 to 3 lets the same packet complete a frame.
        assertNotNull(receiver.receive(bytes(0, 3, 0x00, 0, 1, 2)));
    }

    @Test
    public void deviceInfoAcceptsOnlySupportedProtocols() {
        // Of the 2.x versions, only 2.0 (first test) is accepted; 2.1 and 1.0 are rejected.
        assertFalse(parseInfo(deviceInfo(2, 1, 0, 0)).isValid());
        assertFalse(parseInfo(deviceInfo(1, 0, 0, 0)).isValid());
        // low-power, cfg and 4.3 devices
        for (int flag : new int[]{0x20, 0x10, 0x02}) {
            // Each flag goes in the capability byte of an otherwise valid 3.1 reply.
            assertFalse(parseInfo(deviceInfo(3, 1, 0, flag)).isValid());
        }

        // The 0x04 flag takes firmware from the 3.x block and leaves softwareVersion unset.
        BleDeviceInfoResponse info = parseInfo(deviceInfo(3, 0, 0x04, 0));
        assertTrue(info.isValid());
        assertEquals("4.1.7", info.firmwareVersion);
        assertEquals("pid", info.productId);
        assertNull(info.softwareVersion);

        // Without the flag, firmware comes from the header and software from the trailing bytes.
        info = parseInfo(deviceInfo(3, 1, 0, 0));
        assertTrue(info.isValid());
        assertEquals("3.5", info.firmwareVersion);
        assertEquals("1.2.3", info.softwareVersion);
        assertEquals("", info.hardwareVersion);
        assertEquals(new String(AUTH_KEY), info.authKey);
        assertFalse(info.isAuthKeyHashed);

        // Protocol 3.3 reports the auth key as hex and marks it hashed.
        info = parseInfo(deviceInfo(3, 3, 0, 0));
        assertTrue(info.isValid());
        assertEquals(ByteArrayUtils.toHexString(AUTH_KEY), info.authKey);
        assertTrue(info.isAuthKeyHashed);
    }
}
