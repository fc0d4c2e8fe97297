package com.vellevel.simulator.merchant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.model.userinfo.UserInfoVo;
import com.vellevel.simulator.standin.MerchantApi;
import com.vellevel.simulator.standin.StandInServer;
import com.vellevel.simulator.utils.LocationUtils;
import com.vellevel.simulator.utils.UIUtils;
import com.vellevel.simulator.widget.uiview.PickerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What the merchant tests do as a user would: open screens, tap, take pictures, read lists. */
final class Screens {
    /** A 1x1 PNG, the picture the camera "takes". */
    private static final byte[] PICTURE = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", Base64.DEFAULT);

    /**
     * Every controller open creates, so closeAll can destroy it; the list is static and emptied in
     * closeAll.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private Screens() {
    }

    static StandInServer server() {
        return TestServer.get();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume, so it is visible and running
        // when returned.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Starts the screen that the activity started last, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Robolectric removes the intent it returns; the next call gives the one started after it,
        // or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName());
        }
        // The screen is started with that same intent, so its extras arrive as the app set them.
        return open(expected, next);
    }

    /** Destroys the screens a test opened, so none of them stays on the bus for the next test. */
    static void closeAll() {
        // Pause, stop, destroy: the order Android takes a screen down in.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
    }

    /**
     * A tap after a pause of a second: what the screens left for later (a refresh spinner that closes) is done, and
     * the screens do not take the tap for a double tap, which they ignore.
     */
    static void tap(View view) {
        // Runs every task posted on the main thread that is due within the next second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            // The static click time is set back to 0, so the app's check against quick repeat
            // clicks sees no earlier click.
            Field last = UIUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // performClick is false when no listener runs; a Checkable view still toggles without one,
        // so it is let through.
        if (!view.performClick() && !(view instanceof Checkable)) throw new AssertionError("nothing happens on a tap of " + view);
        TestServer.await(() -> true);
    }

    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /**
     * Sets the text directly: no focus and no key events.
     */
    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        // Throws if the id is not under root or is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Searches from the decor view, so any view in the window is found.
        return text(screen.getWindow().getDecorView(), id);
    }

    static void grant(String... permissions) {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Taps the slot, picks the camera in the bottom menu and takes a picture. */
    static void takePicture(Activity screen, int slot) {
        // FileProvider keeps the folders of the first test's app for the process; each test has its own
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        tap(screen, slot);
        // The latest popup is the bottom menu the slot tap just opened.
        PopupWindow menu = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(menu.getContentView().findViewById(R.id.low_pop_photo));
        // The camera request is removed from the queue here; a second call would not see it.
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        if (capture == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(capture.intent.getAction())) {
            throw new AssertionError("no camera opened");
        }
        // the camera writes where the app's FileProvider URI points: the app's external pictures folder
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(PICTURE);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // With EXTRA_OUTPUT set the camera returns an empty intent; the app reads the picture from
        // the file written above.
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        TestServer.await(() -> true);
    }

    /** Drags the wheel until the given row is selected. */
    static void pick(PickerView wheel, int row) {
        // Every event carries the same time. Moving up 4 px at a time walks the wheel to later
        // rows, so it only moves forward: a wheel already at or past the row gets just the press
        // and the release.
        long t = SystemClock.uptimeMillis();
        float y = 500;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        while (wheel.getSelectedTextIndex() < row) {
            y -= 4;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Drags the list up past its end and lets go, as a user asks for the next page. */
    static void pullUp(View refreshLayout) {
        // Thirty moves of 20 px drag 600 px up, from y 900 to 300.
        long t = SystemClock.uptimeMillis();
        float y = 900;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 0; i < 30; i++) {
            y -= 20;
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
        // the footer shows its end a while and springs back before the list takes the next pull
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The row views a list shows, laid out as on a screen. */
    static List<View> rows(RecyclerView list) {
        // An exact width of 1080 and an unspecified height make the list lay out every row, not
        // only those that would fit a screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        // Only laid-out rows are children, so this is every row after the measure above.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** The user's application to become a merchant, as the application screens send it, approved by the admin side. */
    static JsonObject approvedMerchant(JsonObject user, String name) {
        JsonObject application = new JsonObject();
        application.addProperty("merchantName", name);
        application.addProperty("phone", "075588880000");
        application.addProperty("linkman", "Li Lei");
        JsonObject merchant = MerchantApi.newMerchant(server(), user, application);
        // "2" is the approved state; SellerCenterTest sets "1" and "3" for in review and refused.
        merchant.addProperty("checkType", "2");
        return merchant;
    }

    /** The device's position, as the network provider reports it to the screens that read it next. */
    static void locateAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The fix is stamped with the current time, so it counts as recent.
        fix.setTime(System.currentTimeMillis());
        // The provider is enabled before the fix is sent.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(manager).simulateLocation(fix);
        // the app keeps one locator for the process; dropping it makes the next screen read this fix
        LocationUtils.getInstance(app).removeLocationUpdatesListener();
    }

    /** Taps the view of the dialog that shows the given text. */
    static void tapText(Dialog dialog, String label) {
        View view = find(dialog.getWindow().getDecorView(), label);
        if (view == null) throw new AssertionError("no " + label + " in the dialog");
        tap(view);
    }

    private static View find(View root, String label) {
        // The label must match the whole text exactly.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Depth first: the first match in child order wins.
                View found = find(((ViewGroup) root).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The user as the legacy user-info answer gives it to the screens that pass it on. */
    static UserInfoVo userInfo(JsonObject user) {
        // The user goes through GSON into the app's own model class, as the screens receive it.
        return StandInServer.GSON.fromJson(MerchantApi.publicUser(user), UserInfoVo.class);
    }
}
