package com.vellevel.simulator.core;

import android.app.Activity;
import android.view.View;

import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.config.UserConfig;

import org.robolectric.Robolectric;

/** What the core tests share: the signed-in start and the user's way to the system settings. */
final class CoreUi {
    private static long lastTap;

    private CoreUi() {
    }

    /** Taps the view the way a user does, not faster than the app's double-tap guard (UIUtils.isFastClick, 500 ms) lets through. */
    static void tap(View view) {
        TestServer.await(() -> System.currentTimeMillis() - lastTap > 600);
        lastTap = System.currentTimeMillis();
        view.performClick();
    }

    /** A new account, signed in past the first-run guide, on the main tabs. */
    static Activity signedInMain() {
        TestServer.signIn();
        UserConfig.setSplashFlag(true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Me tab, then the drawer's system settings row. */
    static Activity openSettings(Activity main) {
        tap(main.findViewById(R.id.tv_tab_me));
        tap(main.findViewById(R.id.rl_system_sett));
        return TestServer.follow(main);
    }
}
