/*
 * Checks how the app reacts when TestServer no longer knows the saved token. In each case the
 * session entry is removed from db.sessions and a screen makes a request. The test then waits for
 * the token to be cleared and checks that the screens finish and LoginSelectActivity is started.
 * The cases cover a request from the version screen, a launch with a stale token, the older
 * request classes with their own expired code, and the next account's IM login.
 */
package com.vellevel.simulator.core;

import static com.vellevel.simulator.core.CoreUi.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.imsdk.v2.V2TIMManager;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.LaunchActivity;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.login.LoginSelectActivity;
import com.vellevel.simulator.activity.uivenues.VenueShopDetailsActivity;
import com.vellevel.simulator.base.AppManager;
import com.vellevel.simulator.config.UserConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A request answered with the expired-session code ends the session and opens the login choice. */
@RunWith(RobolectricTestRunner.class)
public class ExpiredSessionTest {

    @After
    public void closeScreens() {
        // Closes every screen CoreUi opened, so that none of them receives the next test's events.
        CoreUi.closeAll();
    }

    @Before
    public void closeEarlierScreens() {
        // screens left open by earlier tests of this JVM would take the event first
        AppManager.getInstance().finishAllActivity();
    }

    @Test
    public void expiredSessionOnTheVersionScreenLandsOnLoginSelect() {
        Activity main = CoreUi.signedInMain();
        Activity settings = CoreUi.openSettings(main);
        // Dropping the token from the sessions makes TestServer answer the next request with the
        // expired-session code.
        TestServer.get().db.sessions.remove(UserConfig.getToken());

        tap(settings.findViewById(R.id.rl_versions_info));
        Activity version = CoreUi.follow(settings);
        TestServer.await(() -> UserConfig.getToken().isEmpty());

        Intent next = shadowOf(version).getNextStartedActivity();
        assertEquals(LoginSelectActivity.class.getName(), next.getComponent().getClassName());
        // Every screen on the stack finishes, not only the one whose request failed.
        assertTrue(main.isFinishing() && settings.isFinishing() && version.isFinishing());
        // The saved user id, phone and IM user number are cleared as well.
        assertEquals("", UserConfig.getUserId());
        assertEquals("", UserConfig.getPhone());
        assertEquals("", UserConfig.getImUserNum());
    }

    @Test
    public void sessionExpiredWhileTheAppWasClosedEndsOnItsFirstAnswer() {
        TestServer.signIn();
        UserConfig.setSplashFlag(true);
        // The token is dropped before launch, so the stored session is already stale at the first
        // request.
        TestServer.get().db.sessions.remove(UserConfig.getToken());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity launch = CoreUi.open(LaunchActivity.class, launcher);
        // the saved token still routes to the tabs; their first answers say the session is over
        Activity main = CoreUi.follow(launch);
        assertEquals(MainActivity.class, main.getClass());
        // MainActivity finishes once its first answers bring back the expired code.
        TestServer.await(main::isFinishing);
        assertEquals("", UserConfig.getToken());
        assertEquals(LoginSelectActivity.class, CoreUi.follow(main).getClass());
    }

    @Test
    public void olderRequestClassesEndTheSessionOnTheOlderBackendsCode() {
        // The older request classes check expiredCodeV1. It is set to 10002 here and put back to
        // 10014 in finally, so later tests see it unchanged.
        TestServer.get().expiredCodeV1 = 10002;
        try {
            TestServer.signIn();
            TestServer.get().db.sessions.remove(UserConfig.getToken());
            Activity shop = CoreUi.open(VenueShopDetailsActivity.class, new Intent());
            TestServer.await(() -> UserConfig.getToken().isEmpty());
            // The shop screen's requests answer with the older code, and it is this screen that
            // must finish.
            assertTrue(shop.isFinishing());
            assertEquals(LoginSelectActivity.class, CoreUi.follow(shop).getClass());
        } finally {
            TestServer.get().expiredCodeV1 = 10014;
        }
    }

    @Test
    public void theNextAccountSignsInToImAsItself() {
        Activity main = CoreUi.signedInMain();
        // Waits for the IM SDK to report the first account as logged in before its session is
        // ended.
        TestServer.await(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        TestServer.get().db.sessions.remove(UserConfig.getToken());
        tap(main.findViewById(R.id.tv_tab_me));
        TestServer.await(main::isFinishing);
        // The first account's screens are closed before the second account signs in.
        CoreUi.closeAll();

        CoreUi.signedInMain();
        String next = UserConfig.getImUserNum();
        // The IM login user must become the new account's IM number rather than stay the previous
        // one.
        TestServer.await(() -> next.equals(V2TIMManager.getInstance().getLoginUser()));
    }
}
