/*
 * Checks two rules of the notification list. The first is paging: twenty rows per page, then a
 * toast once nothing more remains. The second is that tapping a follow notification opens the
 * follower's homepage and deletes that notification on the server. The last test drops the session
 * on the server only and expects the next refresh to clear the stored token, start the login
 * choice screen and finish the message centre.
 */
package com.vellevel.simulator.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.login.LoginSelectActivity;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.fragment.messageui.MessageDynamicFragment;
import com.vellevel.simulator.standin.MessageApi;
import com.vellevel.simulator.standin.StandInServer;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.RuntimeEnvironment;

/** The rules the message centre rests on: paging, what a tap on a notification does, an expired session. */
@RunWith(RobolectricTestRunner.class)
public class MessageRulesTest {

    @Test
    public void notificationsComeTwentyAPageAndAFollowNotificationOpensTheFollower() {
        StandInServer server = TestServer.get();
        JsonObject me = TestServer.signIn();
        long myId = me.get("customId").getAsLong();
        JsonObject ann = Im.user("Ann");
        JsonObject post = new JsonObject();
        post.addProperty("id", "9");
        // 24 comment notifications plus the one below make 25: a first page of 20, a second of 5,
        // then nothing more.
        for (int i = 0; i < 24; i++) {
            MessageApi.inform(server, myId, ann, "5", "comment " + i, post);
        }
        JsonObject status = new JsonObject();
        status.addProperty("status", "1");
        // Added last, so it is the newest and sits in row 0.
        MessageApi.inform(server, myId, ann, "9", "", status);

        Activity centre = Im.centre(Im.main());
        MessageDynamicFragment page = Im.fragment(centre, MessageDynamicFragment.class);
        RecyclerView list = page.getView().findViewById(R.id.rlv_message_dynamic);
        // The badge counts all 25 even while only the first 20 rows are loaded.
        TestServer.await(() -> list.getAdapter().getItemCount() == 20 && "25".equals(Im.text(centre.getWindow().getDecorView(), R.id.tv_dynamic_count)));
        Im.pull(page.getView().findViewById(R.id.refresh_find), true);
        // The next page brings the remaining 5 rows.
        TestServer.await(() -> list.getAdapter().getItemCount() == 25);
        Im.pull(page.getView().findViewById(R.id.refresh_find), true);
        // A further page request finds nothing, so a toast says so and the row count stays at 25.
        assertEquals(UIUtils.getString(R.string.no_more_data_available), ShadowToast.getTextOfLatestToast());
        assertEquals(25, list.getAdapter().getItemCount());

        // the newest is Ann's follow: it opens her page and is gone from the list
        Im.row(list, 0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonalHomepageActivity.class.getName(), opened.getComponent().getClassName());
        // The intent carries the follower's customId as the int extra userId.
        assertEquals(ann.get("customId").getAsInt(), opened.getIntExtra("userId", 0));
        // Opening the notification deletes it on the server, leaving the 24 comment notifications,
        // and the badge follows down to 24.
        TestServer.await(() -> server.db.find("msgInform", m -> m.get("receiverId").getAsLong() == myId).size() == 24);
        TestServer.await(() -> "24".equals(Im.text(centre.getWindow().getDecorView(), R.id.tv_dynamic_count)));
    }

    @Test
    public void anExpiredSessionEndsAtTheLoginChoice() {
        StandInServer server = TestServer.get();
        TestServer.signIn();
        Activity centre = Im.centre(Im.main());
        MessageDynamicFragment page = Im.fragment(centre, MessageDynamicFragment.class);
        // The app keeps its token while the server no longer accepts it, so the refresh below is
        // the first request to be refused.
        server.db.sessions.remove(UserConfig.getToken());
        Im.pull(page.getView().findViewById(R.id.refresh_find), false);
        // Waiting for the token to be cleared ensures the expired-session handling has run before
        // the started intent and the finishing state are checked.
        TestServer.await(() -> UserConfig.getToken().isEmpty());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginSelectActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(centre.isFinishing());
    }
}
