/*
 * Drives the tuning screen, opened through the Tuning helper with a simulated rig, to manage the
 * user's own configs. popup returns the latest PopupWindow shown in the app, and conf finds the
 * Tuning user's userEquipConf row by name; the tests check their results through these two
 * lookups. The tests save, rename and delete a config, and type over a full-length name in the
 * save dialog. They also put a saved config into a one-click slot kept in the app's local
 * database, and reset the rig to the product's factory settings.
 */
package com.vellevel.simulator.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.home.SimulatorParamSettActivity;
import com.vellevel.simulator.database.DBCipherManager;
import com.vellevel.simulator.database.DeviceParamConfig;
import com.vellevel.simulator.model.devicevo.CustomBasiceSettDataBean;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.devicevo.CustomSettDataBean;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequestV2;
import com.vellevel.simulator.standin.HomeApi;
import com.vellevel.simulator.utils.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The user's own parameter configs in the tuning screen: saved, renamed and deleted on the server. */
@RunWith(RobolectricTestRunner.class)
public class MyConfigsTest {

    static PopupWindow popup() {
        // Robolectric records popups on the application's shadow; this yields the game picker and
        // the row menus opened below.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static JsonObject conf(Tuning t, String name) {
        long me = t.user.get("customId").getAsLong();
        // Returns null when no row matches, which the delete check relies on.
        return t.server.db.first("userEquipConf", o -> o.get("customId").getAsLong() == me && o.get("confName").getAsString().equals(name));
    }

    @Test
    public void saveRenameAndDeleteAConfig() {
        Tuning t = new Tuning("AA:BB:CC:DD:EE:21");
        // Its gameId is compared with the saved config's gameId later on.
        JsonObject game = HomeApi.addGame(t.server, "Kart Racing Pro", 1); // a game no other test lists
        SimulatorParamSettActivity screen = t.open();
        BleRig.elapse(1100);
        // the games have come (the drawer's filter lists them)
        TestServer.await(() -> ((RecyclerView) screen.findViewById(R.id.rlv_game_info)).getAdapter().getItemCount() > 0);

        // save what the rig holds under a name and a game
        screen.findViewById(R.id.tv_param_save).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.edt_config_name)).setText("Street");
        save.findViewById(R.id.tv_game_name).performClick();
        // The game picker opens as a popup, not a dialog.
        View games = popup().getContentView();
        RecyclerView gameList = games.findViewById(R.id.rlv_game_view);
        // Every row is scanned because games from other tests on the shared server may be listed
        // too; the last match wins.
        int row = -1;
        for (int i = 0; i < gameList.getAdapter().getItemCount(); i++) {
            if (Screens.text(Screens.row(gameList, i), R.id.tv_name).equals("Kart Racing Pro")) {
                row = i;
            }
        }
        Screens.row(gameList, row).performClick();
        games.findViewById(R.id.tv_sure).performClick();
        // This tv_param_save is the dialog's own button, separate from the screen's button of the
        // same id.
        save.findViewById(R.id.tv_param_save).performClick();
        TestServer.await(() -> screen.getString(R.string.dialog_save).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = conf(t, "Street");
        // 60 and 900 are the values the rig held, since the save takes what the rig holds; the
        // reset test reads the same 60 under key 0x0a.
        assertEquals(60, saved.get("torque").getAsInt());
        assertEquals(900, saved.get("angle").getAsInt());
        assertEquals(game.get("gameId").getAsInt(), saved.get("gameId").getAsInt());
        assertEquals(t.product.get("productId").getAsInt(), saved.get("productId").getAsInt());

        // the drawer's list loads it
        screen.findViewById(R.id.rl_param_screen).performClick();
        screen.findViewById(R.id.tv_ensure).performClick();
        RecyclerView mine = screen.findViewById(R.id.rlv_my_param);
        TestServer.await(() -> mine.getAdapter().getItemCount() == 1);
        // Names are listed with a 1-based position prefix.
        assertEquals("1. Street", Screens.text(Screens.row(mine, 0), R.id.tv_config_name));

        // rename
        Screens.row(mine, 0).findViewById(R.id.rl_sett_view).performClick();
        // In the row menu, position 0 is rename here, 1 is delete and 2 is the one-click slot, as
        // the tests use them.
        Screens.row(popup().getContentView().findViewById(R.id.rlv_player_more), 0).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edt_content)).setText("Track day");
        rename.findViewById(R.id.tv_sure).performClick();
        TestServer.await(() -> screen.getString(R.string.rename_successful).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1. Track day", Screens.text(Screens.row(mine, 0), R.id.tv_config_name));
        // The confId is unchanged, so the rename updated the same row rather than creating a new
        // one.
        assertEquals(saved.get("confId"), conf(t, "Track day").get("confId"));

        // delete
        Screens.row(mine, 0).findViewById(R.id.rl_sett_view).performClick();
        Screens.row(popup().getContentView().findViewById(R.id.rlv_player_more), 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        TestServer.await(() -> mine.getAdapter().getItemCount() == 0);
        assertEquals(screen.getString(R.string.deleted_successfully), ShadowToast.getTextOfLatestToast());
        // conf returns null once the row is gone from the server.
        assertNull(conf(t, "Track day"));
    }

    /** At the 30-character limit of the save dialog's name, the user selects the whole name and types a new one over it. */
    @Test
    public void aNameAtTheLimitCanBeTypedOver() {
        Tuning t = new Tuning("AA:BB:CC:DD:EE:24");
        SimulatorParamSettActivity screen = t.open();
        screen.findViewById(R.id.tv_param_save).performClick();
        EditText name = ShadowDialog.getLatestDialog().findViewById(R.id.edt_config_name);
        name.setText("Street setup for the long trip");
        assertEquals(30, name.length());

        // Replacing the whole range with the 6 characters of "Street" leaves the field well under
        // its limit, so the new text is accepted.
        name.getText().replace(0, name.length(), "Street");
        assertEquals("Street", name.getText().toString());
    }

    @Test
    public void aConfigGoesIntoAOneClickSlotOnThePhone() {
        Tuning t = new Tuning("AA:BB:CC:DD:EE:22");
        // a config the user saved before
        CustomSettDataBean bean = new CustomSettDataBean();
        List<CustomBasiceSettDataBean> values = new ArrayList<>();
        for (int v : new int[]{11, 12, 13, 14, 15}) {
            // Five entries with values 11 to 15, each with 100 as its third argument.
            values.add(new CustomBasiceSettDataBean("", v, 100));
        }
        bean.setListCustomdata(values);
        bean.setListGamedata(values);
        // The rotate number is read back below as the angle of the locally stored config.
        bean.setRotateNumber(720);
        DeviceInfoRequestV2.getUserEquipConfSave(bean, "Rally", "VELLEVEL C12", 5, t.product.get("productId").getAsInt(), "", 0, 0);
        // The save request runs in the background; the server row must exist before the screen
        // loads its list.
        TestServer.await(() -> conf(t, "Rally") != null);
        SimulatorParamSettActivity screen = t.open();
        RecyclerView mine = screen.findViewById(R.id.rlv_my_param);
        TestServer.await(() -> mine.getAdapter().getItemCount() == 1);

        Screens.row(mine, 0).findViewById(R.id.rl_sett_view).performClick();
        Screens.row(popup().getContentView().findViewById(R.id.rlv_player_more), 2).performClick();
        Dialog slots = ShadowDialog.getLatestDialog();
        // Picks slot row 1; the local record's paramId of "1" below matches this index.
        Screens.row(slots.findViewById(R.id.rlv_content), 1).performClick();
        slots.findViewById(R.id.tv_sure).performClick();

        assertEquals(screen.getString(R.string.application_success), ShadowToast.getTextOfLatestToast());
        RecyclerView modes = screen.findViewById(R.id.rlv_basice_sett_mode);
        // The slot picked as row 1 appears at position 6 of the mode list.
        assertEquals("Rally", Screens.text(Screens.row(modes, 6), R.id.tv_mode_title));
        // kept in the app's own database under the slot's index
        List<DeviceParamConfig> kept = DBCipherManager.getInstance(screen).queryDataAll();
        assertEquals(1, kept.size());
        assertEquals("1", kept.get(0).getParamId());
        assertEquals("Rally", kept.get(0).getParamName());
        // The stored JSON parses as CustomEquipConfVO, and its angle is the 720 set as the rotate
        // number.
        assertEquals(720, GsonUtil.parseJsonToBean(kept.get(0).getParamJson(), CustomEquipConfVO.class).getAngle());
    }

    @Test
    public void resetPutsTheProductsFactorySettingsOnTheRig() {
        Tuning t = new Tuning("AA:BB:CC:DD:EE:23");
        JsonObject factory = new JsonObject();
        String[] names = {"torque", "damp", "friction", "inertia", "speed", "feedback", "filter", "filterStrength", "gameFriction", "gameSpring"};
        for (int i = 0; i < names.length; i++) {
            // Value i is 50 − 3i: i = 0 gives 50, i = 1 gives 47, i = 5 gives 35, the three values
            // asserted after the reset.
            factory.addProperty(names[i], 50 - 3 * i);
        }
        factory.addProperty("angle", 540);
        HomeApi.setProductConf(t.server, t.product, factory);
        SimulatorParamSettActivity screen = t.open();
        BleRig.elapse(1100);
        // Before the reset the rig still holds 60 under 0x0a.
        assertEquals(60, (int) t.rig.params.get(0x0a));

        // the reset asks once the product's factory settings have come
        TestServer.await(() -> {
            // Each poll taps again and checks the newest dialog's text, because before the factory
            // settings arrive the tap does not bring up the reset question.
            screen.findViewById(R.id.iv_right_view).performClick();
            Dialog asked = ShadowDialog.getLatestDialog();
            return asked != null && Screens.text(asked.getWindow().getDecorView(), R.id.tv_content).equals(screen.getString(R.string.reset_dailog_title));
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // The toast shows as soon as the reset is confirmed, before any rig time passes.
        assertEquals(screen.getString(R.string.reset_successfully), ShadowToast.getTextOfLatestToast());
        // Gives the rig 600 ms to receive the factory values.
        BleRig.elapse(600);
        assertEquals(540, (int) t.rig.params.get(0x64));
        // 50 and 47 are values 0 and 1 of the factory list; 35 is value 5.
        assertEquals(50, (int) t.rig.params.get(0x0a));
        assertEquals(47, (int) t.rig.params.get(0x0f));
        assertEquals(35, (int) t.rig.params.get(0x0c));
        assertEquals("540", ((TextView) screen.findViewById(R.id.tv_wheel_num)).getText().toString());
    }
}
