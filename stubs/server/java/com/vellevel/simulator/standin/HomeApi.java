// Part of the backend stand-in (see StandInServer): the endpoints of the app's home part.
package com.vellevel.simulator.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

public final class HomeApi {

    private HomeApi() {
    }

    static void register(StandInServer s) {
        // --- equipment (made at the factory, seeded by tests) ---
        // the equipment of a chip id that a connected device reported; an unknown chip answers no equipment
        s.on("GET", "/app-v2/api/equip/queryByEquipId/{equipId}", c -> {
            c.user();
            return equipVo(s, s.db.first("equip", e -> Db.eq(e, "equipId", c.str("equipId"))));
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
     * A device as the factory registers it (admin data): its chip id, serial number, MAC and product; the
     * number is the one the app shows, three digits from the MAC's last byte.
     */
    public static JsonObject addEquip(StandInServer s, String equipId, String serialNum, String mac, JsonObject product) {
        JsonObject e = new JsonObject();
        e.addProperty("equipId", equipId);
        e.addProperty("serialNum", serialNum);
        e.addProperty("mac", mac);
        e.addProperty("number", String.format("%03d", Integer.parseInt(mac.substring(mac.length() - 2), 16)));
        e.addProperty("name", product.get("productName").getAsString());
        e.add("productId", product.get("productId"));
        e.addProperty("activationStatus", "0");
        e.addProperty("codeStatus", "0");
        e.addProperty("lockStatus", "0");
        e.addProperty("createTime", now());
        return s.db.insert("equip", "eqId", e);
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
