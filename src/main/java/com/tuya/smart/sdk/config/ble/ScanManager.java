/*
 * A single instance shared by the whole process, created with the first context passed in; later
 * contexts are ignored. addTask, removeTask and the timeout runnable change the task list and the
 * scanner under the instance lock. The scanner is started on addTask when none is running, and
 * stopped and cleared once the list empties, so a later addTask starts a fresh scan. Each advert
 * is stored in RecentScanRecords, then passed through a task's ResultCallback filter before that
 * task's listener hears it.
 */
package com.tuya.smart.sdk.config.ble;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs one Android BLE scan while at least one task is active and hands every advert to the
 * active tasks. A task ends when its timeout passes (onScanStop) or when it is removed
 * (onScanCancel).
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class ScanManager {
    private static final String TAG = "ScanManager";
    private static ScanManager mInstance;

    private final Context context;
    /**
     * Timeouts run on the main thread. Each is posted with its task as the token, so
     * removeCallbacksAndMessages(task) cancels only that task's timeout.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Copy-on-write lets dispatch loop over a snapshot without the lock while tasks are added or
     * removed. contains and remove match tasks by equals.
     */
    private final List<BleTaskConfig> tasks = new CopyOnWriteArrayList<>();
    /**
     * Null whenever no scan is running; startScan and stopScanIfIdle use it as the scanning flag.
     */
    private BluetoothLeScanner scanner;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            ScanLeBean bean = new ScanLeBean();
            bean.address = result.getDevice().getAddress();
            bean.rssi = result.getRssi();
            // getScanRecord can be null, and then name and scanRecord stay unset on the bean.
            if (result.getScanRecord() != null) {
                bean.name = result.getScanRecord().getDeviceName();
                bean.scanRecord = result.getScanRecord().getBytes();
            }
            dispatch(bean);
        }

        @Override
        public void onScanFailed(int errorCode) {
            // The failure is only logged. scanner stays set, so startScan will not retry until
            // every task has ended and the scanner is cleared.
            ScanLog.error(TAG, "onScanFailed: errorCode = " + errorCode);
        }
    };

    private ScanManager(Context context) {
        this.context = context;
    }

    public synchronized static ScanManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ScanManager(context);
        }
        return mInstance;
    }

    /**
     * Starts the task (again, with a fresh timeout, if it is already active).
     */
    public synchronized void addTask(final BleTaskConfig task) {
        ScanLog.debug(TAG, "addTask: timeout = " + task.getTimeout());
        // Dropping the old timeout makes a re-add restart the countdown: a 10000 ms task re-added
        // after 4000 ms ends 10000 ms after the second call.
        handler.removeCallbacksAndMessages(task);
        if (!tasks.contains(task)) {
            tasks.add(task);
        }
        // Heard on every addTask, re-adds included, even when Bluetooth turns out to be
        // unavailable.
        task.getListener().onScanStart();
        // The deadline is on the uptime clock, which does not advance in deep sleep, so a timeout
        // can fire later in wall time.
        handler.postAtTime(new Runnable() {
            @Override
            public void run() {
                finishTask(task);
            }
        }, task, SystemClock.uptimeMillis() + task.getTimeout());
        startScan();
    }

    public synchronized void removeTask(BleTaskConfig task) {
        handler.removeCallbacksAndMessages(task);
        // The cancel callback fires only if the task was still listed, so removing an unknown or
        // already timed-out task gives no callback.
        if (tasks.remove(task)) {
            ScanLog.debug(TAG, "removeTask: tasks left = " + tasks.size());
            task.getListener().onScanCancel();
        }
        stopScanIfIdle();
    }

    /**
     * Has the same listed-task guard as removeTask. For one addition, a listener hears at most one
     * of onScanStop and onScanCancel.
     */
    private synchronized void finishTask(BleTaskConfig task) {
        if (tasks.remove(task)) {
            ScanLog.debug(TAG, "task timeout: tasks left = " + tasks.size());
            task.getListener().onScanStop();
        }
        stopScanIfIdle();
    }

    private void dispatch(ScanLeBean bean) {
        // Every advert is recorded, including ones no task accepts.
        RecentScanRecords.INSTANCE.add(bean);
        // This runs without the lock on a snapshot, so a task removed during the loop may still
        // get this advert.
        for (BleTaskConfig task : tasks) {
            ResultCallback filter = task.getCallback();
            // A task with no filter gets every advert. With a filter, accept must be true and
            // reject false.
            if (filter != null && (!filter.accept(bean) || filter.reject(bean))) {
                continue;
            }
            task.getListener().onScanResult(bean);
        }
    }

    private void startScan() {
        if (scanner != null) {
            return;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A missing manager or adapter leaves scanner null, just as a scanner the adapter cannot
        // give does.
        scanner = manager == null || manager.getAdapter() == null ? null : manager.getAdapter().getBluetoothLeScanner();
        if (scanner == null) {
            // No adapter, or Bluetooth is off: the tasks still end by timeout or removal.
            ScanLog.error(TAG, "startScan: bluetooth is not available");
            return;
        }
        ScanLog.info(TAG, "startScan");
        // The scan starts with no filters or settings; filtering happens per task in dispatch.
        scanner.startScan(scanCallback);
    }

    private void stopScanIfIdle() {
        if (tasks.isEmpty() && scanner != null) {
            ScanLog.info(TAG, "stopScan");
            scanner.stopScan(scanCallback);
            // Clearing the field lets the next startScan begin a new scan.
            scanner = null;
        }
    }
}
