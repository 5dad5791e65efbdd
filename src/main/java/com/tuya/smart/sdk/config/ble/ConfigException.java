/*
 * Base checked exception for config errors; it carries only a message.
 */
package com.tuya.smart.sdk.config.ble;

public class ConfigException extends Exception {
    public ConfigException(String message) {
        super(message);
    }
}
