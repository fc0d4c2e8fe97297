/*
 * Drives the comment box's mention picker under Robolectric against the test backend, seeding data
 * through CommunityApi and checking results in its database. The first test links users by follows
 * and opens a post's detail from the newest feed. It then checks each picker tab's list before
 * picking one friend, and later several fans, and checks the mention text placed in the comment
 * box and the saved comment's mention data. The other tests check that refreshing the all-users
 * tab replaces its rows rather than adding to them, and that the picker still works after being
 * recreated.
 */
package com.vellevel.simulator.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uiplayer.AtfhSearchActivity;
import com.vellevel.simulator.fragment.atfhui.AtfhAllUserFragment;
import com.vellevel.simulator.fragment.atfhui.AtfhAttentionFragment;
import com.vellevel.simulator.fragment.atfhui.AtfhFansFragment;
import com.vellevel.simulator.fragment.atfhui.AtfhFriendFragment;
import com.vellevel.simulator.fragment.communityui.DynamicNewestFragment;
import com.vellevel.simulator.standin.CommunityApi;
import com.vellevel.simulator.standin.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The @-mention picker of the comment box: friends, followed users, fans, all users; one pick or several. */
@RunWith(RobolectricTestRunner.class)
public class AtMentionTest extends Screens {

    /**
     * Every tab is its own fragment, but all of them use the same list id, so the fragment class
     * decides which list comes back.
     */
    private static RecyclerView people(FragmentActivity picker, Class<? extends Fragment> tab) {
        return Ui.fragment(picker, tab).getView().findViewById(R.id.rlv_friend);
    }

    /**
     * index is a position in the tab title list; the tests use 0 for friends, 1 for followed, 2
     * for fans and 3 for all users, matching the fragments they read next.
     */
    private static void chooseTab(Activity picker, int index) {
        Ui.tap(Ui.row(picker.findViewById(R.id.rlv_tabtitle_view), index));
    }

    @Test
    public void mentionFriendsFollowedUsersAndFans() {
        JsonObject me = TestServer.signIn();
        String myId = me.get("customId").getAsString();
        // Names carry the signed-in user's id because the backend runs once per JVM, so users from
        // earlier tests cannot match the expected lists.
        JsonObject tara = Ui.otherUser("Tara" + myId);
        JsonObject uma = Ui.otherUser("Uma" + myId);
        JsonObject vic = Ui.otherUser("Vic" + myId);
        Ui.otherUser("Wes" + myId);
        CommunityApi.follow(TestServer.get(), me, tara);
        CommunityApi.follow(TestServer.get(), tara, me);
        CommunityApi.follow(TestServer.get(), me, uma);
        CommunityApi.follow(TestServer.get(), vic, me);
        CommunityApi.post(TestServer.get(), tara, 1, "Tara's rig " + myId);

        FragmentActivity main = Ui.community();
        RecyclerView feed = FeedsTest.list(Ui.fragment(main, DynamicNewestFragment.class), R.id.rlv_dynamic_view);
        // Waits for this test's post to head the newest feed, so the tap on row 0 opens that
        // post's detail.
        TestServer.await(() -> Ui.first(feed, R.id.tv_dynamic_info, 1).equals(Arrays.asList("Tara's rig " + myId)));
        Ui.tap(Ui.row(feed, 0));
        Activity details = Ui.started(main);
        TestServer.await(() -> ((android.widget.TextView) details.findViewById(R.id.tv_dynamic_info)).getText().toString().equals("Tara's rig " + myId));

        // one pick from the friends (both follow each other)
        Ui.tap(details.findViewById(R.id.tv_input_commnet));
        Dialog box = Ui.dialog();
        Ui.tap(box.findViewById(R.id.tv_atfh));
        // The picker is the activity that the details screen started when tv_atfh was tapped in
        // the comment dialog.
        FragmentActivity picker = (FragmentActivity) Ui.started(details);
        assertEquals(AtfhSearchActivity.class, picker.getClass());
        RecyclerView friends = people(picker, AtfhFriendFragment.class);
        TestServer.await(() -> Ui.texts(friends, R.id.tv_user_name).equals(Arrays.asList("Tara" + myId)));
        // the other lists: whom I follow, my fans, everyone
        chooseTab(picker, 1);
        // The followed list is read after idling for 1000; its order is not fixed, so either order
        // of the two followed users is accepted.
        Ui.idleFor(1000);
        RecyclerView followed = people(picker, AtfhAttentionFragment.class);
        TestServer.await(() -> Ui.texts(followed, R.id.tv_user_name).equals(Arrays.asList("Uma" + myId, "Tara" + myId))
                || Ui.texts(followed, R.id.tv_user_name).equals(Arrays.asList("Tara" + myId, "Uma" + myId)));
        chooseTab(picker, 2);
        RecyclerView fans = people(picker, AtfhFansFragment.class);
        // Both users who follow me count as fans, the mutual friend included, so the count is 2
        // and their order is left open.
        TestServer.await(() -> Ui.texts(fans, R.id.tv_user_name).size() == 2);
        assertTrue(Ui.texts(fans, R.id.tv_user_name).containsAll(Arrays.asList("Tara" + myId, "Vic" + myId)));
        RecyclerView everyone = people(picker, AtfhAllUserFragment.class);
        // Only containment is checked here, since users from other tests also appear in the
        // all-users list.
        TestServer.await(() -> Ui.texts(everyone, R.id.tv_user_name).contains("Wes" + myId));
        chooseTab(picker, 0);
        // Outside multiple-choice mode, a single tap on a friend row closes the picker and writes
        // an @, the name and a trailing space into the comment field.
        Ui.tap(Ui.row(friends, 0));
        assertTrue(picker.isFinishing());
        EditText text = box.findViewById(R.id.et_comment_ifno);
        assertEquals("@Tara" + myId + " ", text.getText().toString());
        text.append("see you on track");
        Ui.tap(box.findViewById(R.id.tv_publish));
        // Polls the backend database until a comment by this user exists; its atJson must then
        // include the friend's customId.
        TestServer.await(() -> TestServer.get().db.first("comment", c -> Db.eq(c, "userId", myId)) != null);
        JsonObject comment = TestServer.get().db.first("comment", c -> Db.eq(c, "userId", myId));
        assertTrue(comment.get("atJson").getAsString(), comment.get("atJson").getAsString().contains(tara.get("customId").getAsString()));

        // several picks at once from the fans
        Ui.tap(details.findViewById(R.id.tv_input_commnet));
        Dialog box2 = Ui.dialog();
        Ui.tap(box2.findViewById(R.id.tv_atfh));
        FragmentActivity picker2 = (FragmentActivity) Ui.started(details);
        chooseTab(picker2, 2);
        RecyclerView fans2 = people(picker2, AtfhFansFragment.class);
        TestServer.await(() -> Ui.rows(fans2).size() == 2);
        // The same title-bar button enters multiple choice on its first tap and confirms on its
        // second; every row's choice icon is tapped in between.
        Ui.tap(picker2.findViewById(R.id.tv_right_view)); // multiple choice
        for (android.view.View row : Ui.rows(fans2)) {
            Ui.tap(row.findViewById(R.id.iv_choice));
        }
        Ui.tap(picker2.findViewById(R.id.tv_right_view)); // done
        assertTrue(picker2.isFinishing());
        String mentions = ((EditText) box2.findViewById(R.id.et_comment_ifno)).getText().toString();
        assertTrue(mentions, mentions.contains("@Tara" + myId) && mentions.contains("@Vic" + myId));
    }

    @Test
    public void refreshingAllUsersDoesNotRepeatThem() {
        TestServer.signIn();
        for (int i = 0; i < 20; i++) Ui.otherUser("Racer " + i);
        FragmentActivity picker = Ui.open(AtfhSearchActivity.class, new Intent());
        chooseTab(picker, 3);
        RecyclerView everyone = people(picker, AtfhAllUserFragment.class);
        // The list must hold exactly 20 rows both before and after the refresh, so once a further
        // user has joined, the refresh has to replace the rows, not add to them.
        TestServer.await(() -> Ui.rows(everyone).size() == 20);
        Ui.otherUser("Racer 20"); // someone joins; page one now starts with them
        // Pulling down the fragment's refresh layout reloads the list, after which the newest user
        // is expected as its first row.
        Ui.pullDown(Ui.fragment(picker, AtfhAllUserFragment.class).getView().findViewById(R.id.refresh_find));
        TestServer.await(() -> Ui.texts(everyone, R.id.tv_user_name).contains("Racer 20"));
        assertEquals("Racer 20", Ui.texts(everyone, R.id.tv_user_name).get(0));
        assertEquals(20, Ui.rows(everyone).size());
    }

    @Test
    public void thePickerComesBackAfterTheSystemRecreatesIt() {
        TestServer.signIn();
        FragmentActivity picker = Ui.open(AtfhSearchActivity.class, new Intent());
        // The recreated activity is a new instance, so the title is read from back, not from
        // picker.
        Activity back = Ui.recreate(picker);
        assertEquals("@", ((android.widget.TextView) back.findViewById(R.id.tv_title)).getText().toString());
    }
}
