package com.tuya.smart.sdk.config.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Looper;

import com.tuya.smart.sdk.config.ble.api.TuyaBleConfigListener;
import com.tuya.smart.sdk.config.ble.api.bean.BLEScanBean;
import com.tuya.smart.sdk.config.ble.api.bean.ConfigParams;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Provisioning through ConnectManager, with the device played on Robolectric's Bluetooth shadows:
 * it reads what the app writes with the SDK's own receiver and answers with the SDK's own frames.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvisioningTest {
    /**
     * Thirty-two hex characters, 16 bytes once decoded. This is the key for key type 1.
     */
    private static final String AUTH_KEY = "00112233445566778899AABBCCDDEEFF";
    private static final String RANDOM = "0F1E2D3C4B5A69788796A5B4C3D2E1F0";
    /**
     * Static, so every Device in the process gets a new MAC. The manager outlives each test.
     */
    private static int macCounter;
    private final List<String> started = new ArrayList<>();

    @Before
    public void setUp() {
        AppContext.setContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // The manager is one per process: leave no device of this test active for the next.
        for (String uuid : started) {
            ConnectManager.INSTANCE.stopConfig(uuid);
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A device under config: the listener of its round and the GATT side the test plays. */
    private class Device implements SecretKeySource, TuyaBleConfigListener {
        final String uuid;
        /**
         * The last octet equals the last byte of macBytes, which the session key mixes in.
         */
        final String mac = String.format("AA:BB:CC:DD:00:%02X", ++macCounter);
        final byte[] macBytes = {1, 2, 3, 4, 5, (byte) macCounter};
        /**
         * Sent as raw bytes in info() and hashed into the session key.
         */
        final String deviceAuthKey = "k1k9h5o8i0d5u0c6s3t4uufjnuarwced";
        final List<String> calls = new ArrayList<>();
        final LinkedBlockingQueue<byte[]> written = new LinkedBlockingQueue<>();
        /**
         * The receiver fetches keys from this Device through getSecretKey.
         */
        final PayloadReceiver receiver = new PayloadReceiver(this);
        BluetoothGatt gatt;
        BluetoothGattCallback app;
        BluetoothGattCharacteristic notifyChar;
        int sequence;

        Device(String uuid) {
            this.uuid = uuid;
            started.add(uuid);
            BLEScanBean bean = new BLEScanBean("dev-" + uuid, mac, -50, new byte[0]);
            bean.devUuId = uuid;
            bean.deviceType = BLEScanBean.TYPE_WIFI;
            bean.category = BLEScanBean.TYPE_WIFI;
            bean.productId = "pid-" + uuid;
            // Starting config makes the manager open a GATT to this MAC, which connect() and the
            // limit test look up.
            ConnectManager.INSTANCE.startConfig(new ConfigParams("home-net", "s3cret pw", "tok-" + uuid, RANDOM, AUTH_KEY, bean), this);
        }

        BluetoothDevice device() {
            return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        }

        /** Brings the link up with the SDK's service; without the write characteristic if asked. */
        Device connect(boolean withWrite) {
            // Index 0 holds, since each Device has a MAC no earlier device used.
            gatt = shadowOf(device()).getBluetoothGatts().get(0);
            final ShadowBluetoothGatt shadow = shadowOf(gatt);
            BluetoothGattService service = new BluetoothGattService(BleUuids.WRITE_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            notifyChar = new BluetoothGattCharacteristic(BleUuids.NOTIFY_CHARACTER_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            // 0x2902 is the standard Client Characteristic Configuration descriptor, which
            // notifications need.
            notifyChar.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(notifyChar);
            if (withWrite) {
                service.addCharacteristic(new BluetoothGattCharacteristic(BleUuids.WRITE_CHARACTER_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
            }
            shadow.addDiscoverableService(service);
            shadow.allowCharacteristicNotification(notifyChar);
            app = shadow.getGattCallback();
            // Every packet the app writes is kept for the device to read.
            shadow.setGattCallback(new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                    app.onConnectionStateChange(g, status, state);
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt g, int status) {
                    app.onServicesDiscovered(g, status);
                }

                @Override
                public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                    app.onDescriptorWrite(g, d, status);
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                    // Recorded before the app hears of the write, so a write the app makes from
                    // this callback lands after it in the queue.
                    written.add(shadow.getLatestWrittenBytes());
                    app.onCharacteristicWrite(g, c, status);
                }
            });
            shadow.notifyConnection(mac);
            // Notify is enabled 200 ms after the services check, then the device info is asked.
            idle(200);
            return this;
        }

        @Override
        public byte[] getSecretKey(int keyType) {
            // Key type 1 is the shared auth key. Any other type gets the session key.
            if (keyType == 1) {
                return BytesUtil.hexToBytes(AUTH_KEY);
            }
            // Session key: md5(md5(device auth key) + device mac).
            return CryptoUtils.safeMd5(ByteArrayUtils.concat(CryptoUtils.safeMd5(deviceAuthKey.getBytes()), macBytes));
        }

        /** The next frame the app wrote, read with the SDK's receiver. */
        BusinessResult next() throws InterruptedException {
            BusinessResult result = null;
            while (result == null) {
                // Waits at most 5 s per packet, then fails.
                byte[] packet = written.poll(5, TimeUnit.SECONDS);
                assertNotNull("the app wrote nothing", packet);
                result = receiver.receive(packet);
            }
            return result;
        }

        /** The plain data of a frame the app wrote. */
        byte[] plain(BusinessResult frame) {
            // Byte 0 names the key type. Bytes 1 to 16 and the bytes from 17 on are passed to
            // AesUtils.decrypt with that key.
            byte[] packet = AesUtils.decrypt(getSecretKey(frame.data[0]), ByteArrayUtils.sub(frame.data, 1, 16), ByteArrayUtils.sub(frame.data, 17, frame.data.length - 17));
            // The decrypted packet holds the data length at bytes 8 to 11 and the data from byte
            // 12. A length of 40 takes bytes 12 to 51.
            return ByteArrayUtils.sub(packet, 12, BytesUtil.bytesToInt(ByteArrayUtils.sub(packet, 8, 4)));
        }

        void reply(int code, int keyType, byte[] data) {
            BleCommandPacket command = new BleCommandPacket.Builder().setType(0).setCode(code).setData(data).setDataLength(data.length)
                    .setSecretKey(getSecretKey(keyType)).setKeyType(keyType).build();
            // Replies carry sequences 1, 2, 3 and so on.
            command.setSequence(++sequence);
            for (byte[] packet : command.getPackets()) {
                app.onCharacteristicChanged(gatt, notifyChar, packet);
            }
            // Runs the main-looper work the reply posted, so listener calls show up before the
            // caller checks them.
            idle(0);
        }

        /** Device info of protocol major.0: versions, flags, mac, random, auth key. */
        byte[] info(int major) {
            // Firmware 1.0, protocol major.0, no flags. With MAC, 2 zero bytes and the 32-char key
            // this is 46 bytes.
            byte[] head = {1, 0, (byte) major, 0, 0, 0};
            return ByteArrayUtils.concat(ByteArrayUtils.concat(head, macBytes), ByteArrayUtils.concat(new byte[2], deviceAuthKey.getBytes()));
        }

        /** Answers the device info request, checks the pairing request and answers it with result. */
        void pair(int result) throws InterruptedException {
            BusinessResult ask = next();
            assertEquals(0, ask.type);
            // Byte 0 of the frame is its key type: the info request goes under 1, the pairing
            // request under 2.
            assertEquals(1, ask.data[0]);
            reply(0, 1, info(2));
            BusinessResult pairing = next();
            assertEquals(1, pairing.type);
            assertEquals(2, pairing.data[0]);
            // 0 accepts the pairing. 1 makes config fail with 107.
            reply(1, 2, new byte[]{(byte) result});
        }

        @Override
        public void onSuccess(String uuid) {
            calls.add("success " + uuid);
        }

        @Override
        public void onFail(String uuid, String code, String msg) {
            // Every failure must carry a message.
            assertFalse(msg.isEmpty());
            calls.add("fail " + uuid + " " + code);
        }
    }

    @Test
    public void configuresWifiOfDevice() throws Exception {
        Device device = new Device("ok-1").connect(true);
        device.pair(0);

        BusinessResult wifi = device.next();
        assertEquals(33, wifi.type);
        // Wi-Fi details go under the session key.
        assertEquals(2, wifi.data[0]);
        JSONObject json = new JSONObject(new String(device.plain(wifi), "UTF-8"));
        assertEquals("home-net", json.getString("ssid"));
        assertEquals("s3cret pw", json.getString("pwd"));
        assertEquals("tok-ok-1", json.getString("token"));

        device.reply(33, 2, new byte[]{0});
        // The Wi-Fi acknowledgement alone reports nothing. Only code 34 completes config.
        assertEquals(Arrays.asList(), device.calls);
        device.reply(34, 2, new byte[0]);
        assertEquals(Arrays.asList("success ok-1"), device.calls);
    }

    @Test
    public void failuresReachTheListenerWithTheirCode() throws Exception {
        Device noWrite = new Device("f-services").connect(false);
        // Without the write characteristic, config fails with 201 and the GATT is closed.
        assertEquals(Arrays.asList("fail f-services 201"), noWrite.calls);
        assertTrue(shadowOf(noWrite.gatt).isClosed());

        Device badInfo = new Device("f-info").connect(true);
        assertEquals(0, badInfo.next().type);
        // Below 3.0 only protocol 2.0 is accepted.
        badInfo.reply(0, 1, badInfo.info(1));
        assertEquals(Arrays.asList("fail f-info 101"), badInfo.calls);

        Device refused = new Device("f-pair").connect(true);
        refused.pair(1);
        assertEquals(Arrays.asList("fail f-pair 107"), refused.calls);

        Device unreadable = new Device("f-pair-reply").connect(true);
        assertEquals(0, unreadable.next().type);
        unreadable.reply(0, 1, unreadable.info(2));
        assertEquals(1, unreadable.next().type);
        // An empty pairing reply fails the same way as a refusal.
        unreadable.reply(1, 2, new byte[0]);
        assertEquals(Arrays.asList("fail f-pair-reply 107"), unreadable.calls);

        Device wifiRefused = new Device("f-wifi").connect(true);
        wifiRefused.pair(0);
        assertEquals(33, wifiRefused.next().type);
        wifiRefused.reply(33, 2, new byte[]{1});
        // The device's refusal of the Wi-Fi frame is reported under code 33.
        assertEquals(Arrays.asList("fail f-wifi 33"), wifiRefused.calls);

        Device lost = new Device("f-lost").connect(true);
        lost.pair(0);
        assertEquals(33, lost.next().type);
        // Losing the link mid-config is reported as 208.
        shadowOf(lost.gatt).notifyDisconnection(lost.mac);
        idle(0);
        assertEquals(Arrays.asList("fail f-lost 208"), lost.calls);
    }

    @Test
    public void stopConfigDisconnectsThatDeviceOnly() throws Exception {
        Device stopped = new Device("stop-1").connect(true);
        Device other = new Device("stop-2").connect(true);
        assertEquals(0, stopped.next().type);
        assertEquals(0, other.next().type);

        ConnectManager.INSTANCE.stopConfig("stop-1");
        idle(0);
        assertTrue(shadowOf(stopped.gatt).isClosed());
        // The stopped device reads status 0 and the other keeps status 2.
        assertEquals(0, BleManager.getInstance().getClient().getConnectStatus(stopped.mac));
        // A stop is reported to that device's listener as 208, the same code as a lost link.
        assertEquals(Arrays.asList("fail stop-1 208"), stopped.calls);
        assertFalse(shadowOf(other.gatt).isClosed());
        assertEquals(2, BleManager.getInstance().getClient().getConnectStatus(other.mac));
        assertEquals(Arrays.asList(), other.calls);
    }

    @Test
    public void fifthDeviceDropsTheLeastActiveAndStartsLater() throws Exception {
        List<Device> active = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            active.add(new Device("limit-" + i));
            // Config times must differ for the order.
            Thread.sleep(5);
        }
        // With four active, starting a fifth drops the one with the earliest config time.
        Device fifth = new Device("limit-5");

        Device oldest = active.get(0);
        // These devices never run connect(), so their GATTs are read from the shadow.
        assertTrue(shadowOf(shadowOf(oldest.device()).getBluetoothGatts().get(0)).isClosed());
        assertEquals(Arrays.asList("fail limit-1 208"), oldest.calls);
        for (Device device : active.subList(1, 4)) {
            assertFalse(shadowOf(shadowOf(device.device()).getBluetoothGatts().get(0)).isClosed());
        }
        // The fifth connects exactly 1500 ms later: nothing at 1499 ms, one GATT at 1500 ms.
        idle(1499);
        assertTrue(shadowOf(fifth.device()).getBluetoothGatts().isEmpty());
        idle(1);
        assertEquals(1, shadowOf(fifth.device()).getBluetoothGatts().size());
        // The dropped device is not reported a second time.
        assertEquals(Arrays.asList("fail limit-1 208"), oldest.calls);
    }
}
