package com.vellevel.simulator.community;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uidynamic.DynamicPublishActivity;
import com.vellevel.simulator.fragment.communityui.DynamicNewestFragment;
import com.vellevel.simulator.standin.CommunityApi;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Job 5: publish a post with a photo, a topic and private visibility, saved as a draft first. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest extends Screens {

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
        JsonObject topic = CommunityApi.topic(TestServer.get(), "Drift" + myId, "Sideways");
        File photo = Album.install();
        Ui.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

        FragmentActivity main = Ui.community();
        Activity publish = openPublish(main);
        assertEquals(DynamicPublishActivity.class, publish.getClass());
        RecyclerView topics = publish.findViewById(R.id.rlv_add_type);
        String chip = "#Drift" + myId + "#";
        TestServer.await(() -> Ui.texts(topics, R.id.tv_dynamic_type).contains(chip));
        Ui.tap(Ui.row(topics, R.id.tv_dynamic_type, chip));
        EditText edit = publish.findViewById(R.id.edit_publish_info);
        assertEquals(chip, edit.getText().toString());
        edit.setText(chip + "Sunday drift");

        Ui.tap(publish.findViewById(R.id.iv_upload_img));
        Ui.tap(Ui.popup().getContentView().findViewById(R.id.low_pop_photo_album));
        Album.pickFirst();
        assertEquals(2, Ui.rows(publish.findViewById(R.id.rlv_add_img)).size()); // the photo and the "+" tile
        Ui.tap(publish.findViewById(R.id.rl_visual_range));
        assertEquals(UIUtils.getString(R.string.state_privacy), text(publish, R.id.tv_visible_state));

        // leaving asks whether to keep a draft: the photo goes to storage, the draft to the backend
        Ui.tap(publish.findViewById(R.id.ll_back));
        Ui.tap(Ui.dialog().findViewById(R.id.tv_sure));
        TestServer.await(publish::isFinishing);
        assertEquals(UIUtils.getString(R.string.dynamic_saving_succeeded), Ui.toast());
        List<JsonObject> mine = TestServer.get().db.find("publish", p -> Db.eq(p, "userId", myId));
        assertEquals(1, mine.size());
        JsonObject draft = mine.get(0);
        assertEquals(3, draft.get("state").getAsInt());
        String url = draft.getAsJsonArray("medias").get(0).getAsString();
        assertTrue(url, url.startsWith(TestServer.get().url("cos/image/")) && url.contains("imageInfo-64-48"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), TestServer.get().object(url.substring(url.indexOf("/cos/") + 5)));

        // the next publish screen brings the draft back; publishing it makes it a post
        Activity again = openPublish(main);
        EditText edit2 = again.findViewById(R.id.edit_publish_info);
        TestServer.await(() -> edit2.getText().toString().equals(chip + "Sunday drift"));
        assertEquals(2, Ui.rows(again.findViewById(R.id.rlv_add_img)).size());
        assertEquals(UIUtils.getString(R.string.state_privacy), text(again, R.id.tv_visible_state));
        Ui.tap(again.findViewById(R.id.tv_bg_right_view));
        TestServer.await(again::isFinishing);
        assertEquals(UIUtils.getString(R.string.dynamic_publishing_success), Ui.toast());
        assertEquals(1, draft.get("state").getAsInt());
        assertEquals(3, draft.get("seeType").getAsInt());
        assertEquals("Sunday drift", draft.get("textContent").getAsString());
        assertEquals("Drift" + myId, draft.getAsJsonArray("topic").get(0).getAsString());
        assertEquals(topic.get("topicId").getAsInt(), draft.getAsJsonArray("topicId").get(0).getAsInt());

        // the newest feed refreshes and shows it (a private post: only its author sees it)
        Ui.idleFor(1000);
        RecyclerView feed = FeedsTest.list(Ui.fragment(main, DynamicNewestFragment.class), R.id.rlv_dynamic_view);
        TestServer.await(() -> Ui.first(feed, R.id.tv_dynamic_info, 1).equals(Arrays.asList("Sunday drift")));
    }
}
