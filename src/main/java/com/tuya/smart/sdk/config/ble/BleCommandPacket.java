/*
 * The Builder fills one instance's fields, and build hands back that same instance. getPackets
 * then builds, encrypts and splits the frame again on every call, using whatever sequence the
 * worker set last.
 */
package com.tuya.smart.sdk.config.ble;

/**
 * One protocol command: the packet (sequence, code, data) is encrypted with the key of keyType and
 * split into BLE packets, the first carrying type as the frame version nibble.
 */
public class BleCommandPacket extends BleCommand {
    private int type;
    private int code;
    private byte[] data;
    private int dataLength;
    private byte[] secretKey;
    private byte[] random;
    private int keyType;

    /**
     * Only the Builder creates packets, so every instance starts as a Builder's single shared
     * object.
     */
    private BleCommandPacket() {
    }

    @Override
    public byte[][] getPackets() {
        // The ack field is always 0 here. dataLength is passed apart from data, and sendWifiInfo
        // sets it to data.length.
        byte[] packet = CryptoUtils.buildPacket(sequence, 0, code, data, dataLength);
        byte[] frame = CryptoUtils.encodeFrame(secretKey, keyType, random, packet);
        // The whole encrypted frame length is handed to the splitter, which numbers the BLE
        // packets from it.
        return FrameSplitter.splitFrames(type, frame, frame.length);
    }

    @Override
    public String toString() {
        // Shows the code by its function name and leaves the key, IV and data bytes out of the
        // text.
        return "BleCommandPacket{" + "code=" + BleFunctionNameMapper.getFunctionName(code) + ", keyType=" + keyType + ", sequence=" + sequence + ", dataLength=" + dataLength + '}';
    }

    public static class Builder {
        /**
         * Setters called after build still change the built packet, because build returns this
         * same object rather than a copy.
         */
        private final BleCommandPacket packet = new BleCommandPacket();

        public Builder setType(int type) {
            packet.type = type;
            return this;
        }

        public Builder setCode(int code) {
            packet.code = code;
            return this;
        }

        public Builder setData(byte[] data) {
            packet.data = data;
            return this;
        }

        public Builder setDataLength(int dataLength) {
            packet.dataLength = dataLength;
            return this;
        }

        public Builder setSecretKey(byte[] secretKey) {
            packet.secretKey = secretKey;
            return this;
        }

        /**
         * The IV of the frame; without one, a random IV is used.
         */
        public Builder setRandom(byte[] random) {
            packet.random = random;
            return this;
        }

        public Builder setKeyType(int keyType) {
            packet.keyType = keyType;
            return this;
        }

        public Builder setCallback(CommandCallback callback) {
            packet.callback = callback;
            return this;
        }

        public BleCommandPacket build() {
            return packet;
        }
    }
}
