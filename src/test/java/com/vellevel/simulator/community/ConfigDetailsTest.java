/*
 * Exercises the detail screen of a shared configuration post under Robolectric. Another user's
 * configuration post is seeded on the test backend and opened from the community feed's
 * configuration tab. It is then commented on, liked, its author followed, downloaded and shared,
 * in that order. Each step waits for the screen to show the backend's answer, and several also
 * read backend state directly: the post's counts, the saved user configuration and the request
 * sent to WeChat. WeChat.install is paired with uninstall in a finally block, so uninstall runs
 * even when an assertion fails.
 */
package com.vellevel.simulator.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uidynamic.DynamicParamDetailsActivity;
import com.vellevel.simulator.fragment.communityui.DynamicParamFragment;
import com.vellevel.simulator.standin.CommunityApi;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A shared configuration's detail: comment and like a comment, like the post, follow its author, download it into my configurations, share it to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class ConfigDetailsTest extends Screens {

    /**
     * Reads the current text on every call, so it can sit inside an await condition that polls
     * until the screen updates.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void commentLikeFollowDownloadAndShare() {
        JsonObject me = TestServer.signIn();
        String myId = me.get("customId").getAsString();
        JsonObject olga = Ui.otherUser("Olga");
        JsonObject configVo = new JsonObject();
        String name = "Nordschleife " + myId;
        configVo.addProperty("confName", name);
        configVo.addProperty("gameName", "rFactor 2");
        configVo.addProperty("explain", "Stiff and quick");
        // confJson carries the configuration as a JSON string; its torque of 75 is what the
        // download step later finds in the saved record.
        configVo.addProperty("confJson", "{\"confName\":\"" + name + "\",\"angle\":540,\"torque\":75,\"productId\":1,\"version\":5}");
        // likeCount and transportCount are read from this same object later, after the app's
        // requests, and are expected to be 1 by then.
        JsonObject post = CommunityApi.confPost(TestServer.get(), olga, configVo);
        String id = post.get("id").getAsString();

        FragmentActivity main = Ui.community();
        // Tab 3 of the community feed holds configuration posts, read through
        // DynamicParamFragment's list.
        FeedsTest.chooseTab(main, 3);
        RecyclerView feed = FeedsTest.list(Ui.fragment(main, DynamicParamFragment.class), R.id.rlv_param_view);
        // Waits until the feed's first row names this test's configuration, since posts from
        // earlier tests share the feed.
        TestServer.await(() -> !Ui.rows(feed).isEmpty()
                && Ui.texts(Ui.row(feed, 0).findViewById(R.id.rl_param_title), R.id.tv_config_type).get(0).equals(name));
        Ui.tap(Ui.row(feed, 0));
        Activity details = Ui.started(main);
        assertEquals(DynamicParamDetailsActivity.class, details.getClass());
        TestServer.await(() -> text(details, R.id.tv_item_0).equals(name));
        assertEquals("Olga", text(details, R.id.tv_user_name));
        assertEquals("Stiff and quick", text(details, R.id.tv_item_4));

        // a comment, then a like on it
        Ui.tap(details.findViewById(R.id.tv_input_commnet));
        // The comment goes through the dialog that tapping the input opened.
        DetailsTest.sendComment("Works on my DD1");
        RecyclerView comments = details.findViewById(R.id.rlv_dynamic_comment);
        TestServer.await(() -> Ui.texts(comments, R.id.tv_comment_info).equals(Arrays.asList("Works on my DD1")));
        Ui.tap(Ui.row(comments, 0).findViewById(R.id.iv_commend));
        TestServer.await(() -> Ui.texts(comments, R.id.tv_commend_count).equals(Arrays.asList("1")));

        // like the post; follow Olga
        Ui.tap(details.findViewById(R.id.ll_like_view));
        TestServer.await(() -> text(details, R.id.tv_like_num).equals("1"));
        assertEquals(1, post.get("likeCount").getAsInt());
        Ui.tap(details.findViewById(R.id.tv_attention));
        TestServer.await(() -> text(details, R.id.tv_attention).equals(UIUtils.getString(R.string.followed)));

        // download: the configuration is saved among mine under the name I give it
        Ui.tap(details.findViewById(R.id.tv_download));
        // The download button's label must change to the downloader string, and a naming dialog
        // then appears; the saved record has to carry the name typed there, not the post's name.
        TestServer.await(() -> text(details, R.id.tv_download).equals(UIUtils.getString(R.string.downloader)));
        ((EditText) Ui.dialog().findViewById(R.id.save_ed)).setText("Olga's Ring");
        Ui.tap(Ui.dialog().findViewById(R.id.tv_sure));
        TestServer.await(() -> TestServer.get().db.first("userEquipConf", c -> Db.eq(c, "customId", myId)
                && Db.eq(c, "confName", "Olga's Ring")) != null);
        // The first saved configuration for this fresh user must hold the torque from confJson,
        // stored as the string 75.
        assertEquals("75", TestServer.get().db.first("userEquipConf", c -> Db.eq(c, "customId", myId)).get("torque").getAsString());

        // share to a WeChat chat: the app hands WeChat the post's page
        WeChat.install();
        try {
            Ui.tap(details.findViewById(R.id.tv_share_num));
            // ll_shart_item1 is the entry whose request must target a chat session,
            // WXSceneSession.
            Ui.tap(Ui.dialog().findViewById(R.id.ll_shart_item1));
            TestServer.await(() -> !WeChat.sent.isEmpty());
            SendMessageToWX.Req req = (SendMessageToWX.Req) WeChat.sent.get(0);
            assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
            // The shared page URL must contain the post id, and thumbnail data must be attached.
            assertEquals(((WXWebpageObject) req.message.mediaObject).webpageUrl.contains(id), true);
            assertNotNull(req.message.thumbData);
            // The share must also reach the backend, raising the post's transportCount to 1.
            TestServer.await(() -> post.get("transportCount").getAsInt() == 1);
        } finally {
            WeChat.uninstall();
        }
    }
}
