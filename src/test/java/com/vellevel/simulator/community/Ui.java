package com.vellevel.simulator.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.standin.LoginApi;
import com.vellevel.simulator.utils.UIUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What the community tests do as a user: open the community tab, tap views, read list rows. */
final class Ui {
    private static int others;

    private Ui() {
    }

    /** Another account on the stand-in (not signed in on the app). */
    static JsonObject otherUser(String nickname) {
        // Each call gets a new number from a counter that only goes up. The first call makes
        // "13900000001", 11 digits. Past 9999 it grows to 12 digits.
        JsonObject u = LoginApi.newUser(TestServer.get(), "1390000" + String.format("%04d", ++others), "pass1234");
        u.addProperty("nickname", nickname);
        return u;
    }

    /** The screens a test opened; they leave the event bus when the test ends, as closed screens do. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * setup runs the screen through create, start and resume. Every screen opened here is kept, so
     * leave, recreate and closeAll can find it.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        opened.add(c);
        return c.setup().get();
    }

    /** A screen that finished goes through stop and destroy, as Android takes it down. */
    static void leave(Activity activity) {
        // The list is left right after the remove, so the loop never goes on over the changed
        // list.
        for (ActivityController<?> c : opened) {
            if (c.get() == activity) {
                c.pause().stop().destroy();
                opened.remove(c);
                idle();
                return;
            }
        }
        throw new AssertionError("not opened here: " + activity);
    }

    /** The screen as Android brings it back after a rotation or after it killed the app's process. */
    static Activity recreate(Activity activity) {
        for (ActivityController<?> c : opened) {
            if (c.get() == activity) {
                c.recreate();
                idle();
                // Recreating gives a new activity instance. Callers must use the one returned.
                return c.get();
            }
        }
        throw new AssertionError("not opened here: " + activity);
    }

    static void closeAll() {
        // Screens are taken down newest first, the reverse of the order they were opened in.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        opened.clear();
    }

    /** The main screen with the community tab chosen. */
    static FragmentActivity community() {
        FragmentActivity main = open(MainActivity.class, null);
        // The tab's fragments are added through the looper, so it is idled before they are looked
        // up.
        main.findViewById(R.id.tv_tab_community).performClick();
        idle();
        return main;
    }

    /** Taps the view as a user would, after the app's guard against double taps has passed. */
    static void tap(View v) {
        try {
            // The guard reads a static field, hence the null receiver. Setting it to 0 makes every
            // tap look far apart from the last one.
            Field last = UIUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        v.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, so animations (such as the refresh header's) play out. */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Drags the refresh layout's content up past its footer and lets go, as a user loads more. */
    static void pullUp(View refreshLayout) {
        drag(refreshLayout, -600);
    }

    /** Drags the refresh layout's content down past its header and lets go, as a user refreshes. */
    static void pullDown(View refreshLayout) {
        drag(refreshLayout, 600);
    }

    private static void drag(View layout, int dy) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = 100;
        float y = 800;
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 16 ms apart. For pullUp each step is -60 px, reaching -600 at the lift.
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
        // the spinner springs open, the screen asks for its page, and the layout closes again after its delay
        idleFor(2000);
    }

    /** The permissions a user grants when the app asks. */
    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** The row views a list shows now. */
    static List<View> rows(RecyclerView list) {
        // a row of chips is scrolled through sideways: all of it is laid out at once
        boolean sideways = list.getLayoutManager() != null && list.getLayoutManager().canScrollHorizontally();
        // RecyclerView lays out only the rows that fit. Vertical lists get a 1080 px width and up
        // to 100000 px of height, so every row shows. Sideways lists also get up to 100000 px of
        // width.
        list.measure(View.MeasureSpec.makeMeasureSpec(sideways ? 100000 : 1080, sideways ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The texts of one view id in each row of a list. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    /** The texts of one view id in the first n rows (the stand-in keeps what earlier tests made too). */
    static List<String> first(RecyclerView list, int id, int n) {
        List<String> all = texts(list, id);
        // With fewer than n rows, all of them are returned. Otherwise the result is a view of the
        // first n.
        return all.size() < n ? all : all.subList(0, n);
    }

    static View row(RecyclerView list, int position) {
        return rows(list).get(position);
    }

    /** The row of a list whose view id shows the text. */
    static View row(RecyclerView list, int id, String text) {
        for (View row : rows(list)) {
            if (((TextView) row.findViewById(id)).getText().toString().equals(text)) return row;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The popup window shown last, if it still shows. */
    static PopupWindow popup() {
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The latest popup may already be dismissed, so it must also still be showing.
        if (pop == null || !pop.isShowing()) throw new AssertionError("no popup is showing");
        return pop;
    }

    /** Taps the item at the position in the popup list shown last (MoreTitlePop). */
    static void popupItem(int position) {
        PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pop == null || !pop.isShowing()) throw new AssertionError("no popup is showing");
        tap(row((RecyclerView) pop.getContentView().findViewById(R.id.rlv_player_more), position));
    }

    /** The dialog shown last, if it still shows. */
    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so it must also still be showing.
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog is showing");
        return d;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Forgets the toasts shown so far, so that the next one can be waited for. */
    static void forgetToasts() {
        ShadowToast.reset();
    }

    /** The fragment of the given type shown anywhere under the activity. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        T found = find(activity.getSupportFragmentManager().getFragments(), type);
        if (found == null) throw new AssertionError("no " + type.getSimpleName());
        return found;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            // Only added fragments are searched below, because a fragment that is not attached has
            // no child fragment manager.
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager().getFragments(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** All views below the root with the given text. */
    static View withText(View root, String text) {
        // The first match in depth-first order is returned, or null when no view below the root
        // shows the text.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Starts the screen that the activity started last, as Android would. */
    @SuppressWarnings("unchecked")
    static Activity started(Activity from) {
        // Reading the intent takes it off the list. A second call returns the next started screen,
        // or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        try {
            return open((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
