/*
 * Splits a command payload into BLE packets of at most 20 bytes, in the layout BaseReceiver
 * reassembles. Every packet starts with its index in 7-bit groups. The first packet also carries
 * the total length and a byte with the command in its high nibble.
 */
package com.tuya.smart.sdk.config.ble;

import java.util.ArrayList;
import java.util.List;

public class FrameSplitter {
    /**
     * Variable Length Quantity (VLQ) OR Variable Byte Codes
     */
    private static byte[] encodeLength(int length) {
        byte[] encodeBytes = new byte[0];
        do {
            int digit = length % 128;
            length = length / 128;
            if (length > 0) {
                digit |= 0x80;
            }
            encodeBytes = ByteArrayUtils.concat(encodeBytes, new byte[]{(byte) (digit)});
        } while (length > 0);
        return encodeBytes;
    }

    public static byte[][]  splitFrames(int commandId, byte[] data, int maxFrameLength) {
        if (data == null || maxFrameLength < 0) {
            return new byte[0][];
        }
        // Longer data is cut to maxFrameLength. Otherwise maxFrameLength is lowered to the data
        // length, so the header always announces the bytes actually sent.
        if(data.length> maxFrameLength){
            data = ByteArrayUtils.sub(data, 0, maxFrameLength);
        } else {
            maxFrameLength = data.length;
        }

        final int mtu = 20;
        int sliceIndex = 0;
        int cursor = 0;

        List<byte[]> frames = new ArrayList<>();
        // 总长度
        do {

            byte[] s = encodeLength(sliceIndex);
            if (sliceIndex == 0) {
                s = ByteArrayUtils.concat(s, encodeLength(maxFrameLength));
                // The command is shifted into the high nibble, and bits above 4 are lost in the
                // byte cast.
                s = ByteArrayUtils.concat(s, new byte[]{(byte) ((commandId) << 4)});
            }
            // Each packet takes up to 20 minus its header size in data bytes. Example: 30 bytes
            // with a 3-byte first header send 17 bytes, then a 1-byte header carries the remaining
            // 13. Empty data still yields one header-only packet because the loop runs at least
            // once.
            byte[] tmp = ByteArrayUtils.sub(data, cursor, (mtu - s.length));
            frames.add(ByteArrayUtils.concat(s, tmp));
            cursor += tmp.length;
            sliceIndex += 1;
        } while (cursor < maxFrameLength);

        return ByteArrayUtils.toArray(frames);
    }
}
