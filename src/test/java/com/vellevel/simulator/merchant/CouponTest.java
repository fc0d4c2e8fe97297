package com.vellevel.simulator.merchant;

import static com.vellevel.simulator.merchant.Screens.follow;
import static com.vellevel.simulator.merchant.Screens.open;
import static com.vellevel.simulator.merchant.Screens.rows;
import static com.vellevel.simulator.merchant.Screens.server;
import static com.vellevel.simulator.merchant.Screens.tap;
import static com.vellevel.simulator.merchant.Screens.text;
import static com.vellevel.simulator.merchant.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uimerchant.DiscountCouponDetailsActivity;
import com.vellevel.simulator.activity.uimerchant.InvitationCodeDetailsActivity;
import com.vellevel.simulator.activity.uimerchant.InvitationCodeManageActivity;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.utils.GetTimeUtils;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

/** The shop's coupons, and invitation codes that give them away, with their records. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @After
    public void closeScreens() {
        // Destroys the screens opened through Screens, so none carries over into the next test.
        Screens.closeAll();
    }

    /**
     * The coupon list's rows; it is the list shown on the first tab.
     */
    private static List<View> coupons(InvitationCodeManageActivity screen) {
        return rows(screen.findViewById(R.id.rlv_discount_coupon));
    }

    /**
     * The invitation-code list's rows, shown once the second tab is chosen.
     */
    private static List<View> codes(InvitationCodeManageActivity screen) {
        return rows(screen.findViewById(R.id.rlv_invitation_code));
    }

    /** One user that came with the code; the backend records it when the user signs up and uses the coupon. */
    private static void invited(JsonObject invitation, String nickname, String status, int award) {
        JsonObject record = new JsonObject();
        // The five ids and the coupon name are copied from the invitation, so the record belongs
        // to the same user, merchant, coupon and code.
        for (String k : new String[]{"customId", "merchantId", "couId", "invId", "couponName"}) record.add(k, invitation.get(k));
        record.addProperty("nickname", nickname);
        // Status "1" leaves the award at 0; status "2" carries the award that the second tab of
        // the details screen adds up.
        record.addProperty("newUser", 1);
        record.addProperty("status", status);
        record.addProperty("awardPrice", award);
        record.addProperty("createTime", "2026-01-02 10:00:00");
        // The record is stored under the key field "cid".
        server().db.insert("invitationRecord", "cid", record);
    }

    @Test
    public void couponsAndInvitationCodes() {
        // The inviter is needed only as a server user whose phone the invitation names; the owner,
        // signed in second, owns the merchant.
        JsonObject inviter = TestServer.signIn();
        JsonObject owner = TestServer.signIn();
        int merchantId = Screens.approvedMerchant(owner, "Fast Laps").get("merchantId").getAsInt();
        InvitationCodeManageActivity manage = open(InvitationCodeManageActivity.class, new Intent().putExtra("merchantId", merchantId));
        // A new merchant starts with no coupons.
        assertTrue(coupons(manage).isEmpty());

        // A new coupon: ten yuan off at weekends, from today.
        tap(manage, R.id.tv_right_view);
        // The manage screen's right-hand button opens an empty DiscountCouponDetailsActivity.
        DiscountCouponDetailsActivity coupon = follow(manage, DiscountCouponDetailsActivity.class);
        type(coupon, R.id.edt_code_name, "Ten off");
        // The price makes this an amount coupon, saved below with couponType "1".
        type(coupon, R.id.edt_price, "10");
        type(coupon, R.id.edt_infinity_ield, "1");
        type(coupon, R.id.edt_number, "100");
        type(coupon, R.id.edt_award, "2");
        // Weekends only, saved as dayType "2".
        tap(coupon, R.id.ll_select_weekend);
        tap(coupon, R.id.edt_start_time);
        // Each date picker is confirmed on its preset date, so start and end are both today.
        Screens.tapText(ShadowDialog.getLatestDialog(), "确定");
        tap(coupon, R.id.edt_end_time);
        Screens.tapText(ShadowDialog.getLatestDialog(), "确定");
        tap(coupon, R.id.tv_save);
        // The form finishes once the server has saved the coupon, and the list reloads.
        TestServer.await(coupon::isFinishing);
        assertEquals(UIUtils.getString(R.string.add_coupon_succeed), ShadowToast.getTextOfLatestToast());
        TestServer.await(() -> coupons(manage).size() == 1);
        String today = GetTimeUtils.stampToDate(new Date());
        assertEquals("Ten off", text(coupons(manage).get(0), R.id.tv_name));
        // The typed 10 comes back as a number and is shown as "¥ 10.0".
        assertEquals("¥ 10.0", text(coupons(manage).get(0), R.id.tv_price));
        assertEquals(today + " - " + today, text(coupons(manage).get(0), R.id.tv_time));
        // Db.eq is given the merchantId as a string, here "" + merchantId.
        JsonObject saved = server().db.first("merchantCoupon", c -> Db.eq(c, "merchantId", "" + merchantId));
        assertEquals("1", saved.get("couponType").getAsString());
        assertEquals("2", saved.get("dayType").getAsString());
        assertEquals("1", saved.get("status").getAsString());

        // Edit it from the list.
        tap(coupons(manage).get(0));
        DiscountCouponDetailsActivity edit = follow(manage, DiscountCouponDetailsActivity.class);
        // The edit screen fills its fields from a request, so the test waits for the name to
        // arrive before changing it.
        TestServer.await(() -> "Ten off".equals(text(edit, R.id.edt_code_name)));
        assertEquals("100", text(edit, R.id.edt_number));
        type(edit, R.id.edt_code_name, "Ten off, weekends");
        tap(edit, R.id.tv_save);
        TestServer.await(edit::isFinishing);
        TestServer.await(() -> "Ten off, weekends".equals(text(coupons(manage).get(0), R.id.tv_name)));

        // An invitation code that gives the coupon, for the inviter.
        tap(manage, R.id.ll_item1);
        // The second tab shows the invitation-code list.
        assertEquals(View.VISIBLE, manage.findViewById(R.id.rlv_invitation_code).getVisibility());
        tap(manage, R.id.tv_right_view);
        // The add button on this tab opens a dialog rather than a new screen.
        Dialog add = ShadowDialog.getLatestDialog();
        tap(add.findViewById(R.id.tv_coupon_name));
        // The coupon is chosen from the dialog's own list, and its name then shows in the dialog.
        tap(rows(add.findViewById(R.id.rlv_select_name)).get(0));
        assertEquals("Ten off, weekends", text(add.getWindow().getDecorView(), R.id.tv_coupon_name));
        ((EditText) add.findViewById(R.id.edt_inviter)).setText("Han Meimei");
        ((EditText) add.findViewById(R.id.edt_phone_number)).setText(inviter.get("mobile").getAsString());
        tap(add.findViewById(R.id.tv_sure));
        // The new code appears in the list once the server has stored it.
        TestServer.await(() -> codes(manage).size() == 1);
        assertEquals(UIUtils.getString(R.string.add_Invitation_code_succeed), ShadowToast.getTextOfLatestToast());
        View code = codes(manage).get(0);
        assertEquals("Han Meimei", text(code, R.id.tv_inviter_name));
        assertEquals("Ten off, weekends", text(code, R.id.tv_coupon_name));
        JsonObject invitation = server().db.first("invitation", i -> Db.eq(i, "merchantId", "" + merchantId));
        // The server makes up the code string; the row shows that same string.
        assertEquals(invitation.get("invitationCode").getAsString(), text(code, R.id.tv_invitation_code));
        // The invitation's customId is the user found by the phone typed into the dialog, here the
        // inviter.
        assertEquals(inviter.get("customId").getAsLong(), invitation.get("customId").getAsLong());

        // Its details: the users it brought, and the awards for those who used the coupon.
        invited(invitation, "Lucy", "1", 0);
        invited(invitation, "Lily", "2", 2);
        tap(code);
        // Tapping a code row opens its details screen.
        InvitationCodeDetailsActivity details = follow(manage, InvitationCodeDetailsActivity.class);
        TestServer.await(() -> rows(details.findViewById(R.id.rlv_item0)).size() == 2);
        assertEquals(invitation.get("invitationCode").getAsString(), text(details, R.id.tv_invitation_code));
        // The first tab counts all the records: two users came with the code.
        assertEquals(details.getString(R.string.invitation_count, 2), text(details, R.id.tv_invitation_count));
        assertEquals("Lucy", text(rows(details.findViewById(R.id.rlv_item0)).get(0), R.id.tv_name));
        tap(details, R.id.ll_item1);
        // The second tab lists one record, the only one with status "2".
        TestServer.await(() -> rows(details.findViewById(R.id.rlv_item1)).size() == 1);
        // The count changes to the award total: 0 + 2 = 2.
        assertEquals(details.getString(R.string.total_unit, 2), text(details, R.id.tv_invitation_count));
        tap(details, R.id.state_rb_2);
        tap(details, R.id.tv_right_view);
        // Choosing state 2 and saving sets the invitation's status to "2".
        TestServer.await(() -> "2".equals(invitation.get("status").getAsString()));

        // Deleting from the lists.
        tap(codes(manage).get(0).findViewById(R.id.tv_delete));
        TestServer.await(() -> codes(manage).isEmpty());
        // The delete button on the row also removes the invitation from the server.
        assertNull(server().db.byId("invitation", "invId", invitation.get("invId").getAsString()));
        tap(manage, R.id.ll_item0);
        // Returning to the first tab reloads the coupons.
        TestServer.await(() -> coupons(manage).size() == 1);
        tap(coupons(manage).get(0).findViewById(R.id.tv_delete));
        TestServer.await(() -> coupons(manage).isEmpty());
        assertNull(server().db.byId("merchantCoupon", "couId", saved.get("couId").getAsString()));
    }

    @Test
    public void theCouponsComePageByPageUntilTheLast() {
        JsonObject owner = TestServer.signIn();
        JsonObject merchant = Screens.approvedMerchant(owner, "Fast Laps");
        // Twenty-one coupons, stored as the coupon form saves them, one more than a page.
        for (int i = 1; i <= 21; i++) {
            // coupons as the coupon screen saves them
            JsonObject coupon = new JsonObject();
            coupon.add("merchantId", merchant.get("merchantId"));
            coupon.addProperty("couponName", "Coupon " + i);
            coupon.addProperty("couponPrice", 5.0);
            coupon.addProperty("couponType", "1");
            coupon.addProperty("dayType", "3");
            coupon.addProperty("startTime", "2026-01-01");
            coupon.addProperty("endTime", "2026-12-31");
            coupon.addProperty("sendNum", 10);
            coupon.addProperty("status", "1");
            server().db.insert("merchantCoupon", "couId", coupon);
        }
        InvitationCodeManageActivity manage = open(InvitationCodeManageActivity.class,
                new Intent().putExtra("merchantId", merchant.get("merchantId").getAsInt()));
        // The first load brings one page of 20.
        TestServer.await(() -> coupons(manage).size() == 20);
        Screens.pullUp(manage.findViewById(R.id.refresh_find));
        TestServer.await(() -> coupons(manage).size() == 21);
        // The 21st row is "Coupon 21", so the rows keep the order in which the coupons were
        // stored.
        assertEquals("Coupon 21", text(coupons(manage).get(20), R.id.tv_name));
        Screens.pullUp(manage.findViewById(R.id.refresh_find));
        // Pulling up past the last page gives only the no_more_data_available toast and adds no
        // rows.
        assertEquals(UIUtils.getString(R.string.no_more_data_available), ShadowToast.getTextOfLatestToast());
        assertEquals(21, coupons(manage).size());
    }

    @Test
    public void theCouponFormChecksItsFieldsBeforeSaving() {
        JsonObject owner = TestServer.signIn();
        int merchantId = Screens.approvedMerchant(owner, "Fast Laps").get("merchantId").getAsInt();
        // The form opened straight, without the manage screen, for this merchant.
        DiscountCouponDetailsActivity coupon = open(DiscountCouponDetailsActivity.class,
                new Intent().putExtra("pageType", 0).putExtra("merchantId", merchantId));

        tap(coupon, R.id.tv_save);
        // An empty name is refused first, with input_text followed by promotion_code_name.
        assertEquals(UIUtils.getString(R.string.input_text) + UIUtils.getString(R.string.promotion_code_name),
                ShadowToast.getTextOfLatestToast());
        type(coupon, R.id.edt_code_name, "Long race");
        // A limit of 400 is refused, since the length can be at most 360.
        type(coupon, R.id.edt_limit, "400");
        tap(coupon, R.id.tv_save);
        assertEquals("时长不能大于360", ShadowToast.getTextOfLatestToast());
        type(coupon, R.id.edt_limit, "30");
        // 20000 lies outside the 0 to 10000 range for the number to give out.
        type(coupon, R.id.edt_number, "20000");
        tap(coupon, R.id.tv_save);
        assertEquals("发放数量0-10000", ShadowToast.getTextOfLatestToast());
        type(coupon, R.id.edt_number, "20");
        tap(coupon, R.id.tv_save);
        // With no dates picked, the form asks for both.
        assertEquals(UIUtils.getString(R.string.select_start_end_time), ShadowToast.getTextOfLatestToast());
        tap(coupon, R.id.edt_end_time);
        Screens.tapText(ShadowDialog.getLatestDialog(), "确定");
        // The form names the start date when only the end date has been picked.
        assertEquals(UIUtils.getString(R.string.select_start_time), ShadowToast.getTextOfLatestToast());
        // None of the refused saves reached the server.
        assertTrue(server().db.find("merchantCoupon", c -> Db.eq(c, "merchantId", "" + merchantId)).isEmpty());

        // With its dates, a coupon of a length (not an amount) is saved.
        tap(coupon, R.id.edt_start_time);
        Screens.tapText(ShadowDialog.getLatestDialog(), "确定");
        tap(coupon, R.id.edt_end_time);
        Screens.tapText(ShadowDialog.getLatestDialog(), "确定");
        tap(coupon, R.id.tv_save);
        TestServer.await(coupon::isFinishing);
        JsonObject saved = server().db.first("merchantCoupon", c -> Db.eq(c, "merchantId", "" + merchantId));
        // A limit with no price makes a length coupon, couponType "2", saved with a couponDuration
        // of 30.
        assertEquals("2", saved.get("couponType").getAsString());
        assertEquals(30, saved.get("couponDuration").getAsInt());
    }
}
