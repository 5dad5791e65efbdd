package com.tuya.sdk.blelib.model;

import java.util.UUID;

/**
 * Stand-in for the device maker's BLE library (not served here): one characteristic of a
 * discovered service.
 */
public class BleGattCharacter {
    private final UUID uuid;

    public BleGattCharacter(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }
}
