/*
 * Robolectric tests of a merchant's pricing plans, driven through the list screen and the editor
 * it starts. The devices helper writes equipment rows with no plan, which
 * PricingManagementActivity lists as devices without pricing. tv_newly or a row's tv_edit starts
 * PricingDetailsManagementActivity, which Screens.follow opens from the recorded intent. Saving
 * through tv_right_view checks the fields one at a time, writes the plan and finishes the editor,
 * after which the list reloads. The checks read both the screens and the "merchantPricing" and
 * "equipment" tables.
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

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uimerchant.PricingDetailsManagementActivity;
import com.vellevel.simulator.activity.uimerchant.PricingManagementActivity;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The shop's pricing plans for its simulators: add, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class PricingTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** The shop's simulators; the admin side assigns devices to a merchant. */
    static void devices(JsonObject merchant, String... numbers) {
        // Each number becomes one equipment row of the merchant with no pricingId, so three
        // numbers give three entries in the list of devices without pricing.
        for (String number : numbers) {
            JsonObject device = new JsonObject();
            device.add("merchantId", merchant.get("merchantId"));
            device.addProperty("name", "SIM GT");
            device.addProperty("number", number);
            device.addProperty("chargMode", "1");
            server().db.insert("equipment", "eqId", device);
        }
    }

    private static List<View> plans(PricingManagementActivity screen) {
        return rows(screen.findViewById(R.id.rl_device_pricing_info));
    }

    private static List<View> free(PricingManagementActivity screen) {
        return rows(screen.findViewById(R.id.rl_add_device_pricing));
    }

    /** Types a price as a user does: into the focused field. */
    private static void price(View row, int field, String value) {
        EditText edit = row.findViewById(field);
        edit.requestFocus();
        edit.setText(value);
    }

    @Test
    public void addEditAndDeleteAPricingPlan() {
        JsonObject user = TestServer.signIn();
        JsonObject merchant = Screens.approvedMerchant(user, "Fast Laps");
        devices(merchant, "A01", "A02", "A03");
        // Granted before the editor opens, so the camera choice made by Screens.takePicture can
        // start the capture.
        Screens.grant(Manifest.permission.CAMERA);

        PricingManagementActivity pricing = open(PricingManagementActivity.class,
                new Intent().putExtra("loginUserVO", Screens.userInfo(user)));
        // The devices arrive from the server, so the count is awaited; no plan exists yet.
        TestServer.await(() -> free(pricing).size() == 3);
        assertEquals("NO：A01", text(free(pricing).get(0), R.id.tv_device_number));
        assertTrue(plans(pricing).isEmpty());

        tap(pricing, R.id.tv_newly);
        // follow fails unless the last started intent targets the editor, then opens the editor
        // with that intent.
        PricingDetailsManagementActivity plan = follow(pricing, PricingDetailsManagementActivity.class);
        type(plan, R.id.et_title_explain, "Weekday racing");
        Screens.takePicture(plan, R.id.iv_add_img);
        List<View> devices = rows(plan.findViewById(R.id.rl_select_device));
        assertEquals("VELLEVEL SIM GT NO：A02", text(devices.get(1), R.id.tv_title));
        // The first two devices are selected; the rows are read again before the second tap so it
        // lands on the row currently laid out.
        tap(devices.get(0).findViewById(R.id.iv_select_device));
        tap(rows(plan.findViewById(R.id.rl_select_device)).get(1).findViewById(R.id.iv_select_device));
        // Switching on the first pricing mode shows its price fields, which the next line checks
        // before typing.
        tap(rows(plan.findViewById(R.id.rl_edit_view)).get(0).findViewById(R.id.tv_on_off));
        View workday = rows(plan.findViewById(R.id.rl_edit_view)).get(0);
        assertEquals(View.VISIBLE, workday.findViewById(R.id.rl_edit_view).getVisibility());
        // In each pair the first field is the current price and the second the original one: the
        // saved record below has workCurrentPrice 30 from et_work_edit1 and restOriginalPrice 45
        // from et_rest_edit2.
        price(workday, R.id.et_work_edit1, "30");
        price(workday, R.id.et_work_edit2, "40");
        price(workday, R.id.et_rest_edit1, "35");
        price(workday, R.id.et_rest_edit2, "45");
        tap(plan, R.id.tv_right_view);
        TestServer.await(plan::isFinishing);
        assertEquals(UIUtils.getString(R.string.pricing_text21), ShadowToast.getTextOfLatestToast());

        // The list screen below reloads: the plan with its two devices, one device left without pricing.
        TestServer.await(() -> plans(pricing).size() == 1 && free(pricing).size() == 1);
        assertEquals("Weekday racing", text(plans(pricing).get(0), R.id.tv_title));
        // The list joins the plan's device names with a newline and writes "NO ：" with a space,
        // unlike the editor's rows.
        assertEquals("SIM GT NO ：A01\nSIM GT NO ：A02", text(plans(pricing).get(0), R.id.tv_device_name));
        JsonObject saved = server().db.first("merchantPricing", p -> Db.eq(p, "merchantId", merchant.get("merchantId").getAsString()));
        JsonObject workdayPrices = saved.getAsJsonArray("merchantPricingTimeVOList").get(0).getAsJsonObject();
        assertEquals(30.0, workdayPrices.get("workCurrentPrice").getAsDouble(), 0);
        assertEquals(45.0, workdayPrices.get("restOriginalPrice").getAsDouble(), 0);
        // No duration was typed, so 30 is the duration the first default mode already carries.
        assertEquals(30, workdayPrices.get("duration").getAsInt());
        assertTrue(saved.get("equImg").getAsString().contains("/cos/upload/"));

        // Edit: the plan's own devices come selected, then the free one; the rename takes all three.
        tap(plans(pricing).get(0).findViewById(R.id.tv_edit));
        PricingDetailsManagementActivity edit = follow(pricing, PricingDetailsManagementActivity.class);
        // The editor loads the plan from the server, so its fields are read only after the title
        // arrives.
        TestServer.await(() -> "Weekday racing".equals(text(edit, R.id.et_title_explain)));
        List<View> choice = rows(edit.findViewById(R.id.rl_select_device));
        assertEquals(3, choice.size());
        assertEquals("VELLEVEL SIM GT NO：A03", text(choice.get(2), R.id.tv_title));
        // The stored original price 40 comes back into the field as "40.0".
        assertEquals("40.0", text(rows(edit.findViewById(R.id.rl_edit_view)).get(0), R.id.et_work_edit2));
        type(edit, R.id.et_title_explain, "All week racing");
        tap(choice.get(2).findViewById(R.id.iv_select_device));
        tap(edit, R.id.tv_right_view);
        TestServer.await(edit::isFinishing);
        TestServer.await(() -> "All week racing".equals(text(plans(pricing).get(0), R.id.tv_title)));
        // With no device left without pricing, the add-pricing area is hidden.
        TestServer.await(() -> pricing.findViewById(R.id.rl_add_pricing).getVisibility() == View.GONE);
        // Each of the three equipment rows now carries the plan's pricingId.
        assertEquals(3, server().db.find("equipment", e -> Db.eq(e, "pricingId", saved.get("pricingId").getAsString())).size());

        TestServer.settle(); // the list's reloads after the edit have all come back
        tap(plans(pricing).get(0).findViewById(R.id.tv_delete));
        // Deleting frees all the plan's devices, so all three are again listed without pricing.
        TestServer.await(() -> plans(pricing).isEmpty() && free(pricing).size() == 3);
        assertEquals(UIUtils.getString(R.string.pricing_delete_succeed), ShadowToast.getTextOfLatestToast());
        assertTrue(server().db.find("merchantPricing", p -> Db.eq(p, "merchantId", merchant.get("merchantId").getAsString())).isEmpty());
    }

    @Test
    public void aPlanIsSavedOnlyWhenComplete() {
        JsonObject user = TestServer.signIn();
        JsonObject merchant = Screens.approvedMerchant(user, "Fast Laps");
        devices(merchant, "A01");
        Screens.grant(Manifest.permission.CAMERA);
        PricingManagementActivity pricing = open(PricingManagementActivity.class,
                new Intent().putExtra("loginUserVO", Screens.userInfo(user)));
        TestServer.await(() -> free(pricing).size() == 1);
        tap(pricing, R.id.tv_newly);
        PricingDetailsManagementActivity plan = follow(pricing, PricingDetailsManagementActivity.class);

        // Each tap on save with a missing piece shows one toast and saves nothing. Filling the
        // pieces in turn shows the order of the checks: title, picture, device, a switched-on
        // mode, then that mode's prices.
        tap(plan, R.id.tv_right_view);
        assertEquals(UIUtils.getString(R.string.input_text) + UIUtils.getString(R.string.pricing_text1), ShadowToast.getTextOfLatestToast());
        type(plan, R.id.et_title_explain, "Weekday racing");
        tap(plan, R.id.tv_right_view);
        assertEquals(UIUtils.getString(R.string.pricing_text2), ShadowToast.getTextOfLatestToast());
        Screens.takePicture(plan, R.id.iv_add_img);
        tap(plan, R.id.tv_right_view);
        assertEquals(UIUtils.getString(R.string.pricing_text18), ShadowToast.getTextOfLatestToast());
        tap(plan, R.id.iv_select_all);
        tap(plan, R.id.tv_right_view);
        assertEquals(UIUtils.getString(R.string.pricing_text20), ShadowToast.getTextOfLatestToast());
        tap(rows(plan.findViewById(R.id.rl_edit_view)).get(0).findViewById(R.id.tv_on_off));
        // Only one of the mode's four price fields is filled, which the last check rejects.
        price(rows(plan.findViewById(R.id.rl_edit_view)).get(0), R.id.et_work_edit1, "30");
        tap(plan, R.id.tv_right_view);
        assertEquals(UIUtils.getString(R.string.pricing_text6) + UIUtils.getString(R.string.pricing_text19), ShadowToast.getTextOfLatestToast());

        // A new plan comes with its four modes; one more may be added, five at most.
        tap(plan, R.id.ll_add_pricing);
        assertEquals(5, rows(plan.findViewById(R.id.rl_edit_view)).size());
        tap(plan, R.id.ll_add_pricing);
        assertEquals(UIUtils.getString(R.string.venue_text6), ShadowToast.getTextOfLatestToast());
        assertEquals(5, rows(plan.findViewById(R.id.rl_edit_view)).size());
        assertTrue(server().db.find("merchantPricing", p -> Db.eq(p, "merchantId", merchant.get("merchantId").getAsString())).isEmpty());
    }
}
