/*
 * Drives the older video publishing screen, opened straight from an empty intent. First it checks
 * that an empty post is refused. Then it picks friends-only visibility on
 * DynamicVisualRangeActivity, which hands its choice back to the publish screen's label. Finally
 * it publishes text and reads the stored post back from the server's db.
 */
package com.vellevel.simulator.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uidynamic.DynamicVideoPublishActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicVisualRangeActivity;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The older video publishing screen and its visibility screen, which nothing opens now: started by their own intent. */
@RunWith(RobolectricTestRunner.class)
public class OlderVideoPublishTest extends Screens {

    @Test
    public void publishForFriendsOnly() {
        JsonObject me = TestServer.signIn();
        String myId = me.get("customId").getAsString();
        Activity publish = Ui.open(DynamicVideoPublishActivity.class, new Intent());
        // With no text or media, publishing is refused with the dynamic_info_not_data toast.
        Ui.tap(publish.findViewById(R.id.tv_bg_right_view));
        assertEquals(UIUtils.getString(R.string.dynamic_info_not_data), Ui.toast());

        Ui.tap(publish.findViewById(R.id.rl_visual_range));
        Activity range = Ui.started(publish);
        assertEquals(DynamicVisualRangeActivity.class, range.getClass());
        // The second state item selects friends-only; the right-hand button confirms it and closes
        // the range screen.
        Ui.tap(range.findViewById(R.id.rl_state_item2));
        Ui.tap(range.findViewById(R.id.tv_right_view));
        assertTrue(range.isFinishing());
        assertEquals(UIUtils.getString(R.string.friend_visible), ((TextView) publish.findViewById(R.id.tv_visible_state)).getText().toString());

        ((EditText) publish.findViewById(R.id.edit_publish_info)).setText("Friends only lap");
        Ui.tap(publish.findViewById(R.id.tv_bg_right_view));
        // Publishing goes through the server, so the screen is awaited until it finishes.
        TestServer.await(publish::isFinishing);
        assertEquals(UIUtils.getString(R.string.dynamic_publishing_success), Ui.toast());
        JsonObject post = TestServer.get().db.first("publish", p -> Db.eq(p, "userId", myId));
        assertEquals("Friends only lap", post.get("textContent").getAsString());
        // seeType 2 matches the friends-only choice, and state 1 marks the post as published.
        assertEquals(2, post.get("seeType").getAsInt());
        assertEquals(1, post.get("state").getAsInt());
    }
}
