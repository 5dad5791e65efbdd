/*
 * Tests that the BLE scan manager reports an unbound advert of device type 1, and skips a bound
 * one and one of another type. It also checks that the scan stops on stopScan and on its timeout.
 * advert and result build raw scan records for the Robolectric scanner shadow, and other tests
 * reuse them. Results queued before startScan arrive at once; later ones are pushed through the
 * registered callback.
 */
package com.tuya.smart.sdk.config.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Looper;

import com.tuya.smart.sdk.config.ble.api.bean.BLEScanBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BleScanJobTest {

    /** A 0x5904 (unbound) or 0x5984 (bound) advert; devType 1 is a Wi-Fi device. */
    public static byte[] advert(int head, int id, int devType) {
        // Twenty bytes: a length of 19 for the rest, the 0xFF manufacturer-data type, head stored
        // low byte first (0x5904 becomes 0x04, 0x59), five filler bytes, id, devType, then the
        // nine ASCII name bytes.
        byte[] data = {(byte) 19, (byte) 0xFF, (byte) head, (byte) (head >> 8), 1, 2, 3, 4, 5, (byte) id, (byte) devType,
                'd', 'e', 'v', 'i', 'c', 'e', '-', 'n', 'm'};
        return data;
    }

    public static ScanResult result(String mac, byte[] advert) {
        // RSSI is -60 and the timestamp is 0.
        return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac), ScanRecord.parseFromBytes(advert), -60, 0);
    }

    @Test
    public void scanReportsUnboundWifiDevicesUntilStoppedOrTimedOut() {
        // The scanner needs the application context before startScan.
        AppContext.setContext(RuntimeEnvironment.getApplication());
        ShadowBluetoothLeScanner scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner());
        // The shadow hands these to the scan when it starts.
        scanner.addScanResult(result("AA:00:00:00:00:01", advert(0x5904, 1, 1)));
        scanner.addScanResult(result("AA:00:00:00:00:02", advert(0x5984, 2, 1)));
        scanner.addScanResult(result("AA:00:00:00:00:03", advert(0x5904, 3, 2)));

        List<BLEScanBean> found = new ArrayList<>();
        // The queued results are delivered during startScan, so found can be checked right away.
        BleScannerManager.getInstance().startScan(5000, found::add);
        assertEquals(1, found.size());
        BLEScanBean wifi = found.get(0);
        assertEquals(200, wifi.category);
        assertFalse(wifi.isBind);
        assertEquals("AA:00:00:00:00:01", wifi.address);

        // Later adverts arrive through the scan's callback: a repeat from a new address only
        // updates the cached bean.
        ScanCallback live = scanner.getScanCallbacks().iterator().next();
        // Same id 1 as the first advert, but from a new address.
        live.onScanResult(1, result("AA:00:00:00:00:09", advert(0x5904, 1, 1)));
        assertEquals(1, found.size());
        // The cached bean is updated in place, so the reference taken earlier shows the new
        // address.
        assertEquals("AA:00:00:00:00:09", wifi.address);

        BleScannerManager.getInstance().stopScan();
        // stopScan unregisters the callback from the scanner.
        assertTrue(scanner.getScanCallbacks().isEmpty());
        // A callback fired after the stop adds nothing.
        live.onScanResult(1, result("AA:00:00:00:00:04", advert(0x5904, 4, 1)));
        assertEquals(1, found.size());

        List<BLEScanBean> again = new ArrayList<>();
        // A fresh scan reports id 1 again, so the earlier cache does not suppress it.
        BleScannerManager.getInstance().startScan(5000, again::add);
        assertEquals(1, again.size());
        ScanCallback second = scanner.getScanCallbacks().iterator().next();
        // Advancing the main looper by the 5000 ms passed to startScan lets the timeout stop the
        // scan.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertTrue(scanner.getScanCallbacks().isEmpty());
        second.onScanResult(1, result("AA:00:00:00:00:05", advert(0x5904, 5, 1)));
        assertEquals(1, again.size());
    }
}
