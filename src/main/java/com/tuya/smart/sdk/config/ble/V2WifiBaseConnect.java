package com.tuya.smart.sdk.config.ble;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.sdk.blelib.connect.listener.BleConnectStatusListener;
import com.tuya.sdk.blelib.connect.options.BleConnectOptions;
import com.tuya.sdk.blelib.connect.response.BleConnectResponse;
import com.tuya.sdk.blelib.connect.response.BleNotifyResponse;
import com.tuya.sdk.blelib.connect.response.BleWriteResponse;
import com.tuya.sdk.blelib.model.BleGattCharacter;
import com.tuya.sdk.blelib.model.BleGattProfile;
import com.tuya.sdk.blelib.model.BleGattService;
import com.tuya.smart.sdk.config.ble.api.bean.ConfigParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public abstract class V2WifiBaseConnect implements Handler.Callback, BleWriter, SecretKeySource {
    private static final String TAG = "tyble_V2WIFIBaseConnect";

    /**
     * Every message is handled on the main looper, so the flow steps below run on the main thread
     * one at a time.
     */
    protected GuardedHandler handler = new GuardedHandler(Looper.getMainLooper(), this);
    long connectTime = 0;
    private final List<ConnectCallback> connectCallbacks = new CopyOnWriteArrayList<>();
    /**
     * True from connectToGatt until its connect result arrives. While it is true, a disconnect
     * event posts no 208, so a failed attempt is reported only through the connect result.
     */
    private boolean connecting = false;
    // 1 = connecting, 2 = connected, 3 = disconnected or failed
    private AtomicInteger connectStatus = new AtomicInteger(0);

    private final BleConnectStatusListener connectStatusListener = new BleConnectStatusListener() {
        @Override
        public void onConnectStatusChanged(String mac, int status) {
            logMessage("onConnectStatusChanged mac " + mac + " mStatus " + status + ", mStatus = " + connectStatus.get() + ", this " + this);
            // 32: the device was disconnected
            if (status == 32) {
                // Only a drop from the connected state (2) reports onConnectLost. Because the
                // state moves to 3 first, it fires once per established link.
                if (connectStatus.get() == 2) {
                    connectStatus.set(3);
                    V2WifiBaseConnect.this.onConnectLost();
                }
                // A drop outside a connect attempt fails any pending callbacks with 208.
                if (!connecting) {
                    handler.sendEmptyMessage(208);
                }
            }
        }

    };

    private BleNotifyResponse notifyResponse = new BleNotifyResponse() {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            onFrameReceived(value);
        }

        @Override
        public void onResponse(int code) {
            // Notifications enabled (code 0) lead on to the device-info request (204). Any other
            // code fails the connect with 203.
            if (code == 0) {
                handler.sendEmptyMessage(204);
            } else {
                handler.sendEmptyMessage(203);
            }
        }
    };
    private PayloadReceiver frameParser;
    private BleWriteWorker commandQueue = new BleWriteWorker(this);
    DeviceConfigInfo state;

    V2WifiBaseConnect() {
        commandQueue.start();
        state = new DeviceConfigInfo();
        frameParser = new PayloadReceiver(this);
    }

    /**
     * Both the notify and the write characteristic must be present, in any service. Bit 0x01 marks
     * notify and 0x02 marks write. Enabling notify (202) waits 200 ms after discovery.
     */
    private void checkServices(List<BleGattService> gattServices) {
        int serviceFlags = 0;
        for (BleGattService service : gattServices) {
            for (BleGattCharacter character : service.getCharacters()) {
                if (character.getUuid().equals(BleUuids.NOTIFY_CHARACTER_UUID)) {
                    serviceFlags |= 0x01;
                } else if (character.getUuid().equals(BleUuids.WRITE_CHARACTER_UUID)) {
                    serviceFlags |= 0x02;
                }
            }
        }
        if ((serviceFlags & 0x03) == 0x03) {
            BleLogger.info(TAG, "initRemoteDeviceData ... send CONNECT_DISCOVER_SERVICE");
            handler.sendEmptyMessageDelayed(202, 200);
        } else {
            BleLogger.info(TAG, "initRemoteDeviceData ... data error.");
            handler.sendEmptyMessage(201);
        }

    }

    private void onFrameReceived(byte[] frame) {
        logMessage("received: " + HexUtils.toHexString(frame));
        final BusinessResult result = frameParser.receive(frame);
        if (result != null) {
            logMessage("[parsed] " + result);
            dealWithResponse(result);
        }
    }

    /**
     * Sends an empty type 0, code 0 frame keyed with key type 1. Send errors are only logged and
     * never reach the connect callbacks.
     */
    private void sendPacket(byte[] secretKey, byte[] random, int keyType) {
        BleCommand command = new BleCommandPacket.Builder().setType(0).setCode(0).setData(new byte[]{}).setDataLength(0).setSecretKey(secretKey).setRandom(random).setKeyType(keyType).setCallback(new CommandCallback() {
            @Override
            public void onCommandSuccess() {
                BleLogger.info(TAG, "onCommandSuccess() called");
            }

            @Override
            public void onError(Exception e) {
                BleLogger.error(TAG, "onError: " + e.getMessage());
            }
        }).build();
        sendCommand(command);
    }

    /**
     * Marks the connection as failed and reports the error code to all pending callbacks.
     */
    private void notifyConnectError(int code) {
        logMessage("notifyConnectError() called with: code = [" + code + "], msg = [" + ErrorCodes.getCodeName(code) + "], disconnect address = " + state.address);
        // Status becomes 3 before callbacks run, so a callback that checks state already sees the
        // failure.
        connectStatus.set(3);
        synchronized (connectCallbacks) {
            // Callbacks run from a copy. The list is then emptied, so each pending callback gets
            // exactly one result.
            List<ConnectCallback> cacheCallbacks = new ArrayList<>(connectCallbacks);
            for (ConnectCallback callback : cacheCallbacks) {
                callback.onError(ErrorCodes.getErrorCode(code), ErrorCodes.getErrorMessage(code));
            }
            cacheCallbacks.clear();
            connectCallbacks.clear();
        }
    }

    /**
     * Type 0 carries device info and type 1 carries the pairing status. Other types go to the
     * subclass.
     */
    private void dealWithResponse(BusinessResult result) {
        switch (result.type) {
            case 0:
                if (result.response.isValid()) {
                    if (result.response instanceof BleDeviceInfoResponse) {
                        BleDeviceInfoResponse deviceInfo = (BleDeviceInfoResponse) result.response;
                        // mac, deviceAuthKey and authKeyHashed must be stored before 117 is
                        // posted. The bind frame sent on 117 derives its session key from them.
                        state.firmwareVersion = deviceInfo.firmwareVersion;
                        state.protocolVersion = deviceInfo.protocolVersion;
                        state.mac = deviceInfo.mac;
                        state.deviceAuthKey = deviceInfo.authKey;
                        state.deviceProductId = deviceInfo.productId;
                        state.authKeyHashed = deviceInfo.isAuthKeyHashed;
                        handler.sendEmptyMessage(117);
                    } else {
                        handler.sendEmptyMessage(101);
                    }
                } else {
                    handler.sendEmptyMessage(101);
                }
                break;
            case 1:
                if (result.response.isValid()) {
                    if (result.response instanceof BleStatusResponse) {
                        BleStatusResponse bleResponse = (BleStatusResponse) result.response;
                        if (bleResponse.isSuccess) {
                            BleLogger.info(TAG, "dealWithResponse:FUN_SENDER_PAIR  bind success");
                            state.bound = true;
                            handler.sendEmptyMessage(108);
                        } else {
                            BleLogger.error(TAG, "dealWithResponse:FUN_SENDER_PAIR bind fail");
                            handler.sendEmptyMessage(107);
                        }
                    }
                } else {
                    BleLogger.error(TAG, "dealWithResponse:FUN_SENDER_PAIR parse error " + result);
                    handler.sendEmptyMessage(107);
                }
                break;
            default:
                handleResponse(result);
        }
    }

    /**
     * Handles responses other than device info and pairing.
     */
    abstract void handleResponse(BusinessResult result);


    /**
     * Disconnects the device and reports the error code to all pending callbacks.
     */
    private void onConnectError(int code) {
        BleLogger.info(TAG, "onConnectError() called with: code = [" + code + "], disconnect address = " + state.address);
        // Drops the link before callbacks hear the error, so a retry starts from a disconnected
        // state.
        BleManager.getInstance().getClient().disconnect(state.address);
        notifyConnectError(code);
    }

    /**
     * connect to device
     */
    private void connectToGatt() {
        logMessage("connectToGatt: ");
        // Status 1 makes further connectDevice calls wait for this attempt instead of starting a
        // new one.
        connectStatus.set(1);
        connecting = true;
        connectTime = System.currentTimeMillis();
        // Up to 3 connect retries of 10 s each, and 3 service-discovery retries of 3 s each.
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectRetry(3)
                .setConnectTimeout(10000)
                .setServiceDiscoverRetry(3)
                .setServiceDiscoverTimeout(3000)
                .build();
        BleManager.getInstance().getClient().connect(state.address, options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                BleLogger.info(TAG, "connect onResponse code " + code);
                // Runs on every connect result, success or failure.
                commandQueue.reset();
                connectTime = System.currentTimeMillis();
                connecting = false;
                // A null profile means the connect failed, reported as 200.
                if (data == null) {
                    handler.sendEmptyMessage(200);
                } else {
                    checkServices(data.getServices());
                }
            }
        });
    }

    void sendCommand(BleCommand command) {
        // Commands without a service default to the write service and characteristic. A preset
        // service keeps its own characteristic.
        if (command.getServiceUuid() == null) {
            command.setServiceUuid(BleUuids.WRITE_SERVICE_UUID);
            command.setCharacterUuid(BleUuids.WRITE_CHARACTER_UUID);
        }
        commandQueue.addRequest(command);
    }

    private void requestDeviceInfo() {
        // Runs only when state.hasNoUuid() is true. Otherwise nothing is sent after notifications
        // are enabled.
        if (state.hasNoUuid()) {
            // Copied first because getAuthKeyBytes reads state.authKey, not the params.
            state.authKey = state.params.authKey;
            sendPacket(getAuthKeyBytes(), BytesUtil.hexToBytes(state.params.random), 1);
        }
    }

    private byte[] getAuthKeyBytes() {
        logMessage("getSecretKey1() called");
        byte[] authKey = new byte[0];
        // A null or empty auth key yields a zero-length key.
        if (!TextUtils.isEmpty(state.authKey)) {
            authKey = BytesUtil.hexToBytes(state.authKey);
        }
        return authKey;
    }

    private byte[] getSessionKey() {
        logMessage("getSecretKey2() called");
        // Without device info (mac and device auth key) the session key is zero-length.
        if (state.mac == null || null == state.deviceAuthKey) {
            return new byte[0];
        }
        // Session key is MD5(base + mac). When authKeyHashed is set, base is the auth key bytes;
        // otherwise base is MD5 of the device auth key string in the platform charset.
        return CryptoUtils.safeMd5(ByteArrayUtils.concat(state.authKeyHashed ? getAuthKeyBytes() : CryptoUtils.safeMd5(state.deviceAuthKey.getBytes()), state.mac));
    }

    private byte[] getPlaceholderKey() {
        logMessage("[secretKey]getSecretKey3");
        return new byte[0];
    }

    private byte[] getDeviceKey() {
        logMessage("[secretKey]getSecretKey4");
        // MD5 of the UTF-8 local key, or zero-length when there is none.
        return TextUtils.isEmpty(state.localKey) ? new byte[0] : CryptoUtils.safeMd5(BytesUtil.stringToUtf8Bytes(state.localKey));
    }

    private void enableNotify() {
        BleManager.getInstance().getClient().notify(state.address, BleUuids.NOTIFY_SERVICE_UUID, BleUuids.NOTIFY_CHARACTER_UUID, notifyResponse);
    }

    private void notifyConnectSuccess() {
        logMessage("notifyConnectSuccess , connectCallbacks size = " + connectCallbacks.size());
        connectTime = System.currentTimeMillis();
        // Status 2 is set before callbacks run, so a callback that immediately calls connectDevice
        // gets an instant success.
        connectStatus.set(2);
        synchronized (connectCallbacks) {
            List<ConnectCallback> cacheCallbacks = new ArrayList<>(connectCallbacks);
            for (ConnectCallback callback : cacheCallbacks) {
                callback.onSuccess();
            }
            cacheCallbacks.clear();
            connectCallbacks.clear();
        }
    }

    private void sendBindFrame() {
        byte[] ssidBytes;
        // A 20-character SSID is Base64-decoded. A result shorter than 16 bytes is padded with
        // 0xFF to 16, e.g. 15 decoded bytes plus one 0xFF byte. Any other length is sent as UTF-8
        // without padding.
        if (state.ssid.length() == 20) {
            ssidBytes = Base64Codec.decode(state.ssid);
            int padLength = 16 - ssidBytes.length;
            if (padLength > 0) {
                byte[] padding = new byte[padLength];
                Arrays.fill(padding, (byte) 0xFF);
                ssidBytes = ByteArrayUtils.concat(ssidBytes, padding);
            }

        } else {
            ssidBytes = BytesUtil.stringToUtf8Bytes(state.ssid);
        }

        byte[] localKeyBytes;
        byte[] uuidBytes;
        // Without a uuid, 6 and 22 zero bytes stand in for local key and uuid. A 16-byte SSID then
        // gives a 16 + 6 + 22 = 44 byte payload.
        if (state.hasNoUuid()) {
            localKeyBytes = new byte[6];
            uuidBytes = new byte[22];
            Arrays.fill(localKeyBytes, (byte) 0x00);
            Arrays.fill(uuidBytes, (byte) 0x00);
        } else {
            localKeyBytes = BytesUtil.stringToUtf8Bytes(state.localKey);
            uuidBytes = BytesUtil.stringToUtf8Bytes(state.uuid);
        }


        List<byte[]> arrayList = new ArrayList<byte[]>();
        arrayList.add(ssidBytes);
        arrayList.add(localKeyBytes);
        arrayList.add(uuidBytes);

        byte[] totalbytes = ByteArrayUtils.concatAll(arrayList);
        // A null result returns without sending or posting any message.
        if (totalbytes == null) {
            return;
        }

        BleCommandPacket.Builder builder;
        // The key type must match the key given: 2 pairs with the session key, 5 with the bind
        // key. getSecretKey maps the same numbers.
        if (state.hasNoUuid()) {
            builder = new BleCommandPacket.Builder().setType(0).setCode(1).setData(totalbytes).setDataLength(totalbytes.length).setSecretKey(getSessionKey()).setKeyType(2).setCallback(new CommandCallback() {
                @Override
                public void onCommandSuccess() {
                    BleLogger.info(TAG, "onCommandSuccess() called");
                }

                @Override
                public void onError(Exception e) {
                    BleLogger.error(TAG, "onError: " + e.getMessage());
                }
            });
        } else {

            builder = new BleCommandPacket.Builder().setType(0).setCode(1).setData(totalbytes).setDataLength(totalbytes.length).setSecretKey(getBindKey()).setKeyType(5).setCallback(new CommandCallback() {
                @Override
                public void onCommandSuccess() {
                    BleLogger.info(TAG, "onCommandSuccess() called");
                }

                @Override
                public void onError(Exception e) {
                    BleLogger.error(TAG, "onError: " + e.getMessage());
                }
            });

        }

        sendCommand(builder.build());
    }


    void connectDevice(ConnectCallback callback) {
        logMessage("connectDevicePhy() called " + this + ",address = " + state.address + ",callbacks size = " + connectCallbacks.size());
        // Each callback is registered once, however often connectDevice is called with it.
        if (!connectCallbacks.contains(callback)) {
            connectCallbacks.add(callback);
        }
        if (TextUtils.isEmpty(state.address)) {
            handler.sendEmptyMessage(200);
        } else if (connectStatus.get() == 1) {
            logMessage("connectDevice: already for STATUS_CONFIG_ING");
        } else if (connectStatus.get() != 2 || !isConnected()) {
            connectToGatt();
        } else {
            notifyConnectSuccess();
        }
    }

    void logMessage(String msg) {
        BleLogger.debug(TAG, "Log[" + msg + "]");
    }

    public interface ConnectCallback {
        void onSuccess();

        void onError(String errorCode, String errorMsg);
    }

    public void setConnectParams(String address, int deviceType, String localKey, String uuid, String ssid, String password, String productId, ConfigParams params) {
        state.address = address;
        state.deviceType = deviceType;
        state.localKey = localKey;
        state.uuid = uuid;
        // A device given a uuid is treated as already bound.
        state.bound = !TextUtils.isEmpty(uuid);
        state.ssid = ssid;
        state.password = password;
        state.productId = productId;
        state.params = params;
        // Registered per address. releaseConnection removes it; disconnectDevice leaves it in
        // place.
        BleManager.getInstance().getClient().registerConnectStatusListener(state.address, connectStatusListener);
    }

    @Override
    public boolean writeData(UUID serviceUuid, UUID characterUuid, final byte[] data) {
        if (TextUtils.isEmpty(state.address) || serviceUuid == null || characterUuid == null) {
            return false;
        }
        if (!isConnected()) {
            return false;
        }
        BleManager.getInstance().getClient().write(state.address, serviceUuid, characterUuid, data, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                logMessage("writeFrame frame =[" + HexUtils.toHexString(data) + "] response code = " + code);
                commandQueue.abortWrite(code == 0);
            }
        });
        return true;
    }


    @Override
    public byte[] getSecretKey(int keyType) {
        if (keyType == 1) {
            return getAuthKeyBytes();
        } else if (keyType == 2) {
            return getSessionKey();
        } else if (keyType == 3) {
            return getPlaceholderKey();
        } else if (keyType == 4) {
            return getDeviceKey();
        } else if (keyType == 5) {
            return getBindKey();
        }
        return null;
    }

    @Override
    public boolean writeDataNoResponse(UUID serviceUuid, UUID characterUuid, byte[] data) {
        BleLogger.verbose(TAG, "writeFrame frame =[" + HexUtils.toHexString(data) + "],character = " + characterUuid);
        if (TextUtils.isEmpty(state.address) || serviceUuid == null || characterUuid == null) {
            return false;
        }
        if (!isConnected()) {
            return false;
        }
        BleManager.getInstance().getClient().writeNoRsp(state.address, serviceUuid, characterUuid, data, new BleWriteResponse() {
            @Override
            public void onResponse(int code) {
                BleLogger.debug(TAG, "onResponse: code = " + code);
                commandQueue.abortWrite(code == 0);
            }
        });
        return true;
    }


    @Override
    public void prepare() {
        BleLogger.info(TAG, "checkStateLock: isConnected = " + isConnected());
    }

    void disconnectDevice() {
        // Status 3 is set before disconnecting, so the resulting disconnect event cannot report
        // onConnectLost.
        connectStatus.set(3);
        // Pending flow steps are dropped, so no queued step fires after the disconnect.
        handler.removeCallbacksAndMessages(null);
        BleManager.getInstance().getClient().disconnect(state.address);
    }

    @Override
    public boolean handleMessage(Message msg) {
        logMessage("handleMessage:base msg.what = " + msg.what + ", codeMsg = " + ErrorCodes.getCodeName(msg.what));
        // Always returns false. Error codes disconnect and fail all callbacks. 208 only fails
        // them, because the link is already gone.
        switch (msg.what) {
            case 101:
            case 107:
            case 110:
            case 114:
            case 200:
            case 201:
            case 203:
            case 207:
                onConnectError(msg.what);
                return false;
            case 117:
                sendBindFrame();
                return false;
            case 108:
                notifyConnectSuccess();
                return false;
            case 208:
                notifyConnectError(msg.what);
                return false;
            case 202:
                enableNotify();
                return false;
            case 204:
                requestDeviceInfo();
                return false;
        }
        return false;
    }

    /**
     * Drops callbacks without notifying them.
     */
    public void clearConnectCallbacks() {
        connectCallbacks.clear();
    }

    abstract void onConnectLost();

    byte[] getBindKey() {
        logMessage("[secretKey]getSecretKey5");
        // Bind key is MD5(UTF-8 local key + mac). It is zero-length until the local key and the
        // device mac are both known.
        if (!TextUtils.isEmpty(state.localKey) && state.mac != null) {
            return CryptoUtils.safeMd5(ByteArrayUtils.concat(BytesUtil.stringToUtf8Bytes(state.localKey), state.mac));
        }
        return new byte[0];
    }

    boolean isConnected() {
        // Asks the BLE client directly, independent of connectStatus. Client status 2 counts as
        // connected.
        return BleManager.getInstance().getClient().getConnectStatus(state.address) == 2;
    }

    void releaseConnection() {
        // Same order as disconnectDevice: status 3 first, so the disconnect cannot trigger
        // onConnectLost. The listener is also removed, so no later 208 is posted for this address.
        connectStatus.set(3);
        handler.removeCallbacksAndMessages(null);
        BleManager.getInstance().getClient().disconnect(state.address);
        BleManager.getInstance().getClient().unregisterConnectStatusListener(state.address, connectStatusListener);
    }

}
