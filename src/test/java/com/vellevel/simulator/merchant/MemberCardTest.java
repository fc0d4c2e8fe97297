/*
 * Drives the merchant's member-card screens under Robolectric against TestServer, whose db is
 * seeded directly and read back to check what the screens sent. Each test signs in fresh accounts
 * and makes one of them an approved merchant. It then opens ShopsVIPUserManageActivity or
 * ShopsUserVipCardActivity with the merchant id as an Intent extra, and follow picks up the screen
 * that a tap started. Cards come from tenRaces and are given and used through dialogs. After each
 * step the card's state field is checked: 1 while usable and 5 once stopped. The After hook calls
 * Screens.closeAll after every test.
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.home.QrCodeActivity;
import com.vellevel.simulator.activity.uimerchant.uishops.ShopsUserVipCardActivity;
import com.vellevel.simulator.activity.uimerchant.uishops.ShopsUserVipCardDetailsActivity;
import com.vellevel.simulator.activity.uimerchant.uishops.ShopsVIPUserManageActivity;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A customer's membership cards: find the customer, give a card, use it, stop and start it, its uses. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardTest {

    /**
     * JUnit runs this after each test, passed or failed, so Screens.closeAll is called even when
     * an assertion has thrown.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** A card type of ten one-hour races for three months, as the card type screen saves it. */
    static JsonObject tenRaces(JsonObject merchant) {
        // Builds the card type field by field and inserts it into the merchantCard table keyed by
        // mcId, returning what insert gives back; useNum 10 and useTime 60 make the ten one-hour
        // races, haveMonth 3 the validity, while pricingIds, haveStartTime and haveEndTime stay
        // empty strings.
        JsonObject card = new JsonObject();
        // Copies the merchant's id element as it is, so the card holds the id in the same JSON
        // form as the merchant record.
        card.add("merchantId", merchant.get("merchantId"));
        card.addProperty("cardName", "Ten races");
        card.addProperty("cardExplain", "Ten races of an hour");
        card.addProperty("cardType", 1);
        card.addProperty("pricingIds", "");
        card.addProperty("useNum", 10);
        card.addProperty("useTime", 60);
        card.addProperty("balancePrice", 0);
        card.addProperty("haveMonth", 3);
        card.addProperty("haveStartTime", "");
        card.addProperty("haveEndTime", "");
        card.addProperty("dayType", "3");
        card.addProperty("discount", 0);
        card.addProperty("holidayDiscount", 0);
        card.addProperty("cardPrice", 199.0);
        card.addProperty("status", "1");
        return server().db.insert("merchantCard", "mcId", card);
    }

    /**
     * Each call reads the rows anew, which is why the await lambdas call members again instead of
     * keeping an earlier list.
     */
    private static List<View> members(ShopsVIPUserManageActivity screen) {
        return rows(screen.findViewById(R.id.rlv_vip_card));
    }

    /**
     * Only the still-valid cards; stopped ones move to rlv_unvalid_card, which the first test
     * reads directly.
     */
    private static List<View> valid(ShopsUserVipCardActivity screen) {
        return rows(screen.findViewById(R.id.rlv_valid_card));
    }

    /** Taps "give a card" and waits for the list of the shop's cards to give. */
    private static Dialog giveDialog(ShopsUserVipCardActivity cards) {
        tap(cards, R.id.tv_presented);
        // The await holds until the newest dialog contains the card list, and that same dialog is
        // returned so taps on its rows and on tv_sure reach it.
        TestServer.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rlv_vip_card) != null);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * One walk-in, one customer and one owner sign in; the customer is found by mobile, given a
     * card, uses two races, has the card stopped and started, and last the walk-in is found by
     * scanning a code.
     */
    @Test
    public void giveUseStopAndStartACustomersCard() {
        JsonObject walkIn = TestServer.signIn();
        JsonObject customer = TestServer.signIn();
        JsonObject owner = TestServer.signIn();
        JsonObject merchant = Screens.approvedMerchant(owner, "Fast Laps");
        int merchantId = merchant.get("merchantId").getAsInt();
        tenRaces(merchant);

        ShopsVIPUserManageActivity users = open(ShopsVIPUserManageActivity.class, new Intent().putExtra("merchantId", merchantId));
        // No card has been given yet, so the count line reads zero customers.
        assertEquals(users.getString(R.string.vipuser_count, 0), text(users, R.id.tv_vip_count));
        // Searching by the customer's full mobile finds that one account although it holds no card
        // of this shop yet.
        type(users, R.id.et_search_text, customer.get("mobile").getAsString());
        tap(users, R.id.tv_search);
        TestServer.await(() -> members(users).size() == 1);
        assertEquals(customer.get("nickname").getAsString(), text(members(users).get(0), R.id.tv_user_name));

        tap(members(users).get(0));
        ShopsUserVipCardActivity cards = follow(users, ShopsUserVipCardActivity.class);
        assertEquals(customer.get("nickname").getAsString(), text(cards, R.id.tv_title));
        String mobile = customer.get("mobile").getAsString();
        // The phone line keeps the first five and the last four characters around four stars: an
        // eleven-digit 12345678901 gives 12345 + **** + 8901.
        assertEquals(cards.getString(R.string.vip_user_phone, mobile.substring(0, 5) + "****" + mobile.substring(7)),
                text(cards, R.id.tv_user_phone));
        // The empty view showing means the customer's card list has loaded with no cards.
        TestServer.await(() -> cards.findViewById(R.id.ll_no_data_view).getVisibility() == View.VISIBLE);

        // Give one card of the shop's ten races.
        Dialog give = giveDialog(cards);
        // One tap on iv_add_number of the only row asks for one card of that type before
        // confirming.
        tap(rows(give.findViewById(R.id.rlv_vip_card)).get(0).findViewById(R.id.iv_add_number));
        tap(give.findViewById(R.id.tv_sure));
        TestServer.await(() -> valid(cards).size() == 1);
        // tv_item0 counts the valid cards, now one.
        assertEquals(cards.getString(R.string.vip_card_state1, "1"), text(cards, R.id.tv_item0));
        // Usable uses over total uses: nothing used yet, so 10/10.
        assertEquals("10/10" + cards.getString(R.string.card_next1), text(valid(cards).get(0), R.id.tv_card_count));
        // The given card is found by customId compared as a String, and is read again after later
        // taps; state 1 marks it usable.
        JsonObject given = server().db.first("customCard", c -> Db.eq(c, "customId", customer.get("customId").getAsString()));
        assertEquals(1, given.get("state").getAsInt());

        // Use two races of it.
        tap(valid(cards).get(0).findViewById(R.id.tv_card_price));
        // Tapping the card's price opens the use dialog, the newest dialog right after the tap.
        Dialog use = ShadowDialog.getLatestDialog();
        // One tap on iv_add makes the count two, as the details below record a use of 2, so the
        // dialog starts at one; 10 minus 2 leaves 8/10.
        tap(use.findViewById(R.id.iv_add));
        tap(use.findViewById(R.id.tv_sure));
        TestServer.await(() -> ("8/10" + cards.getString(R.string.card_next1)).equals(text(valid(cards).get(0), R.id.tv_card_count)));

        // Its details show the use; stopping it moves it to the cards no longer valid, starting it brings it back.
        tap(valid(cards).get(0).findViewById(R.id.rl_check_details));
        // The details screen's use record has one row, holding both races of that single use.
        ShopsUserVipCardDetailsActivity details = follow(cards, ShopsUserVipCardDetailsActivity.class);
        TestServer.await(() -> rows(details.findViewById(R.id.rlv_card_use_record)).size() == 1);
        assertEquals("2", text(rows(details.findViewById(R.id.rlv_card_use_record)).get(0), R.id.tv_use_count));
        // tv_card_price doubles as the stop and start button: it reads vipcard_disable while the
        // card is usable and vipcard_undisable once stopped.
        TestServer.await(() -> UIUtils.getString(R.string.vipcard_disable).equals(text(details, R.id.tv_card_price)));
        tap(details, R.id.tv_card_price);
        TestServer.await(() -> UIUtils.getString(R.string.vipcard_undisable).equals(text(details, R.id.tv_card_price)));
        // The stop has set the card's state to 5.
        assertEquals(5, given.get("state").getAsInt());
        // The customer's card screen behind the details updates: the stopped card leaves the valid
        // list and becomes the one row of the no-longer-valid list.
        TestServer.await(() -> valid(cards).isEmpty() && rows(cards.findViewById(R.id.rlv_unvalid_card)).size() == 1);
        tap(details, R.id.tv_card_price);
        TestServer.await(() -> valid(cards).size() == 1);
        // Starting it again puts the card back in the valid list and sets state back to 1.
        assertEquals(1, given.get("state").getAsInt());

        // A new customer shows the code of the user's card; scanned, it finds that customer.
        Screens.grant(Manifest.permission.CAMERA);
        // Camera permission is granted first so the scan button can start the scanner.
        ShopsVIPUserManageActivity scan = open(ShopsVIPUserManageActivity.class, new Intent().putExtra("merchantId", merchantId));
        // A fresh screen lists the shop's card holders, here only the customer just given a card.
        TestServer.await(() -> members(scan).size() == 1);
        tap(scan, R.id.iv_right_view);
        // Robolectric records the scanner intent instead of running QrCodeActivity, and
        // receiveResult hands back the walk-in's userNum as SCAN_RESULT.
        ShadowActivity.IntentForResult scanner = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(QrCodeActivity.class.getName(), scanner.intent.getComponent().getClassName());
        shadowOf(scan).receiveResult(scanner.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", walkIn.get("userNum").getAsString()));
        // The scan replaces the list with the walk-in, found without any card, so the count stays
        // one.
        TestServer.await(() -> walkIn.get("nickname").getAsString().equals(text(members(scan).get(0), R.id.tv_user_name)));
        assertEquals(1, members(scan).size());
    }

    /**
     * Each refused action leaves the list, the stored cards or the remaining uses as they were.
     */
    @Test
    public void whatCannotBeDoneIsRefused() {
        JsonObject customer = TestServer.signIn();
        JsonObject owner = TestServer.signIn();
        JsonObject merchant = Screens.approvedMerchant(owner, "Fast Laps");
        int merchantId = merchant.get("merchantId").getAsInt();

        // Nobody has that phone number.
        ShopsVIPUserManageActivity users = open(ShopsVIPUserManageActivity.class, new Intent().putExtra("merchantId", merchantId));
        // No signed-in account has this eleven-digit number, so the search toasts instead of
        // listing anyone.
        type(users, R.id.et_search_text, "13999999999");
        tap(users, R.id.tv_search);
        TestServer.await(() -> "User not found".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(members(users).isEmpty());

        // A shop without card types has none to give.
        Intent customerCards = new Intent().putExtra("merchantId", merchantId)
                .putExtra("customId", customer.get("customId").getAsInt()).putExtra("userName", "Lucy").putExtra("mobile", "1380****0001");
        // The card screen is opened directly with the extras the customer list would pass.
        ShopsUserVipCardActivity cards = open(ShopsUserVipCardActivity.class, customerCards);
        tap(cards, R.id.tv_presented);
        // The shop has no merchantCard yet, so tapping give only toasts not_vipcard.
        TestServer.await(() -> UIUtils.getString(R.string.not_vipcard).equals(ShadowToast.getTextOfLatestToast()));

        // Giving none of the cards sends nothing.
        tenRaces(merchant);
        // Once a card type exists the dialog lists it, but with no count added tv_sure sends
        // nothing.
        Dialog give = giveDialog(cards);
        tap(give.findViewById(R.id.tv_sure));
        // Checked without waiting: the dialog is already closed when the tap returns, and no
        // customCard was stored for the merchant.
        assertFalse(give.isShowing());
        assertTrue(server().db.find("customCard", c -> Db.eq(c, "merchantId", "" + merchantId)).isEmpty());

        // A card stopped meanwhile (at the counter, on another phone) cannot be used.
        Dialog giveOne = giveDialog(cards);
        // This time one card is added and given, so the use below has a card to act on.
        tap(rows(giveOne.findViewById(R.id.rlv_vip_card)).get(0).findViewById(R.id.iv_add_number));
        tap(giveOne.findViewById(R.id.tv_sure));
        TestServer.await(() -> valid(cards).size() == 1);
        // The card just given is set to state 5 in the db, as a stop made elsewhere would; the
        // screen still lists it as valid, so it can be tapped.
        JsonObject given = server().db.first("customCard", c -> Db.eq(c, "merchantId", "" + merchantId));
        given.addProperty("state", 5);
        tap(valid(cards).get(0).findViewById(R.id.tv_card_price));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // The server refuses the use with this toast, and usableUseNum stays 10.
        TestServer.await(() -> "The card is not in use".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(10, given.get("usableUseNum").getAsInt());
    }

    @Test
    public void aCustomerWithAShortPhoneNumberIsListed() {
        JsonObject customer = TestServer.signIn();
        JsonObject owner = TestServer.signIn();
        JsonObject merchant = Screens.approvedMerchant(owner, "Fast Laps");
        int merchantId = merchant.get("merchantId").getAsInt();
        // Eight digits, shorter than the eleven that the masking in the first test works on.
        customer.addProperty("mobile", "88886666");  // a landline number of eight digits
        // deepCopy leaves the stored card type unchanged while the copy gains customId,
        // usableUseNum and state and goes into customCard keyed by ccId, a usable card given
        // without the dialog.
        JsonObject card = tenRaces(merchant).deepCopy();
        card.add("customId", customer.get("customId"));
        card.addProperty("usableUseNum", 10);
        card.addProperty("state", 1);
        server().db.insert("customCard", "ccId", card);

        ShopsVIPUserManageActivity users = open(ShopsVIPUserManageActivity.class, new Intent().putExtra("merchantId", merchantId));
        // The list of the shop's card holders loads on opening, so the seeded customer appears
        // without a search.
        TestServer.await(() -> members(users).size() == 1);
        assertEquals("88886666", text(members(users).get(0), R.id.tv_vip_number));
    }
}
