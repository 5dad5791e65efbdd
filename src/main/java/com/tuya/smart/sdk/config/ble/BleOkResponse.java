/*
 * Parses a one-byte OK/NG reply: a first byte of zero means success. Null or empty data throws
 * inside the try and leaves valid unset.
 */
package com.tuya.smart.sdk.config.ble;

/**
 *功能描述:无返回值或者只有OK/NG的
 **/
public class BleOkResponse extends BaseResponse {
    public boolean isSuccess;

    @Override
    public void parse(byte[] data) {
        try {
            this.isSuccess = (data[0] & 0xff) == 0x00;
            valid = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
