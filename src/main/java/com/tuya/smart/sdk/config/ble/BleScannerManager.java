/*
 * Runs one scan task through ScanManager and reports newly found unbound devices to a callback.
 * Each raw result is parsed by BleAdvParser and checked against this object's own lists, and new
 * unbound devices are also stored in the shared ScanDeviceCache. Only TYPE_WIFI devices reach the
 * callback. startScan clears earlier results, sets the callback and adds the task; stopScan drops
 * the callback and removes the task.
 */
package com.tuya.smart.sdk.config.ble;

import android.annotation.TargetApi;
import android.os.Build;

import com.tuya.smart.sdk.config.ble.api.TuyaBleScanCallback;
import com.tuya.smart.sdk.config.ble.api.bean.BLEScanBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public final class BleScannerManager {
    /**
     * Per-scan lists owned by this instance, cleared by startScan. They are separate from
     * ScanDeviceCache's lists of the same names.
     */
    private List<BLEScanBean> unbindDevices = Collections.synchronizedList(new ArrayList<BLEScanBean>());
    private List<BLEScanBean> bindDevices = Collections.synchronizedList(new ArrayList<BLEScanBean>());
    private BleTaskConfig scanTask;
    private static BleScannerManager mInstance;
    private TuyaBleScanCallback callback;

    private BleScannerManager() {
        // The 30000 timeout set here is replaced by whatever startScan passes.
        scanTask = new BleTaskConfig.Builder()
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
                        // The class lock makes lookup and add one step, so two results for the
                        // same device cannot both be added and reported.
                        synchronized (BleScannerManager.class) {
                            // A bound device is never added or reported here; this call only
                            // refreshes a copy already in bindDevices.
                            if (obj.isBind && ScanDeviceCache.INSTANCE.updateExisting(obj, bindDevices)) {
                                return;
                            }

                            // updateExisting returns true for a device already listed, refreshing
                            // its copy if the address changed, so repeat sightings stop here.
                            if (!obj.isBind && ScanDeviceCache.INSTANCE.updateExisting(obj, unbindDevices)) {
                                return;
                            }

                            if (!obj.isBind) {
                                unbindDevices.add(obj);
                                ScanDeviceCache.INSTANCE.addOrUpdate(obj, ScanDeviceCache.INSTANCE.unbindDevices);
                                // Reached only for a device not yet in unbindDevices, so each
                                // device is reported at most once until startScan clears the
                                // lists.
                                notifyCallback(obj);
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
    }

    /**
     * Only TYPE_WIFI devices are delivered. TYPE_SINGLE_BLE and any other category are kept in the
     * lists but not reported.
     */
    private synchronized void notifyCallback(BLEScanBean dev) {
        if (callback != null) {
            switch (dev.category) {
                case BLEScanBean.TYPE_SINGLE_BLE:
                    break;
                case BLEScanBean.TYPE_WIFI:
                    callback.onResult(dev);
                    break;
            }
        }
    }

    public synchronized static BleScannerManager getInstance() {
        if (mInstance == null) {
            mInstance = new BleScannerManager();
        }
        return mInstance;
    }

    public void stopScan() {
        // Under the lock notifyCallback holds, so a result being delivered never sees it cleared.
        synchronized (this) {
            callback = null;
        }
        // Results that arrive before the task is removed are still parsed and stored, but no
        // longer reported.
        ScanManager.getInstance(AppContext.getContext()).removeTask(scanTask);
    }

    public void startScan(int timeout, TuyaBleScanCallback callback) {
        // The callback is set before the task is added, so the first result can already reach it.
        this.callback = callback;
        scanTask.setTimeout(timeout);
        //先清除上次扫描的数据
        unbindDevices.clear();
        bindDevices.clear();
        // The cache is shared, so this also empties entries BleSessionManager stored.
        ScanDeviceCache.INSTANCE.clearAll();
        ScanManager.getInstance(AppContext.getContext()).addTask(scanTask);
    }
}
