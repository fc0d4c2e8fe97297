/*
 * Opens the settings screen from the message centre, changes the like switch and the
 * private-message choice, and after each tap reads the user's row in the server's msgSetting
 * table. MessageApi.inform then shows whether the server lets a notice through under those
 * settings; it returns null when the notice is refused. A fresh settings screen checks that the
 * saved state comes back. The main switch is checked to turn every kind off, hide the other
 * switches and refuse notices.
 */
package com.vellevel.simulator.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uimessage.MessageSettingActivity;
import com.vellevel.simulator.standin.MessageApi;
import com.vellevel.simulator.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Notification settings: each switch is saved, comes back on the next visit, and stops that kind of notification. */
@RunWith(RobolectricTestRunner.class)
public class MessageSettingTest {

    /**
     * Compares by resource id: the Robolectric shadow of the ImageView's drawable gives the id it
     * was created from, such as R.mipmap.bg_switch_on.
     */
    private static int image(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Returns null until the user's first change creates a row.
     */
    private static JsonObject saved(StandInServer server, long userId) {
        return server.db.first("msgSetting", x -> x.get("userId").getAsLong() == userId);
    }

    @Test
    public void switchesAreSavedAndFilterNotifications() {
        StandInServer server = TestServer.get();
        JsonObject me = TestServer.signIn();
        long myId = me.get("customId").getAsLong();
        JsonObject bob = Im.user("Bob");
        Activity centre = Im.centre(Im.main());
        TestServer.settle(); // the centre's own settings answer is in before the settings screen listens
        Im.tap(centre, R.id.iv_sett_flag);
        Activity settings = TestServer.follow(centre);
        assertEquals(MessageSettingActivity.class, settings.getClass());
        // flag1 hiding shows the loaded settings have been applied; flag0 is the choice shown when
        // nothing has been changed.
        TestServer.await(() -> settings.findViewById(R.id.iv_select_flag1).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.iv_select_flag0).getVisibility());
        assertEquals(R.mipmap.bg_switch_on, image(settings, R.id.iv_like_switch));

        // likes off, private messages from friends only
        Im.tap(settings, R.id.iv_like_switch);
        // The null check covers the wait for the first change, which creates the row; turning
        // likes off stores likeMessage 1.
        TestServer.await(() -> saved(server, myId) != null && saved(server, myId).get("likeMessage").getAsInt() == 1);
        Im.tap(settings, R.id.rl_select_item2);
        // Choosing the third item, counted from 0, stores privateMessage 2.
        TestServer.await(() -> saved(server, myId).get("privateMessage").getAsInt() == 2);
        assertEquals(R.mipmap.bg_switch_off, image(settings, R.id.iv_like_switch));
        JsonObject post = new JsonObject();
        post.addProperty("id", "5");
        // Notices from the same user are refused for one kind and let through for another, so the
        // filter works per kind.
        assertNull(MessageApi.inform(server, myId, bob, "6", "", post));
        assertNotNull(MessageApi.inform(server, myId, bob, "5", "first!", post));

        // the next visit shows what was saved
        Activity again = Robolectric.buildActivity(MessageSettingActivity.class).setup().get();
        // A new screen instance loads the settings from the server, so the test waits for the
        // saved choice to replace the default one.
        TestServer.await(() -> again.findViewById(R.id.iv_select_flag0).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, again.findViewById(R.id.iv_select_flag2).getVisibility());
        assertEquals(R.mipmap.bg_switch_off, image(again, R.id.iv_like_switch));
        assertEquals(R.mipmap.bg_switch_on, image(again, R.id.iv_comment_switch));

        // the main switch turns every kind off and hides the others
        Im.tap(again, R.id.iv_message_switch);
        // the others hide when the app has the server's reply
        TestServer.await(() -> saved(server, myId).get("newMessage").getAsInt() == 1
                && again.findViewById(R.id.ll_switch_view).getVisibility() == View.GONE);
        // The main switch also stores commentMessage 1, although the comment switch was never
        // tapped.
        assertEquals(1, saved(server, myId).get("commentMessage").getAsInt());
        // The kind that went through before is refused now.
        assertNull(MessageApi.inform(server, myId, bob, "5", "again", post));
    }
}
