package com.tuya.smart.sdk.config.ble;

import java.util.UUID;

/**
 * A command queued on BleWriteWorker: its packets are written one by one, then the callback hears
 * how it ended.
 */
public abstract class BleCommand {

    public enum RequestMode {
        NORMAL, BLOCK
    }

    private UUID serviceUuid;
    private UUID characteristicUuid;
    protected int sequence;
    protected CommandCallback callback;

    /**
     * Commands are NORMAL unless a subclass says otherwise.
     */
    public RequestMode getRequestMode() {
        return RequestMode.NORMAL;
    }

    /**
     * Commands are written with a write response unless a subclass says otherwise.
     */
    public boolean isNoResponse() {
        return false;
    }

    public UUID getServiceUuid() {
        return serviceUuid;
    }

    public void setServiceUuid(UUID serviceUuid) {
        this.serviceUuid = serviceUuid;
    }

    public UUID getCharacteristicUuid() {
        return characteristicUuid;
    }

    public void setCharacterUuid(UUID characteristicUuid) {
        this.characteristicUuid = characteristicUuid;
    }

    /**
     * Set by the worker just before the command is sent.
     */
    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * Each inner array is one BLE write, and the writes go out in array order.
     */
    public abstract byte[][] getPackets();

    /**
     * Both need a callback to be set before the worker reports how the command ended; with none,
     * they throw NullPointerException.
     */
    public void onComplete() {
        callback.onCommandSuccess();
    }

    public void onFailure(Exception e) {
        callback.onError(e);
    }
}
