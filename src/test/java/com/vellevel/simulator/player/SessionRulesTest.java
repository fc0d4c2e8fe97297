package com.vellevel.simulator.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.login.LoginSelectActivity;
import com.vellevel.simulator.config.UserConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A session that has expired on the server ends on the phone: the ranking tab's V2 requests meet 10014 and the user goes to login. */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    /**
     * Uses a real sign-in so that the token removed below is the one the app holds.
     */
    @Test
    public void anExpiredSessionLeadsBackToLogin() {
        Seed.fresh("game", "grade");
        Seed.row("game", "gameId", "{'gameName':'Assetto Corsa','sort':1,'hasOpen':1}");
        TestServer.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the server forgets the session
        TestServer.get().db.sessions.remove(UserConfig.getToken());
        Seed.tap(main.findViewById(R.id.tv_tab_ranking));
        // The token is cleared only after the failed request comes back, so wait for it before
        // checking the user id and the next screen.
        TestServer.await(() -> UserConfig.getToken().isEmpty());
        assertEquals("", UserConfig.getUserId());
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoginSelectActivity.class.getName(), next.getComponent().getClassName());
        // Main must be finishing as well, so that back from login does not return to it.
        assertTrue(main.isFinishing());
    }
}
