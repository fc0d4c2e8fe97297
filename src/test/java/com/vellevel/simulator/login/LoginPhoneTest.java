/*
 * Tests phone number and SMS code login on the newer phone screen, and through the older login
 * screen with its code screen. It also covers the checks made before and after a code is sent.
 * Codes are read from the test server's outbox: the newer screen keys them by the bare 11-digit
 * number, the older one by 86 plus the number. A number without an account that enters the right
 * code is sent to set a password, which creates the account and leaves no code record behind.
 */
package com.vellevel.simulator.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

/** Log in with a phone number and an SMS code (LoginPhoneActivity; the older LoginActivity → VCodeActivity). */
@RunWith(RobolectricTestRunner.class)
public class LoginPhoneTest {
    /**
     * The outbox, sessions, and user and code records checked below all belong to this server.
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

    private static Activity phoneScreen() {
        Activity select = Ui.open(LoginSelectActivity.class);
        Ui.tap(select, R.id.rl_phone_login);
        return Ui.follow(select);
    }

    /**
     * The earlier entry is removed first, so an entry read afterwards can only have come from this
     * send. The wait on the no-code hint marks the send as finished.
     */
    private String sendCode(Activity phone, String number) {
        server.db.outbox.remove(number);
        Ui.type(phone, R.id.edt_phone_number, number);
        Ui.tap(phone, R.id.tv_send_code);
        TestServer.await(() -> phone.findViewById(R.id.tv_not_code).getVisibility() == View.VISIBLE);
        return server.db.outbox.get(number);
    }

    @Test
    public void phoneNumberAndSmsCodeLogIn() {
        JsonObject user = LoginApi.newUser(server, "13912340001", "pass1234");
        Activity phone = phoneScreen();

        String code = sendCode(phone, "13912340001");
        assertEquals(phone.getString(R.string.verification_code_succeed), ShadowToast.getTextOfLatestToast());
        Ui.type(phone, R.id.edt_verif_code, code);
        // The statement is accepted only after the code is typed, because the check happens when
        // login is tapped, not when the code is sent.
        Ui.tap(phone, R.id.iv_agree);
        Ui.tap(phone, R.id.tv_login);

        assertEquals(MainActivity.class.getName(), Ui.started(phone).getComponent().getClassName());
        assertSame(user, server.db.sessions.get(UserConfig.getToken()));
        assertEquals(user.get("customId").getAsString(), UserConfig.getUserId());
        assertEquals("13912340001", UserConfig.getPhone());
    }

    @Test
    public void olderLoginScreenSendsTheCodeAndVCodeScreenLogsIn() {
        // The account carries the 86 area code in front of the number typed below.
        JsonObject user = LoginApi.newUser(server, "8613912340002", "pass1234");
        Activity login = Ui.open(LoginActivity.class);
        Ui.tap(login, R.id.iv_agree);
        Ui.type(login, R.id.login_input_phone_ed, "13912340002");
        Ui.tap(login, R.id.login_phone_msg_tv);

        Intent next = Ui.started(login);
        assertEquals(VCodeActivity.class.getName(), next.getComponent().getClassName());
        Activity vcode = Ui.open(VCodeActivity.class, next);
        // The older screen sends to 86 plus the number, so the code is read under that key.
        Ui.pin(vcode, server.db.outbox.get("8613912340002"));

        assertEquals(MainActivity.class.getName(), Ui.started(vcode).getComponent().getClassName());
        assertSame(user, server.db.sessions.get(UserConfig.getToken()));
    }

    @Test
    public void codeRulesAndAnUnknownNumberThatSetsItsPassword() {
        Activity phone = phoneScreen();
        // A Chinese number has 11 digits: nothing is sent.
        Ui.type(phone, R.id.edt_phone_number, "1391234");
        Ui.tap(phone, R.id.tv_send_code);
        assertEquals(phone.getString(R.string.input_phone_format_wrong), ShadowToast.getTextOfLatestToast());
        assertNull(server.db.outbox.get("1391234"));
        // No code asked for yet, and the statement not accepted.
        Ui.type(phone, R.id.edt_phone_number, "13912340003");
        Ui.type(phone, R.id.edt_verif_code, "123456");
        Ui.tap(phone, R.id.tv_login);
        // The statement check comes first: with it unaccepted, login gives please_read_policy even
        // though no code was requested.
        assertEquals(phone.getString(R.string.please_read_policy), ShadowToast.getTextOfLatestToast());
        Ui.tap(phone, R.id.iv_agree);
        Ui.tap(phone, R.id.tv_login);
        // Once the statement is accepted, a code typed before any was requested is refused with
        // get_code_first.
        assertEquals(phone.getString(R.string.get_code_first), ShadowToast.getTextOfLatestToast());

        String code = sendCode(phone, "13912340003");
        // 000000 unless that is the real code, then 111111, so the wrong code always differs from
        // the sent one.
        String wrong = code.equals("000000") ? "111111" : "000000";
        Ui.type(phone, R.id.edt_verif_code, wrong);
        Ui.tap(phone, R.id.tv_login);
        // A wrong code shows the error hint as well as the code_10004 toast.
        TestServer.await(() -> phone.findViewById(R.id.tv_error_code).getVisibility() == View.VISIBLE);
        assertEquals(phone.getString(R.string.code_10004), ShadowToast.getTextOfLatestToast());

        // The right code for a number without an account: it gets a password first.
        Ui.type(phone, R.id.edt_verif_code, code);
        Ui.tap(phone, R.id.tv_login);
        Intent next = Ui.started(phone);
        assertEquals(SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone.getString(R.string.set_pwd_title), ShadowToast.getTextOfLatestToast());
        // No token is stored while the password is still to be set.
        assertEquals("", UserConfig.getToken());
        Activity setPassword = Ui.open(SetPasswordActivity.class, next);
        Ui.type(setPassword, R.id.edt_pwd1, "newpass99");
        Ui.type(setPassword, R.id.edt_pwd2, "newpass99");
        Ui.tap(setPassword, R.id.pwd_finish);
        TestServer.await(setPassword::isFinishing);
        assertEquals(phone.getString(R.string.password_sett_succeed), ShadowToast.getTextOfLatestToast());
        // The new account is looked up by its mobile field, which holds the bare number.
        JsonObject account = server.db.first("user", u -> "13912340003".equals(u.get("mobile").getAsString()));
        assertEquals("newpass99", account.get("password").getAsString());
        // Once the password is set, no code record remains for the number.
        assertTrue(server.db.find("code", r -> "13912340003".equals(r.get("address").getAsString())).isEmpty());
    }
}
