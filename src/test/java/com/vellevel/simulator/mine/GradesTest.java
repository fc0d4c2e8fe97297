/*
 * Checks the Mine tab's achievement wall, its award history and the lap-record list, each built
 * from rows seeded straight into the server database through Seeds. All rows go in before the Mine
 * tab opens, so the screens load them on their first requests, and assertions wait on rendered
 * rows rather than on the network. One test removes the achievements it adds in a finally block,
 * and another names its game after the user id, which keeps one test's rows out of another's
 * counts and filter tags. Rows are found by their titles rather than by position wherever their
 * order is not asserted.
 */
package com.vellevel.simulator.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.mine.personal.AchievementRecordActivity;
import com.vellevel.simulator.activity.mine.personal.PersonalAchievementActivity;
import com.vellevel.simulator.activity.mine.personal.PersonalGradeActivity;
import com.vellevel.simulator.standin.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** My achievements and lap records, opened from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class GradesTest extends MineTest {

    @Test
    public void achievementsShowProgressAndTheirHistory() {
        JsonObject me = TestServer.signIn();
        long id = me.get("customId").getAsLong();
        Db db = TestServer.get().db;
        // The game gets two tracks and two cars, and its returned id ties the grade rows to it.
        int game = Seeds.game(db, "Assetto Corsa", new String[]{"Monza", "Spa"}, new String[]{"GT3", "F1"});
        // Each achievement call returns the id that the award call uses and that the second test
        // later matches against conId when cleaning up.
        int tracks = Seeds.achievement(db, "Explorer", 3, 3);
        int friends = Seeds.achievement(db, "Social", 2, 1);
        // The two grades are on different tracks of the game; Explorer is expected further down to
        // read 2/3, and only Social is awarded.
        Seeds.grade(db, id, game, "Monza", "GT3", 83456, 0, "2024-05-01 10:00:00");
        Seeds.grade(db, id, game, "Spa", "GT3", 93456, 0, "2024-05-01 11:00:00");
        Seeds.award(db, id, friends, "2024-05-03 09:00:00");
        // Another user follows this one through the follow endpoint, and the wait below polls
        // until a follow row keyed by this user's id exists before any screen opens.
        Others friend = Others.newUser("friend");
        friend.call("GET", "app-v2/api/follow/" + id + "/true", null);
        com.vellevel.simulator.network.dynamic.ParamCommunityRequest.getUserFollow(friend.id(), 0);
        TestServer.await(() -> !db.find("follow", f -> f.get("customId").getAsLong() == id).isEmpty());

        MainActivity main = Screens.mineTab();
        // The Mine tab's achievement strip holds five rows once loaded, and waiting for it means
        // the tab's data has arrived before the all link is tapped.
        TestServer.await(() -> Screens.rows(main.findViewById(R.id.rlv_achievement)).size() == 5);
        Screens.tap(main, R.id.ll_achievement_all);
        Activity wall = Screens.follow(main);
        assertEquals(PersonalAchievementActivity.class, wall.getClass());
        RecyclerView grid = wall.findViewById(R.id.rcv_achievement);
        // Rows can appear before their award state does, so the wait needs both Social's row and
        // its second line ending in the acquisition label.
        TestServer.await(() -> Screens.column(grid, R.id.tv_title0).contains("Social") && Screens.text(Screens.rows(grid)
                .get(Screens.column(grid, R.id.tv_title0).indexOf("Social")), R.id.tv_title1).endsWith(wall.getString(R.string.acquisition)));
        List<String> names = Screens.column(grid, R.id.tv_title0);
        // Explorer's second line is its progress then the strip label, for example 2/3 followed by
        // that string, while Social's is the date part of its award time followed by the
        // acquisition label.
        assertEquals("2/3 " + wall.getString(R.string.strip), Screens.text(Screens.rows(grid).get(names.indexOf("Explorer")), R.id.tv_title1));
        assertEquals("2024-05-03 " + wall.getString(R.string.acquisition), Screens.text(Screens.rows(grid).get(names.indexOf("Social")), R.id.tv_title1));

        Screens.tap(wall, R.id.tv_right_view);
        Activity record = Screens.follow(wall);
        assertEquals(AchievementRecordActivity.class, record.getClass());
        RecyclerView rows = record.findViewById(R.id.rlv_record);
        // The record screen lists awards, and only Social was awarded, so one row is expected; its
        // text starts with the full award timestamp and a comma and quotes the name in curly
        // quotes.
        TestServer.await(() -> Screens.rows(rows).size() == 1);
        assertTrue(Screens.text(Screens.rows(rows).get(0), R.id.tv_content).startsWith("2024-05-03 09:00:00,"));
        assertTrue(Screens.text(Screens.rows(rows).get(0), R.id.tv_content).contains("“Social”"));
    }

    @Test
    public void aBadgeEarnedPastTheThirteenthShowsItsDetails() {
        JsonObject me = TestServer.signIn();
        Db db = TestServer.get().db;
        List<Integer> seeded = new ArrayList<>();
        // Fourteen fillers are seeded before Marathon, and every id goes into seeded so the
        // finally block can delete them all by conId even when an assertion fails.
        for (int i = 0; i < 14; i++) seeded.add(Seeds.achievement(db, "Lap " + i, 3, 100));
        // Marathon is the only achievement awarded here, so its row is the one whose second line
        // ends with the acquisition label.
        int marathon = Seeds.achievement(db, "Marathon", 3, 0);
        seeded.add(marathon);
        Seeds.award(db, me.get("customId").getAsLong(), marathon, "2024-05-04 09:00:00");
        try {
            MainActivity main = Screens.mineTab();
            TestServer.await(() -> Screens.rows(main.findViewById(R.id.rlv_achievement)).size() == 5);
            Screens.tap(main, R.id.ll_achievement_all);
            Activity wall = Screens.follow(main);
            RecyclerView grid = wall.findViewById(R.id.rcv_achievement);
            TestServer.await(() -> Screens.column(grid, R.id.tv_title0).contains("Marathon") && Screens.text(Screens.rows(grid)
                    .get(Screens.column(grid, R.id.tv_title0).indexOf("Marathon")), R.id.tv_title1).endsWith(wall.getString(R.string.acquisition)));
            // Tapping an earned badge's row is expected to show the detail panel on the same
            // activity, named after the badge, rather than start a new screen.
            Screens.tap(Screens.rows(grid).get(Screens.column(grid, R.id.tv_title0).indexOf("Marathon")));
            assertEquals(View.VISIBLE, wall.findViewById(R.id.rl_badge_info).getVisibility());
            assertEquals("Marathon", Screens.text(wall, R.id.tv_badge_name));
        } finally {
            db.remove("achievement", a -> seeded.contains(a.get("conId").getAsInt()));
        }
    }

    @Test
    public void lapRecordsCountFilterAndPage() {
        JsonObject me = TestServer.signIn();
        long id = me.get("customId").getAsLong();
        Db db = TestServer.get().db;
        // The user id in the game's name makes its filter tag unique among the games other tests
        // seed, so indexOf finds this one.
        String name = "Assetto Corsa " + id;
        int game = Seeds.game(db, name, new String[]{"Monza", "Spa"}, new String[]{"GT3", "F1"});
        // Two grades carry a nonzero seventh argument and twenty carry zero; the counts expected
        // after loading are two matches, twenty practice laps and one champion.
        Seeds.grade(db, id, game, "Monza", "GT3", 83456, 1, "2024-05-01 10:00:00");
        Seeds.grade(db, id, game, "Spa", "F1", 93456, 2, "2024-05-02 10:00:00");
        // The twenty practice grades differ only by lap time, 90000 to 90019 ms, and by second, 00
        // to 19, and all of them are older than the two above.
        for (int i = 0; i < 20; i++) {
            Seeds.grade(db, id, game, "Monza", "F1", 90000 + i, 0, "2024-04-01 10:00:" + String.format("%02d", i));
        }

        MainActivity main = Screens.mineTab();
        Screens.tap(main, R.id.ll_grade_all);
        Activity grades = Screens.follow(main);
        assertEquals(PersonalGradeActivity.class, grades.getClass());
        RecyclerView list = grades.findViewById(R.id.rlv_personal_grade);
        // The first page holds 20 of the 22 rows, and the no-more-data footer stays hidden while
        // more remain.
        TestServer.await(() -> Screens.rows(list).size() == 20);
        assertEquals(grades.getString(R.string.match_count, 2), Screens.text(grades, R.id.tv_match_count));
        assertEquals(grades.getString(R.string.practice_num, 20), Screens.text(grades, R.id.tv_practice_count));
        assertEquals(grades.getString(R.string.champion_count, 1), Screens.text(grades, R.id.tv_champion_count));
        List<String> tracks = Screens.column(list, R.id.tv_item_map);
        // Newest first: Spa's grade is a day later than Monza's, and the twenty practice grades
        // are older still.
        assertEquals(Arrays.asList("Spa", "Monza"), tracks.subList(0, 2));
        assertEquals(View.GONE, grades.findViewById(R.id.tv_no_more_data).getVisibility());

        // The second page ends the list.
        Screens.pull(grades.findViewById(R.id.refresh_layout), true);
        // Pulling up loads the second page, which adds the last two rows and shows the
        // no-more-data footer.
        TestServer.await(() -> Screens.rows(list).size() == 22);
        assertEquals(View.VISIBLE, grades.findViewById(R.id.tv_no_more_data).getVisibility());

        // Filter: the game, then the Spa track.
        Screens.tap(grades, R.id.rl_filtrate);
        RecyclerView gameTags = grades.findViewById(R.id.rlv_game_type);
        // The game tag is found by its unique name, and selecting it fills the track tags, which
        // are awaited before one is picked.
        Screens.tap(Screens.row(gameTags, Screens.column(gameTags, R.id.tv_type_game).indexOf(name)));
        RecyclerView trackTags = grades.findViewById(R.id.rlv_track_type);
        TestServer.await(() -> Screens.rows(trackTags).size() >= 3);
        // every game's tracks are listed; this test's Spa is the newest
        Screens.tap(Screens.row(trackTags, Screens.column(trackTags, R.id.tv_type_game).lastIndexOf("Spa")));
        Screens.tap(grades, R.id.tv_ensure);
        // Only the Spa grade passes both filters; its 93456 ms show as 01:33:456, that is minutes,
        // seconds and milliseconds.
        TestServer.await(() -> Screens.rows(list).size() == 1);
        assertEquals("F1", Screens.text(Screens.rows(list).get(0), R.id.tv_item_car_type));
        assertEquals("01:33:456", Screens.text(Screens.rows(list).get(0), R.id.tv_item_best));
    }
}
