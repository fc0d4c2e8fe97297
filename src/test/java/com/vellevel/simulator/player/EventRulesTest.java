/*
 * Checks three sign-up rules on events seeded through EventsTest.approvedEvent, each event changed
 * in one field: not yet approved, past its sign-up deadline, and with one place that someone else
 * has taken. The detail helper opens PlayerSpecialDetailsActivity for an event and waits until its
 * title shows, so assertions see loaded data. A second test opens the same screen from a share
 * link whose tool_id is empty and checks that it stays open.
 */
package com.vellevel.simulator.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uiplayer.uiactivies.ParticipateActivitiesActivity;
import com.vellevel.simulator.activity.uiplayer.uiactivies.PlayerSpecialDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules an event's sign-up rests on: its review state, its deadline, its required items and its places. */
@RunWith(RobolectricTestRunner.class)
public class EventRulesTest {

    private static Activity detail(JsonObject event) {
        // pageType 1 here, where EventsTest opens the organiser's own detail with 2.
        Activity screen = Robolectric.buildActivity(PlayerSpecialDetailsActivity.class,
                new Intent().putExtra("acId", event.get("acId").getAsInt()).putExtra("pageType", 1)).setup().get();
        String theme = event.get("activityTheme").getAsString();
        TestServer.await(() -> theme.equals(((TextView) screen.findViewById(R.id.tv_activity_title)).getText().toString()));
        return screen;
    }

    @Test
    public void signUpOnlyWhileOpenWithItsItemsAndPlaces() {
        Seed.fresh("activity", "activityApply");
        JsonObject olga = TestServer.signIn();
        JsonObject reviewed = EventsTest.approvedEvent(olga, "Under review", "2");
        // activityStatus 1 in place of the 2 that approvedEvent writes.
        reviewed.addProperty("activityStatus", "1");
        JsonObject ended = EventsTest.approvedEvent(olga, "Last year", "2");
        ended.addProperty("applyEndTime", "2020-01-01 10:00:00");
        JsonObject full = EventsTest.approvedEvent(olga, "One seat", "2");
        full.addProperty("applyNum", 1);
        // Signs in again so the screens below run as the applicant rather than as olga.
        TestServer.signIn();

        // an event the platform has not approved yet takes no sign-ups
        Activity waiting = detail(reviewed);
        Seed.tap(waiting.findViewById(R.id.tv_submit));
        assertEquals(waiting.getString(R.string.activities_state_1), ShadowToast.getTextOfLatestToast());
        // A refused sign-up shows the activities_state_1 toast and starts no form.
        assertEquals(null, org.robolectric.Shadows.shadowOf(waiting).getNextStartedActivity());

        // past the deadline the sign-up button is gone
        Activity over = detail(ended);
        assertEquals(View.GONE, over.findViewById(R.id.tv_submit).getVisibility());
        assertEquals(View.VISIBLE, over.findViewById(R.id.tv_has_ended).getVisibility());
        assertEquals(over.getString(R.string.finished), ((TextView) over.findViewById(R.id.tv_activity_state)).getText().toString());

        // a required choice left empty is refused on the phone; a full event by the server
        Seed.row("activityApply", "apId", "{'acId':" + full.get("acId").getAsString() + ",'userId':1,'status':'2'}");
        Activity open = detail(full);
        Seed.tap(open.findViewById(R.id.tv_submit));
        Activity form = TestServer.follow(open);
        assertEquals(ParticipateActivitiesActivity.class, form.getClass());
        RecyclerView items = form.findViewById(R.id.rlv_add_view);
        // Two rows, one per item of EventsTest.SIGN_UP_ITEMS: the Name text and the Class choice.
        TestServer.await(() -> Seed.rows(items) == 2);
        ((EditText) Seed.row(items, 0).findViewById(R.id.edt_value)).setText("Max");
        // the first option comes chosen; tapping it again clears it
        Seed.clickRow(Seed.row(items, 1).findViewById(R.id.rlv_select_view), 0);
        Seed.tap(form.findViewById(R.id.tv_submit));
        // With Class unchosen the form refuses on the phone, naming the item in the toast.
        assertEquals("Class" + form.getString(R.string.unknown_sources), ShadowToast.getTextOfLatestToast());
        // Choosing Amateur, option index 1, completes the form, so the refusal that follows comes
        // from the server.
        Seed.clickRow(Seed.row(items, 1).findViewById(R.id.rlv_select_view), 1);
        Seed.tap(form.findViewById(R.id.tv_submit));
        TestServer.await(() -> "The event is full".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // Only the seeded sign-up exists: the refused one was never stored, and the form is still
        // open.
        assertEquals(1, TestServer.get().db.find("activityApply", o -> true).size());
    }

    @Test
    public void aLinkWithoutAnEventIdStillOpensTheScreen() {
        TestServer.signIn();
        Activity screen = Robolectric.buildActivity(PlayerSpecialDetailsActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.share-host.example/app?tool_id="))).setup().get();
        assertFalse(screen.isFinishing());
    }
}
