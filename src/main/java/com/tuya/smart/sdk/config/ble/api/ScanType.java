package com.tuya.smart.sdk.config.ble.api;

public enum ScanType {
    SINGLE
}
