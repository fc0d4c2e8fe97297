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
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uimerchant.CommerciaTenantEditInfoActivity;
import com.vellevel.simulator.activity.uimerchant.CommerciaTenantUploadLicenseActivity;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 1: apply to become a merchant with the licence photos, edit the application, cancel it. */
@RunWith(RobolectricTestRunner.class)
public class MerchantApplicationTest {

    private static final int[] FORM = {R.id.et_abbreviation, R.id.et_service_tel, R.id.et_name, R.id.et_identity_card,
            R.id.et_phone, R.id.et_email, R.id.et_bank_name, R.id.et_bank_account};

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    private static CommerciaTenantEditInfoActivity applicationScreen(JsonObject user) {
        Intent intent = new Intent().putExtra("loginUserVO", Screens.userInfo(user));
        return open(CommerciaTenantEditInfoActivity.class, intent);
    }

    private static JsonObject merchantOf(JsonObject user) {
        return server().db.first("merchant", m -> Db.eq(m, "customId", user.get("customId").getAsString()));
    }

    @Test
    public void applyEditAndCancel() {
        JsonObject user = TestServer.signIn();
        Screens.grant(Manifest.permission.CAMERA);

        CommerciaTenantEditInfoActivity form = applicationScreen(user);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_edit_view).getVisibility());
        String[] values = {"Fast Laps", "075588880000", "Li Lei", "440300199001011234", "13900000001", "li@fastlaps.example",
                "Shenzhen Nanshan branch", "6222000011112222"};
        for (int i = 0; i < FORM.length; i++) type(form, FORM[i], values[i]);
        tap(form, R.id.tv_next);

        CommerciaTenantUploadLicenseActivity licence = follow(form, CommerciaTenantUploadLicenseActivity.class);
        Screens.takePicture(licence, R.id.iv_license);
        Screens.takePicture(licence, R.id.iv_identity);
        Screens.takePicture(licence, R.id.iv_side_identity);
        assertEquals(View.GONE, licence.findViewById(R.id.iv_addimg3).getVisibility());
        tap(licence, R.id.tv_next);
        TestServer.await(licence::isFinishing);
        assertEquals(UIUtils.getString(R.string.upload_merchant_material_succeed), ShadowToast.getTextOfLatestToast());

        JsonObject merchant = merchantOf(user);
        assertEquals("Fast Laps", merchant.get("merchantName").getAsString());
        assertEquals("6222000011112222", merchant.get("bankNumber").getAsString());
        assertEquals("1", merchant.get("checkType").getAsString());
        for (String photo : new String[]{"businessLicense", "identityOn", "identityUp"}) {
            String url = merchant.get(photo).getAsString();
            assertNotNull(photo, server().object(url.substring(url.indexOf("/cos/") + 5)));
        }

        // Under review: the screen shows what was sent; "update" opens the filled form again.
        CommerciaTenantEditInfoActivity review = applicationScreen(user);
        assertEquals(View.VISIBLE, review.findViewById(R.id.ll_check_type).getVisibility());
        assertEquals("Fast Laps", text(review, R.id.tv_text1));
        tap(review, R.id.tv_update);
        assertEquals("li@fastlaps.example", text(review, R.id.et_email));
        type(review, R.id.et_abbreviation, "Fast Laps Arena");
        tap(review, R.id.tv_next);
        CommerciaTenantUploadLicenseActivity keep = follow(review, CommerciaTenantUploadLicenseActivity.class);
        assertEquals(View.GONE, keep.findViewById(R.id.iv_addimg1).getVisibility());
        tap(keep, R.id.tv_next);
        TestServer.await(keep::isFinishing);
        assertEquals(UIUtils.getString(R.string.update_merchant_material_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals("Fast Laps Arena", merchantOf(user).get("merchantName").getAsString());
        assertEquals(merchant.get("businessLicense"), merchantOf(user).get("businessLicense"));

        CommerciaTenantEditInfoActivity cancel = applicationScreen(user);
        tap(cancel, R.id.tv_cancel1);
        TestServer.await(cancel::isFinishing);
        assertNull(merchantOf(user));
        assertFalse(user.has("merchantVO"));
        assertTrue(ShadowToast.showedToast("取消商家审核成功"));
    }
}
