package com.tuya.sdk.blelib.model;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device maker's BLE library (not served here): the services a connected device
 * offers, read from the GATT services Android discovered.
 */
public class BleGattProfile {
    private final List<BleGattService> services = new ArrayList<>();

    public BleGattProfile(List<BluetoothGattService> gattServices) {
        for (BluetoothGattService gattService : gattServices) {
            List<BleGattCharacter> characters = new ArrayList<>();
            for (BluetoothGattCharacteristic characteristic : gattService.getCharacteristics()) {
                characters.add(new BleGattCharacter(characteristic.getUuid()));
            }
            services.add(new BleGattService(characters));
        }
    }

    public List<BleGattService> getServices() {
        return services;
    }
}
