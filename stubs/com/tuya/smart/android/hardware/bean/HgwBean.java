package com.tuya.smart.android.hardware.bean;

/**
 * Stand-in for the device LAN SDK's gateway bean (the device maker's SDK is not served here); the
 * app only hands it on.
 */
public class HgwBean {
}
