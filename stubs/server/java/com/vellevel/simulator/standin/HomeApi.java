// Part of the backend stand-in (see StandInServer): the endpoints of the app's home part.
package com.vellevel.simulator.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class HomeApi {

    private HomeApi() {
    }

    static void register(StandInServer s) {
        // --- equipment (made at the factory, seeded by tests) ---
        // the equipment of a chip id that a connected device reported; an unknown chip answers no equipment
        for (String v : new String[]{"/app-v2", "/app"}) { // V1: the older scan screen's lookup
            s.on("GET", v + "/api/equip/queryByEquipId/{equipId}", c -> {
                c.user();
                return equipVo(s, s.db.first("equip", e -> Db.eq(e, "equipId", c.str("equipId"))));
            });
        }
        // V1: the device of a serial number (from its QR code) with its binding state; 10025 when no device has it
        s.on("GET", "/app/api/equip/queryBindingStatus/{serialNum}", c -> {
            c.user();
            JsonObject e = s.db.first("equip", o -> Db.eq(o, "serialNum", c.str("serialNum")));
            if (e == null) throw new StandInServer.ApiError(10025, "No device with this serial number");
            return equipVo(s, e);
        });
        // V1: what the older scan screen shows of a device whose serial number it scanned (EquipInfoVO)
        s.on("GET", "/app/api/equip/scanSn/{serialNum}", c -> {
            c.user();
            JsonObject e = s.db.first("equip", o -> Db.eq(o, "serialNum", c.str("serialNum")));
            if (e == null) throw new StandInServer.ApiError(500, "No device with this serial number");
            JsonObject info = new JsonObject();
            for (String f : new String[]{"name", "serialNum", "payTime", "activationStatus", "agentName"}) {
                if (e.has(f)) info.add(f, e.get(f));
            }
            return info;
        });
        // binds the device to the signed-in user's phone (type 1: the device is activated by it) or frees it (type 2)
        s.on("GET", "/app-v2/api/equip/binding/{eqId}/{type}", c -> {
            JsonObject user = c.user();
            JsonObject e = s.db.byId("equip", "eqId", c.str("eqId"));
            if (e == null) throw new StandInServer.ApiError(500, "Device does not exist");
            boolean mine = Db.eq(e, "customId", user.get("customId").getAsString());
            if (e.has("customId") && !mine) throw new StandInServer.ApiError(500, "Device is bound to another account");
            if ("1".equals(c.str("type"))) {
                e.add("customId", user.get("customId"));
                e.add("bindingMobile", user.get("mobile"));
                if (!Db.eq(e, "activationStatus", "0")) {
                    e.addProperty("activationStatus", "0");
                    e.add("activationMobile", user.get("mobile"));
                    e.addProperty("activationTime", now());
                }
            } else {
                e.remove("customId");
                e.remove("bindingMobile");
            }
            return equipVo(s, e);
        });
        // the racing games, by their sort (none first); hasOpen=1 keeps those with open rankings (no token needed)
        s.on("GET", "/app-v2/api/equip/getGameList", c -> {
            List<JsonObject> games = s.db.find("game", g -> c.str("hasOpen") == null || Db.eq(g, "hasOpen", c.str("hasOpen")));
            games.sort(java.util.Comparator.comparingInt(g -> g.has("sort") ? g.get("sort").getAsInt() : 0));
            return games;
        });
        // --- pay-per-use devices at a venue (the venue's devices, plans and orders are MerchantApi's) ---
        // the pricing plan of the venue device with this serial number
        s.on("GET", "/app/api/equipPricing/getPricingBySerial/{serialNum}", c -> {
            c.user();
            JsonObject e = s.db.first("equipment", o -> Db.eq(o, "serialNum", c.str("serialNum")) && o.has("pricingId"));
            JsonObject plan = e == null ? null : s.db.byId("merchantPricing", "pricingId", e.get("pricingId").getAsString());
            if (plan == null) throw new StandInServer.ApiError(500, "This device has no pricing");
            return plan;
        });
        // the signed-in user's uses of venue devices (the races of the user's orders), newest first
        s.on("GET", "/app/api/equipPricing/getEquipPricingList", c -> {
            long me = c.userId();
            JsonArray out = new JsonArray();
            for (JsonObject o : MineApi.newest(s.db.find("merchantOrder", o -> Db.eq(o, "customId", "" + me)))) {
                for (com.google.gson.JsonElement d : o.getAsJsonArray("merchantOrderDetailVO")) {
                    JsonObject race = d.getAsJsonObject();
                    JsonObject use = new JsonObject();
                    use.add("orderId", o.get("orderId"));
                    use.add("customId", o.get("customId"));
                    use.add("detailId", race.get("detailId"));
                    use.add("equName", race.get("name"));
                    use.add("equNumber", race.get("equNumber"));
                    use.add("timeType", race.get("timeType"));
                    use.add("useStartTime", race.get("forwardStartTime"));
                    use.add("useTime", race.get("useTime"));
                    out.add(use);
                }
            }
            return out;
        });
        // --- the user's parameter configs ---
        // [the user's configs that match the filter (product and/or game), the user's other configs], newest first
        s.on("GET", "/app-v2/api/userEquipConf/list", c -> {
            long me = c.userId();
            String productId = c.str("productId");
            String gameId = c.str("gameId");
            JsonArray match = new JsonArray();
            JsonArray other = new JsonArray();
            List<JsonObject> mine = s.db.find("userEquipConf", o -> o.get("customId").getAsLong() == me);
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject o = mine.get(i);
                boolean hit = (productId == null || Db.eq(o, "productId", productId)) && (gameId == null || Db.eq(o, "gameId", gameId));
                (hit ? match : other).add(o);
            }
            JsonArray out = new JsonArray();
            out.add(match);
            out.add(other);
            return out;
        });
        // V1 (the older tuning screen): one list of the user's configs that match the filter (product and/or game), newest first
        s.on("GET", "/app/api/userEquipConf/list", c -> {
            long me = c.userId();
            JsonArray out = new JsonArray();
            List<JsonObject> mine = s.db.find("userEquipConf", o -> o.get("customId").getAsLong() == me
                    && (c.str("productId") == null || Db.eq(o, "productId", c.str("productId")))
                    && (c.str("gameId") == null || Db.eq(o, "gameId", c.str("gameId"))));
            for (int i = mine.size() - 1; i >= 0; i--) {
                out.add(mine.get(i));
            }
            return out;
        });
        // a new config of the user (CustomEquipConfDTO); answers it with its confId
        s.on("POST", "/app-v2/api/userEquipConf/save", c -> {
            JsonObject conf = c.body();
            conf.addProperty("customId", c.userId());
            conf.remove("confId");
            conf.addProperty("createTime", now());
            return s.db.insert("userEquipConf", "confId", conf);
        });
        // changes one of the user's configs (a rename sends the whole config with its new name)
        s.on("POST", "/app-v2/api/userEquipConf/update", c -> {
            JsonObject conf = myConf(s, c, c.str("confId"));
            JsonObject dto = c.body();
            for (String f : dto.keySet()) {
                if (!f.equals("confId") && !f.equals("customId")) conf.add(f, dto.get(f));
            }
            conf.addProperty("updateTime", now());
            return conf;
        });
        s.on("GET", "/app-v2/api/userEquipConf/delete/{confId}", c -> {
            JsonObject conf = myConf(s, c, c.str("confId"));
            s.db.remove("userEquipConf", o -> o == conf);
            return "";
        });
        s.on("GET", "/app-v2/api/userEquipConf/info/{confId}", c -> myConf(s, c, c.str("confId")));
        // the factory settings of a product, which the tuning screen resets to
        s.on("GET", "/app-v2/api/userEquipConf/getProductConf/{productId}", c -> {
            c.user();
            return s.db.first("productConf", o -> Db.eq(o, "productId", c.str("productId")));
        });
        // --- community configs in the tuning screen (published configs are MineApi's "confPublish") ---
        // the published configs that fit the filters; flag=false: the ones the user collected, flag=true: the others
        s.on("POST", "/app-v2/api/confPublish/recommendList", c -> {
            long me = c.userId();
            String flag = c.str("flag");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : MineApi.newest(s.db.table("confPublish"))) {
                if (p.get("state").getAsInt() == 3 || !MineApi.matches(s.db, p, c, null)) continue;
                boolean collected = collected(s, me, p.get("id").getAsString());
                if ("false".equals(flag) ? !collected : "true".equals(flag) && collected) continue;
                JsonObject vo = MineApi.decorate(s.db, p, me);
                vo.addProperty("hasCollection", collected ? 1 : 0);
                out.add(vo);
            }
            return Db.page(out, c);
        });
        // collect or take back the collection
        s.on("GET", "/app-v2/api/confPublish/collect/{id}", c -> {
            long me = c.userId();
            String id = MineApi.confPublish(s.db, c.str("id")).get("id").getAsString();
            if (!s.db.remove("confCollect", o -> Db.eq(o, "customId", "" + me) && Db.eq(o, "confId", id))) {
                JsonObject o = new JsonObject();
                o.addProperty("customId", me);
                o.addProperty("confId", id);
                s.db.table("confCollect").add(o);
            }
            return null;
        });
        // a comment on a published config (a reply names the comment and its author)
        s.on("POST", "/app-v2/api/confComment/addComment", c -> {
            long me = c.userId();
            JsonObject p = MineApi.confPublish(s.db, c.str("confPublishId"));
            JsonObject comment = c.body();
            comment.addProperty("userId", me);
            comment.addProperty("createTime", now());
            comment.addProperty("likeCount", 0);
            s.db.insert("confComment", "commentId", comment);
            p.addProperty("commentCount", p.get("commentCount").getAsInt() + 1);
            return comment;
        });
        // --- the device home: linked devices, banners, products ---
        // the signed-in user's device link records, newest first, each with its product's name and image
        s.on("POST", "/app-v2/api/userLink/list", c -> {
            long me = c.userId();
            JsonArray out = new JsonArray();
            List<JsonObject> links = s.db.find("userLink", l -> l.get("customId").getAsLong() == me);
            for (int i = links.size() - 1; i >= 0; i--) {
                out.add(withProduct(s, links.get(i).deepCopy()));
            }
            return out;
        });
        // a device was connected: one record per user and device (by its equipment id, else its MAC), updated on reconnect
        s.on("POST", "/app-v2/api/userLink/save", c -> {
            long me = c.userId();
            JsonObject dto = c.body();
            String key = dto.has("linkEquipId") && !dto.get("linkEquipId").getAsString().isEmpty() ? "linkEquipId" : "linkMac";
            JsonObject link = s.db.first("userLink", l -> l.get("customId").getAsLong() == me && Db.eq(l, key, c.str(key)));
            if (link == null) {
                link = new JsonObject();
                link.addProperty("customId", me);
                link.addProperty("deleteFlag", 0);
                s.db.insert("userLink", "linkId", link);
            } else {
                // a reconnected device moves to the top of the list
                JsonObject moved = link;
                s.db.remove("userLink", l -> l == moved);
                s.db.table("userLink").add(link);
            }
            for (String f : new String[]{"linkMac", "linkName", "linkNum", "linkSerialNum", "linkStatus", "linkType", "linkEquipId", "productId"}) {
                if (dto.has(f)) link.add(f, dto.get(f));
            }
            link.addProperty("createTime", now());
            return withProduct(s, link.deepCopy());
        });
        // removes the user's records named by the repeated form field linkIds
        s.on("POST", "/app-v2/api/userLink/delete", c -> {
            long me = c.userId();
            List<String> ids = c.all("linkIds");
            s.db.remove("userLink", l -> l.get("customId").getAsLong() == me && ids.stream().anyMatch(id -> Db.eq(l, "linkId", id)));
            return "";
        });
        // the banners of one language (1 Chinese, 2 English); the app sorts them by their sort field
        s.on("GET", "/app-v2/api/version/getCarouselList/{type}", c -> {
            c.user();
            return s.db.find("banner", b -> Db.eq(b, "type", c.str("type")));
        });
        // the BLE products
        s.on("GET", "/app-v2/api/confPublish/getProductList", c -> {
            c.user();
            return s.db.table("product");
        });
    }

    private static boolean collected(StandInServer s, long me, String confId) {
        return s.db.first("confCollect", o -> Db.eq(o, "customId", "" + me) && Db.eq(o, "confId", confId)) != null;
    }

    private static JsonObject myConf(StandInServer s, StandInServer.Call c, String confId) {
        long me = c.userId();
        JsonObject conf = s.db.first("userEquipConf", o -> Db.eq(o, "confId", confId) && o.get("customId").getAsLong() == me);
        if (conf == null) throw new StandInServer.ApiError(500, "Config does not exist");
        return conf;
    }

    private static JsonObject withProduct(StandInServer s, JsonObject link) {
        JsonObject p = link.has("productId") ? s.db.byId("product", "productId", link.get("productId").getAsString()) : null;
        if (p != null) {
            link.add("productName", p.get("productName"));
            if (p.has("productImg")) link.add("equipImg", p.get("productImg"));
        }
        return link;
    }

    /** The equipment as the app reads it (CustomEquipmentVo), with its product's name; null stays null. */
    static JsonObject equipVo(StandInServer s, JsonObject equip) {
        if (equip == null) return null;
        JsonObject vo = equip.deepCopy();
        JsonObject p = s.db.byId("product", "productId", vo.get("productId").getAsString());
        if (p != null) {
            vo.add("productName", p.get("productName"));
            if (p.has("productImg")) vo.add("equipImg", p.get("productImg"));
        }
        return vo;
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    // --- what only the backend's admin side creates; tests seed it straight into the stand-in's Db ---

    /** The BLE product of that alias (admin data), added once. */
    public static JsonObject addProduct(StandInServer s, String alias, String productName) {
        JsonObject known = s.db.first("product", o -> Db.eq(o, "alias", alias));
        if (known != null) return known;
        JsonObject p = new JsonObject();
        p.addProperty("alias", alias);
        p.addProperty("productCode", alias);
        p.addProperty("productName", productName);
        p.addProperty("productNameEng", productName);
        return s.db.insert("product", "productId", p);
    }

    /**
     * A device as the factory registers it (admin data): its chip id, serial number, MAC and product, not yet
     * activated nor bound; the number is the one the app shows, three digits from the MAC's last byte.
     */
    public static JsonObject addEquip(StandInServer s, String equipId, String serialNum, String mac, JsonObject product) {
        JsonObject e = new JsonObject();
        e.addProperty("equipId", equipId);
        e.addProperty("serialNum", serialNum);
        // the backend keeps the MAC behind the BLE service's UUID prefix (BleVellevelConfig.bleUUID)
        e.addProperty("mac", "0783B03E-8535-B5A0-7140-" + mac.replace(":", ""));
        e.addProperty("number", String.format("%03d", Integer.parseInt(mac.substring(mac.length() - 2), 16)));
        e.addProperty("name", product.get("productName").getAsString());
        e.add("productId", product.get("productId"));
        e.addProperty("activationStatus", "1");
        e.addProperty("codeStatus", "0");
        e.addProperty("lockStatus", "0");
        e.addProperty("createTime", now());
        return s.db.insert("equip", "eqId", e);
    }

    /** A product's factory settings (admin data), e.g. {torque: 50, damp: 30, ..., angle: 900}. */
    public static JsonObject setProductConf(StandInServer s, JsonObject product, JsonObject values) {
        s.db.remove("productConf", o -> Db.eq(o, "productId", product.get("productId").getAsString()));
        JsonObject conf = values.deepCopy();
        conf.add("productId", product.get("productId"));
        conf.add("productName", product.get("productName"));
        return s.db.insert("productConf", "confId", conf);
    }

    /** The racing game of that name (admin data), added once; hasOpen 1 when its rankings are open. */
    public static JsonObject addGame(StandInServer s, String gameName, int hasOpen) {
        JsonObject known = s.db.first("game", o -> Db.eq(o, "gameName", gameName));
        if (known != null) return known;
        JsonObject g = new JsonObject();
        g.addProperty("gameName", gameName);
        g.addProperty("hasOpen", hasOpen);
        g.addProperty("sort", s.db.table("game").size() + 1);
        return s.db.insert("game", "gameId", g);
    }

    /** A home banner (admin data): type 1 Chinese, 2 English. */
    public static JsonObject addBanner(StandInServer s, int type, String imageUrl, String linkUrl, int sort) {
        JsonObject b = new JsonObject();
        b.addProperty("type", type);
        b.addProperty("imageUrl", imageUrl);
        b.addProperty("linkUrl", linkUrl);
        b.addProperty("sort", sort);
        b.addProperty("createTime", now());
        return s.db.insert("banner", "caId", b);
    }
}
