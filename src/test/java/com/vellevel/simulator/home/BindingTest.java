/*
 * Drives one bind from start to finish. A product, an unbound equipment record and a BLE rig with
 * the same chip id and MAC are set up, then a QR code whose serialNum ends in that equipment's
 * number is scanned, which leads to the binding screen. There the test asks for a code, tries a
 * wrong one, then uses the one the server stored for the user's mobile. Afterwards it reads the
 * object addEquip returned, expecting the server to have updated it in place, and uses it to build
 * the activation info screen.
 */
package com.vellevel.simulator.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.home.BLEDeviceActivationSucceedActivity;
import com.vellevel.simulator.activity.home.BLEDeviceBindingActivity;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.standin.HomeApi;
import com.vellevel.simulator.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Binding a new device to the user's phone: its QR code, the connection, the code sent to the phone, the bind. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Test
    public void aNewDeviceIsBoundToThePhoneWithTheCodeSentToIt() {
        StandInServer server = TestServer.get();
        JsonObject user = TestServer.signIn();
        Activity main = QrIdentifyTest.mainWithOldHome();
        JsonObject product = HomeApi.addProduct(server, "C12", "VELLEVEL C12");
        // The rig's name and MAC match the record added below, so the scanned device is one the
        // phone can connect to.
        BleRig rig = new BleRig("VELLEVEL C12", "AA:BB:CC:DD:EE:31");
        rig.chipId = "b1d0b1d0b1d0b1d0b1d0b1d0";
        JsonObject equip = HomeApi.addEquip(server, rig.chipId, "NEW0000031", rig.mac, product);

        QrIdentifyTest.scan(main, "https://www.qrlink.example/app/?serialNum=CS061NEW0000031&type=1");
        // The binding screen starts after scan returns, so the test waits until a start is queued
        // before following it.
        BleRig.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity binding = TestServer.follow(main);
        assertEquals(BLEDeviceBindingActivity.class, binding.getClass());
        assertEquals(main.getString(R.string.ble_device_nonactivated), ShadowToast.getTextOfLatestToast());
        // The shown number is the last four characters of the equipment number: "NEW0000031" gives
        // "0031".
        assertEquals("NO: 0031", ((TextView) binding.findViewById(R.id.tv_device_id)).getText().toString());
        assertEquals(user.get("mobile").getAsString(), ((TextView) binding.findViewById(R.id.tv_user_account)).getText().toString());

        Screens.userWaits();
        binding.findViewById(R.id.tv_send_code).performClick();
        TestServer.await(() -> binding.getString(R.string.verification_code_succeed).equals(ShadowToast.getTextOfLatestToast()));
        // Once a code has gone out, the send button stays disabled.
        assertFalse(binding.findViewById(R.id.tv_send_code).isEnabled());
        EditText code = binding.findViewById(R.id.edt_verif_code);
        code.setText("123");
        // Three digits are too few for a code, so the bind button stays off.
        assertFalse(binding.findViewById(R.id.tv_binding).isEnabled());
        // The code the server sent is read from its outbox, keyed by the user's mobile.
        String sent = server.db.outbox.get(user.get("mobile").getAsString());
        // a wrong code binds nothing
        code.setText(sent.startsWith("0") ? "111111" : "000000");
        Screens.userWaits();
        binding.findViewById(R.id.tv_binding).performClick();
        TestServer.await(() -> "Wrong code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(binding.isFinishing());
        assertFalse(equip.has("bindingMobile"));
        code.setText(sent);
        Screens.userWaits();
        binding.findViewById(R.id.tv_binding).performClick();
        // The binding screen closes itself on success, which is what marks the bind as done.
        TestServer.await(binding::isFinishing);

        assertEquals(binding.getString(R.string.ble_device_binding_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals(user.get("mobile").getAsString(), equip.get("bindingMobile").getAsString());
        // After the bind, the server's record carries activationStatus "0" and the phone is still
        // connected to the rig.
        assertEquals("0", equip.get("activationStatus").getAsString());
        assertTrue(rig.connected());

        // the activation info of the bound device (its opener, the older device settings of the mine part, is out of
        // the build: the screen is opened with the device's record as the server now holds it)
        Intent open = new Intent(binding, BLEDeviceActivationSucceedActivity.class)
                .putExtra("equipmentVo", new Gson().fromJson(equip, CustomEquipmentVo.class));
        // setup() takes the screen through create, start and resume, so its texts are filled from
        // the extra before they are read.
        Activity info = Robolectric.buildActivity(BLEDeviceActivationSucceedActivity.class, open).setup().get();
        assertEquals("Activated by：" + user.get("mobile").getAsString(), ((TextView) info.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("Activated on：" + equip.get("activationTime").getAsString(), ((TextView) info.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("Device number：049", ((TextView) info.findViewById(R.id.tv_decice_number)).getText().toString());
    }
}
