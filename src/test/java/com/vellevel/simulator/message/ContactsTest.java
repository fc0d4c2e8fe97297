/*
 * Runs the friends, black-list and group-chat pages, each placed by host into its own bare
 * FragmentActivity, against users, follows and groups set up through Im and the server. Blocking a
 * friend and letting them back is checked both in the server's black table and on the IM side. A
 * second cancel must log the IM notice exactly once more. The group page is checked for opening a
 * chat, loading a second page and searching. A second test counts the pages MyContactsActivity
 * brings back after it is re-created.
 */
package com.vellevel.simulator.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Message;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.qcloud.tuikit.tuichat.ui.page.TUIGroupChatActivity;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uimessage.MyContactsActivity;
import com.vellevel.simulator.fragment.messageui.ContactsBlacklistFragment;
import com.vellevel.simulator.fragment.messageui.ContactsFriendFragment;
import com.vellevel.simulator.fragment.messageui.ContactsGroupChatFragment;
import com.vellevel.simulator.standin.MessageApi;
import com.vellevel.simulator.standin.StandInServer;
import com.vellevel.simulator.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The contacts pages: friends, black list and group chats. No screen of this version hosts them (the contacts
 * screen shows follows and fans), so each runs in a plain screen of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * commitNow attaches the fragment and builds its view before returning, so the list can be
     * looked up at once; callers then wait on the adapter's count while the page loads its rows.
     */
    static RecyclerView host(Fragment page, int listId) {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.getView().findViewById(listId);
    }

    @Test
    public void friendsCanBeBlockedAndLetBackAndGroupChatsOpen() {
        StandInServer server = TestServer.get();
        JsonObject me = TestServer.signIn();
        JsonObject ann = Im.user("Ann");
        JsonObject bob = Im.user("Bob");
        // Each pair follows the other, and the friends page is then expected to list both.
        for (JsonObject friend : new JsonObject[]{ann, bob}) {
            Im.follow(me, friend);
            Im.follow(friend, me);
        }
        int talk = MessageApi.addGroupType(server, "Talk").get("typeId").getAsInt();
        String group = Im.group(ann, "Monza crew", talk, 1);
        // The user applies to join Ann's group, which the group page later lists as one of the
        // user's groups.
        Im.call(me, "POST", "api/group/applyUser", "groupNum", group, "reason", "hi", "userNum", me.get("userNum").getAsString());
        Im.main();
        String myNum = me.get("userNum").getAsString();
        // Bob's customId is the blackId the server's black table stores for him.
        long bobId = bob.get("customId").getAsLong();

        RecyclerView friends = host(new ContactsFriendFragment(2), R.id.rlv_friend);
        TestServer.await(() -> friends.getAdapter().getItemCount() == 2);
        // The row is found by name, so the test does not depend on the order the page lists
        // friends in.
        int row = Im.find(friends, R.id.tv_user_name, "Bob");
        Im.row(friends, row).findViewById(R.id.tv_blacklist).performClick();
        // A blocked friend drops out of the friends list, leaving only Ann.
        TestServer.await(() -> friends.getAdapter().getItemCount() == 1);
        assertEquals(UIUtils.getString(R.string.add_blacklist_succeed), ShadowToast.getTextOfLatestToast());
        assertTrue(server.db.find("black", b -> b.get("blackId").getAsLong() == bobId).size() == 1);
        // The block must also reach the IM side, polled until Im.blocked reports it for Bob and
        // the user's number.
        TestServer.await(() -> Im.blocked(bob, myNum));

        // the black list page loads when its tab is shown, and lets Bob back
        ContactsBlacklistFragment blacklist = new ContactsBlacklistFragment(3);
        RecyclerView blocked = host(blacklist, R.id.rlv_friend);
        // The page loads its list only after this message reaches it on the default EventBus, so a
        // Message with what set to 10204 is posted, as when its tab is shown.
        Message shown = Message.obtain();
        shown.what = 10204;
        EventBus.getDefault().post(shown);
        TestServer.await(() -> blocked.getAdapter().getItemCount() == 1);
        assertEquals("Bob", Im.text(Im.row(blocked, 0), R.id.tv_user_name));
        Im.row(blocked, 0).findViewById(R.id.tv_cancel).performClick();
        TestServer.await(() -> blocked.getAdapter().getItemCount() == 0);
        assertEquals(UIUtils.getString(R.string.blacklist_succeed), ShadowToast.getTextOfLatestToast());
        // Letting Bob back removes his row from the black table, so first finds nothing.
        assertNull(server.db.first("black", b -> b.get("blackId").getAsLong() == bobId));
        assertFalse(Im.blocked(bob, myNum));
        // blocked and let back once more: the IM's black-list notice is logged once, not once per earlier cancel
        Im.call(me, "POST", "api/customMsg/blackUser", "blackId", "" + bobId);
        ((EditText) blacklist.getView().findViewById(R.id.et_search_text)).setText("Bob");
        // The search fills the page again after the new block, without posting the tab message a
        // second time.
        blacklist.getView().findViewById(R.id.tv_search).performClick();
        TestServer.await(() -> blocked.getAdapter().getItemCount() == 1);
        // Notices logged before this cancel are the baseline, so earlier ones do not affect the
        // check.
        long notices = ShadowLog.getLogs().stream().filter(l -> "黑名单列表删除通知".equals(l.msg)).count();
        Im.row(blocked, 0).findViewById(R.id.tv_cancel).performClick();
        TestServer.await(() -> blocked.getAdapter().getItemCount() == 0);
        // A single cancel must add exactly one notice; two or more from this one tap fail here.
        assertEquals(notices + 1, ShadowLog.getLogs().stream().filter(l -> "黑名单列表删除通知".equals(l.msg)).count());

        // my group chats
        RecyclerView groups = host(new ContactsGroupChatFragment(4), R.id.rlv_view);
        TestServer.await(() -> groups.getAdapter().getItemCount() == 1);
        assertEquals("Monza crew", Im.text(Im.row(groups, 0), R.id.tv_group_name));
        // Tapping the row opens the IM group chat screen, which Im.followApp takes from the app's
        // started screens.
        Im.row(groups, 0).performClick();
        Activity chat = Im.followApp();
        assertEquals(TUIGroupChatActivity.class, chat.getClass());

        // a search after the second page has loaded lists only what it finds
        for (int i = 0; i < 20; i++) {
            // Twenty more groups owned by the user make 21 in all, one more than the first load
            // shows.
            Im.group(me, "Lap " + i, talk, 1);
        }
        ContactsGroupChatFragment mine = new ContactsGroupChatFragment(4);
        RecyclerView all = host(mine, R.id.rlv_view);
        TestServer.await(() -> all.getAdapter().getItemCount() == 20);
        // Pulling with true brings in the next page, which holds the one remaining group.
        Im.pull(mine.getView().findViewById(R.id.refresh_find), true);
        TestServer.await(() -> all.getAdapter().getItemCount() == 21);
        ((EditText) mine.getView().findViewById(R.id.et_search_text)).setText("Monza");
        mine.getView().findViewById(R.id.tv_search).performClick();
        // The result replaces the 21 loaded rows rather than adding to them, so exactly one row is
        // left.
        TestServer.await(() -> all.getAdapter().getItemCount() == 1);
        assertEquals("Monza crew", Im.text(Im.row(all, 0), R.id.tv_group_name));
    }

    @Test
    public void followsAndFansComeBackAsOnePageAfterARotation() {
        TestServer.signIn();
        ActivityController<MyContactsActivity> screen = Robolectric.buildActivity(MyContactsActivity.class).setup();
        // a rotation re-creates the screen, and its fragment manager brings back the two pages
        screen.recreate();
        // Only fragments in the mframe container are counted; if the re-created screen added its
        // pages again beside the restored ones, this would count four.
        int pages = 0;
        int shown = 0;
        for (Fragment page : screen.get().getSupportFragmentManager().getFragments()) {
            if (page.getId() == R.id.mframe) {
                pages++;
                shown += page.isHidden() ? 0 : 1;
            }
        }
        assertEquals(2, pages);
        // Of the two restored pages, exactly one is visible and the other stays hidden.
        assertEquals(1, shown);
    }
}
