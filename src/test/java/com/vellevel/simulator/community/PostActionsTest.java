/*
 * Exercises the post menu actions and likes on the newest and featured feeds, checking both the
 * rows shown and the records the test server keeps. The first test chains like, shield, not
 * interested and delete on one feed. It then reopens the community screen to see that the server's
 * next answer leaves out everything removed. The second test sends a not-interested action and
 * then a like on the row below, so the like's answer lands after row positions have shifted;
 * served waits for the server between the two.
 */
package com.vellevel.simulator.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.fragment.communityui.DynamicFeaturedFragment;
import com.vellevel.simulator.fragment.communityui.DynamicNewestFragment;
import com.vellevel.simulator.standin.CommunityApi;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Like, shield, mark not interested and delete posts from the newest feed. */
@RunWith(RobolectricTestRunner.class)
public class PostActionsTest extends Screens {

    @Test
    public void likeShieldNotInterestedAndDelete() {
        JsonObject me = TestServer.signIn();
        JsonObject anna = Ui.otherUser("Anna");
        JsonObject ben = Ui.otherUser("Ben");
        CommunityApi.post(TestServer.get(), anna, 1, "A1");
        CommunityApi.post(TestServer.get(), anna, 1, "A2");
        JsonObject b1 = CommunityApi.post(TestServer.get(), ben, 1, "B1");
        JsonObject mine = CommunityApi.post(TestServer.get(), me, 1, "Mine");

        FragmentActivity main = Ui.community();
        RecyclerView feed = FeedsTest.list(Ui.fragment(main, DynamicNewestFragment.class), R.id.rlv_dynamic_view);
        TestServer.await(() -> Ui.rows(feed).size() >= 4);
        // Newest first: the signed-in user's post was seeded last, so it heads the list.
        assertEquals(Arrays.asList("Mine", "B1", "A2", "A1"), Ui.first(feed, R.id.tv_dynamic_info, 4));

        // like: the count goes up, and the stand-in keeps the like
        Ui.tap(Ui.row(feed, R.id.tv_dynamic_info, "B1").findViewById(R.id.iv_like_state));
        // The count is read from the row found by its text rather than by position, because rows
        // move as posts are removed later.
        TestServer.await(() -> ((android.widget.TextView) Ui.row(feed, R.id.tv_dynamic_info, "B1").findViewById(R.id.tv_like_count)).getText().toString().equals("1"));
        String b1Id = b1.get("id").getAsString();
        // Exactly one like record whose targetId is this post's id shows that the tap was sent
        // once.
        assertEquals(1, TestServer.get().db.find("like", l -> Db.eq(l, "targetId", b1Id)).size());

        // shield Anna: all her posts leave the feed
        Ui.tap(Ui.row(feed, R.id.tv_dynamic_info, "A2").findViewById(R.id.iv_share_menu));
        // Menu item 2 shields the author: both of that author's posts must leave, though the wait
        // watches only one and the other is asserted right after.
        Ui.popupItem(2);
        TestServer.await(() -> !Ui.texts(feed, R.id.tv_dynamic_info).contains("A2"));
        assertFalse(Ui.texts(feed, R.id.tv_dynamic_info).contains("A1"));
        assertEquals(Arrays.asList("Mine", "B1"), Ui.first(feed, R.id.tv_dynamic_info, 2));
        assertEquals(UIUtils.getString(R.string.shield_succeed), Ui.toast());

        // not interested in B1
        Ui.tap(Ui.row(feed, R.id.tv_dynamic_info, "B1").findViewById(R.id.iv_share_menu));
        // Menu item 3 marks the post not interested; only that post leaves the feed.
        Ui.popupItem(3);
        TestServer.await(() -> !Ui.texts(feed, R.id.tv_dynamic_info).contains("B1"));

        // delete my own post: its menu offers delete
        Ui.tap(Ui.row(feed, R.id.tv_dynamic_info, "Mine").findViewById(R.id.iv_share_menu));
        // On the user's own post, menu item 0 deletes it, and the record must also be gone from
        // the publish table, not just from the list.
        Ui.popupItem(0);
        TestServer.await(() -> !Ui.texts(feed, R.id.tv_dynamic_info).contains("Mine"));
        assertNull(TestServer.get().db.byId("publish", "id", mine.get("id").getAsString()));

        // what the stand-in answers next holds all of it
        CommunityApi.post(TestServer.get(), anna, 1, "A3");
        CommunityApi.post(TestServer.get(), Ui.otherUser("Fay"), 1, "F1");
        main = Ui.community();
        RecyclerView again = FeedsTest.list(Ui.fragment(main, DynamicNewestFragment.class), R.id.rlv_dynamic_view);
        // The wait targets the new post from an unaffected user at the top; the shielded author's
        // new post A3 must be absent as well, so shielding also applies to posts made after it.
        TestServer.await(() -> Ui.first(again, R.id.tv_dynamic_info, 1).equals(Arrays.asList("F1")));
        for (String gone : new String[]{"A3", "A2", "B1", "Mine"}) {
            assertFalse(Ui.texts(again, R.id.tv_dynamic_info).contains(gone));
        }
    }

    /** Waits for the stand-in without running the app's main looper, so the answers stay queued in order. */
    private static void served(BooleanSupplier done) throws InterruptedException {
        // Tries up to 500 times with 10 ms sleeps, roughly five seconds, and then returns without
        // failing even if done never held, so any failure shows up in the caller's later wait.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) Thread.sleep(10);
    }

    @Test
    public void aLikeAnsweredAfterARowAboveLeftTheFeaturedFeed() throws InterruptedException {
        TestServer.signIn();
        JsonObject cleo = Ui.otherUser("Cleo");
        CommunityApi.post(TestServer.get(), cleo, 1, "C1").addProperty("featured", true);
        JsonObject c2 = CommunityApi.post(TestServer.get(), cleo, 1, "C2");
        c2.addProperty("featured", true);
        String c2Id = c2.get("id").getAsString();
        FragmentActivity main = Ui.community();
        FeedsTest.chooseTab(main, 2);
        RecyclerView feed = FeedsTest.list(Ui.fragment(main, DynamicFeaturedFragment.class), R.id.rlv_dynamic_view);
        TestServer.await(() -> Ui.first(feed, R.id.tv_dynamic_info, 2).equals(Arrays.asList("C2", "C1")));

        // C2 is marked not interested, then C1 (row 1) is liked before that answer takes C2 out
        Ui.tap(Ui.row(feed, 0).findViewById(R.id.iv_share_menu));
        Ui.row((RecyclerView) Ui.popup().getContentView().findViewById(R.id.rlv_player_more), 3).performClick();
        // Waits until the server has stored the not-interested record for C2, so that answer is
        // already queued ahead of the like sent next.
        served(() -> TestServer.get().db.first("notInterest", o -> Db.eq(o, "targetId", c2Id)) != null);
        // The like targets position 1, which is C1, while the feed still shows C2 at row 0.
        Ui.row(feed, 1).findViewById(R.id.iv_like_state).performClick();
        // Once C2 leaves, C1 becomes row 0 and must show like count 1, so the like's answer has to
        // reach C1 even though its position changed.
        TestServer.await(() -> Ui.texts(feed, R.id.tv_dynamic_info).get(0).equals("C1")
                && ((android.widget.TextView) Ui.row(feed, 0).findViewById(R.id.tv_like_count)).getText().toString().equals("1"));
    }
}
