/*
 * Robolectric tests of the shop's order centre against TestServer's database. The order helper
 * writes a merchant order and its race details straight into the "merchantOrder" table. Each test
 * then opens ShopsOrderCenterActivity with the merchant's id and reads the to-use, used and
 * refunded lists as laid-out rows. Those lists load from the server after each tap or tab change,
 * so every check on them waits through TestServer.await.
 */
package com.vellevel.simulator.merchant;

import static com.vellevel.simulator.merchant.Screens.open;
import static com.vellevel.simulator.merchant.Screens.rows;
import static com.vellevel.simulator.merchant.Screens.server;
import static com.vellevel.simulator.merchant.Screens.tap;
import static com.vellevel.simulator.merchant.Screens.text;
import static com.vellevel.simulator.merchant.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.uimerchant.uishops.ShopsOrderCenterActivity;
import com.vellevel.simulator.activity.uimerchant.uishops.ShopsOrderDetailsActivity;
import com.vellevel.simulator.utils.UIUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The shop's order centre: orders to use, used, refunded; marking a race used. */
@RunWith(RobolectricTestRunner.class)
public class OrderCenterTest {

    /**
     * Runs after every test, passed or failed, so activities opened through Screens.open are
     * destroyed before the next test builds its own.
     */
    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** An order that a player paid for at the shop (players buy races at the shop's simulators). */
    static JsonObject order(JsonObject merchant, String orderNum, String payStatus, String player, int races) {
        // Builds the order in the shape the centre reads, with one "merchantOrderDetailVO" element
        // per race. The tests later read and change the returned object's details and expect the
        // server to see those changes, so they use it as the stored record.
        JsonObject order = new JsonObject();
        order.add("merchantId", merchant.get("merchantId"));
        order.addProperty("orderNum", orderNum);
        order.addProperty("payStatus", payStatus);
        order.addProperty("nickname", player);
        order.addProperty("createTime", "2026-01-02 10:00:00");
        JsonArray details = new JsonArray();
        // With races = 2 the details are numbered A01 and A02, each with its own id from
        // db.nextId, so one race can be marked without the other.
        for (int i = 0; i < races; i++) {
            JsonObject race = new JsonObject();
            race.addProperty("detailId", server().db.nextId());
            race.add("merchantId", merchant.get("merchantId"));
            race.addProperty("name", "SIM GT");
            race.addProperty("equNumber", "A0" + (i + 1));
            race.addProperty("timeType", "1");
            race.addProperty("hodliday", "0");
            // useType "1" is what the to-use list shows; a race marked used reads "3".
            race.addProperty("useType", "1");
            race.addProperty("detailPrice", 30);
            race.addProperty("forwardStartTime", "2026-01-03 10:00");
            race.addProperty("forwardEndTime", "11:00");
            details.add(race);
        }
        order.add("merchantOrderDetailVO", details);
        return server().db.insert("merchantOrder", "orderId", order);
    }

    /**
     * Serves the tab title bar as well as the order lists, since it takes any RecyclerView id.
     */
    private static List<View> orders(Activity center, int list) {
        return rows(center.findViewById(list));
    }

    private static List<View> races(View order) {
        return rows(order.findViewById(R.id.rlv_order_info));
    }

    /**
     * Index 0 is the to-use tab, 1 the used tab and 2 the refunded tab, as the lists awaited after
     * each call show.
     */
    private static void tab(ShopsOrderCenterActivity center, int index) {
        tap(rows(center.findViewById(R.id.rlv_tabtitle_view)).get(index));
    }

    @Test
    public void markARaceUsedAndFindItAmongTheUsed() {
        JsonObject user = TestServer.signIn();
        JsonObject merchant = Screens.approvedMerchant(user, "Fast Laps");
        // payStatus "1" puts this order in the to-use list, while the second order's "3" puts it
        // only among the refunded.
        JsonObject paid = order(merchant, "20260102001", "1", "Lucy", 2);
        order(merchant, "20260102002", "3", "Lily", 1);

        ShopsOrderCenterActivity center = open(ShopsOrderCenterActivity.class,
                new Intent().putExtra("merchantId", merchant.get("merchantId").getAsInt()));
        assertEquals(UIUtils.getString(R.string.await_use), text(orders(center, R.id.rlv_tabtitle_view).get(0), R.id.tv_title));
        TestServer.await(() -> orders(center, R.id.rlv_use).size() == 1);
        View order = orders(center, R.id.rlv_use).get(0);
        assertEquals(UIUtils.getString(R.string.order_number) + "20260102001", text(order, R.id.tv_order_code));
        assertEquals(2, races(order).size());
        View race = races(order).get(0);
        assertEquals("Lucy", text(race, R.id.tv_name));
        assertEquals("SIM GT NO:A01", text(race, R.id.tv_kart_type));
        assertEquals("¥ 30.0", text(race, R.id.tv_money));
        assertEquals(UIUtils.getString(R.string.reserved) + "2026-01-03 10:00-11:00", text(race, R.id.tv_order_time));

        tap(race.findViewById(R.id.tv_verification));
        // Marking one of two races drops that race from the order's row while the order stays in
        // the to-use list with its other race.
        TestServer.await(() -> races(orders(center, R.id.rlv_use).get(0)).size() == 1);
        assertEquals(UIUtils.getString(R.string.verification_success), ShadowToast.getTextOfLatestToast());
        JsonObject used = paid.getAsJsonArray("merchantOrderDetailVO").get(0).getAsJsonObject();
        assertEquals("3", used.get("useType").getAsString());

        tab(center, 1);
        TestServer.await(() -> orders(center, R.id.rlv_verification).size() == 1);
        View usedRace = races(orders(center, R.id.rlv_verification).get(0)).get(0);
        // In the used tab the time line shows the cancel-verification label, a full-width colon
        // and the useEndTime the server stored when marking; the button to mark is hidden.
        assertEquals(UIUtils.getString(R.string.cancel_verification) + "：" + used.get("useEndTime").getAsString(),
                text(usedRace, R.id.tv_order_time));
        assertEquals(View.GONE, usedRace.findViewById(R.id.tv_verification).getVisibility());

        tab(center, 2);
        TestServer.await(() -> orders(center, R.id.rlv_refunded).size() == 1);
        assertEquals("Lily", text(races(orders(center, R.id.rlv_refunded).get(0)).get(0), R.id.tv_name));

        // The search by order number, on the orders to use.
        tab(center, 0);
        tap(center, R.id.tv_right_view);
        assertEquals(View.VISIBLE, center.findViewById(R.id.ll_search_view).getVisibility());
        type(center, R.id.et_search_text, "20260102009");
        tap(center, R.id.tv_search);
        TestServer.await(() -> orders(center, R.id.rlv_use).isEmpty());
        // A fragment of the first order's number finds it again, so the search matches part of a
        // number, not only a whole one.
        type(center, R.id.et_search_text, "0102001");
        tap(center, R.id.tv_search);
        TestServer.await(() -> orders(center, R.id.rlv_use).size() == 1);

        // The order details screen, which no screen opens, opens on its own with its title.
        ShopsOrderDetailsActivity details = open(ShopsOrderDetailsActivity.class, new Intent().putExtra("orderType", 1));
        // With no order in the intent only the title is set, and the race list stays empty.
        assertEquals("订单详情", text(details, R.id.tv_title));
        assertTrue(rows(details.findViewById(R.id.rlv_order_info)).isEmpty());
    }

    @Test
    public void aRaceUsedMeanwhileIsNotMarkedAgain() {
        JsonObject user = TestServer.signIn();
        JsonObject merchant = Screens.approvedMerchant(user, "Fast Laps");
        JsonObject paid = order(merchant, "20260102003", "1", "Lucy", 1);
        ShopsOrderCenterActivity center = open(ShopsOrderCenterActivity.class,
                new Intent().putExtra("merchantId", merchant.get("merchantId").getAsInt()));
        TestServer.await(() -> orders(center, R.id.rlv_use).size() == 1);

        // another administrator marked it used at the counter
        JsonObject race = paid.getAsJsonArray("merchantOrderDetailVO").get(0).getAsJsonObject();
        // The stored record changes after the list has loaded, so the screen still offers the mark
        // and the server refuses it.
        race.addProperty("useType", "3");
        race.addProperty("useEndTime", "2026-01-03 11:00:00");
        tap(races(orders(center, R.id.rlv_use).get(0)).get(0).findViewById(R.id.tv_verification));
        TestServer.await(() -> "The order cannot be used".equals(ShadowToast.getTextOfLatestToast()));
        // The race stays listed and its useEndTime keeps the value set above, so the refusal wrote
        // nothing.
        assertEquals(1, races(orders(center, R.id.rlv_use).get(0)).size());
        assertEquals("2026-01-03 11:00:00", race.get("useEndTime").getAsString());
    }
}
