/*
 * Checks the rules the community feeds depend on, under Robolectric against the TestServer. These
 * are paging to the last page on two lists, visibility by seeType and mutual follow, undoing a
 * like, refusing empty input, and signing out when the server rejects a removed session. Data is
 * seeded through CommunityApi and checked both on screen and in the server's db. The following
 * feed is reached through FeedsTest.chooseTab(main, 0), and its pulls go through the refresh
 * layout owned by the parent DynamicFragment.
 */
package com.vellevel.simulator.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.login.LoginSelectActivity;
import com.vellevel.simulator.activity.uidynamic.AttentionMoreFriendActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicParamDetailsActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.fragment.communityui.DynamicAttentionFragment;
import com.vellevel.simulator.fragment.communityui.DynamicFragment;
import com.vellevel.simulator.fragment.communityui.DynamicNewestFragment;
import com.vellevel.simulator.standin.CommunityApi;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** The rules the feeds rest on: paging and its end, who sees a post, liking twice, empty input, an expired session. */
@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest extends Screens {

    @Test
    public void pagingStopsAtTheLastPage() {
        JsonObject me = TestServer.signIn();
        JsonObject xena = Ui.otherUser("Xena");
        for (int i = 1; i <= 25; i++) CommunityApi.post(TestServer.get(), xena, 1, "Lap " + i);
        CommunityApi.follow(TestServer.get(), me, xena);

        FragmentActivity main = Ui.community();
        FeedsTest.chooseTab(main, 0);
        DynamicAttentionFragment following = Ui.fragment(main, DynamicAttentionFragment.class);
        RecyclerView feed = FeedsTest.list(following, R.id.rlv_dynamic_view);
        // The first page holds 20 rows.
        TestServer.await(() -> Ui.rows(feed).size() == 20);
        // The refresh layout belongs to DynamicFragment, the parent of the tabs, not to the
        // following fragment itself.
        View refresh = Ui.fragment(main, DynamicFragment.class).getView().findViewById(R.id.refresh_layout);
        Ui.pullUp(refresh);
        TestServer.await(() -> Ui.rows(feed).size() == 25);
        // Newest first: Lap 25 heads the list and Lap 1 ends it at index 24.
        assertEquals("Lap 1", Ui.texts(feed, R.id.tv_dynamic_info).get(24));
        Ui.pullUp(refresh);
        // A third pull finds nothing more. The no-more-data toast is checked right away, without
        // an await, and the row count stays at 25.
        assertEquals(UIUtils.getString(R.string.no_more_data_available), Ui.toast());
        assertEquals(View.VISIBLE, following.getView().findViewById(R.id.iv_line_data_end).getVisibility());
        assertEquals(25, Ui.rows(feed).size());

        // the more-friends list pages through every suggestion and then stops
        for (int i = 0; i < 22; i++) Ui.otherUser("Suggested " + i);
        Ui.tap(following.getView().findViewById(R.id.tv_check_more));
        Activity more = Ui.started(main);
        assertEquals(AttentionMoreFriendActivity.class, more.getClass());
        RecyclerView people = more.findViewById(R.id.rcv_more_friend);
        long me2 = me.get("customId").getAsLong();
        // Counts every user except me and subtracts one. The result is the number of rows the
        // suggestion list is expected to reach in the end.
        int suggestions = TestServer.get().db.find("user", u -> u.get("customId").getAsLong() != me2).size() - 1;
        TestServer.await(() -> Ui.rows(people).size() == 20);
        View moreRefresh = more.findViewById(R.id.refresh_find);
        // (suggestions + 19) / 20 rounds the page count up. For example, 22 suggestions give 41 /
        // 20 = 2, so one pull loads page 2 and expects min(22, 40) = 22 rows.
        for (int page = 2; page <= (suggestions + 19) / 20; page++) {
            Ui.pullUp(moreRefresh);
            // Declared inside the loop so the lambda below captures an effectively final value.
            int expected = Math.min(suggestions, page * 20);
            TestServer.await(() -> Ui.rows(people).size() == expected);
        }
        // The shown-toast count is noted first, so exactly one new toast must come from this pull,
        // not an older no-more-data toast.
        int toasts = ShadowToast.shownToastCount();
        Ui.pullUp(moreRefresh);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(UIUtils.getString(R.string.no_more_data_available), Ui.toast());
        // The list keeps every suggestion after the refused pull.
        assertEquals(suggestions, Ui.rows(people).size());
    }

    @Test
    public void privateAndFriendsOnlyPostsAndLikingTwice() {
        JsonObject me = TestServer.signIn();
        JsonObject yuri = Ui.otherUser("Yuri");
        JsonObject secret = CommunityApi.post(TestServer.get(), yuri, 1, "Only me");
        // seeType is set on the returned post objects after creation. The assertions show 3 stays
        // hidden even from a mutual follower, while 2 appears only once the follow goes both ways.
        secret.addProperty("seeType", 3);
        JsonObject friends = CommunityApi.post(TestServer.get(), yuri, 1, "Only friends");
        friends.addProperty("seeType", 2);
        JsonObject open = CommunityApi.post(TestServer.get(), yuri, 1, "Everyone");
        CommunityApi.follow(TestServer.get(), me, yuri);

        FragmentActivity main = Ui.community();
        FeedsTest.chooseTab(main, 0);
        DynamicAttentionFragment following = Ui.fragment(main, DynamicAttentionFragment.class);
        RecyclerView feed = FeedsTest.list(following, R.id.rlv_dynamic_view);
        // Absence of the other two is asserted only after "Everyone" has loaded, so the check is
        // not passed by an empty list.
        TestServer.await(() -> Ui.texts(feed, R.id.tv_dynamic_info).contains("Everyone"));
        assertFalse(Ui.texts(feed, R.id.tv_dynamic_info).contains("Only me"));
        assertFalse(Ui.texts(feed, R.id.tv_dynamic_info).contains("Only friends"));
        // once Yuri follows back, we are friends
        CommunityApi.follow(TestServer.get(), yuri, me);
        // A pull-down reloads from the first page after Yuri follows back.
        Ui.pullDown(Ui.fragment(main, DynamicFragment.class).getView().findViewById(R.id.refresh_layout));
        TestServer.await(() -> Ui.texts(feed, R.id.tv_dynamic_info).contains("Only friends"));
        assertFalse(Ui.texts(feed, R.id.tv_dynamic_info).contains("Only me"));

        // a like taken back leaves no like and a count of 0
        View row = Ui.row(feed, R.id.tv_dynamic_info, "Everyone");
        Ui.tap(row.findViewById(R.id.iv_like_state));
        // The row is looked up afresh on each poll, since rebinding may replace it. The count goes
        // to 1 after the first tap and back to 0 after the second.
        TestServer.await(() -> ((TextView) Ui.row(feed, R.id.tv_dynamic_info, "Everyone").findViewById(R.id.tv_like_count)).getText().toString().equals("1"));
        Ui.tap(Ui.row(feed, R.id.tv_dynamic_info, "Everyone").findViewById(R.id.iv_like_state));
        TestServer.await(() -> ((TextView) Ui.row(feed, R.id.tv_dynamic_info, "Everyone").findViewById(R.id.tv_like_count)).getText().toString().equals("0"));
        String id = open.get("id").getAsString();
        // The second tap also removes the like row from the db.
        assertNull(TestServer.get().db.first("like", l -> Db.eq(l, "targetId", id)));
    }

    @Test
    public void emptyInputIsNotSent() {
        JsonObject me = TestServer.signIn();
        JsonObject zoe = Ui.otherUser("Zoe");
        CommunityApi.post(TestServer.get(), zoe, 1, "Zoe's lap " + me.get("customId").getAsString());
        Ui.grant(android.Manifest.permission.ACCESS_FINE_LOCATION);

        FragmentActivity main = Ui.community();
        RecyclerView feed = FeedsTest.list(Ui.fragment(main, DynamicNewestFragment.class), R.id.rlv_dynamic_view);
        TestServer.await(() -> !Ui.rows(feed).isEmpty());
        // an empty comment
        Ui.tap(Ui.row(feed, 0).findViewById(R.id.ll_comment_view));
        // Publishing the quick comment with no text shows the prompt toast and leaves the dialog
        // open.
        Ui.tap(Ui.dialog().findViewById(R.id.tv_publish));
        assertEquals("请输入评论内容", Ui.toast());
        assertTrue(Ui.dialog().isShowing());
        // a post without words, pictures or a link
        Activity publish = PublishTest.openPublish(main);
        // The publish button with no words, pictures or link shows the dynamic_info_not_data toast
        // and keeps the screen open.
        Ui.tap(publish.findViewById(R.id.tv_bg_right_view));
        assertEquals(UIUtils.getString(R.string.dynamic_info_not_data), Ui.toast());
        assertFalse(publish.isFinishing());
        String myId = me.get("customId").getAsString();
        // Neither refused input left a post or a comment under my customId.
        assertNull(TestServer.get().db.first("publish", p -> Db.eq(p, "userId", myId)));
        assertNull(TestServer.get().db.first("comment", c -> Db.eq(c, "userId", myId)));
    }

    @Test
    public void anExpiredSession() {
        TestServer.signIn();
        // A configuration post needs confName and confJson; the JSON is empty because only the
        // post's detail is opened.
        JsonObject conf = new JsonObject();
        conf.addProperty("confName", "Any");
        conf.addProperty("confJson", "{}");
        JsonObject post = CommunityApi.confPost(TestServer.get(), Ui.otherUser("Ann"), conf);
        // The token is kept before the session is removed, so the second half can put it back.
        String token = UserConfig.getToken();
        TestServer.get().db.sessions.remove(token); // the backend let the session expire

        // the feed's list (V1) answers 10014: the app signs out and goes to the login choice
        FragmentActivity main = Ui.community();
        // The rejected list request has to sign out first; the await waits for the login choice to
        // be started.
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginSelectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Signing out leaves the token as an empty string.
        assertEquals("", UserConfig.getToken());

        // so does a configuration's detail (V2)
        UserConfig.setToken(token);
        Activity details = Ui.open(DynamicParamDetailsActivity.class,
                new Intent().putExtra("dynamicId", post.get("id").getAsString()));
        TestServer.await(() -> shadowOf(details).peekNextStartedActivity() != null);
        assertEquals(LoginSelectActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", UserConfig.getToken());
    }
}
