package com.vellevel.simulator.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.material.navigation.NavigationView;
import com.vellevel.simulator.R;

import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.gtble.gtactivity.CustomCaptureActivity;
import com.vellevel.simulator.gtble.gtactivity.GTAcceleratorInitActivity;
import com.vellevel.simulator.gtble.gtactivity.DeviceScanActivity;
import com.vellevel.simulator.gtble.gtactivity.HelpActivity;
import com.vellevel.simulator.gtble.gtactivity.LauncherActivity;
import com.vellevel.simulator.gtble.gtactivity.LanguageActivity;
import com.vellevel.simulator.gtble.gtactivity.MacAddressActivity;
import com.vellevel.simulator.gtble.gtactivity.SettingActivity;
import com.vellevel.simulator.gtble.gtactivity.SelectModeActivity;
import com.vellevel.simulator.gtble.gtconfig.UserConfig;
import com.vellevel.simulator.gtble.ui.VerifyPwdCodeView;
import com.vise.baseble.model.BluetoothLeDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The throttle accelerator (gtble): entered with a scanned WIND BOOSTER, it connects and takes the booster's state;
 * its settings. The app's own screens open its entry (GTAcceleratorInitActivity) nowhere any more, so the test does.
 */
@RunWith(RobolectricTestRunner.class)
public class AcceleratorTest {

    /** The booster's power-on state (0xF1): skill 0, mode 3 at level 5, English, unlocked, the dial style. */
    static final String POWER_ON = "fafbf10a0100" + "0000" + "0" + "0" + "3" + "5" + "000000" + "1" + "0" + "0" + "0" + "0" + "2" + "0000" + "fcfd";

    BleRig booster;

    /** The accelerator's mode screen, entered with the scanned booster and connected to it. */
    Activity connectedSelectMode() {
        // Only its side effect is needed here; the returned server is not kept.
        TestServer.get();
        BleRig.phoneReady();
        booster = new BleRig("WIND BOOSTER", "AA:BB:CC:DD:EE:5A");
        // the booster answers the app's power-on request (fafb 01 01 ...) with its state
        booster.responder = f -> f.length > 3 && f[2] == 0x01 ? POWER_ON : null;

        BluetoothLeDevice scanned = new BluetoothLeDevice(booster.device, -50, null, System.currentTimeMillis());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GTAcceleratorInitActivity.class).putExtra("BLEDevice", scanned);
        Activity init = Robolectric.buildActivity(GTAcceleratorInitActivity.class, intent).setup().get();
        // The scanned booster's number is stored before the mode screen opens.
        assertEquals("0090", UserConfig.getMacAddress());
        Intent next = shadowOf(init).getNextStartedActivity();
        assertEquals(SelectModeActivity.class.getName(), next.getComponent().getClassName());
        // the screen's window gets the focus, which plays the dial's opening, after which it connects
        Activity select = Robolectric.buildActivity(SelectModeActivity.class, next).setup().windowFocusChanged(true).get();

        // until lets the clock run, because the connection is made in delayed steps after the
        // opening.
        BleRig.until(booster::connected);
        return select;
    }

    @Test
    public void theAcceleratorConnectsAndTakesTheBoostersState() throws Exception {
        Activity select = connectedSelectMode();
        // Mode 3 comes from the POWER_ON answer, so this waits until that answer has been taken.
        BleRig.until(() -> UserConfig.getNowAccMode() == 3);
        // 1 is English in POWER_ON. Choosing Chinese below turns it into 0.
        assertEquals(1, UserConfig.getLanguage());
        assertEquals(2, UserConfig.getStyle());
        assertEquals(0, UserConfig.getLock());
        // The first frame the app writes is the power-on request, code 01.
        assertEquals("fafb0101", booster.writes.get(0).substring(0, 8));

        // the drawer's settings: the language goes to the booster; the terms and the privacy policy are the app's pages
        ((NavigationView) select.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_setting, 0);
        // The settings screen is started for a result in a later step, so the test waits for it.
        BleRig.until(() -> shadowOf(select).peekNextStartedActivityForResult() != null);
        Activity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(select).getNextStartedActivityForResult().intent).setup().get();
        settings.findViewById(R.id.rl_setting_language).performClick();
        Activity language = TestServer.follow(settings);
        assertEquals(LanguageActivity.class, language.getClass());
        language.findViewById(R.id.rl_chinese).performClick();
        assertEquals(0, UserConfig.getLanguage());
        String sent = booster.writes.get(booster.writes.size() - 1);
        assertEquals("fafb0201", sent.substring(0, 8));
        // Hex characters 20-21 are byte 10 of the frame.
        assertEquals("00", sent.substring(20, 22)); // the language field of the configuration
        // Each pair holds the row to tap and 0 for the terms or 1 for the privacy policy.
        for (int[] page : new int[][]{{R.id.rl_terms, 0}, {R.id.rl_privacy, 1}}) {
            settings.findViewById(page[0]).performClick();
            Activity shown = TestServer.follow(settings);
            ViewGroup container = shown.findViewById(R.id.web_view_container);
            // The WebView is the container's last child.
            String url = shadowOf((WebView) container.getChildAt(container.getChildCount() - 1)).getLastLoadedUrl();
            String asset = url.substring("file:///android_asset/".length());
            assertEquals(page[1] == 0 ? "terms.html" : "privacy_policy.html", asset);
            try (InputStream in = shown.getAssets().open(asset)) {
                // The asset must exist and hold an HTML heading, not just be named.
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>"));
            }
        }
    }

    @Test
    public void anotherDeviceNumberLetsGoOfThisBooster() {
        // a phone on vibrate: the app plays no sound when the link drops
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        Activity select = connectedSelectMode();
        ((NavigationView) select.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.menu_mac_address, 0);
        // An array, because a local that the lambda reassigns would not be effectively final.
        Intent[] started = new Intent[1];
        BleRig.until(() -> {
            // Every queued start is drained, and the last one that opens MacAddressActivity is
            // kept.
            for (Intent i = shadowOf(select).getNextStartedActivity(); i != null; i = shadowOf(select).getNextStartedActivity()) {
                started[0] = MacAddressActivity.class.getName().equals(i.getComponent().getClassName()) ? i : started[0];
            }
            return started[0] != null;
        });
        Intent open = started[0];
        Activity mac = Robolectric.buildActivity(MacAddressActivity.class, open).setup().get();
        VerifyPwdCodeView number = mac.findViewById(R.id.pv_mac_password);
        // a number of other than four digits is refused on the page
        number.setText("12");
        mac.findViewById(R.id.fab_mac_address).performClick();
        // A refused number keeps the page open.
        assertFalse(mac.isFinishing());
        // the help page
        mac.findViewById(R.id.iv_help).performClick();
        Activity help = TestServer.follow(mac);
        assertEquals(HelpActivity.class, help.getClass());
        ViewGroup page = help.findViewById(R.id.web_view_container);
        assertEquals("file:///android_asset/help.html", shadowOf((WebView) page.getChildAt(page.getChildCount() - 1)).getLastLoadedUrl());
        // the barcode of another booster, read by the camera: its last four digits are the number; this one is let go
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        mac.findViewById(R.id.btn_scan_barcode).performClick();
        Intent scan = shadowOf(mac).getNextStartedActivityForResult().intent;
        assertEquals(CustomCaptureActivity.class.getName(), scan.getComponent().getClassName());
        Activity capture = Robolectric.buildActivity(CustomCaptureActivity.class, scan).setup().get();
        // The last four digits of "202612140091" are "0091".
        QrCamera.show(capture, "202612140091");
        shadowOf(mac).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("0091", number.getTextToStirng());
        mac.findViewById(R.id.fab_mac_address).performClick();
        assertTrue(mac.isFinishing());
        assertEquals("0091", UserConfig.getMacAddress());
        // The page's result is handed back to the mode screen, and this is what makes it let go of
        // the booster.
        shadowOf(select).receiveResult(open, shadowOf(mac).getResultCode(), shadowOf(mac).getResultIntent());
        BleRig.until(() -> !booster.connected());
    }

    /** The accelerator's own start: a fresh install asks for the booster's number; once a booster has connected, its modes open. */
    @Test
    public void theLauncherAsksForTheBoostersNumberThenOpensItsModes() throws Exception {
        BleRig.phoneReady();
        // a fresh install: the accelerator's settings (kept in statics that outlive a test here) are read anew
        for (String f : new String[]{"mShared", "mEditor"}) {
            // The names must match UserConfig's fields; a rename fails here with
            // NoSuchFieldException.
            java.lang.reflect.Field field = UserConfig.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, null);
        }
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher only forwards, then finishes.
        assertTrue(launcher.isFinishing());
        Activity mac = TestServer.follow(launcher);
        assertEquals(MacAddressActivity.class, mac.getClass());
        ((VerifyPwdCodeView) mac.findViewById(R.id.pv_mac_password)).setText("0090");
        mac.findViewById(R.id.fab_mac_address).performClick();
        assertEquals("0090", UserConfig.getMacAddress());
        assertEquals(DeviceScanActivity.class.getName(), shadowOf(mac).getNextStartedActivity().getComponent().getClassName());

        connectedSelectMode();
        // The first connection clears the first-connect mark, so the launcher opens the modes
        // straight away.
        BleRig.until(() -> !UserConfig.isFirstConnect());
        Activity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertEquals(SelectModeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
