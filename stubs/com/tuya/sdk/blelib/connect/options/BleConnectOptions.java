package com.tuya.sdk.blelib.connect.options;

/**
 * Stand-in for the device maker's BLE library (not served here): how long a connect and the
 * service discovery after it may take. This stand-in makes no retries, so the retry counts are
 * accepted and not used.
 */
public class BleConnectOptions {
    private int connectTimeout;
    private int serviceDiscoverTimeout;

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getServiceDiscoverTimeout() {
        return serviceDiscoverTimeout;
    }

    public static class Builder {
        private final BleConnectOptions options = new BleConnectOptions();

        public Builder setConnectRetry(int retry) {
            return this;
        }

        public Builder setConnectTimeout(int timeout) {
            options.connectTimeout = timeout;
            return this;
        }

        public Builder setServiceDiscoverRetry(int retry) {
            return this;
        }

        public Builder setServiceDiscoverTimeout(int timeout) {
            options.serviceDiscoverTimeout = timeout;
            return this;
        }

        public BleConnectOptions build() {
            return options;
        }
    }
}
