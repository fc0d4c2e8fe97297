package com.vellevel.simulator.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.home.ScanLinkDeviceActivity;
import com.vellevel.simulator.activity.home.SimulatorParamSettActivity;
import com.vellevel.simulator.fragment.HomeFragment;
import com.vellevel.simulator.standin.HomeApi;
import com.vellevel.simulator.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Adding a device: the scan finds the rig, the app connects, reads its chip id and looks the device up. */
@RunWith(RobolectricTestRunner.class)
public class ScanConnectTest {

    @Test
    public void scanFindsTheRigAndConnectOpensItsTuning() {
        StandInServer server = TestServer.get();
        TestServer.signIn();
        BleRig.phoneReady();
        BleRig rig = new BleRig("VELLEVEL C12", "AA:BB:CC:DD:EE:1F");
        JsonObject c12 = HomeApi.addProduct(server, "C12", "VELLEVEL C12");
        HomeApi.addEquip(server, rig.chipId, "CM12000031", rig.mac, c12);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.fragment(main, HomeFragment.class).getView().findViewById(R.id.tv_add_device).performClick();
        Activity scan = TestServer.follow(main);
        assertEquals(ScanLinkDeviceActivity.class, scan.getClass());
        RecyclerView list = scan.findViewById(R.id.rlv_data_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("VELLEVEL C12", Screens.text(Screens.row(list, 0), R.id.tv_device_name));
        assertEquals("NO：031", Screens.text(Screens.row(list, 0), R.id.tv_device_num));

        Screens.row(list, 0).findViewById(R.id.tv_device_link).performClick();
        BleRig.elapse(600);   // the connect step
        assertTrue(rig.connected());
        BleRig.elapse(1100);  // channels bound, then the chip id is asked
        assertEquals(1, rig.written(0xc3).size());
        TestServer.await(() -> shadowOf(scan).peekNextStartedActivity() != null);

        Activity tuning = TestServer.follow(scan);
        assertEquals(SimulatorParamSettActivity.class, tuning.getClass());
        assertTrue(scan.isFinishing());
        assertEquals(tuning.getString(R.string.current_device) + "：VELLEVEL C12", ((TextView) tuning.findViewById(R.id.tv_device_name)).getText().toString());
    }
}
