/*
 * Holds one scanned BLE device. The constructor fills the name, address, rssi and raw advertising
 * record, and the pairing details come later from setBLEDevBeanInfo or are copied from another
 * bean by copyObj. Equality and hashing use only the address, so two beans with the same address
 * are equal whatever their other fields hold.
 */
package com.tuya.smart.sdk.config.ble.api.bean;

import android.text.TextUtils;

public class BLEScanBean {
    public static final int TYPE_SINGLE_BLE = 100;
    public static final int TYPE_WIFI       = 200;
    public static final int TYPE_ZIGBEE     = 300;

    public String address;
    //扫描到的设备名称
    public String deviceName;
    //设备类型
    public int    deviceType;
    //设备的品类
    public int category;
    //扫描到的rssi值
    public int    rssi;
    // 原始蓝牙广播包
    public byte[] scanRecord;
    // 协议版本
    public int    protocolVersion;

    //是否已经被绑定
    public boolean isBind = false;
    public boolean support5G = false;
    public boolean isProductKey = false;

    public String productId;

    public byte[] productIdRaw;

    //蓝牙设备码
    public String devUuId;
    //mac地址
    public String mac;

    public BLEScanBean(String deviceName, String address, int deviceRssi, byte[] scanRecord) {
        this.deviceName = deviceName;
        this.address = address;
        this.rssi = deviceRssi;
        this.scanRecord = scanRecord;
    }

    /**
     * Every field is copied from the other bean, and the scanRecord and productIdRaw array
     * references are shared, not duplicated.
     */
    public void copyObj(BLEScanBean bleDevBean) {
        this.isBind = bleDevBean.isBind;
        this.protocolVersion = bleDevBean.protocolVersion;
        this.productId = bleDevBean.productId;
        this.deviceName = bleDevBean.deviceName;
        this.productIdRaw = bleDevBean.productIdRaw;
        this.devUuId = bleDevBean.devUuId;
        this.mac = bleDevBean.mac;
        this.address = bleDevBean.address;
        this.rssi = bleDevBean.rssi;
        this.support5G = bleDevBean.support5G;
        this.isProductKey = bleDevBean.isProductKey;
        this.scanRecord = bleDevBean.scanRecord;
        this.category = bleDevBean.category;
        this.deviceType = bleDevBean.deviceType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // The exact-class check means a subclass instance never equals a plain BLEScanBean.
        if (o == null || BLEScanBean.class != o.getClass())
            return false;
        return isAddressEquals((BLEScanBean) o);
    }

    @Override
    public int hashCode() {
        // Hashing the address alone keeps this in step with equals; the address must be non-null
        // here.
        return address.hashCode();
    }

    public boolean isAddressEquals(BLEScanBean devBean) {
        // TextUtils.equals returns true when both strings are null or have the same characters.
        if (TextUtils.equals(this.address, devBean.address)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Device uuids are compared the same way, so two null uuids count as equal.
     */
    public boolean isDevUUIDEquals(BLEScanBean devBean) {
        if (TextUtils.equals(this.devUuId, devBean.devUuId)) {
            return true;
        } else {
            return false;
        }
    }

    public void setBLEDevBeanInfo(boolean isBind,int protocolVersion,String productId,byte[] productIdRaw,String devUuId,int category,int deviceType) {
        // The short form passes "" as the mac and false for both support5G and isProductKey.
        setBLEDevBeanInfo(isBind,protocolVersion,productId,productIdRaw,devUuId,"",false,false,category,deviceType);
    }

    public void setBLEDevBeanInfo(boolean isBind,int protocolVersion,String productId,byte[] productIdRaw,String devUuId,String mac,boolean support5G,boolean isProductKey,int category,int deviceType) {
        this.isBind = isBind;
        this.protocolVersion = protocolVersion;
        this.productId = productId;
        this.productIdRaw = productIdRaw;
        this.devUuId = devUuId;
        this.mac = mac;
        this.support5G = support5G;
        this.isProductKey = isProductKey;
        this.category = category;
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        // The scanRecord and productIdRaw arrays are left out of this text.
        return "BLEScanDevBean{" +
                "address='" + address + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceType=" + deviceType +
                ", category=" + category +
                ", rssi=" + rssi +
                ", protocolVersion=" + protocolVersion +
                ", isBind=" + isBind +
                ", support5G=" + support5G +
                ", isProductKey=" + isProductKey +
                ", productId='" + productId + '\'' +
                ", devUuId='" + devUuId + '\'' +
                ", mac='" + mac + '\'' +
                '}';
    }

}
