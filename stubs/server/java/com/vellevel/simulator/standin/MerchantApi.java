// Part of the backend stand-in (see StandInServer): the endpoints of the app's merchant part.
package com.vellevel.simulator.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * A user applies to become a merchant (checkType "1" = under review, "2" = approved, "3" = refused; approving is the
 * admin side's work, so tests set it in the Db) and then fills in the shop (shopCheckType "1" = not sent, "2" = under
 * review, "3" = approved, "4" = refused; "5" = a change of an approved shop under review, kept apart in shopCheckJson,
 * "6" = such a change refused: the states as the application and shop screens label them). The merchant
 * record also stands in the user record as merchantVO. The merchant's devices ("equipment") and its customers' orders
 * ("merchantOrder") come from the admin side and from the players' purchases, and the invitation records
 * ("invitationRecord") from the users who sign up with a code: tests seed them straight into the Db.
 */
public final class MerchantApi {

    private static final Pattern INDEXED = Pattern.compile("(\\w+)\\[(\\d+)]\\.(\\w+)");

    private MerchantApi() {
    }

    static void register(StandInServer s) {
        registerApplication(s);
        registerAdmins(s);
        registerPricing(s);
        registerCoupons(s);
        registerCards(s);
        registerOrders(s);
    }

    // ---------------------------------------------------------------- application and shop

    private static final String[] APPLICATION = {"bankBreach", "bankNumber", "businessLicense", "identityNumber",
            "identityOn", "identityUp", "linkEmail", "linkPhone", "linkman", "merchantName", "phone"};
    private static final String[] SHOP = {"holidayStartTime", "holidayEndTime", "latitude", "longitude", "shopAddress",
            "shopCity", "shopImg", "shopName", "shopPhone", "shopVedio", "workStartTime", "workEndTime"};

    private static void registerApplication(StandInServer s) {
        s.on("POST", "/app/api/merchant/check", c -> {
            JsonObject user = c.user();
            if (user.has("merchantVO")) throw new StandInServer.ApiError(500, "An application is already open");
            JsonObject m = new JsonObject();
            copy(c, m, APPLICATION);
            return newMerchant(s, user, m);
        });
        s.on("POST", "/app/api/merchant/update", c -> {
            JsonObject m = ownMerchant(s, c, c.str("merchantId"));
            copy(c, m, APPLICATION);
            m.addProperty("checkType", "1");
            m.addProperty("updateTime", now());
            return m;
        });
        s.on("GET", "/app/api/merchant/cancelCheck/{merchantId}", c -> {
            JsonObject m = ownMerchant(s, c, c.str("merchantId"));
            if ("2".equals(str(m, "checkType"))) throw new StandInServer.ApiError(500, "The merchant is already approved");
            s.db.remove("merchant", o -> o == m);
            c.user().remove("merchantVO");
            return null;
        });
        s.on("POST", "/app/api/merchant/save", c -> {
            JsonObject m = ownMerchant(s, c, c.str("merchantId"));
            if (!"2".equals(str(m, "checkType"))) throw new StandInServer.ApiError(500, "The merchant is not approved");
            String state = str(m, "shopCheckType");
            if ("3".equals(state) || "5".equals(state) || "6".equals(state)) {
                // a change of an approved shop waits for review beside the shop that is shown
                JsonObject change = m.deepCopy();
                change.remove("shopCheckJson");
                copy(c, change, SHOP);
                m.addProperty("shopCheckJson", change.toString());
                m.addProperty("shopCheckType", "5");
            } else {
                copy(c, m, SHOP);
                m.addProperty("shopCheckType", "2");
            }
            return null;
        });
    }

    /** Opens the user's application to become a merchant with the given fields; it waits for review. */
    public static JsonObject newMerchant(StandInServer s, JsonObject user, JsonObject application) {
        JsonObject m = application;
        m.addProperty("customId", user.get("customId").getAsLong());
        m.addProperty("checkType", "1");
        m.addProperty("shopCheckType", "1");
        m.addProperty("createTime", now());
        s.db.insert("merchant", "merchantId", m);
        m.addProperty("merchantNum", "M" + m.get("merchantId").getAsString());
        user.add("merchantVO", m);
        return m;
    }

    /** The user as the user-info answers give it: without the password. */
    public static JsonObject publicUser(JsonObject user) {
        JsonObject vo = user.deepCopy();
        vo.remove("password");
        return vo;
    }

    private static JsonObject ownMerchant(StandInServer s, StandInServer.Call c, String merchantId) {
        JsonObject m = s.db.byId("merchant", "merchantId", merchantId);
        if (m == null || !Db.eq(m, "customId", c.user().get("customId").getAsString())) {
            throw new StandInServer.ApiError(500, "No such merchant");
        }
        return m;
    }

    /** The merchant that the signed-in user owns or administers. */
    private static JsonObject merchantOf(StandInServer s, StandInServer.Call c) {
        String customId = c.user().get("customId").getAsString();
        JsonObject m = s.db.first("merchant", o -> Db.eq(o, "customId", customId));
        if (m == null) {
            JsonObject admin = s.db.first("merchantAdmin", o -> Db.eq(o, "customId", customId));
            m = admin == null ? null : s.db.byId("merchant", "merchantId", admin.get("merchantId").getAsString());
        }
        if (m == null) throw new StandInServer.ApiError(500, "Not a merchant");
        return m;
    }

    // ---------------------------------------------------------------- administrators

    private static void registerAdmins(StandInServer s) {
        s.on("GET", "/app/api/merchantAdmin/list/{merchantId}", c -> {
            c.user();
            return s.db.find("merchantAdmin", o -> Db.eq(o, "merchantId", c.str("merchantId")));
        });
        s.on("POST", "/app/api/merchantAdmin/save", c -> {
            c.user();
            JsonObject user = s.db.first("user", u -> Db.eq(u, "mobile", c.str("mobile")));
            if (user == null) throw new StandInServer.ApiError(10004, "Account does not exist");
            String customId = user.get("customId").getAsString();
            if (s.db.first("merchantAdmin", o -> Db.eq(o, "merchantId", c.str("merchantId")) && Db.eq(o, "customId", customId)) != null) {
                throw new StandInServer.ApiError(500, "Already an administrator");
            }
            JsonObject a = new JsonObject();
            a.addProperty("merchantId", c.num("merchantId", 0));
            a.addProperty("customId", user.get("customId").getAsLong());
            a.addProperty("mobile", str(user, "mobile"));
            a.addProperty("nickname", str(user, "nickname"));
            return s.db.insert("merchantAdmin", "aid", a);
        });
        s.on("GET", "/app/api/merchantAdmin/delete/{aId}", c -> {
            c.user();
            if (!s.db.remove("merchantAdmin", o -> Db.eq(o, "aid", c.str("aId")))) {
                throw new StandInServer.ApiError(500, "No such administrator");
            }
            return null;
        });
    }

    // ---------------------------------------------------------------- pricing plans

    private static void registerPricing(StandInServer s) {
        s.on("POST", "/app/api/merchantPricing/list", c -> {
            String merchantId = merchantOf(s, c).get("merchantId").getAsString();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : s.db.find("merchantPricing", o -> Db.eq(o, "merchantId", merchantId))) {
                JsonObject vo = new JsonObject();
                vo.add("pricingId", p.get("pricingId"));
                vo.add("equExplain", p.get("equExplain"));
                vo.add("equipmentVOList", StandInServer.GSON.toJsonTree(equipmentOf(s, p)));
                out.add(vo);
            }
            return out;
        });
        s.on("POST", "/app/api/merchantPricing/getUsableEquipment", c -> {
            String merchantId = merchantOf(s, c).get("merchantId").getAsString();
            return s.db.find("equipment", o -> Db.eq(o, "merchantId", merchantId) && !o.has("pricingId"));
        });
        s.on("GET", "/app/api/merchantPricing/info/{pricingId}", c -> {
            c.user();
            JsonObject p = pricing(s, c.str("pricingId"));
            JsonObject vo = p.deepCopy();
            vo.add("customEquipmentVOList", StandInServer.GSON.toJsonTree(equipmentOf(s, p)));
            return vo;
        });
        s.on("POST", "/app/api/merchantPricing/save", c -> {
            JsonObject p = new JsonObject();
            p.add("merchantId", merchantOf(s, c).get("merchantId"));
            p.addProperty("equExplain", c.str("equExplain"));
            p.addProperty("equImg", c.str("equImg"));
            s.db.insert("merchantPricing", "pricingId", p);
            p.add("merchantPricingTimeVOList", times(s, c, new JsonArray()));
            bind(s, c, p);
            return p;
        });
        s.on("POST", "/app/api/merchantPricing/update", c -> {
            merchantOf(s, c);
            JsonObject p = pricing(s, c.str("pricingId"));
            p.addProperty("equExplain", c.str("equExplain"));
            if (c.str("equImg") != null) p.addProperty("equImg", c.str("equImg"));
            p.add("merchantPricingTimeVOList", times(s, c, p.getAsJsonArray("merchantPricingTimeVOList")));
            bind(s, c, p);
            return p;
        });
        s.on("GET", "/app/api/merchantPricing/delete/{pricingId}", c -> {
            c.user();
            JsonObject p = pricing(s, c.str("pricingId"));
            for (JsonObject e : equipmentOf(s, p)) e.remove("pricingId");
            s.db.remove("merchantPricing", o -> o == p);
            return null;
        });
    }

    private static JsonObject pricing(StandInServer s, String pricingId) {
        JsonObject p = s.db.byId("merchantPricing", "pricingId", pricingId);
        if (p == null) throw new StandInServer.ApiError(500, "No such pricing");
        return p;
    }

    private static List<JsonObject> equipmentOf(StandInServer s, JsonObject pricing) {
        return s.db.find("equipment", o -> Db.eq(o, "pricingId", pricing.get("pricingId").getAsString()));
    }

    /** The pricing's devices become those of the form's equipIds. */
    private static void bind(StandInServer s, StandInServer.Call c, JsonObject pricing) {
        for (JsonObject e : equipmentOf(s, pricing)) e.remove("pricingId");
        for (String eqId : c.all("equipIds")) {
            JsonObject e = s.db.byId("equipment", "eqId", eqId);
            if (e != null) e.add("pricingId", pricing.get("pricingId"));
        }
    }

    /** The time rows of the form (merchantPricingTimeDTOList[i].*); a row with a known timeId keeps it. */
    private static JsonArray times(StandInServer s, StandInServer.Call c, JsonArray old) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : indexed(c, "merchantPricingTimeDTOList")) {
            JsonObject t = new JsonObject();
            t.addProperty("timeType", str(row, "timeType"));
            t.addProperty("status", str(row, "status"));
            t.addProperty("duration", (int) Double.parseDouble(str(row, "duration")));
            for (String price : new String[]{"workCurrentPrice", "workOriginalPrice", "restCurrentPrice", "restOriginalPrice"}) {
                t.addProperty(price, Double.parseDouble(str(row, price)));
            }
            long timeId = row.has("timeId") ? (long) Double.parseDouble(str(row, "timeId")) : 0;
            boolean known = false;
            for (JsonElement e : old) {
                known |= e.getAsJsonObject().get("timeId").getAsLong() == timeId;
            }
            t.addProperty("timeId", known ? timeId : s.db.nextId());
            rows.add(t);
        }
        return rows;
    }

    // ---------------------------------------------------------------- coupons and invitation codes

    private static final String[] COUPON_TEXT = {"couponName", "couponType", "dayType", "startTime", "endTime", "eqIds", "status"};
    private static final String[] COUPON_INT = {"couponDuration", "couponQuota", "sendNum"};
    private static final String[] COUPON_PRICE = {"couponPrice", "awardPrice"};

    private static void registerCoupons(StandInServer s) {
        s.on("POST", "/app/api/merchantCoupon/list", c -> {
            c.user();
            return Db.page(s.db.find("merchantCoupon", o -> Db.eq(o, "merchantId", c.str("merchantId"))), c);
        });
        s.on("POST", "/app/api/merchantCoupon/addCoupon", c -> {
            c.user();
            JsonObject m = s.db.byId("merchant", "merchantId", c.str("merchantId"));
            if (m == null) throw new StandInServer.ApiError(500, "No such merchant");
            JsonObject coupon = new JsonObject();
            coupon.addProperty("merchantId", c.num("merchantId", 0));
            coupon.addProperty("shopName", str(m, "shopName"));
            coupon.addProperty("shopAddress", str(m, "shopAddress"));
            coupon.addProperty("shopPhone", str(m, "shopPhone"));
            coupon.addProperty("createTime", now());
            couponFields(c, coupon);
            return s.db.insert("merchantCoupon", "couId", coupon);
        });
        s.on("POST", "/app/api/merchantCoupon/update", c -> {
            c.user();
            JsonObject coupon = coupon(s, c.str("couId"));
            couponFields(c, coupon);
            return coupon;
        });
        s.on("GET", "/app/api/merchantCoupon/info/{couId}", c -> {
            c.user();
            return coupon(s, c.str("couId"));
        });
        s.on("GET", "/app/api/merchantCoupon/delete/{couId}", c -> {
            c.user();
            if (!s.db.remove("merchantCoupon", o -> Db.eq(o, "couId", c.str("couId")))) {
                throw new StandInServer.ApiError(500, "No such coupon");
            }
            return null;
        });

        s.on("POST", "/app/api/invitation/list", c -> {
            c.user();
            return Db.page(s.db.find("invitation", o -> Db.eq(o, "merchantId", c.str("merchantId"))), c);
        });
        s.on("POST", "/app/api/invitation/save", c -> {
            c.user();
            JsonObject coupon = coupon(s, c.str("couId"));
            JsonObject inviter = s.db.first("user", u -> Db.eq(u, "mobile", c.str("invitationPhone")));
            JsonObject inv = new JsonObject();
            inv.add("couId", coupon.get("couId"));
            inv.add("couponName", coupon.get("couponName"));
            inv.add("merchantId", coupon.get("merchantId"));
            inv.add("shopName", coupon.get("shopName"));
            inv.add("shopAddress", coupon.get("shopAddress"));
            inv.add("shopPhone", coupon.get("shopPhone"));
            inv.addProperty("invitationName", c.str("invitationName"));
            inv.addProperty("invitationPhone", c.str("invitationPhone"));
            inv.addProperty("customId", inviter == null ? 0 : inviter.get("customId").getAsLong());
            inv.addProperty("status", "1");
            inv.addProperty("createTime", now());
            s.db.insert("invitation", "invId", inv);
            String code = "V" + inv.get("invId").getAsString();
            inv.addProperty("invitationCode", code);
            inv.addProperty("invitationImg", s.putObject("invitation/" + code + ".png", qrCode(code)));
            return inv;
        });
        s.on("POST", "/app/api/invitation/update", c -> {
            c.user();
            JsonObject inv = invitation(s, c.str("invId"));
            inv.addProperty("status", c.str("status"));
            return inv;
        });
        s.on("GET", "/app/api/invitation/infoById/{invId}", c -> {
            c.user();
            return invitation(s, c.str("invId"));
        });
        s.on("GET", "/app/api/invitation/delete/{invId}", c -> {
            c.user();
            if (!s.db.remove("invitation", o -> Db.eq(o, "invId", c.str("invId")))) {
                throw new StandInServer.ApiError(500, "No such invitation");
            }
            return null;
        });
        // the users that an inviter brought in (newUser=1), or the awards paid for them (status=2)
        s.on("POST", "/app/api/user/getInvitionRecord", c -> {
            c.user();
            String from = c.str("startTime");
            String to = c.str("endTime");
            return s.db.find("invitationRecord", r -> Db.eq(r, "customId", c.str("customId"))
                    && (c.num("merchantId", 0) <= 0 || Db.eq(r, "merchantId", c.str("merchantId")))
                    && (c.str("couId") == null || Db.eq(r, "couId", c.str("couId")))
                    && (c.str("invId") == null || Db.eq(r, "invId", c.str("invId")))
                    && (c.str("status") == null || Db.eq(r, "status", c.str("status")))
                    && (c.str("newUser") == null || Db.eq(r, "newUser", c.str("newUser")))
                    && (from == null || str(r, "createTime").compareTo(from) >= 0)
                    && (to == null || str(r, "createTime").substring(0, 10).compareTo(to) <= 0));
        });
    }

    private static void couponFields(StandInServer.Call c, JsonObject coupon) {
        for (String k : COUPON_TEXT) coupon.addProperty(k, c.str(k));
        for (String k : COUPON_INT) coupon.addProperty(k, (int) c.num(k, 0));
        for (String k : COUPON_PRICE) coupon.addProperty(k, Double.parseDouble(c.str(k)));
    }

    private static JsonObject coupon(StandInServer s, String couId) {
        JsonObject coupon = s.db.byId("merchantCoupon", "couId", couId);
        if (coupon == null) throw new StandInServer.ApiError(500, "No such coupon");
        return coupon;
    }

    private static JsonObject invitation(StandInServer s, String invId) {
        JsonObject inv = s.db.byId("invitation", "invId", invId);
        if (inv == null) throw new StandInServer.ApiError(500, "No such invitation");
        return inv;
    }

    /** The code as a QR picture (PNG), as the invitation's poster shows it. */
    private static byte[] qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- VIP card types and the customers' cards

    private static final String[] CARD_TEXT = {"cardName", "cardExplain", "pricingIds", "dayType", "status"};
    private static final String[] CARD_INT = {"cardType", "useNum", "useTime", "balancePrice", "haveMonth"};
    private static final String[] CARD_NUM = {"discount", "holidayDiscount", "cardPrice"};

    private static void registerCards(StandInServer s) {
        s.on("POST", "/app/api/merchantCard/list", c -> {
            c.user();
            return Db.page(s.db.find("merchantCard", o -> Db.eq(o, "merchantId", c.str("merchantId"))), c);
        });
        s.on("POST", "/app/api/merchantCard/save", c -> {
            c.user();
            JsonObject card = new JsonObject();
            card.addProperty("merchantId", c.num("merchantId", 0));
            card.addProperty("createTime", now());
            cardFields(c, card);
            return s.db.insert("merchantCard", "mcId", card);
        });
        s.on("POST", "/app/api/merchantCard/update", c -> {
            c.user();
            JsonObject card = card(s, c.str("mcId"));
            cardFields(c, card);
            return card;
        });
        s.on("GET", "/app/api/merchantCard/delete/{mcId}", c -> {
            c.user();
            if (!s.db.remove("merchantCard", o -> Db.eq(o, "mcId", c.str("mcId")))) {
                throw new StandInServer.ApiError(500, "No such card");
            }
            return null;
        });
        // the merchant's customers: the users that hold one of its cards
        s.on("POST", "/app/api/merchantCard/userList", c -> {
            c.user();
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject u : s.db.table("user")) {
                String id = u.get("customId").getAsString();
                boolean holder = s.db.first("customCard", cc -> Db.eq(cc, "customId", id) && Db.eq(cc, "merchantId", c.str("merchantId"))) != null;
                String search = c.str("searchValue");
                if (holder && (search == null || search.isEmpty() || matches(u, search))) users.add(publicUser(u));
            }
            return Db.page(users, c);
        });
        // a user by the code of the user's card (userNum), nickname or phone number (with or without calling code)
        s.on("GET", "/app/api/customCard/getCustomInfo/{seachName}", c -> {
            c.user();
            JsonObject u = s.db.first("user", o -> matches(o, c.str("seachName")));
            if (u == null) throw new StandInServer.ApiError(10004, "User not found");
            return publicUser(u);
        });
        s.on("POST", "/app/api/customCard/giveCardNum", c -> {
            c.user();
            List<JsonObject> given = new ArrayList<>();
            for (JsonObject dto : indexed(c, "dtoList")) {
                JsonObject card = card(s, str(dto, "mcId"));
                for (int i = 0; i < (int) Double.parseDouble(str(dto, "number")); i++) {
                    JsonObject cc = card.deepCopy();
                    cc.addProperty("customId", (long) Double.parseDouble(str(dto, "customId")));
                    cc.addProperty("createTime", now());
                    cc.addProperty("usableUseNum", card.get("useNum").getAsInt());
                    cc.addProperty("usableBalancePrice", card.get("balancePrice").getAsInt());
                    if (card.get("haveMonth").getAsInt() > 0) {
                        Calendar end = Calendar.getInstance();
                        end.add(Calendar.MONTH, card.get("haveMonth").getAsInt());
                        cc.addProperty("haveStartTime", now());
                        cc.addProperty("haveEndTime", format(end.getTime()));
                    }
                    cc.addProperty("state", str(cc, "haveStartTime").compareTo(now()) > 0 ? 2 : 1);
                    given.add(s.db.insert("customCard", "ccId", cc));
                }
            }
            return given;
        });
        // state "1": the cards in use (1 normal, 2 not yet valid); "2": the others (3 used up, 4 expired, 5 stopped)
        s.on("POST", "/app/api/customCard/list", c -> {
            c.user();
            boolean valid = "1".equals(c.str("state"));
            return Db.page(s.db.find("customCard", cc -> Db.eq(cc, "customId", c.str("customId"))
                    && Db.eq(cc, "merchantId", c.str("merchantId"))
                    && (cc.get("state").getAsInt() <= 2) == valid), c);
        });
        s.on("GET", "/app/api/customCard/info/{ccId}", c -> {
            c.user();
            return customCard(s, c.str("ccId"));
        });
        s.on("POST", "/app/api/customCard/useCard", c -> {
            c.user();
            JsonObject cc = customCard(s, c.str("ccId"));
            int use = (int) c.num("useNum", 0);
            int left = cc.get("usableUseNum").getAsInt();
            if (cc.get("state").getAsInt() != 1) throw new StandInServer.ApiError(500, "The card is not in use");
            if (use <= 0 || use > left) throw new StandInServer.ApiError(500, "Not enough uses left");
            cc.addProperty("usableUseNum", left - use);
            if (left - use == 0) cc.addProperty("state", 3);
            JsonObject record = new JsonObject();
            record.add("ccId", cc.get("ccId"));
            record.addProperty("useNum", use);
            record.addProperty("createTime", now());
            s.db.insert("customCardRecord", "recordId", record);
            record.addProperty("orderNum", "C" + record.get("recordId").getAsString());
            return record;
        });
        // stop (5) or start again (1) a card
        s.on("POST", "/app/api/customCard/stopAndStartCard", c -> {
            c.user();
            JsonObject cc = customCard(s, c.str("ccId"));
            int state = (int) c.num("state", 0);
            int now = cc.get("state").getAsInt();
            if (!(state == 5 && now == 1 || state == 1 && now == 5)) throw new StandInServer.ApiError(500, "The card cannot change to that state");
            cc.addProperty("state", state);
            return cc;
        });
        s.on("POST", "/app/api/customCard/recordList", c -> {
            c.user();
            List<JsonObject> records = s.db.find("customCardRecord", r -> Db.eq(r, "ccId", c.str("ccId")));
            List<JsonObject> newest = new ArrayList<>();
            for (int i = records.size() - 1; i >= 0; i--) newest.add(records.get(i));
            return Db.page(newest, c);
        });
    }

    private static void cardFields(StandInServer.Call c, JsonObject card) {
        for (String k : CARD_TEXT) card.addProperty(k, c.str(k) == null ? "" : c.str(k));
        for (String k : CARD_INT) card.addProperty(k, (int) c.num(k, 0));
        for (String k : CARD_NUM) card.addProperty(k, c.str(k) == null ? 0 : Double.parseDouble(c.str(k)));
        // a period of months has no dates; days (yyyy-MM-dd) run from the start of the first to the end of the last
        String start = c.str("haveStartTime");
        String end = c.str("haveEndTime");
        card.addProperty("haveStartTime", start == null || start.isEmpty() ? "" : start.length() == 10 ? start + " 00:00:00" : start);
        card.addProperty("haveEndTime", end == null || end.isEmpty() ? "" : end.length() == 10 ? end + " 23:59:59" : end);
    }

    private static JsonObject card(StandInServer s, String mcId) {
        JsonObject card = s.db.byId("merchantCard", "mcId", mcId);
        if (card == null) throw new StandInServer.ApiError(500, "No such card");
        return card;
    }

    private static JsonObject customCard(StandInServer s, String ccId) {
        JsonObject cc = s.db.byId("customCard", "ccId", ccId);
        if (cc == null) throw new StandInServer.ApiError(500, "No such card");
        if (cc.get("state").getAsInt() <= 2 && !str(cc, "haveEndTime").isEmpty() && str(cc, "haveEndTime").compareTo(now()) < 0) {
            cc.addProperty("state", 4);
        }
        return cc;
    }

    private static boolean matches(JsonObject user, String search) {
        String mobile = str(user, "mobile");
        return search.equals(str(user, "userNum")) || search.equals(str(user, "nickname")) || search.equals(mobile)
                || !mobile.isEmpty() && search.endsWith(mobile) && search.substring(0, search.length() - mobile.length()).matches("\\+?\\d{1,3}");
    }

    // ---------------------------------------------------------------- orders

    private static void registerOrders(StandInServer s) {
        // orderStatus 1: paid orders with details to use, 2: their used details, 3: refunded orders
        s.on("POST", "/app/api/MerchantOrder/getMerchantOrderList", c -> {
            String merchantId = merchantOf(s, c).get("merchantId").getAsString();
            String status = c.str("orderStatus");
            String orderNum = c.str("orderNum");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : s.db.find("merchantOrder", o -> Db.eq(o, "merchantId", merchantId))) {
                if (orderNum != null && !orderNum.isEmpty() && !str(o, "orderNum").contains(orderNum)) continue;
                boolean refunded = "3".equals(str(o, "payStatus"));
                JsonArray details = new JsonArray();
                for (JsonElement e : o.getAsJsonArray("merchantOrderDetailVO")) {
                    boolean unused = "1".equals(str(e.getAsJsonObject(), "useType"));
                    if ("3".equals(status) || !refunded && unused == "1".equals(status)) details.add(e);
                }
                if ("3".equals(status) != refunded || details.isEmpty()) continue;
                JsonObject vo = o.deepCopy();
                vo.add("merchantOrderDetailVO", details);
                out.add(vo);
            }
            return Db.page(out, c);
        });
        s.on("GET", "/app/api/equipPricing/updateEquipOrder/{detailId}/{useType}", c -> {
            String merchantId = merchantOf(s, c).get("merchantId").getAsString();
            for (JsonObject o : s.db.find("merchantOrder", o -> Db.eq(o, "merchantId", merchantId))) {
                for (JsonElement e : o.getAsJsonArray("merchantOrderDetailVO")) {
                    JsonObject d = e.getAsJsonObject();
                    if (!Db.eq(d, "detailId", c.str("detailId"))) continue;
                    if ("3".equals(str(o, "payStatus")) || !"1".equals(str(d, "useType"))) {
                        throw new StandInServer.ApiError(500, "The order cannot be used");
                    }
                    d.addProperty("useType", c.str("useType"));
                    d.addProperty("useEndTime", now());
                    return d;
                }
            }
            throw new StandInServer.ApiError(500, "No such order");
        });
    }

    // ---------------------------------------------------------------- helpers

    private static void copy(StandInServer.Call c, JsonObject to, String[] keys) {
        for (String k : keys) {
            if (c.str(k) != null) to.addProperty(k, c.str(k));
        }
    }

    /** The rows of a form list sent as name[i].field=value, in index order. */
    private static List<JsonObject> indexed(StandInServer.Call c, String name) {
        Map<Integer, JsonObject> rows = new TreeMap<>();
        for (Map.Entry<String, List<String>> e : c.params.entrySet()) {
            Matcher m = INDEXED.matcher(e.getKey());
            if (m.matches() && m.group(1).equals(name)) {
                rows.computeIfAbsent(Integer.parseInt(m.group(2)), i -> new JsonObject()).addProperty(m.group(3), e.getValue().get(0));
            }
        }
        return new ArrayList<>(rows.values());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String now() {
        return format(new Date());
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
}
