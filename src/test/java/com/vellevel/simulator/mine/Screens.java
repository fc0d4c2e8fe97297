package com.vellevel.simulator.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.fragment.MineFragment;
import com.vellevel.simulator.utils.UIUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

/** What the mine tests read off the screens, as a user would see them. */
final class Screens {
    private Screens() {
    }

    /**
     * This list is static, so it outlives a test; closeAll is what empties it.
     */
    private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    /** Opens a screen as Android would; it is closed when the test ends (see closeAll). */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume, as a launch would.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Closes the screens the test opened, newest first, so none stays on the event bus for the next test. */
    static void closeAll() {
        // Newest first, so a screen is closed before the one that opened it.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                // A failure on one screen doesn't stop the rest from closing.
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // a screen that finished itself is already gone
            }
        }
        opened.clear();
    }

    /** The screen made again as Android does after a rotation, from its saved state; it is closed like the others. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T recreate(T screen) {
        for (ActivityController<? extends Activity> c : opened) {
            // The controller keeps the new instance, so closeAll closes it instead of the
            // destroyed one.
            if (c.get() == screen) return (T) c.recreate().get();
        }
        throw new AssertionError(screen.getClass().getSimpleName() + " was not opened here");
    }

    /** The screen that the activity started last, opened as Android would. */
    static Activity follow(Activity from) {
        // Taking the intent removes it, so each started screen can be followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        try {
            // Opened with the started intent itself, so its extras reach the new screen.
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The main screen on its Mine tab, once the profile has loaded. */
    static MainActivity mineTab() {
        MainActivity main = open(MainActivity.class);
        main.findViewById(R.id.tv_tab_me).performClick();
        String name = TestServer.get().db.sessions.get(UserConfig.getToken()).get("nickname").getAsString();
        TestServer.await(() -> text(main, R.id.tv_user_name).equals(name));
        return main;
    }

    static MineFragment mine(MainActivity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return (MineFragment) f;
        }
        throw new AssertionError("no Mine page");
    }

    /**
     * A user's tap, a while after the last one: the screens' double-tap guard (UIUtils.isFastClick, on the wall
     * clock) forgets the last tap, so it lets this one through.
     */
    static void tap(View v) {
        try {
            Field last = UIUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            // The field is static, hence the null target. Renaming it in UIUtils makes every tap
            // fail here.
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Moves the test clock forward by 1 s between taps.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        if (!v.isEnabled() || !v.isShown()) throw new AssertionError("the user can't tap " + v);
        // performClick returns false when no click listener is set.
        if (!v.performClick()) throw new AssertionError("nothing handles the tap on " + v);
        // Runs what the tap posted to the main thread before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** A user's drag of a refresh layout: up past its footer (load more) or down past its header (refresh). */
    static void pull(View layout, boolean up) {
        float from = 800;
        // Drags from y 800 to 0 (up) or to 1600 (down) in ten 80-pixel moves 10 ms apart, lets go
        // at 120 ms, and keeps x at 500.
        float to = up ? 0 : 1600;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, from, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 500, from + (to - from) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 500, to, 0));
        // Gives the refresh or load two seconds of looper time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The dialog shown last. */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog shown");
        return d;
    }

    /** What a user types into a field. */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The screen the activity opened last, opened as Android would, after checking its class. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Activity next = follow(from);
        if (next.getClass() != screen) throw new AssertionError("opened " + next.getClass().getSimpleName());
        return screen.cast(next);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The rows a list shows, laid out as on screen. */
    static List<View> rows(RecyclerView list) {
        // A list 1080 wide and up to 100000 tall lays out every row of a short list, not only the
        // rows a phone screen fits.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    /** The row at that position, scrolled into view first (for lists wider or longer than the screen). */
    static View row(RecyclerView list, int position) {
        // Scrolls and then lays out, or the holder for an off-screen position isn't bound yet.
        list.scrollToPosition(position);
        rows(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    /** The texts of one view of each row. */
    static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Every row needs a TextView with that id; a row without one throws.
        for (View row : rows(list)) out.add(text(row, id));
        return out;
    }
}
