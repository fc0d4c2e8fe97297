/*
 * Wraps the ViseBle singleton for the app's BLE screens: connect hands a device to ViseBle with
 * one shared connect callback, bindChannel builds a GATT channel on that device's mirror, and
 * write and registerNotify go through the same mirror. Connection changes and notify data leave
 * only as events on the ViseXSnow bus, so a screen sees them only while registered there, as the
 * base screens and fragments are. A mirror exists only once ViseBle has connected the device;
 * before that the mirror calls do nothing.
 */
package com.vellevel.simulator.ble;

import com.vellevel.simulator.base.KApp;
import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.IBleCallback;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.core.BluetoothGattChannel;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.log.ViseLog;
import com.vise.xsnow.event.BusManager;

import java.util.UUID;

/**
 * 蓝牙设备管理：连接、绑定读写通道、写数据；连接状态和通知数据通过 BusManager 发出
 * （ConnectEvent / NotifyDataEvent）
 */
public class BluetoothDeviceManager {

    /**
     * Created on the first getInstance, which also initialises ViseBle.
     */
    private static BluetoothDeviceManager instance;
    /**
     * One event object of each kind has its setters called before every post instead of a new one
     * per event.
     */
    private final ConnectEvent connectEvent = new ConnectEvent();
    private final NotifyDataEvent notifyDataEvent = new NotifyDataEvent();

    /**
     * Each outcome sets both flags: connected gives success true and disconnected false, a failed
     * attempt false and false, a dropped link false and true.
     */
    private final IConnectCallback connectCallback = new IConnectCallback() {
        @Override
        public void onConnectSuccess(DeviceMirror deviceMirror) {
            BusManager.getBus().post(connectEvent.setSuccess(true).setDisconnected(false));
        }

        @Override
        public void onConnectFailure(BleException exception) {
            ViseLog.i("Connect Failure!" + exception);
            BusManager.getBus().post(connectEvent.setSuccess(false).setDisconnected(false));
        }

        @Override
        public void onDisconnect(boolean isActive) {
            // isActive is not passed on to subscribers.
            BusManager.getBus().post(connectEvent.setSuccess(false).setDisconnected(true));
        }
    };

    //写通道的回调：设备的应答从通知通道返回，这里只记录
    private final IBleCallback bleCallback = new IBleCallback() {
        @Override
        public void onSuccess(byte[] data, BluetoothGattChannel bluetoothGattChannel, BluetoothLeDevice bluetoothLeDevice) {
            ViseLog.i("callback success");
        }

        @Override
        public void onFailure(BleException exception) {
            ViseLog.i("callback fail:" + exception);
        }
    };

    //通知通道收到的数据
    private final IBleCallback receiveCallback = new IBleCallback() {
        @Override
        public void onSuccess(byte[] data, BluetoothGattChannel bluetoothGattChannel, BluetoothLeDevice bluetoothLeDevice) {
            // The bytes go out together with the device they came from.
            BusManager.getBus().post(notifyDataEvent.setData(data).setBluetoothLeDevice(bluetoothLeDevice));
        }

        @Override
        public void onFailure(BleException exception) {
            ViseLog.i("notify fail:" + exception);
        }
    };

    private BluetoothDeviceManager() {
    }

    /**
     * The outer null test skips the lock once created; the inner one stops two threads that both
     * saw null from each building one.
     */
    public static BluetoothDeviceManager getInstance() {
        if (instance == null) {
            synchronized (BluetoothDeviceManager.class) {
                if (instance == null) {
                    // ViseBle is initialised with the application context before the first
                    // instance exists, so KApp.onCreate must already have run.
                    ViseBle.getInstance().init(KApp.getInstance());
                    instance = new BluetoothDeviceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once; the outcome arrives later through connectCallback.
     */
    public void connect(BluetoothLeDevice bluetoothLeDevice) {
        ViseBle.getInstance().connect(bluetoothLeDevice, connectCallback);
    }

    public void disconnect(BluetoothLeDevice bluetoothLeDevice) {
        ViseBle.getInstance().disconnect(bluetoothLeDevice);
    }

    public boolean isConnected(BluetoothLeDevice bluetoothLeDevice) {
        return ViseBle.getInstance().isConnect(bluetoothLeDevice);
    }

    //绑定通道；通知通道的数据交给 receiveCallback
    public void bindChannel(BluetoothLeDevice bluetoothLeDevice, PropertyType propertyType, UUID serviceUUID,
                            UUID characteristicUUID, UUID descriptorUUID) {
        DeviceMirror deviceMirror = ViseBle.getInstance().getDeviceMirror(bluetoothLeDevice);
        if (deviceMirror == null) {
            return;
        }
        BluetoothGattChannel channel = new BluetoothGattChannel.Builder()
                .setBluetoothGatt(deviceMirror.getBluetoothGatt())
                .setPropertyType(propertyType)
                .setServiceUUID(serviceUUID)
                .setCharacteristicUUID(characteristicUUID)
                .setDescriptorUUID(descriptorUUID)
                .builder();
        // Every bound channel reports its operations to bleCallback, which only logs them.
        deviceMirror.bindChannel(bleCallback, channel);
        // Only notify and indicate channels also get receiveCallback, keyed by the channel's GATT
        // info key, so their incoming data becomes a NotifyDataEvent.
        if (propertyType == PropertyType.PROPERTY_NOTIFY || propertyType == PropertyType.PROPERTY_INDICATE) {
            deviceMirror.setNotifyListener(channel.getGattInfoKey(), receiveCallback);
        }
    }

    public void write(BluetoothLeDevice bluetoothLeDevice, byte[] data) {
        DeviceMirror deviceMirror = ViseBle.getInstance().getDeviceMirror(bluetoothLeDevice);
        // Data for a device without a mirror is dropped with no error.
        if (deviceMirror != null) {
            deviceMirror.writeData(data);
        }
    }

    public void registerNotify(BluetoothLeDevice bluetoothLeDevice, boolean isIndicate) {
        DeviceMirror deviceMirror = ViseBle.getInstance().getDeviceMirror(bluetoothLeDevice);
        if (deviceMirror != null) {
            deviceMirror.registerNotify(isIndicate);
        }
    }

    //断开所有设备并清空连接池
    public void clearBleResource() {
        ViseBle.getInstance().clear();
    }
}
