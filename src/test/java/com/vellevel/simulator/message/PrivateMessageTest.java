/*
 * Covers the private-message list, hosted by a bare FragmentActivity. The list shows the signed-in
 * user's conversations, and a tap opens the chat screen with the peer's userNum, or with a group's
 * id and name. A delete empties the list, shows the empty view and removes the conversation from
 * the IM service. The empty view's title leads to the people-to-meet screen, whose search with an
 * empty field answers with a prompt. Paging brings twenty rows, then the remaining one, then a
 * no-more-data toast. Each test opens the main screen before hosting the fragment.
 */
package com.vellevel.simulator.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uimessage.IMChatDetailsActivity;
import com.vellevel.simulator.activity.uimessage.InterestPersonActivity;
import com.vellevel.simulator.fragment.messageui.PrivateMessageFragment;
import com.vellevel.simulator.standin.MessageApi;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The older private-message list (a field of the message centre that nothing hosts, so a plain screen hosts it):
 * a conversation opens the app's chat, a delete empties the list, and the empty list's prompt opens the
 * people-to-meet search.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateMessageTest {

    @Test
    public void aConversationOpensItsChatAndTheEmptyListLeadsToPeopleToMeet() {
        JsonObject me = TestServer.signIn();
        JsonObject ann = Im.user("Ann");
        Im.text(ann, me.get("userNum").getAsString(), "hi");
        Im.main();
        // commitNow attaches the fragment at once, so its list can be looked up on the very next
        // line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PrivateMessageFragment(0)).commitNow();
        RecyclerView list = host.findViewById(R.id.rlv_private_message);
        // One row is expected, and its content line shows the last message text.
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("hi", Im.text(Im.row(list, 0), R.id.tv_content));

        Im.row(list, 0).performClick();
        // A one-to-one chat is addressed by C2CUserID, set to the other user's userNum.
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(IMChatDetailsActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ann.get("userNum").getAsString(), chat.getStringExtra("C2CUserID"));

        // deleting the conversation empties the list, and the IM service drops it too
        Im.row(list, 0).findViewById(R.id.tv_delete).performClick();
        // Deleting the only conversation leaves zero rows and shows the no-data view. The IM side
        // must hold no conversation for the user either.
        TestServer.await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_no_data_view).getVisibility());
        assertTrue(Im.conversations(me).isEmpty());

        Im.tap(host, R.id.tv_nodata_title);
        // The empty view's title starts InterestPersonActivity, which is then built from that very
        // intent.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(InterestPersonActivity.class.getName(), next.getComponent().getClassName());
        Activity people = Robolectric.buildActivity(InterestPersonActivity.class, next).setup().get();
        assertEquals(UIUtils.getString(R.string.interest_person), Im.text(people.getWindow().getDecorView(), R.id.tv_title));
        Im.tap(people, R.id.tv_search);
        // Searching with the field still empty shows the input_author_or_config_name toast.
        assertEquals(UIUtils.getString(R.string.input_author_or_config_name), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadMoreBringsTheNextPageUntilTheLastOne() {
        JsonObject me = TestServer.signIn();
        // 21 conversations: a page of 20, then a page holding the one left, then none.
        for (int i = 0; i < 21; i++) {
            Im.text(Im.user("Racer " + i), me.get("userNum").getAsString(), "lap " + i);
        }
        Im.main();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PrivateMessageFragment(0)).commitNow();
        RecyclerView list = host.findViewById(R.id.rlv_private_message);
        TestServer.await(() -> list.getAdapter().getItemCount() == 20);

        Im.pull(host.findViewById(R.id.refresh_find), true);
        TestServer.await(() -> list.getAdapter().getItemCount() == 21);
        Im.pull(host.findViewById(R.id.refresh_find), true);
        // The third request finds nothing, so a toast reports it and the count stays at 21.
        assertEquals(UIUtils.getString(R.string.no_more_data_available), ShadowToast.getTextOfLatestToast());
        assertEquals(21, list.getAdapter().getItemCount());
    }

    @Test
    public void aConversationWhoseNameHasAPercentSignOpensItsChat() {
        JsonObject me = TestServer.signIn();
        JsonObject ann = Im.user("Ann");
        // The group name holds a % sign, and the row and both intent extras are checked to carry
        // it exactly as given.
        String group = Im.group(ann, "Spa 100%", MessageApi.addGroupType(TestServer.get(), "Talk").get("typeId").getAsInt(), 1);
        Im.call(me, "POST", "api/group/applyUser", "groupNum", group, "reason", "hi", "userNum", me.get("userNum").getAsString());
        Im.groupText(ann, group, "flat out");
        Im.main();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PrivateMessageFragment(0)).commitNow();
        RecyclerView list = host.findViewById(R.id.rlv_private_message);
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Spa 100%", Im.text(Im.row(list, 0), R.id.tv_user_name));

        Im.row(list, 0).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        // Group chats are opened with groupID, and with the group name as nickname, rather than
        // with C2CUserID.
        assertEquals(group, chat.getStringExtra("groupID"));
        assertEquals("Spa 100%", chat.getStringExtra("nickname"));
    }
}
