/*
 * Checks that the meter dashboards show telemetry sent by a GamePc over UDP multicast. The first
 * test points the phone's Wi-Fi at loopback and opens the meter page from the device tab. It
 * builds the dashboard from the intent the first IP row starts, waits for the app's hello on the
 * heartbeat port and answers it. It then resends a data packet until the speed label reads 123.
 * The second test builds the older dashboard directly, on another group and the default interface.
 * Each dashboard is torn down inside the try, while the GamePc socket is still open.
 */
package com.vellevel.simulator.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.uigame.GameMeterData1Activity;
import com.vellevel.simulator.activity.uigame.GameMeterDataActivity;
import com.vellevel.simulator.fragment.homeui.DeviceFragment;
import com.vellevel.simulator.fragment.homeui.MeterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

/** The live dashboard of the device tab's meter page: the game PC's telemetry arrives by UDP multicast. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void theDashboardShowsTheGamesTelemetry() throws Exception {
        Screens.freshProcess();
        TestServer.signIn();
        // the phone is on the PC's network; here that is this machine's loopback interface
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // Loopback is also the interface GamePc joins in its default mode, so the app and the PC
        // meet on the same interface.
        shadowOf(wifi).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.userWaits();
        // the meter page's tab (its bar is hidden in this version of the device tab)
        Screens.fragment(main, DeviceFragment.class).getView().findViewById(R.id.rl_item1).performClick();
        MeterFragment meter = Screens.fragment(main, MeterFragment.class);
        RecyclerView ips = meter.getView().findViewById(R.id.rlv_select_ip);
        // The group address the page starts with, which GamePc joins below.
        assertEquals("224.0.0.251", ((TextView) meter.getView().findViewById(R.id.edt_group_ip)).getText().toString());
        Screens.row(ips, 0).performClick();
        android.content.Intent open = shadowOf(main).getNextStartedActivity();
        // 6551 is the port the data packets are later sent to.
        assertEquals(6551, open.getIntExtra("receivePort", 0));

        try (GamePc pc = new GamePc("224.0.0.251")) {
            ActivityController<GameMeterDataActivity> dashboard = Robolectric.buildActivity(GameMeterDataActivity.class, open).setup();
            byte[] hello = null;
            // Up to 50 rounds: each heard call waits up to 200 ms of real time, and each elapse
            // moves app time by 100 ms, so the hello has 5000 ms of app time to appear.
            for (int i = 0; i < 50 && hello == null; i++) {
                hello = pc.heard(0x1001); // the app's hello, every 3 s until the game answers
                BleRig.elapse(100);
            }
            assertNotNull(hello);
            pc.answerHello();
            TextView speed = dashboard.get().findViewById(R.id.tv_num11);
            // The packet is resent on every poll, because a datagram sent before the dashboard
            // listens is simply lost. 123.4 is shown as "123", so the label drops the fraction.
            TestServer.await(() -> {
                try {
                    // One record under key 0xA5 holding 123.4f.
                    pc.sendData(6551, "AC", new int[]{0xA5}, new float[]{123.4f});
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return speed.getText().toString().equals("123");
            });
            // The activity is torn down while the GamePc socket is still open.
            dashboard.pause().stop().destroy();
        }
    }

    /**
     * The older dashboard (GameMeterData1Activity), which no screen opens any more: the game's data on its own group,
     * on the phone's default network.
     */
    @Test
    public void theOlderDashboardShowsTheGamesTelemetry() throws Exception {
        Screens.freshProcess();
        // false selects the default interface, with the loopback mode set so this machine hears
        // its own packets.
        try (GamePc pc = new GamePc("239.156.23.178", false)) {
            ActivityController<GameMeterData1Activity> dashboard = Robolectric.buildActivity(GameMeterData1Activity.class).setup();
            TextView speed = dashboard.get().findViewById(R.id.tv_speed_num);
            TextView gear = dashboard.get().findViewById(R.id.tv_gear_num);
            TestServer.await(() -> {
                try {
                    // Two records in one packet: 123.4 under key 215 and 3 under key 217.
                    pc.sendData(6551, "AC", new int[]{215, 217}, new float[]{123.4f, 3f});
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                return speed.getText().toString().equals("123");
            });
            // The gear value arrived in the same packet as the speed, so no separate wait is
            // needed.
            assertEquals("3", gear.getText().toString());
            dashboard.pause().stop().destroy();
        }
    }
}
