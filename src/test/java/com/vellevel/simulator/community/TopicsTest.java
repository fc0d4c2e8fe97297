/*
 * Covers topics against the test server. The first test tags three posts with a seeded topic and
 * opens the topic from the newest feed's topic chips. It then checks the header counts and posts,
 * reports one post, and opens the topic again before recreating it. The second test submits a new
 * topic application from the list screen and checks that it is saved but not listed; the third
 * opens the members screen with an empty intent and checks its defaults and paging. Topic names
 * end with the signed-in user's customId, and every lookup uses the same suffix.
 */
package com.vellevel.simulator.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vellevel.simulator.Album;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uidynamic.uitopic.AllTopicActivity;
import com.vellevel.simulator.activity.uidynamic.uitopic.TopicAddActivity;
import com.vellevel.simulator.activity.uidynamic.uitopic.TopicDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.uitopic.TopicMemberActivity;
import com.vellevel.simulator.fragment.communityui.DynamicNewestFragment;
import com.vellevel.simulator.fragment.communityui.TopicNewsDynamicFragment;
import com.vellevel.simulator.standin.CommunityApi;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A topic's detail with its posts (and reporting one of them); the topic list and a new topic's application; the members screen. */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest extends Screens {

    /**
     * Returns a view's text as a String; an id that finds no view gives NullPointerException, and
     * a view that is not a TextView gives ClassCastException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Tags a post with a single topic: the topic's name goes into a one-element array under topic,
     * and its integer id into one under topicId, replacing any earlier values of those members.
     */
    private static void tag(JsonObject post, JsonObject topic) {
        JsonArray names = new JsonArray();
        names.add(topic.get("topicName").getAsString());
        JsonArray ids = new JsonArray();
        ids.add(topic.get("topicId").getAsInt());
        post.add("topic", names);
        post.add("topicId", ids);
    }

    @Test
    public void aTopicWithItsPosts() {
        JsonObject me = TestServer.signIn();
        String myId = me.get("customId").getAsString();
        JsonObject quinn = Ui.otherUser("Quinn");
        JsonObject rain = CommunityApi.topic(TestServer.get(), "Rain" + myId, "Racing in the wet");
        for (String words : new String[]{"Spray everywhere", "Aquaplaning at Eau Rouge", "Wet line works"}) {
            tag(CommunityApi.post(TestServer.get(), quinn, 1, words), rain);
        }

        FragmentActivity main = Ui.community();
        RecyclerView topics = FeedsTest.list(Ui.fragment(main, DynamicNewestFragment.class), R.id.rlv_topic_view);
        // The chip text wraps the name in # signs and ends with a space, unlike the detail title
        // checked below, which has no trailing space.
        String chip = "#Rain" + myId + "# ";
        TestServer.await(() -> Ui.texts(topics, R.id.tv_topic).contains(chip));
        Ui.tap(Ui.row(topics, R.id.tv_topic, chip));
        Activity topic = Ui.started(main);
        assertEquals(TopicDetailsActivity.class, topic.getClass());
        TestServer.await(() -> text(topic, R.id.tv_topic_title).equals("#Rain" + myId + "#"));
        assertEquals("Racing in the wet", text(topic, R.id.tv_topic_type));
        // Three posts by one user give dynamic count 3, participation count 1 and circusee count
        // 1.
        assertEquals(topic.getString(R.string.dynamic_count, 3), text(topic, R.id.tv_dynamic_count));
        assertEquals(topic.getString(R.string.participation_count, 1), text(topic, R.id.tv_participation));
        assertEquals(topic.getString(R.string.circusee_count, 1), text(topic, R.id.tv_circusee_count));
        // the one participant's avatar
        assertEquals(1, Ui.rows(topic.findViewById(R.id.rlv_topic_icon)).size());

        RecyclerView posts = FeedsTest.list(Ui.fragment((FragmentActivity) topic, TopicNewsDynamicFragment.class), R.id.rlv_dynamic_view);
        TestServer.await(() -> Ui.rows(posts).size() == 3);
        // Posts are listed newest first, the reverse of the order they were seeded in.
        assertEquals(Arrays.asList("Wet line works", "Aquaplaning at Eau Rouge", "Spray everywhere"), Ui.texts(posts, R.id.tv_dynamic_info));

        // report one of them from its menu
        Ui.tap(Ui.row(posts, R.id.tv_dynamic_info, "Aquaplaning at Eau Rouge").findViewById(R.id.iv_share_menu));
        // Menu item 2 opens the report dialog and tv_item1 picks a reason; the stored report must
        // then have targetType 3, reason 2 and the post author's id as targetUserId.
        Ui.popupItem(2);
        Ui.tap(Ui.dialog().findViewById(R.id.tv_item1));
        // The report is sent asynchronously, so the test waits for a report record whose userId is
        // the signed-in user's.
        TestServer.await(() -> TestServer.get().db.first("report", r -> Db.eq(r, "userId", myId)) != null);
        JsonObject report = TestServer.get().db.first("report", r -> Db.eq(r, "userId", myId));
        assertEquals("3", report.get("targetType").getAsString());
        assertEquals("2", report.get("reason").getAsString());
        assertEquals(quinn.get("customId").getAsString(), report.get("targetUserId").getAsString());

        // the same topic opened again on top, as from a post's topic chip: this screen keeps one avatar
        Activity again = Ui.open(TopicDetailsActivity.class, new Intent().putExtra("topicId", rain.get("topicId").getAsInt()));
        TestServer.await(() -> Ui.rows(again.findViewById(R.id.rlv_topic_icon)).size() == 1);
        // This reads the adapter of the first detail screen, still underneath, so opening the same
        // topic a second time must not add to that screen's list.
        assertEquals(1, ((RecyclerView) topic.findViewById(R.id.rlv_topic_icon)).getAdapter().getItemCount());

        // after a rotation Android makes the pages again from their saved state: still this topic's posts
        Activity turned = Ui.recreate(again);
        RecyclerView turnedPosts = FeedsTest.list(Ui.fragment((FragmentActivity) turned, TopicNewsDynamicFragment.class), R.id.rlv_dynamic_view);
        // The recreated screen's posts must equal those of the first detail screen, in the same
        // order.
        TestServer.await(() -> Ui.texts(turnedPosts, R.id.tv_dynamic_info).equals(Ui.texts(posts, R.id.tv_dynamic_info)));
    }

    @Test
    public void theTopicListAndANewTopic() {
        JsonObject me = TestServer.signIn();
        String myId = me.get("customId").getAsString();
        // A listed topic whose title the list wait below looks for, so that the absence check at
        // the end runs on a loaded list.
        CommunityApi.topic(TestServer.get(), "Karts" + myId, "Small and quick");
        Album.install();
        Ui.grant(Manifest.permission.CAMERA);

        // the list screen, which no current screen opens, started by its own intent
        Activity all = Ui.open(AllTopicActivity.class, new Intent());
        RecyclerView list = all.findViewById(R.id.rlv_all_topic);
        // The title shows the name wrapped in # signs, the same format as the detail screen's
        // title.
        TestServer.await(() -> Ui.texts(list, R.id.tv_topic_title).contains("#Karts" + myId + "#"));
        Ui.tap(all.findViewById(R.id.tv_right_view));
        Activity add = Ui.started(all);
        assertEquals(TopicAddActivity.class, add.getClass());

        // every field is asked for; the cover first
        Ui.tap(add.findViewById(R.id.tv_confirm));
        assertEquals(UIUtils.getString(R.string.select_topic_cover), Ui.toast());
        Ui.tap(add.findViewById(R.id.iv_topic_icon));
        Ui.tap(Ui.popup().getContentView().findViewById(R.id.low_pop_photo_album));
        Album.pickFirst(Ui::tap);
        ((EditText) add.findViewById(R.id.edt_topic_name)).setText("Sim rigs " + myId);
        ((EditText) add.findViewById(R.id.edt_topic_info)).setText("Show your cockpit");
        ((EditText) add.findViewById(R.id.edt_applicat_name)).setText("Rita");
        // With cover, name, intro and applicant name filled in, the phone is the next field
        // reported as missing.
        Ui.tap(add.findViewById(R.id.tv_confirm));
        assertEquals(UIUtils.getString(R.string.input_topic_user_phone), Ui.toast());
        ((EditText) add.findViewById(R.id.edt_applicat_phone)).setText("13800001111");
        Ui.tap(add.findViewById(R.id.edt_applicat_area));
        // The area field opens a picker dialog, and the button with this text accepts whatever the
        // picker shows; the field must then be non-empty.
        Ui.tap(Ui.withText(Ui.dialog().getWindow().getDecorView(), "确定"));
        assertFalse(text(add, R.id.edt_applicat_area).isEmpty());
        Ui.tap(add.findViewById(R.id.tv_confirm));
        // The success toast comes only after the server answers, so it is awaited.
        TestServer.await(() -> UIUtils.getString(R.string.topic_added_successfully).equals(Ui.toast()));

        // the application waits for review: saved with its cover, not yet listed
        JsonObject saved = TestServer.get().db.first("topic", t -> Db.eq(t, "topicName", "Sim rigs " + myId));
        assertNotNull(saved);
        // The application is stored with status 0, the applicant's id, and a cover uploaded to the
        // test server under cos/icon/.
        assertEquals("0", saved.get("status").getAsString());
        assertEquals(myId, saved.get("userId").getAsString());
        assertTrue(saved.get("topicImg").getAsString().startsWith(TestServer.get().url("cos/icon/")));
        Activity again = Ui.open(AllTopicActivity.class, new Intent());
        RecyclerView list2 = again.findViewById(R.id.rlv_all_topic);
        // The reopened list is first waited on for the already listed topic, so the absence of the
        // new one is checked on a loaded list.
        TestServer.await(() -> Ui.texts(list2, R.id.tv_topic_title).contains("#Karts" + myId + "#"));
        assertFalse(Ui.texts(list2, R.id.tv_topic_title).contains("#Sim rigs " + myId + "#"));
    }

    @Test
    public void theTopicMembersScreen() {
        // the members screen, which no current screen opens, started by its own intent: it fetches nothing yet
        Activity members = Ui.open(TopicMemberActivity.class, new Intent());
        // With no extras the counts show 0, and the sex and follow icons show the drawables named
        // below.
        assertEquals(members.getString(R.string.topic_favour_count, 0), text(members, R.id.tv_favour_count));
        assertEquals(members.getString(R.string.topic_reply_count, 0), text(members, R.id.tv_reply_count));
        ImageView sex = members.findViewById(R.id.iv_sex_flag);
        assertEquals(R.mipmap.icon_man, shadowOf(sex.getDrawable()).getCreatedFromResId());
        ImageView follow = members.findViewById(R.id.iv_attention);
        assertEquals(R.mipmap.icon_dynamic_attention, shadowOf(follow.getDrawable()).getCreatedFromResId());
        RecyclerView list = members.findViewById(R.id.rlv_topic_member);
        assertEquals(0, Ui.rows(list).size());
        // one page only: loading more says there is no more
        Ui.forgetToasts();
        Ui.pullUp(members.findViewById(R.id.refresh_layout));
        // Earlier toasts were cleared just before, so this must be the toast raised by the
        // pull-up.
        assertEquals(UIUtils.getString(R.string.no_more_data_available), Ui.toast());
        Ui.tap(members.findViewById(R.id.ll_back));
        // Tapping back finishes the members screen.
        assertTrue(members.isFinishing());
    }
}
