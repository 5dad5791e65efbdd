/*
 * Holds one shared pair of synchronized lists, bound and unbound devices, used by both scan
 * managers. Entries are matched by device UUID: a repeat sighting refreshes the cached entry
 * instead of adding another.
 */
package com.tuya.smart.sdk.config.ble;

import com.tuya.smart.sdk.config.ble.api.bean.BLEScanBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum ScanDeviceCache {
    INSTANCE;

    public List<BLEScanBean> unbindDevices;
    public List<BLEScanBean> bindDevices;

    ScanDeviceCache() {
        unbindDevices = Collections.synchronizedList(new ArrayList<BLEScanBean>());
        bindDevices = Collections.synchronizedList(new ArrayList<BLEScanBean>());
    }

    public void clearAll() {
        unbindDevices.clear();
        bindDevices.clear();
    }

    /**
     * updateExisting takes the same lock again, which Java monitors allow, so the lookup and the
     * add happen as one step.
     */
    public void addOrUpdate(BLEScanBean obj, List<BLEScanBean> list) {
        synchronized (list) {
            if (!updateExisting(obj, list)) {
                list.add(obj);
            }
        }
    }

    /**
     * 把接收到的广播包在缓存的列表中更新
     */
    public boolean updateExisting(BLEScanBean obj, List<BLEScanBean> cacheList) {
        // Only the first UUID match is examined. The entry is refreshed from obj only when its
        // address differs; a repeat at the same address leaves it untouched. The return value says
        // whether the UUID was already present.
        boolean isInclude = false;
        synchronized (cacheList) {
            for (BLEScanBean cacheObj : cacheList) {
                if (cacheObj.isDevUUIDEquals(obj)) {
                    isInclude = true;
                    if (!cacheObj.isAddressEquals(obj)) {
                        cacheObj.copyObj(obj);
                    }
                    break;
                }
            }
        }
        return isInclude;
    }
}
