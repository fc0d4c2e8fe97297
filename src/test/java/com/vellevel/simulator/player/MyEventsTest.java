/*
 * Checks the list of events one user joined, opened with that user's id as the int extra userId.
 * Twenty-one approved events created by another user each get an activityApply row for this user,
 * and a twenty-second event gets none. The list first shows 20 rows with Cup 21 on top, a pull-up
 * adds the 21st, and a further pull-up shows the no-more toast without adding rows. Tapping a row
 * starts the detail screen with pageType 2.
 */
package com.vellevel.simulator.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uiplayer.uiactivies.MyParticiActivitesActivity;
import com.vellevel.simulator.activity.uiplayer.uiactivies.PlayerSpecialDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The events a user joined, as their homepage opens the list (extra userId). */
@RunWith(RobolectricTestRunner.class)
public class MyEventsTest {

    @Test
    public void listTheEventsJoinedPageByPage() {
        Seed.fresh("activity", "activityApply");
        JsonObject olga = TestServer.signIn();
        // Two users: olga creates every event, and me, signed in second, is the one whose joined
        // events are listed.
        JsonObject me = TestServer.signIn();
        String myId = me.get("customId").getAsString();
        // 21 events I signed up for (as the sign-up screen saves them), one I did not
        for (int i = 1; i <= 21; i++) {
            JsonObject event = EventsTest.approvedEvent(olga, "Cup " + i, "1");
            // Links the event to my customId in activityApply; the status value is copied as it
            // stands.
            Seed.row("activityApply", "apId", "{'acId':" + event.get("acId").getAsString() + ",'userId':" + myId + ",'status':'2'}");
        }
        // Has no activityApply row, so the final count of 21 rather than 22 shows the list keeps
        // only events this user applied to.
        EventsTest.approvedEvent(olga, "Other cup", "1");

        Activity mine = Robolectric.buildActivity(MyParticiActivitesActivity.class,
                new Intent().putExtra("userId", Integer.parseInt(myId))).setup().get();
        RecyclerView list = mine.findViewById(R.id.rlv_activites_list);
        // The first page stops at 20 of the 21 rows; the count is read from the adapter, not from
        // the views on screen.
        TestServer.await(() -> Seed.rows(list) == 20);
        // Cup 21, created last, comes first, so Cup 1 is expected at index 20 once the second page
        // arrives.
        assertTrue(Seed.texts(Seed.row(list, 0)).contains("Cup 21"));
        Seed.pullUp(mine.findViewById(R.id.refresh_layout));
        TestServer.await(() -> Seed.rows(list) == 21);
        assertTrue(Seed.texts(Seed.row(list, 20)).contains("Cup 1"));
        // past the last page
        Seed.pullUp(mine.findViewById(R.id.refresh_layout));
        // The third request has nothing more to return, so the screen shows the not-more toast and
        // keeps its 21 rows.
        assertEquals(mine.getString(R.string.not_more_activities), ShadowToast.getTextOfLatestToast());
        assertEquals(21, Seed.rows(list));

        Seed.clickRow(list, 0);
        Intent next = org.robolectric.Shadows.shadowOf(mine).getNextStartedActivity();
        assertEquals(PlayerSpecialDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The list opens the detail screen with pageType 2.
        assertEquals(2, next.getIntExtra("pageType", 0));
    }
}
