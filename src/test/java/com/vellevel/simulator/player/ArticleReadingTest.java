/*
 * Seeds an official article class and two articles, signs in a reader, and checks which player-tab
 * pages list which article. Pages are reached through the view pager's adapter, and tab switches
 * go through the title list rlv_tabtitle_view. The last part follows the author from the more menu
 * of her article and checks that the following page then lists that article.
 */
package com.vellevel.simulator.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.standin.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The player tab's article categories (following, recommended, guide, the official classes). */
@RunWith(RobolectricTestRunner.class)
public class ArticleReadingTest {

    /**
     * Set by the test before list or title is called; both read pages through its adapter.
     */
    private ViewPager pager;

    private RecyclerView list(int page) {
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        return f.getView().findViewById(R.id.recycler_view);
    }

    private String title(int page, int row) {
        return Seed.texts(Seed.row(list(page), row)).toString();
    }

    @Test
    public void readArticlesByCategory() {
        Seed.fresh("articleClass", "article", "notInterest", "shield");
        // A class with parentId 0; the test expects it to become the fourth page, index 3.
        JsonObject official = Seed.row("articleClass", "classId", "{'name':'Official','parentId':0}");
        JsonObject author = TestServer.signIn();
        long authorId = Seed.id(author, "customId");
        Seed.row("article", "articleId", "{'title':'Tuning basics','classify':'" + Seed.id(official, "classId")
                + "','userId':" + authorId + ",'name':'Ann'}");
        // strategy true and no classify, so this article is expected under the guide page, index
        // 2, as well as under recommended.
        Seed.row("article", "articleId", "{'title':'First lap guide','strategy':true,'userId':1,'name':'Vellevel'}");
        // The second signIn is the reader; the author's id from the first sign-in is the one the
        // follow below must name.
        JsonObject me = TestServer.signIn();

        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_tab_player).performClick();
        pager = main.findViewById(R.id.view_pager_player);
        TestServer.await(() -> pager.getAdapter().getCount() > 0);
        // following, recommended, guide, the official class, the FAQ; recommended shows first
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        TestServer.await(() -> Seed.rows(list(1)) == 2);
        // Recommended lists the guide article first and the class article second, and the class
        // name appears in that second row's text.
        assertTrue(title(1, 0).contains("First lap guide"));
        assertTrue(title(1, 1).contains("Tuning basics"));
        assertTrue(title(1, 1).contains("Official"));

        RecyclerView tabs = main.findViewById(R.id.rlv_tabtitle_view);
        Seed.clickRow(tabs, 3);
        assertEquals(3, pager.getCurrentItem());
        TestServer.await(() -> Seed.rows(list(3)) == 1);
        assertTrue(title(3, 0).contains("Tuning basics"));
        Seed.clickRow(tabs, 2);
        TestServer.await(() -> Seed.rows(list(2)) == 1);
        assertTrue(title(2, 0).contains("First lap guide"));

        // following: empty until the user follows Ann from her article's menu
        Seed.clickRow(tabs, 0);
        TestServer.await(() -> list(0) != null);
        assertEquals(0, Seed.rows(list(0)));
        Seed.clickRow(tabs, 1);
        // Row 1 is Tuning basics by Ann; its more flag opens a popup whose first entry follows the
        // author.
        Seed.clickChild(list(1), 1, R.id.iv_img_more_flag);
        PopupWindow menu = Seed.popup();
        Seed.clickRow(menu.getContentView().findViewById(R.id.rlv_player_more), 0);
        // Waits on the server's follow table rather than on the screen, before the following page
        // is opened again.
        TestServer.await(() -> TestServer.get().db.first("follow", o -> Db.eq(o, "followId", "" + authorId)) != null);
        Seed.clickRow(tabs, 0);
        TestServer.await(() -> Seed.rows(list(0)) == 1);
        assertTrue(title(0, 0).contains("Tuning basics"));
    }
}
