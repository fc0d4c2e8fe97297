/*
 * Drives the venue-device screens in Robolectric against the local server. The first test signs
 * in, readies a simulated BLE rig, and registers a product and an equipment entry for that rig. It
 * lets the scanner screen hand a QR result back to the charging screen so the rig connects, then
 * writes a paid order and checks the use-record list. The second builds the buy screen straight
 * from an intent extra and checks its labels and the payment dialog. All server, sign-in and BLE
 * setup is done before each activity is built, so the screens find it when they start.
 */
package com.vellevel.simulator.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.home.BLEChargingDeviceActivity;
import com.vellevel.simulator.activity.home.BleDeviceUseRecordActivity;
import com.vellevel.simulator.activity.home.QrCodeActivity;
import com.vellevel.simulator.activity.home.ScanQRBuyTicketActivity;
import com.vellevel.simulator.model.devicevo.CustomEquipmentVo;
import com.vellevel.simulator.standin.HomeApi;
import com.vellevel.simulator.standin.StandInServer;
import com.vellevel.simulator.widget.dialog.PaymentSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A pay-per-use device at a venue: found by its QR code and connected, the user's uses of venue devices, the
 * screen to buy a session. No screen of the app opens these any more, so the test opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargingDeviceTest {

    @Test
    public void aVenueDeviceIsConnectedByItsQrCodeAndTheUsesAreListed() {
        StandInServer server = TestServer.get();
        JsonObject user = TestServer.signIn();
        BleRig.phoneReady();
        // The scanner screen uses the camera, so the permission is granted before QrCodeActivity
        // is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        JsonObject product = HomeApi.addProduct(server, "C12", "VELLEVEL C12");
        BleRig rig = new BleRig("VELLEVEL C12", "AA:BB:CC:DD:EE:50");
        // The equipment record carries the rig's MAC, which is what ties the device found by the
        // QR code to this simulated rig.
        HomeApi.addEquip(server, "c4a5c4a5c4a5c4a5c4a5c4a5", "CHG0000050", rig.mac, product);

        Activity charging = Robolectric.buildActivity(BLEChargingDeviceActivity.class).setup().get();
        Screens.userWaits();
        charging.findViewById(R.id.iv_right_view).performClick();
        // The scanner is opened for a result, so the test takes that intent and later hands the
        // scanner's result back itself, since Robolectric does not pass results between
        // activities.
        Intent open = shadowOf(charging).getNextStartedActivityForResult().intent;
        assertEquals(QrCodeActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<QrCodeActivity> capture = Robolectric.buildActivity(QrCodeActivity.class, open).setup();
        QrCamera.show(capture.get(), "CS061CHG0000050");
        // Delivers the scanner's result code and data to the charging screen's onActivityResult,
        // as the system would after the scanner finishes.
        shadowOf(charging).receiveResult(open, shadowOf(capture.get()).getResultCode(), shadowOf(capture.get()).getResultIntent());
        BleRig.until(rig::connected);

        // a race the user bought at the venue (orders are made at the venue's counter, not in the app)
        JsonObject order = new JsonObject();
        // The order is tied to the signed-in user through customId, which is how it shows up in
        // that user's use records.
        order.add("customId", user.get("customId"));
        order.addProperty("payStatus", "2");
        JsonArray races = new JsonArray();
        JsonObject race = new JsonObject();
        race.addProperty("detailId", server.db.nextId());
        race.addProperty("name", "SIM GT");
        race.addProperty("equNumber", "A01");
        race.addProperty("forwardStartTime", "2026-01-03 10:00");
        // This useTime of 30 is the value later read from the row's total field.
        race.addProperty("useTime", 30);
        races.add(race);
        order.add("merchantOrderDetailVO", races);
        // Written straight into the server's table under the "orderId" key, since no app request
        // creates it.
        server.db.insert("merchantOrder", "orderId", order);
        Screens.userWaits();
        charging.findViewById(R.id.tv_device_use_record).performClick();
        Activity uses = TestServer.follow(charging);
        assertEquals(BleDeviceUseRecordActivity.class, uses.getClass());
        RecyclerView list = uses.findViewById(R.id.rlv_use_record);
        // The list is filled from the server in the background, so the test waits for its single
        // row before reading it.
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("SIM GT", Screens.text(Screens.row(list, 0), R.id.item_use_device_name));
        assertEquals("30", Screens.text(Screens.row(list, 0), R.id.item_use_device_total));
    }

    @Test
    public void theBuyScreenShowsTheDeviceAndThePaymentChoice() {
        TestServer.signIn();
        CustomEquipmentVo device = new CustomEquipmentVo();
        device.setName("VELLEVEL C12");
        device.setNumber("050");
        device.setSerialNum("CHG0000050");
        // The screen takes its device from the "equipmentVo" extra, so only the fields its header
        // shows are filled.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanQRBuyTicketActivity.class).putExtra("equipmentVo", device);
        Activity buy = Robolectric.buildActivity(ScanQRBuyTicketActivity.class, intent).setup().get();
        assertEquals("VELLEVEL C12", ((TextView) buy.findViewById(R.id.tv_device_name)).getText().toString());
        // The number is shown with the "NO：" prefix (full-width colon) in front of the value set
        // above.
        assertEquals("NO：050", ((TextView) buy.findViewById(R.id.tv_device_number)).getText().toString());
        // Taps the buy button of the first ticket row; getLatestDialog then returns the dialog
        // that tap opened.
        Screens.row(buy.findViewById(R.id.rlv_ticket_data), 0).findViewById(R.id.tv_buy_ticket).performClick();
        assertEquals(PaymentSelectDialog.class, ShadowDialog.getLatestDialog().getClass());
    }
}
