package com.vellevel.simulator.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.mine.personal.PersonalHomeActivity;
import com.vellevel.simulator.activity.mine.personal.RecordVisitActivity;
import com.vellevel.simulator.activity.uimessage.MyContactsActivity;
import com.vellevel.simulator.network.dynamic.ParamCommunityRequest;
import com.vellevel.simulator.standin.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** The people around me: whom I follow, who follows me, who visited, and another user's home page. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    @Test
    public void unfollowFromMyListAndFollowBackAFanThenOpenTheirHome() {
        JsonObject me = TestServer.signIn();
        long id = me.get("customId").getAsLong();
        Others fan = Others.newUser("fan");
        Others idol = Others.newUser("idol");
        fan.call("GET", "app-v2/api/follow/" + id + "/true", null);
        ParamCommunityRequest.getUserFollow(idol.id(), 0);
        Db db = TestServer.get().db;
        TestServer.await(() -> follows(db, id, idol.id()));
        MainActivity main = Screens.mineTab();
        assertEquals("1", Screens.text(main, R.id.tv_attention_num));

        Screens.tap(main, R.id.ll_attention);
        Activity contacts = TestServer.follow(main);
        assertEquals(MyContactsActivity.class, contacts.getClass());
        RecyclerView list = contacts.findViewById(R.id.rlv_follow);
        TestServer.await(() -> Screens.rows(list).size() == 1);
        assertEquals("idol", Screens.text(Screens.rows(list).get(0), R.id.tv_user_name));
        assertEquals(main.getString(R.string.followed), Screens.text(Screens.rows(list).get(0), R.id.tv_follow_state));
        Screens.tap(Screens.rows(list).get(0).findViewById(R.id.tv_follow_state));
        Screens.tap(Screens.dialog().findViewById(R.id.tv_sure));
        TestServer.await(() -> Screens.rows(list).isEmpty());
        assertEquals(main.getString(R.string.cancel_attention), ShadowToast.getTextOfLatestToast());
        assertFalse(follows(db, id, idol.id()));

        Screens.tap(Screens.rows(contacts.findViewById(R.id.rlv_tabtitle_view)).get(1));
        RecyclerView fans = contacts.findViewById(R.id.rlv_fans);
        TestServer.await(() -> Screens.rows(fans).size() == 1);
        View row = Screens.rows(fans).get(0);
        assertEquals("fan", Screens.text(row, R.id.tv_user_name));
        assertEquals(main.getString(R.string.backturn), Screens.text(row, R.id.tv_follow_state));
        Screens.tap(row.findViewById(R.id.tv_follow_state));
        TestServer.await(() -> Screens.text(Screens.rows(fans).get(0), R.id.tv_follow_state).equals(main.getString(R.string.follow_each_other)));
        assertTrue(follows(db, id, fan.id()));

        // The fan's home page shows that I follow them; its button unfollows.
        Screens.tap(Screens.rows(fans).get(0).findViewById(R.id.iv_icon));
        Activity home = TestServer.follow(contacts);
        assertEquals(PersonalHomeActivity.class, home.getClass());
        TestServer.await(() -> Screens.text(home, R.id.tv_user_name).equals("fan"));
        assertEquals(main.getString(R.string.followed), Screens.text(home, R.id.tv_attention));
        assertEquals("1", Screens.text(home, R.id.tv_attention_num));
        assertEquals("1", Screens.text(home, R.id.tv_visitor_num));
        Screens.tap(home, R.id.tv_attention);
        TestServer.await(() -> Screens.text(home, R.id.tv_attention).equals(main.getString(R.string.attention)));
        assertFalse(follows(db, id, fan.id()));
    }

    private static boolean follows(Db db, long who, long whom) {
        return !db.find("follow", f -> f.get("customId").getAsLong() == who && f.get("followId").getAsLong() == whom).isEmpty();
    }

    @Test
    public void visitorsAreGroupedByDayAndCanBeFollowed() {
        JsonObject me = TestServer.signIn();
        long id = me.get("customId").getAsLong();
        Others visitor = Others.newUser("visitor");
        visitor.call("GET", "app-v2/api/custom/my/" + id, null);
        visitor.call("GET", "app-v2/api/custom/my/" + id, null);
        MainActivity main = Screens.mineTab();
        assertEquals("1", Screens.text(main, R.id.tv_visitor_num));
        Screens.tap(main, R.id.ll_visitor);
        Activity visits = TestServer.follow(main);
        assertEquals(RecordVisitActivity.class, visits.getClass());
        TestServer.await(() -> Screens.text(visits, R.id.tv_all_visitor).equals("1"));
        assertEquals("1", Screens.text(visits, R.id.tv_todays_visitor));
        View today = Screens.rows(visits.findViewById(R.id.rl_record_visit)).get(0);
        assertEquals(main.getString(R.string.today), Screens.text(today, R.id.tv_title));
        View row = Screens.rows(today.findViewById(R.id.rlv_visitor_comment)).get(0);
        assertEquals("visitor", Screens.text(row, R.id.tv_user_name));
        assertEquals(main.getString(R.string.attention), Screens.text(row, R.id.tv_follow_state));
        Screens.tap(row.findViewById(R.id.tv_follow_state));
        TestServer.await(() -> main.getString(R.string.attention_succeed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(follows(TestServer.get().db, id, visitor.id()));
    }
}
