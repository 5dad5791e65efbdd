/*
 * Runs BLE Wi-Fi configuration for several devices at once through a single enum instance.
 * startConfig() registers the caller's listener under the device uuid, builds a ConfigTarget and
 * starts or reuses one controller per uuid. If 4 or more devices are already connecting or
 * configured, the least recent beyond the newest 3 are disconnected first. The session is then
 * stopped with its cache kept, and the start runs 1500 later on the main-thread handler. Every
 * controller reports back through connectListener, which removes the uuid's listener list and
 * forwards success or failure to each entry, so each registration is notified at most once.
 */
package com.tuya.smart.sdk.config.ble;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tuya.smart.sdk.config.ble.api.ITuyaBleWifiConfig;
import com.tuya.smart.sdk.config.ble.api.TuyaBleConfigListener;
import com.tuya.smart.sdk.config.ble.api.bean.BLEScanBean;
import com.tuya.smart.sdk.config.ble.api.bean.ConfigParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @description: 连接管理
 */

public enum ConnectManager implements ITuyaBleWifiConfig {

    INSTANCE;

    /**
     * Attached to every controller made in startTask(). Each callback takes the uuid's list out
     * under the listeners lock, then calls the entries outside the lock.
     */
    private ConfigListener connectListener = new ConfigListener() {

        @Override
        public void onSuccess(String uuId) {
            // The session cache is updated before any listener hears of the success.
            BleSessionManager.getInstance().updateCacheAfterBind(uuId);
            List<TuyaBleConfigListener> ls;
            synchronized (listeners) {
                ls = listeners.remove(uuId);
            }
            if (ls != null && ls.size() > 0) {
                for (TuyaBleConfigListener l : ls) {
                    l.onSuccess(uuId);
                }
            }

        }

        @Override
        public void onDisconnect(String devId, String uuId, String name, boolean isOtaOver) {
            BleLogger.error("tyble_ConnectManager", "mConfigListener onDisConnect devId " + devId + " isOtaOver:" + isOtaOver);

            List<TuyaBleConfigListener> ls;
            synchronized (listeners) {
                ls = listeners.remove(uuId);
            }
            if (ls != null && ls.size() > 0) {
                for (TuyaBleConfigListener l : ls) {
                    // A disconnect is reported to listeners as a failure with the code and message
                    // of error 208.
                    l.onFail(uuId, ErrorCodes.getErrorCode(208), ErrorCodes.getErrorMessage(208));
                }
            }
        }

        @Override
        public void onFail(String devId, String uuid, String name, boolean isOtaOver, String code, String msg) {
            BleLogger.error("tyble_ConnectManager", "onError() called with: devId = [" + devId + "], uuid = [" + uuid + "], devName = [" + name + "], errorCode = [" + code + "], errorMsg = [" + msg + "]");

            List<TuyaBleConfigListener> ls;
            synchronized (listeners) {
                ls = listeners.remove(uuid);
            }
            if (ls != null && ls.size() > 0) {
                for (TuyaBleConfigListener l : ls) {
                    l.onFail(uuid, code, msg);
                }
            }
        }
    };


    /**
     * Bound to the main looper, so the timeout task and the delayed startTask() both run on the
     * main thread.
     */
    private Handler handler;

    /**
     * When run, clears pending tasks and stops the whole session.
     */
    private Runnable timeoutTask;
    private List<ConfigTarget> tasks;
    /**
     * One controller per device uuid. An entry is replaced only when the device type changes.
     */
    private Map<String, WifiV2Controller> controllers;

    private Map<String, List<TuyaBleConfigListener>> listeners;
    private Map<String, BLEScanBean> scanBeanMap;

    ConnectManager() {
        handler = new Handler(Looper.getMainLooper());
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                BleLogger.error("tyble_ConnectManager", "taskEffectiveTimeout: ");
                handler.removeCallbacks(timeoutTask);
                tasks.clear();
                BleSessionManager.getInstance().stop();
            }
        };

        tasks = Collections.synchronizedList(new ArrayList<ConfigTarget>());
        controllers = new ConcurrentHashMap<>();

        listeners = new ConcurrentHashMap<>();
        scanBeanMap = new ConcurrentHashMap<>();
    }

    /**
     * Collects controllers that are connecting or configured; a controller that is both counts as
     * connecting. Each group is sorted by config time, newest first, and configured ones are
     * placed ahead of connecting ones. Everything after the first 3 is told it was disconnected.
     * Example: five configured controllers with times 50, 40, 30, 20 and 10 keep 50, 40 and 30,
     * and 20 and 10 are disconnected. Unlike isReachConnectLimit(), this also counts controllers
     * with no product id.
     */
    private synchronized void disconnectLeastActive() {
        List<WifiV2Controller> leastActive = null;
        List<WifiV2Controller> connectings = new ArrayList<>();
        List<WifiV2Controller> connecteds = new ArrayList<>();
        for (WifiV2Controller controller : controllers.values()) {
            if (controller.isConnecting()) {
                connectings.add(controller);
            } else if (controller.isConfigSucceeded()) {
                connecteds.add(controller);
            }
        }

        Collections.sort(connecteds, new Comparator<WifiV2Controller>() {
            @Override
            public int compare(WifiV2Controller o1, WifiV2Controller o2) {
                return (int) (o2.getConfigTime() - o1.getConfigTime());
            }
        });

        Collections.sort(connectings, new Comparator<WifiV2Controller>() {
            @Override
            public int compare(WifiV2Controller o1, WifiV2Controller o2) {
                return (int) (o2.getConfigTime() - o1.getConfigTime());
            }
        });

        connecteds.addAll(connectings);
        if (connecteds.size() >= 4) {
            leastActive = connecteds.subList(3, connecteds.size());
        }
        if (leastActive != null) {
            for (WifiV2Controller controller : leastActive) {
                BleLogger.info("tyble_ConnectManager", "disconnectLeastActiveDevice: controller.tag  = " + controller.getDeviceId());
                controller.notifyDeviceDisconnected();
            }
        }
    }


    private void submitTask(BLEScanBean scanBean, final ConfigParams params) {
        final ConfigTarget target = new ConfigTarget();
        target.devUuId = scanBean.devUuId;
        target.productId = scanBean.productId;
        target.deviceType = scanBean.deviceType;
        target.targetAddress = scanBean.address;
        target.deviceName = scanBean.deviceName;
        target.isDirectly = false;
        target.params = params;
        // add or replace
        if (isReachConnectLimit()) {
            disconnectLeastActive();
            BleSessionManager.getInstance().stopWithoutClearingCache();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startTask(target);
                }
            }, 1500);
        } else {
            startTask(target);
        }
    }

    private synchronized void startTask(ConfigTarget task) {
        BleLogger.debug("tyble_ConnectManager", "startTask() called with: task = [" + task + "]");
        // get controller
        WifiV2Controller controller = getController(task.devUuId);
        // A controller is bound to one device type. On a mismatch it is dropped from the map and a
        // new one is built by the factory.
        if (controller != null && controller.getDeviceType() != task.deviceType) {
            // destroy controller
            controllers.remove(task.devUuId);
            controller = null;
        }
        if (controller == null) {
            // make controller
            controller = ControllerFactory.create(task.deviceType);
            controller.addListener(connectListener);
            controllers.put(task.devUuId, controller);
        } else {
            // A device that is already configured is not restarted. A listener added by
            // startConfig() for it stays registered until a later callback removes it.
            if (controller.isConfigSucceeded()) {
                return;
            }
        }
        // start config
        controller.startConfig(task.isDirectly, task.level == StartMode.FORCE, task.targetAddress, task.deviceType, task.uuid, task.name, task.devUuId, task.productId, task.deviceName, task.params);

        controller.connectDevice();
    }

    /**
     * Under the same lock as the callbacks' remove, so a list is never changed once a callback has
     * taken it. A listener already present is not added twice.
     */
    private void addListener(String uuid, TuyaBleConfigListener listener) {
        synchronized (listeners) {
            List<TuyaBleConfigListener> ls = listeners.get(uuid);
            if (ls == null) {
                ls = new ArrayList<>();
            }
            if (!ls.contains(listener)) {
                ls.add(listener);
            }
            listeners.put(uuid, ls);
        }
    }


    private WifiV2Controller getController(String devUuId) {
        return controllers.get(devUuId);
    }

    /**
     * Counts only controllers with a non-empty product id that are configured or connecting, and
     * reports the limit at 4 or more.
     */
    private synchronized boolean isReachConnectLimit() {
        int count = 0;
        for (WifiV2Controller controller : controllers.values()) {
            if (TextUtils.isEmpty(controller.getProductId())) {
                continue;
            }
            if (controller.isConfigSucceeded() || controller.isConnecting()) {
                count++;
            }
        }
        BleLogger.debug("tyble_ConnectManager", "isReachConnectLimit() called" + " count = " + count);
        return count >= 4;
    }


    /**
     * The listener is registered before the task is submitted, so callbacks raised while the task
     * starts can still reach it. params.scanBean is dereferenced, so it must not be null.
     */
    public void startConfig(ConfigParams params, TuyaBleConfigListener listener) {
        BLEScanBean scanBean = params.scanBean;
        String uuid = scanBean.devUuId;
        if (listener != null) {
            addListener(uuid, listener);
        }

        submitTask(scanBean, params);
    }


    /**
     * An empty or unknown uuid does nothing. Otherwise only disconnectDevice() is called, and the
     * controller stays in the map for reuse.
     */
    public void stopConfig(String uuid) {
        BleLogger.debug("tyble_ConnectManager", "stopConfig: uuid" + uuid);
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        WifiV2Controller controller = getController(uuid);
        if (controller == null) {
            return;
        }
        controller.disconnectDevice();
    }


}
