package com.vellevel.simulator.message;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.fragment.CommunityFragment;
import com.vellevel.simulator.standin.LoginApi;
import com.vellevel.simulator.standin.StandInServer;
import com.vellevel.simulator.utils.UIUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The message part's screens as a user meets them: the signed-in app with its IM session, other users, rows. */
final class Im {
    /**
     * Counts users made by user(); it is static and never reset, so numbers keep rising across
     * tests in one run.
     */
    private static int others;

    private Im() {
    }

    /** The app after a sign-in: the main screen, once it has signed in to IM as the user. */
    static Activity main() {
        // Logs out first so the wait below can only end through the main screen's own IM login,
        // not one left from an earlier call.
        V2TIMManager.getInstance().logout(null);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String me = UserConfig.getImUserNum();
        TestServer.await(() -> me.equals(V2TIMManager.getInstance().getLoginUser()));
        return main;
    }

    /** The message centre, opened from the community tab's message icon. */
    static Activity centre(Activity main) {
        main.findViewById(R.id.tv_tab_community).performClick();
        tap(fragment(main, CommunityFragment.class).getView().findViewById(R.id.rl_message));
        return TestServer.follow(main);
    }

    /** Another account on the stand-in. */
    static JsonObject user(String nickname) {
        // Each call gets a distinct number, for example the third gives "13900000003". Past 9999
        // the suffix widens to five digits.
        JsonObject u = LoginApi.newUser(TestServer.get(), "1390000" + String.format("%04d", ++others), "pass1234");
        u.addProperty("nickname", nickname);
        return u;
    }

    /**
     * A request that another user's phone sends (path under /app/, form fields as name, value, ...); returns the
     * answer's result, or fails unless the code is 200.
     */
    static JsonElement call(JsonObject user, String method, String path, String... form) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(TestServer.get().url("app/" + path)).openConnection();
            http.setRequestMethod(method);
            // Each request carries the given user's session token, so it acts as that user and not
            // as the app's user.
            http.setRequestProperty("Vellevel-Token", LoginApi.session(TestServer.get(), user).get("token").getAsString());
            if (method.equals("POST")) {
                StringBuilder body = new StringBuilder();
                // form must hold name, value pairs. An odd length throws
                // ArrayIndexOutOfBoundsException at form[i + 1]. An empty form sends an empty
                // body. For GET the form is ignored.
                for (int i = 0; i < form.length; i += 2) {
                    // Names and values are URL-encoded, so an "&" or "=" inside a value cannot
                    // split a field.
                    body.append(i == 0 ? "" : "&").append(URLEncoder.encode(form[i], "UTF-8")).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
                }
                http.setDoOutput(true);
                http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                http.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // HttpURLConnection throws IOException here for an HTTP error status; it comes out as
            // IllegalStateException. The JSON code below is checked separately.
            JsonObject answer = JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (answer.get("code").getAsInt() != StandInServer.OK) {
                throw new AssertionError(path + ": " + answer);
            }
            return answer.get("result");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A group that another user made on their phone; returns its IM group number. */
    static String group(JsonObject owner, String name, int typeId, int addType) {
        return call(owner, "POST", "api/group/add", "groupName", name, "groupIntro", "Laps and setups", "groupImg", "",
                "groupLabel", "GT3", "typeId", "" + typeId, "addType", "" + addType, "groupAddr", "Spa",
                "latitude", "50.4", "longitude", "5.9").getAsJsonObject().get("groupNum").getAsString();
    }

    /** who follows whom, as the follow endpoints store it. */
    static void follow(JsonObject who, JsonObject whom) {
        // The row is written straight into the store, so no session or request is needed; who is
        // the follower and whom is the one followed.
        JsonObject f = new JsonObject();
        f.addProperty("customId", who.get("customId").getAsLong());
        f.addProperty("followId", whom.get("customId").getAsLong());
        TestServer.get().db.insert("follow", "id", f);
    }

    /** A text from another user, sent on their own phone while the app's user is away. */
    static void text(JsonObject from, String toUserNum, String text) {
        send(from, toUserNum, null, text);
    }

    /** Whether a text from one user to another is refused by the IM service (the receiver blocked the sender). */
    static boolean blocked(JsonObject from, String toUserNum) {
        // The app's IM user is saved, the sender signs in, and the app's user signs back in at the
        // end.
        String self = V2TIMManager.getInstance().getLoginUser();
        V2TIMManager.getInstance().login(from.get("userNum").getAsString(), "sig", null);
        // -1 means no answer yet, 0 means sent, and a positive value is the refusal's error code.
        // A zero or negative error code would read as not blocked, or leave the wait below
        // unsatisfied.
        int[] outcome = {-1};
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("are you there?"), toUserNum, null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        outcome[0] = 0;
                    }

                    @Override
                    public void onError(int code, String desc) {
                        outcome[0] = code;
                    }
                });
        TestServer.await(() -> outcome[0] >= 0);
        V2TIMManager.getInstance().login(self, "sig", null);
        // The always-true wait gives the re-login's queued work a turn before returning.
        TestServer.await(() -> true);
        return outcome[0] > 0;
    }

    /** A text that another user sends to a group from their phone. */
    static void groupText(JsonObject from, String groupNum, String text) {
        send(from, null, groupNum, text);
    }

    /** A link that another user shares in a chat from their phone (the IM kit's custom message: link, type, text). */
    static void shared(JsonObject from, String toUserNum, String link, String type, String text) {
        JsonObject hello = new JsonObject();
        hello.addProperty("businessID", "text_link");
        hello.addProperty("link", link);
        hello.addProperty("type", type);
        hello.addProperty("text", text);
        // The JSON body is the custom message's data. text is also passed as its description, the
        // second argument.
        send(from, toUserNum, null, V2TIMManager.getMessageManager().createCustomMessage(hello.toString().getBytes(StandardCharsets.UTF_8), text, null));
    }

    private static void send(JsonObject from, String toUserNum, String groupNum, String text) {
        send(from, toUserNum, groupNum, V2TIMManager.getMessageManager().createTextMessage(text));
    }

    private static void send(JsonObject from, String toUserNum, String groupNum, V2TIMMessage content) {
        String self = V2TIMManager.getInstance().getLoginUser();
        V2TIMManager.getInstance().login(from.get("userNum").getAsString(), "sig", null);
        boolean[] sent = {false};
        V2TIMManager.getMessageManager().sendMessage(content, toUserNum, groupNum,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        sent[0] = true;
                    }

                    @Override
                    public void onError(int code, String desc) {
                        throw new AssertionError(desc);
                    }
                });
        TestServer.await(() -> sent[0]);
        // The previous IM state comes back either way: the saved user signs in again, or, if no
        // one was signed in, the session is logged out.
        if (self != null) {
            V2TIMManager.getInstance().login(self, "sig", null);
        } else {
            V2TIMManager.getInstance().logout(null);
        }
    }

    /** A user's tap, a while after the last one: the screens drop taps within 500 ms (UIUtils.isFastClick). */
    static void tap(View view) {
        try {
            // lastClickTime is static, hence the null target. Zeroing it means isFastClick never
            // drops this tap. If the field is renamed, this throws IllegalStateException.
            Field last = UIUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
    }

    /** Waits for an apply screen's join count to come back: its text reads 0 before the answer as well. */
    static void joinCount(Activity apply) {
        // The screen's groupCount field must hold a value below 0 until the answer arrives, since
        // the visible text cannot tell. The field must be an int, or the cast fails.
        TestServer.await(() -> (int) field(apply, "groupCount") >= 0);
    }

    /** A screen's own state that no view shows, such as an answer the screen keeps for later taps. */
    static Object field(Object screen, String name) {
        try {
            // getDeclaredField looks only at the concrete class. A field declared in a superclass
            // throws NoSuchFieldException, rethrown as IllegalStateException.
            Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /**
     * A user's drag of a refresh layout: up past its footer (load more, once the list is scrolled to its end) or
     * down past its header (refresh).
     */
    static void pull(View layout, boolean up) {
        // Load more fires only once the list is at its end, so for an upward pull the list is
        // scrolled to its last row first. This applies only when the layout's first child is a
        // RecyclerView.
        if (up && layout instanceof ViewGroup && ((ViewGroup) layout).getChildAt(0) instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) ((ViewGroup) layout).getChildAt(0);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The drag runs at x 500 from y 800 to 0 (up) or 1600 (down) in ten moves 10 ms apart,
        // each 80 px. For example, the fifth upward move is at y 400. The up event comes at 120
        // ms.
        float from = 800;
        float to = up ? 0 : 1600;
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, from, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 500, from + (to - from) * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 500, to, 0));
        // Two seconds of main-looper time let the layout's release animation and its refresh or
        // load callback run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Starts the screen that the app last started from its application context (the IM kit's pages), as Android would. */
    static Activity followApp() {
        // getNextStartedActivity consumes the intent, so a second call sees the next start or
        // null.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no screen started");
        }
        try {
            // The screen is built with the same intent, so its extras reach it as they would on a
            // device.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The conversations of another user, as their phone lists them (the app's IM login comes back after). */
    static List<V2TIMConversation> conversations(JsonObject user) {
        String self = V2TIMManager.getInstance().getLoginUser();
        V2TIMManager.getInstance().login(user.get("userNum").getAsString(), "sig", null);
        List<V2TIMConversation> out = new ArrayList<>();
        // Only the first 100 conversations are read, starting from sequence 0.
        V2TIMManager.getConversationManager().getConversationList(0, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                out.addAll(result.getConversationList());
            }

            @Override
            public void onError(int code, String desc) {
                throw new AssertionError(desc);
            }
        });
        TestServer.await(() -> true);
        V2TIMManager.getInstance().login(self, "sig", null);
        TestServer.await(() -> true);
        return out;
    }

    /** The members of an IM group, as the IM service has them. */
    static List<String> members(String groupNum) {
        List<String> out = new ArrayList<>();
        // Filter 0 with sequence 0 reads only the first page of members. onError is ignored, so a
        // failure yields an empty list.
        V2TIMManager.getGroupManager().getGroupMemberList(groupNum, 0, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
            @Override
            public void onSuccess(V2TIMGroupMemberInfoResult result) {
                for (V2TIMGroupMemberFullInfo member : result.getMemberInfoList()) {
                    out.add(member.getUserID());
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        TestServer.await(() -> true);
        return out;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        // The first fragment of the type wins. The activity must be a FragmentActivity, or the
        // cast fails.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row at a position, laid out as on a phone screen. */
    static View row(RecyclerView list, int position) {
        // Rows only exist after measure and layout. An exact 1080 by 20000 size keeps many rows
        // laid out at once.
        int width = 1080;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, 20000);
        View row = list.getLayoutManager().findViewByPosition(position);
        // A row outside the laid-out range is reached by scrolling to it and laying out again. A
        // position at or past the item count fails with "no row".
        if (row == null && position < list.getAdapter().getItemCount()) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, width, 20000);
            row = list.getLayoutManager().findViewByPosition(position);
        }
        if (row == null) {
            throw new AssertionError("no row " + position);
        }
        return row;
    }

    /** The position of the first row whose view id shows the text, or -1. */
    static int find(RecyclerView list, int id, String text) {
        // Each position lays the list out again through row(), and a row that cannot be laid out
        // throws rather than being skipped.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text.equals(text(row(list, i), id))) {
                return i;
            }
        }
        return -1;
    }

    static String text(View parent, int id) {
        // The view under id must be a TextView, or the cast throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The first view under root that shows the text. */
    static View withText(View root, String text) {
        // The search is depth-first and checks a view before its children. It returns null when
        // nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts shown under a view, in order. */
    static List<String> texts(View view) {
        // Buttons and edit fields are TextViews too, so their texts are included, in depth-first
        // order.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
