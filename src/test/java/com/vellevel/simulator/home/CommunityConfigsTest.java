/*
 * Exercises the community tab of the tuning screen against the local server. publish posts a
 * config through the app's own request class and returns the new row's id. recommended switches to
 * the second title tab and waits for rows to arrive. The first test then likes, collects, comments
 * on and shares one config, checking both the screen and server.db. The second finds a config by
 * name, applies it, and checks the values the simulated rig now holds.
 */
package com.vellevel.simulator.home;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.home.SimulatorParamSettActivity;
import com.vellevel.simulator.model.devicevo.CustomEquipConfVO;
import com.vellevel.simulator.model.dynamicvo.ConfPublishDTO;
import com.vellevel.simulator.model.dynamicvo.ConfigVo;
import com.vellevel.simulator.network.dynamic.ParamCommunityRequest;
import com.vellevel.simulator.standin.HomeApi;
import com.vellevel.simulator.standin.StandInServer;
import com.vellevel.simulator.utils.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** The community's configs for the rig, from inside the tuning screen: liked, collected, commented, shared, applied. */
@RunWith(RobolectricTestRunner.class)
public class CommunityConfigsTest {

    /** Another user publishes a config for the C12, as the community's publish screen sends it. */
    static String publish(StandInServer server, String name, int torque, int angle) {
        // Signs in so the publish request is sent as a user.
        TestServer.signIn();
        JsonObject product = HomeApi.addProduct(server, "C12", "VELLEVEL C12");
        CustomEquipConfVO values = new CustomEquipConfVO();
        values.setConfName(name);
        values.setProductId(product.get("productId").getAsLong());
        values.setTorque(torque);
        values.setDamp(33);
        values.setAngle(angle);
        ConfigVo config = new ConfigVo();
        config.setConfName(name);
        config.setProductId(product.get("productId").getAsLong());
        config.setProductName("VELLEVEL C12");
        // The rig values travel as a JSON string in confJson, serialized by GsonUtil, rather than
        // as fields of ConfigVo.
        config.setConfJson(GsonUtil.objToStr(values));
        ConfPublishDTO dto = new ConfPublishDTO();
        dto.setConfigVo(config);
        dto.setState(1);
        dto.setMedias(new ArrayList<>());
        // Counting rows first means neither the wait nor the returned id depends on configs
        // published earlier on the same server. The new row is read at index before, the position
        // just past the old rows.
        int before = server.db.table("confPublish").size();
        ParamCommunityRequest.getConfPublishPush(dto);
        // The request runs in the background; the row count growing by one is the sign it has
        // landed.
        TestServer.await(() -> server.db.table("confPublish").size() == before + 1);
        return server.db.table("confPublish").get(before).get("id").getAsString();
    }

    static RecyclerView recommended(SimulatorParamSettActivity screen) {
        // Row 1 of the title bar is the second tab, the one that fills rlv_recommend_param.
        Screens.row(screen.findViewById(R.id.rlv_title_view), 1).performClick();
        RecyclerView list = screen.findViewById(R.id.rlv_recommend_param);
        // The list fills from the server in the background; any row means the first page has
        // loaded.
        TestServer.await(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void likeCollectCommentAndShareACommunityConfig() {
        StandInServer server = TestServer.get();
        String id = publish(server, "Drift king", 77, 450);
        Tuning t = new Tuning("AA:BB:CC:DD:EE:40");
        // The user's customId, used to find this user's record in confCollect.
        long me = t.user.get("customId").getAsLong();
        SimulatorParamSettActivity screen = t.open();
        RecyclerView list = recommended(screen);
        View row = Screens.row(list, 0);
        assertEquals("Drift king", Screens.text(row, R.id.tv_r_name));

        row.findViewById(R.id.ll_like_view).performClick();
        // Row 0 is looked up again instead of reusing row, so the check reads whichever view now
        // shows position 0.
        TestServer.await(() -> Screens.text(Screens.row(list, 0), R.id.tv_like_count).equals("1"));
        Screens.row(list, 0).findViewById(R.id.iv_collection).performClick();
        // No count is checked for the collect; success is read from the confCollect table for this
        // user.
        TestServer.await(() -> server.db.first("confCollect", o -> o.get("customId").getAsLong() == me) != null);

        Screens.row(list, 0).findViewById(R.id.ll_msg_view).performClick();
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.et_comment_ifno)).setText("Great on rally stages");
        comment.findViewById(R.id.tv_publish).performClick();
        // The comment is posted in the background; the success toast marks the end of the call,
        // after which the count can be read.
        TestServer.await(() -> screen.getString(R.string.review_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", Screens.text(Screens.row(list, 0), R.id.tv_msg_num));
        JsonObject saved = server.db.first("confComment", o -> o.get("confPublishId").getAsString().equals(id));
        assertEquals("Great on rally stages", saved.get("contents").getAsString());

        Screens.row(list, 0).findViewById(R.id.ll_share_view).performClick();
        // The first share option copies the link to the clipboard and raises transportCount on the
        // server.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_shart_item0).performClick();
        TestServer.await(() -> server.db.byId("confPublish", "id", id).get("transportCount").getAsInt() == 1);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The whole copied link is matched, including the config's id and the path around it.
        assertEquals("https://share.example/detailHtml/#/parameter/" + id + "/9", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The like count is still 1 after the share, so sharing did not change it.
        assertEquals(1, server.db.byId("confPublish", "id", id).get("likeCount").getAsInt());
    }

    @Test
    public void aCommunityConfigIsAppliedToTheRig() {
        StandInServer server = TestServer.get();
        publish(server, "Grip", 66, 540);
        Tuning t = new Tuning("AA:BB:CC:DD:EE:41");
        SimulatorParamSettActivity screen = t.open();
        BleRig.elapse(1100);
        RecyclerView list = recommended(screen);
        // Every row is scanned because configs from other tests on the same server may come first;
        // the last row named "Grip" wins.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (Screens.text(Screens.row(list, i), R.id.tv_r_name).equals("Grip")) {
                row = i;
            }
        }
        Screens.row(list, row).findViewById(R.id.tv_use_config).performClick();
        // Confirms the apply dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Gives the rig 800 ms to receive the written values.
        BleRig.elapse(800);
        // The values under keys 0x0a and 0x64 must equal the published 66 and 540.
        assertEquals(66, (int) t.rig.params.get(0x0a));
        assertEquals(540, (int) t.rig.params.get(0x64));
        assertEquals(screen.getString(R.string.apply_success), ShadowToast.getTextOfLatestToast());
        // The screen's wheel label follows the applied angle of 540.
        assertEquals("540", ((TextView) screen.findViewById(R.id.tv_wheel_num)).getText().toString());
    }
}
