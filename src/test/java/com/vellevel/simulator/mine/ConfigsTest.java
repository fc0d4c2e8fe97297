package com.vellevel.simulator.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.mine.personal.BrowsingRecordActivity;
import com.vellevel.simulator.activity.mine.personal.PersonalPublishParamActivity;
import com.vellevel.simulator.activity.uidynamic.DynamicParamDetailsActivity;
import com.vellevel.simulator.activity.uidynamic.SearchDynamicParamActivity;
import com.vellevel.simulator.activity.uidynamic.SearchParamDetailsActivity;
import com.vellevel.simulator.model.dynamicvo.ConfPublishDTO;
import com.vellevel.simulator.model.dynamicvo.ConfigVo;
import com.vellevel.simulator.network.dynamic.ParamCommunityRequest;
import com.vellevel.simulator.standin.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Published configs: mine from the Mine tab (like, download, share), a search over everyone's, and my browsing history. */
@RunWith(RobolectricTestRunner.class)
public class ConfigsTest {

    @Test
    public void myConfigsCanBeLikedDownloadedSharedAndSearched() {
        JsonObject me = TestServer.signIn();
        Db db = TestServer.get().db;
        String myId = me.get("customId").getAsString();
        publish("Monza dry", "C12");
        TestServer.await(() -> db.find("confPublish", p -> Db.eq(p, "userId", myId)).size() == 1);
        publish("Spa wet", "WB15");
        TestServer.await(() -> db.find("confPublish", p -> Db.eq(p, "userId", myId)).size() == 2);
        Others other = Others.newUser("Drift king");
        other.call("POST", "app-v2/api/confPublish/push", "{\"state\":1,\"configVo\":{\"confName\":\"Sideways\",\"alias\":\"C5\"}}");

        MainActivity main = Screens.mineTab();
        assertEquals(Arrays.asList("Spa wet", "Monza dry"),
                Screens.column(main.findViewById(R.id.rlv_publish_param), R.id.tv_title).subList(0, 2));
        Screens.tap(main, R.id.ll_publish_param_all);
        Activity mine = TestServer.follow(main);
        assertEquals(PersonalPublishParamActivity.class, mine.getClass());
        RecyclerView list = mine.findViewById(R.id.rlv_param_view);
        TestServer.await(() -> Screens.rows(list).size() == 2);
        assertEquals(Arrays.asList("Spa wet", "Monza dry"), Screens.column(list, R.id.tv_r_name));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_no_more_data).getVisibility());

        Screens.tap(Screens.rows(list).get(1).findViewById(R.id.ll_like_view));
        TestServer.await(() -> Screens.text(Screens.rows(list).get(1), R.id.tv_link_count).equals("1"));
        Screens.tap(Screens.rows(list).get(1).findViewById(R.id.tv_download));
        TestServer.await(() -> Screens.text(Screens.rows(list).get(1), R.id.tv_download).equals(mine.getString(R.string.downloader)));
        Screens.tap(Screens.rows(list).get(1).findViewById(R.id.ll_share_view));
        Screens.tap(Screens.dialog().findViewById(R.id.ll_shart_item0));
        ClipboardManager clip = (ClipboardManager) mine.getSystemService(Context.CLIPBOARD_SERVICE);
        String id = db.first("confPublish", p -> p.getAsJsonObject("configVo").get("confName").getAsString().equals("Monza dry")).get("id").getAsString();
        assertEquals("https://share.example/detailHtml/#/parameter/" + id + "/9", clip.getPrimaryClip().getItemAt(0).getText().toString());
        TestServer.await(() -> db.byId("confPublish", "id", id).get("transportCount").getAsInt() == 1);
        assertEquals(1, db.byId("confPublish", "id", id).get("likeCount").getAsInt());
        assertEquals(1, db.find("confDownload", d -> Db.eq(d, "confId", id)).size());

        // The search covers everyone's configs, by poster, name or wheel.
        Screens.tap(mine, R.id.rl_search_view);
        Activity search = TestServer.follow(mine);
        assertEquals(SearchDynamicParamActivity.class, search.getClass());
        ((EditText) search.findViewById(R.id.edt_search)).setText("drift");
        Screens.tap(search, R.id.tv_search);
        Activity found = TestServer.follow(search);
        assertEquals(SearchParamDetailsActivity.class, found.getClass());
        RecyclerView results = found.findViewById(R.id.rlv_param_view);
        TestServer.await(() -> Screens.rows(results).size() == 1);
        assertEquals("Sideways", Screens.text(Screens.rows(results).get(0), R.id.tv_r_name));
        assertEquals("C5", Screens.text(Screens.rows(results).get(0), R.id.tv_product_name));
    }

    @Test
    public void browsingHistoryListsLooksAndRemovesThem() {
        TestServer.signIn();
        Db db = TestServer.get().db;
        Others other = Others.newUser("poster");
        other.call("POST", "app-v2/api/confPublish/push", "{\"state\":1,\"configVo\":{\"confName\":\"Rally\",\"alias\":\"C12\"}}");
        other.call("POST", "app-v2/api/confPublish/push", "{\"state\":1,\"configVo\":{\"confName\":\"Oval\",\"alias\":\"C5\"}}");
        MainActivity main = Screens.mineTab();

        // Two configs looked at from the search results.
        Screens.tap(main, R.id.ll_publish_param_all);
        Activity mine = TestServer.follow(main);
        Screens.tap(mine, R.id.rl_search_view);
        Activity search = TestServer.follow(mine);
        ((EditText) search.findViewById(R.id.edt_search)).setText("poster");
        Screens.tap(search, R.id.tv_search);
        Activity found = TestServer.follow(search);
        RecyclerView results = found.findViewById(R.id.rlv_param_view);
        TestServer.await(() -> Screens.rows(results).size() == 2);
        for (int i = 1; i >= 0; i--) {
            Screens.tap(Screens.rows(results).get(i));
            assertEquals(DynamicParamDetailsActivity.class, TestServer.follow(found).getClass());
        }
        TestServer.await(() -> db.table("history").size() >= 2);

        Screens.tap(main, R.id.iv_more);
        Screens.tap(main, R.id.rl_browsing_history);
        Activity history = TestServer.follow(main);
        assertEquals(BrowsingRecordActivity.class, history.getClass());
        RecyclerView rows = history.findViewById(R.id.rlv_param_view);
        TestServer.await(() -> Screens.rows(rows).size() == 2);
        assertEquals(Arrays.asList("Oval", "Rally"), Screens.column(rows, R.id.tv_r_name));

        // Remove the first: edit mode, pick it, delete.
        Screens.tap(history, R.id.tv_right_view);
        Screens.tap(Screens.rows(rows).get(0).findViewById(R.id.rl_select_flag));
        Screens.tap(history, R.id.tv_but_delete);
        TestServer.await(() -> Screens.rows(rows).size() == 1);
        assertEquals("Rally", Screens.text(Screens.rows(rows).get(0), R.id.tv_r_name));
        assertEquals(1, db.find("history", h -> Db.eq(h, "customId", com.vellevel.simulator.config.UserConfig.getUserId())).size());
        assertTrue(db.find("history", h -> Db.eq(h, "customId", com.vellevel.simulator.config.UserConfig.getUserId())).get(0)
                .get("confPublishId").getAsString().equals(db.first("confPublish", p -> p.getAsJsonObject("configVo").get("confName").getAsString().equals("Rally")).get("id").getAsString()));
    }

    /** What the publish screen sends for a finished config. */
    private static void publish(String name, String alias) {
        ConfigVo conf = new ConfigVo();
        conf.setConfName(name);
        conf.setAlias(alias);
        conf.setGameId(1);
        conf.setGameName("Assetto Corsa");
        ConfPublishDTO dto = new ConfPublishDTO();
        dto.setConfigVo(conf);
        dto.setState(1);
        ParamCommunityRequest.getConfPublishPush(dto);
    }
}
