package com.vellevel.simulator.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.utils.UIUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What a user does on the login screens: open a screen, type into a field, tap a view, follow to the next screen. */
final class Ui {
    /**
     * This list is static and keeps growing across tests until closeAll clears it.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Ui() {
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, null);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() runs create, start, resume and makes the screen visible. The controller is kept
        // so closeAll can destroy it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** The intent of the screen that the activity starts next, once its request has come back. */
    static Intent started(Activity from) {
        // The start often follows a server reply, so this waits for it instead of reading the list
        // once.
        TestServer.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        // This takes the intent off the list, so a second call waits for a further start.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Starts the screen that the activity starts next, as Android would. */
    @SuppressWarnings("unchecked")
    static Activity follow(Activity from) {
        Intent next = started(from);
        try {
            // The extras of the intent go with it, as they would on a real start.
            return open((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Destroys the screens a test opened, so that none stays on the event bus for the next test. */
    static void closeAll() {
        for (ActivityController<?> controller : opened) {
            // The screens are stepped through pause, stop and destroy in lifecycle order, because
            // destroy cannot come straight after resume.
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Types the code into the verification screen's boxes, a digit each. */
    static void pin(Activity vcode, String code) {
        ViewGroup pin = vcode.findViewById(R.id.vc_pinview);
        // There is one box per character. A code longer than the row of boxes fails on a null
        // child.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) pin.getChildAt(i)).setText(code.substring(i, i + 1));
        }
    }

    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** A tap on a view the user can tap: a disabled one takes none. */
    static void tap(View view) {
        assertTrue("tapped a disabled view", view.isEnabled());
        // whoever tapped last: an earlier test's taps count as well
        TestServer.await(() -> System.currentTimeMillis() - lastTap() > 550);
        // The wait above ensures the click is not dropped by the fast-click guard.
        view.performClick();
        // Runs whatever the click posted to the main thread before the method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screens take a tap only half a second after the last one they took (UIUtils.isFastClick), as a user leaves it. */
    private static long lastTap() {
        try {
            // Reads a private static field by name. If it is renamed, every tap fails with
            // IllegalStateException.
            Field last = UIUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            return last.getLong(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
