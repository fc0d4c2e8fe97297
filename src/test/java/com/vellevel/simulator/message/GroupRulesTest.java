package com.vellevel.simulator.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uimessage.IMApplyAddGroupActivity;
import com.vellevel.simulator.activity.uimessage.IMChatGroupActivity;
import com.vellevel.simulator.fragment.messageui.IMAllGroupFragment;
import com.vellevel.simulator.fragment.messageui.IMNearbyGroupFragment;
import com.vellevel.simulator.standin.MessageApi;
import com.vellevel.simulator.standin.StandInServer;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules of joining groups and of the group lists. */
@RunWith(RobolectricTestRunner.class)
public class GroupRulesTest {

    static Activity apply(String groupNum, int addType) {
        // The extras carry the group number and its join type. Type 1 groups are joined directly
        // through requests, and type 2 groups are reviewed.
        Intent intent = new Intent().putExtra("groupNum", groupNum).putExtra("addGroupType", addType);
        return Robolectric.buildActivity(IMApplyAddGroupActivity.class, intent).setup().get();
    }

    static boolean member(String groupNum, JsonObject user) {
        // Only the backend's membership table is checked here; IM membership is checked separately
        // through Im.members.
        return TestServer.get().db.first("imGroupMember", m -> m.get("groupNum").getAsString().equals(groupNum)
                && m.get("userNum").getAsString().equals(user.get("userNum").getAsString())) != null;
    }

    @Test
    public void joiningNeedsAReasonStopsAtTenGroupsAndAReviewedGroupIsJoinedThroughIm() {
        StandInServer server = TestServer.get();
        JsonObject me = TestServer.signIn();
        JsonObject bob = Im.user("Bob");
        int talk = MessageApi.addGroupType(server, "Talk").get("typeId").getAsInt();
        String reviewed = Im.group(bob, "Reviewed club", talk, 2);
        // Only the IM sign-in is needed here; the main screen itself is not used.
        Im.main();

        // a group whose owner reviews joins goes through the IM service, then the backend is told
        Activity apply = apply(reviewed, 2);
        Im.joinCount(apply);
        // The join count is read only after its answer has arrived, and at this point the user has
        // joined no groups.
        assertEquals(apply.getString(R.string.add_group_count, 0), Im.text(apply.getWindow().getDecorView(), R.id.tv_group_count));
        Im.tap(apply, R.id.tv_applyadd);
        // Applying with an empty reason is refused with a toast, and no membership row is written.
        assertEquals(UIUtils.getString(R.string.add_reason), ShadowToast.getTextOfLatestToast());
        assertFalse(member(reviewed, me));
        ((EditText) apply.findViewById(R.id.edt_add_reason)).setText("I race on Sundays");
        Im.tap(apply, R.id.tv_applyadd);
        TestServer.await(apply::isFinishing);
        assertEquals(UIUtils.getString(R.string.add_group_succeed), ShadowToast.getTextOfLatestToast());
        TestServer.await(() -> member(reviewed, me));
        assertTrue(Im.members(reviewed).contains(me.get("userNum").getAsString()));

        // ten joined groups are the most
        for (int i = 0; i < 9; i++) {
            Im.call(me, "POST", "api/group/applyUser", "groupNum", Im.group(bob, "Club " + i, talk, 1), "reason", "x", "userNum", me.get("userNum").getAsString());
        }
        String eleventh = Im.group(bob, "Eleventh", talk, 1);
        Activity full = apply(eleventh, 1);
        // The count must read 10 before the tap, or the screen could judge the join against an
        // earlier answer.
        TestServer.await(() -> Im.text(full.getWindow().getDecorView(), R.id.tv_group_count).equals(full.getString(R.string.add_group_count, 10)));
        ((EditText) full.findViewById(R.id.edt_add_reason)).setText("one more");
        Im.tap(full, R.id.tv_applyadd);
        // The eleventh join is refused before any request is made, so the screen stays open and no
        // row appears.
        assertEquals(UIUtils.getString(R.string.add_group_number_max_10), ShadowToast.getTextOfLatestToast());
        assertFalse(full.isFinishing());
        assertFalse(member(eleventh, me));
    }

    @Test
    public void nearbyListsGroupsWithAPlaceAndAllListsTheChosenCategory() {
        StandInServer server = TestServer.get();
        TestServer.signIn();
        JsonObject bob = Im.user("Bob");
        int oval = MessageApi.addGroupType(server, "Oval").get("typeId").getAsInt();
        int rally = MessageApi.addGroupType(server, "Rally").get("typeId").getAsInt();
        Im.group(bob, "Daytona fans", oval, 1);
        // This group is sent without groupAddr, latitude or longitude, unlike those made through
        // Im.group, which all carry Spa's place.
        Im.call(bob, "POST", "api/group/add", "groupName", "Online only", "groupIntro", "no place", "typeId", "" + rally, "addType", "1");
        Im.group(bob, "Gravel gang", rally, 1);
        Activity main = Im.main();
        Activity groups = Robolectric.buildActivity(IMChatGroupActivity.class).setup().get();

        ((ViewPager) groups.findViewById(R.id.view_pager_order)).setCurrentItem(1);
        RecyclerView nearby = Im.fragment(groups, IMNearbyGroupFragment.class).getView().findViewById(R.id.rlv_hot_group);
        TestServer.await(() -> Im.find(nearby, R.id.tv_title, "Gravel gang") >= 0);
        assertTrue(Im.find(nearby, R.id.tv_title, "Daytona fans") >= 0);
        // Nearby shows the groups that have a place from both categories, and leaves out the group
        // without one.
        assertEquals(-1, Im.find(nearby, R.id.tv_title, "Online only"));

        ((ViewPager) groups.findViewById(R.id.view_pager_order)).setCurrentItem(2);
        IMAllGroupFragment all = Im.fragment(groups, IMAllGroupFragment.class);
        RecyclerView categories = all.getView().findViewById(R.id.rlv_group_name);
        RecyclerView list = all.getView().findViewById(R.id.rlv_hot_group);
        // Both the category list and the first group list must be loaded before a category is
        // chosen.
        TestServer.await(() -> Im.find(categories, R.id.tv_group_name, "Rally") >= 0 && list.getAdapter().getItemCount() > 0);
        Im.row(categories, Im.find(categories, R.id.tv_group_name, "Rally")).performClick();
        // After choosing Rally, the list holds both Rally groups, with or without a place, and
        // drops the Oval group.
        TestServer.await(() -> Im.find(list, R.id.tv_title, "Online only") >= 0 && Im.find(list, R.id.tv_title, "Gravel gang") >= 0
                && Im.find(list, R.id.tv_title, "Daytona fans") == -1);
    }
}
