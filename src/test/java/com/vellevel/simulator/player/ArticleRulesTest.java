/*
 * Checks two list behaviours on the player tab's pages. The first test seeds 21 stories by one
 * author and reads the recommended page at pager index 1. It pulls up twice through
 * PlayerFragment's refresh layout, then marks the newest story as not of interest and refreshes.
 * The second test rebuilds MainActivity with a category page selected and expects that page to
 * list its article again. Pages are found through GradeRankingTest.page, which waits for the
 * fragment's view.
 */
package com.vellevel.simulator.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.fragment.PlayerFragment;
import com.vellevel.simulator.fragment.playerui.VellevelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The recommended list pages to its end, and an article the reader is not interested in leaves it for good; a
 * category's page comes back after a rotation.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleRulesTest {

    @Test
    public void pagesToTheEndAndDropsWhatIsNotOfInterest() {
        Seed.fresh("articleClass", "article", "notInterest", "shield");
        Seed.row("articleClass", "classId", "{'name':'News','parentId':0}");
        JsonObject ann = TestServer.signIn();
        // 21 rows against a first page of 20 leaves exactly one row for the second page.
        for (int i = 1; i <= 21; i++) {
            Seed.row("article", "articleId", "{'title':'Story " + i + "','userId':" + ann.get("customId").getAsString() + ",'name':'Ann'}");
        }
        // A fresh sign-in, so the list is read by someone other than the author.
        TestServer.signIn();

        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Seed.tap(main.findViewById(R.id.tv_tab_player));
        ViewPager pager = main.findViewById(R.id.view_pager_player);
        TestServer.await(() -> pager.getAdapter().getCount() > 1);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        TestServer.await(() -> Seed.rows(list) == 20);
        // The pull gestures go to the refresh_layout in PlayerFragment's view, not to the page
        // that holds the list.
        View pull = GradeRankingTest.page(main.getSupportFragmentManager(), PlayerFragment.class).findViewById(R.id.refresh_layout);
        // the second page, then the end
        Seed.pullUp(pull);
        TestServer.await(() -> Seed.rows(list) == 21);
        // Nothing is left after 21, so this third load is expected to give the no-more-data toast
        // and show the end line.
        Seed.pullUp(pull);
        assertEquals(main.getString(R.string.no_more_data_available), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_line_data_end).getVisibility());

        // not interested in the newest story: it leaves the list, and does not come back on refresh
        Seed.clickChild(list, 0, R.id.iv_img_more_flag);
        // Row 1 of the more popup is the not-interested choice this test relies on.
        Seed.clickRow(Seed.popup().getContentView().findViewById(R.id.rlv_player_more), 1);
        // 21 - 1 = 20. Row 0 was Story 21, the newest, because the list runs newest first.
        TestServer.await(() -> Seed.rows(list) == 20);
        assertFalse(Seed.texts(Seed.row(list, 0)).contains("Story 21"));
        // The refresh reloads the first page of 20 from the 20 remaining stories, Story 20 down to
        // Story 1, so the dropped story stays out.
        Seed.pullDown(pull);
        TestServer.await(() -> Seed.rows(list) == 20 && Seed.texts(Seed.row(list, 0)).contains("Story 20"));
        assertTrue(Seed.texts(Seed.row(list, 19)).contains("Story 1"));
    }

    @Test
    public void aCategoryPageComesBackAfterARotation() {
        Seed.fresh("articleClass", "article", "notInterest", "shield");
        long news = Seed.id(Seed.row("articleClass", "classId", "{'name':'News','parentId':0}"), "classId");
        JsonObject ann = TestServer.signIn();
        Seed.row("article", "articleId", "{'title':'Wet race','classify':" + news + ",'userId':" + ann.get("customId").getAsString() + ",'name':'Ann'}");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Seed.tap(screen.get().findViewById(R.id.tv_tab_player));
        ViewPager pager = screen.get().findViewById(R.id.view_pager_player);
        TestServer.await(() -> pager.getAdapter().getCount() > 3);
        // Index 3 is made current before recreate(); after the rebuild the test looks for a
        // VellevelFragment and expects the seeded article.
        pager.setCurrentItem(3);

        // Android makes the player tab's pages again from their saved state; the News page still lists its article
        screen.recreate();
        // page waits, because fragments restored by recreate() may not have views yet.
        RecyclerView list = GradeRankingTest.page(screen.get().getSupportFragmentManager(), VellevelFragment.class).findViewById(R.id.recycler_view);
        TestServer.await(() -> Seed.rows(list) == 1);
    }
}
