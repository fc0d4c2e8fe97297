/*
 * Follows other users in three ways, under Robolectric against the TestServer. These are the feed
 * row's menu, the suggestion strip above the following feed, and the search on the more-friends
 * screen. One test runs all three in order, because each step changes who is left to suggest. The
 * follows helper confirms each follow from the server's db rather than from the screen.
 */
package com.vellevel.simulator.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uidynamic.AttentionMoreFriendActivity;
import com.vellevel.simulator.fragment.communityui.DynamicAttentionFragment;
import com.vellevel.simulator.fragment.communityui.DynamicNewestFragment;
import com.vellevel.simulator.standin.CommunityApi;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Follow users from the feed's menu, from the suggestions above the following feed, and from the more-friends screen. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest extends Screens {

    /**
     * Returns true when the db holds a follow row with me's customId as customId and other's as
     * followId. The direction matters: the reverse row does not count.
     */
    private static boolean follows(JsonObject me, JsonObject other) {
        return TestServer.get().db.first("follow", f -> Db.eq(f, "customId", me.get("customId").getAsString())
                && Db.eq(f, "followId", other.get("customId").getAsString())) != null;
    }

    @Test
    public void followFromTheFeedTheSuggestionsAndTheMoreFriendsScreen() {
        JsonObject me = TestServer.signIn();
        JsonObject cara = Ui.otherUser("Cara");
        JsonObject dan = Ui.otherUser("Dan");
        JsonObject eve = Ui.otherUser("Eve");
        // Dan gets no post, so he can only be reached through suggestions and search.
        CommunityApi.post(TestServer.get(), cara, 1, "Cara's car");
        CommunityApi.post(TestServer.get(), eve, 1, "Eve's rig");

        FragmentActivity main = Ui.community();
        // the feed's menu: follow Eve
        RecyclerView newest = FeedsTest.list(Ui.fragment(main, DynamicNewestFragment.class), R.id.rlv_dynamic_view);
        TestServer.await(() -> Ui.rows(newest).size() >= 2);
        Ui.tap(Ui.row(newest, R.id.tv_dynamic_info, "Eve's rig").findViewById(R.id.iv_share_menu));
        // The first entry of the row's popup menu follows the post's author.
        Ui.popupItem(0);
        TestServer.await(() -> UIUtils.getString(R.string.attention_succeed).equals(Ui.toast()));
        assertTrue(follows(me, eve));

        // the following tab suggests the users not yet followed
        FeedsTest.chooseTab(main, 0);
        DynamicAttentionFragment following = Ui.fragment(main, DynamicAttentionFragment.class);
        RecyclerView suggested = FeedsTest.list(following, R.id.rlv_attention_view);
        RecyclerView feed = FeedsTest.list(following, R.id.rlv_dynamic_view);
        // The feed starts with Eve's post only, since she is the one person followed so far.
        TestServer.await(() -> Ui.rows(suggested).size() >= 2 && Ui.rows(feed).size() == 1);
        assertEquals(View.VISIBLE, following.getView().findViewById(R.id.ll_top_view).getVisibility());
        // Only the first two suggestions are compared, and Dan must come before Cara.
        assertEquals(Arrays.asList("Dan", "Cara"), Ui.first(suggested, R.id.tv_user_name, 2));
        Ui.tap(Ui.row(suggested, R.id.tv_user_name, "Cara").findViewById(R.id.iv_attentiond_flag));
        // Following Cara from the strip adds her post to the feed, making two rows.
        TestServer.await(() -> Ui.rows(feed).size() == 2);
        assertTrue(follows(me, cara));
        // Eve's post is listed before Cara's.
        assertEquals(Arrays.asList("Eve's rig", "Cara's car"), Ui.texts(feed, R.id.tv_dynamic_info));

        // more friends: search Dan by name and follow him
        Ui.tap(following.getView().findViewById(R.id.tv_check_more));
        Activity more = Ui.started(main);
        assertEquals(AttentionMoreFriendActivity.class, more.getClass());
        RecyclerView people = more.findViewById(R.id.rcv_more_friend);
        // Dan heads the list before the search, and the search below narrows it to him alone.
        TestServer.await(() -> Ui.first(people, R.id.tv_user_name, 1).equals(Arrays.asList("Dan")));
        ((EditText) more.findViewById(R.id.et_search_text)).setText("Dan");
        Ui.tap(more.findViewById(R.id.tv_search));
        TestServer.await(() -> Ui.texts(people, R.id.tv_user_name).equals(Arrays.asList("Dan")));
        // Earlier follows already showed attention_succeed, which would satisfy the await below at
        // once. Toasts are forgotten first so it waits for this tap's toast.
        Ui.forgetToasts();
        Ui.tap(Ui.row(people, 0).findViewById(R.id.iv_attentiond_flag));
        TestServer.await(() -> UIUtils.getString(R.string.attention_succeed).equals(Ui.toast()));
        assertTrue(follows(me, dan));
    }
}
