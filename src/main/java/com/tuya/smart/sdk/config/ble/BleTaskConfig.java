/*
 * Holds the settings for one BLE task: timeout, operation mode, scan listener and result callback.
 * Instances come only from Builder, which starts from a timeout of 10000 and mode ADD.
 * getListener() supplies a do-nothing listener when none was set, so callers can invoke it without
 * a null check.
 */
package com.tuya.smart.sdk.config.ble;

public class BleTaskConfig {
    private long timeout;
    private ConfigOperation mode;
    private ScanListener listener;
    private ResultCallback callback;

    private BleTaskConfig() {

    }

    public long getTimeout() {
        return timeout;
    }

    /**
     * The timeout stays writable after build(), unlike the other fields.
     */
    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * Synchronized, so concurrent first calls share one lazily created no-op listener rather than
     * each making its own.
     */
    public synchronized ScanListener getListener() {
        if(this.listener == null) {
            this.listener = new ScanListener() {
                @Override
                public void onScanStart() {

                }

                @Override
                public void onScanResult(ScanLeBean bean) {

                }

                @Override
                public void onScanStop() {

                }
                @Override
                public void onScanCancel() {

                }
            };
        }
        return listener;
    }

    public ResultCallback getCallback() {
        return callback;
    }

    public ConfigOperation getMode() {
        return mode;
    }

    public static class Builder {
        /**
         * Defaults that build() copies whenever the matching setter was not called.
         */
        private long timeout = 10000;
        private ConfigOperation mode = ConfigOperation.ADD;
        private ResultCallback callback;
        private ScanListener listener;

        public BleTaskConfig.Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public BleTaskConfig.Builder setMode(ConfigOperation mode) {
            this.mode = mode;
            return this;
        }

        public BleTaskConfig.Builder setListener(ScanListener listener) {
            this.listener = listener;
            return this;
        }

        public synchronized BleTaskConfig build() {
            BleTaskConfig config = new BleTaskConfig();
            config.timeout = timeout;
            config.mode = mode;
            config.listener = listener;
            config.callback = callback;
            return config;
        }
    }
}
