package com.vellevel.simulator.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.home.QrCodeActivity;
import com.vellevel.simulator.activity.home.ScanResultErrorActivity;
import com.vellevel.simulator.activity.login.ScanQRCodeLoginActivity;
import com.vellevel.simulator.fragment.homeui.HomeFragment;
import com.vellevel.simulator.standin.HomeApi;
import com.vellevel.simulator.standin.StandInServer;
import com.vellevel.simulator.utils.img.BitmapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Identifying a device by its QR code from the older device home (fragment.homeui.HomeFragment), which asks the
 * main screen to scan. The app hosts that fragment nowhere any more, so the test puts it on the main screen in place of
 * the current device home.
 */
@RunWith(RobolectricTestRunner.class)
public class QrIdentifyTest {
    final StandInServer server = TestServer.get();

    /** The main screen with the older device home on it. */
    static Activity mainWithOldHome() {
        BleRig.phoneReady();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the older home in place of the current one (fragment.HomeFragment), as it stood before that one came
        com.vellevel.simulator.fragment.HomeFragment current = Screens.fragment(main, com.vellevel.simulator.fragment.HomeFragment.class);
        current.getParentFragmentManager().beginTransaction().remove(current).commitNow();
        ((FragmentActivity) main).getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_main_content, new HomeFragment(), "old-home").commitNow();
        return main;
    }

    /** Taps the scan button, holds the camera over the code and brings the scanner's answer back to the main screen. */
    static void scan(Activity main, String text) {
        HomeFragment home = (HomeFragment) ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("old-home");
        while (shadowOf(main).getNextStartedActivityForResult() != null) {
            shadowOf(main).getNextStartedActivity(); // screens started before, looked at already
        }
        Screens.userWaits();
        home.getView().findViewById(R.id.iv_scan).performClick();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).getNextStartedActivity(); // the same start, as the plain list of started screens holds it
        assertEquals(QrCodeActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<QrCodeActivity> capture = Robolectric.buildActivity(QrCodeActivity.class, open).setup();
        QrCamera.show(capture.get(), text);
        shadowOf(main).receiveResult(open, shadowOf(capture.get()).getResultCode(), shadowOf(capture.get()).getResultIntent());
    }

    @Test
    public void qrOfAnUnknownDeviceShowsWhatWasScanned() {
        TestServer.signIn();
        Activity main = mainWithOldHome();
        String code = "https://www.qrlink.example/app/?serialNum=CS061NOSUCH001&type=1";
        scan(main, code);
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Activity error = TestServer.follow(main);
        assertEquals(ScanResultErrorActivity.class, error.getClass());
        assertEquals(code, ((TextView) error.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void qrRoutesByWhatItCarries() {
        TestServer.signIn();
        Activity main = mainWithOldHome();
        // a login code of the PC client goes to the scan login
        scan(main, "https://www.qrlink.example/app/?serialNum=QR061LOGIN42&type=2");
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(ScanQRCodeLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("QR061LOGIN42", login.getStringExtra("resultStrQR"));
        // a locked device is refused
        JsonObject product = HomeApi.addProduct(server, "C12", "VELLEVEL C12");
        JsonObject locked = HomeApi.addEquip(server, "10c4ed10c4ed10c4ed10c4ed", "LOCKED0001", "AA:BB:CC:DD:EE:30", product);
        locked.addProperty("lockStatus", "1");
        scan(main, "https://www.qrlink.example/app/?serialNum=CS061LOCKED0001&type=1");
        TestServer.await(() -> main.getString(R.string.device_locked).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    /** A picture is scaled to a set box before it is read; a standing picture takes the box standing. */
    @Test
    public void aStandingPictureIsScaledIntoAStandingBox() {
        Bitmap scaled = BitmapUtils.compressBitmap1(Bitmap.createBitmap(1000, 1500, Bitmap.Config.ARGB_8888), 800d, 400d);
        assertEquals(400, scaled.getWidth());
        assertEquals(800, scaled.getHeight());
    }
}
