/*
 * Checks the guards around publishing an event. A signed-in user without a merchant row gets a
 * toast from the publish item, and no screen starts. A second user with a shop opens the form
 * directly and presses submit again and again, and each press names the next empty field while no
 * activity row is saved. An over-large sign-up limit is refused with its dialog left open, and
 * clearing theme and introduction lets back close the form with no dialog and no saved row.
 */
package com.vellevel.simulator.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.uiplayer.uiactivies.PublishActivitiesActivity;
import com.vellevel.simulator.config.UserConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules of publishing an event: only merchants may, each field is asked for in turn, an untouched form keeps no draft. */
@RunWith(RobolectricTestRunner.class)
public class PublishRulesTest {

    @Test
    public void onlyMerchantsPublishAndEachFieldIsAskedFor() {
        Seed.fresh("activity", "merchant");
        // Grants only location, since this test never takes a photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // a user without a shop is told so
        TestServer.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Seed.tap(main.findViewById(R.id.tv_tab_community));
        Seed.tap(main.findViewById(R.id.iv_hover_icon));
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_shart_item3).performClick();
        // The toast text the app shows to a user without a shop; nothing is started, as the next
        // check confirms.
        assertEquals("暂无发布活动权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // a merchant's form asks for the theme first, then the introduction
        JsonObject olga = TestServer.signIn();
        // Gives the second, now signed-in user a shop, and the next line stores its merchantId in
        // UserConfig.
        JsonObject shop = Seed.row("merchant", "merchantId", "{'customId':" + olga.get("customId").getAsString() + ",'checkType':'2'}");
        UserConfig.setMerchantId(shop.get("merchantId").getAsInt());
        // Starts the form directly with merchantId and pageType 1 as extras, skipping the main
        // screen's menu.
        Activity publish = Robolectric.buildActivity(PublishActivitiesActivity.class,
                new Intent().putExtra("merchantId", shop.get("merchantId").getAsInt()).putExtra("pageType", 1)).setup().get();
        Seed.tap(publish.findViewById(R.id.tv_bg_right_view));
        // Each submit press toasts the string for the first empty field: theme, then introduction,
        // then start time.
        assertEquals(publish.getString(R.string.input_acticity_theme), ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.edt_theme)).setText("Cup");
        Seed.tap(publish.findViewById(R.id.tv_bg_right_view));
        assertEquals(publish.getString(R.string.activity_introduction), ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.edt_introduction)).setText("Laps");
        Seed.tap(publish.findViewById(R.id.tv_bg_right_view));
        assertEquals(publish.getString(R.string.activity_start_time), ShadowToast.getTextOfLatestToast());
        // The predicate matches every row, so an empty result means none of the refused presses
        // saved anything.
        assertTrue(TestServer.get().db.find("activity", o -> true).isEmpty());

        // a sign-up limit past any whole count is asked for again, and the dialog stays
        Seed.tap(publish.findViewById(R.id.rl_signup_count));
        Dialog count = ShadowDialog.getLatestDialog();
        count.findViewById(R.id.check_rb_2).performClick();
        ((EditText) count.findViewById(R.id.edt_number)).setText("99999999999");
        count.findViewById(R.id.tv_sure).performClick();
        assertEquals(publish.getString(R.string.number_participants), ShadowToast.getTextOfLatestToast());
        // The dialog stays open after the refused value, so the user can correct it.
        assertTrue(count.isShowing());

        // emptied again, leaving asks nothing and keeps no draft
        ((EditText) publish.findViewById(R.id.edt_theme)).setText("");
        ((EditText) publish.findViewById(R.id.edt_introduction)).setText("");
        // With both fields empty, back finishes the form at once and no keep dialog is answered.
        Seed.tap(publish.findViewById(R.id.ll_back));
        assertTrue(publish.isFinishing());
        assertTrue(TestServer.get().db.find("activity", o -> true).isEmpty());
    }
}
