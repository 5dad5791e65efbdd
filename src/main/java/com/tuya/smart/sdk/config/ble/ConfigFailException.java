/*
 * ConfigException subtype for a failed config, holding only the message.
 */
package com.tuya.smart.sdk.config.ble;

public class ConfigFailException extends ConfigException {
    public ConfigFailException(String message) {
        super(message);
    }
}
