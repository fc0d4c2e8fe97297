/*
 * Checks the hot-groups list reached from the player tab and the join path from it: the group's
 * home screen, the apply screen and the stored membership. Another user sets up two groups of one
 * type, and a third user applies to the first group, so the two groups differ in member count.
 */
package com.vellevel.simulator.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uimessage.IMApplyAddGroupActivity;
import com.vellevel.simulator.activity.uimessage.IMChatGroupActivity;
import com.vellevel.simulator.activity.uimessage.IMGroupMainInfoActivity;
import com.vellevel.simulator.fragment.PlayerFragment;
import com.vellevel.simulator.fragment.messageui.IMHotGroupFragment;
import com.vellevel.simulator.standin.MessageApi;
import com.vellevel.simulator.standin.StandInServer;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Finding groups from the player tab's group entry, and joining one that takes anyone. */
@RunWith(RobolectricTestRunner.class)
public class GroupJoinTest {

    @Test
    public void hotGroupsListMostMembersFirstAndAnyoneCanJoin() {
        StandInServer server = TestServer.get();
        JsonObject me = TestServer.signIn();
        JsonObject bob = Im.user("Bob");
        JsonObject carl = Im.user("Carl");
        int racing = MessageApi.addGroupType(server, "Racing").get("typeId").getAsInt();
        String spa = Im.group(bob, "Eau Rouge club", racing, 1);
        Im.group(bob, "Kemmel night league", racing, 2);
        // This application gives the first group two members against one for the second, which the
        // hot list's order and the counts below depend on.
        Im.call(carl, "POST", "api/group/applyUser", "groupNum", spa, "reason", "hi", "userNum", carl.get("userNum").getAsString());
        Activity main = Im.main();

        main.findViewById(R.id.tv_tab_player).performClick();
        RecyclerView menu = Im.fragment(main, PlayerFragment.class).getView().findViewById(R.id.rlv_menu_view);
        Im.row(menu, 3).performClick();
        Activity groups = TestServer.follow(main);
        assertEquals(IMChatGroupActivity.class, groups.getClass());
        RecyclerView hot = Im.fragment(groups, IMHotGroupFragment.class).getView().findViewById(R.id.rlv_hot_group);
        // Waits for the group expected last, then checks that the two-member group comes before
        // it: 2 members ahead of 1.
        TestServer.await(() -> Im.find(hot, R.id.tv_title, "Kemmel night league") >= 0);
        int row = Im.find(hot, R.id.tv_title, "Eau Rouge club");
        assertTrue(row >= 0 && row < Im.find(hot, R.id.tv_title, "Kemmel night league"));
        // The member count is shown as the number followed by the person string, here 2.
        assertEquals("2" + UIUtils.getString(R.string.person), Im.text(Im.row(hot, row), R.id.tv_user_count));

        Im.row(hot, row).findViewById(R.id.tv_add_group).performClick();
        // The join button opens the group's home screen, whose title adds the member count in
        // brackets.
        Activity home = TestServer.follow(groups);
        assertEquals(IMGroupMainInfoActivity.class, home.getClass());
        TestServer.await(() -> "Eau Rouge club(2)".equals(Im.text(home.getWindow().getDecorView(), R.id.tv_group_name)));
        Im.tap(home, R.id.tv_add_group);
        Activity apply = TestServer.follow(home);
        assertEquals(IMApplyAddGroupActivity.class, apply.getClass());
        Im.joinCount(apply);
        // The add_group_count text on this screen is expected to show 0.
        assertEquals(apply.getString(R.string.add_group_count, 0), Im.text(apply.getWindow().getDecorView(), R.id.tv_group_count));
        ((EditText) apply.findViewById(R.id.edt_add_reason)).setText("Fast and clean");
        Im.tap(apply, R.id.tv_applyadd);
        // The apply screen finishes once the application has gone through.
        TestServer.await(apply::isFinishing);

        String myNum = me.get("userNum").getAsString();
        // The signed-in user now has a member row in the group, holding the typed reason.
        JsonObject member = server.db.first("imGroupMember", m -> m.get("groupNum").getAsString().equals(spa) && m.get("userNum").getAsString().equals(myNum));
        assertNotNull(member);
        assertEquals("Fast and clean", member.get("reason").getAsString());
        // Both the home screen and the hot-list row now show join_end on their join buttons, and
        // the IM side lists the user as a member.
        assertEquals(UIUtils.getString(R.string.join_end), Im.text(home.getWindow().getDecorView(), R.id.tv_add_group));
        assertEquals(UIUtils.getString(R.string.join_end), Im.text(Im.row(hot, row), R.id.tv_add_group));
        assertTrue(Im.members(spa).contains(myNum));
    }
}
