/*
 * Walks the game leaderboards screen, opened from the player tab's menu, with laps, tracks, a car
 * type, a shop and an event seeded first. On the all-laps page, filters for track, shop and time
 * are applied in turn through popups, each narrowing the last, so that order fixes the expected
 * counts. The events page then opens one event's board. page searches only the screen's top-level
 * fragments and fails at once if none matches. pick chooses a popup row by its text, and daysAgo
 * also serves GradeRankingTest.
 */
package com.vellevel.simulator.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.uigame.GameRankingListActivity;
import com.vellevel.simulator.activity.uigame.MatchLeaderboardDetailActivity;
import com.vellevel.simulator.fragment.matchui.AllLeaderboardFragment;
import com.vellevel.simulator.fragment.matchui.MatchLeaderboardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The game leaderboards — all laps with venue, time, track and car filters and my best; the events' boards. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    /**
     * Unlike GradeRankingTest.page it neither waits nor descends into child fragments, so the
     * fragment must already sit in the activity's own manager.
     */
    private static View page(FragmentActivity screen, Class<? extends Fragment> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Picks the popup row whose text is the given name. */
    private static void pick(String name) {
        // Clicks the first row in the latest popup's rlv_player_more whose text contains name, so
        // a name that appears inside a longer one would match too.
        RecyclerView rows = Seed.popup().getContentView().findViewById(R.id.rlv_player_more);
        for (int i = 0; i < Seed.rows(rows); i++) {
            if (Seed.texts(Seed.row(rows, i)).contains(name)) {
                Seed.clickRow(rows, i);
                return;
            }
        }
        throw new AssertionError("no " + name + " in the popup");
    }

    static String daysAgo(int days) {
        // Formats in the JVM's default time zone. The L makes the product a long: daysAgo(40)
        // needs 40 × 86,400,000 = 3,456,000,000 ms, which is past the int maximum of
        // 2,147,483,647.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - days * 86_400_000L));
    }

    @Test
    public void browseTheBoardsWithFilters() {
        Seed.fresh("merchant", "track", "vehicleType", "gameRanking", "activity");
        JsonObject shop = Seed.row("merchant", "merchantId", "{'shopName':'Olga Racing','shopCheckType':'2','latitude':'31.2','longitude':'121.4'}");
        String shopId = shop.get("merchantId").getAsString();
        Seed.row("track", "trackId", "{'track':'Monza','sort':1}");
        JsonObject spa = Seed.row("track", "trackId", "{'track':'Spa','sort':2}");
        // Monza is read back from the rows because its Seed.row result was not kept.
        JsonObject monza = TestServer.get().db.first("track", o -> "Monza".equals(o.get("track").getAsString()));
        Seed.row("vehicleType", "vehicleTypeId", "{'vehicleType':'GT3','sort':1}");
        JsonObject ann = TestServer.signIn();
        JsonObject me = TestServer.signIn();
        String lap = "{'trackId':%s,'track':'%s','vehicleType':'GT3','customId':%s,'nickname':'%s','circleTimes':%d,'createTime':'%s'%s}";
        // Laps: Ann Monza 85000 forty days back with no shop; Me Monza 90000 today at the shop;
        // Ann Spa 120000 two days back at the shop; Me Spa 118000 one day back inside the event.
        Seed.row("gameRanking", "id", String.format(lap, monza.get("trackId"), "Monza", ann.get("customId"), "Ann", 85000, daysAgo(40), ""));
        Seed.row("gameRanking", "id", String.format(lap, monza.get("trackId"), "Monza", me.get("customId"), "Me", 90000, daysAgo(0), ",'merchantId':" + shopId));
        Seed.row("gameRanking", "id", String.format(lap, spa.get("trackId"), "Spa", ann.get("customId"), "Ann", 120000, daysAgo(2), ",'merchantId':" + shopId));
        JsonObject event = EventsTest.approvedEvent(ann, "Spa night", "1");
        Seed.row("gameRanking", "id", String.format(lap, spa.get("trackId"), "Spa", me.get("customId"), "Me", 118000, daysAgo(1),
                ",'acId':" + event.get("acId").getAsString()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Seed.tap(main.findViewById(R.id.tv_tab_player));
        Seed.clickRow(main.findViewById(R.id.rlv_menu_view), 2);
        FragmentActivity boards = (FragmentActivity) TestServer.follow(main);
        assertEquals(GameRankingListActivity.class, boards.getClass());
        View all = page(boards, AllLeaderboardFragment.class);
        RecyclerView laps = all.findViewById(R.id.rlv_game_data);
        // all time, every venue, track and car: each driver's best per track, fastest first; my best is pinned
        TestServer.await(() -> Seed.rows(laps) == 4);
        assertTrue(Seed.texts(Seed.row(laps, 0)).contains("Ann"));
        assertEquals("Me", ((TextView) all.findViewById(R.id.ll_user_info_view).findViewById(R.id.tv_text1)).getText().toString());
        assertEquals("2", ((TextView) all.findViewById(R.id.ll_user_info_view).findViewById(R.id.tv_text0)).getText().toString());

        Seed.tap(all.findViewById(R.id.rl_track_item));
        pick("Spa");
        // Spa keeps 118000 and 120000.
        TestServer.await(() -> Seed.rows(laps) == 2);
        Seed.tap(all.findViewById(R.id.rl_shop_item));
        pick("Olga Racing");
        // At the shop only Ann's 120000 lap is left, because the 118000 lap carries an event id
        // instead of the shop.
        TestServer.await(() -> Seed.rows(laps) == 1);
        assertTrue(Seed.texts(Seed.row(laps, 0)).contains("Ann"));
        Seed.tap(all.findViewById(R.id.rl_time_item));
        pick(boards.getString(R.string.diverge));
        // The remaining lap is two days old, and the time choice picked here is expected to
        // exclude it, leaving 0.
        TestServer.await(() -> Seed.rows(laps) == 0);

        // the events' boards
        Seed.tap(boards.findViewById(R.id.rl_item1));
        RecyclerView events = page(boards, MatchLeaderboardFragment.class).findViewById(R.id.rlv_game_data);
        // Only the event with a lap is listed, and its board holds that one 118000 lap.
        TestServer.await(() -> Seed.rows(events) == 1);
        assertTrue(Seed.texts(Seed.row(events, 0)).contains("Spa night"));
        Seed.clickRow(events, 0);
        Activity detail = TestServer.follow(boards);
        assertEquals(MatchLeaderboardDetailActivity.class, detail.getClass());
        TestServer.await(() -> Seed.rows(detail.findViewById(R.id.rlv_game_data)) == 1);
    }
}
