// Stand-in for ViseBle 2.x (not served here): BLE over android.bluetooth, only the members this app calls.
package com.vise.baseble.core;

import com.vise.baseble.ViseBle;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The devices being connected or connected, by address. Past ViseBle.config().getMaxConnectCount()
 * the oldest one is disconnected.
 */
public class DeviceMirrorPool {
    private final Map<String, DeviceMirror> mirrors = new LinkedHashMap<>();

    public synchronized void addDeviceMirror(DeviceMirror deviceMirror) {
        mirrors.put(deviceMirror.getBluetoothLeDevice().getAddress(), deviceMirror);
        Iterator<DeviceMirror> it = mirrors.values().iterator();
        while (mirrors.size() > ViseBle.config().getMaxConnectCount() && it.hasNext()) {
            DeviceMirror oldest = it.next();
            it.remove();
            oldest.disconnect();
            oldest.close();
        }
    }

    public synchronized void removeDeviceMirror(DeviceMirror deviceMirror) {
        String address = deviceMirror.getBluetoothLeDevice().getAddress();
        if (mirrors.get(address) == deviceMirror) {
            mirrors.remove(address);
        }
    }

    public synchronized DeviceMirror getDeviceMirror(BluetoothLeDevice device) {
        return device == null ? null : mirrors.get(device.getAddress());
    }

    public synchronized boolean isContainDevice(BluetoothLeDevice device) {
        return getDeviceMirror(device) != null;
    }

    public synchronized List<DeviceMirror> getDeviceMirrorList() {
        return new ArrayList<>(mirrors.values());
    }

    public void disconnect(BluetoothLeDevice device) {
        DeviceMirror mirror = getDeviceMirror(device);
        if (mirror != null) {
            mirror.disconnect();
        }
    }

    public void disconnectAll() {
        for (DeviceMirror mirror : getDeviceMirrorList()) {
            mirror.disconnect();
        }
    }

    /** Disconnects and releases every device. */
    public void clear() {
        for (DeviceMirror mirror : getDeviceMirrorList()) {
            mirror.disconnect();
            mirror.close();
        }
        synchronized (this) {
            mirrors.clear();
        }
    }
}
