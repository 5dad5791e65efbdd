/*
 * A connect here is tried once: the retry counts given to BleConnectOptions are not used, unlike
 * the library, which retries a failed connect and a failed service discovery as many times as the
 * options ask. Each timeout is posted on the main looper, so it runs on the main thread, while the
 * answers run on the GATT callback thread.
 */
package com.tuya.sdk.blelib;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tuya.sdk.blelib.connect.listener.BleConnectStatusListener;
import com.tuya.sdk.blelib.connect.options.BleConnectOptions;
import com.tuya.sdk.blelib.connect.response.BleConnectResponse;
import com.tuya.sdk.blelib.connect.response.BleNotifyResponse;
import com.tuya.sdk.blelib.connect.response.BleWriteResponse;
import com.tuya.sdk.blelib.model.BleGattProfile;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the device maker's BLE library (not served here): a small BLE client over
 * android.bluetooth, one GATT link per mac. A connect answers once the services are discovered (code
 * 0 with the profile) or fails with a code and no profile when the link drops or the timeout
 * passes. Writes and notifications answer with the GATT status (0 = success). Connect status
 * listeners hear 16 when a link comes up and 32 when it goes down. Answers come on the thread the
 * GATT callback runs on.
 */
public class BluetoothClient {
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int STATUS_CONNECTED = 16;
    private static final int STATUS_DISCONNECTED = 32;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    // by mac; the SDK hands in an empty or null mac for a device it has no address of
    private final Map<String, Link> links = Collections.synchronizedMap(new HashMap<String, Link>());
    private final Map<String, List<BleConnectStatusListener>> statusListeners = Collections.synchronizedMap(new HashMap<String, List<BleConnectStatusListener>>());

    public BluetoothClient(Context context) {
        this.context = context;
    }

    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        Link link = new Link(mac, options, response);
        links.put(mac, link);
        handler.postDelayed(link.timeout, options.getConnectTimeout());
        link.gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac).connectGatt(context, false, link);
    }

    public void disconnect(String mac) {
        Link link = links.get(mac);
        if (link != null) {
            disconnect(link);
        }
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        Link link = links.get(mac);
        BluetoothGattCharacteristic characteristic = link == null ? null : link.find(service, character);
        BluetoothGattDescriptor descriptor = characteristic == null ? null : characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor == null || !link.gatt.setCharacteristicNotification(characteristic, true)) {
            response.onResponse(-1);
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        link.pendingNotify.put(character, response);
        if (!link.gatt.writeDescriptor(descriptor)) {
            link.pendingNotify.remove(character);
            response.onResponse(-1);
        }
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        write(mac, service, character, value, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, response);
    }

    public void writeNoRsp(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        write(mac, service, character, value, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE, response);
    }

    public synchronized void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> listeners = statusListeners.get(mac);
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
            statusListeners.put(mac, listeners);
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> listeners = statusListeners.get(mac);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * BluetoothProfile's states: 2 connected, 1 connecting, 0 disconnected.
     */
    public int getConnectStatus(String mac) {
        Link link = links.get(mac);
        if (link == null) {
            return BluetoothProfile.STATE_DISCONNECTED;
        }
        return link.connected ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_CONNECTING;
    }

    private void write(String mac, UUID service, UUID character, byte[] value, int writeType, BleWriteResponse response) {
        Link link = links.get(mac);
        BluetoothGattCharacteristic characteristic = link == null ? null : link.find(service, character);
        if (characteristic == null) {
            response.onResponse(-1);
            return;
        }
        characteristic.setWriteType(writeType);
        characteristic.setValue(value);
        // Each link awaits one write at a time in this single field, so a second write sent before
        // the first answers takes over this slot. The library instead queues its requests on each
        // link and runs them one after another.
        link.pendingWrite = response;
        if (!link.gatt.writeCharacteristic(characteristic)) {
            link.pendingWrite = null;
            response.onResponse(-1);
        }
    }

    private void disconnect(Link link) {
        link.gatt.disconnect();
        onLinkLost(link);
    }

    /**
     * Closes the link once, whether it dropped or was disconnected here: listeners hear 32 if it
     * was up, and a connect still waiting fails.
     */
    private void onLinkLost(Link link) {
        synchronized (link) {
            if (link.closed) {
                return;
            }
            link.closed = true;
        }
        handler.removeCallbacks(link.timeout);
        links.remove(link.mac, link);
        link.gatt.close();
        if (link.connected) {
            link.connected = false;
            notifyStatus(link.mac, STATUS_DISCONNECTED);
        }
        link.answer(-1, null);
    }

    private void notifyStatus(String mac, int status) {
        List<BleConnectStatusListener> listeners = statusListeners.get(mac);
        if (listeners != null) {
            for (BleConnectStatusListener listener : listeners) {
                listener.onConnectStatusChanged(mac, status);
            }
        }
    }

    private class Link extends BluetoothGattCallback {
        final String mac;
        final BleConnectOptions options;
        BleConnectResponse connectResponse;
        volatile BluetoothGatt gatt;
        volatile boolean connected;
        boolean closed;
        volatile BleWriteResponse pendingWrite;
        final Map<UUID, BleNotifyResponse> pendingNotify = new ConcurrentHashMap<>();
        final Map<UUID, BleNotifyResponse> notifyResponses = new ConcurrentHashMap<>();
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                disconnect(Link.this);
            }
        };

        Link(String mac, BleConnectOptions options, BleConnectResponse connectResponse) {
            this.mac = mac;
            this.options = options;
            this.connectResponse = connectResponse;
        }

        BluetoothGattCharacteristic find(UUID service, UUID character) {
            BluetoothGattService gattService = gatt.getService(service);
            return gattService == null ? null : gattService.getCharacteristic(character);
        }

        void answer(int code, BleGattProfile profile) {
            BleConnectResponse response;
            synchronized (this) {
                response = connectResponse;
                connectResponse = null;
            }
            if (response != null) {
                response.onResponse(code, profile);
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            this.gatt = gatt;
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                connected = true;
                notifyStatus(mac, STATUS_CONNECTED);
                handler.removeCallbacks(timeout);
                handler.postDelayed(timeout, options.getServiceDiscoverTimeout());
                if (!gatt.discoverServices()) {
                    disconnect(this);
                }
            } else {
                onLinkLost(this);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            handler.removeCallbacks(timeout);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                answer(0, new BleGattProfile(gatt.getServices()));
            } else {
                disconnect(this);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            UUID character = descriptor.getCharacteristic().getUuid();
            BleNotifyResponse response = pendingNotify.remove(character);
            if (response == null) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                notifyResponses.put(character, response);
            }
            response.onResponse(status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            BleWriteResponse response = pendingWrite;
            pendingWrite = null;
            if (response != null) {
                response.onResponse(status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            BleNotifyResponse response = notifyResponses.get(characteristic.getUuid());
            if (response != null) {
                response.onNotify(characteristic.getService().getUuid(), characteristic.getUuid(), value);
            }
        }

        /**
         * Below Android 13 the value comes on the characteristic.
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
        }
    }
}
