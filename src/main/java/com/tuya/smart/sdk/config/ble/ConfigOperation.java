/*
 * Operation modes for a scan task; both scan managers configure theirs with ADD.
 */
package com.tuya.smart.sdk.config.ble;

public enum ConfigOperation {
    CLEAR, ADD, CACHE
}
