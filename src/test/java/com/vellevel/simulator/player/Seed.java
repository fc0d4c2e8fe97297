package com.vellevel.simulator.player;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.standin.LoginApi;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What the backend's admin side would create, put straight into the stand-in, and small view helpers. */
final class Seed {
    private Seed() {
    }

    static Db db() {
        return TestServer.get().db;
    }

    /**
     * A clean start: empties the stand-in's tables the test fills, as other tests of the same run may have left
     * rows in them, and takes the screens of earlier tests off the app's event bus (Robolectric never destroys
     * them, and the bus outlives a test), so their answers cannot reach this test's screens.
     */
    static void fresh(String... tables) {
        // Cleared while holding the db's monitor, so other code that locks the db cannot
        // interleave with the clearing.
        synchronized (db()) {
            for (String t : tables) {
                db().table(t).clear();
            }
        }
        try {
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            // The keys are copied first because unregister removes entries from the same map;
            // iterating it directly would throw ConcurrentModificationException.
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                EventBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            // If the field is not found, the test fails outright instead of running with stale
            // subscribers.
            throw new IllegalStateException(e);
        }
    }

    /** Inserts the row given as JSON text (single quotes allowed) and returns it with its new id. */
    static JsonObject row(String table, String idKey, String json) {
        // Every ' becomes ", so a value itself can never contain an apostrophe.
        return db().insert(table, idKey, JsonParser.parseString(json.replace('\'', '"')).getAsJsonObject());
    }

    /** Signs the existing stand-in user in on the app, as a login screen leaves it. */
    static void signInAs(JsonObject user) {
        UserConfig.setToken(LoginApi.session(TestServer.get(), user).get("token").getAsString());
        UserConfig.setPhone(user.get("mobile").getAsString());
        UserConfig.setUserId(user.get("customId").getAsString());
        UserConfig.setImUserNum(user.get("userNum").getAsString());
    }

    static long id(JsonObject row, String key) {
        return row.get(key).getAsLong();
    }

    /** Every view of the type under the view, in order. */
    static <T extends View> List<T> views(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        find(view, type, out);
        return out;
    }

    private static <T extends View> void find(View view, Class<T> type, List<T> out) {
        // Pre-order: a view is added before its children.
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** The texts of every shown TextView under the view, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // An invisible or gone view hides its whole subtree from the result.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Shared by every test in the run and 0 at first, so the very first tap does not wait.
     */
    private static long lastTap;

    /** Taps the view as a user would, half a second after the previous tap at least (screens drop faster taps). */
    static void tap(View view) {
        pause();
        click(view);
    }

    private static void pause() {
        // Measured on the wall clock, 20 ms above the half second, then one second of main-looper
        // time lets posted work run.
        TestServer.await(() -> System.currentTimeMillis() - lastTap > 520);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void click(View view) {
        view.performClick();
        lastTap = System.currentTimeMillis();
    }

    /** Drags the layout's content up past its end and lets go, as a user asks for the next page. */
    static void pullUp(View layout) {
        drag(layout, -1);
    }

    /** Drags the layout's content down past its top and lets go, as a user asks to refresh. */
    static void pullDown(View layout) {
        drag(layout, 1);
    }

    private static void drag(View layout, int direction) {
        TestServer.await(() -> System.currentTimeMillis() - lastTap > 520);
        long t = SystemClock.uptimeMillis();
        // Ten moves of 60 px, 600 px in all, from the centre. For example, on a 1000 px layout,
        // pullUp goes from y 500 to y −100, past the top.
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, y + direction * step * 60, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + direction * 600, 0));
        // Two seconds of looper time let the load run. lastTap is then set, so the next tap waits
        // too.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        lastTap = System.currentTimeMillis();
    }

    /** The popup window shown last. */
    static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static int rows(RecyclerView list) {
        // A list that has no adapter yet counts as 0 rows, so polling it does not throw.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row view at the position, after laying the list out. */
    static View row(RecyclerView list, int position) {
        laidOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A row that was not bound on the first layout is scrolled to, and the list is laid out
        // again.
        if (holder == null) {
            list.scrollToPosition(position);
            laidOut(list);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        if (holder == null) {
            // The message records the sizes and layout manager to show why no row was bound.
            throw new AssertionError("no row " + position + " of " + rows(list) + " children " + list.getChildCount() + " w " + list.getMeasuredWidth() + "x" + list.getMeasuredHeight() + " " + list.getLayoutManager());
        }
        return holder.itemView;
    }

    static void clickRow(RecyclerView list, int position) {
        pause();
        click(row(list, position));
    }

    static void clickChild(RecyclerView list, int position, int childId) {
        pause();
        click(row(list, position).findViewById(childId));
    }

    /** Lays the list out tall enough to bind every row, so its row views can be read. */
    static RecyclerView laidOut(RecyclerView list) {
        // Horizontal lists get at most 1920 px of height; the others get unbounded height so every
        // row binds. The width is always 1080.
        boolean across = list.getLayoutManager() != null && list.getLayoutManager().canScrollHorizontally();
        int any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                across ? View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST) : any);
        // The minimum of 1 keeps the layout from being empty when measuring gives 0.
        list.layout(0, 0, Math.max(1, list.getMeasuredWidth()), Math.max(1, list.getMeasuredHeight()));
        return list;
    }
}
