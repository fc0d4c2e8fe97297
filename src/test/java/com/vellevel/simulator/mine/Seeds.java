package com.vellevel.simulator.mine;

import com.google.gson.JsonObject;
import com.vellevel.simulator.standin.Db;

/** What only the backend makes (its admin side or its own rules), put straight into the stand-in. */
final class Seeds {
    private Seeds() {
    }

    /** An achievement condition; returns its conId. */
    static int achievement(Db db, String name, int type, int conditions) {
        JsonObject a = new JsonObject();
        a.addProperty("achievementName", name);
        a.addProperty("achievementNameEn", name);
        a.addProperty("achievementType", type);
        a.addProperty("conditions", conditions);
        // insert writes the new conId into a, which is read back on the next line.
        db.insert("achievement", "conId", a);
        return a.get("conId").getAsInt();
    }

    /** A game with its tracks and car types, as the backend's admin side lists them; returns its new gameId. */
    static int game(Db db, String name, String[] tracks, String[] cars) {
        int gameId = (int) db.nextId();
        JsonObject g = new JsonObject();
        g.addProperty("gameId", gameId);
        g.addProperty("gameName", name);
        g.addProperty("sort", gameId);
        g.addProperty("hasOpen", 1);
        // Added to the table directly, since the id is chosen above and not by insert.
        db.table("game").add(g);
        for (String t : tracks) {
            JsonObject r = new JsonObject();
            r.addProperty("gameId", gameId);
            r.addProperty("track", t);
            db.insert("track", "trackId", r);
        }
        for (String v : cars) {
            JsonObject r = new JsonObject();
            r.addProperty("gameId", gameId);
            r.addProperty("vehicleType", v);
            db.insert("vehicleType", "vehicleTypeId", r);
        }
        return gameId;
    }

    /** A lap record that the rig's game PC uploads: race position index (0 with modelType 0: practice). */
    static JsonObject grade(Db db, long user, int gameId, String track, String car, int millis, int index, String time) {
        // Track and car are found by game and name, so both must have been seeded for this game by
        // game().
        JsonObject t = db.first("track", r -> Db.eq(r, "gameId", "" + gameId) && r.get("track").getAsString().equals(track));
        JsonObject v = db.first("vehicleType", r -> Db.eq(r, "gameId", "" + gameId) && r.get("vehicleType").getAsString().equals(car));
        JsonObject g = new JsonObject();
        g.addProperty("customId", user);
        g.addProperty("gameId", gameId);
        g.addProperty("gameName", db.byId("game", "gameId", "" + gameId).get("gameName").getAsString());
        g.addProperty("track", track);
        g.add("trackId", t.get("trackId"));
        g.addProperty("vehicleType", car);
        g.add("vehicleTypeId", v.get("vehicleTypeId"));
        g.addProperty("circleTimes", millis);
        // Stored as the string "1" for a race position above 0 and "0" for practice; index stays a
        // number.
        g.addProperty("modelType", index > 0 ? "1" : "0");
        g.addProperty("index", index);
        g.addProperty("productName", "C12");
        g.addProperty("createTime", time);
        return db.insert("gameRanking", "id", g);
    }

    /** The backend awards the achievement to the user. */
    static void award(Db db, long user, int conId, String time) {
        JsonObject a = new JsonObject();
        a.addProperty("customId", user);
        a.addProperty("conId", conId);
        a.addProperty("createTime", time);
        db.insert("customAchievement", "acId", a);
    }

    /** The backend notes the user's look at an item (type 1 article, 2 post, 3 video, 4 question, 5 user). */
    static void browsed(Db db, long user, int type, String itemId, String time) {
        JsonObject h = new JsonObject();
        h.addProperty("customId", user);
        // The type is stored as a string, for example "3" for a video.
        h.addProperty("historyType", "" + type);
        h.addProperty("itemId", itemId);
        h.addProperty("historyTime", time);
        db.insert("browseHistory", "historyId", h);
    }
}
