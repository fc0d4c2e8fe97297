/*
 * Tests the signed-in user confirming another device's login by QR code. qrCode puts a "waiting"
 * record into the server's qrLogin table, as the other device's page would, and
 * ScanQRCodeLoginActivity confirms it. The first test reaches that screen the user's way: from
 * launch, through the Mine tab and the scanner's result. confirmScreen opens it directly with the
 * code and a serialNumType extra. The tests then check the button label, the toast, the record's
 * status and customId, a second use of the same code, and a session that has gone from the server.
 */
package com.vellevel.simulator.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.LaunchActivity;
import com.vellevel.simulator.activity.home.QrCodeActivity;
import com.vellevel.simulator.activity.login.LoginSelectActivity;
import com.vellevel.simulator.activity.login.ScanQRCodeLoginActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The signed-in user confirms, by its QR code, the login of another device (Mine tab → scan). */
@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeLoginTest {
    private final StandInServer server = TestServer.get();

    @After
    public void closeScreens() {
        Ui.closeAll();
    }

    /** The QR code that the other device's login page shows; that page keeps it on the server. */
    private JsonObject qrCode(String code) {
        JsonObject qr = new JsonObject();
        qr.addProperty("code", code);
        qr.addProperty("status", "waiting");
        // The record starts as "waiting"; a confirm turns it to "confirmed", and a second confirm
        // of it is refused.
        server.db.table("qrLogin").add(qr);
        return qr;
    }

    private static Activity confirmScreen(String code, String serialNumType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanQRCodeLoginActivity.class);
        // "resultStrQR" carries the scanned code and "serialNumType" chooses the screen's wording;
        // the Mine-tab path sets neither here.
        intent.putExtra("resultStrQR", code);
        intent.putExtra("serialNumType", serialNumType);
        return Ui.open(ScanQRCodeLoginActivity.class, intent);
    }

    @Test
    public void scannedCodeFromTheMineTabConfirmsTheOtherDevice() {
        JsonObject user = TestServer.signIn();
        UserConfig.setSplashFlag(true);
        JsonObject qr = qrCode("QR061A1B2C");
        // Camera permission is granted up front, so the scan tap below starts QrCodeActivity for a
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity main = Ui.follow(Ui.open(LaunchActivity.class));
        Ui.tap(main, R.id.tv_tab_me);
        Ui.tap(main, R.id.rl_scan_qr);

        // The scanner is started for a result, and that start is checked to name QrCodeActivity.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(QrCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Robolectric also records the scanner in the plain started list, so it is popped here;
        // otherwise Ui.follow below would open the scanner instead of the confirm screen.
        shadowOf(main).getNextStartedActivity();
        // The scanner's answer carries the code under "SCAN_RESULT", as a real scan would.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "QR061A1B2C"));

        Activity confirm = Ui.follow(main);
        assertEquals(ScanQRCodeLoginActivity.class, confirm.getClass());
        String phone = user.get("mobile").getAsString();
        // The name label shows only the tail of the phone: substring(7) of 13912340020 is "0020".
        assertTrue(((TextView) confirm.findViewById(R.id.tv_user_name)).getText().toString().contains(phone.substring(7)));
        // Reached from a scan, the button reads scan_qr_login_text4.
        assertEquals(confirm.getString(R.string.scan_qr_login_text4), ((TextView) confirm.findViewById(R.id.tv_login)).getText().toString());

        Ui.tap(confirm, R.id.tv_login);
        TestServer.await(confirm::isFinishing);
        assertEquals(confirm.getString(R.string.successful_code_scanning), ShadowToast.getTextOfLatestToast());
        assertEquals("confirmed", qr.get("status").getAsString());
        // The confirm ties the other device's login to this user's customId.
        assertEquals(user.get("customId"), qr.get("customId"));
    }

    @Test
    public void usedCodeIsInvalidOtherTypesAreConfirmedAndAnExpiredSessionLogsOut() {
        TestServer.signIn();
        qrCode("QR061D4E5F");
        Activity confirm = confirmScreen("QR061D4E5F", "1");
        // With serialNumType "1" the button reads affirm_handle and the success toast is
        // operate_successfully.
        assertEquals(confirm.getString(R.string.affirm_handle), ((TextView) confirm.findViewById(R.id.tv_login)).getText().toString());
        Ui.tap(confirm, R.id.tv_login);
        TestServer.await(confirm::isFinishing);
        assertEquals(confirm.getString(R.string.operate_successfully), ShadowToast.getTextOfLatestToast());

        // The same code again, now confirmed and no longer waiting, gives code_invalid, here with
        // type "2".
        Activity again = confirmScreen("QR061D4E5F", "2");
        Ui.tap(again, R.id.tv_login);
        TestServer.await(again::isFinishing);
        assertEquals(again.getString(R.string.code_invalid), ShadowToast.getTextOfLatestToast());

        qrCode("QR061G7H8I");
        // Removing the session on the server stands for an expired login: the confirm tap sends
        // the user to LoginSelectActivity and empties the saved token.
        server.db.sessions.remove(UserConfig.getToken());
        Activity expired = confirmScreen("QR061G7H8I", "2");
        Ui.tap(expired, R.id.tv_login);
        assertEquals(LoginSelectActivity.class.getName(), Ui.started(expired).getComponent().getClassName());
        assertEquals("", UserConfig.getToken());
    }
}
