/*
 * Exercises the personal homepage as reached from the community feed, both for another user and
 * for the signed-in one. homepageOf opens the newest feed, finds the author's first post, taps its
 * avatar and waits for the homepage header to show that author; every test goes through it, so
 * each first seeds at least one post by that author. The homepage's tabs are fragments that may
 * sit under other fragments, which fragment finds with a depth-first walk of the fragment
 * managers. Posts are seeded through CommunityApi and articles and grades straight into the
 * database, and assertions read that database back to check what the screens sent.
 */
package com.vellevel.simulator.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.Album;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.mine.XBannerActivity;
import com.vellevel.simulator.activity.mine.personal.MeVisitingCardActivity;
import com.vellevel.simulator.activity.mine.personal.MyScoreActivity;
import com.vellevel.simulator.activity.mine.personal.PersonalHomepageActivity;
import com.vellevel.simulator.activity.mine.personal.PhotoWallActivity;
import com.vellevel.simulator.fragment.communityui.DynamicNewestFragment;
import com.vellevel.simulator.fragment.mineui.PersonalAnswersFragment;
import com.vellevel.simulator.fragment.mineui.PersonalArticleFragment;
import com.vellevel.simulator.fragment.mineui.PersonalConfigureFragment;
import com.vellevel.simulator.fragment.mineui.PersonalDynamicFragment;
import com.vellevel.simulator.standin.CommunityApi;
import com.vellevel.simulator.standin.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The personal homepage, opened from a post's avatar in the community feed: posts by kind, pins, photos, race records. */
@RunWith(RobolectricTestRunner.class)
public class HomepageTest extends MineTest {

    /** The community tab's newest feed, then the avatar of the first post by that author. */
    private static PersonalHomepageActivity homepageOf(MainActivity main, String author) {
        // The newest feed lives in the community tab, so the tab is selected before its fragment
        // is looked up.
        Screens.tap(main, R.id.tv_tab_community);
        RecyclerView feed = fragment(main, DynamicNewestFragment.class).getView().findViewById(R.id.rlv_dynamic_view);
        TestServer.await(() -> Screens.column(feed, R.id.tv_user_name).contains(author));
        // The first row whose user name matches the author is used, and its avatar opens the
        // homepage.
        View row = Screens.rows(feed).get(Screens.column(feed, R.id.tv_user_name).indexOf(author));
        Screens.tap(row.findViewById(R.id.iv_user_icon));
        PersonalHomepageActivity home = Screens.next(main, PersonalHomepageActivity.class);
        // Waiting on the header name means the homepage's user request has answered before callers
        // touch its tabs.
        TestServer.await(() -> Screens.text(home, R.id.tv_user_name).equals(author));
        return home;
    }

    /**
     * Walks the activity's whole fragment tree and throws an AssertionError naming the type when
     * nothing matches, so callers never get null back.
     */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        T found = find(a.getSupportFragmentManager().getFragments(), type);
        if (found == null) throw new AssertionError("no " + type.getSimpleName());
        return found;
    }

    /**
     * Depth-first: each fragment is tested before its children, the first match in list order
     * wins, and children are only read from fragments that are added.
     */
    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * The homepage's default posts tab; callers use it only after homepageOf has returned.
     */
    private static RecyclerView posts(PersonalHomepageActivity home) {
        return fragment(home, PersonalDynamicFragment.class).getView().findViewById(R.id.rlv_dynamic_view);
    }

    @Test
    public void anotherUsersHomepageShowsTheirPostsByKindAndFollows() {
        JsonObject me = TestServer.signIn();
        Others ben = Others.newUser("Ben");
        // Ben posts once as kind 1 and once as kind 5 with a question attached; the posts tab is
        // expected to show only the first, and the answers tab only the second.
        CommunityApi.post(TestServer.get(), ben.user, 1, "Ben's best lap");
        CommunityApi.post(TestServer.get(), ben.user, 5, "").add("askVo",
                com.google.gson.JsonParser.parseString("{\"classId\":1,\"classifyName\":\"Wheels\",\"askContent\":\"Which wheel?\"}"));
        MainActivity main = Screens.open(MainActivity.class);

        PersonalHomepageActivity home = homepageOf(main, "Ben");
        RecyclerView posts = posts(home);
        TestServer.await(() -> Screens.rows(posts).size() == 1);
        assertTrue(Screens.text(Screens.rows(posts).get(0), R.id.tv_dynamic_info).contains("Ben's best lap"));
        // Index 1 of the tab strip opens the answers page, whose list is looked up in its own
        // fragment.
        Screens.tap(Screens.rows(home.findViewById(R.id.rlv_tabtitle_view)).get(1));
        RecyclerView answers = fragment(home, PersonalAnswersFragment.class).getView().findViewById(R.id.rlv_dynamic_view);
        TestServer.await(() -> Screens.rows(answers).size() == 1);
        // Opening Ben's homepage is expected to record exactly one visit row keyed by Ben's id.
        assertEquals(1, TestServer.get().db.find("visit", v -> v.get("customId").getAsLong() == ben.id()).size());

        // Following Ben is awaited through the success toast; his fan count then reads 1 and one
        // follow row holds the signed-in user as customId and Ben as followId.
        Screens.tap(home, R.id.iv_attention);
        TestServer.await(() -> home.getString(R.string.attention_succeed).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", Screens.text(home, R.id.tv_fans_count));
        assertEquals(1, TestServer.get().db.find("follow", f -> f.get("customId").getAsLong() == me.get("customId").getAsLong()
                && f.get("followId").getAsLong() == ben.id()).size());
    }

    @Test
    public void aPostLinkingAnAddressWithoutSchemeIsListed() {
        TestServer.signIn();
        Others ben = Others.newUser("Ben");
        String address = TestServer.get().url("setup").substring("http://".length());
        CommunityApi.post(TestServer.get(), ben.user, 1, "My setup sheet").addProperty("linkAddr", address);
        PersonalHomepageActivity home = homepageOf(Screens.open(MainActivity.class), "Ben");
        RecyclerView posts = posts(home);
        TestServer.await(() -> Screens.rows(posts).size() == 1
                && Screens.text(Screens.rows(posts).get(0), R.id.tv_link_title).equals("http://" + address));
        // The link block is visible on the row as well, not only its title.
        assertEquals(View.VISIBLE, Screens.rows(posts).get(0).findViewById(R.id.rl_link_view).getVisibility());
    }

    @Test
    public void myHomepagePinsDeletesAndOpensMyCard() {
        JsonObject me = TestServer.signIn();
        me.addProperty("nickname", "Me");
        // The signed-in user posts twice, and the newer post is expected first until one is
        // pinned.
        CommunityApi.post(TestServer.get(), me, 1, "older lap");
        CommunityApi.post(TestServer.get(), me, 1, "newer lap");
        MainActivity main = Screens.open(MainActivity.class);
        PersonalHomepageActivity home = homepageOf(main, "Me");
        RecyclerView posts = posts(home);
        TestServer.await(() -> Screens.rows(posts).size() == 2);
        assertTrue(Screens.text(Screens.rows(posts).get(0), R.id.tv_dynamic_info).contains("newer lap"));

        // Pin the older post: it comes first with its pin mark.
        Screens.tap(Screens.rows(posts).get(1).findViewById(R.id.iv_share_menu));
        // Menu item 0 pins: the older post moves to the top and shows its pin mark.
        pick(0);
        TestServer.await(() -> Screens.text(Screens.rows(posts).get(0), R.id.tv_dynamic_info).contains("older lap"));
        assertEquals(View.VISIBLE, Screens.rows(posts).get(0).findViewById(R.id.tv_top_flag).getVisibility());

        // Delete the other one.
        Screens.tap(Screens.rows(posts).get(1).findViewById(R.id.iv_share_menu));
        // Menu item 1 deletes; row 1 is now the newer post, and afterwards one publish row for the
        // user remains on the server.
        pick(1);
        TestServer.await(() -> Screens.rows(posts).size() == 1);
        Db db = TestServer.get().db;
        assertEquals(1, db.find("publish", p -> p.get("userId").getAsLong() == me.get("customId").getAsLong()).size());

        Screens.tap(home, R.id.iv_visiting_card);
        MeVisitingCardActivity card = Screens.next(home, MeVisitingCardActivity.class);
        // The card screen only has to open and stay open.
        assertFalse(card.isFinishing());
    }

    @Test
    public void anArticleDeletedOnMyHomepageIsGone() {
        JsonObject me = TestServer.signIn();
        me.addProperty("nickname", "Me");
        CommunityApi.post(TestServer.get(), me, 1, "a lap");
        JsonObject article = new JsonObject();  // articles are written on the backend's side; no screen writes them
        article.addProperty("title", "My wheel setup");
        article.add("userId", me.get("customId"));
        // The article is stored under the articleId key, and index 3 of the tab strip opens the
        // article page that lists it.
        TestServer.get().db.insert("article", "articleId", article);
        PersonalHomepageActivity home = homepageOf(Screens.open(MainActivity.class), "Me");
        Screens.tap(Screens.rows(home.findViewById(R.id.rlv_tabtitle_view)).get(3));
        RecyclerView articles = fragment(home, PersonalArticleFragment.class).getView().findViewById(R.id.rlv_article_view);
        TestServer.await(() -> Screens.rows(articles).size() == 1);

        // The article row's more button opens the same popup menu as a post's, where item 1
        // deletes.
        Screens.tap(Screens.rows(articles).get(0).findViewById(R.id.iv_img_more_flag));
        pick(1);
        TestServer.await(() -> Screens.rows(articles).isEmpty());
        // The lookup compares by identity, so it passes only when that very record has left the
        // article table.
        assertTrue(TestServer.get().db.find("article", a -> a == article).isEmpty());
    }

    @Test
    public void myHomepageOnItsArticleTabSurvivesARotation() {
        JsonObject me = TestServer.signIn();
        me.addProperty("nickname", "Me");
        CommunityApi.post(TestServer.get(), me, 1, "a lap");
        JsonObject article = new JsonObject();
        article.addProperty("title", "My pedal setup");
        article.add("userId", me.get("customId"));
        TestServer.get().db.insert("article", "articleId", article);
        PersonalHomepageActivity home = homepageOf(Screens.open(MainActivity.class), "Me");
        Screens.tap(Screens.rows(home.findViewById(R.id.rlv_tabtitle_view)).get(3));
        TestServer.await(() -> Screens.rows(fragment(home, PersonalArticleFragment.class).getView().findViewById(R.id.rlv_article_view)).size() == 1);

        // Android makes the screen and its pages again from their saved state; the article page is still mine.
        PersonalHomepageActivity again = Screens.recreate(home);
        // The recreated screen refills its tab strip, so the wait for more than three titles comes
        // before index 3 is tapped, and the list is looked up through the new activity's
        // fragments.
        TestServer.await(() -> Screens.rows(again.findViewById(R.id.rlv_tabtitle_view)).size() > 3);
        Screens.tap(Screens.rows(again.findViewById(R.id.rlv_tabtitle_view)).get(3));
        RecyclerView articles = fragment(again, PersonalArticleFragment.class).getView().findViewById(R.id.rlv_article_view);
        TestServer.await(() -> Screens.rows(articles).size() == 1);
    }

    @Test
    public void aSharedConfigurationIsListedOnTheHomepage() {
        TestServer.signIn();
        Others ben = Others.newUser("Ben");
        CommunityApi.post(TestServer.get(), ben.user, 1, "Ben's best lap");
        // Ben shares a configuration through the push endpoint; index 2 of the homepage's tab
        // strip lists it, titled with its confName.
        ben.call("POST", "app-v2/api/confPublish/push", "{\"state\":1,\"configVo\":{\"confName\":\"Spa wet\",\"alias\":\"C5\"}}");
        PersonalHomepageActivity home = homepageOf(Screens.open(MainActivity.class), "Ben");
        Screens.tap(Screens.rows(home.findViewById(R.id.rlv_tabtitle_view)).get(2));
        RecyclerView configs = fragment(home, PersonalConfigureFragment.class).getView().findViewById(R.id.rlv_dynamic_view);
        TestServer.await(() -> Screens.rows(configs).size() == 1);
        // The title area holds its own list of type labels, and its first row is expected to carry
        // the configuration's name.
        assertEquals("Spa wet", Screens.column(Screens.rows(configs).get(0).findViewById(R.id.rl_param_title), R.id.tv_config_type).get(0));
    }

    /** Taps an item of the post's "more" menu. */
    private static void pick(int item) {
        // The menu is in the latest popup window the application has shown, not in the activity's
        // views, so it is reached through the application's shadow.
        RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rlv_player_more);
        Screens.tap(Screens.rows(menu).get(item));
    }

    @Test
    public void photoWallUploadsAndDeletes() {
        JsonObject me = TestServer.signIn();
        me.addProperty("nickname", "Me");
        CommunityApi.post(TestServer.get(), me, 1, "a lap");
        Album.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity main = Screens.open(MainActivity.class);
        PersonalHomepageActivity home = homepageOf(main, "Me");
        RecyclerView more = home.findViewById(R.id.rlv_more_info);
        // The more-info strip fills with three entries once loaded; index 0 opens the photo wall
        // here, and index 2 opens the race records in the last test.
        TestServer.await(() -> more.getAdapter().getItemCount() == 3);

        Screens.tap(Screens.row(more, 0));
        PhotoWallActivity wall = Screens.next(home, PhotoWallActivity.class);
        Screens.tap(wall, R.id.tv_upload_pictures);
        // Upload first offers a choice of source in a popup; the album option is tapped, and
        // Album.pickFirst then taps the first picture offered.
        Screens.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.low_pop_photo_album));
        Album.pickFirst(Screens::tap);
        RecyclerView photos = wall.findViewById(R.id.rlv_photo);
        TestServer.await(() -> Screens.rows(photos).size() == 1);
        assertEquals(wall.getString(R.string.upload_succeed), ShadowToast.getTextOfLatestToast());
        Db db = TestServer.get().db;
        // The server keeps a full-size URL under its cos/image/ path and a thumbnail URL
        // containing _thumb for the uploaded picture.
        JsonObject photo = db.first("photo", p -> p.get("customId").getAsLong() == me.get("customId").getAsLong());
        assertTrue(photo.get("photoUrl").getAsString().startsWith(TestServer.get().url("cos/image/")));
        assertTrue(photo.get("miUrl").getAsString().contains("_thumb"));

        // Reopened, the wall lists what the stand-in keeps; then the photo is picked and deleted.
        PhotoWallActivity again = Screens.open(PhotoWallActivity.class, wall.getIntent());
        RecyclerView kept = again.findViewById(R.id.rlv_photo);
        TestServer.await(() -> Screens.rows(kept).size() == 1);
        Screens.tap(Screens.rows(kept).get(0));
        XBannerActivity viewer = Screens.next(again, XBannerActivity.class);
        // The viewer's title is position over total, 1/1 for the only photo.
        assertEquals("1/1", Screens.text(viewer, R.id.tv_title));
        // The right header action comes first, then the row's select flag and the delete button,
        // which must remove the photo from the list and from the server's photo table.
        Screens.tap(again, R.id.tv_right_view);
        Screens.tap(Screens.rows(kept).get(0).findViewById(R.id.iv_select_flag));
        Screens.tap(again, R.id.iv_delete_flag);
        TestServer.await(() -> Screens.rows(kept).isEmpty());
        assertTrue(db.find("photo", p -> p.get("customId").getAsLong() == me.get("customId").getAsLong()).isEmpty());
    }

    @Test
    public void raceRecordsListMyLapsBestFirst() {
        JsonObject me = TestServer.signIn();
        me.addProperty("nickname", "Me");
        long id = me.get("customId").getAsLong();
        CommunityApi.post(TestServer.get(), me, 1, "a lap");
        Db db = TestServer.get().db;
        int game = Seeds.game(db, "Assetto Corsa", new String[]{"Monza"}, new String[]{"GT3"});
        // Two Monza laps of 95000 ms and 91000 ms, each adding 5.8 kilometers.
        Seeds.grade(db, id, game, "Monza", "GT3", 95000, 0, "2024-05-01 10:00:00").addProperty("kilometers", 5.8);
        Seeds.grade(db, id, game, "Monza", "GT3", 91000, 0, "2024-05-02 10:00:00").addProperty("kilometers", 5.8);
        MainActivity main = Screens.open(MainActivity.class);
        PersonalHomepageActivity home = homepageOf(main, "Me");
        RecyclerView more = home.findViewById(R.id.rlv_more_info);
        TestServer.await(() -> more.getAdapter().getItemCount() == 3);

        // Index 2 of the more-info strip opens the race records.
        Screens.tap(Screens.row(more, 2));
        MyScoreActivity score = Screens.next(home, MyScoreActivity.class);
        RecyclerView laps = score.findViewById(R.id.rlv_view);
        // the laps and their count come in two answers
        TestServer.await(() -> Screens.rows(laps).size() == 2
                && Screens.text(score, R.id.tv_practice_count).equals(score.getString(R.string.practice_count, 2)));
        // 5.8 plus 5.8 is 11.6, which is expected to show as 11 without its fraction.
        assertEquals(score.getString(R.string.kil_count, "11"), Screens.text(score, R.id.tv_Kil_count));
        List<String> times = Screens.column(laps, R.id.tv_best);
        // Best first: 91000 ms shows as 01:31:000 ahead of 95000 ms as 01:35:000.
        assertEquals(Arrays.asList("01:31:000", "01:35:000"), times);
    }
}
