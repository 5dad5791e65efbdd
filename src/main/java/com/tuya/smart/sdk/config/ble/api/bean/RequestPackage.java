/*
 * Wraps a byte array together with a separately stored length. The setters change each one on its
 * own, so len can differ from data.length after a setter call.
 */
package com.tuya.smart.sdk.config.ble.api.bean;

import com.tuya.smart.sdk.config.ble.HexUtils;

public class RequestPackage {

    byte[] data;

    int    len;

    /**
     * This allocates a zero-filled array of the given length.
     */
    public RequestPackage(int len) {
        this.len = len;
        data = new byte[len];
    }

    /**
     * The given array reference is stored directly, and a null array throws on reading its length.
     */
    public RequestPackage(byte[] data) {
        this.len = data.length;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public int getLen() {
        return len;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setLen(int len) {
        this.len = len;
    }

    @Override
    public String toString() {
        return "RequestPackage{" +
                "len=" + len +
                ", data=" + HexUtils.toHexString(data) +
                '}';
    }
}
