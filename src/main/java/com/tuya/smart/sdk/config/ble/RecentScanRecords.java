/*
 * Keeps a process-wide list of recent scan results. The list is bounded: when an add brings it to
 * 40 entries, the oldest ten are removed, leaving 30.
 */
package com.tuya.smart.sdk.config.ble;

import java.util.ArrayList;
import java.util.List;

public enum RecentScanRecords {
    INSTANCE;

    private List<ScanLeBean> records = new ArrayList<ScanLeBean>();

    private void trimOldest() {
        if (records.size() >= 40) {
            records.subList(0, 10).clear();
        }
    }

    /**
     * Returns the backing list itself, so changes made by a caller show up here.
     */
    public List<ScanLeBean> getRecords() {
        return records;
    }

    public void add(ScanLeBean obj) {
        records.add(obj);
        trimOldest();
    }
}
