/*
 * Tests the password reset reached from the e-mail password login. A code is mailed to a known
 * address, read back from the test server's outbox, and entered with the new password twice. The
 * first test then logs in with the new password to show the stored account changed. The second
 * test checks that finishing before a code is requested, sending to an unknown address and
 * entering a wrong code each leave the old password in place.
 */
package com.vellevel.simulator.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.login.ForgetPasswordActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.standin.LoginApi;
import com.vellevel.simulator.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Forgot password, reset with a mailed code (ForgetPasswordActivity from the e-mail login). */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    /**
     * Each test registers its accounts on this server and inspects its outbox, sessions and user
     * records afterwards.
     */
    private final StandInServer server = TestServer.get();

    @After
    public void closeScreens() {
        Ui.closeAll();
    }

    @Before
    public void chineseUserWhoAcceptedThePrivacyStatement() {
        UserConfig.setLanguageFlag("zh");
        UserConfig.setSplashFlag(true);
    }

    private static Activity forgetScreen(Activity email) {
        Ui.tap(email, R.id.tv_forget_pwd);
        Intent next = Ui.started(email);
        // The e-mail screen marks the reset as type 2, and the default 0 makes a missing extra
        // fail this check.
        assertEquals(2, next.getIntExtra("loginType", 0));
        return Ui.open(ForgetPasswordActivity.class, next);
    }

    private static void fill(Activity forget, String code, String pwd1, String pwd2) {
        Ui.type(forget, R.id.edt_code, code);
        Ui.type(forget, R.id.edt_pwd1, pwd1);
        Ui.type(forget, R.id.edt_pwd2, pwd2);
    }

    @Test
    public void mailedCodeResetsThePasswordThatThenLogsIn() {
        JsonObject user = LoginApi.newUser(server, "rider5@example.com", "oldpass11");
        Activity email = LoginEmailPasswordTest.passwordLogin();
        Activity forget = forgetScreen(email);

        Ui.type(forget, R.id.edt_email, "rider5@example.com");
        Ui.tap(forget, R.id.tv_send_code);
        // The code is read only once the outbox holds an entry for the address.
        TestServer.await(() -> server.db.outbox.containsKey("rider5@example.com"));
        fill(forget, server.db.outbox.get("rider5@example.com"), "newpass22", "newpass22");
        Ui.tap(forget, R.id.tv_finish);
        TestServer.await(forget::isFinishing);
        assertEquals(forget.getString(R.string.password_sett_succeed), ShadowToast.getTextOfLatestToast());
        // The record returned by newUser is the one the server updates, as the assertSame checks
        // show, so its password field reflects the reset.
        assertEquals("newpass22", user.get("password").getAsString());

        Ui.type(email, R.id.edt_email_number, "rider5@example.com");
        Ui.type(email, R.id.edt_login_pwd, "newpass22");
        Ui.tap(email, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), Ui.started(email).getComponent().getClassName());
        assertSame(user, server.db.sessions.get(UserConfig.getToken()));
    }

    @Test
    public void resetNeedsAKnownAccountAndItsCode() {
        JsonObject user = LoginApi.newUser(server, "rider6@example.com", "oldpass11");
        Activity forget = forgetScreen(LoginEmailPasswordTest.passwordLogin());

        Ui.type(forget, R.id.edt_email, "nobody@example.com");
        fill(forget, "123456", "newpass22", "newpass22");
        Ui.tap(forget, R.id.tv_finish);
        // Finishing with a typed code before any code was requested is refused with the
        // get_code_first message.
        assertEquals(forget.getString(R.string.get_code_first), ShadowToast.getTextOfLatestToast());

        Ui.tap(forget, R.id.tv_send_code);
        TestServer.await(() -> forget.getString(R.string.verification_code_failure).equals(ShadowToast.getTextOfLatestToast()));
        // No code goes out for an address without an account.
        assertNull(server.db.outbox.get("nobody@example.com"));

        // The send button counts down for a minute before it takes another tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        Ui.type(forget, R.id.edt_email, "rider6@example.com");
        Ui.tap(forget, R.id.tv_send_code);
        TestServer.await(() -> server.db.outbox.containsKey("rider6@example.com"));
        String code = server.db.outbox.get("rider6@example.com");

        // Choosing 000000, or 111111 when the mailed code happens to be 000000, guarantees a code
        // that differs from the real one.
        fill(forget, code.equals("000000") ? "111111" : "000000", "newpass22", "newpass22");
        Ui.tap(forget, R.id.tv_finish);
        TestServer.await(() -> forget.getString(R.string.code_10004).equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the old password in the stored record.
        assertEquals("oldpass11", user.get("password").getAsString());
    }
}
