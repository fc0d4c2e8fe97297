package com.vellevel.simulator.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.vellevel.simulator.TestServer;

/** What a user does on the login screens: type into a field, tap a view. */
final class Ui {
    /** The screens take a tap only half a second after the last one (UIUtils.isFastClick), as a user leaves it. */
    private static long lastTap;

    private Ui() {
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** A tap on a view the user can tap: a disabled one takes none. */
    static void tap(View view) {
        assertTrue("tapped a disabled view", view.isEnabled());
        TestServer.await(() -> System.currentTimeMillis() - lastTap > 550);
        view.performClick();
        lastTap = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
