// Stand-in for ViseBle 2.x (not served here): BLE over android.bluetooth, only the members this app calls.
package com.vise.baseble.core;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.IBleCallback;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.common.BleConfig;
import com.vise.baseble.common.BleExceptionCode;
import com.vise.baseble.common.ConnectState;
import com.vise.baseble.common.PropertyType;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * One device's GATT connection: connects (with timeout and retries from ViseBle.config()),
 * discovers services, and writes, reads and (un)registers notifications on the bound channels.
 * Every callback runs on the main thread.
 */
@SuppressLint("MissingPermission")
public class DeviceMirror {
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BluetoothLeDevice bluetoothLeDevice;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt bluetoothGatt;
    private IConnectCallback connectCallback;
    private ConnectState connectState = ConnectState.CONNECT_INIT;
    private boolean isActiveDisconnect;
    private int connectRetryCount;

    private final Map<String, BluetoothGattChannel> writeChannels = new LinkedHashMap<>();
    private final Map<String, BluetoothGattChannel> readChannels = new LinkedHashMap<>();
    private final Map<String, BluetoothGattChannel> notifyChannels = new LinkedHashMap<>();
    private final Map<String, IBleCallback> bleCallbacks = new HashMap<>();
    private final Map<String, IBleCallback> receiveCallbacks = new HashMap<>();
    private final Map<String, Runnable> operateTimeouts = new HashMap<>();

    private final Runnable connectTimeout = new Runnable() {
        @Override
        public void run() {
            connectState = ConnectState.CONNECT_TIMEOUT;
            connectFailure(new BleException(BleExceptionCode.TIMEOUT, "connect timeout"));
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (gatt != bluetoothGatt) {
                        return;
                    }
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        gatt.discoverServices();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        if (connectState == ConnectState.CONNECT_SUCCESS) {
                            connectState = ConnectState.CONNECT_DISCONNECT;
                            close();
                            ViseBle.getInstance().getDeviceMirrorPool().removeDeviceMirror(DeviceMirror.this);
                            if (connectCallback != null) {
                                connectCallback.onDisconnect(isActiveDisconnect);
                            }
                        } else if (connectState == ConnectState.CONNECT_PROCESS) {
                            connectFailure(new BleException(BleExceptionCode.CONNECT_ERR, "gatt status " + status));
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (gatt != bluetoothGatt || connectState != ConnectState.CONNECT_PROCESS) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        handler.removeCallbacks(connectTimeout);
                        connectState = ConnectState.CONNECT_SUCCESS;
                        connectRetryCount = 0;
                        isActiveDisconnect = false;
                        if (connectCallback != null) {
                            connectCallback.onConnectSuccess(DeviceMirror.this);
                        }
                    } else {
                        connectFailure(new BleException(BleExceptionCode.GATT_ERR, "service discovery status " + status));
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            onOperateResult(writeChannels, characteristic, status, characteristic.getValue());
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            onOperateResult(readChannels, characteristic, status, characteristic.getValue());
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            onOperateResult(notifyChannels, descriptor.getCharacteristic(), status, descriptor.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            final byte[] value = characteristic.getValue();
            final UUID uuid = characteristic.getUuid();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (BluetoothGattChannel channel : notifyChannels.values()) {
                        IBleCallback receiver = receiveCallbacks.get(channel.getGattInfoKey());
                        if (receiver != null && channel.getCharacteristic() != null && uuid.equals(channel.getCharacteristic().getUuid())) {
                            receiver.onSuccess(value, channel, bluetoothLeDevice);
                        }
                    }
                }
            });
        }
    };

    public DeviceMirror(BluetoothLeDevice bluetoothLeDevice) {
        this.bluetoothLeDevice = bluetoothLeDevice;
    }

    /** Connects; the result comes to connectCallback, which also hears a later disconnect. */
    public synchronized void connect(IConnectCallback connectCallback) {
        this.connectCallback = connectCallback;
        connectRetryCount = 0;
        doConnect();
    }

    private void doConnect() {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        connectState = ConnectState.CONNECT_PROCESS;
        isActiveDisconnect = false;
        handler.removeCallbacks(connectTimeout);
        handler.postDelayed(connectTimeout, ViseBle.config().getConnectTimeout());
        BluetoothDevice device = bluetoothLeDevice.getDevice();
        bluetoothGatt = device.connectGatt(ViseBle.getInstance().getContext(), false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        if (bluetoothGatt == null) {
            connectFailure(new BleException(BleExceptionCode.CONNECT_ERR, "connectGatt returned null"));
        }
    }

    private void connectFailure(BleException exception) {
        handler.removeCallbacks(connectTimeout);
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        BleConfig config = ViseBle.config();
        if (connectRetryCount < config.getConnectRetryCount()) {
            connectRetryCount++;
            connectState = ConnectState.CONNECT_PROCESS;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (connectState == ConnectState.CONNECT_PROCESS && bluetoothGatt == null) {
                        doConnect();
                    }
                }
            }, config.getConnectRetryInterval());
            return;
        }
        connectState = ConnectState.CONNECT_FAILURE;
        ViseBle.getInstance().getDeviceMirrorPool().removeDeviceMirror(this);
        if (connectCallback != null) {
            connectCallback.onConnectFailure(exception);
        }
    }

    /** Binds a channel for its property type; bleCallback hears the results of operations on it. */
    public synchronized void bindChannel(IBleCallback bleCallback, BluetoothGattChannel channel) {
        if (channel == null) {
            return;
        }
        String key = channel.getGattInfoKey();
        if (bleCallback != null) {
            bleCallbacks.put(key, bleCallback);
        }
        PropertyType type = channel.getPropertyType();
        if (type == PropertyType.PROPERTY_WRITE) {
            writeChannels.put(key, channel);
        } else if (type == PropertyType.PROPERTY_READ) {
            readChannels.put(key, channel);
        } else if (type == PropertyType.PROPERTY_NOTIFY || type == PropertyType.PROPERTY_INDICATE) {
            notifyChannels.put(key, channel);
        }
    }

    public synchronized void unbindChannel(BluetoothGattChannel channel) {
        String key = channel.getGattInfoKey();
        bleCallbacks.remove(key);
        receiveCallbacks.remove(key);
        writeChannels.remove(key);
        readChannels.remove(key);
        notifyChannels.remove(key);
    }

    /** Writes data to every bound write channel. */
    public void writeData(final byte[] data) {
        for (final BluetoothGattChannel channel : writeChannels.values()) {
            runOperation(channel, new Operation() {
                @Override
                public boolean start() {
                    BluetoothGattCharacteristic characteristic = channel.getCharacteristic();
                    return characteristic != null && characteristic.setValue(data) && bluetoothGatt.writeCharacteristic(characteristic);
                }
            }, 0);
        }
    }

    /** Reads every bound read channel. */
    public void readData() {
        for (final BluetoothGattChannel channel : readChannels.values()) {
            runOperation(channel, new Operation() {
                @Override
                public boolean start() {
                    return channel.getCharacteristic() != null && bluetoothGatt.readCharacteristic(channel.getCharacteristic());
                }
            }, 0);
        }
    }

    /** Turns notifications (or indications) on for every bound notify channel. */
    public void registerNotify(boolean isIndicate) {
        setNotify(true, isIndicate);
    }

    public void unregisterNotify(boolean isIndicate) {
        setNotify(false, isIndicate);
    }

    private void setNotify(final boolean enable, final boolean isIndicate) {
        for (final BluetoothGattChannel channel : notifyChannels.values()) {
            runOperation(channel, new Operation() {
                @Override
                public boolean start() {
                    BluetoothGattCharacteristic characteristic = channel.getCharacteristic();
                    if (characteristic == null || !bluetoothGatt.setCharacteristicNotification(characteristic, enable)) {
                        return false;
                    }
                    BluetoothGattDescriptor descriptor = channel.getDescriptor() != null
                            ? channel.getDescriptor() : characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
                    if (descriptor == null) {
                        return false;
                    }
                    descriptor.setValue(!enable ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                            : isIndicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                            : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    return bluetoothGatt.writeDescriptor(descriptor);
                }
            }, 0);
        }
    }

    /** The receiver of the data that a notify channel (named by its gatt info key) delivers. */
    public synchronized void setNotifyListener(String key, IBleCallback bleCallback) {
        receiveCallbacks.put(key, bleCallback);
    }

    private interface Operation {
        boolean start();
    }

    /**
     * Starts an operation; when it cannot start or gets no answer within the operate timeout it is
     * tried again up to the operate retry count, then reported as failed.
     */
    private void runOperation(final BluetoothGattChannel channel, final Operation operation, final int attempt) {
        final String key = channel.getGattInfoKey();
        handler.removeCallbacks(removeTimeout(key));
        final boolean started = bluetoothGatt != null && operation.start();
        Runnable retry = new Runnable() {
            @Override
            public void run() {
                removeTimeout(key);
                BleConfig config = ViseBle.config();
                if (attempt < config.getOperateRetryCount()) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOperation(channel, operation, attempt + 1);
                        }
                    }, config.getOperateRetryInterval());
                } else {
                    IBleCallback callback = bleCallbacks.get(key);
                    if (callback != null) {
                        callback.onFailure(new BleException(started ? BleExceptionCode.TIMEOUT : BleExceptionCode.GATT_ERR,
                                (started ? "no answer for " : "cannot start operation on ") + key));
                    }
                }
            }
        };
        if (started) {
            synchronized (this) {
                operateTimeouts.put(key, retry);
            }
            handler.postDelayed(retry, ViseBle.config().getOperateTimeout());
        } else {
            handler.post(retry);
        }
    }

    private synchronized Runnable removeTimeout(String key) {
        Runnable timeout = operateTimeouts.remove(key);
        return timeout != null ? timeout : NO_OP;
    }

    private static final Runnable NO_OP = new Runnable() {
        @Override
        public void run() {
        }
    };

    private void onOperateResult(final Map<String, BluetoothGattChannel> channels, BluetoothGattCharacteristic characteristic,
                                 final int status, final byte[] value) {
        final UUID uuid = characteristic.getUuid();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (BluetoothGattChannel channel : channels.values()) {
                    if (channel.getCharacteristic() == null || !uuid.equals(channel.getCharacteristic().getUuid())) {
                        continue;
                    }
                    String key = channel.getGattInfoKey();
                    handler.removeCallbacks(removeTimeout(key));
                    IBleCallback callback = bleCallbacks.get(key);
                    if (callback == null) {
                        continue;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        callback.onSuccess(value, channel, bluetoothLeDevice);
                    } else {
                        callback.onFailure(new BleException(BleExceptionCode.GATT_ERR, "gatt status " + status));
                    }
                }
            }
        });
    }

    public synchronized boolean isConnected() {
        return connectState == ConnectState.CONNECT_SUCCESS;
    }

    public ConnectState getConnectState() {
        return connectState;
    }

    public BluetoothGatt getBluetoothGatt() {
        return bluetoothGatt;
    }

    public BluetoothLeDevice getBluetoothLeDevice() {
        return bluetoothLeDevice;
    }

    /** The app's own disconnect; connectCallback hears onDisconnect(true). */
    public synchronized void disconnect() {
        handler.removeCallbacks(connectTimeout);
        isActiveDisconnect = true;
        if (bluetoothGatt != null) {
            bluetoothGatt.disconnect();
        }
        if (connectState == ConnectState.CONNECT_PROCESS) {
            connectState = ConnectState.CONNECT_DISCONNECT;
        }
    }

    /** Releases the gatt and forgets every channel and callback. */
    public synchronized void close() {
        handler.removeCallbacksAndMessages(null);
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
        writeChannels.clear();
        readChannels.clear();
        notifyChannels.clear();
        bleCallbacks.clear();
        receiveCallbacks.clear();
        operateTimeouts.clear();
    }
}
