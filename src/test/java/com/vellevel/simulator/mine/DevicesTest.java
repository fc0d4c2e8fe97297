/*
 * Drives the device-management screens end to end against the in-process server. It seeds a
 * product, three devices and a firmware row, binds two of the devices to the signed-in user
 * through the app's own request, then opens the list from the Mine drawer. The same list activity
 * is reused for unbinding, two QR scans and opening a device's settings, so each launch must be
 * popped from its started-activity queue before the next await peeks at it. The scan helper hands
 * back a scanner result directly instead of running the camera screen.
 */
package com.vellevel.simulator.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.home.BLEDeviceBindingActivity;
import com.vellevel.simulator.activity.home.QrCodeActivity;
import com.vellevel.simulator.activity.home.ScanResultErrorActivity;
import com.vellevel.simulator.activity.mine.ble.BleDeviceSettingActivity;
import com.vellevel.simulator.activity.mine.ble.BleEquipmentManageActivity;
import com.vellevel.simulator.activity.mine.ble.FirmwareUpgradeActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.home.BleRig;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequestV2;
import com.vellevel.simulator.standin.HomeApi;
import com.vellevel.simulator.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** My devices, from the Mine tab's drawer: the list, unbinding, adding one by its QR code, and its settings. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest extends MineTest {

    @Test
    public void devicesListUnbindScanAndSettings() {
        // The phone's Bluetooth side is made ready before any server or screen work, ahead of the
        // settings step that finds a device over it.
        BleRig.phoneReady();
        StandInServer server = TestServer.get();
        TestServer.signIn();
        // Made at the factory.
        JsonObject c12 = HomeApi.addProduct(server, "C12", "VELLEVEL C12");
        // wheel and spare are bound below, while boxed stays unbound so that its serial can later
        // be scanned as a new device.
        JsonObject wheel = HomeApi.addEquip(server, "0123456789ab01234567aa01", "CM12000031", "AA:BB:CC:DD:EE:1F", c12);
        JsonObject spare = HomeApi.addEquip(server, "0123456789ab01234567aa02", "CM12000032", "AA:BB:CC:DD:EE:20", c12);
        JsonObject boxed = HomeApi.addEquip(server, "0123456789ab01234567aa03", "CM12000033", "AA:BB:CC:DD:EE:21", c12);
        JsonObject firmware = new JsonObject();
        firmware.addProperty("edition", "2.1.0");
        firmware.addProperty("upgradefile", "https://firmware.example/c12-2.1.0.bin");
        server.db.table("firmware").add(firmware);
        // Each binding is awaited by polling until the server has written a customId onto that
        // device's record, so the list opens with exactly two bound devices.
        for (JsonObject e : new JsonObject[]{wheel, spare}) {
            DeviceInfoRequestV2.getEqidBinding(UserConfig.getToken(), e.get("eqId").getAsInt(), 1);
            TestServer.await(() -> e.has("customId"));
        }

        MainActivity main = Screens.mineTab();
        Screens.tap(main, R.id.iv_more);
        Screens.tap(main, R.id.rl_device_manage);
        BleEquipmentManageActivity manage = Screens.next(main, BleEquipmentManageActivity.class);
        RecyclerView list = manage.findViewById(R.id.equipment_rcv);
        TestServer.await(() -> Screens.rows(list).size() == 2);
        // The list shows the last three digits of each serial after a full-width colon, so
        // CM12000031 becomes NO：031; the settings screen further down uses an ASCII colon instead.
        assertEquals(Arrays.asList("NO：031", "NO：032"), Screens.column(list, R.id.tv_device_id));

        // Unbinding the second device: a first thought better of, then done.
        Screens.tap(Screens.rows(list).get(1).findViewById(R.id.tv_unbundle));
        // The cancel tap must leave both rows in place; the confirmed second try then drops the
        // list to one row and removes customId from spare's record.
        Screens.tap(Screens.dialog().findViewById(R.id.tv_cancel));
        Screens.tap(Screens.rows(list).get(1).findViewById(R.id.tv_unbundle));
        Screens.tap(Screens.dialog().findViewById(R.id.tv_sure));
        TestServer.await(() -> Screens.rows(list).size() == 1);
        assertEquals(manage.getString(R.string.unbundle_succeed), ShadowToast.getTextOfLatestToast());
        assertFalse(spare.has("customId"));

        // Adding by the QR code on the box; a code that is no device's shows the error page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The first scan carries boxed's serial, which the server knows but no user has bound, and
        // it leads to the binding screen; the second scan is plain text that matches no device.
        scan(manage, "https://www.qrlink.example/app/?serialNum=CM12000033&type=1");
        TestServer.await(() -> shadowOf(manage).peekNextStartedActivity() != null);
        // getNextStartedActivity pops the binding intent, so the peek after the second scan can
        // only see the error page's launch.
        Intent binding = shadowOf(manage).getNextStartedActivity();
        assertEquals(BLEDeviceBindingActivity.class.getName(), binding.getComponent().getClassName());
        scan(manage, "hello");
        TestServer.await(() -> shadowOf(manage).peekNextStartedActivity() != null);
        assertEquals(ScanResultErrorActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());

        // The device's settings: found and connected over Bluetooth, renamed, and its firmware page.
        BleRig rig = new BleRig("VELLEVEL C12", "AA:BB:CC:DD:EE:1F");
        // The rig is built with wheel's product name and address, so the settings screen connects
        // to it, and it reports version 7, which is shown as v.7.
        rig.version = 7;
        Screens.tap(Screens.rows(list).get(0));
        // Each poll advances the main looper by 100 ms so that delayed Bluetooth scan and connect
        // steps queued on it get to run; without idling, the settings screen would not be started.
        TestServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(manage).peekNextStartedActivity() != null;
        });
        BleDeviceSettingActivity settings = Screens.next(manage, BleDeviceSettingActivity.class);
        assertEquals("v.7", Screens.text(settings, R.id.tv_version_code));
        assertEquals("NO:031", Screens.text(settings, R.id.tv_device_id));
        // Renaming goes through a dialog, then the new title is awaited on screen and checked on
        // wheel's server record.
        Screens.tap(settings, R.id.tv_edt_flag);
        ((EditText) Screens.dialog().findViewById(R.id.edt_content)).setText("Living room");
        Screens.tap(Screens.dialog().findViewById(R.id.tv_sure));
        TestServer.await(() -> Screens.text(settings, R.id.tv_device_title).equals("Living room"));
        assertEquals("Living room", wheel.get("name").getAsString());

        Screens.tap(settings, R.id.rl_firmware_upgrade);
        FirmwareUpgradeActivity upgrade = Screens.next(settings, FirmwareUpgradeActivity.class);
        // The upgrade page reads the firmware row seeded at the start, showing its upgradefile as
        // the link and a version label ending in its edition.
        TestServer.await(() -> Screens.text(upgrade, R.id.tv_link_text).equals("https://firmware.example/c12-2.1.0.bin"));
        assertTrue(Screens.text(upgrade, R.id.tv_update_version).endsWith("2.1.0"));
    }

    /** The add button opens the scanner, which hands back the text of the code it read. */
    private static void scan(Activity manage, String text) {
        Screens.tap(manage, R.id.tv_right_view);
        ShadowActivity.IntentForResult scanner = shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(QrCodeActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // A launch for result is also recorded in the plain started-activity queue, and popping it
        // here keeps the callers' later peeks from seeing the scanner instead of the screen opened
        // from the result.
        shadowOf(manage).getNextStartedActivity();
        // The scanned text goes back under SCAN_RESULT with RESULT_OK, matched to the scanner's
        // request by its intent.
        shadowOf(manage).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
    }
}
