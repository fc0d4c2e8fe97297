/*
 * Drives the question flow end to end under Robolectric. It signs in a fresh account and creates
 * two classes for it on TestServer. It then opens the publish menu from the community tab and
 * saves a described question as a draft by backing out. It reopens the question screen to get the
 * draft back, attaches an album photo and publishes. Last, it checks the one publish record
 * TestServer stored for this user and waits for the Q&A tab's top row to show the question.
 */
package com.vellevel.simulator.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.Album;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uidynamic.PublishQuestionActivity;
import com.vellevel.simulator.fragment.communityui.DynamicAnswersFragment;
import com.vellevel.simulator.standin.CommunityApi;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Ask a question in a class, with a photo, kept as a draft first; the Q&A tab shows it. */
@RunWith(RobolectricTestRunner.class)
public class QuestionTest extends Screens {

    /**
     * Opens the floating publish button's dialog and taps its menu entry at index item; the tests
     * use 2 for the question screen and 1 for the configuration screen.
     */
    static Activity openFromPublishMenu(FragmentActivity main, int item) {
        Ui.tap(main.findViewById(R.id.iv_hover_icon));
        // The five entry ids are indexed directly, so item must be 0 to 4 or the array access
        // throws.
        Ui.tap(Ui.dialog().findViewById(new int[]{R.id.ll_shart_item0, R.id.ll_shart_item1, R.id.ll_shart_item2,
                R.id.ll_shart_item3, R.id.ll_shart_item4}[item]));
        // Builds and returns the activity whose intent the tap made main start; Ui.started fails
        // if the tap started none.
        return Ui.started(main);
    }

    @Test
    public void askAQuestionThroughADraft() {
        JsonObject me = TestServer.signIn();
        String myId = me.get("customId").getAsString();
        // Class names carry the account's id, so rows left in TestServer by earlier tests never
        // match these.
        String wheels = "Wheels" + myId;
        // A second class gives this user more than one row in the class list, so the later tap has
        // to find the wheels row by its text.
        CommunityApi.askClass(TestServer.get(), "Pedals" + myId);
        JsonObject wheelClass = CommunityApi.askClass(TestServer.get(), wheels);
        // Album.install provides the image that Album.pickFirst later chooses.
        Album.install();
        Ui.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);

        FragmentActivity main = Ui.community();
        Activity ask = openFromPublishMenu(main, 2);
        assertEquals(PublishQuestionActivity.class, ask.getClass());
        RecyclerView classes = ask.findViewById(R.id.rlv_classify_view);
        // The class list is filled by a request after the screen opens, hence the wait.
        TestServer.await(() -> Ui.texts(classes, R.id.tv_config_type).contains(wheels));
        // an empty question is not sent
        Ui.tap(ask.findViewById(R.id.tv_bg_right_view));
        // Tapping send with no description is refused with this toast.
        assertEquals(UIUtils.getString(R.string.adding_problem_description), Ui.toast());

        Ui.tap(Ui.row(classes, R.id.tv_config_type, wheels));
        ((EditText) ask.findViewById(R.id.edit_publish_info)).setText("Direct drive or belt?");
        // Backing out with text entered asks whether to keep it; tv_sure saves the draft and the
        // screen then finishes.
        Ui.tap(ask.findViewById(R.id.ll_back));
        Ui.tap(Ui.dialog().findViewById(R.id.tv_sure));
        TestServer.await(ask::isFinishing);
        assertEquals(UIUtils.getString(R.string.dynamic_saving_succeeded), Ui.toast());

        // the draft comes back in the next question screen, with its class; a photo is added and it is published
        Activity again = openFromPublishMenu(main, 2);
        EditText text = again.findViewById(R.id.edit_publish_info);
        // The draft text is restored after the screen opens, so its arrival is awaited.
        TestServer.await(() -> text.getText().toString().equals("Direct drive or belt?"));
        // Row 0 of the image grid opens a popup whose album entry leads to Album.pickFirst, which
        // picks the image using Ui::tap.
        Ui.tap(Ui.row(again.findViewById(R.id.rlv_add_img), 0));
        Ui.tap(Ui.popup().getContentView().findViewById(R.id.low_pop_photo_album));
        Album.pickFirst(Ui::tap);
        Ui.tap(again.findViewById(R.id.tv_bg_right_view));
        TestServer.await(again::isFinishing);
        assertEquals(UIUtils.getString(R.string.dynamic_publishing_success), Ui.toast());
        // myId is new for each sign-in, so exactly one publish record should belong to it; the
        // saved draft must not show up as a second one.
        List<JsonObject> mine = TestServer.get().db.find("publish", p -> Db.eq(p, "userId", myId));
        assertEquals(1, mine.size());
        JsonObject q = mine.get(0);
        assertEquals(5, q.get("type").getAsInt());
        assertEquals(1, q.get("state").getAsInt());
        // The question's class id must be the one TestServer returned for the wheels class, not
        // the pedals one.
        assertEquals(wheelClass.get("claId").getAsInt(), q.getAsJsonObject("askVo").get("classId").getAsInt());
        assertEquals("Direct drive or belt?", q.getAsJsonObject("askVo").get("askContent").getAsString());
        assertTrue(q.getAsJsonArray("medias").get(0).getAsString().contains("imageInfo-64-48"));

        // the Q&A tab is brought up and shows it first
        Ui.idleFor(1000);
        // idleFor first lets the tab switch and its animations run, and only then is the Q&A
        // fragment's list read.
        RecyclerView answers = FeedsTest.list(Ui.fragment(main, DynamicAnswersFragment.class), R.id.rlv_dynamic_answers);
        // Ui.first with n of 1 compares only the top row, since TestServer keeps questions from
        // earlier tests below it.
        TestServer.await(() -> Ui.first(answers, R.id.tv_question, 1).equals(Arrays.asList("Direct drive or belt?")));
    }
}
