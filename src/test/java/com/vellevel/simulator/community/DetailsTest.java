/*
 * Exercises a post's detail screens under Robolectric against the in-process TestServer. Each test
 * signs in, seeds users, posts and comments through CommunityApi, then drives the UI with Ui taps.
 * Every server round trip is awaited with TestServer.await, checking either the views or rows in
 * the server's db. sendComment is shared by all four tests and by other classes in this package;
 * it keeps the last dialog it used in a static field, so each call must follow a tap that opened a
 * new comment dialog.
 */
package com.vellevel.simulator.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uidynamic.DynamicAnswersDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicDetailsActivity;
import com.vellevel.simulator.fragment.communityui.DynamicAnswersFragment;
import com.vellevel.simulator.fragment.communityui.DynamicNewestFragment;
import com.vellevel.simulator.standin.CommunityApi;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A post's detail (comments, replies, deleting and reporting comments, like, follow) and the quick comment from the feed. */
@RunWith(RobolectricTestRunner.class)
public class DetailsTest extends Screens {

    /** Writes the text into the comment dialog shown last and sends it. */
    private static Dialog lastCommentDialog;

    /**
     * Takes the dialog Ui currently reports and refuses it if it is the same object the previous
     * call typed into. A tap that failed to open a fresh comment dialog then fails loudly here,
     * instead of sending text through the old one. Only after that check is the dialog remembered,
     * its comment box filled and its publish button tapped.
     */
    static void sendComment(String text) {
        Dialog d = Ui.dialog();
        // Identity comparison on purpose: the dialog instance itself is what must be new, not its
        // content.
        if (d == lastCommentDialog) throw new AssertionError("no new comment dialog");
        lastCommentDialog = d;
        ((EditText) d.findViewById(R.id.et_comment_ifno)).setText(text);
        Ui.tap(d.findViewById(R.id.tv_publish));
    }

    /**
     * Reads the current text of a view on the activity; the id must exist there and name a
     * TextView, or the cast or the call fails.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Gus posts G1 and Hal comments on it before the app opens. From there the flow runs: feed,
     * detail, like, follow, comment, reply, delete and report.
     */
    @Test
    public void commentReplyDeleteReportLikeAndFollow() {
        JsonObject me = TestServer.signIn();
        JsonObject gus = Ui.otherUser("Gus");
        JsonObject hal = Ui.otherUser("Hal");
        JsonObject g1 = CommunityApi.post(TestServer.get(), gus, 1, "G1");
        CommunityApi.comment(TestServer.get(), hal, g1, "Hal was here");
        // Kept as a string for the like lookup in the db further down.
        String id = g1.get("id").getAsString();

        // the quick comment from the feed opens the detail
        FragmentActivity main = Ui.community();
        // Ui.first(feed, id, 1) below yields the texts of the first row only, so the await passes
        // once G1 heads the newest feed.
        RecyclerView feed = FeedsTest.list(Ui.fragment(main, DynamicNewestFragment.class), R.id.rlv_dynamic_view);
        TestServer.await(() -> Ui.first(feed, R.id.tv_dynamic_info, 1).equals(Arrays.asList("G1")));
        // The comment area of the first row opens the quick comment dialog rather than the detail.
        Ui.tap(Ui.row(feed, 0).findViewById(R.id.ll_comment_view));
        sendComment("First!");
        // Sending from the feed starts the detail activity, so this waits until an intent is
        // queued on the main activity.
        TestServer.await(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Activity details = Ui.started(main);
        assertEquals(DynamicDetailsActivity.class, details.getClass());
        RecyclerView comments = details.findViewById(R.id.rlv_dynamic_comment);
        // Two rows are expected: Hal's seeded comment plus the one just sent. The assert below
        // shows the older comment listed first.
        TestServer.await(() -> text(details, R.id.tv_dynamic_info).equals("G1") && Ui.rows(comments).size() == 2);
        assertEquals("Gus", text(details, R.id.tv_user_name));
        assertEquals(Arrays.asList("Hal was here", "First!"), Ui.texts(comments, R.id.tv_comment_info));

        // like and follow the author
        Ui.tap(details.findViewById(R.id.iv_article_zan));
        // The like is checked in the db by target id and my customId, since the icon alone would
        // not prove the server stored it.
        TestServer.await(() -> TestServer.get().db.first("like", l -> Db.eq(l, "targetId", id)
                && Db.eq(l, "userId", me.get("customId").getAsString())) != null);
        Ui.tap(details.findViewById(R.id.iv_attention));
        // Following has no row to check here; success is judged by the attention_succeed toast.
        TestServer.await(() -> UIUtils.getString(R.string.attention_succeed).equals(Ui.toast()));

        // a comment, and a reply to Hal's
        Ui.tap(details.findViewById(R.id.tv_input_commnet));
        sendComment("Nice lap");
        // Three rows now: Hal's, First! and Nice lap. The count label must read comment_count
        // formatted with 3.
        TestServer.await(() -> Ui.rows(comments).size() == 3);
        assertEquals(details.getString(R.string.comment_count, 3), text(details, R.id.tv_comment_count));
        // Tapping a comment's row, not the input bar, opens the dialog that replies to that
        // comment.
        Ui.tap(Ui.row(comments, R.id.tv_comment_info, "Hal was here"));
        sendComment("Thanks Hal");
        // Hal's row is looked up again on every poll, because the adapter can rebind and replace
        // the view that held the nested reply list.
        TestServer.await(() -> Ui.rows(Ui.row(comments, R.id.tv_comment_info, "Hal was here")
                .findViewById(R.id.rlv_reply_comment)).size() == 1);
        assertTrue(Ui.texts(Ui.row(comments, R.id.tv_comment_info, "Hal was here").findViewById(R.id.rlv_reply_comment), R.id.tv_reply_info)
                .get(0).contains("Thanks Hal"));
        View halsRow = Ui.row(comments, R.id.tv_comment_info, "Hal was here");
        // With a single reply, neither the check-reply link nor the more-replies link may show.
        assertFalse(halsRow.findViewById(R.id.tv_check_reply).isShown() || halsRow.findViewById(R.id.tv_more_replies).isShown());

        // delete my comment; report Hal's
        Ui.tap(Ui.row(comments, R.id.tv_comment_info, "Nice lap").findViewById(R.id.iv_img_more_flag));
        // On my own comment's menu, the first entry deletes it. The await then checks the list,
        // the toast and the db.
        Ui.tap(Ui.dialog().findViewById(R.id.tv_item0));
        TestServer.await(() -> !Ui.texts(comments, R.id.tv_comment_info).contains("Nice lap"));
        assertEquals(UIUtils.getString(R.string.delete_comment_succeed), Ui.toast());
        assertEquals(null, TestServer.get().db.first("comment", c -> Db.eq(c, "contents", "Nice lap")));
        // Hal's comment gets the same menu button, but its first entry leads on to a second
        // dialog.
        Ui.tap(Ui.row(comments, R.id.tv_comment_info, "Hal was here").findViewById(R.id.iv_img_more_flag));
        // The first tap picks the first menu entry; the next picks the first entry of the dialog
        // shown after it.
        Ui.tap(Ui.dialog().findViewById(R.id.tv_item0));
        Ui.tap(Ui.dialog().findViewById(R.id.tv_item0));
        // The report is found by its targetType value "4" together with my customId.
        TestServer.await(() -> TestServer.get().db.first("report", r -> Db.eq(r, "targetType", "4")
                && Db.eq(r, "userId", me.get("customId").getAsString())) != null);
    }

    /**
     * Ivy's post is created with type 5 and no text, then given an askVo whose askContent the
     * answers feed must show.
     */
    @Test
    public void answerAQuestion() {
        TestServer.signIn();
        JsonObject ivy = Ui.otherUser("Ivy");
        JsonObject q = CommunityApi.post(TestServer.get(), ivy, 5, "");
        // askVo is added to the object CommunityApi returned after posting. The assertions below
        // rely on the server serving that same object.
        q.add("askVo", JsonParser.parseString("{\"classId\":1,\"classifyName\":\"Pedals\",\"askContent\":\"Load cell or not?\"}"));

        FragmentActivity main = Ui.community();
        // Tab index 4 holds DynamicAnswersFragment, as the lookup on the next line requires.
        FeedsTest.chooseTab(main, 4);
        RecyclerView answers = FeedsTest.list(Ui.fragment(main, DynamicAnswersFragment.class), R.id.rlv_dynamic_answers);
        TestServer.await(() -> Ui.first(answers, R.id.tv_question, 1).equals(Arrays.asList("Load cell or not?")));
        Ui.tap(Ui.row(answers, 0));
        Activity details = Ui.started(main);
        assertEquals(DynamicAnswersDetailsActivity.class, details.getClass());
        TestServer.await(() -> text(details, R.id.tv_question).contains("Load cell or not?"));
        Ui.tap(details.findViewById(R.id.tv_input_commnet));
        sendComment("Load cell, always");
        RecyclerView comments = details.findViewById(R.id.rlv_dynamic_comment);
        // The answer is the only comment, so the whole list must equal exactly that one text.
        TestServer.await(() -> Ui.texts(comments, R.id.tv_comment_info).equals(Arrays.asList("Load cell, always")));
        // The stored comment must point at the question through publishId.
        assertNotNull(TestServer.get().db.first("comment", c -> Db.eq(c, "publishId", q.get("id").getAsString())));
    }

    /**
     * Hal leaves 21 comments: the first page shows 20 and a pull-up fetches the 21st. A new
     * comment must then give 22 rows, keeping both pages instead of reloading only the first.
     */
    @Test
    public void aCommentAfterTheSecondPageKeepsTheLoadedComments() {
        TestServer.signIn();
        JsonObject gus = Ui.otherUser("Gus");
        JsonObject hal = Ui.otherUser("Hal");
        JsonObject post = CommunityApi.post(TestServer.get(), gus, 1, "Long thread");
        for (int i = 1; i <= 21; i++) {
            CommunityApi.comment(TestServer.get(), hal, post, "Hal " + i);
        }

        // Opened directly with the dynamicId extra, without going through a feed.
        Activity details = Ui.open(DynamicDetailsActivity.class, new Intent().putExtra("dynamicId", post.get("id").getAsString()));
        RecyclerView comments = details.findViewById(R.id.rlv_dynamic_comment);
        TestServer.await(() -> Ui.rows(comments).size() == 20);
        Ui.pullUp(details.findViewById(R.id.refresh_layout));
        TestServer.await(() -> Ui.rows(comments).size() == 21);
        Ui.tap(details.findViewById(R.id.tv_input_commnet));
        sendComment("Read them all");
        TestServer.await(() -> Ui.rows(comments).size() == 22);
        // "Hal 1" and "Hal 21" come from different pages, so both pages survived the new comment.
        assertTrue(Ui.texts(comments, R.id.tv_comment_info).containsAll(Arrays.asList("Hal 1", "Hal 21", "Read them all")));
    }

    /**
     * The link is stored without its scheme, the way a user might type it.
     */
    @Test
    public void aLinkWithoutItsSchemeShowsInTheDetail() {
        TestServer.signIn();
        JsonObject gus = Ui.otherUser("Gus");
        JsonObject p = CommunityApi.post(TestServer.get(), gus, 1, "Track map");
        // the address as a user types it, without "http://"
        String address = TestServer.get().url("track").substring("http://".length());
        p.addProperty("linkAddr", address);

        Activity details = Ui.open(DynamicDetailsActivity.class, new Intent().putExtra("dynamicId", p.get("id").getAsString()));
        TestServer.await(() -> text(details, R.id.tv_dynamic_info).equals("Track map"));
        // the link card shows the address once its preview has been looked up
        TestServer.await(() -> text(details, R.id.tv_link_title).equals("http://" + address));
        // Once the link card is filled, the hint text is hidden entirely (GONE, not just
        // invisible).
        assertEquals(View.GONE, details.findViewById(R.id.tv_hint_text).getVisibility());
    }
}
