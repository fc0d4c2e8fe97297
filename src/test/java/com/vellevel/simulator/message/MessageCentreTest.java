/*
 * Drives the message centre end to end under Robolectric. The first test gives the signed-in user
 * a chat message, a follow and a comment on their own post, then opens the centre from the
 * community tab. It then checks the notification list and its badge, a single delete, the
 * conversations tab and a clear-all, on screen and in the server's records. The second test checks
 * that tapping a like notification on an article opens that article's details screen with the
 * right id.
 */
package com.vellevel.simulator.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uimessage.MessageInformActivity;
import com.vellevel.simulator.activity.uiplayer.PlayerArticleDetailsActivity;
import com.vellevel.simulator.fragment.CommunityFragment;
import com.vellevel.simulator.fragment.messageui.MessageDynamicFragment;
import com.vellevel.simulator.standin.CommunityApi;
import com.vellevel.simulator.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message centre: notifications with their count, IM conversations with their unread count, delete and clear. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    @Test
    public void communityMessageIconOpensNotificationsAndConversations() {
        StandInServer server = TestServer.get();
        JsonObject me = TestServer.signIn();
        // customId is the key the follow request takes as attentionId and that the later
        // receiverId filters compare against.
        long myId = me.get("customId").getAsLong();
        JsonObject ann = Im.user("Ann");
        Im.text(ann, me.get("userNum").getAsString(), "hello there");
        // Ann follows me and comments on my post from her phone; I am told of both
        Im.call(ann, "POST", "api/article/attention/save", "attentionId", "" + myId);
        // The post belongs to the signed-in user, so the comment below, which names it as
        // publishId, targets a post they own.
        String post = CommunityApi.post(server, me, 1, "my lap at Spa").get("id").getAsString();
        Im.call(ann, "POST", "api/dynamic/addComment", "publishId", post, "content", "nice lap", "targetType", "1");

        Activity main = Im.main();
        main.findViewById(R.id.tv_tab_community).performClick();
        Im.tap(Im.fragment(main, CommunityFragment.class).getView().findViewById(R.id.rl_message));
        Activity centre = TestServer.follow(main);
        assertEquals(MessageInformActivity.class, centre.getClass());

        RecyclerView list = Im.fragment(centre, MessageDynamicFragment.class).getView().findViewById(R.id.rlv_message_dynamic);
        TextView informCount = centre.findViewById(R.id.tv_dynamic_count);
        // Two notifications are expected, the follow and the comment. The badge must read 2 before
        // any row is inspected, and waiting on both keeps the asserts from running before the
        // count has loaded.
        TestServer.await(() -> list.getAdapter().getItemCount() == 2 && "2".equals(informCount.getText().toString()));
        // Row 0 is the newest. The comment came after the follow, so it carries the commenter's
        // name, the comment text and the post's title.
        View newest = Im.row(list, 0);
        assertEquals("Ann", Im.text(newest, R.id.tv_user_name));
        assertEquals("nice lap", Im.text(newest, R.id.tv_text_context));
        assertEquals("my lap at Spa", Im.text(newest, R.id.tv_right_text));
        // tv_msg_count is the conversations tab's own counter, expected at 1 for the one unread
        // chat message.
        assertEquals("1", ((TextView) centre.findViewById(R.id.tv_msg_count)).getText().toString());

        // swipe-delete the comment notification
        newest.findViewById(R.id.tv_delete).performClick();
        // After the comment row is deleted, one notification remains and the badge drops from 2 to
        // 1.
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("1", informCount.getText().toString());
        // The delete must reach the server as well: exactly one msgInform record for this receiver
        // is left, the follow.
        assertEquals(1, server.db.find("msgInform", m -> m.get("receiverId").getAsLong() == myId).size());

        // the conversations tab lists Ann's chat with its unread message
        Im.tap(centre, R.id.rl_title_view1);
        // The conversation fragment's root view is itself the ListView, hence the cast.
        ListView conversations = (ListView) Im.fragment(centre, TUIConversationFragment.class).getView();
        TestServer.await(() -> conversations.getAdapter().getCount() == 1);
        // getView(0, null, ...) inflates the first row fresh, so its texts can be searched for the
        // earlier message.
        assertTrue(Im.texts(conversations.getAdapter().getView(0, null, conversations)).contains("hello there"));

        // clear all notifications
        Im.tap(centre, R.id.rl_title_view0);
        Im.tap(centre, R.id.iv_delete_msg);
        // Clear-all empties the list, hides the badge entirely rather than showing 0, and leaves
        // no msgInform record for this user.
        TestServer.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.GONE, informCount.getVisibility());
        assertTrue(server.db.find("msgInform", m -> m.get("receiverId").getAsLong() == myId).isEmpty());
    }

    @Test
    public void aLikeOnMyArticleOpensTheArticle() {
        JsonObject me = TestServer.signIn();
        JsonObject article = new JsonObject();  // articles are written on the backend's side
        article.addProperty("title", "My wheel setup");
        article.add("userId", me.get("customId"));
        // The insert yields the stored object with its generated articleId, read as a string here
        // and parsed to an int for the intent check.
        String articleId = TestServer.get().db.insert("article", "articleId", article).get("articleId").getAsString();
        Im.call(Im.user("Ann"), "POST", "api/articleComment/like", "targetType", "1", "targetId", articleId);

        Activity centre = Im.centre(Im.main());
        RecyclerView list = Im.fragment(centre, MessageDynamicFragment.class).getView().findViewById(R.id.rlv_message_dynamic);
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        Im.tap(Im.row(list, 0));
        Activity opened = TestServer.follow(centre);
        assertEquals(PlayerArticleDetailsActivity.class, opened.getClass());
        // The details screen takes the id as an int extra whose default is 0, so an intent without
        // the extra fails this compare.
        assertEquals(Integer.parseInt(articleId), opened.getIntent().getIntExtra("articleId", 0));
    }
}
