/*
 * startConfig stores the target and passes the connect params to the base class, and must come
 * first because the target is read by getDeviceId and every notify path. connectDevice then starts
 * a round: connect callbacks and device replies drive the connecting and configSucceeded flags and
 * reach every registered listener. Connect errors and a refused code 33 go to onFail, code 34 to
 * onSuccess, and a lost link to onDisconnect. The flags are volatile, so isConnecting and
 * isConfigSucceeded see the latest value from any thread.
 */
package com.tuya.smart.sdk.config.ble;

import com.tuya.smart.sdk.config.ble.api.bean.ConfigParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Configures one Wi-Fi device over BLE. The base class connects and pairs; then the Wi-Fi settings
 * go out (code 33, session key) and the device's report that it joined the network (code 34) ends
 * the config. Listeners hear the outcome under the device uuid ConnectManager keeps the controller
 * by.
 */
public class WifiV2Controller extends V2WifiBaseConnect {
    private static final String TAG = "tyble_WifiV2Controller";

    /**
     * Copy-on-write lets the notify loops run while listeners are added. addListener skips one
     * that is already present (by equals).
     */
    private final List<ConfigListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Null until startConfig runs; every listener notification and getDeviceId dereference it.
     */
    private ConfigTarget target;
    /**
     * Wall-clock milliseconds of the latest startConfig.
     */
    private long configTime;
    // Set from connectDevice until the round ends; ConnectManager counts these as active.
    private volatile boolean connecting;
    private volatile boolean configSucceeded;

    private final ConnectCallback connectCallback = new ConnectCallback() {
        @Override
        public void onSuccess() {
            // Once the base class reports success the settings go out at once. connecting stays
            // true until code 33 is refused, code 34 arrives, an error occurs or the link drops.
            sendWifiInfo();
        }

        @Override
        public void onError(String errorCode, String errorMsg) {
            // Cleared before notifying, so a listener that checks isConnecting already sees the
            // round as over.
            connecting = false;
            notifyFail(errorCode, errorMsg);
        }
    };

    void addListener(ConfigListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    void startConfig(boolean isDirectly, boolean force, String targetAddress, int deviceType, String uuid, String name, String devUuId, String productId, String deviceName, ConfigParams params) {
        target = new ConfigTarget();
        target.isDirectly = isDirectly;
        // Null when not forced; FORCE is the only mode.
        target.level = force ? StartMode.FORCE : null;
        target.targetAddress = targetAddress;
        target.deviceType = deviceType;
        target.uuid = uuid;
        target.name = name;
        target.devUuId = devUuId;
        target.productId = productId;
        target.deviceName = deviceName;
        target.params = params;
        configTime = System.currentTimeMillis();
        // The local key is null. ssid and password are read from params, so params must not be
        // null.
        setConnectParams(targetAddress, deviceType, null, uuid, params.ssid, params.password, productId, params);
    }

    void connectDevice() {
        connecting = true;
        // Clears success left over from an earlier round on this controller.
        configSucceeded = false;
        connectDevice(connectCallback);
    }

    private void sendWifiInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("ssid", state.ssid);
            json.put("pwd", state.password);
            json.put("token", state.params.token);
        } catch (JSONException e) {
            BleLogger.error(TAG, "sendWifiInfo: " + e.getMessage());
        }
        byte[] data = BytesUtil.stringToUtf8Bytes(json.toString());
        // Frame version 0, code 33, key type 2 (the session key), and no IV set, so a random one
        // is used. The callback only logs: the config outcome comes from the device's reply in
        // handleResponse, not from the write completing.
        sendCommand(new BleCommandPacket.Builder().setType(0).setCode(33).setData(data).setDataLength(data.length).setSecretKey(getSecretKey(2)).setKeyType(2).setCallback(new CommandCallback() {
            @Override
            public void onCommandSuccess() {
                BleLogger.info(TAG, "sendWifiInfo onCommandSuccess");
            }

            @Override
            public void onError(Exception e) {
                BleLogger.error(TAG, "sendWifiInfo onError: " + e.getMessage());
            }
        }).build());
    }

    @Override
    void handleResponse(BusinessResult result) {
        switch (result.type) {
            case 33:
                // decode builds a BleOkResponse for code 33, so the cast holds. An unparsed reply
                // or isSuccess false fails the round with code "33".
                if (result.response.isValid() && ((BleOkResponse) result.response).isSuccess) {
                    BleLogger.info(TAG, "handleResponse: wifi info accepted");
                } else {
                    connecting = false;
                    notifyFail(ErrorCodes.getErrorCode(33), ErrorCodes.getErrorMessage(33));
                }
                break;
            case 34:
                // Code 34 ends the round successfully, and listeners get the device uuid the
                // controller is kept by.
                connecting = false;
                configSucceeded = true;
                for (ConfigListener listener : listeners) {
                    listener.onSuccess(target.devUuId);
                }
                break;
            default:
                // Other codes, including -1 for an unreadable packet, are only logged.
                BleLogger.debug(TAG, "handleResponse: not handled " + result);
        }
    }

    @Override
    void onConnectLost() {
        // Clearing configSucceeded means a link lost after success no longer reads as succeeded.
        connecting = false;
        configSucceeded = false;
        for (ConfigListener listener : listeners) {
            // isOtaOver is always false on this path, as it is in notifyFail.
            listener.onDisconnect(getDeviceId(), target.devUuId, target.deviceName, false);
        }
    }

    /**
     * Drops the link of a device that is no longer kept and tells the listeners it is gone.
     */
    void notifyDeviceDisconnected() {
        // The flags are cleared and the base link torn down before listeners hear onDisconnect.
        disconnectDevice();
        onConnectLost();
    }

    @Override
    void disconnectDevice() {
        connecting = false;
        configSucceeded = false;
        // Flags are cleared before the base class disconnects, so the controller no longer counts
        // as active while it tears down.
        super.disconnectDevice();
    }

    private void notifyFail(String code, String msg) {
        for (ConfigListener listener : listeners) {
            // devId and uuid carry the same value, because getDeviceId returns target.devUuId.
            listener.onFail(getDeviceId(), target.devUuId, target.deviceName, false, code, msg);
        }
    }

    boolean isConnecting() {
        return connecting;
    }

    boolean isConfigSucceeded() {
        return configSucceeded;
    }

    long getConfigTime() {
        return configTime;
    }

    String getDeviceId() {
        // This is the device uuid from startConfig, not a separate device id.
        return target.devUuId;
    }

    int getDeviceType() {
        // Read from the base class state, which setConnectParams filled in.
        return state.deviceType;
    }

    String getProductId() {
        return state.productId;
    }
}
