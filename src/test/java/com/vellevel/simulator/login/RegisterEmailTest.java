package com.vellevel.simulator.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.login.LoginEmailRegistActivity;
import com.vellevel.simulator.activity.login.LoginSelectActivity;
import com.vellevel.simulator.activity.login.SetPasswordActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register by e-mail, the code first and then a password (LoginEmailRegistActivity, SetPasswordActivity). */
@RunWith(RobolectricTestRunner.class)
public class RegisterEmailTest {
    /**
     * One server for all tests, so earlier records can remain; each test here uses its own
     * address, so an account found belongs to that test.
     */
    private final StandInServer server = TestServer.get();

    @After
    public void closeScreens() {
        Ui.closeAll();
    }

    @Before
    public void englishUserWhoAcceptedThePrivacyStatement() {
        UserConfig.setLanguageFlag("en");
        UserConfig.setSplashFlag(true);
    }

    private JsonObject account(String address) {
        // The address is matched against the "mobile" field, where the registration puts the
        // e-mail; the result is null while no user has it.
        return server.db.first("user", u -> address.equals(u.get("mobile").getAsString()));
    }

    /** From the login choice to the password screen that the code leads to. */
    private Activity[] codeThenPasswordScreen(String address) {
        Activity select = Ui.open(LoginSelectActivity.class);
        Ui.tap(select, R.id.rl_email_regist);
        Activity regist = Ui.follow(select);
        assertEquals(LoginEmailRegistActivity.class, regist.getClass());
        // The button reads next_step while the screen is in code mode; after registration the same
        // button changes to pwd_login.
        assertEquals(regist.getString(R.string.next_step), ((TextView) regist.findViewById(R.id.tv_login)).getText().toString());

        Ui.type(regist, R.id.edt_email_number, address);
        Ui.tap(regist, R.id.tv_send_code);
        // The "no code" link turns visible once the send request has come back, and only then does
        // the outbox hold the code for the address.
        TestServer.await(() -> regist.findViewById(R.id.tv_not_code).getVisibility() == View.VISIBLE);
        Ui.type(regist, R.id.edt_verif_code, server.db.outbox.get(address));
        Ui.tap(regist, R.id.iv_agree1);
        Ui.tap(regist, R.id.tv_login);

        // Waits for the intent the code screen starts after the code is checked; it must name
        // SetPasswordActivity.
        Intent next = Ui.started(regist);
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        // The code screen is returned as well, because the password screen finishes back onto it
        // for the password login below.
        return new Activity[]{regist, Ui.open(SetPasswordActivity.class, next)};
    }

    @Test
    public void codeThenPasswordRegistersAndThePasswordLogsIn() {
        Activity[] screens = codeThenPasswordScreen("new1@example.com");
        Activity regist = screens[0];
        Activity setPassword = screens[1];
        // The code alone registers nothing: the account appears only once a password is set.
        assertNull(account("new1@example.com"));

        Ui.type(setPassword, R.id.edt_pwd1, "secret123");
        Ui.type(setPassword, R.id.edt_pwd2, "secret123");
        Ui.tap(setPassword, R.id.pwd_finish);
        // The password screen finishing marks the server's answer; only then are the toast and the
        // user record checked.
        TestServer.await(setPassword::isFinishing);
        assertEquals(regist.getString(R.string.password_sett_succeed), ShadowToast.getTextOfLatestToast());
        JsonObject user = account("new1@example.com");
        assertEquals("secret123", user.get("password").getAsString());

        // Back on the e-mail screen, now in password mode.
        assertEquals(regist.getString(R.string.pwd_login), ((TextView) regist.findViewById(R.id.tv_login)).getText().toString());
        // The e-mail screen now logs in with the password field instead of a code.
        Ui.type(regist, R.id.edt_login_pwd, "secret123");
        Ui.tap(regist, R.id.tv_login);
        assertEquals(MainActivity.class.getName(), Ui.started(regist).getComponent().getClassName());
        // The token saved in UserConfig must map, in the server's session table, to the very user
        // object that registration made.
        assertSame(user, server.db.sessions.get(UserConfig.getToken()));
    }

    @Test
    public void aPasswordWithoutDigitsIsNotTaken() {
        Activity setPassword = codeThenPasswordScreen("new2@example.com")[1];
        Ui.type(setPassword, R.id.edt_pwd1, "lettersonly");
        Ui.type(setPassword, R.id.edt_pwd2, "lettersonly");
        Ui.tap(setPassword, R.id.pwd_finish);
        // "lettersonly" has no digit, so the screen shows set_pwd_tips, stays open, and no account
        // is made.
        assertEquals(setPassword.getString(R.string.set_pwd_tips), ShadowToast.getTextOfLatestToast());
        assertNull(account("new2@example.com"));
    }
}
