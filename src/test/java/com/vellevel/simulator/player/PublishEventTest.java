/*
 * Walks the whole event-publishing form as a merchant, from the community tab's menu through every
 * picker and sub-screen, then reads the saved activity row from the test server's database. The
 * helpers form one flow: merchant() gives the signed-in user a shop and stores its id, and
 * openPublishing() reaches PublishActivitiesActivity from a fresh main screen. pickTime() confirms
 * a time picker, and shoot() answers the camera intent with a PNG written where the screen asked.
 * The checks cover the fields, the sign-up items, the other-information entries and the uploaded
 * images. A second pass types only a theme, confirms keeping it on leaving, and expects the next
 * visit to restore it.
 */
package com.vellevel.simulator.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcel;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.uidynamic.SelectGameActivity;
import com.vellevel.simulator.activity.uiplayer.uiactivies.ActivitiesOtherInfoActivity;
import com.vellevel.simulator.activity.uiplayer.uiactivies.AddCustomViewActivity;
import com.vellevel.simulator.activity.uiplayer.uiactivies.PublishActivitiesActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.standin.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Publishing an event from the community tab — game, place, sign-up fields, other information, poster — and keeping a draft. */
@RunWith(RobolectricTestRunner.class)
public class PublishEventTest {

    private static Db db() {
        return TestServer.get().db;
    }

    /**
     * The cast means the id must name an EditText on that screen.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A merchant user, as the user-info answer leaves the app for one (only merchants publish events). */
    private static JsonObject merchant() {
        // Signs the user in first, so the shop row can point at that user's customId.
        JsonObject user = TestServer.signIn();
        // The check values are copied as they stand; the shop name matches the organizer typed
        // later.
        JsonObject shop = Seed.row("merchant", "merchantId", "{'customId':" + user.get("customId").getAsString()
                + ",'checkType':'2','shopCheckType':'2','shopName':'Olga Racing'}");
        // Stores the shop's id in UserConfig before any screen opens, so the publish item finds a
        // merchant.
        UserConfig.setMerchantId(shop.get("merchantId").getAsInt());
        return user;
    }

    private static Activity openPublishing() {
        // Grants location and camera before the main screen starts, so permission checks pass
        // without a prompt when the form and the camera are used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Seed.tap waits until more than 520 ms have passed since the previous tap and idles the
        // main looper, because screens ignore faster taps.
        Seed.tap(main.findViewById(R.id.tv_tab_community));
        Seed.tap(main.findViewById(R.id.iv_hover_icon));
        // The third item of the menu dialog opens publishing; follow() returns the screen that
        // main started.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_shart_item3).performClick();
        Activity publish = TestServer.follow(main);
        assertEquals(PublishActivitiesActivity.class, publish.getClass());
        return publish;
    }

    private static void pickTime(Activity publish, int row) {
        Seed.tap(publish.findViewById(row));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Clicks every TextView in the picker's window labelled 确定, accepting the picker's default
        // values; the test only checks that a value was filled in.
        for (TextView v : Seed.views(picker.getWindow().getDecorView(), TextView.class)) {
            if ("确定".contentEquals(v.getText())) {
                v.performClick();
            }
        }
    }

    /** The camera app the screen started writes a photo where it was asked to and returns. */
    private static void shoot(Activity screen, int width, int height) throws IOException {
        // Takes the intent the screen started for a result; it must be an image-capture request.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // EXTRA_OUTPUT is the Uri where the screen expects the photo, and only its last path
        // segment is used. The file is therefore written under the screen's external Pictures
        // directory by that name.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(new File(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photo.getLastPathSegment()))) {
            // Writes a blank RGB PNG of the requested size with javax.imageio, from the JVM that
            // runs the test.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        }
        // Returns RESULT_OK with no data intent, as a camera does when it has written to
        // EXTRA_OUTPUT.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void publishAnEventAndKeepADraft() throws IOException {
        Seed.fresh("game", "merchant", "activity");
        // The only game; the game list shows it at row 1, after the any-game row at 0.
        Seed.row("game", "gameId", "{'gameName':'Assetto Corsa','sort':1}");
        JsonObject olga = merchant();
        Activity publish = openPublishing();

        type(publish, R.id.edt_theme, "Sunday sprint");
        type(publish, R.id.edt_introduction, "Ten laps at Monza");
        // All three pickers are confirmed, and the filled deadline text then shows that the
        // registration-time picker took effect.
        pickTime(publish, R.id.rl_activity_start_time);
        pickTime(publish, R.id.rl_activity_end_time);
        pickTime(publish, R.id.rl_regist_time);
        assertTrue(((TextView) publish.findViewById(R.id.tv_deadline_time)).getText().length() > 0);
        // the game
        Seed.tap(publish.findViewById(R.id.rl_game_platform));
        Activity games = TestServer.follow(publish);
        assertEquals(SelectGameActivity.class, games.getClass());
        // the first row is "any game"
        TestServer.await(() -> Seed.rows(games.findViewById(R.id.rlv_game_view)) == 2);
        Seed.clickRow(games.findViewById(R.id.rlv_game_view), 1);
        assertEquals("Assetto Corsa", ((TextView) publish.findViewById(R.id.tv_game_platform)).getText().toString());
        type(publish, R.id.edt_service_name, "srv-sunday");
        type(publish, R.id.edt_service_address, "10.0.0.7");
        type(publish, R.id.edt_organizers, "Olga Racing");
        // online, at most 10 drivers, free
        Seed.tap(publish.findViewById(R.id.rl_activity_location));
        // Confirms the location dialog with its default choice; the saved row is later checked for
        // hostAddress "0".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Seed.tap(publish.findViewById(R.id.rl_signup_count));
        Dialog count = ShadowDialog.getLatestDialog();
        // The second option takes a number, and the 10 typed here comes back as applyNum 10.
        count.findViewById(R.id.check_rb_2).performClick();
        ((EditText) count.findViewById(R.id.edt_number)).setText("10");
        count.findViewById(R.id.tv_sure).performClick();
        Seed.tap(publish.findViewById(R.id.rl_activity_cost));
        Dialog cost = ShadowDialog.getLatestDialog();
        cost.findViewById(R.id.check_rb_1).performClick();
        cost.findViewById(R.id.tv_sure).performClick();
        type(publish, R.id.edt_linkman, "Olga");
        type(publish, R.id.edt_contact_information, "555-0100");
        // a sign-up field of its own
        Seed.tap(publish.findViewById(R.id.tv_custom));
        Activity fields = TestServer.follow(publish);
        assertEquals(AddCustomViewActivity.class, fields.getClass());
        // Adds one custom sign-up field and names it Team; the saved applyInfoList has three
        // entries, and Team is the last, at index 2.
        Seed.tap(fields.findViewById(R.id.ll_item0));
        Seed.views(fields.findViewById(R.id.ll_data_view), EditText.class).get(0).setText("Team");
        Seed.tap(fields.findViewById(R.id.tv_sure));
        // other information: a text and a photo (taken with the camera, at least 600 by 400)
        Seed.tap(publish.findViewById(R.id.rl_other_info));
        // Android hands a screen its own copy of the extras (a parcel), not the caller's list
        Intent open = shadowOf(publish).getNextStartedActivity();
        assertEquals(ActivitiesOtherInfoActivity.class.getName(), open.getComponent().getClassName());
        // Builds a copy of the intent through a Parcel: write it, rewind with setDataPosition(0),
        // and rebuild it with Intent.CREATOR. The screen is then started from that copy, and the
        // parcel is recycled once the screen is built.
        Parcel parcel = Parcel.obtain();
        open.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Activity other = Robolectric.buildActivity(ActivitiesOtherInfoActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        parcel.recycle();
        RecyclerView infos = other.findViewById(R.id.rlv_add_view);
        Seed.tap(other.findViewById(R.id.tv_add_text));
        // The text button adds the text row at position 0, and the photo added next becomes row 1.
        EditText info = Seed.row(infos, 0).findViewById(R.id.edt_info);
        info.requestFocus();
        info.setText("Bring your own wheel");
        Seed.tap(other.findViewById(R.id.tv_add_img));
        // The popup's camera item starts the capture; the 800 by 600 image answers it above the
        // 600 by 400 minimum.
        Seed.popup().getContentView().findViewById(R.id.low_pop_photo).performClick();
        shoot(other, 800, 600);
        assertEquals(2, Seed.rows(infos));
        // The title bar's right button closes the screen, and isFinishing confirms it.
        Seed.tap(other.findViewById(R.id.tv_bg_right_view));
        assertTrue(other.isFinishing());
        // the poster, taken with the camera
        Seed.tap(publish.findViewById(R.id.tv_select_poster));
        Seed.popup().getContentView().findViewById(R.id.low_pop_photo).performClick();
        // The poster is only 8 by 6, and it is still uploaded, as the stored object checked below
        // shows.
        shoot(publish, 8, 6);

        // Submits the form; the checks that follow wait until the screen finishes.
        Seed.tap(publish.findViewById(R.id.tv_bg_right_view));

        TestServer.await(publish::isFinishing);
        JsonObject event = db().first("activity", o -> Db.eq(o, "activityTheme", "Sunday sprint"));
        // The published row has activityStatus "1", while the kept draft below has "4".
        assertEquals("1", event.get("activityStatus").getAsString());
        assertEquals("0", event.get("hostAddress").getAsString());
        assertEquals(10, event.get("applyNum").getAsInt());
        assertEquals(3, event.getAsJsonArray("applyInfoList").size());
        assertEquals("Team", event.getAsJsonArray("applyInfoList").get(2).getAsJsonObject().get("itemName").getAsString());
        String poster = event.get("activityImg").getAsString();
        // The poster URL must start with the server's cos/ URL; stripping that prefix gives the
        // object key, whose stored bytes must not be empty.
        assertTrue(poster, poster.startsWith(TestServer.get().url("cos/")));
        assertTrue(TestServer.get().object(poster.substring(TestServer.get().url("cos/").length())).length > 0);
        JsonArray others = event.getAsJsonArray("activityOtherInfoVOList");
        assertEquals(2, others.size());
        // The other-information entries keep their added order: text first, picture second, and
        // the picture entry has type "1".
        assertEquals("Bring your own wheel", others.get(0).getAsJsonObject().get("centext").getAsString());
        String picture = others.get(1).getAsJsonObject().get("centext").getAsString();
        assertEquals("1", others.get(1).getAsJsonObject().get("type").getAsString());
        assertTrue(TestServer.get().object(picture.substring(TestServer.get().url("cos/").length())).length > 0);

        // a draft: leaving with a theme typed offers to keep it, and the next visit brings it back
        Activity draft = openPublishing();
        type(draft, R.id.edt_theme, "Winter cup");
        // Going back with a theme typed brings up the keep dialog, and tv_sure confirms it.
        Seed.tap(draft.findViewById(R.id.ll_back));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        TestServer.await(draft::isFinishing);
        // The kept draft is saved as a row with activityStatus "4".
        assertEquals("4", db().first("activity", o -> Db.eq(o, "activityTheme", "Winter cup")).get("activityStatus").getAsString());
        Activity again = openPublishing();
        // Waits for the restored theme, because the next visit fills it in only after the form has
        // opened.
        TestServer.await(() -> "Winter cup".equals(((EditText) again.findViewById(R.id.edt_theme)).getText().toString()));
    }
}
