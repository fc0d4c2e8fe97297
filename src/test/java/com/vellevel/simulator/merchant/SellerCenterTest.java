/*
 * Robolectric tests of SellerCenterActivity, the merchant's hub. Each test opens the hub with the
 * user's info and checks what a tap on an entry starts by reading the intent Robolectric records,
 * without opening the target screen. The merchant's checkType decides whether entries start
 * anything: approvedMerchant sets it to "2", and the second test changes it before opening the
 * hub.
 */
package com.vellevel.simulator.merchant;

import static com.vellevel.simulator.merchant.Screens.open;
import static com.vellevel.simulator.merchant.Screens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uimerchant.BranchInformationActivity;
import com.vellevel.simulator.activity.uimerchant.InvitationCodeManageActivity;
import com.vellevel.simulator.activity.uimerchant.MerchantAdministratorActivity;
import com.vellevel.simulator.activity.uimerchant.PricingManagementActivity;
import com.vellevel.simulator.activity.uimerchant.SellerCenterActivity;
import com.vellevel.simulator.activity.uimerchant.uishops.ShopsOrderCenterActivity;
import com.vellevel.simulator.activity.uimerchant.uishops.ShopsVIPUserManageActivity;
import com.vellevel.simulator.activity.uimerchant.uishops.ShopsVipCardListActivity;
import com.vellevel.simulator.model.userinfo.UserInfoVo;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The seller centre opens the merchant's back-office screens. */
@RunWith(RobolectricTestRunner.class)
public class SellerCenterTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /**
     * The hub receives the user as the serializable "loginUserVO" extra, which the pricing entry
     * passes on.
     */
    private static SellerCenterActivity sellerCentre(JsonObject user) {
        return open(SellerCenterActivity.class, new Intent().putExtra("loginUserVO", Screens.userInfo(user)));
    }

    /**
     * getNextStartedActivity takes the intent off the recorded queue, so each call sees only what
     * the last tap started, or null.
     */
    private static Intent opened(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void eachEntryOpensItsScreenForTheMerchant() {
        JsonObject user = TestServer.signIn();
        int merchantId = Screens.approvedMerchant(user, "Fast Laps").get("merchantId").getAsInt();
        SellerCenterActivity hub = sellerCentre(user);
        assertEquals(UIUtils.getString(R.string.me_type_0), Screens.text(hub, R.id.tv_title));
        assertEquals(View.GONE, hub.findViewById(R.id.rl_item7).getVisibility());

        // Entries and screens pair by index; each of these five must start its screen with the
        // merchant's id as an int extra.
        int[] entries = {R.id.rl_item2, R.id.rl_item3, R.id.rl_item4, R.id.rl_item5, R.id.rl_item6};
        Class<?>[] screens = {InvitationCodeManageActivity.class, MerchantAdministratorActivity.class,
                ShopsVIPUserManageActivity.class, ShopsVipCardListActivity.class, ShopsOrderCenterActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(hub, entries[i]);
            Intent next = opened(hub);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(merchantId, next.getIntExtra("merchantId", 0));
        }
        // The pricing entry passes the whole user info instead, whose merchant record must carry
        // the same id.
        tap(hub, R.id.rl_item1);
        Intent pricing = opened(hub);
        assertEquals(PricingManagementActivity.class.getName(), pricing.getComponent().getClassName());
        assertEquals(merchantId, ((UserInfoVo) pricing.getSerializableExtra("loginUserVO")).getMerchantVO().getMerchantId().intValue());

        // The shop information needs the device's position: the first tap only asks for it.
        tap(hub, R.id.rl_item0);
        // Without the location permission, the tap records an intent with no component, so no
        // screen started. The only permission asked for is fine location.
        assertNull(opened(hub).getComponent());
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(hub).getLastRequestedPermission().requestedPermissions);
        // Once the permission is granted, the same tap starts the shop information screen.
        Screens.grant(Manifest.permission.ACCESS_FINE_LOCATION);
        tap(hub, R.id.rl_item0);
        assertEquals(BranchInformationActivity.class.getName(), opened(hub).getComponent().getClassName());
    }

    @Test
    public void entriesWaitForTheApproval() {
        JsonObject user = TestServer.signIn();
        JsonObject merchant = Screens.approvedMerchant(user, "Fast Laps");
        String prefix = UIUtils.getString(R.string.branch_information_text18);

        // With checkType "1", and later "3", the tapped entry starts nothing and the toast joins
        // the common prefix with the string for that state.
        merchant.addProperty("checkType", "1");
        SellerCenterActivity reviewing = sellerCentre(user);
        tap(reviewing, R.id.rl_item3);
        assertNull(opened(reviewing));
        assertEquals(prefix + UIUtils.getString(R.string.check_type1), ShadowToast.getTextOfLatestToast());

        merchant.addProperty("checkType", "3");
        SellerCenterActivity refused = sellerCentre(user);
        tap(refused, R.id.rl_item6);
        assertNull(opened(refused));
        assertEquals(prefix + UIUtils.getString(R.string.check_type3), ShadowToast.getTextOfLatestToast());
    }
}
