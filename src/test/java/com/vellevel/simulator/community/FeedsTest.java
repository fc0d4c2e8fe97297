/*
 * Checks the community tab's four feeds against posts seeded on the test server. The static
 * helpers list and chooseTab find a fragment's RecyclerView and switch the title strip of the
 * community tab, and PostActionsTest reuses both. Each test seeds users and posts, opens the
 * community screen, and waits on row counts or texts before asserting, because feed data loads
 * asynchronously.
 */
package com.vellevel.simulator.community;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.fragment.communityui.DynamicAnswersFragment;
import com.vellevel.simulator.fragment.communityui.DynamicAttentionFragment;
import com.vellevel.simulator.fragment.communityui.DynamicFeaturedFragment;
import com.vellevel.simulator.fragment.communityui.DynamicFragment;
import com.vellevel.simulator.fragment.communityui.DynamicNewestFragment;
import com.vellevel.simulator.standin.CommunityApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The community tab's feeds (newest, following, featured, Q&A) show what the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest extends Screens {

    /**
     * Looks the list up in the fragment's own view, so it only works once the fragment has created
     * its view; with no view getView returns null and this throws NullPointerException.
     */
    static RecyclerView list(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    /**
     * Switches feeds by tapping the row at index in DynamicFragment's title list; in these tests
     * index 0 leads to the following feed, 2 to featured and 4 to Q&A.
     */
    static void chooseTab(FragmentActivity main, int index) {
        RecyclerView titles = Ui.fragment(main, DynamicFragment.class).getView().findViewById(R.id.rlv_tabtitle_view);
        Ui.tap(Ui.row(titles, index));
    }

    @Test
    public void theFeedsShowPostsByKind() {
        JsonObject me = TestServer.signIn();
        JsonObject anna = Ui.otherUser("Anna");
        JsonObject ben = Ui.otherUser("Ben");
        CommunityApi.post(TestServer.get(), anna, 1, "Anna's first lap");
        JsonObject best = CommunityApi.post(TestServer.get(), ben, 1, "Ben's best lap");
        best.addProperty("featured", true); // picked by the backend's editors
        // The question post has kind 5 and empty text; its content sits in the askVo object added
        // next, and the Q&A feed shows askContent as tv_question.
        JsonObject question = CommunityApi.post(TestServer.get(), ben, 5, "");
        question.add("askVo", JsonParser.parseString("{\"classId\":1,\"classifyName\":\"Wheels\",\"askContent\":\"Which wheel?\"}"));

        FragmentActivity main = Ui.community();
        DynamicNewestFragment newest = Ui.fragment(main, DynamicNewestFragment.class);
        // Waiting for at least two rows, not exactly two, keeps the wait valid if more rows are
        // present; only the first two are compared, newest first, so the post seeded later leads.
        TestServer.await(() -> Ui.rows(list(newest, R.id.rlv_dynamic_view)).size() >= 2);
        assertEquals(Arrays.asList("Ben's best lap", "Anna's first lap"), Ui.first(list(newest, R.id.rlv_dynamic_view), R.id.tv_dynamic_info, 2));
        assertEquals(Arrays.asList("Ben", "Anna"), Ui.first(list(newest, R.id.rlv_dynamic_view), R.id.tv_user_name, 2));

        // following: the posts of the users one follows, the question among them
        CommunityApi.follow(TestServer.get(), me, ben);
        chooseTab(main, 0);
        DynamicAttentionFragment following = Ui.fragment(main, DynamicAttentionFragment.class);
        // Exactly two rows: the followed user's lap post and question, and nothing from the user
        // who is not followed.
        TestServer.await(() -> Ui.rows(list(following, R.id.rlv_dynamic_view)).size() == 2);
        assertEquals(Arrays.asList("Ben", "Ben"), Ui.texts(list(following, R.id.rlv_dynamic_view), R.id.tv_user_name));

        chooseTab(main, 2);
        DynamicFeaturedFragment featured = Ui.fragment(main, DynamicFeaturedFragment.class);
        TestServer.await(() -> Ui.rows(list(featured, R.id.rlv_dynamic_view)).size() >= 1);
        assertEquals(Arrays.asList("Ben's best lap"), Ui.first(list(featured, R.id.rlv_dynamic_view), R.id.tv_dynamic_info, 1));

        chooseTab(main, 4);
        DynamicAnswersFragment answers = Ui.fragment(main, DynamicAnswersFragment.class);
        TestServer.await(() -> Ui.rows(list(answers, R.id.rlv_dynamic_answers)).size() >= 1);
        assertEquals(Arrays.asList("Which wheel?"), Ui.first(list(answers, R.id.rlv_dynamic_answers), R.id.tv_question, 1));
    }

    @Test
    public void aLinkWithoutItsSchemeShowsItsPreview() {
        JsonObject me = TestServer.signIn();
        JsonObject finn = Ui.otherUser("Finn");
        // the address as a user types it, without "http://"
        String address = TestServer.get().url("rig-setup").substring("http://".length());
        CommunityApi.post(TestServer.get(), finn, 1, "My setup").addProperty("linkAddr", address);
        CommunityApi.follow(TestServer.get(), me, finn);

        FragmentActivity main = Ui.community();
        RecyclerView newest = list(Ui.fragment(main, DynamicNewestFragment.class), R.id.rlv_dynamic_view);
        TestServer.await(() -> Ui.rows(newest).size() >= 1);
        TestServer.await(() -> ((TextView) Ui.row(newest, R.id.tv_dynamic_info, "My setup").findViewById(R.id.tv_link_title))
                .getText().toString().equals("http://" + address));
        // The same preview check runs in the following feed, which holds exactly one post since
        // only that one user is followed.
        chooseTab(main, 0);
        RecyclerView following = list(Ui.fragment(main, DynamicAttentionFragment.class), R.id.rlv_dynamic_view);
        TestServer.await(() -> Ui.rows(following).size() == 1);
        TestServer.await(() -> ((TextView) Ui.row(following, 0).findViewById(R.id.tv_link_title))
                .getText().toString().equals("http://" + address));
    }

    @Test
    public void theFeedsShowAgainAfterARotation() {
        TestServer.signIn();
        CommunityApi.post(TestServer.get(), Ui.otherUser("Dora"), 1, "Dora's lap");
        FragmentActivity main = Ui.community();
        RecyclerView before = list(Ui.fragment(main, DynamicNewestFragment.class), R.id.rlv_dynamic_view);
        // Compares the first row's text with a one-element list, so the wait ends only when the
        // seeded post is on top.
        TestServer.await(() -> Ui.first(before, R.id.tv_dynamic_info, 1).equals(Arrays.asList("Dora's lap")));
        // Android makes the community pager's pages again from their saved state
        FragmentActivity turned = (FragmentActivity) Ui.recreate(main);
        // The recreated activity's community tab is clicked before the newest fragment is looked
        // up, and the list checked afterwards belongs to the new activity, not the one from before
        // the rotation.
        turned.findViewById(R.id.tv_tab_community).performClick();
        RecyclerView newest = list(Ui.fragment(turned, DynamicNewestFragment.class), R.id.rlv_dynamic_view);
        TestServer.await(() -> Ui.first(newest, R.id.tv_dynamic_info, 1).equals(Arrays.asList("Dora's lap")));
    }
}
