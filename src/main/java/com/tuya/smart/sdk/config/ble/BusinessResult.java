package com.tuya.smart.sdk.config.ble;

/**
 * A frame put together by BaseReceiver. data[0] is the key type the frame was sent with (see
 * CryptoUtils.encodeFrame); decode opens it with that key and reads the packet inside, laid
 * out as CryptoUtils.buildPacket writes it: sequence 2, ack 2, code 4, length 4, data, CRC 2.
 */
public class BusinessResult {
    public int frameType;
    public byte[] data;
    /**
     * The command code of the packet, or -1 when no packet could be read (wrong key or bad
     * length).
     */
    public int type = -1;
    /**
     * The parsed reply for the codes the SDK reads, otherwise null.
     */
    public BaseResponse response;

    public void decode(byte[] key) {
        byte[] packet;
        if (data[0] == 0) {
            // 类型0不加密
            packet = ByteArrayUtils.sub(data, 1, data.length - 1);
        } else {
            // Otherwise bytes 1 to 16 are the IV and the rest is ciphertext; sub clips a short
            // frame to an empty ciphertext.
            packet = AesUtils.decrypt(key, ByteArrayUtils.sub(data, 1, 16), ByteArrayUtils.sub(data, 17, data.length - 17));
        }
        // 14 bytes is a packet with no data: a 2+2+4+4 header plus the 2-byte CRC.
        if (packet == null || packet.length < 14) {
            return;
        }
        int length = BytesUtil.bytesToInt(ByteArrayUtils.sub(packet, 8, 4));
        // Encrypted packets are followed by zero padding, so the length field says where they end.
        if (length < 0 || length > packet.length - 14) {
            return;
        }
        // type is set only after both checks pass, so -1 still marks an unreadable packet.
        type = BytesUtil.bytesToInt(ByteArrayUtils.sub(packet, 4, 4));
        switch (type) {
            case 0:
                response = new BleDeviceInfoResponse();
                break;
            case 1:
                response = new BleStatusResponse();
                break;
            case 33:
                response = new BleOkResponse();
                break;
            case 34:
                // The device reports that it has joined the network.
                response = new ConnectedFlagResponse();
                break;
        }
        if (response != null) {
            // The payload starts after the 12-byte header; for example, length 5 takes bytes 12 to
            // 16.
            response.onFrameReceived(ByteArrayUtils.sub(packet, 12, length));
        }
    }

    @Override
    public String toString() {
        return "BusinessResult{" + "frameType=" + frameType + ", type=" + BleFunctionNameMapper.getFunctionName(type) + ", valid=" + (response != null && response.isValid()) + '}';
    }
}
