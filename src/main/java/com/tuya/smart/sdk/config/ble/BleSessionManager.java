/*
 * Runs its own scan task and keeps every parsed result in the shared ScanDeviceCache, in
 * bindDevices or unbindDevices by isBind. An optional CacheListener is told when a device new to
 * either list appears. After a bind, updateCacheAfterBind takes the device out of the unbound
 * list. stop removes the task and clears the cache; stopWithoutClearingCache keeps it. Unlike
 * BleScannerManager it also keeps bound devices and relies on addOrUpdate's list lock rather than
 * a lock of its own.
 */
package com.tuya.smart.sdk.config.ble;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;

import com.tuya.smart.sdk.config.ble.api.bean.BLEScanBean;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class BleSessionManager {
    private static BleSessionManager mInstance;
    /**
     * Optional; with null, results are cached without any notification.
     */
    private CacheListener listener;

    private BleSessionManager() {
    }

    /**
     * Built once with the instance, using a 30000 timeout that no shown code changes.
     */
    private BleTaskConfig scanTask = new BleTaskConfig.Builder()
            .setMode(ConfigOperation.ADD)
            .setTimeout(30000L)
            .setListener(new ScanListener() {
                @Override
                public void onScanStop() {
                    BleLogger.debug("tyble_Scanner", "onScanStop() called");
                }

                @Override
                public void onScanResult(ScanLeBean scanLeBean) {
                    BLEScanBean obj = BleAdvParser.parse(scanLeBean.name, scanLeBean.address, scanLeBean.rssi, scanLeBean.scanRecord);
                    if (obj == null) {
                        return;
                    }
                    BleLogger.info("tyble_Scanner","address = " +  scanLeBean.address + ", name = " + scanLeBean.name +
                            "\uff0ccategory = " + obj.category + ",deviceType = " + obj.deviceType);

                    // A device already cached only has its entry refreshed, and the listener is
                    // not called.
                    if (obj.isBind && ScanDeviceCache.INSTANCE.updateExisting(obj, ScanDeviceCache.INSTANCE.bindDevices)) {
                        return;
                    }

                    if (!obj.isBind && ScanDeviceCache.INSTANCE.updateExisting(obj, ScanDeviceCache.INSTANCE.unbindDevices)) {
                        return;
                    }

                    if (!obj.isBind) {
                        // addOrUpdate repeats the lookup under the list lock, so a copy added
                        // meanwhile by another result is updated instead of duplicated.
                        ScanDeviceCache.INSTANCE.addOrUpdate(obj, ScanDeviceCache.INSTANCE.unbindDevices);
                        BleLogger.debug("tyble_Scanner", "foundDevice to unbind list." + obj.toString());
                        if (listener != null) {
                            listener.onUnbindDeviceFound();
                        }
                    } else {
                        // Bound devices go to the shared bindDevices list, which BleScannerManager
                        // never fills.
                        ScanDeviceCache.INSTANCE.addOrUpdate(obj, ScanDeviceCache.INSTANCE.bindDevices);
                        BleLogger.debug("tyble_Scanner", "foundDevice to bind list." + obj.toString());
                        if (listener != null) {
                            listener.onBindDeviceFound();
                        }
                    }

                }

                @Override
                public void onScanCancel() {
                    BleLogger.debug("tyble_Scanner", "onScanCancel() called");

                }

                @Override
                public void onScanStart() {
                    BleLogger.debug("tyble_Scanner", "onScanStart() called");

                }
            }).build();


    /**
     * Iteration holds the list's own lock, which a synchronized list requires for safe traversal.
     * TextUtils.equals matches two nulls, so a null uuid finds an entry whose devUuId is null.
     */
    private BLEScanBean findByUuid(String uuid, List<BLEScanBean> list) {
        synchronized (list) {
            for (BLEScanBean obj : list) {
                if (TextUtils.equals(obj.devUuId, uuid)) {
                    return obj;
                }
            }
        }
        return null;
    }


    public synchronized static BleSessionManager getInstance() {
        if (mInstance == null) {
            mInstance = new BleSessionManager();
        }
        return mInstance;
    }


    /**
     * Clearing the shared cache also removes devices BleScannerManager stored.
     */
    public void stop() {
        BleLogger.debug("tyble_Scanner", "stop.....");
        ScanManager.getInstance(AppContext.getContext()).removeTask(scanTask);
        ScanDeviceCache.INSTANCE.clearAll();
    }

    /**
     * The device is only removed from the unbound list; it is not added to bindDevices.
     */
    public void updateCacheAfterBind(String devUuid) {
        BleLogger.debug("tyble_Scanner", "updateCacheDataForBindSuccessDev " + devUuid);
        BLEScanBean bindedDevice = findByUuid(devUuid, ScanDeviceCache.INSTANCE.unbindDevices);
        if (bindedDevice != null) {
            ScanDeviceCache.INSTANCE.unbindDevices.remove(bindedDevice);
            BleLogger.debug("tyble_Scanner", "remove... ");
            if (listener != null) {
                // The listener has no removal callback, so onUnbindDeviceFound signals that the
                // unbound list changed.
                listener.onUnbindDeviceFound();
            }
        } else {
            BleLogger.debug("tyble_Scanner", "updateCacheDataForBindSuccessDev ... none find.");
        }
    }


    /**
     * Replaces any earlier listener; passing null silences notifications.
     */
    public void setCacheListener(CacheListener listener) {
        this.listener = listener;
    }

    /**
     * Cached devices stay readable after the scan stops.
     */
    public void stopWithoutClearingCache() {
        BleLogger.debug("tyble_Scanner", "stopWithNoneClearCache.....");
        ScanManager.getInstance(AppContext.getContext()).removeTask(scanTask);
    }


    /**
     * The callbacks carry no data, so the changed lists have to be read from ScanDeviceCache.
     */
    public interface CacheListener {
        /**
         * 发现未绑定设备
         */
        void onUnbindDeviceFound();

        /**
         * 发现绑定设备
         */
        void onBindDeviceFound();
    }
}
