package com.tuya.smart.sdk.config.ble;

import java.util.UUID;

/**
 * The GATT service the SDK talks to and its characteristics: the app writes to one and the device
 * notifies on the other.
 */
public class BleUuids {
    public static final UUID WRITE_SERVICE_UUID = UUID.fromString("7f1a0001-3c5e-4b2d-9a61-0e8c4d2b5f73");
    public static final UUID WRITE_CHARACTER_UUID = UUID.fromString("7f1a0002-3c5e-4b2d-9a61-0e8c4d2b5f73");
    /**
     * Writes and notifications share one service and differ only by characteristic.
     */
    public static final UUID NOTIFY_SERVICE_UUID = WRITE_SERVICE_UUID;
    public static final UUID NOTIFY_CHARACTER_UUID = UUID.fromString("7f1a0003-3c5e-4b2d-9a61-0e8c4d2b5f73");
}
