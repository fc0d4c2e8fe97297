// Stand-in for ViseBle 2.x (not served here): BLE over android.bluetooth, only the members this app calls.
package com.vise.baseble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.common.BleConfig;
import com.vise.baseble.common.ConnectState;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.core.DeviceMirrorPool;
import com.vise.baseble.model.BluetoothLeDevice;

/** Entry point: scanning, connecting and the pool of connected devices. */
public class ViseBle {
    private static final ViseBle instance = new ViseBle();

    private Context context;
    private BluetoothAdapter bluetoothAdapter;
    private final DeviceMirrorPool deviceMirrorPool = new DeviceMirrorPool();

    public static ViseBle getInstance() {
        return instance;
    }

    public static BleConfig config() {
        return BleConfig.getInstance();
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        BluetoothManager manager = (BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager != null) {
            bluetoothAdapter = manager.getAdapter();
        }
    }

    public Context getContext() {
        return context;
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter != null ? bluetoothAdapter : BluetoothAdapter.getDefaultAdapter();
    }

    public void startScan(ScanCallback scanCallback) {
        scanCallback.setScan(true).scan();
    }

    public void stopScan(ScanCallback scanCallback) {
        scanCallback.setScan(false).scan();
    }

    /** Connects the device; a device that is already connected is reported at once. */
    public void connect(BluetoothLeDevice bluetoothLeDevice, IConnectCallback connectCallback) {
        // A device that is already connected gets onConnectSuccess at once here, whereas ViseBle
        // only logs and calls back nothing for a device already in its pool. Neither argument is
        // null-checked here, unlike ViseBle.
        DeviceMirror known = deviceMirrorPool.getDeviceMirror(bluetoothLeDevice);
        if (known != null && known.isConnected()) {
            connectCallback.onConnectSuccess(known);
            return;
        }
        if (known != null) {
            known.close();
        }
        DeviceMirror deviceMirror = new DeviceMirror(bluetoothLeDevice);
        deviceMirrorPool.addDeviceMirror(deviceMirror);
        deviceMirror.connect(connectCallback);
    }

    public DeviceMirrorPool getDeviceMirrorPool() {
        return deviceMirrorPool;
    }

    public DeviceMirror getDeviceMirror(BluetoothLeDevice bluetoothLeDevice) {
        return deviceMirrorPool.getDeviceMirror(bluetoothLeDevice);
    }

    public ConnectState getConnectState(BluetoothLeDevice bluetoothLeDevice) {
        DeviceMirror deviceMirror = deviceMirrorPool.getDeviceMirror(bluetoothLeDevice);
        return deviceMirror != null ? deviceMirror.getConnectState() : ConnectState.CONNECT_INIT;
    }

    public boolean isConnect(BluetoothLeDevice bluetoothLeDevice) {
        DeviceMirror deviceMirror = deviceMirrorPool.getDeviceMirror(bluetoothLeDevice);
        return deviceMirror != null && deviceMirror.isConnected();
    }

    public void disconnect(BluetoothLeDevice bluetoothLeDevice) {
        deviceMirrorPool.disconnect(bluetoothLeDevice);
    }

    public void disconnect() {
        deviceMirrorPool.disconnectAll();
    }

    /** Disconnects and releases every device. */
    public void clear() {
        deviceMirrorPool.clear();
    }
}
