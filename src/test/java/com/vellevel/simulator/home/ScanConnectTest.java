package com.vellevel.simulator.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.home.BLEDeviceStateInfoActivity;
import com.vellevel.simulator.activity.home.QrCodeActivity;
import com.vellevel.simulator.activity.home.ScanDeviceActivity;
import com.vellevel.simulator.activity.home.ScanLinkDeviceActivity;
import com.vellevel.simulator.activity.home.SimulatorParamSettActivity;
import com.vellevel.simulator.fragment.HomeFragment;
import com.vellevel.simulator.standin.HomeApi;
import com.vellevel.simulator.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Adding a device: the scan finds the rig, the app connects, reads its chip id and looks the device up. */
@RunWith(RobolectricTestRunner.class)
public class ScanConnectTest {

    /**
     * The main path: a known rig is listed, connected and asked for its chip id, and its tuning
     * screen replaces the scan screen.
     */
    @Test
    public void scanFindsTheRigAndConnectOpensItsTuning() {
        StandInServer server = TestServer.get();
        TestServer.signIn();
        BleRig.phoneReady();
        BleRig rig = new BleRig("VELLEVEL C12", "AA:BB:CC:DD:EE:1F");
        JsonObject c12 = HomeApi.addProduct(server, "C12", "VELLEVEL C12");
        // The equipment record carries the rig's own chip id and mac, which is what lets the later
        // lookup find it.
        HomeApi.addEquip(server, rig.chipId, "CM12000031", rig.mac, c12);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Resets the app's tap throttle so the click below is not dropped.
        Screens.userWaits();
        Screens.fragment(main, HomeFragment.class).getView().findViewById(R.id.tv_add_device).performClick();
        Activity scan = TestServer.follow(main);
        assertEquals(ScanLinkDeviceActivity.class, scan.getClass());
        RecyclerView list = scan.findViewById(R.id.rlv_data_view);
        // Exactly one row, since only this rig is set up.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("VELLEVEL C12", Screens.text(Screens.row(list, 0), R.id.tv_device_name));
        // For serial CM12000031 the row expects NO：031, its last three digits, after a full-width
        // colon.
        assertEquals("NO：031", Screens.text(Screens.row(list, 0), R.id.tv_device_num));

        Screens.row(list, 0).findViewById(R.id.tv_device_link).performClick();
        // The clock is advanced in two steps so the connected state can be checked before the chip
        // id is asked; together the steps come to 1700 ms, the span the second test uses in one
        // step.
        BleRig.elapse(600);   // the connect step
        assertTrue(rig.connected());
        BleRig.elapse(1100);  // channels bound, then the chip id is asked
        // Exactly one write is recorded under 0xc3, so the request is sent once and not repeated.
        assertEquals(1, rig.written(0xc3).size());
        TestServer.await(() -> shadowOf(scan).peekNextStartedActivity() != null);

        Activity tuning = TestServer.follow(scan);
        assertEquals(SimulatorParamSettActivity.class, tuning.getClass());
        // The scan screen has closed itself once tuning opened.
        assertTrue(scan.isFinishing());
        assertEquals(tuning.getString(R.string.current_device) + "：VELLEVEL C12", ((TextView) tuning.findViewById(R.id.tv_device_name)).getText().toString());
    }

    /**
     * No equipment matches this rig's chip id, so the lookup finds nothing: the user sees the
     * no-device toast and the link is dropped.
     */
    @Test
    public void aRigTheServerDoesNotKnowIsToldAndDropped() {
        TestServer.signIn();
        BleRig.phoneReady();
        BleRig rig = new BleRig("VELLEVEL C12", "AA:BB:CC:DD:EE:2F");  // no equipment has its chip id

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.userWaits();
        Screens.fragment(main, HomeFragment.class).getView().findViewById(R.id.tv_add_device).performClick();
        Activity scan = TestServer.follow(main);
        Screens.row(scan.findViewById(R.id.rlv_data_view), 0).findViewById(R.id.tv_device_link).performClick();
        BleRig.elapse(1700);  // connected, channels bound, the chip id asked
        TestServer.await(() -> scan.getString(R.string.queried_no_device_info).equals(ShadowToast.getTextOfLatestToast()));
        // Runs the rig's clock until the link is gone, rather than for a fixed span.
        BleRig.until(() -> !rig.connected());
    }

    /** The older scan screen (from the older device home): it shows a device's state by its serial number's code, and connects. */
    @Test
    public void olderScanScreenShowsAScannedDevicesStateAndConnects() {
        StandInServer server = TestServer.get();
        JsonObject user = TestServer.signIn();
        Activity main = QrIdentifyTest.mainWithOldHome();
        BleRig rig = new BleRig("VELLEVEL C12", "AA:BB:CC:DD:EE:41");
        // A fixed chip id replaces the rig's default so that the equipment record below is keyed
        // on it.
        rig.chipId = "5ca05ca05ca05ca05ca05ca0";
        JsonObject c12 = HomeApi.addProduct(server, "C12", "VELLEVEL C12");
        JsonObject equip = HomeApi.addEquip(server, rig.chipId, "CM12000041", rig.mac, c12);
        equip.addProperty("agentName", "Velo Agent");  // the seller and the sale, as the backend's admin side records them
        // The sale time, the activation status and the signed-in user's mobile as the binding make
        // this the user's own sold device; the info screen checked below shows fields from this
        // record.
        equip.addProperty("payTime", "2026-01-02 10:00:00");
        equip.addProperty("activationStatus", "0");
        equip.add("bindingMobile", user.get("mobile"));

        // Throttle reset before tapping the older home's add button.
        Screens.userWaits();
        ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("old-home").getView().findViewById(R.id.iv_add_device).performClick();
        Activity scan = TestServer.follow(main);
        assertEquals(ScanDeviceActivity.class, scan.getClass());
        RecyclerView list = scan.findViewById(R.id.scan_rcv_device);
        // The older scan screen lists the rig as the simulated scan finds it, so rig time runs
        // until one row shows.
        BleRig.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("VELLEVEL C12", Screens.text(Screens.row(list, 0), R.id.item_scan_device_tv_1));

        // the device's serial number code, read by the camera
        Screens.userWaits();
        scan.findViewById(R.id.rl_sace_view).performClick();
        // The capture screen is started for a result; the plain queue of started screens holds the
        // same start, so it is drained as well and later peeks see only new screens.
        Intent open = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).getNextStartedActivity(); // the same start, as the plain list of started screens holds it
        ActivityController<QrCodeActivity> capture = Robolectric.buildActivity(QrCodeActivity.class, open).setup();
        // Plain serial text this time, not the link form that the home's scanner reads.
        QrCamera.show(capture.get(), "CM12000041");
        // Hands the capture screen's result code and intent back to the scan screen, as the system
        // would on return.
        shadowOf(scan).receiveResult(open, shadowOf(capture.get()).getResultCode(), shadowOf(capture.get()).getResultIntent());
        TestServer.await(() -> shadowOf(scan).peekNextStartedActivity() != null);
        Activity info = TestServer.follow(scan);
        assertEquals(BLEDeviceStateInfoActivity.class, info.getClass());
        assertEquals("VELLEVEL C12", ((TextView) info.findViewById(R.id.tv_text0)).getText().toString());
        assertEquals("CM12000041", ((TextView) info.findViewById(R.id.tv_text1)).getText().toString());
        assertEquals(info.getString(R.string.activated), ((TextView) info.findViewById(R.id.tv_text3)).getText().toString());
        assertEquals("Velo Agent", ((TextView) info.findViewById(R.id.tv_text5)).getText().toString());

        // when the search has ended (10 s), the user's own device, tapped: connected, looked up by its chip id, and tuned
        BleRig.elapse(10_000);
        // Tapping the row connects, looks the rig up by its chip id and opens tuning.
        Screens.row(list, 0).performClick();
        BleRig.until(() -> shadowOf(scan).peekNextStartedActivity() != null);
        assertTrue(rig.connected());
        Activity tuning = TestServer.follow(scan);
        assertEquals(SimulatorParamSettActivity.class, tuning.getClass());
        assertTrue(scan.isFinishing());
    }
}
