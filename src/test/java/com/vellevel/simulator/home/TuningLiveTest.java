package com.vellevel.simulator.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.home.BLEConfigInfoDetailsActivity;
import com.vellevel.simulator.activity.home.BLEDeviceParamSettingActivity;
import com.vellevel.simulator.activity.home.BLEHelpActivity;
import com.vellevel.simulator.activity.home.SimulatorParamSettActivity;
import com.vellevel.simulator.standin.HomeApi;
import com.vellevel.simulator.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The tuning screen reads the rig's parameters and writes the user's changes to it while connected. */
@RunWith(RobolectricTestRunner.class)
public class TuningLiveTest {

    @Test
    public void tuningShowsTheRigsValuesAndSetsNewOnes() {
        Tuning t = new Tuning("AA:BB:CC:DD:EE:20");
        SimulatorParamSettActivity screen = t.open();
        BleRig.elapse(1100); // the version answer starts the parameter poll after 1 s
        TextView wheel = screen.findViewById(R.id.tv_wheel_num);
        assertEquals("900", wheel.getText().toString());
        RecyclerView basics = screen.findViewById(R.id.rlv_basice_sett_data);
        // 60 and 40 are the rig's own values in the first two rows, read by the poll.
        assertEquals("60", Screens.text(Screens.row(basics, 0), R.id.tv_progress));
        assertEquals("40", Screens.text(Screens.row(basics, 1), R.id.tv_progress));

        // the user picks another wheel angle, and a preset torque
        screen.findViewById(R.id.tv_wheel_720).performClick();
        Screens.row(basics, 0).findViewById(R.id.tv_progress_num3).performClick();
        assertEquals(540, (int) t.rig.params.get(0x64));
        // The preset is written to the rig at once, without waiting for a poll.
        assertEquals(80, (int) t.rig.params.get(0x0a));
        BleRig.elapse(3100); // the next poll reads the rig back
        assertEquals("540", wheel.getText().toString());
        assertEquals("80", Screens.text(Screens.row(basics, 0), R.id.tv_progress));
        // the connection is on the user's device list
        TestServer.await(() -> "1".equals(t.server.db.first("userLink", l -> l.get("linkEquipId").getAsString().equals(t.rig.chipId)).get("linkStatus").getAsString()));
    }

    /** The user's own rig, known to the server, and its older tuning screen opened from the older home by its QR code. */
    private static Activity openOwnRig(Activity main, JsonObject user, JsonObject product, BleRig rig, String serial) {
        JsonObject equip = HomeApi.addEquip(TestServer.get(), rig.chipId, serial, rig.mac, product);
        // Not yet activated, and bound to this user's mobile and id, so the scan takes it as the
        // user's own device and opens its tuning screen.
        equip.addProperty("activationStatus", "0");
        equip.add("bindingMobile", user.get("mobile"));
        equip.add("customId", user.get("customId"));
        // The code's serialNum is "CS061" followed by the equipment's serial.
        QrIdentifyTest.scan(main, "https://www.qrlink.example/app/?serialNum=CS061" + serial + "&type=1");
        BleRig.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        return TestServer.follow(main);
    }

    /** The older tuning screen, reached from the older device home by the QR code of the user's own device. */
    @Test
    public void olderTuningScreenReadsTheRigAndOpensItsHelpAndAConfigsDetails() {
        StandInServer server = TestServer.get();
        JsonObject user = TestServer.signIn();
        Activity main = QrIdentifyTest.mainWithOldHome();
        JsonObject product = HomeApi.addProduct(server, "C12", "VELLEVEL C12");
        BleRig rig = new BleRig("VELLEVEL C12", "AA:BB:CC:DD:EE:42");
        // Set before openOwnRig, because addEquip registers the equipment under this chip id.
        rig.chipId = "01dc01dc01dc01dc01dc01dc";
        JsonObject game = HomeApi.addGame(server, "Automobilista 2", 1);

        Activity screen = openOwnRig(main, user, product, rig, "OLD0000042");
        assertEquals(BLEDeviceParamSettingActivity.class, screen.getClass());
        BleRig.elapse(1100);
        // The older screen shows the angle with a degree sign; the newer screen shows the bare
        // number.
        assertEquals("900°", ((TextView) screen.findViewById(R.id.tv_sb_rotate)).getText().toString());

        // what the rig holds, saved under a name and a game, then looked at in the list of the user's configs
        // (once the games have come: the drawer's game filter then shows all games)
        TestServer.await(() -> screen.getString(R.string.all_games).equals(((TextView) screen.findViewById(R.id.tv_game_name)).getText().toString()));
        // Each tap on this screen follows a userWaits, or it could be dropped as coming within 500
        // ms of the last one.
        Screens.userWaits();
        screen.findViewById(R.id.tv_save).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.save_ed)).setText("Old street");
        save.findViewById(R.id.tv_game_name).performClick();
        // The game list opens in a second dialog, so the latest dialog is now that list, not the
        // save dialog.
        RecyclerView games = ShadowDialog.getLatestDialog().findViewById(R.id.rlv_game_view);
        for (int i = 0; i < games.getAdapter().getItemCount(); i++) {
            if (Screens.text(Screens.row(games, i), R.id.tv_name).equals("Automobilista 2")) {
                Screens.row(games, i).performClick();
                break;
            }
        }
        save.findViewById(R.id.save_tv_sure).performClick();
        RecyclerView mine = screen.findViewById(R.id.rlv_config_file_data);
        TestServer.await(() -> mine.getAdapter().getItemCount() == 1);
        long me = user.get("customId").getAsLong();
        JsonObject saved = server.db.first("userEquipConf", o -> o.get("customId").getAsLong() == me && o.get("confName").getAsString().equals("Old street"));
        // 900 and 60 are the values the rig held, read by the poll.
        assertEquals(900, saved.get("angle").getAsInt());
        assertEquals(60, saved.get("torque").getAsInt());
        assertEquals(game.get("gameId").getAsInt(), saved.get("gameId").getAsInt());
        Screens.userWaits();
        screen.findViewById(R.id.iv_right_view).performClick();
        // Tapping a row in the drawer opens that config's details screen.
        Screens.row(mine, 0).performClick();
        Activity details = TestServer.follow(screen);
        assertEquals(BLEConfigInfoDetailsActivity.class, details.getClass());
        // The details screen shows the config's name in this view.
        assertEquals("Old street", ((TextView) details.findViewById(R.id.tv_ble_connected_state)).getText().toString());
        assertEquals("Automobilista 2", ((TextView) details.findViewById(R.id.tv_game_name)).getText().toString());
        assertEquals("900°", ((TextView) details.findViewById(R.id.tv_text)).getText().toString());

        // the screen's help
        Screens.userWaits();
        screen.findViewById(R.id.iv_right_view1).performClick();
        Activity help = TestServer.follow(screen);
        assertEquals(BLEHelpActivity.class, help.getClass());
        assertTrue(((TextView) help.findViewById(R.id.tv_help_text)).getText().toString().startsWith("Device Settings Help"));
    }

    /** On the older tuning screen a saved config is written to the rig while a preset level is chosen. */
    @Test
    public void olderTuningScreenWritesASavedConfigFromAPresetLevel() {
        StandInServer server = TestServer.get();
        JsonObject user = TestServer.signIn();
        Activity main = QrIdentifyTest.mainWithOldHome();
        JsonObject product = HomeApi.addProduct(server, "C12", "VELLEVEL C12");
        BleRig rig = new BleRig("VELLEVEL C12", "AA:BB:CC:DD:EE:43");
        rig.chipId = "01dc01dc01dc01dc01dc01dd";
        // a config the user saved before
        JsonObject rally = new JsonObject();
        rally.add("customId", user.get("customId"));
        rally.add("productId", product.get("productId"));
        rally.addProperty("confName", "Rally");
        for (String name : new String[]{"torque", "damp", "friction", "inertia", "speed", "feedback", "filter", "filterStrength", "gameFriction", "gameSpring"}) {
            // All ten values are 33 and the angle is 720, none of them what the rig or the preset
            // hold, so the final values can only come from this config.
            rally.addProperty(name, 33);
        }
        rally.addProperty("angle", 720);
        // Inserted straight into the server's table, so it is already there when the screen loads
        // the user's configs.
        server.db.insert("userEquipConf", "confId", rally);

        Activity screen = openOwnRig(main, user, product, rig, "OLD0000043");
        BleRig.elapse(1100);
        RecyclerView levels = screen.findViewById(R.id.rlv_config_title);
        // Scrolled first so that row 2 is laid out and can be tapped.
        levels.scrollToPosition(2);
        Screens.row(levels, 2).performClick();  // the highest preset level
        // Lets the preset's writes and a poll finish before the config is written.
        BleRig.elapse(2100);
        Screens.userWaits();
        screen.findViewById(R.id.iv_right_view).performClick();
        RecyclerView mine = screen.findViewById(R.id.rlv_config_file_data);
        TestServer.await(() -> mine.getAdapter().getItemCount() == 1);
        Screens.row(mine, 0).findViewById(R.id.tv_set_type).performClick();
        BleRig.elapse(3100);
        // 33 and 720 are the config's values, so the config was written over the chosen preset.
        assertEquals(33, (int) rig.params.get(0x0a));
        assertEquals(720, (int) rig.params.get(0x64));
    }
}
