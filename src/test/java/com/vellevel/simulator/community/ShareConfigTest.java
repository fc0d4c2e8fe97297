/*
 * Drives sharing a saved device configuration. myConfig inserts a configuration row for the
 * signed-in account into TestServer's userEquipConf table. The test then opens the configuration
 * entry of the community publish menu and checks that publishing without a choice is refused. It
 * picks the row on the configuration list screen, adds an explanation and publishes. Last, it
 * checks the single confPublish record for this user and waits until the configurations tab lists
 * the new share first.
 */
package com.vellevel.simulator.community;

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
import com.vellevel.simulator.activity.uidynamic.ConfiguerListViewActivity;
import com.vellevel.simulator.activity.uidynamic.PublishConfigureActivity;
import com.vellevel.simulator.fragment.communityui.DynamicParamFragment;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.standin.HomeApi;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Share one of my device configurations with the community; the configurations tab shows it. */
@RunWith(RobolectricTestRunner.class)
public class ShareConfigTest extends Screens {

    /** A configuration the tuning screen saved for the user. */
    static JsonObject myConfig(JsonObject me, String name) {
        // Registers a C5 product so that the configuration refers to a productId TestServer knows.
        JsonObject wheel = HomeApi.addProduct(TestServer.get(), "C5", "Wheel base C5");
        JsonObject conf = new JsonObject();
        // customId is read from the account as a long, which ties the row to the signed-in user.
        conf.addProperty("customId", me.get("customId").getAsLong());
        conf.addProperty("confName", name);
        conf.add("productId", wheel.get("productId"));
        conf.addProperty("productName", "Wheel base C5");
        conf.addProperty("alias", "C5");
        conf.addProperty("gameName", "Assetto Corsa");
        conf.addProperty("version", 5);
        conf.addProperty("angle", 900);
        conf.addProperty("torque", 60);
        // insert is given confId as the key field, and its result is returned as the
        // configuration.
        return TestServer.get().db.insert("userEquipConf", "confId", conf);
    }

    @Test
    public void shareAConfiguration() {
        JsonObject me = TestServer.signIn();
        String myId = me.get("customId").getAsString();
        // The account id in the name keeps this row apart from configurations that earlier tests
        // left in TestServer.
        String name = "Spa wet " + myId;
        myConfig(me, name);
        Ui.grant(Manifest.permission.ACCESS_FINE_LOCATION);

        FragmentActivity main = Ui.community();
        // Publish menu entry 1 opens the configuration sharing screen.
        Activity share = QuestionTest.openFromPublishMenu(main, 1);
        assertEquals(PublishConfigureActivity.class, share.getClass());
        // a configuration must be chosen first
        Ui.tap(share.findViewById(R.id.tv_publish));
        // Publishing with no configuration chosen only shows this toast.
        assertEquals(UIUtils.getString(R.string.select_config), Ui.toast());

        // rl_item2 starts the configuration list screen, which Ui.started then builds from its
        // intent.
        Ui.tap(share.findViewById(R.id.rl_item2));
        Activity configs = Ui.started(share);
        assertEquals(ConfiguerListViewActivity.class, configs.getClass());
        RecyclerView mine = configs.findViewById(R.id.rlv_my_param);
        // Rows show a 1-based position before the name. Once the list request has answered, this
        // account's only configuration reads as "1. " followed by the name.
        TestServer.await(() -> Ui.texts(mine, R.id.tv_config_name).contains("1. " + name));
        // the filter drawer opens from its button; confirming it with nothing chosen lists all again
        Ui.tap(configs.findViewById(R.id.rl_param_screen));
        // Confirming the filter drawer with nothing chosen reloads the list, which must still
        // contain the configuration.
        Ui.tap(configs.findViewById(R.id.tv_ensure));
        TestServer.await(() -> Ui.texts(mine, R.id.tv_config_name).contains("1. " + name));
        // Choosing a row finishes the list screen at once and hands the name back to the sharing
        // screen.
        Ui.tap(Ui.row(mine, R.id.tv_config_name, "1. " + name).findViewById(R.id.tv_select_config));
        assertTrue(configs.isFinishing());
        assertEquals(name, ((TextView) share.findViewById(R.id.tv_select_config)).getText().toString());

        ((EditText) share.findViewById(R.id.edit_explain)).setText("For wet races");
        Ui.tap(share.findViewById(R.id.tv_publish));
        TestServer.await(share::isFinishing);
        assertEquals(UIUtils.getString(R.string.dynamic_publishing_success), Ui.toast());
        // The account is new, so exactly one confPublish record is expected; its configVo holds
        // what was shared.
        List<JsonObject> posted = TestServer.get().db.find("confPublish", p -> Db.eq(p, "userId", myId));
        assertEquals(1, posted.size());
        JsonObject conf = posted.get(0).getAsJsonObject("configVo");
        assertEquals(name, conf.get("confName").getAsString());
        assertEquals("For wet races", conf.get("explain").getAsString());
        // confJson is a JSON string of the configuration, so the torque of 60 set in myConfig must
        // appear in it as a key and value.
        assertTrue(conf.get("confJson").getAsString().contains("\"torque\":60"));

        // the configurations tab is brought up and shows it first
        Ui.idleFor(1000);
        RecyclerView feed = FeedsTest.list(Ui.fragment(main, DynamicParamFragment.class), R.id.rlv_param_view);
        // The empty check comes first because Ui.row would throw before the feed has loaded; after
        // that, the first row's title must show the name.
        TestServer.await(() -> !Ui.rows(feed).isEmpty()
                && Ui.texts(Ui.row(feed, 0).findViewById(R.id.rl_param_title), R.id.tv_config_type).get(0).equals(name));
    }
}
