package com.tuya.sdk.hardware.bean;

/**
 * Stand-in for the device LAN SDK's response bean (the device maker's SDK is not served here); the
 * app only hands it on.
 */
public class HResponse {
}
