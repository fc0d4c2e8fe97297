/*
 * Checks MerchantAdministratorActivity, which lists a shop's administrators from TestServer's
 * merchantAdmin table. An administrator is added by typing a mobile into a dialog and removed
 * through a confirmation dialog. The helpers open the screen and wait for its latest dialog to
 * close, read the rows, and drive the add dialog; because add does not wait, the tests await the
 * list or a toast after each action. Results are checked on both the rows and the table, which is
 * queried by merchantId as a String.
 */
package com.vellevel.simulator.merchant;

import static com.vellevel.simulator.merchant.Screens.open;
import static com.vellevel.simulator.merchant.Screens.rows;
import static com.vellevel.simulator.merchant.Screens.server;
import static com.vellevel.simulator.merchant.Screens.tap;
import static com.vellevel.simulator.merchant.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uimerchant.MerchantAdministratorActivity;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The shop's administrators, added by their phone number and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MerchantAdministratorTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * Opens the screen for the merchant and returns only once the newest dialog is no longer
     * showing, so callers read the rows after it is gone.
     */
    private static MerchantAdministratorActivity administrators(int merchantId) {
        MerchantAdministratorActivity screen = open(MerchantAdministratorActivity.class, new Intent().putExtra("merchantId", merchantId));
        TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    private static List<View> shown(MerchantAdministratorActivity screen) {
        return rows(screen.findViewById(R.id.rlv_add_administrator));
    }

    /**
     * Fills the add dialog's field directly and confirms; it returns right after the tap, so
     * callers await the list or the toast.
     */
    private static void add(MerchantAdministratorActivity screen, String mobile) {
        tap(screen, R.id.tv_right_view);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_text)).setText(mobile);
        tap(input.findViewById(R.id.tv_sure));
    }

    @Test
    public void addAndDeleteAnAdministrator() {
        JsonObject clerk = TestServer.signIn();
        JsonObject owner = TestServer.signIn();
        int merchantId = Screens.approvedMerchant(owner, "Fast Laps").get("merchantId").getAsInt();

        MerchantAdministratorActivity screen = administrators(merchantId);
        assertEquals(UIUtils.getString(R.string.seller_center_item4), text(screen, R.id.tv_title));
        assertTrue(shown(screen).isEmpty());
        add(screen, clerk.get("mobile").getAsString());
        TestServer.await(() -> shown(screen).size() == 1);
        assertEquals(UIUtils.getString(R.string.add_administrator_succeed), ShadowToast.getTextOfLatestToast());
        View row = shown(screen).get(0);
        assertEquals(clerk.get("mobile").getAsString(), text(row, R.id.tv_phone));
        assertEquals(clerk.get("nickname").getAsString(), text(row, R.id.tv_name));
        // Exactly one administrator row is stored for this merchant, and a second screen opened on
        // the merchant below loads that same administrator.
        assertEquals(1, server().db.find("merchantAdmin", a -> Db.eq(a, "merchantId", "" + merchantId)).size());

        // The list is the stand-in's: a new visit shows the administrator too.
        assertEquals(1, shown(administrators(merchantId)).size());

        // tv_detele opens a confirmation titled delete_administrator, and only its tv_sure
        // deletes.
        tap(row.findViewById(R.id.tv_detele));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // text takes a View, so the dialog's decor view is passed to find its title.
        assertEquals(UIUtils.getString(R.string.delete_administrator), text(confirm.getWindow().getDecorView(), R.id.tv_title));
        tap(confirm.findViewById(R.id.tv_sure));
        TestServer.await(() -> shown(screen).isEmpty());
        assertEquals(UIUtils.getString(R.string.delete_administrator_succeed), ShadowToast.getTextOfLatestToast());
        assertTrue(server().db.find("merchantAdmin", a -> Db.eq(a, "merchantId", "" + merchantId)).isEmpty());
    }

    @Test
    public void onlyAnAccountNotYetAdministratorIsAdded() {
        JsonObject clerk = TestServer.signIn();
        JsonObject owner = TestServer.signIn();
        int merchantId = Screens.approvedMerchant(owner, "Fast Laps").get("merchantId").getAsInt();
        MerchantAdministratorActivity screen = administrators(merchantId);

        add(screen, "13999999999");
        TestServer.await(() -> "Account does not exist".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(screen).isEmpty());

        add(screen, clerk.get("mobile").getAsString());
        TestServer.await(() -> shown(screen).size() == 1);
        add(screen, clerk.get("mobile").getAsString());
        TestServer.await(() -> "Already an administrator".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, shown(screen).size());
    }

    @Test
    public void aDeleteConfirmedAfterTheListChangedDeletesTheTappedAdministrator() {
        JsonObject first = TestServer.signIn();
        JsonObject second = TestServer.signIn();
        JsonObject third = TestServer.signIn();
        JsonObject owner = TestServer.signIn();
        int merchantId = Screens.approvedMerchant(owner, "Fast Laps").get("merchantId").getAsInt();
        MerchantAdministratorActivity screen = administrators(merchantId);
        // Adds the three accounts in turn; before is a new local on each pass so the await lambda
        // can capture it, and each add waits for the list to grow by one before the next starts.
        for (JsonObject clerk : new JsonObject[]{first, second, third}) {
            int before = shown(screen).size();
            add(screen, clerk.get("mobile").getAsString());
            TestServer.await(() -> shown(screen).size() == before + 1);
        }

        // The second is asked about; meanwhile the first is deleted (from another confirmation) and the list reloads.
        tap(shown(screen).get(1).findViewById(R.id.tv_detele));
        // The confirmation for the row at index 1, the second account, is opened and kept while
        // the first is deleted through its own confirmation.
        Dialog askSecond = ShadowDialog.getLatestDialog();
        tap(shown(screen).get(0).findViewById(R.id.tv_detele));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // After that reload the second account sits at index 0 and the third at index 1.
        TestServer.await(() -> shown(screen).size() == 2);
        // Confirming the kept dialog must delete the second account, the row that was tapped, not
        // whatever now sits at index 1; only the third then remains.
        tap(askSecond.findViewById(R.id.tv_sure));
        TestServer.await(() -> shown(screen).size() == 1);
        assertEquals(third.get("mobile").getAsString(), text(shown(screen).get(0), R.id.tv_phone));
    }
}
