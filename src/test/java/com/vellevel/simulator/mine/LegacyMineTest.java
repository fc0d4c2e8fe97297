package com.vellevel.simulator.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vellevel.simulator.R;
import com.vellevel.simulator.TestServer;
import com.vellevel.simulator.activity.home.QrCodeActivity;
import com.vellevel.simulator.activity.mine.InvitationPartnershipActivity;
import com.vellevel.simulator.activity.mine.MeCollectActivity;
import com.vellevel.simulator.activity.mine.MeInvitationActivity;
import com.vellevel.simulator.activity.mine.sales.SalesManageActivity;
import com.vellevel.simulator.activity.mine.sales.SalesShipmentsActivity;
import com.vellevel.simulator.fragment.mineui.MeCollectFragment;
import com.vellevel.simulator.fragment.mineui.sales.SalesRecordFragment;
import com.vellevel.simulator.network.dynamic.PlayerArticleRequest;
import com.vellevel.simulator.standin.CommunityApi;
import com.vellevel.simulator.standin.Db;
import com.vellevel.simulator.standin.HomeApi;
import com.vellevel.simulator.standin.MerchantApi;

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
        JsonObject me = TestServer.signIn();
        Others ben = Others.newUser("Ben");
        JsonObject post = CommunityApi.post(TestServer.get(), ben.user, 1, "Ben's setup");
        Db db = TestServer.get().db;
        // kept from the post's detail screen, as it sends it
        PlayerArticleRequest.getArticleCollectionSave(2, ben.id(), post.get("id").getAsString(), 0);
        TestServer.await(() -> !db.find("collection", o -> Db.eq(o, "userId", me.get("customId").getAsString())).isEmpty());

        MeCollectActivity collect = Screens.open(MeCollectActivity.class);
        RecyclerView list = HomepageTest.fragment(collect, MeCollectFragment.class).getView().findViewById(R.id.rlv_collect);
        TestServer.await(() -> Screens.rows(list).size() == 1);
        Screens.tap(Screens.rows(list).get(0).findViewById(R.id.tv_delete));
        TestServer.await(() -> Screens.rows(list).isEmpty());
        assertTrue(db.find("collection", o -> Db.eq(o, "userId", me.get("customId").getAsString())).isEmpty());
    }

    @Test
    public void partnerInvitationOpensOnlyWhenAShopInvitedMe() {
        JsonObject me = TestServer.signIn();
        MeInvitationActivity invite = Screens.open(MeInvitationActivity.class);
        Screens.tap(invite, R.id.tv_invitation);
        TestServer.await(() -> invite.getString(R.string.not_partnership_invitation).equals(ShadowToast.getTextOfLatestToast()));

        // A shop (approved by the admin side) makes a coupon and invites me as its partner by my phone.
        Others shop = Others.newUser("Shop owner");
        JsonObject merchant = MerchantApi.newMerchant(TestServer.get(), shop.user, new JsonObject());
        merchant.addProperty("checkType", "2");
        merchant.addProperty("shopName", "Fast Lane");
        String couId = shop.call("POST", "app/api/merchantCoupon/addCoupon", "{\"merchantId\":" + merchant.get("merchantId")
                + ",\"couponName\":\"Free hour\",\"couponPrice\":\"10\",\"awardPrice\":\"2\"}").getAsJsonObject("result").get("couId").getAsString();
        shop.call("POST", "app/api/invitation/save", "{\"couId\":" + couId + ",\"invitationName\":\"Me\",\"invitationPhone\":\""
                + me.get("mobile").getAsString() + "\"}");
        Screens.tap(invite, R.id.tv_invitation);
        TestServer.await(() -> shadowOf(invite).peekNextStartedActivity() != null);
        InvitationPartnershipActivity partner = Screens.next(invite, InvitationPartnershipActivity.class);
        TestServer.await(() -> Screens.text(partner, R.id.tv_ticket_name1).equals("Free hour"));
        assertEquals("Fast Lane", Screens.text(partner, R.id.tv_shop_name));
    }

    @Test
    public void agentShipsAScannedProductAndItsStockGoesDown() {
        JsonObject me = TestServer.signIn();
        Db db = TestServer.get().db;
        // the agent, its product and stock are set up by the company's admin side
        JsonObject product = HomeApi.addProduct(TestServer.get(), "C12", "VELLEVEL C12");
        product.addProperty("productCode", "CM120");
        JsonObject agent = new JsonObject();
        agent.add("customId", me.get("customId"));
        agent.addProperty("agentName", "North agency");
        db.insert("agent", "agentId", agent);
        JsonObject stock = new JsonObject();
        stock.add("agentId", agent.get("agentId"));
        stock.add("productId", product.get("productId"));
        stock.addProperty("productName", "VELLEVEL C12");
        stock.addProperty("sumNum", 10);
        stock.addProperty("soldNum", 0);
        db.insert("agentStock", "stId", stock);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        SalesManageActivity sales = Screens.open(SalesManageActivity.class);
        SalesRecordFragment records = HomepageTest.fragment(sales, SalesRecordFragment.class);
        Screens.tap(records.getView().findViewById(R.id.tv_shipments));
        SalesShipmentsActivity ship = Screens.next(sales, SalesShipmentsActivity.class);
        Screens.tap(ship, R.id.ll_scan_view);
        ShadowActivity.IntentForResult scanner = shadowOf(ship).getNextStartedActivityForResult();
        assertEquals(QrCodeActivity.class.getName(), scanner.intent.getComponent().getClassName());
        shadowOf(ship).getNextStartedActivity();
        shadowOf(ship).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "CM1200001234"));
        RecyclerView products = ship.findViewById(R.id.rlv_view);
        TestServer.await(() -> Screens.rows(products).size() == 1);
        assertEquals("CM1200001234", Screens.text(Screens.rows(products).get(0), R.id.tv_code_num));

        Screens.type(ship, R.id.edt_user_name, "Lee");
        Screens.type(ship, R.id.edt_phone_number, "13900001111");
        Screens.type(ship, R.id.edt_address, "1 Track Road");
        Screens.tap(ship, R.id.tv_right_view);
        TestServer.await(ship::isFinishing);
        JsonObject saved = db.table("shipment").get(db.table("shipment").size() - 1);
        assertEquals("Lee", saved.get("customName").getAsString());
        assertEquals(1, saved.getAsJsonArray("shipmentInfoVOS").size());
        assertEquals(1, stock.get("soldNum").getAsInt());
    }
}
