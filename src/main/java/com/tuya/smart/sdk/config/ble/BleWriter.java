/*
 * Transport used by BleWriteWorker: prepare is called once per command, then each packet is
 * written with or without a write response, and the return value reports whether the write was
 * accepted.
 */
package com.tuya.smart.sdk.config.ble;

import java.util.UUID;

public interface BleWriter {

    void prepare();

    boolean writeData(UUID sid, UUID cid, byte[] data);

    boolean writeDataNoResponse(UUID sid, UUID cid, byte[] data);

}
