/*
 * Tests logging in by e-mail with a mailed code. It covers the newer e-mail screen reached from
 * the login choice and the older login screen's e-mail tab, which hands over to a separate code
 * screen. Codes are read from the test server's outbox after the screen shows its no-code hint. An
 * account with a password is logged in straight away, with its token and custom id kept in
 * UserConfig. An account without one is sent to set a password first and stays logged out.
 */
package com.vellevel.simulator.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.login.LoginActivity;
import com.vellevel.simulator.activity.login.LoginSelectActivity;
import com.vellevel.simulator.activity.login.SetPasswordActivity;
import com.vellevel.simulator.activity.login.VCodeActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.standin.LoginApi;
import com.vellevel.simulator.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in with e-mail and a code sent by mail (LoginEmailActivity). */
@RunWith(RobolectricTestRunner.class)
public class LoginEmailCodeTest {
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

    /**
     * Opens the e-mail screen from the login choice and accepts the statement, leaving it in its
     * starting code-login mode.
     */
    private static Activity emailScreen() {
        Activity select = Ui.open(LoginSelectActivity.class);
        Ui.tap(select, R.id.rl_email_login);
        Activity email = Ui.follow(select);
        Ui.tap(email, R.id.iv_agree);
        return email;
    }

    /**
     * Types the address, asks for a code, and waits until the no-code hint is visible before
     * reading the outbox entry for that address.
     */
    private String sendCode(Activity email, String address) {
        Ui.type(email, R.id.edt_email_number, address);
        Ui.tap(email, R.id.tv_send_code);
        TestServer.await(() -> email.findViewById(R.id.tv_not_code).getVisibility() == View.VISIBLE);
        return server.db.outbox.get(address);
    }

    @Test
    public void emailAndMailedCodeLogIn() {
        JsonObject user = LoginApi.newUser(server, "rider3@example.com", "pass1234");
        Activity email = emailScreen();

        Ui.type(email, R.id.edt_verif_code, sendCode(email, "rider3@example.com"));
        Ui.tap(email, R.id.tv_login);

        Intent main = Ui.started(email);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // assertSame shows the stored token maps to the very user record the test holds.
        assertSame(user, server.db.sessions.get(UserConfig.getToken()));
        assertEquals(user.get("customId").getAsString(), UserConfig.getUserId());
    }

    @Test
    public void wrongCodeIsRefusedAndAnAccountWithoutPasswordGetsOne() {
        // Creates the account without a password, which sends the right code on to password
        // setting below.
        JsonObject user = LoginApi.newUser(server, "rider4@example.com", null);
        Activity email = emailScreen();
        String code = sendCode(email, "rider4@example.com");

        Ui.type(email, R.id.edt_verif_code, code.equals("000000") ? "111111" : "000000");
        Ui.tap(email, R.id.tv_login);
        TestServer.await(() -> email.getString(R.string.code_10004).equals(ShadowToast.getTextOfLatestToast()));
        // A refused code stores no token.
        assertEquals("", UserConfig.getToken());

        Ui.type(email, R.id.edt_verif_code, code);
        Ui.tap(email, R.id.tv_login);
        Intent next = Ui.started(email);
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The set-password screen receives the address under PHONE, the accepted code under
        // smsCode, and registerType 2 for e-mail.
        assertEquals("rider4@example.com", next.getStringExtra("PHONE"));
        assertEquals(code, next.getStringExtra("smsCode"));
        assertEquals(2, next.getIntExtra("registerType", 0));
        // The screen has switched to password login for when the password is set.
        assertEquals(View.VISIBLE, email.findViewById(R.id.rl_pwd_view).getVisibility());

        Activity setPassword = Ui.open(SetPasswordActivity.class, next);
        Ui.type(setPassword, R.id.edt_pwd1, "mailpass1");
        Ui.type(setPassword, R.id.edt_pwd2, "mailpass1");
        Ui.tap(setPassword, R.id.pwd_finish);
        TestServer.await(setPassword::isFinishing);
        assertEquals("mailpass1", user.get("password").getAsString());
        // Setting the password updates the account but does not log it in: no session points at
        // the user and no token is kept.
        assertFalse(server.db.sessions.containsValue(user));
        assertTrue(UserConfig.getToken().isEmpty());
    }

    @Test
    public void olderLoginScreenOnItsEmailTabMailsTheCodeAndVCodeScreenLogsIn() {
        JsonObject user = LoginApi.newUser(server, "rider7@example.com", "pass1234");
        Activity login = Ui.open(LoginActivity.class);
        // A Chinese user starts on the phone tab and switches to e-mail.
        Ui.tap(login, R.id.ll_login_email);
        // Tapping the e-mail tab brings the e-mail input into view.
        assertEquals(View.VISIBLE, login.findViewById(R.id.login_input_email_rl).getVisibility());
        Ui.tap(login, R.id.iv_agree);
        Ui.type(login, R.id.login_input_email_ed, "rider7@example.com");
        Ui.tap(login, R.id.login_phone_msg_tv);

        Intent next = Ui.started(login);
        assertEquals(VCodeActivity.class.getName(), next.getComponent().getClassName());
        // loginType 2 tells the code screen the code went to an e-mail address.
        assertEquals(2, next.getIntExtra("loginType", 0));
        Activity vcode = Ui.open(VCodeActivity.class, next);
        // The code is taken from the outbox under the plain address, with no area code added.
        Ui.pin(vcode, server.db.outbox.get("rider7@example.com"));

        assertEquals(MainActivity.class.getName(), Ui.started(vcode).getComponent().getClassName());
        assertSame(user, server.db.sessions.get(UserConfig.getToken()));
    }
}
