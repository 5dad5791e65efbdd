/*
 * Like the OK reply, except a status byte of either 0 or 2 counts as success. Null or empty data
 * is caught and leaves valid unset.
 */
package com.tuya.smart.sdk.config.ble;

/**
 *功能描述:返回值为0或2时视为成功
 **/
public class BleStatusResponse extends BaseResponse {
    public boolean isSuccess;

    @Override
    public void parse(byte[] data) {
        try {
            this.isSuccess = (data[0] & 0xff) == 0x00 || (data[0] & 0xff) == 0x02;
            valid = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
