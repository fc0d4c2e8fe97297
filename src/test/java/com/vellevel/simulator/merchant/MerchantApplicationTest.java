/*
 * Follows a user from the merchant application form to the licence photo screen and on to the shop
 * screen, checking what each step stores in TestServer's merchant record and stored objects.
 * applicationScreen opens the form with the user's info, and the form's next button starts the
 * licence screen, which uploads the photos and finishes once the server accepts them. An approved
 * merchant goes on to BranchInformationActivity, whose upload sends the shop for review. Some
 * tests set merchant fields directly to put the record in a given review state before they open a
 * screen. Camera and location are granted through Screens before the screens that need them.
 */
package com.vellevel.simulator.merchant;

import static com.vellevel.simulator.merchant.Screens.follow;
import static com.vellevel.simulator.merchant.Screens.open;
import static com.vellevel.simulator.merchant.Screens.server;
import static com.vellevel.simulator.merchant.Screens.tap;
import static com.vellevel.simulator.merchant.Screens.text;
import static com.vellevel.simulator.merchant.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uimerchant.BranchInformationActivity;
import com.vellevel.simulator.activity.uimerchant.CommerciaTenantEditInfoActivity;
import com.vellevel.simulator.activity.uimerchant.CommerciaTenantUploadLicenseActivity;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Apply to become a merchant with the licence photos, edit the application, cancel it. */
@RunWith(RobolectricTestRunner.class)
public class MerchantApplicationTest {

    /**
     * The form fields in the order the form checks them; the values in the first test and the
     * missing-field toasts in the third follow this order, with the bank account last.
     */
    private static final int[] FORM = {R.id.et_abbreviation, R.id.et_service_tel, R.id.et_name, R.id.et_identity_card,
            R.id.et_phone, R.id.et_email, R.id.et_bank_name, R.id.et_bank_account};

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * Opens the form with the user's info under loginUserVO, as built by Screens.userInfo.
     */
    private static CommerciaTenantEditInfoActivity applicationScreen(JsonObject user) {
        Intent intent = new Intent().putExtra("loginUserVO", Screens.userInfo(user));
        return open(CommerciaTenantEditInfoActivity.class, intent);
    }

    /**
     * The merchant record owned by the user, looked up by customId as a String; the cancel step
     * asserts it is null once none exists.
     */
    private static JsonObject merchantOf(JsonObject user) {
        return server().db.first("merchant", m -> Db.eq(m, "customId", user.get("customId").getAsString()));
    }

    @Test
    public void applyEditAndCancel() {
        JsonObject user = TestServer.signIn();
        Screens.grant(Manifest.permission.CAMERA);

        CommerciaTenantEditInfoActivity form = applicationScreen(user);
        // A user with no application yet sees the editable form.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_edit_view).getVisibility());
        String[] values = {"Fast Laps", "075588880000", "Li Lei", "440300199001011234", "13900000001", "li@fastlaps.example",
                "Shenzhen Nanshan branch", "6222000011112222"};
        // Types each value into the field at the same index of FORM.
        for (int i = 0; i < FORM.length; i++) type(form, FORM[i], values[i]);
        tap(form, R.id.tv_next);

        CommerciaTenantUploadLicenseActivity licence = follow(form, CommerciaTenantUploadLicenseActivity.class);
        Screens.takePicture(licence, R.id.iv_license);
        Screens.takePicture(licence, R.id.iv_identity);
        Screens.takePicture(licence, R.id.iv_side_identity);
        // With all three photos taken, the third add icon is hidden.
        assertEquals(View.GONE, licence.findViewById(R.id.iv_addimg3).getVisibility());
        tap(licence, R.id.tv_next);
        // The licence screen finishes once the upload is accepted, which await polls for.
        TestServer.await(licence::isFinishing);
        assertEquals(UIUtils.getString(R.string.upload_merchant_material_succeed), ShadowToast.getTextOfLatestToast());

        JsonObject merchant = merchantOf(user);
        assertEquals("Fast Laps", merchant.get("merchantName").getAsString());
        assertEquals("6222000011112222", merchant.get("bankNumber").getAsString());
        // A new application is stored with checkType "1".
        assertEquals("1", merchant.get("checkType").getAsString());
        for (String photo : new String[]{"businessLicense", "identityOn", "identityUp"}) {
            String url = merchant.get(photo).getAsString();
            // Each photo field holds a URL whose text after "/cos/" (five characters) is the
            // object key, so a URL ending in /cos/a.jpg yields a.jpg, and that object must exist
            // on the server.
            assertNotNull(photo, server().object(url.substring(url.indexOf("/cos/") + 5)));
        }

        // Under review: the screen shows what was sent; "update" opens the filled form again.
        CommerciaTenantEditInfoActivity review = applicationScreen(user);
        // Under review the form shows the check-type layout with the name that was sent.
        assertEquals(View.VISIBLE, review.findViewById(R.id.ll_check_type).getVisibility());
        assertEquals("Fast Laps", text(review, R.id.tv_text1));
        // Update refills the form on the same screen, so the email sent earlier is back in its
        // field.
        tap(review, R.id.tv_update);
        assertEquals("li@fastlaps.example", text(review, R.id.et_email));
        type(review, R.id.et_abbreviation, "Fast Laps Arena");
        tap(review, R.id.tv_next);
        CommerciaTenantUploadLicenseActivity keep = follow(review, CommerciaTenantUploadLicenseActivity.class);
        // The photos already sent are shown, so the first add icon is hidden and next is accepted
        // without taking any photo again.
        assertEquals(View.GONE, keep.findViewById(R.id.iv_addimg1).getVisibility());
        tap(keep, R.id.tv_next);
        TestServer.await(keep::isFinishing);
        assertEquals(UIUtils.getString(R.string.update_merchant_material_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals("Fast Laps Arena", merchantOf(user).get("merchantName").getAsString());
        // The licence URL is unchanged, so the update kept the photo sent first.
        assertEquals(merchant.get("businessLicense"), merchantOf(user).get("businessLicense"));

        CommerciaTenantEditInfoActivity cancel = applicationScreen(user);
        // tv_cancel1 withdraws the application: the merchant record is removed and the user no
        // longer has merchantVO.
        tap(cancel, R.id.tv_cancel1);
        TestServer.await(cancel::isFinishing);
        assertNull(merchantOf(user));
        assertFalse(user.has("merchantVO"));
        assertTrue(ShadowToast.showedToast("取消商家审核成功"));
    }

    @Test
    public void approvedMerchantSendsItsShopForReview() {
        JsonObject user = TestServer.signIn();
        JsonObject merchant = Screens.approvedMerchant(user, "Fast Laps");
        Screens.grant(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The shop screen takes its position from here; the latitude asserted later comes from
        // this call.
        Screens.locateAt(22.54, 113.94);

        CommerciaTenantEditInfoActivity approved = applicationScreen(user);
        // An approved merchant sees check_type2 and a button that leads to the shop screen.
        assertEquals(UIUtils.getString(R.string.check_type2), text(approved, R.id.tv_check_type));
        tap(approved, R.id.tv_complete_information);
        BranchInformationActivity shop = follow(approved, BranchInformationActivity.class);
        // The form closes itself as it opens the shop screen.
        assertTrue(approved.isFinishing());
        // The shop screen has finished loading once it shows the user's userNum.
        TestServer.await(() -> text(shop, R.id.info_user_id).equals(user.get("userNum").getAsString()));

        type(shop, R.id.et_merchant_name, "Fast Laps Nanshan");
        tap(shop, R.id.rl_city_item);
        // The city picker is accepted as it opens, so shopCity later holds the city it preselects.
        Screens.tapText(ShadowDialog.getLatestDialog(), "确定");
        tap(shop, R.id.rl_time_item);
        Dialog hours = ShadowDialog.getLatestDialog();
        // Workday hours 9 to 22 with the minutes left at zero give 09:00 - 22:00.
        Screens.pick(hours.findViewById(R.id.pv_hour_start), 9);
        Screens.pick(hours.findViewById(R.id.pv_hour_end), 22);
        tap(hours.findViewById(R.id.tv_sure));
        tap(shop, R.id.rl_time_item2);
        Dialog holidays = ShadowDialog.getLatestDialog();
        Screens.pick(holidays.findViewById(R.id.pv_hour_start), 10);
        Screens.pick(holidays.findViewById(R.id.pv_hour_end), 23);
        // Holiday hours 10 to 23 with the end minute set to 30 are stored as 10:00 and 23:30.
        Screens.pick(holidays.findViewById(R.id.pv_minute_end), 30);
        tap(holidays.findViewById(R.id.tv_sure));
        assertEquals("09:00 - 22:00", text(shop, R.id.tv_workday_time));
        type(shop, R.id.et_address, "1 Keyuan Road");
        type(shop, R.id.et_phone, "075588880000");
        // tv_add_phone reveals the second phone field, and the two numbers are stored joined by a
        // comma.
        tap(shop, R.id.tv_add_phone);
        type(shop, R.id.et_phone1, "13900000001");
        Screens.takePicture(shop, R.id.info_head_img);
        tap(shop, R.id.tv_upload_check);
        TestServer.await(shop::isFinishing);

        // Sending the shop sets shopCheckType to "2" on the merchant object the test holds.
        assertEquals("2", merchant.get("shopCheckType").getAsString());
        assertEquals("Fast Laps Nanshan", merchant.get("shopName").getAsString());
        assertEquals("广东省深圳市南山区", merchant.get("shopCity").getAsString());
        assertEquals("10:00", merchant.get("holidayStartTime").getAsString());
        assertEquals("23:30", merchant.get("holidayEndTime").getAsString());
        assertEquals("075588880000,13900000001", merchant.get("shopPhone").getAsString());
        assertEquals(22.54, merchant.get("latitude").getAsDouble(), 1e-9);
        String picture = merchant.get("shopImg").getAsString();
        assertNotNull(server().object(picture.substring(picture.indexOf("/cos/") + 5)));

        // Opened again, the shop shows what was sent, under review.
        BranchInformationActivity review = open(BranchInformationActivity.class, new Intent());
        // A new shop screen opened with an empty Intent reloads the record and shows check_type1
        // with the second phone row visible.
        TestServer.await(() -> text(review, R.id.et_merchant_name).equals("Fast Laps Nanshan"));
        assertEquals(UIUtils.getString(R.string.check_type1), text(review, R.id.tv_check_state));
        assertEquals("13900000001", text(review, R.id.et_phone1));
        assertEquals(View.VISIBLE, review.findViewById(R.id.rl_phone_item1).getVisibility());
    }

    @Test
    public void theApplicationStopsAtTheFirstMissingPart() {
        JsonObject user = TestServer.signIn();
        Screens.grant(Manifest.permission.CAMERA);
        CommerciaTenantEditInfoActivity form = applicationScreen(user);
        String input = UIUtils.getString(R.string.input_text);

        // Nothing has been typed, so the first field, the abbreviation, is reported first.
        tap(form, R.id.tv_next);
        assertEquals(input + UIUtils.getString(R.string.commercia_tenant_abbreviation), ShadowToast.getTextOfLatestToast());
        // Every field but the bank account gets "x", and the email is then set to spaces, which
        // count as missing; so the email is reported, not the bank account.
        for (int i = 0; i < FORM.length - 1; i++) type(form, FORM[i], "x");
        type(form, R.id.et_email, "   ");
        tap(form, R.id.tv_next);
        assertEquals(input + UIUtils.getString(R.string.commercia_tenant_email), ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_email, "li@fastlaps.example");
        tap(form, R.id.tv_next);
        assertEquals(input + UIUtils.getString(R.string.commercia_tenant_bank_account), ShadowToast.getTextOfLatestToast());
        // Any non-blank bank account passes, which lets next start the licence screen.
        type(form, R.id.et_bank_account, "6222");
        tap(form, R.id.tv_next);

        // A new application needs all three photos, asked for in order.
        CommerciaTenantUploadLicenseActivity licence = follow(form, CommerciaTenantUploadLicenseActivity.class);
        // With no photo taken, the licence is asked for first.
        String select = UIUtils.getString(R.string.please_select);
        tap(licence, R.id.tv_next);
        assertEquals(select + UIUtils.getString(R.string.business_license), ShadowToast.getTextOfLatestToast());
        Screens.takePicture(licence, R.id.iv_license);
        // The licence and the back of the card are taken but not the front, so the front is
        // reported, the screen stays open and no merchant record exists.
        Screens.takePicture(licence, R.id.iv_side_identity);
        tap(licence, R.id.tv_next);
        assertEquals(select + UIUtils.getString(R.string.complete_front_identity_card), ShadowToast.getTextOfLatestToast());
        assertFalse(licence.isFinishing());
        assertNull(merchantOf(user));
    }

    /** An approved merchant whose shop record is filled in. */
    private static JsonObject shopOf(JsonObject user) {
        // Adds the shop fields as strings, latitude and longitude included, to the approved
        // merchant; each test then sets shopCheckType itself.
        JsonObject merchant = Screens.approvedMerchant(user, "Fast Laps");
        String[][] shop = {{"shopName", "Fast Laps Nanshan"}, {"shopCity", "广东省深圳市南山区"}, {"shopAddress", "1 Keyuan Road"},
                {"shopPhone", "075588880000"}, {"workStartTime", "09:00"}, {"workEndTime", "22:00"},
                {"holidayStartTime", "10:00"}, {"holidayEndTime", "23:00"}, {"latitude", "22.54"}, {"longitude", "113.94"}};
        for (String[] field : shop) merchant.addProperty(field[0], field[1]);
        return merchant;
    }

    @Test
    public void aChangeOfAnApprovedShopWaitsForReviewBesideIt() {
        JsonObject user = TestServer.signIn();
        JsonObject merchant = shopOf(user);
        // "3" marks an approved shop: the review state line is hidden and the upload button reads
        // branch_information_text19.
        merchant.addProperty("shopCheckType", "3");  // the admin side approved the shop

        BranchInformationActivity approved = open(BranchInformationActivity.class, new Intent());
        TestServer.await(() -> "Fast Laps Nanshan".equals(text(approved, R.id.et_merchant_name)));
        assertEquals(View.GONE, approved.findViewById(R.id.tv_check_state).getVisibility());
        assertEquals(UIUtils.getString(R.string.branch_information_text19), text(approved, R.id.tv_upload_check));
        assertEquals("09:00 - 22:00", text(approved, R.id.tv_workday_time));
        type(approved, R.id.et_merchant_name, "Fast Laps Shenzhen Bay");
        tap(approved, R.id.tv_upload_check);
        TestServer.await(approved::isFinishing);

        // The shop shown stays as approved; the change waits beside it, and the screen shows the change.
        assertEquals("5", merchant.get("shopCheckType").getAsString());
        // After the change, shopCheckType is "5" while shopName keeps the approved name; the
        // reopened screen shows the new name under check_type1.
        assertEquals("Fast Laps Nanshan", merchant.get("shopName").getAsString());
        BranchInformationActivity pending = open(BranchInformationActivity.class, new Intent());
        TestServer.await(() -> "Fast Laps Shenzhen Bay".equals(text(pending, R.id.et_merchant_name)));
        assertEquals(UIUtils.getString(R.string.check_type1), text(pending, R.id.tv_check_state));
    }

    @Test
    public void aShopWithoutACheckTypeIsShown() {
        JsonObject user = TestServer.signIn();
        JsonObject merchant = shopOf(user);
        // An empty check type must not stop the screen from loading the record and formatting the
        // working hours.
        merchant.addProperty("shopCheckType", "");  // the record as an older backend answers it

        BranchInformationActivity screen = open(BranchInformationActivity.class, new Intent());
        TestServer.await(() -> "Fast Laps Nanshan".equals(text(screen, R.id.et_merchant_name)));
        assertEquals("09:00 - 22:00", text(screen, R.id.tv_workday_time));
    }
}
