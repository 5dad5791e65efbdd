/*
 * ConfigException subtype for config state errors, holding only the message.
 */
package com.tuya.smart.sdk.config.ble;

public class ConfigStateException extends ConfigException {
    public ConfigStateException(String message) {
        super(message);
    }
}
