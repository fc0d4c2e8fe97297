package com.vellevel.simulator.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.login.LoginStatementActivity;
import com.vellevel.simulator.activity.mine.setting.AboutActivity;
import com.vellevel.simulator.activity.mine.setting.AccountSecurityActivity;
import com.vellevel.simulator.activity.mine.setting.ModifyPwdActivity;
import com.vellevel.simulator.activity.mine.setting.ModifyPwdSelectActivity;
import com.vellevel.simulator.activity.mine.setting.SystemSettingActivity;
import com.vellevel.simulator.activity.mine.setting.VersionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings reached from the Mine tab's drawer: the hub's entries and a new password by code. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    private static SystemSettingActivity settings(MainActivity main) {
        Screens.tap(main, R.id.iv_more);
        Screens.tap(main, R.id.rl_system_sett);
        return Screens.next(main, SystemSettingActivity.class);
    }

    @Test
    public void settingsHubOpensOfficialAccountsVersionAndAbout() {
        TestServer.signIn();
        SystemSettingActivity hub = settings(Screens.mineTab());
        assertEquals(View.GONE, hub.findViewById(R.id.rl_about_us).getVisibility());

        Screens.tap(hub, R.id.rl_official_account);
        View account = Screens.dialog().findViewById(R.id.ll_account3_en).isShown()
                ? Screens.dialog().findViewById(R.id.ll_account3_en) : Screens.dialog().findViewById(R.id.ll_account3);
        Screens.tap(account);
        Intent web = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertTrue(web.getDataString().startsWith("https://"));

        Screens.tap(hub, R.id.rl_versions_info);
        Screens.next(hub, VersionActivity.class);

        // About is hidden in this hub; the older settings page opens it, with the licence texts.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertTrue(Screens.text(about, R.id.about_version_num).startsWith("v."));
        Screens.tap(about, R.id.login_privacy);
        LoginStatementActivity statement = Screens.next(about, LoginStatementActivity.class);
        assertEquals(about.getString(R.string.login_statement5), Screens.text(statement, R.id.tv_title));
    }

    @Test
    public void newPasswordNeedsTheRightCode() {
        JsonObject me = TestServer.signIn();
        String phone = me.get("mobile").getAsString();
        SystemSettingActivity hub = settings(Screens.mineTab());
        Screens.tap(hub, R.id.rl_account_security);
        AccountSecurityActivity security = Screens.next(hub, AccountSecurityActivity.class);
        Screens.tap(security, R.id.rl_update_pwd);
        ModifyPwdSelectActivity verify = Screens.next(security, ModifyPwdSelectActivity.class);
        assertEquals(phone, Screens.text(verify, R.id.edt_phone));

        Screens.tap(verify, R.id.tv_send_code);
        TestServer.await(() -> TestServer.get().db.outbox.containsKey(phone)
                && verify.getString(R.string.verification_code_succeed).equals(ShadowToast.getTextOfLatestToast()));
        String code = TestServer.get().db.outbox.get(phone);
        String wrong = code.equals("000000") ? "111111" : "000000";
        Screens.type(verify, R.id.edt_verif_code, wrong);
        Screens.tap(verify, R.id.tv_next_step);
        TestServer.await(() -> verify.findViewById(R.id.tv_error_code).getVisibility() == View.VISIBLE);
        assertEquals(verify.getString(R.string.code_10004), ShadowToast.getTextOfLatestToast());

        Screens.type(verify, R.id.edt_verif_code, code);
        Screens.tap(verify, R.id.tv_next_step);
        TestServer.await(verify::isFinishing);
        ModifyPwdActivity reset = Screens.next(verify, ModifyPwdActivity.class);
        Screens.type(reset, R.id.edt_pwd1, "newpass123");
        Screens.type(reset, R.id.edt_pwd2, "newpass124");
        assertFalse(reset.findViewById(R.id.tv_finish).isEnabled());
        Screens.type(reset, R.id.edt_pwd2, "newpass123");
        Screens.tap(reset, R.id.tv_finish);
        TestServer.await(reset::isFinishing);
        assertEquals(reset.getString(R.string.password_sett_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals("newpass123", me.get("password").getAsString());
    }
}
