package com.vellevel.simulator.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.config.UserConfig;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** What the core tests share: opening screens as Android would, the user's taps and way to the system settings. */
final class CoreUi {
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * This stays static across tests, so the gap is kept even when a new test taps first. It
     * starts at 0, so the JVM's first tap waits for nothing.
     */
    private static long lastTap;

    private CoreUi() {
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Starts the screen that the activity started last, as Android would. */
    @SuppressWarnings("unchecked")
    static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        try {
            return open((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ends the test's screens, so none stays on the event bus for the next test. */
    static void closeAll() {
        // Screens are destroyed in the order they were opened.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    /** Taps the view the way a user does, not faster than the app's double-tap guard (UIUtils.isFastClick, 500 ms) lets through. */
    static void tap(View view) {
        // The wait goes until more than 600 ms have passed on the wall clock, 100 ms over the 500
        // ms guard. Each tap after the first can cost up to 0.6 s of real time.
        TestServer.await(() -> System.currentTimeMillis() - lastTap > 600);
        lastTap = System.currentTimeMillis();
        view.performClick();
    }

    /** A new account, signed in past the first-run guide, on the main tabs. */
    static MainActivity signedInMain() {
        TestServer.signIn();
        // Without the splash flag, the launch flow would show the first-run guide instead of the
        // tabs.
        UserConfig.setSplashFlag(true);
        return open(MainActivity.class, new Intent());
    }

    /** Me tab, then the drawer's system settings row. */
    static Activity openSettings(Activity main) {
        tap(main.findViewById(R.id.tv_tab_me));
        tap(main.findViewById(R.id.rl_system_sett));
        return follow(main);
    }
}
