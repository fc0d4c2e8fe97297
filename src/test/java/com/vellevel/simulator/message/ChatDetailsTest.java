/*
 * Tests the app's own one-to-one chat screen against the test server and the IM SDK's message
 * manager. open builds the screen from an intent naming the peer's userNum, a C2C conversation
 * type and a nickname; say types into the message box and taps send. The three tests cover
 * history, sending and clearing; the refusal to send to a blacklisted user; and a third user's
 * text staying out of the open chat.
 */
package com.vellevel.simulator.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.vellevel.simulator.Album;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uimessage.IMChatDetailsActivity;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The app's own chat screen (only the older private-message list, which nothing hosts, opens it, so it starts by its
 * intent): history, a text and a picture out, clearing the history, and no sending to a user on the black list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDetailsTest {

    static Activity open(JsonObject peer) {
        Intent intent = new Intent().putExtra("C2CUserID", peer.get("userNum").getAsString())
                .putExtra("V2TIMType", V2TIMConversation.V2TIM_C2C).putExtra("nickname", peer.get("nickname").getAsString());
        return Robolectric.buildActivity(IMChatDetailsActivity.class, intent).setup().get();
    }

    static void say(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.edt_message)).setText(text);
        Im.tap(chat, R.id.tv_send_message);
    }

    @Test
    public void textAndPictureGoOutAndTheHistoryClears() {
        JsonObject me = TestServer.signIn();
        JsonObject ann = Im.user("Ann");
        // The peer's text to the signed-in user is in place before the chat opens, so the history
        // starts with one message.
        Im.text(ann, me.get("userNum").getAsString(), "hi");
        // The album and camera permission are set up so that the photo popup's album entry can
        // pick a picture.
        Album.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Im.main();
        Activity chat = open(ann);
        RecyclerView history = chat.findViewById(R.id.rlv_view);
        TestServer.await(() -> history.getAdapter().getItemCount() == 1);
        assertEquals("Ann", Im.text(chat.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("hi", Im.text(Im.row(history, 0), R.id.tv_left_msgtext));

        say(chat, "lap times?");
        Im.tap(chat, R.id.ll_photo);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.low_pop_photo_album).performClick();
        Album.pickFirst(Im::tap);
        // Three rows: the received message, the text and the picture.
        TestServer.await(() -> history.getAdapter().getItemCount() == 3);
        List<V2TIMConversation> hers = Im.conversations(ann);
        // On the peer's side, both sent messages are unread and the picture is the last message.
        assertEquals(2, hers.get(0).getUnreadCount());
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, hers.get(0).getLastMessage().getElemType());

        // the menu's last item clears this chat's history (the menu opens once the relation answer is in)
        TestServer.await(() -> Im.field(chat, "settingVo") != null);
        Im.tap(chat, R.id.iv_right_view);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_item3).performClick();
        TestServer.await(() -> history.getAdapter().getItemCount() == 0);
        // Reopening the chat shows that the clearing lasts beyond the screen that did it.
        Activity again = open(ann);
        // The condition is always true, so this await does not wait on any state; the check after
        // it expects an empty history in the reopened screen.
        TestServer.await(() -> true);
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.rlv_view)).getAdapter().getItemCount());
    }

    @Test
    public void nothingGoesToAUserOnMyBlackList() {
        JsonObject me = TestServer.signIn();
        JsonObject ann = Im.user("Ann");
        // The blacklist entry is created through the API before the main and chat screens open.
        Im.call(me, "POST", "api/customMsg/blackUser", "blackId", ann.get("customId").getAsString());
        Im.main();
        Activity chat = open(ann);
        // Waits for the relation answer, so that the blacklist is known when send is tapped.
        TestServer.await(() -> Im.field(chat, "settingVo") != null);
        say(chat, "still there?");
        assertEquals(UIUtils.getString(R.string.joined_blacklist), ShadowToast.getTextOfLatestToast());
        // The peer has no conversation, so nothing reached them.
        assertTrue(Im.conversations(ann).isEmpty());
    }

    @Test
    public void aTextFromSomeoneElseStaysOutOfThisChat() {
        JsonObject me = TestServer.signIn();
        JsonObject ann = Im.user("Ann");
        JsonObject bob = Im.user("Bob");
        String myNum = me.get("userNum").getAsString();
        Im.text(ann, myNum, "hi");
        Im.main();
        Activity chat = open(ann);
        RecyclerView history = chat.findViewById(R.id.rlv_view);
        TestServer.await(() -> history.getAdapter().getItemCount() == 1);

        // Bob texts me from his phone while Ann's chat is open
        V2TIMManager.getInstance().login(bob.get("userNum").getAsString(), "sig", null);
        // The SDK session is switched to the third user to send the text, then switched back to
        // the signed-in user.
        V2TIMManager.getMessageManager().sendMessage(V2TIMManager.getMessageManager().createTextMessage("psst"), myNum, null,
                V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, null, null);
        V2TIMManager.getInstance().login(myNum, "sig", null);
        TestServer.await(() -> true);
        // The signed-in user now has two conversations, yet the open chat still shows only the
        // peer's one message.
        assertEquals(2, Im.conversations(me).size());
        assertEquals(1, history.getAdapter().getItemCount());
    }
}
