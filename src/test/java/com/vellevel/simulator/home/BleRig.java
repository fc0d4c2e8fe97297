package com.vellevel.simulator.home;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.vellevel.simulator.ble.BLEDataConfig;
import com.vise.baseble.ViseBle;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * A simulator rig on the phone's Bluetooth as Robolectric shadows it: it advertises under its name, accepts a
 * GATT connection with the app's service (write and notify characteristics), keeps the frames the app writes and
 * answers them in the app's protocol (fafb | code | length | payload | checksum | fcfd) from what it holds: its
 * chip id, firmware version and the parameter bytes that the app reads and sets.
 */
public final class BleRig {
    /**
     * The standard Client Characteristic Configuration descriptor, which a client writes to switch
     * on notifications.
     */
    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    final String name;
    final String mac;
    final BluetoothDevice device;
    final List<String> writes = new ArrayList<>();
    /** Chip id (12 bytes as 24 hex characters) answered to c3; null answers nothing. */
    String chipId = "0123456789ab0123456789ab";
    /**
     * Sent as the first byte of the a2 payload, followed by 00: 5 is answered as "0500".
     */
    public int version = 5;
    /** Parameter values by parameter id (the ids of BleVellevelConfig.ParamenterId, as ints). */
    final Map<Integer, Integer> params = new HashMap<>();
    /** Another device's protocol: the answer (hex frame) to a frame the app wrote, or null for none. */
    java.util.function.Function<byte[], String> responder;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic notify;

    /** Lets the app scan and connect: the permissions granted, Bluetooth and location on. */
    public static void phoneReady() {
        Screens.freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        // each test is a fresh phone, while the BLE stack's singleton lives on in the test JVM
        ViseBle.getInstance().clear();
        ViseBle.getInstance().init(app);
    }

    /** A rig that is switched on: it advertises under its name until a scan finds it. */
    public BleRig(String name, String mac) {
        this.name = name;
        this.mac = mac;
        // Looked up by MAC, so the scan result, the connection and the test all use this one
        // device.
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(name);
        // When the app connects to this device, accept runs and builds the services the app will
        // discover.
        shadow.setGattConnectionInterceptor(this::accept);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner())
                .addScanResult(new ScanResult(device, null, -50, System.nanoTime()));
        // by the ids the app writes them under: torque, damp, friction, inertia, speed; game feedback, filter,
        // filter strength, game friction, game spring; direction and wheel angle
        int[][] start = {{0x0a, 60}, {0x0f, 40}, {0x11, 30}, {0x10, 20}, {0x0d, 10}, {0x0c, 70}, {0x0b, 50},
                {0x13, 45}, {0x0e, 35}, {0x16, 25}, {0x12, 0}, {0x64, 900}};
        for (int[] p : start) {
            params.put(p[0], p[1]);
        }
    }

    private void accept(BluetoothGatt gatt) {
        this.gatt = gatt;
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        // The UUIDs come from the app's own BLE config, so the app finds the service and
        // characteristics it looks for.
        BluetoothGattService service = new BluetoothGattService(BLEDataConfig.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BLEDataConfig.WRITE_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(BLEDataConfig.READ_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        // The app's callback is kept. The wrapper below forwards every event to it and also sees
        // the writes.
        app = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                // Copied first, because the app's write callback may put the next frame into the
                // same characteristic.
                byte[] frame = characteristic.getValue().clone();
                app.onCharacteristicWrite(g, characteristic, status);
                received(frame);
            }
        });
        // Announced only once the services and callbacks are in place.
        shadow.notifyConnection(mac);
    }

    /** The rig is switched off: the link drops. */
    void powerOff() {
        ((ShadowBluetoothGatt) Shadow.extract(gatt)).notifyDisconnection(mac);
    }

    private void received(byte[] f) {
        String hex = hex(f);
        writes.add(hex);
        // A set responder replaces the built-in protocol completely, even when it answers nothing.
        if (responder != null) {
            String answer = responder.apply(f);
            if (answer != null) {
                notify(answer);
            }
            return;
        }
        // Anything shorter cannot hold the start, code, length, checksum and end bytes, so it gets
        // no answer.
        if (f.length < 6) {
            return;
        }
        int code = f[2] & 0xff;
        switch (code) {
            case 0xc3: // chip id
                if (chipId != null) {
                    send(0xa3, chipId);
                }
                break;
            case 0xc2: // firmware version
                send(0xa2, String.format("%02x00", version));
                break;
            case 0xc0: // power-on read of the basic (12 ids) or the assist (10 ids) parameters
                // Byte 3 of 0x13 asks for the basic set. The angle goes last as two bytes, high
                // first: 900 is sent as 0384.
                if ((f[3] & 0xff) == 0x13) {
                    int angle = params.get(0x64);
                    send(0xa1, b(0x0a) + b(0x0c) + b(0x0f) + b(0x11) + b(0x10) + b(0x0d) + b(0x0e) + b(0x0b) + b(0x13)
                            + b(0x16) + b(0x12) + String.format("%02x%02x", angle >> 8, angle & 0xff));
                } else {
                    send(0xa1, b(0x20) + b(0x21) + b(0x22) + b(0x23) + b(0x24) + b(0x25) + b(0x26) + b(0x27) + b(0x28) + b(0x29));
                }
                break;
            case 0x1a: // one setting: id, then one or two value bytes
                int id = f[4] & 0xff;
                // Frames of 10 bytes or more carry a two-byte value, high first (03 84 is 900);
                // shorter ones carry one byte.
                int value = f.length >= 10 ? (f[5] & 0xff) * 256 + (f[6] & 0xff) : f[5] & 0xff;
                params.put(id, value);
                // The echo has room for one value byte, so 900 is stored but echoed as ff.
                send(0x1a, String.format("%02x%02x", id, Math.min(value, 255)));
                break;
            case 0xcb: // all parameters at once, in the order of the firmware (6 or 12 values)
                int[] ids = (f[3] & 0xff) == 0x13
                        ? new int[]{0x0a, 0x0e, 0x0c, 0x10, 0x0d, 0x11, 0x0b, 0x13, 0x0f, 0x14, 0x15, 0x16}
                        : new int[]{0x0a, 0x0f, 0x0c, 0x10, 0x0d, 0x11};
                // The loop stops before the last three bytes (checksum and fcfd), so a short frame
                // sets only the ids it carries.
                for (int i = 0; i < ids.length && 4 + i < f.length - 3; i++) {
                    params.put(ids[i], f[4 + i] & 0xff);
                }
                send(0xab, "00");
                break;
            case 0xca:
                send(0xaa, "00");
                break;
            case 0xc8: // wheel centre set
                send(0xc8, "01");
                break;
            default:
                break;
        }
    }

    private String b(int id) {
        Integer v = params.get(id);
        // An id that was never set reads as 0. Only the low byte is sent, so 900 reads as 84.
        return String.format("%02x", v == null ? 0 : v & 0xff);
    }

    /** Sends a notification frame to the app. */
    void send(int code, String payload) {
        // The length byte counts the payload plus seven framing bytes. The checksum sums the
        // length and payload bytes only, keeping the low 8 bits. For example, code ab with payload
        // "00" gives fafbab080008fcfd.
        String body = String.format("%02x", payload.length() / 2 + 7) + payload;
        int sum = 0;
        for (int i = 0; i < body.length(); i += 2) {
            sum += Integer.parseInt(body.substring(i, i + 2), 16);
        }
        notify(String.format("fafb%02x", code) + body + String.format("%02x", sum & 0xff) + "fcfd");
    }

    void notify(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        notify.setValue(bytes);
        // Delivered at once on the calling thread, as if the device had notified.
        app.onCharacteristicChanged(gatt, notify);
    }

    /** The frames written with a code, oldest first. */
    List<String> written(int code) {
        List<String> out = new ArrayList<>();
        for (String w : writes) {
            // Hex characters 4-5 are byte 2, the code.
            if (w.length() >= 6 && Integer.parseInt(w.substring(4, 6), 16) == code) {
                out.add(w);
            }
        }
        return out;
    }

    boolean connected() {
        return gatt != null && ((ShadowBluetoothGatt) Shadow.extract(gatt)).isConnected();
    }

    static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte x : bytes) {
            s.append(String.format("%02x", x & 0xff));
        }
        return s.toString();
    }

    /** Lets the phone's clock run (50 ms at a time) until the condition holds, as the app's requests come back. */
    static void until(java.util.function.BooleanSupplier condition) {
        com.vellevel.simulator.TestServer.await(() -> {
            // The clock runs before each check, so even a condition that already holds sees at
            // least 50 ms pass.
            elapse(50);
            return condition.getAsBoolean();
        });
    }

    /** Lets the phone's clock run: the app's delayed steps (connect, channel binding, polls) happen. */
    static void elapse(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
