/*
 * Tests e-mail and password login on the newer e-mail screen and on both tabs of the older
 * password screen. It also covers the refusals for a malformed address, an unknown account and a
 * wrong password. A successful login starts the main screen and leaves a token in UserConfig that
 * the test server maps to the user's record. passwordLogin is package-visible because the reset
 * tests start from the same screen.
 */
package com.vellevel.simulator.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.login.LoginActivity;
import com.vellevel.simulator.activity.login.LoginSelectActivity;
import com.vellevel.simulator.activity.login.PwdLoginActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.standin.LoginApi;
import com.vellevel.simulator.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in with e-mail and password (LoginEmailActivity; the older PwdLoginActivity). */
@RunWith(RobolectricTestRunner.class)
public class LoginEmailPasswordTest {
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

    /** The e-mail screen from the login choice, switched to password login, with the statement accepted. */
    static Activity passwordLogin() {
        Activity select = Ui.open(LoginSelectActivity.class);
        Ui.tap(select, R.id.rl_email_login);
        Activity email = Ui.follow(select);
        Ui.tap(email, R.id.tv_pwd_login);
        Ui.tap(email, R.id.iv_agree);
        return email;
    }

    /**
     * Fills in account and password and taps login, leaving any toast or started screen for the
     * caller to check.
     */
    private static void logIn(Activity email, String account, String password) {
        Ui.type(email, R.id.edt_email_number, account);
        Ui.type(email, R.id.edt_login_pwd, password);
        Ui.tap(email, R.id.tv_login);
    }

    @Test
    public void emailAndPasswordLogIn() {
        JsonObject user = LoginApi.newUser(server, "rider1@example.com", "pass1234");
        Activity email = passwordLogin();
        assertEquals(View.VISIBLE, email.findViewById(R.id.rl_pwd_view).getVisibility());
        assertEquals(View.GONE, email.findViewById(R.id.ll_code_login).getVisibility());

        logIn(email, "rider1@example.com", "pass1234");

        Intent main = Ui.started(email);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertSame(user, server.db.sessions.get(UserConfig.getToken()));
        assertEquals(user.get("customId").getAsString(), UserConfig.getUserId());
        // UserConfig.getPhone returns the e-mail address that was used to log in.
        assertEquals("rider1@example.com", UserConfig.getPhone());
    }

    @Test
    public void olderPasswordScreenLogsInWithAreaCodeAndPhone() {
        // The account is stored as 86 plus the number, while only 13912340010 is typed, so the
        // login matching this record shows the older screens add the default area code.
        JsonObject user = LoginApi.newUser(server, "8613912340010", "pass1234");
        Activity login = Ui.open(LoginActivity.class);
        Ui.type(login, R.id.login_input_phone_ed, "13912340010");
        // The forget link on the older login screen starts the password screen, and the typed
        // number arrives there already filled in.
        Ui.tap(login, R.id.login_forget_tv);
        Intent next = Ui.started(login);
        Activity pwd = Ui.open(PwdLoginActivity.class, next);
        assertEquals("13912340010", ((TextView) pwd.findViewById(R.id.pwd_login_input_phone_ed)).getText().toString());

        // The password input sits inside the pwd_login_input view, so it is found through that
        // parent and its text is set directly.
        EditText password = pwd.findViewById(R.id.pwd_login_input).findViewById(R.id.super_edit_text_input_et);
        password.setText("pass1234");
        Ui.tap(pwd, R.id.iv_agree);
        Ui.tap(pwd, R.id.pwd_login);

        assertEquals(MainActivity.class.getName(), Ui.started(pwd).getComponent().getClassName());
        assertSame(user, server.db.sessions.get(UserConfig.getToken()));
    }

    @Test
    public void unknownAccountWrongPasswordAndMalformedAddressAreRefused() {
        LoginApi.newUser(server, "rider2@example.com", "pass1234");
        Activity email = passwordLogin();

        logIn(email, "rider2@example", "pass1234");
        // A malformed address is refused at once, as the toast is checked without waiting.
        assertEquals(email.getString(R.string.email_address_error), ShadowToast.getTextOfLatestToast());

        logIn(email, "nobody@example.com", "pass1234");
        // An unknown account yields code_10005 and a wrong password code_10009; both toasts arrive
        // later, hence the waits.
        TestServer.await(() -> email.getString(R.string.code_10005).equals(ShadowToast.getTextOfLatestToast()));

        logIn(email, "rider2@example.com", "pass9999");
        TestServer.await(() -> email.getString(R.string.code_10009).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", UserConfig.getToken());
        // None of the three refused attempts started another screen.
        assertNull(shadowOf(email).getNextStartedActivity());
    }

    @Test
    public void olderPasswordScreenOnItsEmailTabLogsInWithEmail() {
        JsonObject user = LoginApi.newUser(server, "rider8@example.com", "pass1234");
        Activity pwd = Ui.open(PwdLoginActivity.class);
        // A Chinese user starts on the phone tab and switches to e-mail.
        Ui.tap(pwd, R.id.ll_login_email);
        // On its e-mail tab the older password screen shows its own e-mail field, which is where
        // the address is typed.
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.pwd_login_input_email_rl).getVisibility());
        Ui.type(pwd, R.id.pwd_login_input_email_ed, "rider8@example.com");
        EditText password = pwd.findViewById(R.id.pwd_login_input).findViewById(R.id.super_edit_text_input_et);
        password.setText("pass1234");
        Ui.tap(pwd, R.id.iv_agree);
        Ui.tap(pwd, R.id.pwd_login);

        assertEquals(MainActivity.class.getName(), Ui.started(pwd).getComponent().getClassName());
        assertSame(user, server.db.sessions.get(UserConfig.getToken()));
    }
}
