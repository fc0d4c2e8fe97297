package com.vellevel.simulator.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.login.LoginSelectActivity;
import com.vellevel.simulator.activity.mine.setting.AccountCancelActivity;
import com.vellevel.simulator.activity.mine.setting.AccountSecurityActivity;
import com.vellevel.simulator.activity.mine.setting.SystemSettingActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.standin.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Leaving: log out from the Mine tab's drawer, and cancel the account from the settings. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void logOutEndsTheSessionAndOpensLoginSelect() {
        TestServer.signIn();
        String token = UserConfig.getToken();
        MainActivity main = Screens.mineTab();

        Screens.tap(main, R.id.iv_more);
        Screens.tap(main, R.id.rl_lonig_out);
        Screens.tap(Screens.dialog().findViewById(R.id.tv_sure));
        TestServer.await(() -> UserConfig.getToken().isEmpty());

        assertEquals(LoginSelectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", UserConfig.getUserId());
        assertFalse(TestServer.get().db.sessions.containsKey(token));
    }

    @Test
    public void cancelAccountDeletesItAfterTheSecondChoice() {
        JsonObject me = TestServer.signIn();
        Others.newUser("friend").call("GET", "app-v2/api/follow/" + me.get("customId").getAsString() + "/true", null);
        MainActivity main = Screens.mineTab();
        Screens.tap(main, R.id.iv_more);
        Screens.tap(main, R.id.rl_system_sett);
        Activity settings = TestServer.follow(main);
        assertEquals(SystemSettingActivity.class, settings.getClass());
        Screens.tap(settings, R.id.rl_account_security);
        Activity security = TestServer.follow(settings);
        assertEquals(AccountSecurityActivity.class, security.getClass());
        Screens.tap(security, R.id.rl_cancel_account);
        Activity cancel = TestServer.follow(security);
        assertEquals(AccountCancelActivity.class, cancel.getClass());
        String phone = me.get("mobile").getAsString();
        assertTrue(Screens.text(cancel, R.id.tv_account_info).contains(phone.substring(0, 3) + "****" + phone.substring(7)));

        // "Let me think" keeps the account; "cancel now" deletes it.
        Screens.tap(cancel, R.id.tv_confirm);
        Screens.tap(Screens.dialog().findViewById(R.id.tv_sure));
        Db db = TestServer.get().db;
        assertTrue(db.byId("user", "customId", me.get("customId").getAsString()) != null);
        Screens.tap(cancel, R.id.tv_confirm);
        Screens.tap(Screens.dialog().findViewById(R.id.tv_cancel));
        TestServer.await(() -> UserConfig.getToken().isEmpty());

        assertEquals(LoginSelectActivity.class.getName(), shadowOf(cancel).getNextStartedActivity().getComponent().getClassName());
        assertNull(db.byId("user", "customId", me.get("customId").getAsString()));
        assertTrue(db.find("follow", f -> Db.eq(f, "followId", me.get("customId").getAsString())).isEmpty());
    }
}
