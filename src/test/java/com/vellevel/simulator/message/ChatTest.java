/*
 * Drives the IM kit's one-to-one chat page as reached from the message centre's conversation list,
 * while the test server records pushes, follows, reports and blacklist rows. chat opens the first
 * conversation. history and say reach the message list and text bar by their positions in the
 * page's view tree, and actions opens the long-press menu on the first message. The first test
 * sends a text and acts on the other user from their message; the second opens a group from a
 * shared link.
 */
package com.vellevel.simulator.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.activity.uimessage.IMGroupInfoActivity;
import com.vellevel.simulator.standin.MessageApi;
import com.vellevel.simulator.standin.StandInServer;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A one-to-one chat opened from the conversations: a text goes out (and its push), the other user's page, unfollowing, reporting and blocking them; a link shared in the chat opens what it shows. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /** The chat with the user whose conversation is the first in the message centre. */
    static Activity chat(Activity main) {
        Activity centre = Im.centre(main);
        // Switches the centre to its conversations tab, then waits for the single conversation the
        // test set up before clicking it.
        Im.tap(centre, R.id.rl_title_view1);
        ListView conversations = (ListView) Im.fragment(centre, TUIConversationFragment.class).getView();
        TestServer.await(() -> conversations.getAdapter().getCount() == 1);
        conversations.performItemClick(conversations.getAdapter().getView(0, null, conversations), 0, 0);
        return Im.followApp();
    }

    /** The chat's messages and its text box with the send button. */
    static ListView history(Activity chat) {
        // The page's root is the first child of content. The message ListView is the root's second
        // child and the text bar its third, so history and say both depend on that layout order.
        return (ListView) ((ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    }

    static void say(Activity chat, String text) {
        // Inside the bar, the EditText is the first child and the send button the second.
        LinearLayout bar = (LinearLayout) ((ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2);
        ((EditText) bar.getChildAt(0)).setText(text);
        bar.getChildAt(1).performClick();
    }

    /** The actions on the sender of the first message, offered after a long press on it. */
    static ShadowAlertDialog actions(ListView history) {
        // The previous dialog is kept so that the wait below ends only on a newly shown dialog,
        // not on a menu left from an earlier call.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Calls the long-click listener directly on row 0, the first message.
        history.getOnItemLongClickListener().onItemLongClick(history, history.getAdapter().getView(0, null, history), 0, 0);
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void textGoesOutAndTheOtherUsersPageAndBlockingComeFromTheirMessage() {
        StandInServer server = TestServer.get();
        JsonObject me = TestServer.signIn();
        JsonObject ann = Im.user("Ann");
        // Because the two users follow each other, the long-press menu offers unfollow as its
        // first item.
        Im.follow(me, ann);
        Im.follow(ann, me);
        Im.text(ann, me.get("userNum").getAsString(), "hi");
        Activity main = Im.main();
        Activity chat = chat(main);
        assertEquals(TUIC2CChatActivity.class, chat.getClass());
        ListView history = history(chat);
        TestServer.await(() -> history.getAdapter().getCount() == 1);

        say(chat, "see you at Spa");
        // Two rows: the received hi and the sent text.
        TestServer.await(() -> history.getAdapter().getCount() == 2);
        String myNum = me.get("userNum").getAsString();
        String annNum = ann.get("userNum").getAsString();
        // The push is written for the receiver's userNum, with the text as desc and the sender's
        // userNum as dataId.
        TestServer.await(() -> server.db.first("imPush", p -> p.get("toPush").getAsString().equals(annNum)) != null);
        JsonObject push = server.db.first("imPush", p -> p.get("toPush").getAsString().equals(annNum));
        assertEquals("see you at Spa", push.get("desc").getAsString());
        assertEquals(myNum, push.get("dataId").getAsString());
        List<V2TIMConversation> hers = Im.conversations(ann);
        // The receiver sees exactly one unread message, the one just sent.
        assertEquals(1, hers.get(0).getUnreadCount());
        assertEquals("see you at Spa", hers.get(0).getLastMessage().getTextElem().getText());

        // her message opens her page
        history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
        // The intent for the user's page is read from main's record of started activities, which
        // is where it appears.
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalHomepageActivity.class.getName(), page.getComponent().getClassName());
        // userId carries the sender's customId, not their userNum.
        assertEquals(ann.get("customId").getAsInt(), page.getIntExtra("userId", 0));

        // a long press on her message offers to unfollow her (we follow each other), report her and block her
        actions(history).clickOnItem(0);
        // Menu items are chosen by index: 0 unfollows, 2 reports and 1 blocks; each call to
        // actions opens a fresh menu.
        TestServer.await(() -> UIUtils.getString(R.string.cancel_attention).equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.db.first("follow", f -> f.get("customId").getAsLong() == me.get("customId").getAsLong()
                && f.get("followId").getAsLong() == ann.get("customId").getAsLong()));
        actions(history).clickOnItem(2);
        TestServer.await(() -> UIUtils.getString(R.string.report_succeed).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject report = server.db.first("report", r -> r.get("targetUserId").getAsLong() == ann.get("customId").getAsLong());
        // A report on a user made from the chat is stored with targetType 3.
        assertEquals(3, report.get("targetType").getAsInt());
        actions(history).clickOnItem(1);
        TestServer.await(() -> UIUtils.getString(R.string.add_blacklist_succeed).equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(server.db.first("black", b -> b.get("userId").getAsLong() == me.get("customId").getAsLong()
                && b.get("blackId").getAsLong() == ann.get("customId").getAsLong()));
        // Blocking also reaches the IM side, as Im.blocked checks.
        assertTrue(Im.blocked(ann, myNum));
    }

    @Test
    public void aGroupLinkSharedInTheChatOpensTheGroup() {
        JsonObject me = TestServer.signIn();
        JsonObject ann = Im.user("Ann");
        // The other user owns a group of a newly created type; that group's groupNum is what the
        // shared link carries.
        String groupNum = Im.group(ann, "Spa racers", MessageApi.addGroupType(TestServer.get(), "Racing").get("typeId").getAsInt(), 1);
        Im.shared(ann, me.get("userNum").getAsString(), groupNum, "6", "Spa racers");
        Activity main = Im.main();
        Activity chat = chat(main);
        ListView history = history(chat);
        TestServer.await(() -> history.getAdapter().getCount() == 1);

        // Clicking the shared message starts the group info screen. The screen is then built from
        // that intent to check that it loads the group's name.
        history.performItemClick(history.getAdapter().getView(0, null, history), 0, 0);
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent group = shadowOf(main).getNextStartedActivity();
        assertEquals(IMGroupInfoActivity.class.getName(), group.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(IMGroupInfoActivity.class, group).setup().get();
        TestServer.await(() -> "Spa racers".equals(Im.text(info.getWindow().getDecorView(), R.id.tv_group_name)));
    }
}
