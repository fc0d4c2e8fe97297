// Stand-in for ViseBle 2.x (not served here): BLE over android.bluetooth, only the members this app calls.
package com.vise.baseble.callback.scan;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.ViseBle;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;

/**
 * Runs one LE scan through the platform's BluetoothLeScanner and reports what it finds to an
 * IScanCallback. ViseBle.config().getScanTimeout() ends the scan (<= 0 scans until stopped): with
 * devices found it reports onScanFinish, otherwise onScanTimeout.
 */
@SuppressLint("MissingPermission")
public class ScanCallback {
    protected final IScanCallback scanCallback;
    protected final BluetoothLeDeviceStore bluetoothLeDeviceStore = new BluetoothLeDeviceStore();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean isScan = true;
    private boolean isScanning;
    private BluetoothLeScanner scanner;

    private final android.bluetooth.le.ScanCallback leScanCallback = new android.bluetooth.le.ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            byte[] record = result.getScanRecord() != null ? result.getScanRecord().getBytes() : null;
            onLeScan(new BluetoothLeDevice(result.getDevice(), result.getRssi(), record, System.currentTimeMillis()));
        }

        // A failed platform scan is reported to the app as onScanTimeout. ViseBle's own
        // ScanCallback scans through the older BluetoothAdapter.LeScanCallback API, which gives no
        // failure callback.
        @Override
        public void onScanFailed(int errorCode) {
            stopLeScan();
            scanCallback.onScanTimeout();
        }
    };

    public ScanCallback(IScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    public ScanCallback setScan(boolean scan) {
        isScan = scan;
        return this;
    }

    public boolean isScanning() {
        return isScanning;
    }

    /** Starts the scan when setScan(true) was set last, otherwise stops it. */
    public void scan() {
        if (!isScan) {
            stopLeScan();
            return;
        }
        if (isScanning) {
            return;
        }
        BluetoothAdapter adapter = ViseBle.getInstance().getBluetoothAdapter();
        scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            // Bluetooth is off or missing, so the scan ends at once.
            scanCallback.onScanTimeout();
            return;
        }
        bluetoothLeDeviceStore.clear();
        onScanStart();
        int timeout = ViseBle.config().getScanTimeout();
        if (timeout > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopLeScan();
                    if (bluetoothLeDeviceStore.getDeviceCount() > 0) {
                        scanCallback.onScanFinish(bluetoothLeDeviceStore);
                    } else {
                        scanCallback.onScanTimeout();
                    }
                }
            }, timeout);
        }
        isScanning = true;
        scanner.startScan(leScanCallback);
    }

    /** Called when a scan starts, before the first result. */
    protected void onScanStart() {
    }

    /** Each raw result; the device is kept and reported unless onFilter drops it. */
    protected void onLeScan(BluetoothLeDevice device) {
        BluetoothLeDevice kept = onFilter(device);
        if (kept != null) {
            bluetoothLeDeviceStore.addDevice(kept);
            scanCallback.onDeviceFound(kept);
        }
    }

    /** Returns the device to keep, or null to drop it. Every device passes here. */
    protected BluetoothLeDevice onFilter(BluetoothLeDevice device) {
        return device;
    }

    protected void stopLeScan() {
        handler.removeCallbacksAndMessages(null);
        if (isScanning && scanner != null) {
            scanner.stopScan(leScanCallback);
        }
        isScanning = false;
    }
}
