/*
 * Checks the app's two launch routes under Robolectric. With no saved token, three clicks through
 * the launcher's guide finish it, and the next screen must be the login chooser. After signing in
 * on the test backend and setting the splash flag, the launcher must go to MainActivity. There,
 * clicking each of six tabs must leave the matching fragment visible in the main content
 * container.
 */
package com.vellevel.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vellevel.simulator.activity.LaunchActivity;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.login.LoginSelectActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.fragment.CommunityFragment;
import com.vellevel.simulator.fragment.MineFragment;
import com.vellevel.simulator.fragment.PlayerFragment;
import com.vellevel.simulator.fragment.RankingListFragment;
import com.vellevel.simulator.fragment.VenueFragment;
import com.vellevel.simulator.fragment.homeui.DeviceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher screen routes by the saved token, and the main screen's six tabs each show their page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup takes the activity through create, start, resume and visible, so its views can be
        // clicked at once.
        return Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
    }

    @Test
    public void withoutTokenTheGuideLeadsToLoginSelect() {
        Activity launch = launch();
        // Three clicks walk the guide; after the last one the launcher must be finishing.
        for (int i = 0; i < 3; i++) {
            launch.findViewById(R.id.tv_launch_next).performClick();
        }
        assertTrue(launch.isFinishing());
        assertEquals(LoginSelectActivity.class, TestServer.follow(launch).getClass());
    }

    @Test
    public void signedInUserLandsOnTheTabs() {
        TestServer.signIn();
        // With the token stored by signIn and the splash flag set, the launcher is expected to
        // start MainActivity without any guide clicks.
        UserConfig.setSplashFlag(true);
        Activity main = TestServer.follow(launch());
        assertEquals(MainActivity.class, main.getClass());
        // tabs and pages are parallel arrays: clicking tabs[i] must show pages[i].
        int[] tabs = {R.id.tv_tab_device, R.id.tv_tab_ranking, R.id.tv_tab_community, R.id.tv_tab_player, R.id.tv_tab_me, R.id.tv_tab_venue};
        Class<?>[] pages = {DeviceFragment.class, RankingListFragment.class, CommunityFragment.class, PlayerFragment.class, MineFragment.class, VenueFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Fragment shown = null;
            // Several fragments can be visible at once, so only one whose root view sits directly
            // in fl_main_content counts. If several match, the last in the manager's list wins; if
            // none does, shown stays null and the assertion throws a NullPointerException.
            for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (f.isVisible() && f.getView().getParent() == main.findViewById(R.id.fl_main_content)) {
                    shown = f;
                }
            }
            assertEquals(pages[i], shown.getClass());
        }
    }
}
