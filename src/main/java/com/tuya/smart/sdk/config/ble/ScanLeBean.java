/*
 * Holds one BLE scan result: name, address, signal strength, a parsed object and the raw scan
 * record, which toString() prints as hex.
 */
package com.tuya.smart.sdk.config.ble;

public class ScanLeBean {
    public String name;
    public String address;
    public int rssi;
    public Object parseObject;
    public byte[] scanRecord;

    @Override
    public String toString() {
        return "ScanLeBean{" + "name='" + name + '\'' + ", address='" + address + '\'' + ", rssi=" + rssi + ", parseObject=" + parseObject + ", scanRecord=" + HexUtils.toHexString(scanRecord) + '}';
    }
}
