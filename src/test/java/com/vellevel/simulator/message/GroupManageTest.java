package com.vellevel.simulator.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatActivity;
import com.tencent.qcloud.tuikit.tuiconversation.ui.page.TUIConversationFragment;
import com.tencent.qcloud.tuikit.tuigroup.ui.page.GroupMemberActivity;
import com.vellevel.simulator.Album;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uimessage.IMGroupInfoDetailsActivity;
import com.vellevel.simulator.standin.MessageApi;
import com.vellevel.simulator.standin.StandInServer;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The owner manages a group from its chat: the chat's title opens the group's settings (name, face, owner, dissolve), its menu removes members and mutes. */
@RunWith(RobolectricTestRunner.class)
public class GroupManageTest {

    /** The group's chat, opened from the message centre's conversations, and its settings from the chat's title. */
    static Activity[] chatAndSettings(Activity main, String groupName) {
        Activity centre = Im.centre(main);
        // This tap must come before the fragment lookup, because Im.fragment throws an
        // AssertionError when no TUIConversationFragment is attached.
        Im.tap(centre, R.id.rl_title_view1);
        ListView conversations = (ListView) Im.fragment(centre, TUIConversationFragment.class).getView();
        // A one-element array lets the lambda record the row; -1 means no row matches yet, and
        // that keeps the wait going.
        int[] row = {-1};
        TestServer.await(() -> {
            for (int i = 0; i < conversations.getAdapter().getCount(); i++) {
                // The loop checks each row's first text by prefix and does not stop, so it keeps
                // the last match. For example, rows "Pit lane" and "Pit lane 2" at positions 0 and
                // 1 give row 1.
                if (Im.texts(conversations.getAdapter().getView(i, null, conversations)).get(0).startsWith(groupName)) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        });
        // The click uses a freshly built view for the row that was found, with the position
        // doubling as the item id argument.
        conversations.performItemClick(conversations.getAdapter().getView(row[0], null, conversations), row[0], 0);
        // The chat is started from the application context, so its intent is read from the
        // application's started activities, not from main's.
        Activity chat = Im.followApp();
        assertEquals(TUIGroupChatActivity.class, chat.getClass());
        // Tapping the view that shows the group's name as the chat's title is what opens the
        // settings screen.
        Im.withText(chat.getWindow().getDecorView(), groupName).performClick();
        Activity settings = TestServer.follow(main);
        assertEquals(IMGroupInfoDetailsActivity.class, settings.getClass());
        // The settings screen is ready only once its name field shows the group's name.
        TestServer.await(() -> groupName.equals(Im.text(settings.getWindow().getDecorView(), R.id.tv_group_name)));
        // Callers rely on this order: the chat at index 0 and the settings at index 1.
        return new Activity[]{chat, settings};
    }

    static void rename(Activity settings, String name) {
        // The name is not awaited here; each caller waits for its own outcome, such as the backend
        // row or a refusal toast.
        Im.tap(settings, R.id.rl_item_name);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_text)).setText(name);
        edit.findViewById(R.id.tv_sure).performClick();
    }

    /** The member list that the screen opened for a pick: its one other member chosen and confirmed. */
    static void pickTheOneMember(Activity from) {
        // The member list is only read from the intent the screen started for a result;
        // Robolectric does not launch it, so it is built here by hand.
        Intent pick = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity members = Robolectric.buildActivity(GroupMemberActivity.class, pick).setup().get();
        // The list and the confirm view are found by their position under the layout's root
        // (children 1 and 2). Reordering that layout breaks this lookup.
        ViewGroup root = (ViewGroup) ((ViewGroup) members.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        // The wait requires exactly one row, and that single row at position 0 is the one clicked.
        TestServer.await(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        root.getChildAt(2).performClick();
        // The member screen's result intent goes back to the caller with RESULT_OK, as
        // onActivityResult would receive it.
        shadowOf(from).receiveResult(pick, Activity.RESULT_OK, shadowOf(members).getResultIntent());
    }

    /** The group as the IM service has it, or null when it is gone. */
    static V2TIMGroupInfo imGroup(String groupNum) {
        // The list carries the callback's answer out of the anonymous class. onError adds nothing,
        // so on an error the wait below never sees an answer.
        List<V2TIMGroupInfo> names = new ArrayList<>();
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupNum), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                names.add(results.get(0).getGroupInfo());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // A null group info still makes the list non-empty, and that is how a group that is gone
        // comes back as null.
        TestServer.await(() -> !names.isEmpty());
        return names.get(0);
    }

    @Test
    public void ownerRenamesTheGroupAndHandsItOver() {
        StandInServer server = TestServer.get();
        JsonObject me = TestServer.signIn();
        JsonObject carl = Im.user("Carl");
        String group = Im.group(me, "Pit lane", MessageApi.addGroupType(server, "Talk").get("typeId").getAsInt(), 1);
        // The other user joins through the backend request directly, so the group has one member
        // besides the signed-in owner.
        Im.call(carl, "POST", "api/group/applyUser", "groupNum", group, "reason", "hi", "userNum", carl.get("userNum").getAsString());
        Im.groupText(carl, group, "who is driving tonight?");
        Activity main = Im.main();
        Activity[] screens = chatAndSettings(main, "Pit lane");
        Activity chat = screens[0];
        Activity settings = screens[1];

        rename(settings, "Pit wall");
        // The rename is checked in three places: the backend row, then the IM service's group
        // name, then the open chat's title.
        TestServer.await(() -> server.db.first("imGroup", g -> g.get("groupNum").getAsString().equals(group)).get("groupName").getAsString().equals("Pit wall"));
        assertEquals("Pit wall", imGroup(group).getGroupName());
        TestServer.await(() -> Im.withText(chat.getWindow().getDecorView(), "Pit wall") != null);

        // a new face from the album: uploaded, kept by the backend and given to the IM service
        Album.install();
        Im.tap(settings, R.id.rl_item_face);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.low_pop_photo_album).performClick();
        Album.pickFirst(Im::tap);
        // The backend's groupImg becomes an http URL once the upload has been kept, and its value
        // is read only after that.
        TestServer.await(() -> server.db.first("imGroup", g -> g.get("groupNum").getAsString().equals(group)).get("groupImg").getAsString().startsWith("http"));
        String face = server.db.first("imGroup", g -> g.get("groupNum").getAsString().equals(group)).get("groupImg").getAsString();
        TestServer.await(() -> face.equals(imGroup(group).getFaceUrl()));

        // hand the group over to Carl, picked from its members
        Im.tap(settings, R.id.rl_transfer_group);
        // The one member in the list is the other user, and confirming the pick makes the
        // transfer.
        pickTheOneMember(settings);
        TestServer.await(settings::isFinishing);
        assertEquals(UIUtils.getString(R.string.transfer_group_succeed), ShadowToast.getTextOfLatestToast());
        JsonObject saved = server.db.first("imGroup", g -> g.get("groupNum").getAsString().equals(group));
        // The backend row and the IM service must both name the other user as owner.
        assertEquals(carl.get("userNum").getAsString(), saved.get("userNum").getAsString());
        assertEquals(carl.get("userNum").getAsString(), imGroup(group).getOwner());
    }

    @Test
    public void onlyTheOwnerChangesTheGroupAndDissolvingClosesItsChat() {
        StandInServer server = TestServer.get();
        JsonObject owner = Im.user("Dana");
        JsonObject me = TestServer.signIn();
        // The group is made by the other user and joined by the signed-in user, so the app acts as
        // a plain member.
        String theirs = Im.group(owner, "Dana's garage", MessageApi.addGroupType(server, "Talk").get("typeId").getAsInt(), 1);
        Im.call(me, "POST", "api/group/applyUser", "groupNum", theirs, "reason", "hi", "userNum", me.get("userNum").getAsString());
        Im.groupText(owner, theirs, "welcome");
        Activity main = Im.main();
        Activity settings = chatAndSettings(main, "Dana's garage")[1];
        rename(settings, "My garage");
        TestServer.await(() -> ShadowToast.showedToast("Only the group owner can do this"));
        // After the refused rename, the backend row still holds the original name.
        assertEquals("Dana's garage", server.db.first("imGroup", g -> g.get("groupNum").getAsString().equals(theirs)).get("groupName").getAsString());
        Im.tap(settings, R.id.rl_dissolve_group);
        // The rename already showed the same text, so a count of at least two toasts tells the
        // dissolve's own refusal apart from it.
        TestServer.await(() -> ShadowToast.getTextOfLatestToast().equals("Only the group owner can do this") && ShadowToast.shownToastCount() >= 2);
        // The refused dissolve leaves the group in the IM service.
        assertNotNull(imGroup(theirs));

        // the owner dissolves their own group: it is gone, and its open chat closes
        String mine = Im.group(me, "Short lived", MessageApi.addGroupType(server, "Talk").get("typeId").getAsInt(), 1);
        Im.groupText(me, mine, "anyone?");
        // A fresh main screen is built, and Im.main logs out and back in to IM before the new chat
        // is opened.
        Activity[] screens = chatAndSettings(Im.main(), "Short lived");
        Im.tap(screens[1], R.id.rl_dissolve_group);
        // Dissolving finishes both the settings screen and the chat it was opened from.
        TestServer.await(() -> screens[1].isFinishing() && screens[0].isFinishing());
        assertNull(server.db.first("imGroup", g -> g.get("groupNum").getAsString().equals(mine)));
        assertNull(imGroup(mine));
    }

    @Test
    public void ownerRemovesAMemberAndMutesTheGroupFromItsChat() {
        StandInServer server = TestServer.get();
        JsonObject me = TestServer.signIn();
        JsonObject carl = Im.user("Carl");
        String carlNum = carl.get("userNum").getAsString();
        String group = Im.group(me, "Pit box", MessageApi.addGroupType(server, "Talk").get("typeId").getAsInt(), 1);
        Im.call(carl, "POST", "api/group/applyUser", "groupNum", group, "reason", "hi", "userNum", carlNum);
        Im.groupText(carl, group, "box this lap?");
        Activity main = Im.main();
        Activity chat = chatAndSettings(main, "Pit box")[0];

        // remove Carl, picked from the members
        shadowOf(chat).clickMenuItem(TUIGroupChatActivity.MENU_REMOVE_MEMBERS);
        pickTheOneMember(chat);
        // The wait lasts until the backend has no imGroupMember row left for the removed user in
        // this group.
        TestServer.await(() -> server.db.first("imGroupMember", m -> m.get("groupNum").getAsString().equals(group)
                && m.get("userNum").getAsString().equals(carlNum)) == null);
        assertFalse(Im.members(group).contains(carlNum));
        // The owner's chat stays open after removing a member.
        assertFalse(chat.isFinishing());

        // notifications off: the backend keeps it, and the chat opened again shows it from the IM service
        shadowOf(chat).clickMenuItem(TUIGroupChatActivity.MENU_NOT_DISTURB);
        String myNum = me.get("userNum").getAsString();
        // Muting sets noDisturbing to 1 on the signed-in user's own member row.
        TestServer.await(() -> server.db.first("imGroupMember", m -> m.get("groupNum").getAsString().equals(group)
                && m.get("userNum").getAsString().equals(myNum)).get("noDisturbing").getAsInt() == 1);
        assertEquals(V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE, imGroup(group).getRecvOpt());
        // A second chat built from the same intent has to load the mute state itself, and it keeps
        // that state in the private notDisturb field.
        Activity again = Robolectric.buildActivity(TUIGroupChatActivity.class, chat.getIntent()).setup().get();
        TestServer.await(() -> (boolean) Im.field(again, "notDisturb"));
        shadowOf(again).clickMenuItem(TUIGroupChatActivity.MENU_NOT_DISTURB);
        // Tapping the same menu item again on the new chat turns notifications back on in the IM
        // service.
        TestServer.await(() -> imGroup(group).getRecvOpt() == V2TIMMessage.V2TIM_RECEIVE_MESSAGE);
    }
}
