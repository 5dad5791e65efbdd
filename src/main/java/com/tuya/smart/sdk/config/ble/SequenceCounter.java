package com.tuya.smart.sdk.config.ble;

/**
 * Numbers commands 1, 2, 3 ... from the last reset.
 */
public class SequenceCounter {
    private int sequence = 0;

    /**
     * The first command after a reset gets 1.
     */
    public synchronized int next() {
        return ++sequence;
    }

    public synchronized void reset() {
        sequence = 0;
    }
}
