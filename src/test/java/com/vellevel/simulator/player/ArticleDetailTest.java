/*
 * Runs the article detail screen end to end through its views, checking both what the screen shows
 * and the rows TestServer holds. One user signs in, opens the article and comments on it. A second
 * sign-in then opens the same article from the player tab's recommended page, and that user
 * replies, comments, likes, collects, follows, reports and deletes. Each action is followed by
 * TestServer.await, which polls until the screen or the rows reflect it. The order matters because
 * later counts include comments, reads and reports made by earlier steps. A second test checks
 * that asking to show the comments scrolls the page down to them.
 */
package com.vellevel.simulator.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.uiplayer.ArticleRecommendActivity;
import com.vellevel.simulator.activity.uiplayer.PlayerArticleDetailsActivity;
import com.vellevel.simulator.standin.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** An article's detail, its comments and replies, likes, collecting, following, related articles, reports. */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailTest {

    /**
     * Looks up TestServer.get() on every call instead of caching it in a field, so each poll
     * inside an await reads through the current server.
     */
    private static Db db() {
        return TestServer.get().db;
    }

    /**
     * Acts on whichever dialog opened last, so the caller must have just opened the comment or
     * reply input. The text is set in et_comment_ifno before tv_publish is clicked.
     */
    private static void writeAndPublish(String text) {
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_comment_ifno)).setText(text);
        input.findViewById(R.id.tv_publish).performClick();
    }

    /**
     * Checks the row count first, so a poll made while the list is still loading returns false
     * instead of asking for a row that isn't there. The row's texts are matched on their string
     * form, so a reply shown inside a comment row also matches.
     */
    private static boolean rowSays(RecyclerView list, int row, String text) {
        return Seed.rows(list) > row && Seed.texts(Seed.row(list, row)).toString().contains(text);
    }

    @Test
    public void readCommentLikeCollectFollowAndReport() {
        Seed.fresh("articleClass", "article", "articleComment", "articleLike", "collection", "report");
        JsonObject cls = Seed.row("articleClass", "classId", "{'name':'Setup','parentId':0}");
        String classId = "" + Seed.id(cls, "classId");
        JsonObject ann = TestServer.signIn();
        String annId = ann.get("customId").getAsString();
        // Shares classId with the article under test and is seeded before it. It is the one row
        // the related list is later expected to show.
        Seed.row("article", "articleId", "{'title':'Seat position','classify':'" + classId + "','userId':1,'name':'Vellevel'}");
        // readCount starts at 4, and each opening of the detail screen below is expected to add
        // one.
        JsonObject article = Seed.row("article", "articleId", "{'title':'Wheel setup','content':'<p>Centre it.</p>','classify':'"
                + classId + "','userId':" + annId + ",'name':'Ann','readCount':4}");
        String articleId = "" + Seed.id(article, "articleId");
        // Ann comments on her article
        Activity hers = Robolectric.buildActivity(PlayerArticleDetailsActivity.class,
                new Intent().putExtra("articleId", (int) Seed.id(article, "articleId"))).setup().get();
        // The title is awaited before the comment input is used, so the screen has its article
        // first.
        TestServer.await(() -> "Wheel setup".equals(((TextView) hers.findViewById(R.id.tv_article_title)).getText().toString()));
        Seed.tap(hers.findViewById(R.id.tv_input_commnet));
        writeAndPublish("Welcome");
        TestServer.await(() -> Seed.rows(hers.findViewById(R.id.rlv_article_comment)) == 1);

        // I open it from the recommended list
        JsonObject me = TestServer.signIn();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Seed.tap(main.findViewById(R.id.tv_tab_player));
        ViewPager pager = main.findViewById(R.id.view_pager_player);
        // Waiting for more than one page makes index 1 exist before getItem(1) is asked for its
        // view.
        TestServer.await(() -> pager.getAdapter().getCount() > 1);
        RecyclerView recommended = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.recycler_view);
        // Two rows: the article under test and the one sharing its category.
        TestServer.await(() -> Seed.rows(recommended) == 2);
        Seed.clickRow(recommended, 0);
        Activity detail = TestServer.follow(main);
        assertEquals(PlayerArticleDetailsActivity.class, detail.getClass());
        TestServer.await(() -> "Wheel setup".equals(((TextView) detail.findViewById(R.id.tv_article_title)).getText().toString()));
        // The content is seeded as HTML, and only its text is expected here; it is trimmed because
        // a converted paragraph can carry trailing line breaks.
        assertEquals("Centre it.", ((TextView) detail.findViewById(R.id.tv_article_details)).getText().toString().trim());
        assertEquals("Ann", ((TextView) detail.findViewById(R.id.tv_author_name)).getText().toString());
        // 4 seeded, plus the author's opening at the top of the test, plus this one: 6.
        TestServer.await(() -> db().byId("article", "articleId", articleId).get("readCount").getAsInt() == 6);
        RecyclerView related = detail.findViewById(R.id.rlv_article_recommend);
        TestServer.await(() -> Seed.rows(related) == 1);
        assertTrue(Seed.texts(Seed.row(related, 0)).contains("Seat position"));

        // I reply to Ann's comment, then comment myself
        RecyclerView comments = detail.findViewById(R.id.rlv_article_comment);
        // Row 0 is the author's comment, the only one so far.
        TestServer.await(() -> rowSays(comments, 0, "Welcome"));
        // Tapping a comment row opens the reply input, which writeAndPublish then fills.
        Seed.clickRow(comments, 0);
        writeAndPublish("Thanks");
        // The reply shows inside the author's row, which is still row 0.
        TestServer.await(() -> rowSays(comments, 0, "Thanks"));
        Seed.tap(detail.findViewById(R.id.tv_input_commnet));
        writeAndPublish("Nice one");
        // The new comment takes row 0 and pushes the author's row down to 1, so the list runs
        // newest first.
        TestServer.await(() -> Seed.rows(comments) == 2 && rowSays(comments, 0, "Nice one"));
        // my comment has no replies; Ann's reply list stays under hers
        assertFalse(rowSays(comments, 0, "Thanks"));
        assertTrue(rowSays(comments, 1, "Thanks"));
        View annsRow = Seed.row(comments, 1);
        // With a single reply, neither the check-reply toggle nor the more-replies toggle is
        // expected to show.
        assertFalse(annsRow.findViewById(R.id.tv_check_reply).isShown() || annsRow.findViewById(R.id.tv_more_replies).isShown());
        // Three: the author's comment, the reply and the new comment, so replies count toward the
        // total.
        assertEquals(detail.getString(R.string.article_comment_count, 3),
                ((TextView) detail.findViewById(R.id.tv_article_comment)).getText().toString());

        // like the article, collect it, follow Ann
        TextView likes = detail.findViewById(R.id.tv_like_count);
        Seed.tap(detail.findViewById(R.id.ll_like_view));
        TestServer.await(() -> "1".equals(likes.getText().toString()));
        Seed.tap(detail.findViewById(R.id.iv_collect));
        // The row is matched on both the item and the current reader, so a row made by the author
        // would not satisfy the wait.
        TestServer.await(() -> db().first("collection", o -> Db.eq(o, "itemId", articleId)
                && Db.eq(o, "userId", me.get("customId").getAsString())) != null);
        Seed.tap(detail.findViewById(R.id.iv_follow));
        TestServer.await(() -> db().first("follow", o -> Db.eq(o, "followId", annId)) != null);

        // report Ann's comment, delete mine
        Seed.clickChild(comments, 1, R.id.iv_img_more_flag);
        // The second getLatestDialog runs after the first click, so it reaches the dialog that
        // click opened. Its second item is what the report wait below expects to produce a row.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_item0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_item1).performClick();
        // targetUserId is the comment's author, not the reader who reported it.
        TestServer.await(() -> db().first("report", o -> Db.eq(o, "targetType", "2") && Db.eq(o, "targetUserId", annId)) != null);
        TestServer.await(() -> detail.getString(R.string.report_succeed).equals(ShadowToast.getTextOfLatestToast()));
        // Row 0 is now the reader's own comment, and its first menu item is expected to remove it.
        Seed.clickChild(comments, 0, R.id.iv_img_more_flag);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_item0).performClick();
        TestServer.await(() -> Seed.rows(comments) == 1);
        // Only the reader's comment goes, so the author's comment and the reply remain: 3 - 1 = 2
        // rows for this article.
        assertEquals(2, db().find("articleComment", o -> Db.eq(o, "articleId", articleId)).size());

        // the related articles screen
        Seed.tap(detail.findViewById(R.id.tv_check_more));
        Activity more = TestServer.follow(detail);
        assertEquals(ArticleRecommendActivity.class, more.getClass());
        RecyclerView moreList = more.findViewById(R.id.recycler_view);
        TestServer.await(() -> Seed.rows(moreList) == 1);
        // The related screen lists the same single article as the detail screen's related section.
        assertTrue(Seed.texts(Seed.row(moreList, 0)).toString().contains("Seat position"));
    }

    @Test
    public void openedToShowItsCommentsThePageJumpsToThem() {
        Seed.fresh("article");
        TestServer.signIn();
        JsonObject article = Seed.row("article", "articleId", "{'title':'Brake bias','content':'<p>Front.</p>','userId':1,'name':'Vellevel'}");
        // Only create() runs here, so the filler view can be added before the later lifecycle
        // steps make the jump.
        ActivityController<PlayerArticleDetailsActivity> opening = Robolectric.buildActivity(PlayerArticleDetailsActivity.class,
                new Intent().putExtra("articleId", (int) Seed.id(article, "articleId")).putExtra("isScrollFlag", true)).create();
        // the stand-in layout's scroll view holds nothing: give it room to scroll
        NestedScrollView scroll = opening.get().findViewById(R.id.scroll_view);
        ((ViewGroup) scroll.getChildAt(0)).addView(new View(opening.get()), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20000));
        // visible() attaches the window, so layout gives the views real positions for the scroll
        // to use.
        Activity detail = opening.start().postCreate(null).resume().visible().get();
        TestServer.await(() -> "Brake bias".equals(((TextView) detail.findViewById(R.id.tv_article_title)).getText().toString()));
        // A top of 0 would let the next assertion pass on an unscrolled page, so the top must be
        // positive first.
        assertTrue(detail.findViewById(R.id.tv_check_more).getTop() > 0);
        // The page has scrolled exactly far enough to put tv_check_more at the top.
        assertEquals(detail.findViewById(R.id.tv_check_more).getTop(), scroll.getScrollY());
    }
}
