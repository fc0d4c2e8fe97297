/*
 * Walks a merchant user through creating a group from the player tab, then checks the imGroup row
 * the test server stores and the group's member list on the IM side. atSpa must run before the
 * main screen opens: it grants location and camera permissions, sets a GPS fix and recreates the
 * location helper. The group's face comes from the picture album, its category from a separate
 * picker screen, and its address from geocoding under the SpaGeocoder shadow named in @Config.
 */
package com.vellevel.simulator.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.Album;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uimessage.IMGroupClassifyActivity;
import com.vellevel.simulator.activity.uimessage.IMNewGroupActivity;
import com.vellevel.simulator.fragment.PlayerFragment;
import com.vellevel.simulator.standin.MessageApi;
import com.vellevel.simulator.standin.StandInServer;
import com.vellevel.simulator.utils.LocationUtils;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

/** A merchant user creates a group: face, name, category, introduction and the place where the phone is. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SpaGeocoder.class)
public class CreateGroupTest {

    /** The phone is at Spa (GPS), and the app's location helper, a process-wide singleton, is started afresh. */
    static void atSpa() throws ReflectiveOperationException {
        // Permissions are granted before the helper is recreated below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location spa = new Location(LocationManager.GPS_PROVIDER);
        spa.setLatitude(50.44);
        spa.setLongitude(5.97);
        // Sets a GPS fix at latitude 50.44, the value the stored group's latitude is later checked
        // against.
        shadowOf(manager).simulateLocation(spa);
        // uniqueInstance is cleared by reflection so that getInstance builds a new helper in this
        // test, rather than reusing one left in the process by an earlier test.
        Field single = LocationUtils.class.getDeclaredField("uniqueInstance");
        single.setAccessible(true);
        single.set(null, null);
        LocationUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void merchantCreatesAGroupThatTheImServiceKnows() throws Exception {
        StandInServer server = TestServer.get();
        JsonObject me = TestServer.signIn();
        // userType "2" is set on the signed-in user's object before the main screen opens.
        me.addProperty("userType", "2");
        // The category must exist on the server before the picker loads its list.
        int endurance = MessageApi.addGroupType(server, "Endurance").get("typeId").getAsInt();
        atSpa();
        Album.install();
        Activity main = Im.main();
        main.findViewById(R.id.tv_tab_player).performClick();
        RecyclerView menu = Im.fragment(main, PlayerFragment.class).getView().findViewById(R.id.rlv_menu_view);
        // Row 3 of the player tab's menu opens the groups screen, whose right-hand button leads to
        // group creation.
        Im.row(menu, 3).performClick();
        Activity groups = TestServer.follow(main);
        Im.tap(groups, R.id.tv_right_view);
        Activity create = TestServer.follow(groups);
        assertEquals(IMNewGroupActivity.class, create.getClass());

        Im.tap(create, R.id.iv_head);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.low_pop_photo_album).performClick();
        Album.pickFirst(Im::tap);
        ((EditText) create.findViewById(R.id.edt_group_name)).setText("Stavelot endurance");
        ((EditText) create.findViewById(R.id.tv_group_info)).setText("Laps and setups");
        Im.tap(create, R.id.select_classify);
        // The picker's intent is taken from the create screen and the picker is run by hand.
        // Choosing a row and then destroying the picker leaves Endurance shown on the create
        // screen.
        Intent pick = shadowOf(create).getNextStartedActivity();
        ActivityController<IMGroupClassifyActivity> classify = Robolectric.buildActivity(IMGroupClassifyActivity.class, pick).setup();
        RecyclerView types = classify.get().findViewById(R.id.rlv_group_type);
        TestServer.await(() -> Im.find(types, R.id.tv_group_classify, "Endurance") >= 0);
        Im.row(types, Im.find(types, R.id.tv_group_classify, "Endurance")).performClick();
        classify.pause().stop().destroy();
        assertEquals("Endurance", Im.text(create.getWindow().getDecorView(), R.id.tv_group_classify));

        Im.tap(create, R.id.tv_sure);
        TestServer.await(create::isFinishing);
        assertEquals(UIUtils.getString(R.string.create_group_succeed), ShadowToast.getTextOfLatestToast());
        JsonObject group = server.db.first("imGroup", g -> g.get("groupName").getAsString().equals("Stavelot endurance"));
        assertEquals(endurance, group.get("typeId").getAsInt());
        assertEquals("Endurance", group.get("groupLabel").getAsString());
        // The latitude is stored as text; 50.44 is the fix set in atSpa.
        assertEquals("50.44", group.get("latitude").getAsString());
        assertTrue(group.get("groupAddr").getAsString().contains("Route du Circuit 55"));
        // The face has been uploaded, so its URL begins with the server's cos/ address.
        assertTrue(group.get("groupImg").getAsString().startsWith(server.url("cos/")));
        // Right after creation, the creator is the group's only member.
        assertEquals(Collections.singletonList(me.get("userNum").getAsString()), Im.members(group.get("groupNum").getAsString()));
    }
}
