/*
 * Walks the check-in publish screen end to end under Robolectric. It seeds a game on the test
 * backend, installs the album photo and grants location and camera. It then opens the check-in
 * form from the community publish menu and fills it, time first, as the screen demands. The photo
 * is added through the add-image popup and album dialog. After publishing, the test reads the
 * single saved post from the backend database and compares each check-in field with what was typed
 * or picked, including an image URL under the backend's cos path.
 */
package com.vellevel.simulator.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.Album;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uidynamic.PublishPunchCardActivity;
import com.vellevel.simulator.activity.uidynamic.SelectGameActivity;
import com.vellevel.simulator.standin.CommunityApi;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** A game check-in with its time, game, rig, track, car, score, words and a photo. */
@RunWith(RobolectricTestRunner.class)
public class CheckInTest extends Screens {

    /**
     * setText fills the field directly, with no key events.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void checkInAGameSession() {
        JsonObject me = TestServer.signIn();
        String myId = me.get("customId").getAsString();
        String gameName = "Assetto " + myId;
        JsonObject game = CommunityApi.game(TestServer.get(), gameName);
        // Must come before the album dialog opens, so the media query finds the photo on disk.
        Album.install();
        Ui.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);

        FragmentActivity main = Ui.community();
        // Entry 4 of the publish menu; the saved post is later checked to have type 4 as well.
        Activity card = QuestionTest.openFromPublishMenu(main, 4);
        assertEquals(PublishPunchCardActivity.class, card.getClass());
        // the time is asked for first
        Ui.tap(card.findViewById(R.id.tv_bg_right_view));
        // Publishing with no time set must only raise the select-time toast.
        assertEquals(UIUtils.getString(R.string.select_time), Ui.toast());
        Ui.tap(card.findViewById(R.id.tv_time));
        // Confirms whatever value the time dialog offers; the test checks only its yyyy-MM-dd
        // HH:mm shape and reuses the shown text to check the saved gameTime.
        Ui.tap(Ui.withText(Ui.dialog().getWindow().getDecorView(), "确定"));
        String time = ((TextView) card.findViewById(R.id.tv_time)).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));

        Ui.tap(card.findViewById(R.id.rl_select_game));
        Activity games = Ui.started(card);
        assertEquals(SelectGameActivity.class, games.getClass());
        RecyclerView list = games.findViewById(R.id.rlv_game_view);
        // The game list loads asynchronously; the game name carries the user's id, so the test
        // picks its own game among any that earlier tests created.
        TestServer.await(() -> Ui.texts(list, R.id.tv_name).contains(gameName));
        // Picking a row must close the game screen and write the name into tv_select_game.
        Ui.tap(Ui.row(list, R.id.tv_name, gameName));
        assertTrue(games.isFinishing());
        assertEquals(gameName, ((TextView) card.findViewById(R.id.tv_select_game)).getText().toString());

        type(card, R.id.edit_device_name, "DD Pro");
        type(card, R.id.edit_racing_track, "Spa");
        type(card, R.id.edit_vehicle_model, "GT3");
        type(card, R.id.edit_grade, "2:18.4");
        type(card, R.id.edit_publish_info, "Clean lap at last");
        // Row 0 of the image list opens a popup, and its album entry leads to the dialog that
        // pickFirst drives.
        Ui.tap(Ui.row(card.findViewById(R.id.rlv_add_img), 0));
        Ui.tap(Ui.popup().getContentView().findViewById(R.id.low_pop_photo_album));
        Album.pickFirst(Ui::tap);
        Ui.tap(card.findViewById(R.id.tv_bg_right_view));
        // The screen finishes only after publishing succeeds, which needs the upload and post
        // answers delivered on the main looper.
        TestServer.await(card::isFinishing);
        assertEquals(UIUtils.getString(R.string.clock_in_success), Ui.toast());

        // signIn made a fresh user, so exactly one post with this userId is expected.
        List<JsonObject> mine = TestServer.get().db.find("publish", p -> Db.eq(p, "userId", myId));
        assertEquals(1, mine.size());
        JsonObject post = mine.get(0);
        assertEquals(4, post.get("type").getAsInt());
        JsonObject vo = post.getAsJsonObject("punchCardVo");
        assertEquals(time, vo.get("gameTime").getAsString());
        assertEquals(game.get("gameId").getAsLong(), vo.get("gameId").getAsLong());
        assertEquals(gameName, vo.get("gameName").getAsString());
        assertEquals("DD Pro", vo.get("equipmentName").getAsString());
        assertEquals("Spa", vo.get("track").getAsString());
        assertEquals("GT3", vo.get("carType").getAsString());
        assertEquals("2:18.4", vo.get("score").getAsString());
        assertEquals("Clean lap at last", post.get("textContent").getAsString());
        // The first media entry must be a URL under the backend's cos/image/ path, showing the
        // photo went through the upload.
        assertTrue(post.getAsJsonArray("medias").get(0).getAsString().startsWith(TestServer.get().url("cos/image/")));
    }
}
