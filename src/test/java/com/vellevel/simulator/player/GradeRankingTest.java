/*
 * Tests the ranking tab of MainActivity against laps seeded as grade rows, and provides the page
 * lookup used by other tests in this package. page waits through TestServer.await for a fragment
 * of a given class anywhere in the fragment tree, and find walks that tree depth first through
 * each added fragment's child manager. The first test checks the unlocked-track and unlocked-car
 * podiums, the speed board's default track, a car filter and opening a driver's homepage. The
 * other two check that the pinned own row hides when the own row is in view, and that the tab's
 * fragments are reused after a rotation.
 */
package com.vellevel.simulator.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.mine.personal.PersonalHomeActivity;
import com.vellevel.simulator.fragment.RankingListFragment;
import com.vellevel.simulator.fragment.ranking.SpeedLeaderboardFragment;
import com.vellevel.simulator.fragment.ranking.UnlockLeaderboardFragment;
import com.vellevel.simulator.fragment.ranking.UnlockRacingFragment;
import com.vellevel.simulator.fragment.ranking.UnlockTrackFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.stream.Collectors;

/** The ranking tab — tracks and cars unlocked, and the speed board with its track and car choice. */
@RunWith(RobolectricTestRunner.class)
public class GradeRankingTest {

    /**
     * Runs find twice: once inside the wait until it yields a view, then again to return that
     * view.
     */
    static View page(FragmentManager manager, Class<? extends Fragment> type) {
        TestServer.await(() -> find(manager, type) != null);
        return find(manager, type);
    }

    /**
     * Depth first, in getFragments() order, and a fragment's own class is tested before its
     * children. The first match wins even if its view is still null, and that null makes page keep
     * waiting.
     */
    private static View find(FragmentManager manager, Class<? extends Fragment> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
            // Only added fragments are descended into, because asking a fragment with no host for
            // its child manager throws.
            if (f.isAdded()) {
                View child = find(f.getChildFragmentManager(), type);
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * The id must name a TextView inside page; any other view type fails the cast.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void unlockAndSpeedBoards() {
        Seed.fresh("game", "grade");
        Seed.row("game", "gameId", "{'gameName':'Assetto Corsa','sort':1,'hasOpen':1}");
        // The id the game row received is read back, because every lap row must carry it.
        String gameId = TestServer.get().db.first("game", o -> true).get("gameId").getAsString();
        JsonObject ann = TestServer.signIn();
        JsonObject bob = TestServer.signIn();
        JsonObject me = TestServer.signIn();
        // One format serves all four laps. createTime is one day back, so every lap falls inside
        // the speed board's last-7-days window.
        String lap = "{'gameId':" + gameId + ",'trackId':%d,'track':'%s','vehicleTypeId':%d,'vehicleType':'%s','customId':%s,"
                + "'nickname':'%s','circleTimes':%d,'createTime':'" + LeaderboardTest.daysAgo(1) + "'}";
        // Laps are Ann Monza GT3 85000, Ann Spa F1 120000, Bob Monza F1 80000 and Me Monza GT3
        // 90000. That gives unlocked tracks of Ann 2, Bob 1 and Me 1, and unlocked cars of Ann 2
        // (GT3, F1), Bob 1 and Me 1.
        Seed.row("grade", "id", String.format(lap, 1, "Monza", 10, "GT3", ann.get("customId"), "Ann", 85000));
        Seed.row("grade", "id", String.format(lap, 2, "Spa", 11, "F1", ann.get("customId"), "Ann", 120000));
        Seed.row("grade", "id", String.format(lap, 1, "Monza", 11, "F1", bob.get("customId"), "Bob", 80000));
        Seed.row("grade", "id", String.format(lap, 1, "Monza", 10, "GT3", me.get("customId"), "Me", 90000));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Seed.tap(main.findViewById(R.id.tv_tab_ranking));
        FragmentManager manager = main.getSupportFragmentManager();
        // unlocked tracks: Ann drove two, Bob and I one; the podium shows them in that order
        View tracks = page(manager, UnlockTrackFragment.class);
        TestServer.await(() -> "Ann".equals(text(tracks, R.id.tv_user_name1)));
        // Three distinct drivers in the grade rows, one for each podium place.
        assertEquals(3, TestServer.get().db.find("grade", o -> true).stream().map(o -> o.get("customId").getAsString()).distinct().count());
        // unlocked cars
        Seed.tap(page(manager, UnlockLeaderboardFragment.class).findViewById(R.id.tv_racing_title));
        View cars = page(manager, UnlockRacingFragment.class);
        TestServer.await(() -> "Ann".equals(text(cars, R.id.tv_user_name1)));

        // the speed board: the first game and track, every car, the last 7 days
        Seed.tap(page(manager, RankingListFragment.class).findViewById(R.id.ll_title1));
        View speed = page(manager, SpeedLeaderboardFragment.class);
        RecyclerView laps = speed.findViewById(R.id.rlv_speed_data);
        // Monza has three laps across both cars: Bob 80000, Ann 85000 and Me 90000. Bob therefore
        // heads the list.
        TestServer.await(() -> Seed.rows(laps) == 3);
        assertEquals("Monza", text(speed, R.id.tv_track_name));
        assertTrue(Seed.texts(Seed.row(laps, 0)).contains("Bob"));
        assertEquals("Me", text(speed, R.id.tv_top_name));
        // only GT3
        Seed.tap(speed.findViewById(R.id.ll_racing_game));
        RecyclerView carRows = Seed.popup().getContentView().findViewById(R.id.rlv_game_view);
        // Scans the car popup for the GT3 row instead of relying on its position. If no row
        // matches, nothing is picked and the two-row wait below is never met.
        for (int i = 0; i < Seed.rows(carRows); i++) {
            if (Seed.texts(Seed.row(carRows, i)).contains("GT3")) {
                Seed.clickRow(carRows, i);
                break;
            }
        }
        // tv_sure applies the pick. Monza's GT3 laps are Ann 85000 and Me 90000, so 2 rows with
        // Ann first.
        Seed.popup().getContentView().findViewById(R.id.tv_sure).performClick();
        TestServer.await(() -> Seed.rows(laps) == 2);
        assertTrue(Seed.texts(Seed.row(laps, 0)).contains("Ann"));
        // a driver's homepage
        Seed.clickChild(laps, 0, R.id.iv_user_icon);
        // Robolectric records the started Intent instead of launching it, so only its target class
        // is checked.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PersonalHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void myPinnedRowHidesWhileMyOwnRowIsInView() {
        Seed.fresh("game", "grade");
        Seed.row("game", "gameId", "{'gameName':'Assetto Corsa','sort':1,'hasOpen':1}");
        String gameId = TestServer.get().db.first("game", o -> true).get("gameId").getAsString();
        JsonObject[] others = {TestServer.signIn(), TestServer.signIn(), TestServer.signIn(), TestServer.signIn()};
        JsonObject me = TestServer.signIn();
        // one track and one car each, so I come fourth, the list's first row, with one row after mine
        JsonObject[] drivers = {others[0], others[1], others[2], me, others[3]};
        for (int i = 0; i < drivers.length; i++) {
            Seed.row("grade", "id", "{'gameId':" + gameId + ",'trackId':" + i + ",'vehicleTypeId':" + i + ",'customId':"
                    + drivers[i].get("customId") + ",'nickname':'D" + i + "','circleTimes':90000,'createTime':'" + LeaderboardTest.daysAgo(1) + "'}");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Seed.tap(main.findViewById(R.id.tv_tab_ranking));
        FragmentManager manager = main.getSupportFragmentManager();
        View tracks = page(manager, UnlockTrackFragment.class);
        RecyclerView trackRows = tracks.findViewById(R.id.rlv_achievem);
        // Places 1 to 3 sit on the podium, so the list holds rows for places 4 and 5.
        TestServer.await(() -> Seed.rows(trackRows) == 2);
        // Seed.laidOut runs before the check, so the pinned row's visibility is read after the
        // list has been laid out.
        Seed.laidOut(trackRows);
        assertEquals(View.GONE, tracks.findViewById(R.id.rl_item_bottom_view).getVisibility());
        Seed.tap(page(manager, UnlockLeaderboardFragment.class).findViewById(R.id.tv_racing_title));
        View cars = page(manager, UnlockRacingFragment.class);
        RecyclerView carRows = cars.findViewById(R.id.rlv_achievem);
        TestServer.await(() -> Seed.rows(carRows) == 2);
        Seed.laidOut(carRows);
        assertEquals(View.GONE, cars.findViewById(R.id.rl_item_bottom_view).getVisibility());
    }

    @Test
    public void theRankingTabSurvivesARotation() {
        Seed.fresh("game", "grade");
        Seed.row("game", "gameId", "{'gameName':'Assetto Corsa','sort':1,'hasOpen':1}");
        String gameId = TestServer.get().db.first("game", o -> true).get("gameId").getAsString();
        JsonObject me = TestServer.signIn();
        Seed.row("grade", "id", "{'gameId':" + gameId + ",'trackId':1,'vehicleTypeId':10,'customId':" + me.get("customId")
                + ",'nickname':'Me','circleTimes':90000,'createTime':'" + LeaderboardTest.daysAgo(1) + "'}");
        // The controller is kept so that recreate() can be called on it later.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        Seed.tap(screen.get().findViewById(R.id.tv_tab_ranking));
        View tracks = page(screen.get().getSupportFragmentManager(), UnlockTrackFragment.class);
        TestServer.await(() -> "Me".equals(text(tracks, R.id.tv_user_name1)));
        // Android makes the screen and its ranking pages again from their saved state
        FragmentManager restored = screen.recreate().get().getSupportFragmentManager();
        View again = page(restored, UnlockTrackFragment.class);
        TestServer.await(() -> "Me".equals(text(again, R.id.tv_user_name1)));
        // the restored pages are reused, not stacked under new ones
        List<Fragment> rankings = restored.getFragments().stream().filter(f -> f instanceof RankingListFragment).collect(Collectors.toList());
        // Exactly one RankingListFragment; a second would mean a new one was added beside the
        // restored one.
        assertEquals(1, rankings.size());
        Fragment unlock = rankings.get(0).getChildFragmentManager().getFragments().stream().filter(f -> f instanceof UnlockLeaderboardFragment).findFirst().get();
        // Two child pages under the unlock fragment, tracks and cars; any more would mean new
        // pages stacked on top of the restored ones.
        assertEquals(2, unlock.getChildFragmentManager().getFragments().size());
    }
}
