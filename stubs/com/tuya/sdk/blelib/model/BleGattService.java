package com.tuya.sdk.blelib.model;

import java.util.List;

/**
 * Stand-in for the device maker's BLE library (not served here): one discovered service and its
 * characteristics.
 */
public class BleGattService {
    private final List<BleGattCharacter> characters;

    public BleGattService(List<BleGattCharacter> characters) {
        this.characters = characters;
    }

    public List<BleGattCharacter> getCharacters() {
        return characters;
    }
}
