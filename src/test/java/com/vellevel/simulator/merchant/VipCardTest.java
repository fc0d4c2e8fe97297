/*
 * Drives the shop's membership-card screens end to end against the test server: the card list
 * opened for one merchant, the edit screen reached from the list's add and edit buttons, and the
 * merchantCard rows that saves leave in the server database. One test adds, edits and deletes a
 * card, checking each step both on screen and in the stored row. The other test fills the edit
 * screen one field at a time and reads the toast each refused save shows. Screens are opened and
 * followed through the Screens helpers, and every test ends by closing them all.
 */
package com.vellevel.simulator.merchant;

import static com.vellevel.simulator.merchant.Screens.follow;
import static com.vellevel.simulator.merchant.Screens.open;
import static com.vellevel.simulator.merchant.Screens.rows;
import static com.vellevel.simulator.merchant.Screens.server;
import static com.vellevel.simulator.merchant.Screens.tap;
import static com.vellevel.simulator.merchant.Screens.text;
import static com.vellevel.simulator.merchant.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uimerchant.uishops.ShopsVIPCardEditActivity;
import com.vellevel.simulator.activity.uimerchant.uishops.ShopsVipCardListActivity;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The kinds of membership card a shop sells. */
@RunWith(RobolectricTestRunner.class)
public class VipCardTest {

    /**
     * Runs after each test so that activities opened through Screens do not carry over into the
     * next test.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** A pricing plan of the shop, as its pricing screens save it. */
    static JsonObject pricingPlan(JsonObject merchant, String title) {
        // The plan carries the merchant's id, a title under equExplain and an empty list of time
        // slots. The edit screen shows that title as the plan's row title, as the first test
        // checks.
        JsonObject plan = new JsonObject();
        plan.add("merchantId", merchant.get("merchantId"));
        plan.addProperty("equExplain", title);
        plan.add("merchantPricingTimeVOList", new JsonArray());
        // The returned object is later read for its pricingId, the key name passed to insert, and
        // matched against the card's stored pricingIds.
        return server().db.insert("merchantPricing", "pricingId", plan);
    }

    /**
     * Reads the card list's RecyclerView rows again on every call, so waits and checks always see
     * the current rows.
     */
    private static List<View> cards(ShopsVipCardListActivity screen) {
        return rows(screen.findViewById(R.id.rlv_vip_card));
    }

    @Test
    public void addEditAndDeleteACardType() {
        // Sets up a signed-in user with an approved shop and one pricing plan; that plan is what
        // the new card's project list must offer.
        JsonObject user = TestServer.signIn();
        JsonObject merchant = Screens.approvedMerchant(user, "Fast Laps");
        JsonObject plan = pricingPlan(merchant, "Weekday racing");
        int merchantId = merchant.get("merchantId").getAsInt();

        // The list is opened with only the merchant's id. With no cards yet, the no-data view must
        // show before anything is tapped.
        ShopsVipCardListActivity list = open(ShopsVipCardListActivity.class, new Intent().putExtra("merchantId", merchantId));
        TestServer.await(() -> list.findViewById(R.id.ll_no_data_view).getVisibility() == View.VISIBLE);

        // tv_right_view is the add button on the list and the save button on the edit screen.
        tap(list, R.id.tv_right_view);
        ShopsVIPCardEditActivity card = follow(list, ShopsVIPCardEditActivity.class);
        // A new card starts as the first kind, vip_card1.
        assertEquals(UIUtils.getString(R.string.vip_card1), text(card, R.id.tv_card_type));
        TestServer.await(() -> rows(card.findViewById(R.id.rlv_select_project)).size() == 1);
        assertEquals("Weekday racing", text(rows(card.findViewById(R.id.rlv_select_project)).get(0), R.id.tv_title));
        type(card, R.id.edt_card_name, "Ten races");
        type(card, R.id.edt_card_explain, "Ten races of an hour");
        // Selects every listed plan. With a single plan, the saved pricingIds must equal that
        // plan's one id.
        tap(card, R.id.ll_select_items_all);
        type(card, R.id.edt_use_duration, "60");
        type(card, R.id.edt_use_count, "10");
        type(card, R.id.edt_time_month, "3");
        type(card, R.id.edt_price, "199");
        tap(card, R.id.tv_right_view);
        // The edit screen finishes after a successful save, and the list then shows the new row.
        TestServer.await(card::isFinishing);
        assertEquals(UIUtils.getString(R.string.add_vip_card_succeed), ShadowToast.getTextOfLatestToast());
        TestServer.await(() -> cards(list).size() == 1);
        View row = cards(list).get(0);
        assertEquals("Ten races", text(row, R.id.tv_card_name));
        // The price 199 is shown after the currency sign as a double with one decimal, ¥199.0.
        assertEquals("¥199.0", text(row, R.id.tv_card_price));
        assertEquals(list.getString(R.string.expiry_date_month, "3"), text(row, R.id.tv_valid_itme));
        // The stored card is looked up by comparing merchantId as a string, which is why the id is
        // concatenated onto an empty string.
        JsonObject saved = server().db.first("merchantCard", c -> Db.eq(c, "merchantId", "" + merchantId));
        assertEquals(plan.get("pricingId").getAsString(), saved.get("pricingIds").getAsString());
        assertEquals(10, saved.get("useNum").getAsInt());
        // dayType "1" is what the form stores when the use-date choice is left as it starts.
        assertEquals("1", saved.get("dayType").getAsString());

        // Edit: the form comes filled; a new price, and off sale.
        tap(row.findViewById(R.id.tv_edit_card));
        // The row's edit button opens the same edit screen, filled from the stored card; the use
        // count of 10 comes back as the text "10".
        ShopsVIPCardEditActivity edit = follow(list, ShopsVIPCardEditActivity.class);
        assertEquals("10", text(edit, R.id.edt_use_count));
        TestServer.await(() -> rows(edit.findViewById(R.id.rlv_select_project)).size() == 1);
        type(edit, R.id.edt_price, "299");
        // check_rb_2 is the off-sale choice and is stored as status "2".
        tap(edit, R.id.check_rb_2);
        tap(edit, R.id.tv_right_view);
        TestServer.await(edit::isFinishing);
        assertEquals(UIUtils.getString(R.string.update_vip_card_succeed), ShadowToast.getTextOfLatestToast());
        // The new price in the list row shows that the list has reloaded after the update; ¥299.0
        // follows the same format as ¥199.0.
        TestServer.await(() -> "¥299.0".equals(text(cards(list).get(0), R.id.tv_card_price)));
        assertEquals("2", saved.get("status").getAsString());
        // Editing keeps the plan selection, so pricingIds is unchanged.
        assertEquals(plan.get("pricingId").getAsString(), saved.get("pricingIds").getAsString());

        // Deleting from the row empties both the list and the merchant's stored cards.
        tap(cards(list).get(0).findViewById(R.id.tv_delete_card));
        TestServer.await(() -> cards(list).isEmpty());
        assertTrue(server().db.find("merchantCard", c -> Db.eq(c, "merchantId", "" + merchantId)).isEmpty());
    }

    /**
     * Taps save and expects the given toast. It is used only for saves the form refuses, so the
     * screen stays open for the next field to be filled.
     */
    private static void save(ShopsVIPCardEditActivity card, int toast) {
        tap(card, R.id.tv_right_view);
        assertEquals(UIUtils.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCardTypeIsSavedOnlyWhenComplete() {
        JsonObject user = TestServer.signIn();
        JsonObject merchant = Screens.approvedMerchant(user, "Fast Laps");
        int merchantId = merchant.get("merchantId").getAsInt();
        // Opens the edit screen directly for a new card, without going through the list.
        ShopsVIPCardEditActivity card = open(ShopsVIPCardEditActivity.class,
                new Intent().putExtra("merchantId", merchantId).putExtra("pageType", 1));

        // Each save is refused by the first field still missing, in this order: name, explanation,
        // use duration, use count, use date, validity months, price.
        save(card, R.string.name_empty);
        type(card, R.id.edt_card_name, "Ten races");
        save(card, R.string.vip_explain_60);
        type(card, R.id.edt_card_explain, "Ten races of an hour");
        save(card, R.string.input_duration);
        type(card, R.id.edt_use_duration, "60");
        // A count of 0 is refused with the same input_degree toast as a missing count.
        type(card, R.id.edt_use_count, "0");
        save(card, R.string.input_degree);
        type(card, R.id.edt_use_count, "10");
        // ll_time_type1 starts selected. One tap clears it, so no use date is chosen; the second
        // tap selects it again.
        tap(card, R.id.ll_time_type1);
        save(card, R.string.please_select_use_date);
        tap(card, R.id.ll_time_type1);
        save(card, R.string.input_validity);
        type(card, R.id.edt_time_month, "3");
        // A price of 0.001 is still refused with input_price.
        type(card, R.id.edt_price, "0.001");
        save(card, R.string.input_price);

        // A discount card: the discount for the chosen days must be above 0 and at most 10.
        tap(card, R.id.iv_select_card_name);
        // The card kinds appear in a popup window, read here as the application's latest popup.
        // Its fourth row, index 3, is vip_card4.
        PopupWindow kinds = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(rows(kinds.getContentView().findViewById(R.id.rlv_player_more)).get(3));
        assertEquals(UIUtils.getString(R.string.vip_card4), text(card, R.id.tv_card_type));
        // A discount card hides the duration and count block and shows the discount field instead.
        assertEquals(View.GONE, card.findViewById(R.id.ll_vip_type1).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.rl_discount_view).getVisibility());
        type(card, R.id.edt_card_name, "Members' discount");
        type(card, R.id.edt_card_explain, "Races at a discount");
        type(card, R.id.edt_time_month, "12");
        type(card, R.id.edt_price, "99");
        // With every other field set, the empty discount is the only refusal left.
        save(card, R.string.input_discount);
        type(card, R.id.edt_discount, "12");
        // A discount of 12 is above the limit of 10, so discount_error shows and no row is
        // written, as the next line checks.
        save(card, R.string.discount_error);
        assertTrue(server().db.find("merchantCard", c -> Db.eq(c, "merchantId", "" + merchantId)).isEmpty());
        // A discount of 8.5 is within the allowed range, so this save goes through.
        type(card, R.id.edt_discount, "8.5");
        tap(card, R.id.tv_right_view);
        TestServer.await(card::isFinishing);
        JsonObject saved = server().db.first("merchantCard", c -> Db.eq(c, "merchantId", "" + merchantId));
        assertEquals(4, saved.get("cardType").getAsInt());
        assertEquals(8.5, saved.get("discount").getAsDouble(), 0);
        // No holiday discount was typed, so it is stored as 0.
        assertEquals(0, saved.get("holidayDiscount").getAsDouble(), 0);
    }
}
