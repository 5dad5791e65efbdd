/*
 * Callbacks for one scan task's start, stop and cancel, and for each raw result; both managers
 * parse those results in onScanResult.
 */
package com.tuya.smart.sdk.config.ble;

public interface ScanListener {

    /**
     * 扫描停止
     */
    void onScanStop();

    void onScanResult(ScanLeBean scanLeBean);

    /**
     * 扫描被取消
     */
    void onScanCancel();

    /**
     * 扫描被执行
     */
    void onScanStart();

}
