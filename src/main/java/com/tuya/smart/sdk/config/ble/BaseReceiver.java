/*
 * Reassembles one logical frame from several BLE packets and hands the joined bytes to a
 * key-dependent decoder. Each packet starts with a packet index in 7-bit groups, low group first,
 * where a clear high bit ends the number. The packet with index 0 also carries the total payload
 * length in the same encoding, followed by a byte whose high nibble is the command. receive()
 * feeds each packet to parseFrame(), which keeps its progress in the fields between calls. Once
 * the received byte count reaches the announced length, receive() joins the pieces and asks the
 * subclass for the key.
 */
package com.tuya.smart.sdk.config.ble;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseReceiver {

    /**
     * Index of the last accepted packet. A later packet must carry a strictly larger index, but
     * gaps in the numbering are not detected.
     */
    private int lastIndex = 0;
    private int maxLength = 0;
    private int receLength= 0;
    private List<byte[]> packList;
    private int cmd= 0;

    public BaseReceiver() {
        packList = new ArrayList<>();
    }

    /**
     * 返回0：数据组包完成，否则没有完成直接直接返回继续下一包数据
     * @param data 数据包
     * @return 0接受完成，1正在接收，2：接收错误，3：接受数据大于总长度
     */
    private int parseFrame(byte[] data) {
        int index = 0;
        int n = 0;
        if (data == null || data.length == 0) {
            return 2;
        }

        // Reads up to 4 index bytes. When the loop stops on a byte with a clear high bit, n points
        // at that byte.
        for (; n < 4 && n < data.length; n++) {
            byte bb = data[n];
            int tem = bb&0x7f;
            index |= tem << (7*n);
            boolean isEnd = ((bb>>7)&0x01)==0;
            if (isEnd) {
                break;
            }
        }
        if (n == 4) { return 2; }
        int i = n+1;

        // 总长度
        if (index == 0) {
            int len = 0;
            for (; i <= n+4 && i < data.length; i++) {
                byte b2 = data[i];
                len |= ((b2&0x7f)<<(7*(i-n-1)));
                if (((b2>>7)&0x01) == 0) {
                    break;
                }
            }

            maxLength = len;
            receLength = 0;
            lastIndex = 0;
            // i equal to n+5 means the length did not end within 4 bytes. A packet shorter than
            // i+2 has no room for the command byte at i+1.
            if (i == n+5 || data.length < (i+2)) {
                return 2;
            } else {
                packList.clear();
            }
            i += 1;

            byte cc = data[i];
            cmd = (cc >> 4)&0x0f;

            i += 1;
        }

        if (index != 0 && index <= lastIndex) {
            BleLogger.error("BaseReceiver", "unpack:  something wrong lastIndex = " + lastIndex + ", index = " + index);
            // 错误 接收数据包个数不匹配
            return 2;
        }

        byte[] tempData = ByteArrayUtils.sub(data, i, data.length-i);

        receLength += tempData.length;
        lastIndex = index;
        packList.add(tempData);
        BleLogger.info("BaseReceiver", "index = " + index + ",maxLength = " + maxLength + ", receLength = " + receLength + ",tempLength = " + tempData.length);

        // 没有接收完
        if (receLength < maxLength) {
            return 1;
        } else if (receLength == maxLength) {
            return 0;
        } else {
            // 接收大于整个数据帧的长度
            return 3;
        }
    }


    /**
     * Returns the key for the key type taken from the first byte of the joined data. The result is
     * passed straight to BusinessResult.decode().
     */
    abstract byte[] getSecretKey(int keyType);

    /**
     * Returns a result only when parseFrame() reports completion, and returns null for waiting,
     * error and overflow alike. Because the data is decoded only when non-empty, a complete frame
     * of zero bytes yields a result whose data has not been decoded.
     */
    public BusinessResult receive(byte[] packet) {
        int code = parseFrame(packet);
        if (code == 0) {
            // 解析数据
            BleLogger.verbose("BaseReceiver", "parseDataReceived: MTP_OK start parse"  );
            BusinessResult result = new BusinessResult();
            result.frameType = this.cmd;

            byte[] dataBytes = ByteArrayUtils.concatAll(packList);
            result.data = dataBytes;
            if (dataBytes != null && dataBytes.length != 0) {
                // The first byte of the joined data, read unsigned (0 to 255), is the key type
                // the frame was sent with.
                byte[] secretKey = getSecretKey(dataBytes[0]&0xff);
                result.decode(secretKey);
            }
            return result;
        } else if (code == 1) {
            BleLogger.debug("BaseReceiver", "parseDataReceived: wait for next frame"  );
        } else {
            // 数据错误
            BleLogger.error("BaseReceiver", "parseDataReceived: something wrong");
        }

        return null;
    }
}
