/*
 * Covers the home fragment of MainActivity: linked-device rows, the banner, the product list,
 * deleting a link, and opening tuning from a row. Each test first seeds products, banners and link
 * records on the server. Links are made through the app's own save request and awaited in
 * server.db. MainActivity is built only after that, so the fragment's first load sees the seeded
 * data. The lists fill in the background, so every row check waits with TestServer.await first.
 */
package com.vellevel.simulator.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.home.SimulatorParamSettActivity;
import com.google.gson.JsonObject;
import com.vellevel.simulator.config.AppConfig;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.fragment.HomeFragment;
import com.vellevel.simulator.network.bledevice.DeviceInfoRequestV2;
import com.vellevel.simulator.standin.HomeApi;
import com.vellevel.simulator.standin.StandInServer;
import com.vellevel.simulator.widget.dialog.GeneralBlackDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The device tab: the linked devices, the banner and the product list. */
@RunWith(RobolectricTestRunner.class)
public class DeviceHomeTest {

    @Test
    public void homeShowsLinkedDevicesBannerAndProducts() {
        Screens.freshProcess();
        StandInServer server = TestServer.get();
        TestServer.signIn();
        // Without this, a list left by an earlier test would stand in for the fetch and the size
        // check below would read those entries.
        AppConfig.getListProductInfo().clear(); // as on a fresh start: the home fetches the products once
        int c12 = HomeApi.addProduct(server, "C12", "VELLEVEL C12").get("productId").getAsInt();
        HomeApi.addProduct(server, "WB15", "VELLEVEL WB15");
        HomeApi.addProduct(server, "C5", "VELLEVEL C5");
        // Banners are added in reverse sort order (2, then 1), so the first-page check shows
        // ordering by sort, not by insertion.
        HomeApi.addBanner(server, 2, server.url("cos/b2.png"), "https://shop.example/second", 2);
        HomeApi.addBanner(server, 2, server.url("cos/b1.png"), "https://shop.example/first", 1);
        // the device was connected before: the tuning screen saved its link record
        DeviceInfoRequestV2.getUserDeviceLinkSave("AA:BB:CC:00:11:22", "Rig", "CC0011", "CM120001", "1", "1", "0123456789ab0123456789ab", c12);
        // The save request runs in the background, so the screen is built only once the userLink
        // row exists.
        TestServer.await(() -> !server.db.table("userLink").isEmpty());

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = Screens.fragment(main, HomeFragment.class);
        RecyclerView list = home.getView().findViewById(R.id.recycler_view);
        // Waits for both the single link row and the product list, which ends with 2 of the 3
        // products added (C12 and WB15, not C5).
        TestServer.await(() -> list.getAdapter().getItemCount() == 1 && AppConfig.getListProductInfo().size() == 2);

        View row = Screens.row(list, 0);
        // The row shows the product name followed by the link's own name in parentheses.
        assertEquals("VELLEVEL C12 (Rig)", Screens.text(row, R.id.tv_device_name));
        assertEquals("NO：CC0011", Screens.text(row, R.id.tv_device_num));
        // only the products the tuning screens know stay in the app's list
        assertEquals("C12", AppConfig.getListProductInfo().get(0).getTitle());
        assertEquals("WB15", AppConfig.getListProductInfo().get(1).getTitle());
        // the banner starts at the lowest sort and opens its link
        View banner = home.getView().findViewById(R.id.xbanner_view);
        // The banner's first child is a ViewPager whose adapter is set only once the banner data
        // has loaded.
        TestServer.await(() -> ((ViewPager) ((ViewGroup) banner).getChildAt(0)).getAdapter() != null);
        Screens.bannerPage(banner).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://shop.example/first", opened.getDataString());
    }

    @Test
    public void swipedRowDeletesTheLinkRecord() {
        Screens.freshProcess();
        StandInServer server = TestServer.get();
        TestServer.signIn();
        int c12 = HomeApi.addProduct(server, "C12", "VELLEVEL C12").get("productId").getAsInt();
        DeviceInfoRequestV2.getUserDeviceLinkSave("AA:BB:CC:00:11:01", "Old", "CC1101", "CM1201", "1", "1", "0123456789ab0123456789a1", c12);
        DeviceInfoRequestV2.getUserDeviceLinkSave("AA:BB:CC:00:11:02", "New", "CC1102", "CM1202", "1", "1", "0123456789ab0123456789a2", c12);
        // The signed-in user's id, used to count only this user's links.
        long me = Long.parseLong(UserConfig.getUserId());
        TestServer.await(() -> server.db.find("userLink", l -> l.get("customId").getAsLong() == me).size() == 2);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = Screens.fragment(main, HomeFragment.class).getView().findViewById(R.id.recycler_view);
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        // Remembers the number row 0 showed, so after the delete the remaining record can be shown
        // to be the other one.
        String first = Screens.text(Screens.row(list, 0), R.id.tv_device_num);

        // The delete button is tapped directly, without performing the swipe.
        Screens.row(list, 0).findViewById(R.id.tv_delete).performClick();
        GeneralBlackDialog dialog = (GeneralBlackDialog) ShadowDialog.getLatestDialog();
        dialog.getTv_sure().performClick();
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);

        assertEquals(main.getString(R.string.deleted_successfully), ShadowToast.getTextOfLatestToast());
        List<JsonObject> left = server.db.find("userLink", l -> l.get("customId").getAsLong() == me);
        assertEquals(1, left.size());
        // The remaining record is not the one row 0 showed, so that row's link was the one
        // deleted, and the list now shows the survivor.
        assertNotEquals(first, "NO：" + left.get(0).get("linkNum").getAsString());
        assertEquals("NO：" + left.get(0).get("linkNum").getAsString(), Screens.text(Screens.row(list, 0), R.id.tv_device_num));
    }

    @Test
    public void aRigLinkedWithoutItsEquipmentIdOpensItsTuning() {
        StandInServer server = TestServer.get();
        TestServer.signIn();
        BleRig.phoneReady();
        BleRig rig = new BleRig("VELLEVEL C12", "AA:BB:CC:DD:EE:3F");
        int c12 = HomeApi.addProduct(server, "C12", "VELLEVEL C12").get("productId").getAsInt();
        // linked before its equipment id was known: the record has the MAC and number only
        DeviceInfoRequestV2.getUserDeviceLinkSave(rig.mac, "VELLEVEL C12", "063", "", "2", "1", "", c12);
        TestServer.await(() -> !server.db.table("userLink").isEmpty());

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = Screens.fragment(main, HomeFragment.class).getView().findViewById(R.id.recycler_view);
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        Screens.row(list, 0).performClick();
        // Advances the rig with BleRig.until until the row's tap has queued an activity start.
        BleRig.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        // follow builds the activity that was started, which must be the tuning screen.
        assertEquals(SimulatorParamSettActivity.class, TestServer.follow(main).getClass());
    }
}
