package com.vellevel.simulator.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.standin.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The Mine tab's summary of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void mineTabShowsCountsGradesAndAchievements() {
        JsonObject me = TestServer.signIn();
        long id = me.get("customId").getAsLong();
        Db db = TestServer.get().db;
        // Lap times come from the rig's game PC, and achievements are awarded by the backend.
        grade(db, id, "Monza", "GT3", 83456);
        grade(db, id, "Spa", "F1", 105001);
        grade(db, id, "Suzuka", "GT4", 99000);
        int con = Seeds.achievement(db, "First lap", 1, 1);
        Seeds.award(db, id, con, "2024-05-02 09:00:00");
        Others fan = Others.newUser("fan");
        fan.call("GET", "app-v2/api/follow/" + id + "/true", null);
        Others.newUser("visitor").call("GET", "app-v2/api/custom/my/" + id, null);

        MainActivity main = Screens.mineTab();

        assertEquals(me.get("nickname").getAsString(), Screens.text(main, R.id.tv_user_name));
        assertEquals("1", Screens.text(main, R.id.tv_fans_num));
        assertEquals("0", Screens.text(main, R.id.tv_attention_num));
        assertEquals("1", Screens.text(main, R.id.tv_visitor_num));
        RecyclerView grades = main.findViewById(R.id.rlv_grade);
        assertEquals(Arrays.asList("Monza", "Spa"), Screens.column(grades, R.id.tv_map));
        assertEquals("01:23:456", Screens.text(Screens.rows(grades).get(0), R.id.tv_best_time));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_not_publish_param).getVisibility());
        TestServer.await(() -> main.findViewById(R.id.rlv_achievement).getVisibility() == View.VISIBLE);
        assertEquals("First lap", Screens.column(main.findViewById(R.id.rlv_achievement), R.id.tv_title).get(0));
    }

    private static void grade(Db db, long user, String track, String car, int millis) {
        JsonObject g = new JsonObject();
        g.addProperty("customId", user);
        g.addProperty("gameId", 1);
        g.addProperty("gameName", "Assetto Corsa");
        g.addProperty("track", track);
        g.addProperty("vehicleType", car);
        g.addProperty("circleTimes", millis);
        g.addProperty("createTime", "2024-05-01 10:00:00");
        db.insert("grade", "id", g);
    }
}
