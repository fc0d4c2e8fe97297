/*
 * Sets up a signed-in user with a linked, server-known rig and opens its tuning screen from the
 * device home. The field initialisers sign in before the constructor body runs; the constructor
 * then readies the phone, registers the product and equipment, and saves the user's link through
 * the app's own request. It waits until the server holds that link, so open() finds the rig
 * listed. open() fills main and screen, which stay null until it runs.
 */
package com.vellevel.simulator.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.home.SimulatorParamSettActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.fragment.HomeFragment;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequestV2;
import com.vellevel.simulator.standin.HomeApi;
import com.vellevel.simulator.standin.StandInServer;

import org.robolectric.Robolectric;

/** The way to a rig's tuning screen: a signed-in user whose rig was linked before taps it on the device home. */
final class Tuning {
    final StandInServer server = TestServer.get();
    final JsonObject user = TestServer.signIn();
    final JsonObject product;
    final JsonObject equip;
    final BleRig rig;
    Activity main;
    Activity screen;

    Tuning(String mac) {
        BleRig.phoneReady();
        product = HomeApi.addProduct(server, "C12", "VELLEVEL C12");
        rig = new BleRig("VELLEVEL C12", mac);
        // For AA:BB:CC:DD:EE:20 the colons go, giving AABBCCDDEE20, whose first 12 characters are
        // all of it; the chip id becomes c12c12c12c12AABBCCDDEE20 and the serial CM12AABBCCDDEE20.
        rig.chipId = "c12c12c12c12" + mac.replace(":", "").substring(0, 12);
        equip = HomeApi.addEquip(server, rig.chipId, "CM12" + mac.replace(":", ""), mac, product);
        DeviceInfoRequestV2.getUserDeviceLinkSave(mac, "VELLEVEL C12", equip.get("number").getAsString(), equip.get("serialNum").getAsString(),
                "1", "1", rig.chipId, product.get("productId").getAsInt());
        long me = Long.parseLong(UserConfig.getUserId());
        // Waits until the server holds a userLink row for the signed-in user's id, so the home
        // list can show the rig.
        TestServer.await(() -> server.db.first("userLink", l -> l.get("customId").getAsLong() == me) != null);
    }

    /** Opens the main screen and taps the rig's row: the app looks it up, scans, connects and reads its chip id. */
    SimulatorParamSettActivity open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = Screens.fragment(main, HomeFragment.class).getView().findViewById(R.id.recycler_view);
        // Exactly one row, the linked rig.
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        Screens.row(list, 0).performClick();
        // Runs the rig's clock until a screen starts, which covers the lookup, the scan, the
        // connect and the chip-id read.
        BleRig.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        screen = TestServer.follow(main);
        assertEquals(SimulatorParamSettActivity.class, screen.getClass());
        return (SimulatorParamSettActivity) screen;
    }
}
