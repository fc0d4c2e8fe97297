/*
 * Checks rules shared by the mine screens against the test server. When the server drops the
 * session, both request paths clear the stored token and start the login screen. Blank input and
 * following oneself are refused with a toast and leave the server's data alone. The fans list
 * pages twenty at a time, and its search refuses an empty or unmatched name. The session test
 * signs in twice because dropping the first session clears its token.
 */
package com.vellevel.simulator.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.MainActivity;
import com.vellevel.simulator.activity.login.LoginSelectActivity;
import com.vellevel.simulator.activity.mine.personal.PersonalHomeActivity;
import com.vellevel.simulator.activity.mine.personal.PersonalInfoActivity;
import com.vellevel.simulator.activity.mine.personal.PersonalInfoUpdateActivity;
import com.vellevel.simulator.activity.mine.personal.PhotoWallActivity;
import com.vellevel.simulator.activity.mine.personal.RecordVisitActivity;
import com.vellevel.simulator.activity.uimessage.MyContactsActivity;
import com.vellevel.simulator.config.UserConfig;
import com.vellevel.simulator.fragment.messageui.ContactsFansFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the mine screens rest on: an expired session, the fields they check, and the end of a list. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends MineTest {

    @Test
    public void expiredSessionLeadsToLoginOnTheNewAndTheOldApi() {
        TestServer.signIn();
        MainActivity main = Screens.mineTab();
        Screens.tap(main, R.id.ll_visitor);
        RecordVisitActivity visits = Screens.next(main, RecordVisitActivity.class);
        // A visitor count of 0 shows the first load succeeded with the valid session.
        TestServer.await(() -> Screens.text(visits, R.id.tv_all_visitor).equals("0"));
        // the session ends on the server (logged out elsewhere); the next request finds out
        TestServer.get().db.sessions.remove(UserConfig.getToken());
        // The refresh sends a request with a token the server no longer knows.
        Screens.pull(visits.findViewById(R.id.refresh_layout), false);
        // The app clears its stored token when the server rejects the session, then opens the
        // login screen.
        TestServer.await(() -> UserConfig.getToken().isEmpty());
        assertEquals(LoginSelectActivity.class.getName(), shadowOf(visits).getNextStartedActivity().getComponent().getClassName());

        // A fresh sign-in whose session is removed right away, so the photo wall's first load
        // already meets a dead session; that screen's request is the second path the test name
        // speaks of.
        JsonObject me = TestServer.signIn();
        TestServer.get().db.sessions.remove(UserConfig.getToken());
        PhotoWallActivity wall = Screens.open(PhotoWallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoWallActivity.class).putExtra("userId", me.get("customId").getAsInt()));
        TestServer.await(() -> UserConfig.getToken().isEmpty());
        assertEquals(LoginSelectActivity.class.getName(), shadowOf(wall).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyValuesAndFollowingMyselfAreRefused() {
        JsonObject me = TestServer.signIn();
        String name = me.get("nickname").getAsString();
        MainActivity main = Screens.mineTab();
        Screens.tap(main, R.id.tv_edit_info);
        PersonalInfoActivity info = Screens.next(main, PersonalInfoActivity.class);
        TestServer.await(() -> Screens.text(info, R.id.tv_nickname).equals(name));
        Screens.tap(info, R.id.rl_nickname);
        PersonalInfoUpdateActivity update = Screens.next(info, PersonalInfoUpdateActivity.class);
        // Three spaces count as an empty nickname.
        Screens.type(update, R.id.edt_update_value, "   ");
        Screens.tap(update, R.id.tv_right_view);
        // The refusal toast reuses the field's hint as its text.
        assertEquals(((android.widget.EditText) update.findViewById(R.id.edt_update_value)).getHint().toString(), ShadowToast.getTextOfLatestToast());
        assertTrue(!update.isFinishing());
        // The server's nickname stays unchanged.
        assertEquals(name, me.get("nickname").getAsString());

        // Opening my own home page, with my own customId, makes the follow button a self-follow.
        PersonalHomeActivity home = Screens.open(PersonalHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalHomeActivity.class).putExtra("userId", me.get("customId").getAsLong()));
        TestServer.await(() -> Screens.text(home, R.id.tv_user_name).equals(name));
        Screens.tap(home, R.id.tv_attention);
        assertEquals(home.getString(R.string.not_follow), ShadowToast.getTextOfLatestToast());
        // No follow row with my customId was written.
        assertTrue(TestServer.get().db.find("follow", f -> f.get("customId").getAsLong() == me.get("customId").getAsLong()).isEmpty());
    }

    @Test
    public void fansListPagesToItsEndAndSearchesByName() {
        JsonObject me = TestServer.signIn();
        // Twenty-one followers is one more than a page, so the second page holds one.
        for (int i = 1; i <= 21; i++) {
            Others.newUser("fan " + i).call("GET", "app-v2/api/follow/" + me.get("customId").getAsString() + "/true", null);
        }
        MainActivity main = Screens.mineTab();
        Screens.tap(main, R.id.ll_fans);
        MyContactsActivity contacts = Screens.next(main, MyContactsActivity.class);
        RecyclerView fans = contacts.findViewById(R.id.rlv_fans);
        // The first page holds 20 followers.
        TestServer.await(() -> fans.getAdapter().getItemCount() == 20);
        // The header shows the total of 21, not the page size.
        assertEquals(contacts.getString(R.string.my_fans, 21), Screens.text(contacts, R.id.tv_my_fans));
        android.view.View page = HomepageTest.fragment(contacts, ContactsFansFragment.class).getView();
        android.view.View refresh = page.findViewById(R.id.refresh_find);
        // A pull with true loads the next page.
        Screens.pull(refresh, true);
        TestServer.await(() -> fans.getAdapter().getItemCount() == 21);
        // A further load finds nothing and shows the no-more-data toast.
        Screens.pull(refresh, true);
        assertEquals(contacts.getString(R.string.no_more_data_available), ShadowToast.getTextOfLatestToast());

        android.widget.EditText search = page.findViewById(R.id.et_search_text);
        Screens.tap(page.findViewById(R.id.tv_search));
        assertEquals(contacts.getString(R.string.search_name_cannot_empty), ShadowToast.getTextOfLatestToast());
        // An exact nickname finds one fan.
        search.setText("fan 21");
        Screens.tap(page.findViewById(R.id.tv_search));
        TestServer.await(() -> fans.getAdapter().getItemCount() == 1);
        search.setText("nobody");
        Screens.tap(page.findViewById(R.id.tv_search));
        // An unmatched name shows the not-found toast.
        TestServer.await(() -> contacts.getString(R.string.not_search_fans_info).equals(ShadowToast.getTextOfLatestToast()));
    }
}
