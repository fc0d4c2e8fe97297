/*
 * Publishes posts through DynamicPublishActivity under Robolectric against the TestServer. Topics
 * can be added as chips, from the topic row or the search screen, and are split off the text when
 * stored. A photo post is kept as a draft first and restored on the next open. A video post also
 * goes through the place and player screens. Drafts keep state 3 and become state 1 once
 * published, with the same db object updated in place, so the tests hold on to it. openPublish is
 * shared with FeedRulesTest.
 */
package com.vellevel.simulator.community;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.Album;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishImgDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.SearchTopicActivity;
import com.vellevel.simulator.activity.uidynamic.LocationActivity;
import com.vellevel.simulator.activity.uidynamic.SearchShopAddressActivity;
import com.vellevel.simulator.activity.uimerchant.VideoPalyActivity;
import com.vellevel.simulator.fragment.communityui.DynamicNewestFragment;
import com.vellevel.simulator.standin.CommunityApi;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.utils.UIUtils;

import xyz.doikki.videoplayer.player.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Publish posts: a photo with a topic and private visibility, saved as a draft first; a video with a place, played before it goes. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest extends Screens {

    /**
     * Taps the floating icon, takes the first entry of the dialog it opens, and returns the
     * activity that entry started.
     */
    static Activity openPublish(FragmentActivity main) {
        Ui.tap(main.findViewById(R.id.iv_hover_icon));
        Ui.tap(Ui.dialog().findViewById(R.id.ll_shart_item0));
        return Ui.started(main);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void draftThenPublishAPhotoWithATopic() throws Exception {
        JsonObject me = TestServer.signIn();
        String myId = me.get("customId").getAsString();
        // The topic name carries my customId, so its chip text "#Drift<id>#" can be found among
        // the listed topics.
        JsonObject topic = CommunityApi.topic(TestServer.get(), "Drift" + myId, "Sideways");
        // The installed photo's bytes are compared later with what the server stored.
        File photo = Album.install();
        Ui.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);

        FragmentActivity main = Ui.community();
        Activity publish = openPublish(main);
        assertEquals(DynamicPublishActivity.class, publish.getClass());
        RecyclerView topics = publish.findViewById(R.id.rlv_add_type);
        String chip = "#Drift" + myId + "#";
        TestServer.await(() -> Ui.texts(topics, R.id.tv_dynamic_type).contains(chip));
        Ui.tap(Ui.row(topics, R.id.tv_dynamic_type, chip));
        EditText edit = publish.findViewById(R.id.edit_publish_info);
        // Tapping a topic chip puts its text into the edit box.
        assertEquals(chip, edit.getText().toString());
        // a second topic through the topic search
        CommunityApi.topic(TestServer.get(), "Grip" + myId, "Traction");
        Ui.tap(publish.findViewById(R.id.rl_topic_view));
        Activity search = Ui.started(publish);
        assertEquals(SearchTopicActivity.class, search.getClass());
        RecyclerView found = search.findViewById(R.id.rlv_topic_view);
        TestServer.await(() -> Ui.texts(found, R.id.tv_topic_title).contains("#Grip" + myId + "#"));
        Ui.tap(Ui.row(found, R.id.tv_topic_title, "#Grip" + myId + "#"));
        assertTrue(search.isFinishing());
        // A second chip is appended after the separator "、".
        String chips = chip + "、#Grip" + myId + "#";
        assertEquals(chips, edit.getText().toString());
        // Everything after the chips is the body; the stored post later keeps only "Sunday drift"
        // as textContent.
        edit.setText(chips + "Sunday drift");

        Ui.tap(publish.findViewById(R.id.iv_upload_img));
        Ui.tap(Ui.popup().getContentView().findViewById(R.id.low_pop_photo_album));
        Album.pickFirst(Ui::tap);
        RecyclerView photos = publish.findViewById(R.id.rlv_add_img);
        assertEquals(2, Ui.rows(photos).size()); // the photo and the "+" tile
        Ui.tap(Ui.row(photos, 0));
        Activity big = Ui.started(publish);
        assertEquals(DynamicPublishImgDetailsActivity.class, big.getClass());
        // The big-photo screen titles itself index/total, so one photo shows "1/1".
        assertEquals("1/1", text(big, R.id.tv_title));
        assertEquals(android.view.View.VISIBLE, big.findViewById(R.id.tv_right_view).getVisibility());
        Ui.tap(big.findViewById(R.id.ll_back));
        Ui.leave(big);
        // Here one tap on the range row switches the label to private, with no screen started.
        Ui.tap(publish.findViewById(R.id.rl_visual_range));
        assertEquals(UIUtils.getString(R.string.state_privacy), text(publish, R.id.tv_visible_state));

        // leaving asks whether to keep a draft: the photo goes to storage, the draft to the backend
        Ui.tap(publish.findViewById(R.id.ll_back));
        // Confirming keeps a draft: the photo is uploaded and the post is stored with state 3.
        Ui.tap(Ui.dialog().findViewById(R.id.tv_sure));
        TestServer.await(publish::isFinishing);
        assertEquals(UIUtils.getString(R.string.dynamic_saving_succeeded), Ui.toast());
        List<JsonObject> mine = TestServer.get().db.find("publish", p -> Db.eq(p, "userId", myId));
        assertEquals(1, mine.size());
        JsonObject draft = mine.get(0);
        assertEquals(3, draft.get("state").getAsInt());
        String url = draft.getAsJsonArray("medias").get(0).getAsString();
        // The photo's URL must sit under cos/image/ on the test server and contain
        // imageInfo-64-48.
        assertTrue(url, url.startsWith(TestServer.get().url("cos/image/")) && url.contains("imageInfo-64-48"));
        // Adding 5 skips "/cos/" itself, leaving the object key whose stored bytes must equal the
        // photo file.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), TestServer.get().object(url.substring(url.indexOf("/cos/") + 5)));

        // the next publish screen brings the draft back; publishing it makes it a post
        Activity again = openPublish(main);
        EditText edit2 = again.findViewById(R.id.edit_publish_info);
        // The draft comes back from the server asynchronously, so the restored text is awaited.
        TestServer.await(() -> edit2.getText().toString().equals(chips + "Sunday drift"));
        assertEquals(2, Ui.rows(again.findViewById(R.id.rlv_add_img)).size());
        assertEquals(UIUtils.getString(R.string.state_privacy), text(again, R.id.tv_visible_state));
        Ui.tap(again.findViewById(R.id.tv_bg_right_view));
        TestServer.await(again::isFinishing);
        assertEquals(UIUtils.getString(R.string.dynamic_publishing_success), Ui.toast());
        // The draft object itself changes to state 1. It also keeps seeType 3, the bare body as
        // textContent, both topic names as an array, and the first topic's id.
        assertEquals(1, draft.get("state").getAsInt());
        assertEquals(3, draft.get("seeType").getAsInt());
        assertEquals("Sunday drift", draft.get("textContent").getAsString());
        assertEquals("[\"Drift" + myId + "\",\"Grip" + myId + "\"]", draft.getAsJsonArray("topic").toString());
        assertEquals(topic.get("topicId").getAsInt(), draft.getAsJsonArray("topicId").get(0).getAsInt());

        // the newest feed refreshes and shows it (a private post: only its author sees it)
        Ui.idleFor(1000);
        RecyclerView feed = FeedsTest.list(Ui.fragment(main, DynamicNewestFragment.class), R.id.rlv_dynamic_view);
        TestServer.await(() -> Ui.first(feed, R.id.tv_dynamic_info, 1).equals(Arrays.asList("Sunday drift")));
    }

    @Test
    public void aTopicGoesWhenTheWholeTextIsCleared() {
        JsonObject me = TestServer.signIn();
        String myId = me.get("customId").getAsString();
        CommunityApi.topic(TestServer.get(), "Rally" + myId, "Gravel");
        Ui.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);

        FragmentActivity main = Ui.community();
        Activity publish = openPublish(main);
        RecyclerView topics = publish.findViewById(R.id.rlv_add_type);
        String chip = "#Rally" + myId + "#";
        TestServer.await(() -> Ui.texts(topics, R.id.tv_dynamic_type).contains(chip));
        Ui.tap(Ui.row(topics, R.id.tv_dynamic_type, chip));
        EditText edit = publish.findViewById(R.id.edit_publish_info);
        // Clearing the whole text removes the chip with it, so the post is stored with the body
        // alone and an empty topic array.
        edit.setText("");
        edit.setText("Gravel");
        Ui.tap(publish.findViewById(R.id.tv_bg_right_view));
        TestServer.await(publish::isFinishing);
        JsonObject post = TestServer.get().db.first("publish", p -> Db.eq(p, "userId", myId));
        assertEquals("Gravel", post.get("textContent").getAsString());
        assertEquals(0, post.getAsJsonArray("topic").size());
    }

    @Test
    public void aVideoPostWithThePlaceOfADraft() throws Exception {
        JsonObject me = TestServer.signIn();
        // a draft that another publish screen saved with a place
        JsonObject draft = CommunityApi.newPost(TestServer.get(), me.get("customId").getAsLong(), 1);
        draft.addProperty("state", 3);
        draft.addProperty("textContent", "Night run");
        draft.addProperty("location", "Shanghai");
        draft.addProperty("latitude", "31.23");
        draft.addProperty("longitude", "121.47");
        Album.install();
        // A few bytes are written so the upload has content to compare byte for byte.
        Files.write(Album.video().toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The duration is 9000 ms and the frame at 1000 is 320 by 180; the uploaded URL later
        // carries imageInfo-320-180.
        ShadowMediaMetadataRetriever.addMetadata(Album.video().getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "9000");
        ShadowMediaMetadataRetriever.addFrame(Album.video().getPath(), 1000, Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888));
        Ui.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);

        FragmentActivity main = Ui.community();
        Activity publish = openPublish(main);
        TestServer.await(() -> text(publish, R.id.tv_city_name).equals("Shanghai"));
        assertEquals("Night run", ((EditText) publish.findViewById(R.id.edit_publish_info)).getText().toString());

        // the place screen, then its search screen, where the city is chosen
        Ui.tap(publish.findViewById(R.id.rl_location));
        Activity place = Ui.started(publish);
        assertEquals(LocationActivity.class, place.getClass());
        assertEquals("Shanghai", text(place, R.id.tv_city_name));
        Ui.tap(place.findViewById(R.id.iv_right_view));
        Activity search = Ui.started(place);
        assertEquals(SearchShopAddressActivity.class, search.getClass());
        // The place screen is left before the city is chosen on the search screen; choosing it
        // closes the search and keeps Shanghai.
        Ui.leave(place);
        Ui.tap(search.findViewById(R.id.rl_city_item));
        assertTrue(search.isFinishing());
        Ui.leave(search);
        assertEquals("Shanghai", text(publish, R.id.tv_city_name));
        // or no place at all
        Ui.tap(publish.findViewById(R.id.rl_location));
        Activity place2 = Ui.started(publish);
        // Choosing not to show a place clears the city name, and the published post stores
        // location as "".
        Ui.tap(place2.findViewById(R.id.rl_notshow_location));
        Ui.leave(place2);
        assertEquals("", text(publish, R.id.tv_city_name));

        // a video from the gallery
        Ui.tap(publish.findViewById(R.id.iv_upload_voide));
        Ui.tap(Ui.popup().getContentView().findViewById(R.id.low_pop_photo_album));
        Intent pick = shadowOf(publish).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery pick is answered by hand with a video content Uri, then idled so the result
        // is handled.
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "1")));
        Ui.idle();
        assertEquals(android.view.View.VISIBLE, publish.findViewById(R.id.rl_voide_data).getVisibility());
        // its tile plays it on the player screen (the device's media player knows the file)
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file://" + Album.video().getPath()), new ShadowMediaPlayer.MediaInfo(9000, 0));
        Ui.tap(publish.findViewById(R.id.iv_video_data));
        Activity play = Ui.started(publish);
        assertEquals(VideoPalyActivity.class, play.getClass());
        VideoView player = play.findViewById(R.id.video_player);
        TestServer.await(() -> player.getCurrentPlayState() == VideoView.STATE_PLAYING);
        assertEquals(9000, player.getDuration());
        Ui.tap(play.findViewById(R.id.ll_back));
        assertTrue(play.isFinishing());
        Ui.leave(play);

        Ui.tap(publish.findViewById(R.id.tv_bg_right_view));
        TestServer.await(publish::isFinishing);
        // Publishing updates the same draft: state 1, type 0 and an empty location.
        assertEquals(1, draft.get("state").getAsInt());
        assertEquals(0, draft.get("type").getAsInt());
        assertEquals("", draft.get("location").getAsString());
        String url = draft.getAsJsonArray("medias").get(0).getAsString();
        // The video URL sits under cos/video/ with the frame size prefix and ends in .mp4, and its
        // object bytes must equal the written file.
        assertTrue(url, url.startsWith(TestServer.get().url("cos/video/imageInfo-320-180_")) && url.endsWith(".mp4"));
        assertArrayEquals(Files.readAllBytes(Album.video().toPath()), TestServer.get().object(url.substring(url.indexOf("/cos/") + 5)));
    }
}
