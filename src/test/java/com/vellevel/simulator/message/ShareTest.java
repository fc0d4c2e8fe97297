/*
 * Checks sharing a group to a friend. The signed-in user follows two users, but only one follows
 * back. From a group's info screen, the share dialog's in-app choice opens a contacts list that
 * offers only the user who follows back. Picking that contact opens a one-to-one chat. The
 * friend's single conversation then holds one unread custom message whose JSON payload names the
 * group number and a type.
 */
package com.vellevel.simulator.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIC2CChatActivity;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uimessage.IMGroupInfoActivity;
import com.vellevel.simulator.activity.uimessage.IMShareContactsActivity;
import com.vellevel.simulator.standin.MessageApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/** Sharing to an IM friend: the share dialog's in-app choice opens the friends list, and a tap sends the link in a chat. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void groupSharedToAFriendArrivesInTheirChat() {
        JsonObject me = TestServer.signIn();
        JsonObject ann = Im.user("Ann");
        JsonObject bob = Im.user("Bob");
        Im.follow(me, ann);
        Im.follow(ann, me);
        Im.follow(me, bob);
        // The group belongs to the third user. Its type id comes from a group type added on the
        // server first.
        String groupNum = Im.group(bob, "Spa racers", MessageApi.addGroupType(TestServer.get(), "Racing").get("typeId").getAsInt(), 1);
        Activity main = Im.main();

        Activity info = Robolectric.buildActivity(IMGroupInfoActivity.class, new Intent().putExtra("groupNum", groupNum)).setup().get();
        // Waiting for the group name means the info screen's data has loaded before share is
        // tapped.
        TestServer.await(() -> "Spa racers".equals(Im.text(info.getWindow().getDecorView(), R.id.tv_group_name)));
        Im.tap(info, R.id.tv_share);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_shart_item1).performClick();
        Activity contacts = TestServer.follow(main);
        assertEquals(IMShareContactsActivity.class, contacts.getClass());

        // only friends (who follow each other) are offered
        RecyclerView list = contacts.findViewById(R.id.rlv_contacts);
        TestServer.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Ann", Im.text(Im.row(list, 0), R.id.tv_user_name));
        Im.row(list, 0).performClick();
        Activity chat = Im.followApp();
        assertEquals(TUIC2CChatActivity.class, chat.getClass());
        // Advancing the main looper by a second runs tasks the chat screen schedules within that
        // time, before the friend's conversations are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.await(() -> true);

        List<V2TIMConversation> hers = Im.conversations(ann);
        assertEquals(1, hers.size());
        assertEquals(1, hers.get(0).getUnreadCount());
        V2TIMMessage shared = hers.get(0).getLastMessage();
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, shared.getElemType());
        // The custom element's bytes are UTF-8 JSON. Its link field must equal the group number
        // and its type field must be "6".
        JsonObject link = JsonParser.parseString(new String(shared.getCustomElem().getData(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(groupNum, link.get("link").getAsString());
        assertEquals("6", link.get("type").getAsString());
    }
}
