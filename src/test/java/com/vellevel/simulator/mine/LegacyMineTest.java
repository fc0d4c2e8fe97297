/*
 * Drives the Mine page's older screens under Robolectric against the test server, opening each
 * screen straight from an intent. Every test signs in and seeds data, either by writing rows into
 * the server's Db or by sending requests as another user. It then opens the screen and waits with
 * TestServer.await, because lists and texts fill only after the app's requests come back. Checks
 * cover both the views and the rows left in the Db, so a change on either side shows up. The
 * helpers db and invited read and write that same Db; invited builds invitationRecord rows from an
 * existing invitation row.
 */
package com.vellevel.simulator.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.home.QrCodeActivity;
import com.vellevel.simulator.activity.mine.BrowsingHistoryActivity;
import com.vellevel.simulator.activity.mine.InvitationPartnershipActivity;
import com.vellevel.simulator.activity.mine.InvitationRecordActivity;
import com.vellevel.simulator.activity.mine.MeCollectActivity;
import com.vellevel.simulator.activity.mine.MeInvitationActivity;
import com.vellevel.simulator.activity.mine.sales.AgentInfoActivity;
import com.vellevel.simulator.activity.mine.sales.CargoRecordActivity;
import com.vellevel.simulator.activity.mine.sales.DeliveryRecordActivity;
import com.vellevel.simulator.activity.mine.sales.SalesManageActivity;
import com.vellevel.simulator.activity.mine.sales.SalesShipmentsActivity;
import com.vellevel.simulator.fragment.mineui.MeCollectFragment;
import com.vellevel.simulator.fragment.mineui.BrowsingHistoryFragment;
import com.vellevel.simulator.fragment.mineui.sales.ReceiptRecordFragment;
import com.vellevel.simulator.fragment.mineui.sales.SalesRecordFragment;
import com.vellevel.simulator.network.dynamic.PlayerArticleRequest;
import com.vellevel.simulator.standin.CommunityApi;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.standin.HomeApi;
import com.vellevel.simulator.standin.MerchantApi;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Screens of the older Mine page, which the app keeps without a view, so each opens by its own intent: my
 * collection, the partner invitations, and an agent's consignment sales.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyMineTest extends MineTest {

    @Test
    public void collectionListsWhatIKeptAndRemovesIt() {
        // The signed-in user's customId keys the collection rows, so the same filter serves both
        // to wait for the save and to confirm the removal.
        JsonObject me = TestServer.signIn();
        Others ben = Others.newUser("Ben");
        JsonObject post = CommunityApi.post(TestServer.get(), ben.user, 1, "Ben's setup");
        Db db = TestServer.get().db;
        // kept from the post's detail screen, as it sends it
        PlayerArticleRequest.getArticleCollectionSave(2, ben.id(), post.get("id").getAsString(), 0);
        // The save request runs asynchronously, so the test waits for my collection row before
        // opening the screen; opened earlier, the list could load empty and the single-row wait
        // would not be met.
        TestServer.await(() -> !db.find("collection", o -> Db.eq(o, "userId", me.get("customId").getAsString())).isEmpty());

        MeCollectActivity collect = Screens.open(MeCollectActivity.class);
        // The list belongs to the MeCollectFragment hosted by the activity, so its view is looked
        // up through that fragment rather than the activity.
        RecyclerView list = HomepageTest.fragment(collect, MeCollectFragment.class).getView().findViewById(R.id.rlv_collect);
        TestServer.await(() -> Screens.rows(list).size() == 1);
        // Deleting from the only row sends a remove request, and the list empties only once the
        // app handles the reply.
        Screens.tap(Screens.rows(list).get(0).findViewById(R.id.tv_delete));
        TestServer.await(() -> Screens.rows(list).isEmpty());
        // Confirms the removal reached the server's table, not just the adapter.
        assertTrue(db.find("collection", o -> Db.eq(o, "userId", me.get("customId").getAsString())).isEmpty());
    }

    @Test
    public void partnerInvitationOpensOnlyWhenAShopInvitedMe() {
        JsonObject me = TestServer.signIn();
        // With no invitation naming my phone yet, tapping the invitation entry must only show the
        // not-partnership toast, which arrives after the server replies.
        MeInvitationActivity invite = Screens.open(MeInvitationActivity.class);
        Screens.tap(invite, R.id.tv_invitation);
        TestServer.await(() -> invite.getString(R.string.not_partnership_invitation).equals(ShadowToast.getTextOfLatestToast()));

        // A shop (approved by the admin side) makes a coupon and invites me as its partner by my phone.
        Others shop = Others.newUser("Shop owner");
        // checkType and shopName are set on the record newMerchant returns; the partner screen
        // later has to show this shop name.
        JsonObject merchant = MerchantApi.newMerchant(TestServer.get(), shop.user, new JsonObject());
        merchant.addProperty("checkType", "2");
        merchant.addProperty("shopName", "Fast Lane");
        // merchant.get returns a JsonElement whose string form is JSON, so merchantId enters the
        // body as a number or a quoted string, whichever the record holds; the new coupon's couId
        // is read from the envelope's result.
        String couId = shop.call("POST", "app/api/merchantCoupon/addCoupon", "{\"merchantId\":" + merchant.get("merchantId")
                + ",\"couponName\":\"Free hour\",\"couponPrice\":\"10\",\"awardPrice\":\"2\"}").getAsJsonObject("result").get("couId").getAsString();
        // The invitation is tied to the coupon by couId and to me by my mobile number, which the
        // invitation entry below relies on to find it.
        shop.call("POST", "app/api/invitation/save", "{\"couId\":" + couId + ",\"invitationName\":\"Me\",\"invitationPhone\":\""
                + me.get("mobile").getAsString() + "\"}");
        Screens.tap(invite, R.id.tv_invitation);
        // The partner screen starts only after the app's lookup returns, so the test waits for a
        // started intent before Screens.next reads it.
        TestServer.await(() -> shadowOf(invite).peekNextStartedActivity() != null);
        InvitationPartnershipActivity partner = Screens.next(invite, InvitationPartnershipActivity.class);
        // Waiting on the first coupon name shows the coupon data has loaded; the shop name is then
        // read with no further wait.
        TestServer.await(() -> Screens.text(partner, R.id.tv_ticket_name1).equals("Free hour"));
        assertEquals("Fast Lane", Screens.text(partner, R.id.tv_shop_name));

        // Two users came with my code; one used the coupon, so its award was paid to me (the backend records both).
        JsonObject inv = db().first("invitation", i -> Db.eq(i, "customId", me.get("customId").getAsString()));
        // Two invitationRecord rows: status 1 with no award, and status 2 with an award of 2. The
        // invitees tab should list both; the awards tab lists one.
        invited(inv, "Amy", "1", 0);
        invited(inv, "Bob", "2", 2);
        // The top-right icon on the partner screen opens the invitation records.
        Screens.tap(partner, R.id.iv_right_view);
        InvitationRecordActivity record = Screens.next(partner, InvitationRecordActivity.class);
        RecyclerView invitees = record.findViewById(R.id.rlv_item0);
        TestServer.await(() -> Screens.rows(invitees).size() == 2);
        // Invitees appear in the order they were seeded.
        assertEquals(Arrays.asList("Amy", "Bob"), Screens.column(invitees, R.id.tv_name));
        // ll_item1 switches to the awards tab, whose list is a separate RecyclerView, rlv_item1.
        Screens.tap(record, R.id.ll_item1);
        RecyclerView awards = record.findViewById(R.id.rlv_item1);
        TestServer.await(() -> Screens.rows(awards).size() == 1);
        // The price text is the award amount, a space and the unit string: the award of 2 shows as
        // "2 " followed by unit.
        assertEquals("2 " + record.getString(R.string.unit), Screens.text(Screens.rows(awards).get(0), R.id.tv_price));
    }

    /**
     * Shortcut to the running TestServer's Db, the same one read elsewhere here through
     * TestServer.get().db.
     */
    private static Db db() {
        return TestServer.get().db;
    }

    /** A user who signed up with the invitation's code (status 2: used the coupon, the award paid); the backend records it. */
    private static void invited(JsonObject invitation, String nickname, String status, int award) {
        JsonObject r = new JsonObject();
        // Copying customId, merchantId, couId, invId and couponName links the record to the same
        // invitation and user; a key the invitation lacks is stored as JsonNull, since Gson's add
        // turns a null element into JsonNull.
        for (String k : new String[]{"customId", "merchantId", "couId", "invId", "couponName"}) r.add(k, invitation.get(k));
        r.addProperty("nickname", nickname);
        r.addProperty("newUser", 1);
        r.addProperty("status", status);
        r.addProperty("awardPrice", award);
        // The nickname tested for here gets an earlier createTime than any other, so the two rows
        // seeded in the partner test have distinct times.
        r.addProperty("createTime", "2026-01-0" + (nickname.equals("Amy") ? 2 : 3) + " 10:00:00");
        db().insert("invitationRecord", "cid", r);
    }

    @Test
    public void agentShipsAScannedProductAndItsStockGoesDown() {
        JsonObject me = TestServer.signIn();
        Db db = TestServer.get().db;
        // the agent, its product and stock are set up by the company's admin side
        JsonObject product = HomeApi.addProduct(TestServer.get(), "C12", "VELLEVEL C12");
        // The scanned code used below begins with this productCode.
        product.addProperty("productCode", "CM120");
        JsonObject agent = new JsonObject();
        // Copying my customId links the agent row to the signed-in user.
        agent.add("customId", me.get("customId"));
        agent.addProperty("agentName", "North agency");
        db.insert("agent", "agentId", agent);
        JsonObject stock = new JsonObject();
        stock.add("agentId", agent.get("agentId"));
        stock.add("productId", product.get("productId"));
        stock.addProperty("productName", "VELLEVEL C12");
        // Ten in stock and none sold. The check after shipping reads soldNum from this same
        // object, so it expects the server to change this row in place, from 0 to 1 for one
        // scanned item.
        stock.addProperty("sumNum", 10);
        stock.addProperty("soldNum", 0);
        db.insert("agentStock", "stId", stock);
        // The scan entry opens the camera scanner, so the camera permission is granted before the
        // screen is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        SalesManageActivity sales = Screens.open(SalesManageActivity.class);
        SalesRecordFragment records = HomepageTest.fragment(sales, SalesRecordFragment.class);
        // The shipments button sits in the sales-record fragment's view, not the activity's.
        Screens.tap(records.getView().findViewById(R.id.tv_shipments));
        SalesShipmentsActivity ship = Screens.next(sales, SalesShipmentsActivity.class);
        Screens.tap(ship, R.id.ll_scan_view);
        // The scanner is started for a result; asserting its class confirms the scan tap reached
        // QrCodeActivity before the result is faked.
        ShadowActivity.IntentForResult scanner = shadowOf(ship).getNextStartedActivityForResult();
        assertEquals(QrCodeActivity.class.getName(), scanner.intent.getComponent().getClassName());
        shadowOf(ship).getNextStartedActivity();
        // The faked scan returns the code in the SCAN_RESULT extra, and the screen then lists it
        // as one product row.
        shadowOf(ship).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "CM1200001234"));
        RecyclerView products = ship.findViewById(R.id.rlv_view);
        TestServer.await(() -> Screens.rows(products).size() == 1);
        assertEquals("CM1200001234", Screens.text(Screens.rows(products).get(0), R.id.tv_code_num));

        // The name typed here is checked below as the saved shipment's customName.
        Screens.type(ship, R.id.edt_user_name, "Lee");
        Screens.type(ship, R.id.edt_phone_number, "13900001111");
        Screens.type(ship, R.id.edt_address, "1 Track Road");
        Screens.tap(ship, R.id.tv_right_view);
        // The test waits for the screen to finish, which it takes as the sign that the save has
        // returned.
        TestServer.await(ship::isFinishing);
        // The newest shipment is the table's last row; its shipmentInfoVOS holds the single
        // scanned product.
        JsonObject saved = db.table("shipment").get(db.table("shipment").size() - 1);
        assertEquals("Lee", saved.get("customName").getAsString());
        assertEquals(1, saved.getAsJsonArray("shipmentInfoVOS").size());
        assertEquals(1, stock.get("soldNum").getAsInt());

        // Back on the sales records, a pull shows the shipment; its record lists the product.
        Screens.pull(records.getView().findViewById(R.id.refresh_layout), false);
        // The pull above passes false, which refreshes the list from its start; RulesTest passes
        // true to load the next page.
        RecyclerView shipped = records.getView().findViewById(R.id.rlv_sales_record);
        TestServer.await(() -> Screens.rows(shipped).size() == 1);
        Screens.tap(Screens.rows(shipped).get(0));
        // Tapping the record row starts DeliveryRecordActivity from the activity hosting the
        // fragment, so it is read from sales.
        DeliveryRecordActivity delivery = Screens.next(sales, DeliveryRecordActivity.class);
        RecyclerView sent = delivery.findViewById(R.id.rlv_product_list);
        TestServer.await(() -> Screens.rows(sent).size() == 1);
        assertEquals("Lee", Screens.text(delivery, R.id.tv_user_name));
        // The job number shown is the shipmentOdd the server gave the saved shipment.
        assertEquals(saved.get("shipmentOdd").getAsString(), Screens.text(delivery, R.id.tv_job_no));
        assertEquals("CM1200001234", Screens.text(Screens.rows(sent).get(0), R.id.tv_code_num));
    }

    @Test
    public void agentSeesItsCountsAndTheGoodsItReceived() {
        JsonObject me = TestServer.signIn();
        Db db = db();
        // the agent, its stock and the company's delivery to it are set up by the admin side
        JsonObject agent = new JsonObject();
        agent.add("customId", me.get("customId"));
        agent.addProperty("agentName", "South agency");
        db.insert("agent", "agentId", agent);
        // Two stock rows of 5 each, with 3 and 1 sold, back the counts checked below: sold is 3 +
        // 1 = 4, and 10 - 4 = 6 are left. Here 10 is both the two rows' total and the delivery's
        // deliveryNum.
        for (int sold : new int[]{3, 1}) {
            JsonObject stock = new JsonObject();
            stock.add("agentId", agent.get("agentId"));
            stock.addProperty("sumNum", 5);
            stock.addProperty("soldNum", sold);
            db.insert("agentStock", "stId", stock);
        }
        JsonObject product = new JsonObject();
        product.addProperty("productCode", "CM050");
        product.addProperty("productName", "VELLEVEL C5");
        JsonObject goods = new JsonObject();
        // Product details for the receipt record sit in the productVO nested in each deliveryVOS
        // entry.
        goods.add("productVO", product);
        goods.addProperty("deliveryNum", 10);
        JsonObject delivery = new JsonObject();
        delivery.add("agentId", agent.get("agentId"));
        delivery.addProperty("deliveryOdd", "DL2026001");
        delivery.addProperty("deliveryNum", 10);
        // payStatus 1 is expected to show as the have_paid text on the cargo record.
        delivery.addProperty("payStatus", 1);
        delivery.addProperty("receivedBy", "Kim");
        delivery.addProperty("createTime", "2026-01-05 09:00:00");
        JsonArray items = new JsonArray();
        items.add(goods);
        delivery.add("deliveryVOS", items);
        db.insert("deliveryRecord", "reId", delivery);

        SalesManageActivity sales = Screens.open(SalesManageActivity.class);
        // The right-hand icon on the sales screen opens the agent's info.
        Screens.tap(sales, R.id.iv_right_view);
        AgentInfoActivity info = Screens.next(sales, AgentInfoActivity.class);
        assertEquals("South agency", Screens.text(info, R.id.tv_user_name));
        assertEquals("10", Screens.text(info, R.id.tv_cargo_count));
        assertEquals("4", Screens.text(info, R.id.tv_sold_count));
        assertEquals("6", Screens.text(info, R.id.tv_inventory_count));

        // the receipt tab lists the delivery; its record shows the goods
        Screens.tap(Screens.rows(sales.findViewById(R.id.rlv_tabtitle_view)).get(1));
        // Index 1 of the tab-title list is the receipt tab, and its fragment is looked up after
        // the tap shows it.
        ReceiptRecordFragment receipts = HomepageTest.fragment(sales, ReceiptRecordFragment.class);
        RecyclerView rows = receipts.getView().findViewById(R.id.rlv_receipt_record);
        TestServer.await(() -> Screens.rows(rows).size() == 1);
        // The receipt row shows the delivery's deliveryOdd.
        assertEquals("DL2026001", Screens.text(Screens.rows(rows).get(0), R.id.tv_tv_cargo_num1));
        Screens.tap(Screens.rows(rows).get(0));
        CargoRecordActivity cargo = Screens.next(sales, CargoRecordActivity.class);
        RecyclerView received = cargo.findViewById(R.id.rlv_product_list);
        TestServer.await(() -> Screens.rows(received).size() == 1);
        assertEquals("South agency", Screens.text(cargo, R.id.tv_user_name));
        assertEquals(cargo.getString(R.string.have_paid), Screens.text(cargo, R.id.tv_pay_status));
        // The device name comes from productVO's productName.
        assertEquals("VELLEVEL C5", Screens.text(Screens.rows(received).get(0), R.id.tv_device_name));
    }

    @Test
    public void olderBrowsingHistoryListsMyLooksAndRemovesOne() {
        JsonObject me = TestServer.signIn();
        long id = me.get("customId").getAsLong();
        Others ann = Others.newUser("Ann");
        JsonObject post = CommunityApi.post(TestServer.get(), ann.user, 1, "Ann's rig");
        Db db = db();
        // Type 5 records a look at the user and type 2 a look at the post. The post look is seeded
        // later, so it is the first row below and the user look is the second.
        Seeds.browsed(db, id, 5, ann.user.get("customId").getAsString(), "2026-01-01 10:00:00");
        Seeds.browsed(db, id, 2, post.get("id").getAsString(), "2026-01-02 10:00:00");

        BrowsingHistoryActivity history = Screens.open(BrowsingHistoryActivity.class);
        // Fragment 0 in the manager is the all tab.
        BrowsingHistoryFragment all = (BrowsingHistoryFragment) history.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = all.getView().findViewById(R.id.rlv_collect);
        TestServer.await(() -> Screens.rows(rows).size() == 2);
        assertTrue(Screens.text(Screens.rows(rows).get(0), R.id.tv_title).contains("Ann's rig"));
        assertEquals("Ann", Screens.text(Screens.rows(rows).get(1), R.id.tv_title1));

        // the users' tab lists only the look at Ann
        Screens.tap(history, R.id.rl_item5);
        // After rl_item5 is tapped, the users tab is the sixth fragment in the manager, index 5.
        BrowsingHistoryFragment users = (BrowsingHistoryFragment) history.getSupportFragmentManager().getFragments().get(5);
        RecyclerView userRows = users.getView().findViewById(R.id.rlv_collect);
        TestServer.await(() -> Screens.rows(userRows).size() == 1);

        // The test switches back to the all tab before deleting, since rows still points at that
        // tab's list.
        Screens.tap(history, R.id.rl_item0);
        // Deletes the post look, leaving only the look at the user.
        Screens.tap(Screens.rows(rows).get(0).findViewById(R.id.tv_delete));
        TestServer.await(() -> Screens.rows(rows).size() == 1);
        // One history row stays on the server, and it is the type 5 user look.
        assertEquals(1, db.find("browseHistory", h -> h.get("customId").getAsLong() == id).size());
        assertEquals("5", db.first("browseHistory", h -> h.get("customId").getAsLong() == id).get("historyType").getAsString());
    }
}
