/*
 * Walks one event through its life with two signed-in users: olga organises and me signs up.
 * approvedEvent seeds the event and is also used by EventRulesTest. The test goes through the
 * player tab to the events list and detail, fills the sign-up form, and lets olga pass the sign-up
 * on the review screen. It then opens the applicants and practice boards, withdraws the sign-up,
 * and has olga delete the event. Seed.signInAs switches users between steps while screens opened
 * earlier stay open, and each step waits on the screen or on TestServer's db before the next.
 */
package com.vellevel.simulator.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.uiplayer.uiactivies.ActivitiesPracticeInfoActivity;
import com.vellevel.simulator.activity.uiplayer.uiactivies.ActiviteitscontroleActivity;
import com.vellevel.simulator.activity.uiplayer.uiactivies.ApplyPlayerInfoActivity;
import com.vellevel.simulator.activity.uiplayer.uiactivies.ParticipateActivitiesActivity;
import com.vellevel.simulator.activity.uiplayer.uiactivies.PlayerSpecialActivity;
import com.vellevel.simulator.activity.uiplayer.uiactivies.PlayerSpecialDetailsActivity;
import com.vellevel.simulator.standin.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Events — the list, a detail, signing up and withdrawing, the applicants, the organiser's review, the practice board, deleting. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * Two sign-up items with fillType 1: a Name text item of itemType 1 and a Class choice of
     * itemType 2 with the options Pro, opId 11, and Amateur, opId 12; the tests expect the form to
     * refuse either one left empty.
     */
    static final String SIGN_UP_ITEMS = "[{'itemId':1,'itemName':'Name','itemType':'1','fillType':'1','sortNum':0},"
            + "{'itemId':2,'itemName':'Class','itemType':'2','fillType':'1','sortNum':1,'list':["
            + "{'itemId':2,'opId':11,'optionName':'Pro','sortNum':0,'hasOption':'0'},{'itemId':2,'opId':12,'optionName':'Amateur','sortNum':1,'hasOption':'0'}]}]";

    private static Db db() {
        return TestServer.get().db;
    }

    /** An event as the publish screen saves it, approved by the platform. */
    static JsonObject approvedEvent(JsonObject organiser, String theme, String applyCheck) {
        // Times in 2099 keep the sign-up open, applyNum gives two places, activityStatus is 2, and
        // applyCheck comes from the caller; theme is spliced into the JSON unescaped, so it must
        // not contain a single quote.
        JsonObject event = Seed.row("activity", "acId", "{'activityTheme':'" + theme + "','activityIntroduce':'Laps for fun',"
                + "'host':'Olga Racing','hostAddress':'0','startTime':'2099-06-01 10:00:00','endTime':'2099-06-01 18:00:00',"
                + "'applyEndTime':'2099-05-30 20:00:00','applyNum':2,'applyCheck':'" + applyCheck + "','activityCost':'1','costNum':0,"
                + "'serveName':'srv-1','serveAddress':'10.0.0.1','linkman':'Olga','linkWay':'555','activityStatus':'2',"
                + "'userId':" + organiser.get("customId").getAsString() + ",'activityOtherInfoVOList':[],'applyInfoList':" + SIGN_UP_ITEMS + "}");
        // The acId exists only once Seed.row has returned, so it is copied afterwards into
        // activityNum and into each sign-up item and each item's options.
        event.addProperty("activityNum", event.get("acId").getAsString());
        for (com.google.gson.JsonElement item : event.getAsJsonArray("applyInfoList")) {
            item.getAsJsonObject().add("acId", event.get("acId"));
            if (item.getAsJsonObject().has("list")) {
                for (com.google.gson.JsonElement option : item.getAsJsonObject().getAsJsonArray("list")) {
                    option.getAsJsonObject().add("acId", event.get("acId"));
                }
            }
        }
        return event;
    }

    @Test
    public void signUpReviewWithdrawAndDelete() {
        Seed.fresh("activity", "activityApply", "gameRanking");
        JsonObject olga = TestServer.signIn();
        JsonObject event = approvedEvent(olga, "Night cup", "2");
        String acId = event.get("acId").getAsString();
        // One lap tied to this event, which the practice board must show as its single row.
        Seed.row("gameRanking", "id", "{'acId':" + acId + ",'nickname':'Olga','circleTimes':83000,'track':'Monza','vehicleType':'GT3'}");
        JsonObject me = TestServer.signIn();

        // the player tab's events entry lists it; its detail offers sign-up
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Seed.tap(main.findViewById(R.id.tv_tab_player));
        // Row 1 of the player tab's menu opens the events list.
        Seed.clickRow(main.findViewById(R.id.rlv_menu_view), 1);
        Activity list = TestServer.follow(main);
        assertEquals(PlayerSpecialActivity.class, list.getClass());
        RecyclerView events = list.findViewById(R.id.rlv_blogger);
        TestServer.await(() -> Seed.rows(events) == 1);
        Seed.clickRow(events, 0);
        Activity detail = TestServer.follow(list);
        assertEquals(PlayerSpecialDetailsActivity.class, detail.getClass());
        TextView submit = detail.findViewById(R.id.tv_submit);
        TestServer.await(() -> "Night cup".equals(((TextView) detail.findViewById(R.id.tv_activity_title)).getText().toString()));
        assertEquals("Olga Racing", ((TextView) detail.findViewById(R.id.tv_organizers)).getText().toString());
        assertEquals(detail.getString(R.string.Immediately_attend), submit.getText().toString());

        // the sign-up form wants its required text item
        Seed.tap(submit);
        Activity form = TestServer.follow(detail);
        assertEquals(ParticipateActivitiesActivity.class, form.getClass());
        RecyclerView items = form.findViewById(R.id.rlv_add_view);
        TestServer.await(() -> Seed.rows(items) == 2);
        Seed.tap(form.findViewById(R.id.tv_submit));
        // Submitting with Name empty is refused, with the item name followed by can_not_empty in
        // the toast.
        assertEquals("Name" + form.getString(R.string.can_not_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) Seed.row(items, 0).findViewById(R.id.edt_value)).setText("Max");
        Seed.tap(form.findViewById(R.id.tv_submit));
        TestServer.await(form::isFinishing);
        JsonObject apply = db().first("activityApply", o -> Db.eq(o, "acId", acId));
        // A new sign-up is stored with status 1 and the filled items in infoJson; the detail then
        // offers cancel_the_registration.
        assertEquals("1", apply.get("status").getAsString());
        assertTrue(apply.get("infoJson").getAsString().contains("Max"));
        TestServer.await(() -> detail.getString(R.string.cancel_the_registration).equals(submit.getText().toString()));

        // the organiser passes the sign-up; it then shows among the applicants
        Seed.signInAs(olga);
        Activity review = Robolectric.buildActivity(ActiviteitscontroleActivity.class,
                new Intent().putExtra("acId", event.get("acId").getAsInt())).setup().get();
        RecyclerView pending = review.findViewById(R.id.rlv_player);
        TestServer.await(() -> Seed.rows(pending) == 1);
        // tv_get_by on the pending row passes the sign-up: the list empties, and the apply object
        // read above shows status 2.
        Seed.clickChild(pending, 0, R.id.tv_get_by);
        TestServer.await(() -> Seed.rows(pending) == 0);
        assertEquals("2", apply.get("status").getAsString());
        Seed.signInAs(me);
        // Back as me, the still-open detail opens the applicants list, which now holds the passed
        // sign-up.
        Seed.tap(detail.findViewById(R.id.rl_apply_view));
        Activity applicants = TestServer.follow(detail);
        assertEquals(ApplyPlayerInfoActivity.class, applicants.getClass());
        TestServer.await(() -> Seed.rows(applicants.findViewById(R.id.rlv_apply_player)) == 1);

        // the event's practice board
        Seed.tap(detail.findViewById(R.id.rl_practice));
        Activity practice = TestServer.follow(detail);
        assertEquals(ActivitiesPracticeInfoActivity.class, practice.getClass());
        TestServer.await(() -> Seed.rows(practice.findViewById(R.id.rlv_practice_info)) == 1);

        // withdrawing
        Seed.tap(submit);
        // Withdrawing asks first; the dialog's tv_sure confirms it, after which the button goes
        // back to Immediately_attend and the apply row is gone.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        TestServer.await(() -> detail.getString(R.string.Immediately_attend).equals(submit.getText().toString()));
        assertNull(db().first("activityApply", o -> Db.eq(o, "acId", acId)));

        // the organiser deletes the event from her detail
        Seed.signInAs(olga);
        // pageType 2 opens the detail that offers olga the tv_cancel action used to delete the
        // event.
        Activity hers = Robolectric.buildActivity(PlayerSpecialDetailsActivity.class,
                new Intent().putExtra("acId", event.get("acId").getAsInt()).putExtra("pageType", 2)).setup().get();
        TestServer.await(() -> "Night cup".equals(((TextView) hers.findViewById(R.id.tv_activity_title)).getText().toString()));
        Seed.tap(hers.findViewById(R.id.tv_cancel));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Deleting finishes the detail screen and removes the event row.
        TestServer.await(hers::isFinishing);
        assertNull(db().byId("activity", "acId", acId));
    }
}
