/*
 * Follows one path through the friend-finding screens. The @-mention picker's friends page, empty
 * for a new user, links to the add-friend screen. That screen lists people, searches them by name
 * and follows a result, and also accepts a scanned code as a user number. Each follow is checked
 * both by its toast and by a follow row in the server database.
 */
package com.vellevel.simulator.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.home.QrCodeActivity;
import com.vellevel.simulator.activity.uimessage.IMAddFriendActivity;
import com.vellevel.simulator.activity.uiplayer.AtfhSearchActivity;
import com.vellevel.simulator.fragment.atfhui.AtfhFriendFragment;
import com.vellevel.simulator.standin.StandInServer;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding a friend: the @-mention picker's empty friends page leads here; people to follow, a search by name and a
 * follow, and a user found by the QR code of their card (their user number).
 */
@RunWith(RobolectricTestRunner.class)
public class AddFriendTest {

    @Test
    public void findSomeoneByNameOrByTheirCodeAndFollowThem() {
        StandInServer server = TestServer.get();
        JsonObject me = TestServer.signIn();
        // The name includes the signed-in user's customId, and the name search later expects
        // exactly one row for it.
        String eveName = "Eve " + me.get("customId").getAsString();
        JsonObject eve = Im.user(eveName);
        JsonObject finn = Im.user("Finn");
        Activity picker = Robolectric.buildActivity(AtfhSearchActivity.class).setup().get();
        View friends = Im.fragment(picker, AtfhFriendFragment.class).getView();
        // The friends page must be in its empty state, because its no-data title is the link that
        // opens the add-friend screen.
        TestServer.await(() -> friends.findViewById(R.id.ll_no_data_view).getVisibility() == View.VISIBLE);
        Im.tap(friends.findViewById(R.id.tv_nodata_title));
        Activity add = TestServer.follow(picker);
        assertEquals(IMAddFriendActivity.class, add.getClass());

        // people to follow, newest members first; then a search by name and a follow
        RecyclerView people = add.findViewById(R.id.rlv_friend);
        // Waits for at least two rows, since the two test users are each expected at a fixed
        // position.
        TestServer.await(() -> people.getAdapter().getItemCount() > 1);
        assertEquals("Finn", Im.text(Im.row(people, 0), R.id.tv_user_name));
        assertEquals(eveName, Im.text(Im.row(people, 1), R.id.tv_user_name));
        ((EditText) add.findViewById(R.id.et_search_text)).setText(eveName);
        Im.tap(add, R.id.tv_search);
        TestServer.await(() -> people.getAdapter().getItemCount() == 1);
        Im.row(people, 0).findViewById(R.id.iv_attention).performClick();
        TestServer.await(() -> UIUtils.getString(R.string.attention_succeed).equals(ShadowToast.getTextOfLatestToast()));
        // The follow must also exist as a row in the server database, not only as a toast.
        assertNotNull(follow(server, me, eve));

        // the scanner reads Finn's code: his row, and a follow
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Camera permission is granted just before this tap, so the tap goes on to start the
        // scanner for a result.
        Im.tap(add, R.id.iv_right_view);
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(QrCodeActivity.class.getName(), scan.getComponent().getClassName());
        // The scanner's answer is delivered directly as SCAN_RESULT, carrying the second user's
        // userNum; the list must then hold that user as its only row.
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", finn.get("userNum").getAsString()));
        TestServer.await(() -> people.getAdapter().getItemCount() == 1 && "Finn".equals(Im.text(Im.row(people, 0), R.id.tv_user_name)));
        // The earlier follow left the same attention_succeed toast. Clearing it here keeps the
        // next wait from passing at once.
        ShadowToast.reset();
        Im.row(people, 0).findViewById(R.id.iv_attention).performClick();
        TestServer.await(() -> UIUtils.getString(R.string.attention_succeed).equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(follow(server, me, finn));
    }

    /**
     * Finds the follow row from who to whom by comparing customId and followId as longs; returns
     * null when there is none.
     */
    private static JsonObject follow(StandInServer server, JsonObject who, JsonObject whom) {
        return server.db.first("follow", f -> f.get("customId").getAsLong() == who.get("customId").getAsLong()
                && f.get("followId").getAsLong() == whom.get("customId").getAsLong());
    }
}
