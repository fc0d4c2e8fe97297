package com.vellevel.simulator.message;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.fragment.CommunityFragment;
import com.vellevel.simulator.standin.LoginApi;
import com.vellevel.simulator.utils.UIUtils;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The message part's screens as a user meets them: the signed-in app with its IM session, other users, rows. */
final class Im {
    private static int others;

    private Im() {
    }

    /** The app after a sign-in: the main screen, once it has signed in to IM as the user. */
    static Activity main() {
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
        JsonObject u = LoginApi.newUser(TestServer.get(), "1390000" + String.format("%04d", ++others), "pass1234");
        u.addProperty("nickname", nickname);
        return u;
    }

    /** who follows whom, as the follow endpoints store it. */
    static void follow(JsonObject who, JsonObject whom) {
        JsonObject f = new JsonObject();
        f.addProperty("customId", who.get("customId").getAsLong());
        f.addProperty("followId", whom.get("customId").getAsLong());
        TestServer.get().db.insert("follow", "id", f);
    }

    /** A text from another user, sent on their own phone while the app's user is away. */
    static void text(JsonObject from, String toUserNum, String text) {
        String self = V2TIMManager.getInstance().getLoginUser();
        V2TIMManager.getInstance().login(from.get("userNum").getAsString(), "sig", null);
        boolean[] sent = {false};
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage(text), toUserNum, null,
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
        if (self != null) {
            V2TIMManager.getInstance().login(self, "sig", null);
        } else {
            V2TIMManager.getInstance().logout(null);
        }
    }

    /** A user's tap, a while after the last one: the screens drop taps within 500 ms (UIUtils.isFastClick). */
    static void tap(View view) {
        try {
            Field last = UIUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        view.performClick();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row at a position, laid out as on a phone screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View row = list.getLayoutManager().findViewByPosition(position);
        if (row == null) {
            throw new AssertionError("no row " + position);
        }
        return row;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The texts shown under a view, in order. */
    static List<String> texts(View view) {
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
