// Stand-in for ViseBle 2.x (not served here): BLE over android.bluetooth, only the members this app calls.
package com.vise.baseble.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The devices a scan found, one entry per address in the order they were first seen. */
public class BluetoothLeDeviceStore {
    private final Map<String, BluetoothLeDevice> deviceMap = new LinkedHashMap<>();

    public void addDevice(BluetoothLeDevice device) {
        if (device == null) {
            return;
        }
        BluetoothLeDevice known = deviceMap.get(device.getAddress());
        if (known != null) {
            known.updateRssiReading(device.getTimestamp(), device.getRssi());
        } else {
            deviceMap.put(device.getAddress(), device);
        }
    }

    public void removeDevice(BluetoothLeDevice device) {
        if (device != null) {
            deviceMap.remove(device.getAddress());
        }
    }

    public void clear() {
        deviceMap.clear();
    }

    public Map<String, BluetoothLeDevice> getDeviceMap() {
        return deviceMap;
    }

    public List<BluetoothLeDevice> getDeviceList() {
        return new ArrayList<>(deviceMap.values());
    }

    public int getDeviceCount() {
        return deviceMap.size();
    }

    @Override
    public String toString() {
        return "BluetoothLeDeviceStore" + deviceMap.keySet();
    }
}
